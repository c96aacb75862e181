/*
 * Lists the process's open file descriptors from /proc/self/fd as JSON, each with the path its
 * link points to. dump writes the list with a count to a file, and FdStackDumper reuses fdsJson.
 */
package dumper;

import android.system.Os;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;

/**
 * 导出当前进程打开的文件描述符及其指向（JSON）
 */
public class FdListDumper {
    private static final String TAG = "FdListDumper";
    private static final String FD_DIR = "/proc/self/fd";

    public boolean isEnabled() {
        return new File(FD_DIR).isDirectory();
    }

    public static JSONArray fdsJson() throws Exception {
        JSONArray fds = new JSONArray();
        File[] files = new File(FD_DIR).listFiles();
        // listFiles gives null when the directory can't be read, which leaves the array empty.
        if (files != null) {
            for (File fd : files) {
                String target;
                try {
                    target = Os.readlink(fd.getAbsolutePath());
                } catch (Exception e) {
                    // One unreadable link doesn't stop the listing.
                    target = "unknown";
                }
                fds.put(new JSONObject().put("fd", fd.getName()).put("target", target));
            }
        }
        return fds;
    }

    public void dump(String path) {
        try (FileWriter writer = new FileWriter(path)) {
            // The writer is already open here, so its own descriptor appears in the list.
            JSONArray fds = fdsJson();
            writer.write(new JSONObject().put("count", fds.length()).put("fds", fds).toString());
        } catch (Exception e) {
            Log.e(TAG, "dump failed, path = " + path, e);
        }
    }
}
