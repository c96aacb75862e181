/*
 * A do-nothing IVersionUpdateManager. Every void method is an empty body, so no check, download,
 * install or reminder ever starts. The query methods report a fixed idle picture: 0 progress, the
 * DEFAULT state, no update info and no reminder shown. Callbacks handed to it are not stored, so
 * no state or progress event ever reaches them. Code built on the interface keeps working with it
 * as long as it accepts these fixed answers.
 */
package com.tencent.navicommon.service.partner.versionupdate;

import android.content.Context;
import android.content.Intent;

import com.tencent.navicommon.service.partner.bean.VersionUpdateInfo;

public class DefaultVersionUpdateManager implements IVersionUpdateManager {
    @Override
    public void addVersionUpdateReminder(Context context, boolean isShowInstallResultToast, boolean isCheckIfAppUsging) {

    }

    @Override
    public void installResultCallBack(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void checkUpdateSkipSafeChecker() {

    }

    @Override
    public void showDownloadReminderSkipSafeChecker() {

    }

    @Override
    public void showInstallReminderSkipSafeChecker() {

    }

    @Override
    public void removeVersionUpdateReminder() {

    }

    @Override
    public void onVersionUpdateCardClicked() {

    }

    @Override
    public int getLastDownloadProgress() {
        // A screen that resumes an interrupted download with this value starts from 0, as if
        // nothing had been downloaded yet.
        return 0;
    }

    @Override
    public int getCurrentVersionUpdateState() {
        // Callers always see the idle state.
        return VersionUpdateApiStatus.DEFAULT;
    }

    @Override
    public void startDownload() {

    }

    @Override
    public void stopDownload() {

    }

    /**
     * The callback is discarded, so neither onVersionUpdateStateChanged nor
     * onVersionUpdateDownloadProgressChange will ever fire. That is also why the matching remove
     * method has nothing to undo.
     */
    @Override
    public void setVersionUpdateDownloadProgressCallback(VersionUpdateStateAndProgressCallback cb) {

    }

    @Override
    public void removeVersionUpdateDownloadProgressCallback(VersionUpdateStateAndProgressCallback cb) {

    }

    @Override
    public VersionUpdateInfo getVersionUpdateInfo() {
        // Callers must null-check, because there is never any update info here.
        return null;
    }

    @Override
    public void initVersionUpdateManager(Context context) {

    }

    @Override
    public void unInitVersionUpdateManager() {

    }

    @Override
    public void setIsAboutPageShowing(boolean isAboutPageShowing) {

    }

    @Override
    public boolean isSotaDownloadReminderShown() {
        // Always false, so logic that keeps the About page alive while this reminder plays never
        // takes effect.
        return false;
    }
}
