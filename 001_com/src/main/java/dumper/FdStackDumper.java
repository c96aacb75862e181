/*
 * Writes one JSON object to the path, holding the fd list and every thread's stack, taken one
 * after the other; failures are only logged. It is enabled when /proc/self/fd is a directory.
 */
package dumper;

import android.util.Log;

import org.json.JSONObject;

import java.io.FileWriter;

/**
 * 导出打开的文件描述符和此刻各线程的堆栈（JSON），用于排查 fd 泄漏
 */
public class FdStackDumper {
    private static final String TAG = "FdStackDumper";

    public boolean isEnabled() {
        return new FdListDumper().isEnabled();
    }

    public void dump(String path) {
        try (FileWriter writer = new FileWriter(path)) {
            writer.write(new JSONObject()
                    .put("fds", FdListDumper.fdsJson())
                    .put("threads", ThreadListDumper.threadsJson()).toString());
        } catch (Exception e) {
            Log.e(TAG, "dump failed, path = " + path, e);
        }
    }
}
