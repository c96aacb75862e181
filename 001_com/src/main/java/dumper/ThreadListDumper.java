/*
 * Takes every live thread's stack through Thread.getAllStackTraces and writes them as JSON;
 * FdStackDumper reuses threadsJson.
 */
package dumper;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileWriter;
import java.util.Map;

/**
 * 导出当前进程所有线程及其堆栈（JSON）
 */
public class ThreadListDumper {
    private static final String TAG = "ThreadListDumper";

    public boolean isEnabled() {
        return true;
    }

    public static JSONArray threadsJson() throws Exception {
        JSONArray threads = new JSONArray();
        // The map is a single snapshot whose order is not defined, so threads come in no fixed
        // order.
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            JSONArray stack = new JSONArray();
            for (StackTraceElement element : entry.getValue()) {
                stack.put(element.toString());
            }
            // Each entry holds the thread's id, name, state name such as RUNNABLE, and its stack
            // frames as strings, with the top frame first.
            threads.put(new JSONObject()
                    .put("id", thread.getId())
                    .put("name", thread.getName())
                    .put("state", thread.getState().name())
                    .put("stack", stack));
        }
        return threads;
    }

    public void dump(String path) {
        try (FileWriter writer = new FileWriter(path)) {
            JSONArray threads = threadsJson();
            // The output is {"count": n, "threads": [...]}, and the dumping thread is among them.
            writer.write(new JSONObject().put("count", threads.length()).put("threads", threads).toString());
        } catch (Exception e) {
            Log.e(TAG, "dump failed, path = " + path, e);
        }
    }
}
