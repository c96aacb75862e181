/*
 * Drives a log-management screen: a floating log window switch, export to a USB disk, upload to
 * remote storage, clearing log files, and a link to an app-info page. Clicks go through onClick to
 * a LogOptionPresenter, which does the work and reports back through the LogOptionView callbacks.
 * Those callbacks post to uiHandler so that dialog and view changes run on that handler's thread.
 * Export and upload share one confirm dialog, exportDialog, and one static status field,
 * uploadStatus. Together they decide what the dialog shows and what its button does.
 */
package com.tencent.navibiz.log.option;

import app.debug.dialog.DialogManager.DialogBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.base.dialog.CommonConfirmMsgDialog;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.DialogUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;

import app.util.AppUtils2;

import app.logoption.LogOptionActions;
import app.logoption.LogOptionView;
import app.logoption.LogOptionPresenter;

import app.navi.adapter.NaviInitializer;

import ui.dialog.ConfirmDialog;

/**
 * Log management main page, supports displaying log duration, exporting to USB, uploading to Cos, clearing log
 */
public class LogOptionFragment extends BaseNavibizFragment implements LogOptionView, View.OnClickListener {
    private static final String TAG = "LogOptionFragment";
    /**
     * Minimum gap between accepted clicks, keyed on "LogOptionFragment" in
     * AppUtils2.isIntervalPassed; onClick drops a click when that check fails.
     */
    private static final int ACTION_CLICK_INTERNAL_MS = 1500;

    /**
     * Export and upload states share the single uploadStatus field. The upload states are 6 and
     * above, and onSharedDialogClick relies on that split to route the dialog button.
     */
    private static final int STATUS_NONE = 0;
    private static final int STATUS_EXPORT_PROGRESS = 1;
    private static final int STATUS_CANCELED_EXPORT = 2;
    private static final int STATUS_CANCELED_EXPORT_COMPLETE = 4;
    // 正在上传log
    private static final int STATUS_UPLOADING = 6;
    // 日志上传成功
    private static final int STATUS_UPLOAD_COMPLETED = 7;
    // 主动取消上传日志
    private static final int STATUS_CANCELED_UPLOAD = 8;
    // 上传失败
    private static final int STATUS_UPLOAD_ERROR = 9;
    /**
     * Static, so one value is shared by every instance and outlives any single view. initView
     * resets it to STATUS_NONE each time the view is built.
     */
    public static int uploadStatus;

    /**
     * Every LogOptionView callback posts through this handler. onDestroyView clears its queue so
     * pending updates do not reach views that are gone.
     */
    public UIHandler uiHandler = new UIHandler();

    /**
     * Local copy of the floating window state. It is loaded from presenter.isLogWindowShown() in
     * initView and flipped by the switch and close-dialog flows.
     */
    public boolean isFloatWindowOn;
    /**
     * Created lazily and reused for export progress, upload progress and result messages; only its
     * title and button text change between uses.
     */
    public CommonConfirmMsgDialog exportDialog;
    /**
     * Last status passed to updateExportDialog other than -2. It is handed to onExportDialogClick
     * when the shared button is pressed outside the upload states.
     */
    private int lastExportStatus;
    public ImageView floatWindowSwitch;
    public TextView clearView;
    public TextView baseInfoView;
    public TextView titleView;
    public View titleBackView;
    public TextView floatWindowDescView;
    public TextView exportView;
    public TextView exportDescView;
    public TextView uploadView;
    public View uploadGroupView;

    /**
     * Built in the constructor, so it already exists when onCreate forwards the lifecycle call.
     */
    public LogOptionActions presenter;

    public LogOptionFragment() {
        CardWidthType cardWidthType = CardWidthType.buildFullScreenCard()
                .addAutoGlobalShadow(true).build();
        setCardWidthType(cardWidthType);

        presenter = new LogOptionPresenter(this);
    }

