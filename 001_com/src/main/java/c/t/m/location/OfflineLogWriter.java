/*
 * Appends text records to a log file on the provider's handler thread, and rotates the file by
 * renaming it once the tracked length passes maxFileSize. write only posts a message. The handler
 * adds a header before the first record of each file and a timestamp after each record, flushes by
 * character count or on request, and keeps the running file length in KvStore under
 * "<name>_wr_length" so the total carries over across restarts. Records written before startup are
 * also kept in buffer, and the start message replays them.
 */
package c.t.m.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * Writes offline positioning parameters to log files.
 */
public class OfflineLogWriter extends BaseProvider {

    /**
     * Supplies the directory, the active and rotated file names, the looper and the KvStore key
     * prefix. The handler reads it directly, so it must be set before startup.
     */
    public LogConfig2 config;
    public LocationFileUploader flusher;
    public ByteTransform listener;
    public LogFileWriter fileWriter;
    /**
     * Compared against string lengths, so it counts characters; the default is 490 * 1024 =
     * 501,760. It also caps the pre-start buffer.
     */
    public long maxFileSize = 490 * 1024;
    public boolean needHeader = true;
    /**
     * Number of unflushed characters allowed before the handler forces a flush.
     */
    public long flushThreshold = 10000;
    /**
     * Collects records written before the provider starts; once it grows past maxFileSize it is
     * cleared, dropping everything buffered.
     */
    public StringBuffer buffer = new StringBuffer();
    /**
     * Characters written since the last flush; set back to 0 on each flush.
     */
    public long bytesWritten = 0;


    @Override
    public void onShutdown() {
        sendMessageDelayed(30003, 0L);
    }

