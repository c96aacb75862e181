/*
 * Base class for update reminders that suppresses prompts the user has dismissed repeatedly and
 * wires dialog buttons to the update manager. onShowReminder builds a key from package name plus
 * version and checks the ignore store, but only for safety-checker prompts. It then hands a
 * WeCarSotaDialogEventCallBack to the subclass's onShowReminderData. On cancel, that callback
 * records the dismissal under the same key and notifies the cancel callback; on confirm, it starts
 * the download or install through SotaUpdateManager.
 */
package com.tencent.sota.reminder;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.sota.SotaUpdateManager;
import com.tencent.sota.bean.SotaExternalBean;
import com.tencent.sota.storage.IgnoreStore;
import com.tencent.sota.storage.UpdateIgnoreStoregerImpl;
import com.tencent.sota.utils.log.SotaLogUtil;

public abstract class SotaReminder implements ISotaReminder {
    public final IgnoreStore ignoreStorage;
    public Context context;

    @Keep
    public SotaReminder(Context context) {
        this.context = context;
        // The store is built on the application context, so clearing the context field in
        // onDestroy does not affect it.
        ignoreStorage = new UpdateIgnoreStoregerImpl(context.getApplicationContext());
    }

    @Keep
    @Override
    public void onDestroy() {
        context = null;
    }

    @Keep
    @Override
    public void onShowReminder(boolean isDownload, @NonNull SotaExternalBean sotaBean, boolean isFromSafeChecker, @NonNull ISotaReminderCancelCallback cancelCallback) {
        // The key is a plain concatenation, so package "com.a" with version "2" gives "com.a2".
        // The ignore store adds a Download- or Install- prefix to it.
        String pkgVer = sotaBean.extraPkgName + sotaBean.extraVersion;
        // Prompts that do not come from the safety checker are always shown and never checked
        // against the ignore counts.
        if (isFromSafeChecker) {
            boolean isIgnore = isDownload ? ignoreStorage.isDownloadIgnore(pkgVer) : ignoreStorage.isInstallIgnore(pkgVer);
            if (isIgnore) {
                SotaLogUtil.d("SOTA_TAES", "SotaReminder.onShowReminder: ignore ver: " + pkgVer);
                return;
            }
        }
        WeCarSotaDialogEventCallBack dialogEvent = new WeCarSotaDialogEventCallBack(isDownload, pkgVer, isFromSafeChecker,
                cancelCallback);
        SotaLogUtil.d("SOTA_TAES", "SotaReminder.onShowReminder: " + isDownload);
        onShowReminderData(dialogEvent, context, isDownload, sotaBean);
    }

    @Keep
    public abstract void onShowReminderData(ISotaReminderEvent dialogEvent, Context context, boolean isDownload, SotaExternalBean sotaBean);

    @Keep
    public class WeCarSotaDialogEventCallBack implements ISotaReminderEvent {
        private final boolean mIsDownload;
        private final String mPkgVer;
        private final boolean mIsFromSafeChecker;
        private final ISotaReminderCancelCallback mCallback;

        public WeCarSotaDialogEventCallBack(boolean isDownload, String pkgVer, boolean isFromSafeChecker, @NonNull ISotaReminderCancelCallback callback) {
            this.mIsDownload = isDownload;
            this.mPkgVer = pkgVer;
            this.mIsFromSafeChecker = isFromSafeChecker;
            this.mCallback = callback;
        }

        @Keep
        @Override
        public void onSotaUpdateCancel() {
            // Cancels are counted only for safety-checker prompts. Otherwise nothing is stored and
            // the cancel callback is not called.
            if (mIsFromSafeChecker) {
                if (mIsDownload) {
                    ignoreStorage.addDownloadOnceIgnore(mPkgVer);
                    mCallback.onDownloadReminderCancel();
                } else {
                    ignoreStorage.addInstallOnceIgnore(mPkgVer);
                    mCallback.onInstallReminderCancel();
                }
            }
        }

        @Keep
        @Override
        public void onSotaUpdateConfirm() {
            SotaUpdateManager instance = SotaUpdateManager.getInstance();
            if (mIsDownload) {
                SotaLogUtil.d("SOTA_TAES", "onSotaUpdateConfirm: startDownload");
                instance.startDownload();
            } else {
                SotaLogUtil.d("SOTA_TAES", "onSotaUpdateConfirm: startInstall");
                // Install uses the outer reminder's context field as it stands when the user
                // confirms.
                instance.startInstall(context);
            }
        }
    }
}
