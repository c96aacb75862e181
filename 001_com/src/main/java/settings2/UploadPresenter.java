/*
 * Contract for upload control and status, implemented by AboutUploadPresenter alongside its upload
 * callbacks.
 */
package settings2;

import com.tencent.navibiz.setting.UploadStatus;

public interface UploadPresenter {

    void startUpload();

    void cancelUpload();

    UploadStatus getUploadStatus();

    void setUploadStatus(UploadStatus status);

    void onDestroy();
}