    @Override
    public String getName() {
        if (config != null) {
            return this.config.getName();
        }
        return "offLogBF";
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setFlushThreshold(long flushSize) {
        this.flushThreshold = flushSize;
    }

    /**
     * Without a handler the record is dropped and only an info line is logged.
     */
    public final void sendMessage(int what, Object obj, int arg1) {
        Handler h = this.getHandler();
        if (h != null) {
            Message msg = h.obtainMessage();
            if (msg != null) {
                msg.what = what;
                msg.obj = obj;
                msg.arg1 = arg1;
                h.sendMessageDelayed(msg, 0L);
            }
        } else {
            Logger2.info(getLogTag(), "innerhandler is null");
        }
    }

    /*
     * Write offline parameters to file
     * flush: Whether to force write to log file
     */
    public void write(String s, boolean flush) {
        if (CommonSettings.offlineLogDisabled) {
            return;
        }
        if (s == null) {
            return;
        }
        // Newlines become "&#", the same marker the handler appends as a record terminator, so
        // each record stays on one line.
        if (s.contains("\n")) {
            s = s.replaceAll("\n", "&#");
        }
        // Before startup the record is buffered as well as posted. With the default limit, a
        // buffer that reaches 501,761 characters is emptied whole.
        if (!isStarted()){
            buffer.append(s);
            if (buffer.length() > maxFileSize) {
                buffer.setLength(0);
            }
        }
        // An arg1 of 1 asks the handler to flush right after this record.
        int arg = flush ? 1 : 0;
        sendMessage(30001, s, arg);
    }

    public void setConfig(LogConfig2 config) {
        this.config = config;
    }

    public void setListener(ByteTransform listener) {
        this.listener = listener;
    }


    @Override
    public int onStartup(Looper looper) {
        // The actual startup work runs on the handler through the start message.
        sendMessageDelayed(30002, 0L);
        return 0;
    }

    @Override
    public void handleMessage(Message msg) throws Exception {
        switch (msg.what) {
            // shutdown
            case 30003: {
                // On shutdown the active file is renamed to the rotated name and the stored length
                // is reset, even below maxFileSize. A failure here is logged, and the rest of the
                // shutdown still runs.
                try {
                    //whether to rename has been written before exit
                    File file = fileWriter.getFile();
                    String renamed = config.getFile() + File.separator + config.getTtrName()
                            + "_" + DeviceModelDesc.getDesc();
                    boolean flag = file.renameTo(new File(renamed));
                    Logger2.info(getLogTag(), "when shutdown rename result: " + flag + ",src: "
                            + file.getAbsolutePath() + ", cmp: " + renamed);
                    KvStore.put(
                            "LocationSDK",
                            config.getName() + "_wr_length", new Long(0));
                } catch (Exception e) {
                    Logger2.error(getLogTag(), "", e);
                }
                if (flusher != null) {
                    flusher.stop();
                }
                if(fileWriter != null) {
                    fileWriter.flush();
                    fileWriter.close();
                    fileWriter = null;
                }
                // A file opened after a restart starts with a fresh header.
                needHeader = true;
                 MessageSender.release(getHandler());
                Logger2.info(getLogTag(), "MSG_ID_WTITE_SHUTDOWN");
                break;
            }

            // start
            case 30002: {
                     Logger2.info(getLogTag(), "MSG_ID_WTITE_START");
                try {
                    // Opens the active file only if none is open, so a repeated start keeps the
                    // current writer.
                    if (fileWriter == null) {
                        File file = new File(config.getFile(), config.getRttingName());
                        fileWriter = new LogFileWriter(file, 0);
                        fileWriter.setTransform(listener);
                    }
                    // The uploader is created once, reused, and started only while offline logging
                    // is enabled.
                    if(!CommonSettings.offlineLogDisabled) {
                        if (flusher == null) {
                            flusher = LogWriterFactory.getInstance().create(config);
                        }
                        flusher.start(config.getLooper2());
                    }
                    // Replays records written before start; buffer is cleared before the replay.
                    if (buffer.length() > 0) {
                        String pending = buffer.toString();
                        buffer.setLength(0);
                        this.write(pending, false);
                    }
                }catch (Exception ex){
                    Logger2.error(getLogTag(),"",ex);
                }
                break;
            }

            // write a record
            case 30001: {
                // A null or empty record is ignored and does not open a file.
                String s = (String) msg.obj;
                int arg1 = msg.arg1;
                if (s != null && s.length() > 0) {
                    if (fileWriter == null) {
                        File file = new File(config.getFile(), config.getRttingName());
                        fileWriter = new LogFileWriter(file, 0);
                        fileWriter.setTransform(listener);
                    }
                    // needHeader is true for a new writer after startup, shutdown or rotation, so
                    // each file begins with exactly one header record.
                    if (needHeader) {
                        String header = "a," + DataBusGuardLog.buildLocationLogLine() + "," + "11.6.0.0&#";
                        s = header + s;
                        needHeader = false;
                    }
                    // Each record gets ",<current millis>&#" appended; for example "x" becomes
                    // "x,<ms>&#".
                    long nowLen = System.currentTimeMillis();
                    s = s + "," + nowLen + "&#";
                    //Check if it will overflow if write again,then rename it
                    long t = KvStore.get(
                            "LocationSDK", config.getName() + "_wr_length",
                            new Long(0));
                    // Adds the record's string length to the stored total; for example, 1,000
                    // stored plus a 50-character record gives 1,050, which is saved back after the
                    // write.
                    long length = t + s.length();
                    fileWriter.write(s);
                    KvStore.put(
                            "LocationSDK",
                            config.getName() + "_wr_length", new Long(length));
                    bytesWritten += s.length();
                    // Flushes when more than flushThreshold characters are pending, or when the
                    // caller asked for a flush.
                    if (bytesWritten > flushThreshold || arg1 == 1) {
                        fileWriter.flush();
                        bytesWritten = 0;
                    }

                    File file = fileWriter.getFile();
                    if (file != null) {
                        // Rotation is checked after the record is written, so a rotated file can
                        // end somewhat above maxFileSize.
                        if (length > maxFileSize) {
                            try {
                                // Rename the current log file once it exceeds the size limit
                                fileWriter.flush();
                                fileWriter.close();
                                fileWriter = null;
                                needHeader = true ;
                                // The rotated name is fixed per device description; the next
                                // record reopens the active name with a new writer and a new
                                // header.
                                String cmp = config.getFile() + File.separator + config.getTtrName() +
                                        "_" + DeviceModelDesc.getDesc();
                                boolean delflag = file.renameTo(new File(cmp));
                                Logger2.info(getLogTag(),
                                        "rename result: " + delflag + ",src: "
                                                + file.getAbsolutePath() + ", cmp: " + cmp);
                                KvStore.put(
                                        "LocationSDK",
                                        config.getName() + "_wr_length", new Long(0)
                                );
                            } catch (Throwable e) {
                                Logger2.error(getLogTag(), "", e);
                            }
                        }
                    } else {
                        Logger2.info(getLogTag(), "writing file is null");
                    }
                }
                break;
            }
            default:  break;
        }
    }
}