    /**
     * Dismisses first, then advances the status machine in handleCancelStatus, which may cancel an
     * export or an upload.
     */
    private void onStopExportConfirmed(DialogInterface dialog) {
        dialog.dismiss();
        handleCancelStatus();
    }

    private void showExportDesc(String duration, String logSize) {
        // The template always contains the full-width "（", so indexOf below finds it.
        String desc = String.format("开启%s内，日志约%s,（注意：需要先在U盘根目录创建WeCarNaviLog目录）", duration, logSize);
        SpannableString spannableString = new SpannableString(desc);
        // If duration or logSize itself contained "（", the span would start at that earlier
        // position instead.
        int start = desc.indexOf("（");
        int end = desc.length();
        // The single-argument AbsoluteSizeSpan size is in pixels, so the note from "（" to the end
        // renders at 24 px.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24);
        spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        exportDescView.setText(spannableString);
    }

    private void onClearConfirmed(DialogInterface dialog) {
        dialog.dismiss();
        presenter.clearLogFilesAsync();
    }

    /**
     * Turns everything off in one step: local flag and switch image, then clears the files,
     * restores the default log level and hides the floating window.
     */
    private void onClearAndCloseConfirmed(DialogInterface dialog) {
        dialog.dismiss();
        isFloatWindowOn = false;
        updateFloatWindowSwitch(false);
        presenter.clearLogFilesAsync();
        presenter.resetDefaultLogLevel();
        mainView.hideFloatingLogWindow();
    }

    /**
     * Same as the clear-and-close path, except the log files are kept.
     */
    private void onCloseWithoutClearConfirmed(DialogInterface dialog) {
        dialog.dismiss();
        isFloatWindowOn = false;
        updateFloatWindowSwitch(false);
        presenter.resetDefaultLogLevel();
        mainView.hideFloatingLogWindow();
    }

    private void showDialogOnUi(String title, String okText) {
        showDialog(title, okText);
    }

    /**
     * This receives the latest export status. USB export is cancelled only when that value is 0.
     */
    private void onExportDialogClick(int sCurrentStatus, DialogInterface dialog) {
        // The dialog closes for every status; only status 0 also cancels the USB export.
        dialog.dismiss();
        if (sCurrentStatus == 0) {
            presenter.cancelUsbExport();
        }
    }

    private void onSharedDialogClick(DialogInterface dialog) {
        // Example: while uploading (6), the press goes to handleCancelStatus, which calls
        // cancelUpload and sets 8. With uploadStatus at 0, it goes to the export path with
        // lastExportStatus instead.
        if (uploadStatus >= STATUS_UPLOADING) {
            onStopExportConfirmed(dialog);
        } else {
            onExportDialogClick(lastExportStatus, dialog);
        }
    }

    private void updateExportDialog(int sCurrentStatus, String dialogMsg) {
        // Status -2 only closes the dialog and leaves lastExportStatus unchanged.
        if (sCurrentStatus == -2) {
            DialogUtils.dismissSafely(exportDialog);
        } else {
            lastExportStatus = sCurrentStatus;
            // Statuses -1 and 1 get "知道了"; anything else gets "取消". For example, status 0 shows
            // "取消", and pressing it calls cancelUsbExport through onSharedDialogClick.
            String okText = (sCurrentStatus == -1
                    || sCurrentStatus == 1) ? "知道了" : "取消";
            // A dialog built here routes its button to onSharedDialogClick. One built by
            // createExportDialog routes to onStopExportConfirmed. Whichever path creates
            // exportDialog first fixes the handler for its lifetime.
            if (exportDialog == null) {
                exportDialog = new DialogBuilder(getContext())
                        .setTitle("导出中")
                        .setLeftText("取消")
                        .setStyle(BaseDialog.DialogStyle.BLUE)
                        .setLeftListener(dialog -> onSharedDialogClick(dialog))
                        .buildConfirmDialog();
                exportDialog.setCancelable(false);
                exportDialog.setCanceledOnTouchOutside(false);
                DialogUtils.showSafely(exportDialog);
            }
            // Called on every update, so a dialog dismissed earlier is shown again with the new
            // text.
            DialogUtils.showSafely(exportDialog);
            exportDialog.updateTitle(dialogMsg);
            exportDialog.updateOkText(okText);
        }
    }

