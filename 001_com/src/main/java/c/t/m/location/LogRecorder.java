/*
 * Lazily created singleton that forwards log text and records to DataReflowManager under the
 * configured name. Every call does nothing while the recorder is inactive. Text entries are
 * flattened onto one line and stamped with the current time before being pushed. A forced flush
 * then sends a buffer-type record through the record path, which uploads it at once.
 */
package c.t.m.location;

public class LogRecorder extends LogBase {

    /**
     * Volatile so the double-checked creation below never hands out a partly built instance to
     * another thread.
     */
    public static volatile LogRecorder instance = null;

    public static LogRecorder getInstance() {
        if (instance == null) {
            synchronized (LogRecorder.class) {
                if (instance == null) {
                    instance = new LogRecorder();
                }
            }
        }
        return instance;
    }

    public void writeLog(String message, boolean forceFlush) {
        if (!isActive()) {
            return;
        }

        if (!StringUtils2.isEmpty(message)) {
            String logEntry;
            // Each newline becomes the config tag so an entry stays on one line, and ",<current
            // millis>" is appended. For example, "a\nb" with tag ";" becomes "a;b,<millis>".
            if (message.contains("\n")) {
                logEntry = message.replaceAll("\n", getConfig().getTag())
                        + "," + System.currentTimeMillis();
            } else {
                logEntry = message + "," + System.currentTimeMillis();
            }

            DataReflowManager.getInstance().pushData(getConfig().getName(), logEntry);
        }

        // Runs even when the message was empty, so writeLog("", true) still flushes.
        if (forceFlush) {
            flushBuffer();
        }
    }

    public void flushBuffer() {
        writeLog(LocationRecord.LogRecord.create(true,
                DataType.BUFFER, 0L));
    }

    @Override
    public UploadConfig2 createRecord() {
        return new CoreLogConfig();
    }

    public void writeLog(LocationRecord.LogRecord entry) {
        if (!isActive()) {
            return;
        }

        DataReflowManager.getInstance().forceUpload(getConfig().getName(), entry);
    }
}
