package com.tencent.sota.download;

public interface ISotaDownloadProgressListener {
    void onProgressChange(int downloadProgress);

    void onDownloadFailed(int errorCode, String errorMsg);
}
