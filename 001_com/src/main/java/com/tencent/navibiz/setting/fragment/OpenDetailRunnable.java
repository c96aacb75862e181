/*
 * Opens the detail page for a logo whose archive ThemeDownloadCallback has just unzipped, reading
 * that callback's theme id and logo data; it is posted through the fragment's detail handler.
 */
package com.tencent.navibiz.setting.fragment;

public class OpenDetailRunnable implements Runnable {
    private final ThemeDownloadCallback callback;

    public OpenDetailRunnable(ThemeDownloadCallback themeDownloadCallback) {
        this.callback = themeDownloadCallback;
    }

    @Override
    public void run() {
        callback.fragment.openLogoDetail(callback.themeId, callback.data.title, callback.data.summaryImage);
    }
}
