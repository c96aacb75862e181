/*
 * Backs a log options screen: it measures and clears the local log folder, switches every module
 * between debug and default log levels while tracking how long debug logging has been on, uploads
 * logs through an upload manager and copies them to a USB disk. Results reach the view through the
 * upload callbacks, the export progress listener and the USB change listener. Debug time lives in
 * shared preferences as a flag, a start timestamp and an accumulated duration in milliseconds.
 * enableDebugLogging, resetDefaultLogLevel and clearLocalLogFiles update these values, and
 * refreshLogDuration reads them. onCreate must run before the size or clear methods, since it
 * fills the folder list.
 */
package app.logoption;

import android.text.TextUtils;

import com.tencent.navibiz.log.UsbDiskLogExportManager;
import com.tencent.navibiz.setting.debug.LogConfigManager;
import com.tencent.navibiz.userfeedback.enumpack.CosUploadType;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.log.LogConfig;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.FileCacheUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.feedback.upload.AudioDownloadCallback;
import app.feedback.upload.UploadCosManager;

import app.navi.adapter.NaviInitializer;

public class LogOptionPresenter implements LogOptionActions, AudioDownloadCallback {
    private static final String TAG = "LogOptionPresenter";
    /**
     * Set to null in onDestroy, so the upload callbacks and refreshLogDuration check it for null
     * before use.
     */
    public LogOptionView view;

    /**
     * Holds only the most recent upload; each uploadLogToCos call replaces it, so cancelUpload
     * reaches only that one.
     */
    public UploadCosManager uploadTask;

    /**
     * Folders whose sizes are summed and whose files are deleted; filled by initCacheFolders and
     * set to null in onDestroy.
     */
    public List<FileCacheUtils.CacheFolder> cacheFolders;

    public LogOptionPresenter(LogOptionView view) {
        this.view = view;
        cacheFolders  = new ArrayList<>();
        UsbDiskLogExportManager.getInstance().registerUsbChangeListener(usbChangeListener);
    }

    /**
     * Runs on a pool thread via refreshLogDurationAsync. It sums the folder sizes, then derives
     * the debug logging time: the stored accumulated duration in milliseconds, plus the time since
     * the stored start timestamp while the log window flag is set.
     */
    private void refreshLogDuration() {
        long  currentTimeMillis = System.currentTimeMillis();
        long totalSize = FileCacheUtils.getCacheFolderListSize(cacheFolders);
        long  afterFileClean = System.currentTimeMillis();
        TLog.d(TAG,  "getCacheFolderListSize cost=" + (afterFileClean - currentTimeMillis) + "ms");
        String totalSizeStr = ResourceUtils.readableFileSize(totalSize);

        long logDuringSec = (long) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_show_log_window_during", Long.class, 0L);
        long logWindowTimeStamp = 0;
        // The running stretch is added only while the flag is set; otherwise the timestamp stays 0
        // and only the stretches already folded in by resetDefaultLogLevel count.
        if(isLogWindowShown()) {
            logWindowTimeStamp = (long) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_show_log_window_timestamp", Long.class, -1L);
            if(afterFileClean > logWindowTimeStamp) {
                logDuringSec += (afterFileClean - logWindowTimeStamp);
            }
        }

        String logDurationMin;
        // -1 is the read default when no start timestamp is stored, which can only be reached
        // while the flag is set; a generic period text then replaces the minute count.
        if(logWindowTimeStamp == -1) {
            logDurationMin = "一段时间";
        } else {
            // Float division, then floor. Example: a stored 60000 ms plus a start 90000 ms ago
            // gives 150000 ms, and 150000 / 1000 / 60 = 2.5, shown as 2 minutes.
            logDurationMin = (long)Math.floor(logDuringSec / 1000.0f / 60) + "分钟";
        }


        if(view != null) {
            view.showLogStats(logDurationMin, totalSizeStr);
        }
    }

