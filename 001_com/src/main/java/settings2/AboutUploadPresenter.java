/*
 * Runs the log upload for the about page and reports it to an AboutView. startUpload builds an
 * UploadCosManager for the current user with this object as listener. The manager's progress,
 * completion and error callbacks become view calls while a view is attached. onDestroy releases
 * the USB log exporter, drops the view and cancels the upload. uploadStatus is changed only
 * through its setter.
 */
package settings2;

import com.tencent.navibiz.log.UsbDiskLogExportManager;
import com.tencent.navibiz.setting.UploadStatus;
import com.tencent.navibiz.userfeedback.enumpack.CosUploadType;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.FileCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.feedback.upload.AudioDownloadCallback;
import app.feedback.upload.UploadCosManager;

public class AboutUploadPresenter implements UploadPresenter, AudioDownloadCallback {


    public AtomicReference<UploadStatus> uploadStatus = new AtomicReference<>(UploadStatus.STATUS_DEFAULT);
    /**
     * This list is created empty and only cleared here. It is null after onDestroy, so onDestroy
     * must run only once.
     */
    public List<FileCacheUtils.CacheFolder> cacheFolders;
    public UploadCosManager uploadTask;
    private static final String TAG = "SettingAboutPresenter";
    public AboutView view;

    public AboutUploadPresenter(AboutView view) {
        this.view = view;
        this.cacheFolders = new ArrayList<>();
    }

    @Override
    public void startUpload() {
        TLog.d(TAG, "click uploadLogFileToCos");
        String userId = ServiceManager.getInstance()
                .getPartnerService()
                .getUserInfo()
                .getWecarId();
        // Each call builds a new manager and replaces the old reference, so cancelUpload only
        // reaches the latest one.
        uploadTask = UploadCosManager.newBuilder(userId, "log")
                .setUploadType(CosUploadType.LOG)
                .addListener(this)
                .build();
        uploadTask.startUpload();
    }


    @Override
    public void cancelUpload() {
        if (uploadTask != null) {
            uploadTask.cancelUpload();
        }
    }

    @Override
    public UploadStatus getUploadStatus() {
        return uploadStatus.get();
    }

    @Override
    public void setUploadStatus(UploadStatus status) {
        uploadStatus.set(status);
    }

    @Override
    public void onComplete3(File file, String reportId, ArrayList<String> localFilePath, String tePath) {
        TLog.d(TAG, "logUploadCos onSuccess url =" + reportId);
        if (view != null) {
            view.showUploadSuccess();
        }
    }

    @Override
    public void onDestroy() {
        UsbDiskLogExportManager.getInstance().release();
        cacheFolders.clear();
        cacheFolders = null;
        // The view is dropped before cancelling, so any callback that comes afterwards finds it
        // null and does nothing.
        view = null;
        cancelUpload();
    }

    @Override
    public void onError(Throwable t) {
        if (view != null) {
            view.showError(t);
        }
    }

    @Override
    public void onProgress(float v) {
        TLog.d(TAG, "upload cos onProgress e=" + v);
        if (view != null) {
            // %.0f rounds to a whole number, so 42.6 gives 43, and %% prints a literal percent
            // sign.
            String text = String.format(Locale.CHINA, "日志上传中（%.0f%%）", v);
            TLog.d(TAG, "upload_cos onProgress text=" + text);
            view.showUploadProgress(text);
        }
    }
}
