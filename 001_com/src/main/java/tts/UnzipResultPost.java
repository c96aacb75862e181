/*
 * Main-thread follow-up to unzipping a package: success completes the download the same way as an
 * unzipped file, failure resets state to 1 and reports an error.
 */
package tts;

import com.tencent.navicommon.log.TLog;

public class UnzipResultPost implements Runnable {
    private final UnzipTask instance;
    private final boolean success;

    public UnzipResultPost(UnzipTask unzipTask, boolean success) {
        instance = unzipTask;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            TLog.d(DownloadTtsManager.TAG, "handleZipDownloadSuccess: unzip success for voiceId=" + instance.bean.voiceId);
            // Queue emptiness is read when unzipping ends, so a task queued during the unzip stops
            // this package from becoming the speaker.
            boolean isFinalDownloadSuccessCallback = instance.outer.isQueueEmpty();
            if (isFinalDownloadSuccessCallback) {
                instance.outer.applySpeaker(instance.bean);
            }
            instance.bean.downloadState = 2;
            instance.outer.notifyDownloadSuccess(instance.bean, isFinalDownloadSuccessCallback);
        } else {
            TLog.e(DownloadTtsManager.TAG, "handleZipDownloadSuccess: unzip failed for voiceId=" + instance.bean.voiceId);
            instance.bean.downloadState = 1;
            instance.outer.notifyDownloadError(instance.bean, new Exception("Zip file unzip failed"));
        }
    }
}
