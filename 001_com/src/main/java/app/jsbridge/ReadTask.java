package app.jsbridge;

import app.script.ScriptValue;

import com.tencent.selritra.vnutil.tool.ThreadManager2;

public class ReadTask implements Runnable {
    public final String path;
    public final FileStorage storage;
    public final ScriptValue fail, value, complete, success;
    public final String key;

    public ReadTask(FileStorage storage, String path, ScriptValue cloned, ScriptValue fail, ScriptValue complete, String key, ScriptValue success) {
        this.storage = storage;
        this.path = path;
        this.value = cloned;
        this.fail = fail;
        this.complete = complete;
        this.key = key;
        this.success = success;
    }

    @Override
    public void run() {
        // readFileBytes returns null when reading fails; parseHeader turns that into code -1.
        byte[] bytes = storage.readFileBytes(path);
        FileStorage.EntryHeader header = storage.parseHeader(bytes);
        if (header.code != 0) {
            storage.failAsync(value, fail, complete, header.code);
        } else {
            if (storage.hasExpired(header)) {
                // The expired entry's file is passed to fileStatus, which goes through deleteFile,
                // before fail(-2) is reported.
                storage.fileStatus(key);
                storage.failAsync(value, fail, complete, -2);
            } else {
                final String data = new String(bytes, header.offset, header.length);
                // The payload is decoded through ThreadManager2.getInstance().executeTask(...). That task posts its own
                // callbacks and finishAsync, so finishAsync below is skipped here.
                ThreadManager2.getInstance().executeTask(new DecodeTask(this, data, header));
                return;
            }
        }

        // Runs on every failure branch, so the twin and the callback handles are released exactly once per
        // failed read.
        storage.finishAsync( value, null, success, fail, complete);
    }
}