    /**
     * Runs on a pool thread via clearLogFilesAsync. After deleting, the start timestamp moves to
     * now and the accumulated duration to zero, so the next measurement counts only time after the
     * clear. The stats refresh is then queued as a separate task.
     */
    private void clearLocalLogFiles() {
        long  currentTimeMillis = System.currentTimeMillis();
        FileCacheUtils.deleteCacheFolders(cacheFolders);
        long  afterFileClean = System.currentTimeMillis();
        TLog.d(TAG,  "clearLocalLogFile cost=" + (afterFileClean - currentTimeMillis) + "ms");
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_show_log_window_timestamp", afterFileClean);
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_show_log_window_during", 0); // 0 表示还是全新计算的一段时间会等会把关闭后的时间累加上
        refreshLogDurationAsync();
        if(view != null) {
            view.showToast3("清除日志已完成");
        }
    }

    @Override
    public void uploadLogToCos() {
        TLog.d(TAG, "click uploadLogFileToCos");
        // A new upload manager is built on each call, keyed by the user id from the partner
        // service. This presenter is its listener, so progress, completion and errors come back
        // through onProgress, onComplete3 and onError.
        uploadTask = UploadCosManager.newBuilder(ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId(),
                        "log" )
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
    public boolean isCosUploadSupported() {
        AppFeatureConfigInfo configInfo = ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("app_feature_config", AppFeatureConfigInfo.class);
        // A missing feature config means upload is reported as unsupported.
        if (configInfo != null) {
            return configInfo.isSupportCosUploadLog();
        }
        return false;
    }

    @Override
    public void clearLogFilesAsync() {
        ThreadPool.runHighPriorityTask(()-> clearLocalLogFiles());
    }

    @Override
    public void refreshLogDurationAsync() {
        ThreadPool.runHighPriorityTask(()-> refreshLogDuration());
    }

    @Override
    public void enableDebugLogging() {
        TLog.d(TAG, "openMinLogLevel");
        setDebugLogLevel(true);
        saveLogWindowFlag(true);
        long currentMs = System.currentTimeMillis();
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_show_log_window_timestamp", currentMs);
    }

    @Override
    public boolean isLogWindowShown() {
        return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_show_log_window", Boolean.class, false);
    }

    @Override
    public void resetDefaultLogLevel() {
        // Restores default levels and clears the flag, then folds the time since the start
        // timestamp into the accumulated duration.
        TLog.d(TAG, "resetDefaultLogLevel");
        setDebugLogLevel(false);
        saveLogWindowFlag(false);

        long currentMs = System.currentTimeMillis();

        long originLogDuring = (long) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_show_log_window_during",
                Long.class, 0L);//毫秒

        long logTimeStamp = (long) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_show_log_window_timestamp",
                Long.class,-1L);//毫秒

