/*
 * Decides how an update offer is shown once the base reminder delivers its data. Only a forced
 * upgrade that carries a version goes further, and only while the main activity is running. When
 * started from home, it adds a recommend card, limited per version by the shown and cancel records
 * kept in VersionUpdateManagerImpl; otherwise it opens a VersionUpdateDialog. createDialog wires
 * the dialog's confirm, cancel and dismiss to this class's handlers, which dismiss the dialog,
 * hide the version red dot and update those records.
 */
package app.versionupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.RedDotManager;
import com.tencent.navicommon.widget.card.RecommendCardManager;
import com.tencent.navipartner.R;
import com.tencent.sota.bean.SotaExternalBean;
import com.tencent.sota.reminder.ISotaReminderEvent;
import com.tencent.sota.reminder.SotaReminder;

import java.text.SimpleDateFormat;

/**
 * SOTA 更新提醒对话框
 */
public class VersionUpdateReminder extends SotaReminder {
    private static final String TAG = "SotaDialogReminder";

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public final Context context;
    public VersionUpdateDialog updateDialog;

    /**
     * fromHome selects the card path over the dialog. skipHomeReminder holds back one home card
     * and is cleared once that has happened.
     */
    public boolean fromHome;
    public boolean skipHomeReminder;
    public VersionUpdateReminder(Context context, boolean fromHome, boolean skipHomeReminder) {
        super(context);
        this.context = context;
        this.fromHome = fromHome;
        this.skipHomeReminder = skipHomeReminder;
    }

    @Override
    public void onShowReminderData(ISotaReminderEvent eventCallBack, Context context, boolean bForceUpgrade, SotaExternalBean sotaExternalData) {
        if (!isActivityActive()) {
            TLog.e(TAG, "onShowReminderData isActivityActive=false!!!!");
            return;
        }

        TLog.e(TAG, "onShowReminderData mIsFromHome=" + this.fromHome + ", mSkipHomeFirstReminder=" + this.skipHomeReminder);
        // A non-forced upgrade is dropped without writing any record.
        if (!bForceUpgrade) {
            return;
        }

        if (sotaExternalData == null || TextUtils.isEmpty(sotaExternalData.extraVersion)) {
            TLog.e(TAG, "onShowReminderData  sotaExternalBean is null or version is empty");
            return;
        }

        String versionName = sotaExternalData.extraVersion;

        TLog.e(TAG, "onShowReminderData  newVersionName=" + versionName);

        if (fromHome) {
            final boolean checkCanShow = shouldShowReminder(versionName);
            TLog.e(TAG, "onShowReminderData  checkAutoReminderShouldShow=" + checkCanShow);

            // From home the reminder is a recommend card; the first home reminder may be skipped once
            if (checkCanShow && !skipHomeReminder) {
                // The shown and per-date records are written before the card is added.
                recordShown(versionName);
                recordDownloadRemind(versionName);

                TLog.d(TAG, "[VersionUpdateDialogReminder] addOtaReminderCard: versionCode: " + versionName);
                addUpdateCard(sotaExternalData, eventCallBack);
            } else if (skipHomeReminder) {
                skipHomeReminder = false;
            }
        } else {
            showDialog(fromHome, eventCallBack, sotaExternalData, versionName);
        }
    }

    /**
     * Returns false once the today count is at least 1. Otherwise it returns true while the cancel
     * count is below 3, e.g. 2 cancels still show the card, and 3 stop it for this version.
     */
    public final boolean shouldShowReminder(@NonNull final String versionName) {
        int todayShownTimes = getTodayShownTimes(versionName);
        if (todayShownTimes >= 1) {
            TLog.e(TAG, "checkAutoReminderShouldShow todayAutoShownTimes=" + todayShownTimes);
            return false;
        }

        final int cancelTimes = getCancelTimes(versionName);
        TLog.e(TAG, "checkAutoReminderShouldShow cancel times=" + cancelTimes + ", versionName=" + versionName);
        return cancelTimes < 3;
    }

    public final int getCancelTimes(@NonNull final String versionName) {
        return VersionUpdateManagerImpl.getInstance().getAutoReminderCancelTimes(versionName);
    }

    public final int getTodayShownTimes(@NonNull final String versionName) {
        return VersionUpdateManagerImpl.getInstance().getAutoReminderCancelTimesToday(versionName);
    }

    public final boolean isActivityActive() {
        return BaseApplication.mIsMainActivityRunning;
    }

