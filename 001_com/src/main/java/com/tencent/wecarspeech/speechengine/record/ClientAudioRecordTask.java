/*
 * Records one client session to a file and reports progress to an IClientRecordCallback. The
 * constructor fixes the target path and removes old files. prepare and startRequest push timeouts
 * and stop or cancel words to the SpeechEngine, and applyConfig then signals onStart. After that,
 * engine callbacks drive the task: onAudioData writes each buffer to a .tmp file and counts bytes,
 * and a detected word or onComplete closes the file, trims or renames it, and calls onStop.
 * Cancel, error and no-input instead delete the temp file and report no path.
 */
package com.tencent.wecarspeech.speechengine.record;

import android.text.TextUtils;

import com.tencent.wecarintraspeech.server.recorder.IClientRecordCallback;
import com.tencent.wecarspeech.speechengine.SpeechEngine;
import com.tencent.wecarspeech.speechengine.model.RecordConfig2;
import com.tencent.wecarspeech.speechengine.utils.FileUtils2;
import com.tencent.wecarspeech.speechengine.utils.RecordLogger;
import com.tencent.wecarspeech.vframework.RecordSyncParam;

import app.service.ServiceProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientAudioRecordTask extends RecordTaskBase  {

    /**
     * Opened lazily by onAudioData and set back to null by closeStream.
     */
    public OutputStream outputStream;

    /**
     * Grows by every length passed to onAudioData, even when a write fails or no file is open.
     */
    public long byteCount = 0;//从startRecord开始计算录音的byte长度
    public long pauseByteCount = 0;//暂停时的录音byte长度
    public long maxDuration;

    public String finalPath;
    public String tempPath;
    public IClientRecordCallback callback;
    /**
     * 1 on speech start, 2 on pause, 3 on resume.
     */
    public int state;

    /**
     * startRequest replaces these lists only when its command is non-empty; onWordDetected checks
     * them to decide how a detected word ends recording.
     */
    public List<String> stopWords   = new ArrayList<>();
    public List<String> cancelWords = new ArrayList<>();

    /**
     * Byte length reported with onStop; reset by onSpeechStart and set by onComplete.
     */
    public long byteOffset;

    private boolean writeFailed = false;

    public ClientAudioRecordTask(int type, String tag, long duration, String path, IClientRecordCallback callback) {
        this.tag  = tag;
        this.type = type;
        this.callback = callback;

        finalPath = path;

        // Caps the requested duration at 3600000; for example, 5000000 becomes 3600000 while 20000
        // stays as it is.
        duration = duration > 3600000L ? 3600000L : duration;
        this.maxDuration  = duration;

        // With an empty path no temp path is set, so no file is ever opened and onComplete skips
        // every file step.
        if (!TextUtils.isEmpty(finalPath)) {
            File finalFile = new File(finalPath);
            if (finalFile.exists()) {
                boolean ret = finalFile.delete();
                RecordLogger.logErrorTraced("ClientAudioRecordTask", "delete " + finalFile + ", return " + ret);
            }

            // Audio goes to path + ".tmp" and is moved to the final path only at completion, so
            // files left by an earlier run are deleted first.
            tempPath = finalPath + ".tmp";
            File tempFile  = new File(tempPath);
            if (tempFile.exists()) {
                boolean ret = tempFile.delete();
                RecordLogger.logErrorTraced("ClientAudioRecordTask", "delete " + tempPath + ", return " + ret);
            }
        }
    }

    public synchronized  void startRequest(RecordSyncParam syncParam) {
        RecordLogger.logDebugTraced2( "ClientAudioRecordTask", "startClientRequestVr.");
        Map<String, List<String>> commandWords;

        RecordConfig2 config = new RecordConfig2();
        config.speechTimeout = syncParam.getSpeechTimeout();
        config.silenceTimeout = syncParam.getSilenceTimeout();

        commandWords = new HashMap<>();
        String completeCmd = syncParam.getCompleteCmd();
        // An empty complete or cancel command keeps the existing list, which starts empty, so both
        // map keys are always present.
        if(!TextUtils.isEmpty(completeCmd)) {
            stopWords = new ArrayList<>();
            stopWords.add(completeCmd);
            RecordLogger.logWarnTraced("ClientAudioRecordTask", "record task add stopWord " + completeCmd);
        }

        String cancelCmd = syncParam.getCancelCmd();
        if(!TextUtils.isEmpty(cancelCmd)) {
            cancelWords = new ArrayList<>();
            cancelWords.add(cancelCmd);
            RecordLogger.logWarnTraced("ClientAudioRecordTask", "record task add cancelWord " + cancelCmd);
        }

        commandWords.put("semantic_stop",   stopWords);
        commandWords.put("semantic_cancel", cancelWords);
        config.commandWords = commandWords;

        // endTimeout is never set here, so it stays 0 and applyConfig leaves parameter 9 as it
        // was.
        applyConfig(config);
    }

    /**
     * Callers close the stream before deleting, so the file is no longer being written.
     */
    public final synchronized void cleanTempFile() {
        if (!TextUtils.isEmpty(tempPath)) {
            File tuneFile = new File(tempPath);
            if (tuneFile.exists()) {
                boolean ret = tuneFile.delete();
                RecordLogger.logDebugTraced2( "ClientAudioRecordTask", "clean " + tempPath + " ret = " + ret);
            }
        }
    }

    /**
     * A failed flush or close marks the recording as failed. The stream is nulled either way, so a
     * later onAudioData opens it again.
     */
    public final synchronized void closeStream() {
        if(outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                writeFailed = true;
            } finally {
                outputStream = null;
            }
        }
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    /**
     * Cancel, error and no-input differ only in the status given to onStop: 1, 5 and 2, each with
     * a null path.
     */
    public synchronized void onCancel() {
        RecordLogger.logDebugTraced2( "ClientAudioRecordTask", "onCancel");
        closeStream();
        cleanTempFile();
        if (callback != null) {
            callback.onStop(1, null, byteOffset);
        } else {
            RecordLogger.logWarnTraced("ClientAudioRecordTask", "onCancel, callback is null");
        }
    }


    public synchronized void onError() {
        RecordLogger.logDebugTraced2( "ClientAudioRecordTask", "onError");
        closeStream();
        cleanTempFile();
        if (callback != null) {
            callback.onStop(5, null, byteOffset);
        } else {
            RecordLogger.logWarnTraced("ClientAudioRecordTask", "onError, callback is null");
        }
    }

    public synchronized void onNoInput() {
        RecordLogger.logDebugTraced2( "ClientAudioRecordTask", "onNoInput");
        closeStream();
        cleanTempFile();
        if (callback != null) {
            callback.onStop(2, null, byteOffset);
        } else {
            RecordLogger.logWarnTraced("ClientAudioRecordTask", "onNoInput, callback is null");
        }
    }


    public synchronized void onRecordStart() {
        RecordLogger.logDebugTraced2( "ClientAudioRecordTask", "onRecordStart");
        if (callback != null) {
            callback.onStart();
        } else {
            RecordLogger.logWarnTraced("ClientAudioRecordTask", "onRecordStart, callback is null");
        }
    }

    public synchronized void onSpeechPause() {
        RecordLogger.logDebugTraced2( "ClientAudioRecordTask", "onSpeechPause, mByteCount = " + byteCount);
        state = 2;
        if (callback != null) {
            callback.onEvent(100);
        }
        pauseByteCount = byteCount;

    }


    /**
     * Resume and speech start both send event 101; pause sends 100.
     */
    public synchronized void onSpeechResume() {
        RecordLogger.logDebugTraced2( "ClientAudioRecordTask", "onSpeechResume");
        state = 3;
        if (callback != null) {
            callback.onEvent(101);
        }
    }

    public synchronized void onSpeechStart() {
        RecordLogger.logDebugTraced2( "ClientAudioRecordTask", "onSpeechStart");
        // A new speech segment resets to 0 the offset that cancel, error or no-input report.
        byteOffset = 0;
        state = 1;
        if (callback != null) {
            callback.onEvent(101);
        }
    }

    public final synchronized void openOutputStream() {
        // Opens only once and only with a temp path. A failure is logged and leaves outputStream
        // null, so later buffers are counted but not written.
        if(outputStream == null && !TextUtils.isEmpty(tempPath)) {
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(tempPath));
            } catch (Throwable e) {
                e.printStackTrace();
                RecordLogger.logErrorTraced("ClientAudioRecordTask", "create output stream failed, path = " + tempPath + ", e = " + e.toString());
            }
        }
    }

    /**
     * Writes default timeouts and applies them; startRequest can then override them through
     * applyConfig.
     */
    public synchronized void prepare() {
        applyDefaultParams();
    }

    public final void applyDefaultParams() {
        SpeechEngine speechEngine = ServiceProvider.get(SpeechEngine.class);
        if (speechEngine != null) {
            // 3: speech timeout, 4: silence timeout, 9: end timeout
            speechEngine.setParam(3, String.valueOf(8000));
            speechEngine.setParam(4, String.valueOf(8000));
            speechEngine.setParam(9, String.valueOf(1000));
            speechEngine.applyParams();
        }
    }

    public final void applyConfig(RecordConfig2 config) {
        SpeechEngine speechEngine = ServiceProvider.get(SpeechEngine.class);
        // Without an engine nothing is set and onRecordStart is never called, so the client gets
        // no onStart.
        if (speechEngine != null) {
            // Non-positive values leave the engine's current setting in place, such as a default
            // from applyDefaultParams.
            if(config.speechTimeout > 0) {
                speechEngine.setParam(3, String.valueOf(config.speechTimeout));
            }

            if(config.silenceTimeout > 0) {
                speechEngine.setParam(4, String.valueOf(config.silenceTimeout));
            }

            if(config.endTimeout > 0) {
                speechEngine.setParam(9, String.valueOf(config.endTimeout));
            }
            speechEngine.setCommandWords(config.commandWords);

            onRecordStart();
        }
    }


    public synchronized void onComplete(int status, int reason, long length) {
        // Closing first puts all buffered bytes on disk before the file is trimmed or moved.
        closeStream();
        byteOffset = byteCount;

        if (reason == 2) {
            byteOffset = byteCount < length ? byteCount : length;
        } else if (reason == 3 && state == 2) {
            if (pauseByteCount > 0) {
                byteOffset = pauseByteCount;
            }
        }
        byteOffset = byteCount;
        // byteOffset ends as the smaller of byteCount and length. For example, byteCount 64000
        // with length 48000 gives 48000, and length 0 gives 0.
        byteOffset = byteCount >= length ? length : byteCount;

        RecordLogger.logDebugTraced2("ClientAudioRecordTask", "onComplete, mByteCount = " + byteCount + ", mByteOffset = " + byteOffset + ", length = " + length + ", path = " + tempPath);
        boolean failed = writeFailed;
        if (!TextUtils.isEmpty(tempPath)) {
            // The file is trimmed only when the offset lies strictly inside the recorded bytes.
            // For example, offset 48000 of 64000 copies the first 48000 bytes to the final path.
            // An offset of 0 or of the full length renames the whole temp file instead.
            if (0 < byteOffset && byteOffset < byteCount) {
                try {
                    copyTruncated(tempPath, finalPath, byteOffset);
                } catch (IOException e) {
                    e.printStackTrace();
                    RecordLogger.logErrorTraced("ClientAudioRecordTask", "truncate file failed. e = " + e.toString());
                    failed = true;
                    // A partial final file is removed after a failed copy; the temp file is
                    // removed whether or not the copy worked.
                    try {
                        if (FileUtils2.exists(finalPath)) {
                            FileUtils2.delete(finalPath);
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } finally {
                    try {
                        if (FileUtils2.exists(tempPath)) {
                            FileUtils2.delete(tempPath);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                File s = new File(tempPath);
                File d = new File(finalPath);
                boolean ret = s.renameTo(d);
                if (!ret) {
                    failed = true;
                    RecordLogger.logErrorTraced("ClientAudioRecordTask", "rename from " + tempPath + " to " + finalPath + " return false");
                }
            }
        }
        if(callback != null) {
            // A failed write, copy or rename is reported as status 5, the same code onError uses.
            callback.onStop(failed ? 5 : status, finalPath, byteOffset);
        } else {
            RecordLogger.logWarnTraced("ClientAudioRecordTask", "onComplete, callback is null");
        }
    }

    /**
     * Synchronized like the other callbacks, since it reads and updates byteCount and outputStream.
     */
    public synchronized void onAudioData(byte[] buffer, int length) {
        if (outputStream == null) {//info:使用懒加载打开输出流
            openOutputStream();
        }

        if(outputStream != null) {
                try {
                    outputStream.write(buffer, 0, length);
                } catch (Throwable e) {
                    e.printStackTrace();
                    RecordLogger.logErrorTraced("ClientAudioRecordTask",  "write data to " + tempPath + " failed! e = " + e.toString());
                    writeFailed = true;
                }
        }

        byteCount += length;//记下长度

        if(callback != null) {
            callback.onRecordData(buffer, length);
        }
    }

    /**
     * Copies the first min(file length, offset) bytes in chunks of up to 4096 and overwrites the
     * destination. For example, offset 10000 reads 4096, 4096 and then 1808. End of stream stops
     * the loop early.
     */
    public final synchronized void copyTruncated(String sourcePath, String destPath, long offset) throws IOException {
        File fileSrc = new File(sourcePath);
        File fileDest = new File(destPath);

        try (
                FileInputStream fis = new FileInputStream(fileSrc);
                FileOutputStream fos = new FileOutputStream(fileDest)
        ) {
            int buffSize = 4096;
            int length;
            byte[] buffer = new byte[buffSize];

            long finalOffset = fileSrc.length() < offset ? fileSrc.length() : offset;
            while (finalOffset > 0) {
                length = finalOffset < buffSize ? (int) finalOffset : buffSize;
                int readSize = fis.read(buffer, 0, length);
                if (readSize < 0) {
                    break;
                }
                finalOffset -= readSize;
                fos.write(buffer, 0, readSize);
            }
            fos.flush();
        }
    }

    public synchronized void onVolumeChanged(int volume) {
        if(callback != null) {
            callback.onVolumeChanged(volume);
        }
    }

    public synchronized void onWordDetected(String keyword, long durationMs) {

        // Stop words are checked before cancel words, so a word in both lists completes the
        // recording.
        if(stopWords != null && stopWords.contains(keyword)) {
            // For example, durationMs 1500 gives 1500 × 16 × 2 = 48000 bytes, the length
            // onComplete trims the file to when more audio was recorded.
            RecordLogger.logDebugTraced2("ClientAudioRecordTask", "!!!get finish word: " + keyword);
            RecordLogger.logDebugTraced2("ClientAudioRecordTask", "channelNumber = " + 1);
            // 毫秒转换为byte长度: 16个采样/毫秒, 2 byte/采样, 单声道
            onComplete(0, 2, durationMs * 16L * 2L * 1);
        } else if(cancelWords != null && cancelWords.contains(keyword)) {
            RecordLogger.logDebugTraced2("ClientAudioRecordTask", "!!!get cancel word: " + keyword);
            // A cancel word passes length 0, so byteOffset is 0 and the whole temp file is renamed
            // before onStop reports status 1.
            onComplete(1, 3, 0L);
        } else {
            RecordLogger.logErrorTraced("ClientAudioRecordTask", "!!!get error word: " + keyword);
            // Any other word ends the recording the same way, with status 5.
            onComplete(5, 3, 0L);
        }

    }
}
