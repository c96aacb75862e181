/*
 * Pushes one download progress report to the row being downloaded as a whole percentage;
 * LogoDownloadCallback builds it and posts it through the fragment's progress handler.
 */
package com.tencent.navibiz.setting.fragment;

public class ProgressRunnable implements Runnable {
    private final long progress;
    private final long max;
    private final LogoDownloadCallback callback;

    public ProgressRunnable(LogoDownloadCallback callback, long progress, long max) {
        this.callback = callback;
        this.progress = progress;
        this.max = max;
    }

    @Override
    public void run() {
        // Float math keeps the fraction until the cast, so 512 of 2048 bytes gives 25.0 and shows
        // 25, and 1 of 3 gives 33.
        callback.holder.setDownloadProgress((int) (progress * 100.0F / max));
    }
}
