/*
 * Receives upload errors, success and progress text from AboutUploadPresenter.
 */
package settings2;

public interface AboutView {
    void showError(Throwable e);

    void showUploadSuccess();

    void showUploadProgress(String progress);
}
