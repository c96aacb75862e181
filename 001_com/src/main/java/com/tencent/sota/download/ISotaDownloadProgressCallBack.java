/*
 * Callback that receives a download's progress value, or its failure code with a log text.
 */
package com.tencent.sota.download;

public interface ISotaDownloadProgressCallBack {
    void onDownloadFailed(int error, String errorLog);

    void onProgressChange(int downloadProgress);
}
