/*
 * Screen callbacks the presenter uses for toasts, upload and export progress, and log size and
 * duration.
 */
package app.logoption;

public interface LogOptionView {
    void showToast3(String toastMsg);
    void showUploadProgress(String msg);
    void showUploadSuccess();
    void showUploadError(Throwable e);
    void showExportProgress(int percent, String msg);
    void showLogStats(String period, String size);
}
