/*
 * Download listener for one request, carrying its task, start time and target file; each end of
 * the request is reported and then handed to the manager, with failure and success posted to the
 * main thread.
 */
package tts;

import com.tencent.navibiz.bean.setting.SimpleTtsBean;
import com.tencent.navicommon.log.TLog;

import app.http.RangeDownloader;

import java.io.File;

public class HttpCallback2 implements RangeDownloader.DownloadListener2 {
    final DownloadTtsManager outer;
    final SimpleTtsBean bean;
    final long startTime;
    final File file;

    public HttpCallback2(DownloadTtsManager resultListener, SimpleTtsBean data, long startTime, File ttsFile) {
        this.outer = resultListener;
        this.bean = data;
        this.startTime = startTime;
        this.file = ttsFile;
    }

    @Override
    public void onDownloadStart(String s) {
        // Reports this event as an unsuccessful attempt with the message onDownloadCanceled and
        // lets the pick loop stop if the queue is empty.
        TLog.e(DownloadTtsManager.TAG, "onDownloadCanceled fileName=" + s);
        outer.reportDownloadResult(bean, startTime, false, "onDownloadCanceled");
        outer.tryRemoveDownloadTask();
    }

    @Override
    public void onDownloadProgress(String s, long l, long l2) {
        // Percent of the package's declared size, e.g. 5 MiB received of a 20 MiB voiceSize gives
        // 25.
        int progress = (int) (l * 100.0F / bean.voiceSize);
        outer.onProgressChanged(bean, progress);
    }

    @Override
    public void onDownloadFailed(String fileName, Exception error) {
        TLog.e(DownloadTtsManager.TAG, "onDownloadFailed fileName=" + fileName + ", ERROR, ", error);
        String errMsg = error != null ? error.getMessage() : "";
        outer.reportDownloadResult(bean, startTime, false, errMsg);
        outer.tryRemoveDownloadTask();
        // Posted so the error handling, marked for the UI thread, runs on the main looper.
        outer.mainHandler.post(new FailurePost(this, error));
    }

    @Override
    public void onDownloadSuccess(String s) {
        outer.reportDownloadResult(bean, startTime, true, "");
        TLog.d(DownloadTtsManager.TAG, "onDownloadSuccess fileName=" + s + ", thread=" + Thread.currentThread());

        outer.tryRemoveDownloadTask();

        // Starts the MD5 check on the main thread via SuccessPost; hashing itself then moves to
        // the worker thread.
        outer.mainHandler.post(new SuccessPost(this));

    }
}