    public final void showDialog(final boolean fromHome, final ISotaReminderEvent eventCallBack, final SotaExternalBean sotaExternalData, final String versionName) {
        // The showing is recorded before the dialog exists. The three lambdas map in order to
        // confirm, cancel and dismiss: confirm dismisses and hides the red dot, cancel goes to
        // onConfirmDismiss, and every dismissal reaches onRemindDismiss.
        recordShown(versionName);
        updateDialog = createDialog(context,
                dialog -> dismissAndHideRedDot(dialog),
                dialog -> onConfirmDismiss(fromHome, versionName, dialog),
                dialog -> onRemindDismiss(fromHome, versionName, dialog),
                eventCallBack,
                sotaExternalData);

        updateDialog.showSafely();
    }

    /**
     * Dismissing also fires the dismiss listener set in createDialog; after that the version red
     * dot is hidden.
     */
    public static void dismissAndHideRedDot(final DialogInterface dialog) {
        dialog.dismiss();
        RedDotManager.getInstance().hideVersionRedDot();
    }

    /**
     * Wired as the cancel handler: a cancel is counted only when fromHome is set, and then the
     * dismiss also triggers onRemindDismiss.
     */
    private void onConfirmDismiss(final boolean fromHome, final String versionName, final DialogInterface dialog) {
        if (fromHome) {
            recordCancel(versionName);
        }

        dialog.dismiss();
    }

    /**
     * Runs on every dismissal, after confirm and cancel alike, and writes the per-date record only
     * when fromHome is set.
     */
    private void onRemindDismiss(final boolean fromHome, final String versionName, final DialogInterface dialog) {
        TLog.d(TAG, "showDownloadRemindDialog onDismiss ");
        if (fromHome) {
            recordDownloadRemind(versionName);
        }
    }

    public final void recordDownloadRemind(@NonNull final String versionName) {
        VersionUpdateManagerImpl.getInstance().recordAutoReminderCancelByDate(versionName);
    }

    @Override
    public void onDestroy() {
    }

    public final void recordShown(@NonNull final String versionName) {
        VersionUpdateManagerImpl.getInstance().markDownloadReminderShown(versionName);
    }

    /**
     * The given click listeners are wrapped in a VersionUpdateListener, and a null one turns that
     * choice into a no-op. Because the dialog does not close itself, such a choice then leaves the
     * dialog open.
     */
    public VersionUpdateDialog createDialog(final Context context, final BaseDialog.OnDialogClickListener onConfirmClickListener,
                                             final BaseDialog.OnDialogClickListener onCancelClickListener, final DialogInterface.OnDismissListener onDismissListener,
                                             final ISotaReminderEvent eventCallBack, final SotaExternalBean sotaExternalData) {
        final VersionUpdateDialog updateDialog = new VersionUpdateDialog(context, eventCallBack, sotaExternalData);
        updateDialog.setListener(new VersionUpdateDialog.VersionUpdateListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(dialog);
                }
            }

            @Override
            public void onCancel2(Dialog dialog) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(dialog);
                }
            }
        });

        // Set on the dialog itself, so it fires on any dismissal, including a system cancel.
        updateDialog.setOnDismissListener(onDismissListener);
        return updateDialog;
    }

    public final void addUpdateCard(final SotaExternalBean sotaExternalData, final ISotaReminderEvent eventCallBack) {
        // Example: version 2.3.1 sent as a patch fills the tips string with 2.3.1 and the patch
        // size; a full build uses the full size instead.
        final String apkSize = sotaExternalData.isPatch ? sotaExternalData.extraPatchFileSize : sotaExternalData.extraFullFileSize;
        final String contentText = context.getString(R.string.partner_entry_fragment_ota_card_tips, sotaExternalData.extraVersion, apkSize);
        // The literal 6 passed here is the same key used below to register the card's button
        // callback.
        RecommendCardManager.getInstance().addRecommendCard(RecommendCardManager.getInstance().generateCommonRecommendCard(R.drawable.bg_entry_recommend, 7, R.layout.common_recommend_layout, 6,
                R.drawable.ic_common_uploading, R.string.partner_entry_fragment_ota_card_title, context.getString(R.string.partner_entry_fragment_ota_card_sub_title), contentText, R.string.partner_entry_fragment_ota_card_btn_text, null));
        RecommendCardManager.getInstance().registerRecommendCardBtnCallback(6, () -> onCardClicked(eventCallBack));
    }

    /**
     * A press on the card confirms through the event callback, when there is one, before the
     * manager is told about the click.
     */
    public static void onCardClicked(final ISotaReminderEvent eventCallBack) {
        TLog.i(TAG, "[VersionUpdateDialogReminder] onClick: eventCallBack = " + eventCallBack);

        if (null != eventCallBack) {
            eventCallBack.onSotaUpdateConfirm();
        }

        VersionUpdateManagerImpl.getInstance().onVersionUpdateCardClicked();
    }

    /**
     * Raises the per-version cancel count that shouldShowReminder compares against 3.
     */
    public final void recordCancel(@NonNull final String versionName) {
        VersionUpdateManagerImpl.getInstance().incrementAutoReminderCancelTimes(versionName);
    }
}