    private void showToastOnUi(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    private void showUploadComplete() {
        // Only an active upload becomes completed. A success reported after the user cancelled (8)
        // is ignored.
        if (uploadStatus == STATUS_UPLOADING) {
            uploadStatus = STATUS_UPLOAD_COMPLETED;
            showDialog("日志上传完成", "确认");
        }
    }

    private void showUploadErrorOnUi(Throwable error) {
        // After a user cancel, a late error just closes the dialog. During an upload it shows the
        // error message as a toast plus a failure dialog. Any other status is ignored.
        if (uploadStatus == STATUS_CANCELED_UPLOAD) {
            DialogUtils.dismissSafely(exportDialog);
        } else if (uploadStatus == STATUS_UPLOADING) {
            uploadStatus = STATUS_UPLOAD_ERROR;
            showToast(error.getMessage());
            showDialog("日志上传失败", "知道了");
        }
    }

    private void showUploadProgressOnUi(String dialogMsg) {
        // Progress arriving after a cancel closes the dialog instead of reopening it. Any other
        // status, including completed or error, becomes STATUS_UPLOADING.
        if (uploadStatus == STATUS_CANCELED_UPLOAD) {
            DialogUtils.dismissSafely(exportDialog);
        } else {
            uploadStatus = STATUS_UPLOADING;
            showDialog(dialogMsg, "取消");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showToast(String msg) {
        // Posting lets the presenter call this from any thread.
        uiHandler.post(() -> showToastOnUi(msg));
    }

    @Override
    public void showToast3(String toastMsg) {
        showToast(toastMsg);
    }

    public final void startUpload() {
        // Without a network, nothing starts and only the "no connection" dialog is posted.
        if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            // A repeat click during an upload does not start a second one, but it still re-shows
            // the progress dialog below.
            if (uploadStatus != STATUS_UPLOADING) {
                if (uploadStatus == STATUS_CANCELED_UPLOAD) {
                    // Cleared before starting so the posted progress update sets UPLOADING instead
                    // of dismissing the dialog as a cancelled upload.
                    uploadStatus = STATUS_NONE;
                }
                presenter.uploadLogToCos();
            }
            showUploadProgress("日志压缩中...");
        } else {
            showDialogAsync("无网络连接,请检查后重试", "知道了");
        }
    }

    public final void createExportDialog() {
        // No-op when the dialog exists. Otherwise it is shown non-cancelable, so only its button
        // closes it.
        if (exportDialog == null) {
            exportDialog = new DialogBuilder(getContext())
                    .setTitle("导出中")
                    .setLeftText("取消")
                    .setStyle(BaseDialog.DialogStyle.BLUE)
                    .setLeftListener(dialog -> onStopExportConfirmed(dialog))
                    .buildConfirmDialog();
            exportDialog.setCancelable(false);
            exportDialog.setCanceledOnTouchOutside(false);
            DialogUtils.showSafely(exportDialog);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void back() {
        mainView.popBackView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLogStats(String logDuration, String logSize) {
        uiHandler.post(() -> showExportDesc(logDuration, logSize));
    }

    public final void onFloatWindowSwitchChanged() {
        // Without overlay permission, the state is not toggled; the system permission screen opens
        // instead.
        if (!Settings.canDrawOverlays(getContext())) {
            requestOverlayPermission();
        } else {
            TLog.d(TAG, "onCheckedChanged isChecked=" + isFloatWindowOn);
            // Turning off asks first through a dialog; turning on happens at once and enables
            // debug logging.
            if (isFloatWindowOn) {
                showCloseFloatWindowDialog();
            } else {
                isFloatWindowOn = true;
                updateFloatWindowSwitch(true);
                presenter.enableDebugLogging();
                mainView.showFloatingLogWindow();
            }
        }
    }

    public final void requestOverlayPermission() {
        // Any exception from launching the settings screen is logged and reported with a toast.
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            startActivityForResult(intent, 1);
            TLog.d(TAG, "requestOverLayPermission");
        } catch (Exception e) {
            TLog.d(TAG, "requestOverLayPermission : " + e.getMessage());
            ToastUtil.show(getContext(), "无悬浮窗权限");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_option;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showUploadError(Throwable error) {
        // Status is logged before posting, so it shows the value at callback time, not at handling
        // time.
        TLog.d(TAG, "showUploadError,sCurrentStatus=" + uploadStatus);
        uiHandler.post(() -> showUploadErrorOnUi(error));
    }

    public final void handleCancelStatus() {
        // Example: cancel during an upload calls cancelUpload and sets 8. Later progress or error
        // callbacks then only dismiss the dialog. Statuses without a case, such as 0 or 8, stay
        // unchanged.
        switch (uploadStatus) {
            case STATUS_EXPORT_PROGRESS:
                presenter.cancelUsbExport();
                uploadStatus = STATUS_CANCELED_EXPORT_COMPLETE;
                break;
            case STATUS_CANCELED_EXPORT:
                uploadStatus = STATUS_NONE;
                break;
            case STATUS_UPLOADING:
                presenter.cancelUpload();
                uploadStatus = STATUS_CANCELED_UPLOAD;
                break;
            case STATUS_UPLOAD_COMPLETED:
            case STATUS_UPLOAD_ERROR:
                uploadStatus = STATUS_NONE;
                break;
            default:
                break;
        }
    }

    public final void openAppInfo() {
        mainView.openFragment("LogAppInfoFragment", null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initView(View view) {
        // Views are looked up on mRootView, not on the view parameter.
        titleBackView = mRootView.findViewById(R.id.iv_title_back);
        titleView = mRootView.findViewById(R.id.tv_title);
        baseInfoView = mRootView.findViewById(R.id.tv_base_info);
        floatWindowSwitch = mRootView.findViewById(R.id.iv_switch_float_win);
        floatWindowDescView = mRootView.findViewById(R.id.tv_log_float_win_desc);
        exportView = mRootView.findViewById(R.id.tv_log_export);
        exportDescView = mRootView.findViewById(R.id.tv_log_export_desc);
        uploadView = mRootView.findViewById(R.id.tv_log_upload);
        clearView = mRootView.findViewById(R.id.tv_log_clear);
        uploadGroupView = mRootView.findViewById(R.id.group_upload_fun);

        // Shows the root log directory from NaviInitializer; this view is not kept in a field.
        TextView showCacheDir = mRootView.findViewById(R.id.tv_log_path_desc);
        showCacheDir.setText("日志目录:" + NaviInitializer.getRootLogPath());

        titleBackView.setOnClickListener(this);
        baseInfoView.setOnClickListener(this);
        exportView.setOnClickListener(this);
        uploadView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        floatWindowSwitch.setOnClickListener(this);

        titleView.setText(R.string.log_option);
        // The switch starts from the presenter's view of the window, not from any saved local
        // state.
        isFloatWindowOn = presenter.isLogWindowShown();
        updateFloatWindowSwitch(isFloatWindowOn);
        boolean supportUpload = presenter.isCosUploadSupported();
        // The upload row is removed entirely with GONE when remote upload is not supported.
        uploadGroupView.setVisibility(supportUpload ? View.VISIBLE : View.GONE);
        uploadStatus = STATUS_NONE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    public final void showClearConfirmDialog() {
        // Only the left button clears, and clearing runs asynchronously in the presenter; the
        // right button just dismisses.
        ConfirmDialog dialog = new DialogBuilder(this.getContext())
                .setTitle("清空本地所有日志且不可恢复，确认清空？")
                .setLeftText("确定")
                .setRightText("取消")
                .setLeftListener(this::onClearConfirmed)
                .setRightListener(DialogInterface::dismiss)
                .buildMessageDialog();
        DialogUtils.showSafely(dialog);
    }

    public final void showCloseFloatWindowDialog() {
        // Uses the root view's context, so initView must have run.
        ConfirmDialog dialog = new DialogBuilder(this.mRootView.getContext())
                .setTitle("关闭日志建议清空历史日志，是否清空？")
                .setLeftText("清空并关闭")
                .setRightText("仅关闭")
                .setLeftListener(this::onClearAndCloseConfirmed)
                .setRightListener(this::onCloseWithoutClearConfirmed)
                .buildMessageDialog();
        // The button style and non-cancelable flags are applied after showing, once the buttons
        // exist. The user must pick one of the two buttons.
        dialog.showSafely();
        dialog.applyAccentButtonStyle();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @UiThread
    public final void showDialog(String title, String okText) {
        // Creates the dialog through createExportDialog when missing, then sets the title and
        // button text on every call.
        TLog.d(TAG, "showDialog,sCurrentStatus=" + uploadStatus);
        if (exportDialog == null) {
            createExportDialog();
        }
        DialogUtils.showSafely(exportDialog);
        exportDialog.updateTitle(title);
        exportDialog.updateOkText(okText);
    }

    /**
     * 在非ui线程弹出对话框
     */
    public void showDialogAsync(String title, String okText) {
        // Safe to call off the UI thread, since it only posts.
        uiHandler.post(() -> showDialogOnUi(title, okText));
    }

    public final void updateFloatWindowSwitch(boolean isOn) {
        // Strings come from the application context. floatWindowSwitch and floatWindowDescView
        // must already be bound by initView.
        Context context = AppUtils2.getAppContext();
        String desc = isOn ? context.getString(R.string.log_switch_open_tips)
                : context.getString(R.string.log_switch_close_tips);
        floatWindowSwitch.setImageResource(isOn ? R.drawable.ic_switch_open : R.drawable.ic_switch_close);
        floatWindowDescView.setText(desc);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View target) {
        // Throttles every button on the page together, not each button separately.
        if (!AppUtils2.isIntervalPassed("LogOptionFragment", ACTION_CLICK_INTERNAL_MS)) {
            TLog.d(TAG, "click too fast");
            return;
        }
        if (target.getId() == R.id.iv_title_back) {
            back();
        } else if (target.getId() == R.id.tv_base_info) {
            openAppInfo();
        } else if (target.getId() == R.id.tv_log_export) {
            // Export progress comes back through showExportProgress.
            presenter.exportLogToUsbDisk();
        } else if (target.getId() == R.id.tv_log_upload) {
            startUpload();
        } else if (target.getId() == R.id.tv_log_clear) {
            showClearConfirmDialog();
        } else if (target.getId() == R.id.iv_switch_float_win) {
            onFloatWindowSwitchChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onCreate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any posted updates that have not run yet; the presenter is released later, in
        // onDestroy.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume; the result arrives through showLogStats.
        presenter.refreshLogDurationAsync();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showUploadSuccess() {
        TLog.d(TAG, "showUploadComplete,sCurrentStatus=" + uploadStatus);
        // Posts, then showUploadComplete acts only if the status is still uploading.
        uiHandler.post(this::showUploadComplete);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showExportProgress(int sCurrentStatus, String dialogMsg) {
        // The status and message are captured now and applied on the handler's thread by
        // updateExportDialog.
        uiHandler.post(() -> updateExportDialog(sCurrentStatus, dialogMsg));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showUploadProgress(String dialogMsg) {
        // The status logged here can differ from the one seen when the posted update runs.
        TLog.d(TAG, "showUploadProgress,sCurrentStatus=" + uploadStatus);
        uiHandler.post(() -> showUploadProgressOnUi(dialogMsg));
    }
}
