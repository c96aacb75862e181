/*
 * Redeclares both methods of ISotaDownloadProgressCallBack without adding any, so an implementer
 * is also that callback.
 */
package com.tencent.sota.download;

public interface ISotaDownloadProgressListener extends ISotaDownloadProgressCallBack {
    void onProgressChange(int downloadProgress);

    void onDownloadFailed(int errorCode, String errorMsg);
}
