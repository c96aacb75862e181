package app.logoption;

/**
 * What the log option page asks of its presenter.
 */
public interface LogOptionActions {
    void onCreate();

    void onDestroy();

    void uploadLogToCos();

    void cancelUpload();

    boolean isCosUploadSupported();

    void clearLogFilesAsync();

    void refreshLogDurationAsync();

    void enableDebugLogging();

    boolean isLogWindowShown();

    void resetDefaultLogLevel();

    void exportLogToUsbDisk();

    void cancelUsbExport();
}
