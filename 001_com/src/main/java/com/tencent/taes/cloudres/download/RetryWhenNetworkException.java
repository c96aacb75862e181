package com.tencent.taes.cloudres.download;

import okhttp3.ResponseBody;

public class RetryWhenNetworkException {
    public DownloadInfo apply(ResponseBody responseBody) throws Exception {
        return null;
    }
}
