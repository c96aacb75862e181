/*
 * Finishes a car-logo download on the UI thread: it resets the row, lets the view model prepare
 * the downloaded logo and, only if that succeeds, applies it as the custom car logo.
 */
package com.tencent.navibiz.setting.locator;

import app.util.ThreeDimensionUtil;

public class DownloadSuccessTask implements Runnable {
    private final CarLogoDownloadCallback callback;

    public DownloadSuccessTask(CarLogoDownloadCallback callbackObj) {
        callback = callbackObj;
    }

    @Override
    public void run() {
        callback.holder.reset();
        if (MineLocatorSquareFragment.getMineViewModel(callback.fragment).prepareCarLogo(callback.data)) {
            ThreeDimensionUtil.setCustomCarLogo(callback.data.themeId, callback.data.title, callback.data
                    .summaryImage, MineLocatorSquareFragment.getCommonViewModel(callback.fragment));
        }
        // The list is refreshed whether or not preparation succeeded, so the row always redraws.
        MineLocatorSquareFragment.getCarLogoAdapter(callback.fragment).notifyDataSetChanged();
    }
}
