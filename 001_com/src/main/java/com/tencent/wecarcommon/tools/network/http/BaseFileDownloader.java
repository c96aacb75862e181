/*
 * Concrete downloader whose four required callbacks do nothing, so unless a subclass overrides
 * them a caller can follow it only through getStatus() and getDownloadedSize().
 */
package com.tencent.wecarcommon.tools.network.http;

public class BaseFileDownloader extends AbstractHttpDownloader {
    public BaseFileDownloader(String url, String path, String filename) {
        super(url, path, filename);
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onError(int errorCode) {
    }

    @Override
    protected void onProgressUpdate(long downloadedSize, long totalSize) {
    }

    @Override
    protected void onCompleted() {
    }

}
