/*
 * Uploads a byte payload through the config's store to its sub-directory, then settles the local
 * copy: after success the source file, if there is one, is deleted, and after failure a payload
 * held only in memory may be cached to a new file for retry. The request callback writes the
 * outcome into a one-element flag array that is read straight after request returns, so the store
 * must invoke the callback before returning. Upload statistics are recorded for both outcomes
 * through MonitorUploadTask.
 */
package c.t.m.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class UploadTask extends BaseRunnable {
    public final UploadConfig2 config;
    @Nullable
    public final File file;
    @NonNull
    public final byte[] data;
    public final String tag;

    public UploadTask(UploadConfig2 config, @Nullable File file, @NonNull byte[] data, String tag) {
        this.config = config;
        this.file = file;
        this.data = data;
        this.tag = tag;
    }

    @Override
    public void runInner() {
        try {
            upload();
        } catch (Throwable e) {
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.logError(tag, "UploadTask: runInnerSync error.", e);
            }
        }
    }

    public boolean upload() {
        // An empty payload counts as success without any request and leaves any file in place.
        if (StringUtils2.isEmptyBytes(data)) {
            return true;
        }

        boolean uploadFlag;
        String fileName = file == null ? "null" : file.getName();
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(tag, "UploadTask: " + "startUpload : " + fileName + ", " + data.length + ", " + config.getSubDir());
        }

        // The array lets the anonymous callback pass its outcome back; it starts as true.
        final boolean[] flags = {true};
        long startTime = System.currentTimeMillis();
        StringBuilder retMsg = new StringBuilder();
        config.getStore().request(config.getSubDir(), data, new RequestCallback(){
            @Override
            public void onSuccess(String msg) {
                // A transport success still counts as failure unless config.accept approves the
                // reply text.
                flags[0] = config.accept(msg);
                retMsg.append(msg);
                config.onDataReceived(data, true, msg);
            }

            @Override
            public void onFailure(String msg) {
                flags[0] = false;
                retMsg.append(msg);
                config.onDataReceived(data, false, msg);
            }
        });

        uploadFlag = flags[0];

        long endTime = System.currentTimeMillis();
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(tag, "UploadTask: " + "uploadFlag=" + uploadFlag + ", " + "cost=" + (endTime - startTime) + "ms, " + "retMsg" + "=" + retMsg);
        }

        // A file-backed payload is deleted only after success; after failure the file stays, and
        // writeFileOnFailure writes nothing for it.
        if (uploadFlag) {
            if (file != null) {
                boolean deletedFlag = FileUtils2.delete(file);
                if (ReflowLogUtil.isEnabled()) {
                    ReflowLogUtil.log(tag, "UploadTask: " + "deleteFlag=" + deletedFlag + ", " + "fileName=" + fileName);
                }
            }
        } else {
            writeFileOnFailure();
        }

        MonitorUploadTask.recordUploadStats(config, file, data, uploadFlag);
        return uploadFlag;
    }

    /**
     * Caches only payloads with no source file, and only while online with retry allowed, writing
     * a FileNameGenerator name under the cache directory; otherwise the logged name is ignored.
     */
    public final void writeFileOnFailure() {
        String writeFileName = "ignored";
        if (config.getOnlineState() == UploadConfig2.OnlineState.OnLine &&
                config.shouldRetry() && file == null) {
            writeFileName = FileNameGenerator.buildFileName(config);
            FileUtils2.writeBytes(new File(config.getCacheDir(), writeFileName), data, false);
        }
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(tag, "UploadTask: writeToFileAfterFailed: " +
                    "writeFileName=" + writeFileName + ", " +
                    "lenBytes=" + data.length + ", " +
                    "isFile=" + (file != null)
            );
        }
    }
}
