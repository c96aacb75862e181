package app.jsbridge;

import com.tencent.selritra.easyscript.ScriptContext;

public class DecodeTask implements Runnable {
    public final Object data;
    public final FileStorage.EntryHeader header;
    public final ReadTask readTask;

    public DecodeTask(ReadTask readTask, Object data, FileStorage.EntryHeader header) {
        this.readTask = readTask;
        this.data = data;
        this.header = header;
    }

    @Override
    public void run() {
        // Does nothing once engine.isEngineReleased() reports true.
        if (!readTask.storage.engine.isEngineReleased()) {
            Object temp = data;
            // type 0 payloads hold serialized script objects
            if (header.type == 0) {
                // evalObject parses the payload in the caller's context; a null result is reported as
                // fail -5.
                temp = ScriptContext.evalObject(readTask.value.getContext(), (String) temp);
            }
            if (temp == null) {
                readTask.storage.failAsync(readTask.value, readTask.fail, readTask.complete, -5);
            } else {
                // The decoded value is passed to success. Type 1 gives the raw string unchanged.
                readTask.storage.successAsync(readTask.value, readTask.success, readTask.complete, temp);
            }
        }
        readTask.storage.finishAsync(readTask.value, null, readTask.success, readTask.fail, readTask.complete);
    }
}
