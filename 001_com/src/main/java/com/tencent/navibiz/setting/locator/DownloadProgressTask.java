/*
 * Turns one progress report into a whole percentage and passes it to the downloading row's holder
 * on the UI thread.
 */
package com.tencent.navibiz.setting.locator;

public class DownloadProgressTask implements Runnable {
    private final long total;
    private final long downloaded;
    private final CarLogoDownloadCallback callback;

    public DownloadProgressTask(CarLogoDownloadCallback callback, long downloaded, long total) {
        this.callback = callback;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        // For example, 512 of 2048 bytes gives 25, and the fraction is truncated.
        int progress = (int) (downloaded * 100f / total);
        callback.holder.setDownloadProgress(progress);
    }
}