        // Skipped when no timestamp is stored (-1) or the clock reads earlier than it, so a
        // negative stretch is never added. Example: a start at 1000 ms, now 61000 ms and a stored
        // 30000 ms give 90000 ms.
        if( currentMs >logTimeStamp && logTimeStamp != -1) {
            LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_show_log_window_during",
                    currentMs - logTimeStamp + originLogDuring);
        }
    }

    @Override
    public void onComplete3(File uploadFile, String logUrl, ArrayList<String> bucket_keys, String resp) {
        TLog.d(TAG, "upload cos onSuccess file=" + uploadFile);
        if (view != null) {
            view.showUploadSuccess();
        }
    }

    @Override
    public void exportLogToUsbDisk() {
        TLog.d(TAG, "exportLogFileToUsbDisk");
        // Without permission, the settings screen for all-files access is opened and the method
        // returns. The toast appears only when that screen cannot be opened.
        if (!UsbDiskLogExportManager.hasStoragePermission()) {
            if (!UsbDiskLogExportManager.openAllFilesAccessSettings()) {
                view.showToast3("缺少访问所有文件的权限【ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION】");
            }
            return;
        }

        // A second export is refused while one is running.
        if (UsbDiskLogExportManager.getInstance().isExporting()) {
            TLog.w(TAG, "Log Folder isCopying..");
            view.showToast3("日志已经在导出中了");
            return;
        }

        String logRootDir = UsbDiskLogExportManager.getInstance().findUsbLogRoot();
        // An empty or null log root stops the export with a toast.
        if (TextUtils.isEmpty(logRootDir)) {
            view.showToast3("未识别到地图导出的指定目录:WeCarNaviLog");
            return;
        }

        // The listener is set before the export starts so the first progress events reach the
        // view.
        UsbDiskLogExportManager.getInstance().setOnExportLogProgressListener(exportProgressListener);
        UsbDiskLogExportManager.getInstance().startExportLog(logRootDir);
    }

    @Override
    public void cancelUsbExport() {
        UsbDiskLogExportManager.getInstance().cancelExport();
    }

    @Override
    public void onCreate() {
        TLog.d(TAG, "onCreate");
        initCacheFolders();
    }

    @Override
    public void onDestroy() {
        // Releases the USB manager and drops the folder list and the view, then cancels the
        // current upload; with the view null, any late upload callback does nothing.
        UsbDiskLogExportManager.getInstance().release();
        cacheFolders.clear();
        cacheFolders = null;
        view = null;
        cancelUpload();
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.showUploadError(e);
        }
    }

    @Override
    public void onProgress(float e) {
        TLog.d(TAG, "upload cos onProgress e=" + e);
        if (view != null) {
            // e is treated as a fraction: it is scaled by 100 and rounded by %.0f, so 0.456 shows
            // as 46 of 100.
            String progressMsg = String.format(Locale.CHINA, "日志上传中（%.0f/100）", e*100);
            view.showUploadProgress(progressMsg);
        }
    }



    public final void setDebugLogLevel(boolean open) {
        if (open) {
            LogConfigManager.getInstance().adjustAllModuleLogLevel(LogConfig.LogLevel.DEBUG_LEVEL);
        } else {
            LogConfigManager.getInstance().resetAllModuleDefaultLogLevel();
        }
    }

    public final boolean acceptFile(File file) {
        // Accepts every file, so the folder filters built in initCacheFolders exclude nothing.
        return true;
    }

    public final void initCacheFolders() {
        // Rebuilds the list with a single folder at the root log path; clearing first keeps
        // repeated onCreate calls from adding duplicates.
        cacheFolders.clear();
        String  rootLogPath = NaviInitializer.getRootLogPath();
        cacheFolders.add(new FileCacheUtils.CacheFolder(new File(rootLogPath), false, true,
                file -> acceptFile(file),
                file -> acceptFile(file)));

    }



    public final void saveLogWindowFlag(boolean show) {
        // Stores the flag that isLogWindowShown and refreshLogDuration read.
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_show_log_window", show);
    }

    /**
     * The first argument of showExportProgress acts as a status code here: 0 while copying, 1 on
     * completion, -1 on failure and -2 on cancel.
     */
    public final UsbDiskLogExportManager.ExportProgressListener exportProgressListener = new UsbDiskLogExportManager.ExportProgressListener() {
        @Override
        public void onError() {
            TLog.i(TAG, "OnExportLogProgressListener onFail");
            view.showExportProgress(-1, "日志导出失败");
        }

        @Override
        public void onProgress(String name, int completeCount, int totalCount) {
            TLog.i(TAG, name + "(" + completeCount + "/" + totalCount + ")");
            // Shows completed and total file counts, for example 3 of 10 as (3/10).
            String progressMsg = String.format("日志导出中（%s/%s）", completeCount, totalCount);
            view.showExportProgress(0, progressMsg);
        }

        @Override
        public void onCancel() {
            TLog.i(TAG, "OnExportLogProgressListener onCancel");
            view.showExportProgress(-2, "日志导出已取消");
        }

        @Override
        public void onComplete() {
            TLog.i(TAG, "OnExportLogProgressListener onComplete");
            view.showExportProgress(1, "日志导出完成");
        }
    };

    /**
     * Registered in the constructor; it only shows a toast when a USB disk is attached or
     * detached.
     */
    public final UsbDiskLogExportManager.UsbChangeListener usbChangeListener = new UsbDiskLogExportManager.UsbChangeListener() {
        @Override
        public void onDeviceDetached() { view.showToast3("U盘已拔出"); }

        @Override
        public void onDeviceAttached() { view.showToast3("U盘已插入"); }
    };
}
