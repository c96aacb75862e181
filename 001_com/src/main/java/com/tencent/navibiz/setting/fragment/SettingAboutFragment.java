/*
 * Shows the settings About page: app logo, an update row, the approval number, policy links and a
 * log-upload entry, all handled by one click listener. When the update feature is enabled, the
 * fragment registers VersionUpdateCallback with the version update manager. The callback maps the
 * manager's integer state onto one show* method that sets the tips text, progress bar and download
 * row, and onDestroyView unregisters it. Log upload runs through an UploadPresenter whose
 * UploadStatus is the shared state: a click starts it, presenter callbacks post onto uiHandler,
 * and each UI-side handler checks that status before touching the export dialog. Ten logo taps
 * inside a five-second window notify a DebugTabListener.
 */
package com.tencent.navibiz.setting.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.diagnosis.DiagnosisManager;

import app.device3.ScreenAdapter2;

import app.util.AppUtils2;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.policy.PolicyLinkFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.UploadStatus;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.base.dialog.CommonConfirmMsgDialog;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.partner.bean.VersionUpdateInfo;
import com.tencent.navicommon.service.partner.versionupdate.VersionUpdateStateAndProgressCallback;
import com.tencent.navicommon.utils.DialogUtils;
import com.tencent.navicommon.utils.RedDotManager;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.QueryApprovalNumCallback;
import com.tencent.taes.util.AndroidUtils;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.cloudcontrol.CloudConfigType;

import java.util.List;

import app.skin3.ResourceUtils2;

import settings2.AboutUploadPresenter;
import settings2.UploadPresenter;
import settings2.AboutView;

/**
 * 关于页
 */
public class SettingAboutFragment extends BaseSettingFragment implements AboutView, View.OnClickListener {

    /**
     * Serves as the fragment tag and as the key passed to the shared click-interval check in
     * onClick.
     */
    private static final String TAG = "SettingAboutFragment";

    /**
     * 进入Debug页的点击次数
     */
    private static final int SHOW_DEBUG_TAB_CLICK_COUNT = 10;

    /**
     * 点击间隔时间
     */
    private static final int TIME_BUTTON_CLICK = 1000;

    /**
     * logo按钮点击，需要5秒钟内有效
     */
    private static final long LOGO_BUTTON_ACTION_TIME = 5000L;

    /**
     * debug页回调接口
     */
    public DebugTabListener debugTabListener;
    /**
     * View references bound in initView. They are null until onViewCreated runs, so no show*
     * method may run before that.
     */
    public ImageView appLogoView;
    public View checkUpgradeView;
    public TextView updateTipsView;
    public ProgressBar downloadProgressBar;
    public ViewGroup downloadLayout;
    public TextView downloadTipsView;
    public ImageView downloadIconView;
    public ImageView playIconView;
    public TextView approvalNumberView;
    public View redDotView;
    public ConstraintLayout feedbackLayout;
    public ConstraintLayout privacyPolicyLayout;
    public ConstraintLayout userInfoLayout;
    public ConstraintLayout sdkInfoLayout;
    public ConstraintLayout logUploadLayout;
    public ConstraintLayout appRecordNumberLayout;
    /**
     * Export dialog, built lazily by showExportDialog and reused afterwards. Later code only
     * dismisses it and never sets it back to null.
     */
    public CommonConfirmMsgDialog uploadDialog;
    /**
     * Logo taps counted in the current five-second window. showDebugTabIfClicked resets it to zero
     * when the window ends.
     */
    public int logoClickCount = 0;
    /**
     * True while a reset runnable is pending, so only the first tap of a window schedules one.
     */
    public boolean logoClickPending = false;
    /**
     * Read from the sotaUpdateEnable argument. It gates the update row, the progress callback
     * registration and the red-dot listener.
     */
    public boolean sotaEnabled = false;
    /**
     * Set in initView when the screen is wider than 800 dp. Narrower screens get their version
     * texts styled through styleTextView.
     */
    public boolean largeScreen = false;
    /**
     * Set only when the user starts a check in onCheckUpgradeClicked. State 3 toasts and shows the
     * current version only while this is true, then clears it, so a state 3 that no tap caused
     * changes nothing.
     */
    public boolean upgradeChecking = false;
    public VersionUpdateCallback progressCallback = new VersionUpdateCallback();
    /**
     * Main-thread handler that carries presenter callbacks, the no-network dialog and the logo
     * reset timer.
     */
    public UIHandler uiHandler = new UIHandler();
    public Runnable clickResetRunnable = this::showDebugTabIfClicked;
    /**
     * Created in the constructor and set to null in onDestroy. Every upload path returns early
     * once it is null.
     */
    public UploadPresenter presenter;
    /**
     * 版本红点刷新回调
     */
    public RedDotManager.IRedDotListener redDotListener = new RedDotManager.IRedDotListener() {
        @Override
        public void notifyVersionRedDotRefresh(boolean updateAvailable) {
            setRedDotVisible(updateAvailable);
        }
    };

    public SettingAboutFragment() {
        // The presenter gets this fragment as its AboutView, so its upload results arrive in
        // showUploadSuccess, showError and showUploadProgress.
        presenter = new AboutUploadPresenter(this);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_about;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to false, so a fragment opened without arguments hides the update row.
            sotaEnabled = bundle.getBoolean("sotaUpdateEnable", false);
        }
        // Runs after super so the root view exists when the views are bound.
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the export dialog, which belongs to the view being torn down. If an upload is
        // still in progress, it also cancels the upload.
        cancelUpload();
        if (sotaEnabled) {
            TLog.e(TAG, "onDestroyView");
            // Unregisters only when sotaEnabled, matching the registration done in initView.
            ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().removeVersionUpdateDownloadProgressCallback(progressCallback);
        }
        // Runs whether or not initView added this listener.
        RedDotManager.getInstance().removeRedDotListener(redDotListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Presenter teardown happens here, after onDestroyView has already cancelled any
            // running upload. Nulling the field makes later posted callbacks return early.
            presenter.onDestroy();
            presenter = null;
        }
    }

    public void setShowDebugTabOnClickListener(DebugTabListener listener) {
        debugTabListener = listener;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Logo taps are handled before the interval check, so quick consecutive taps all reach the
        // counter. Each tap only increments and makes sure a window timer is running.
        if (viewId == R.id.iv_app_logo_image) {
            logoClickCount++;
            scheduleLogoClickReset();
            return;
        }

        // Every other row shares one throttle keyed by TAG with a 1000 ms interval, and a click
        // that fails it is dropped.
        if (!AppUtils2.isIntervalPassed(TAG, TIME_BUTTON_CLICK)) {
            return;
        }
        if (viewId == R.id.viewgroup_check_upgrade) {
            TLog.d(TAG, "click check_upgrade button");
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CHECK_UPDATE);
            onCheckUpgradeClicked();
        } else if (viewId == R.id.cl_feedback) {
            TLog.d(TAG, "click service_link button");
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SERVICE_PROTOCOL);
            // Each document row opens the same PolicyLinkFragment and differs only in the argument
            // bundle that PolicyLinkFragment builds for it.
            activityHost.openFragment("PolicyLinkFragment", PolicyLinkFragment.getServiceTermsBundle());
        } else if (viewId == R.id.privacy_policy_link_rl) {
            TLog.d(TAG, "click policy_link button");
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.LOGIN_PROTOCOL_DETAIL);
            activityHost.openFragment("PolicyLinkFragment", PolicyLinkFragment.getPrivacyBundle());
        } else if (viewId == R.id.user_info_link_rl) {
            TLog.d(TAG, "click tv_user_info_link button");
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.USER_INFO_LIST_DETAIL);
            activityHost.openFragment("PolicyLinkFragment", PolicyLinkFragment.getPersonalInfoBundle());
        } else if (viewId == R.id.sdk_info_link_rl) {
            TLog.d(TAG, "click tv_sdk_info_link button");
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.THIRD_PARTY_SDK_INFO);
            activityHost.openFragment("PolicyLinkFragment", PolicyLinkFragment.getThirdPartySdkBundle());
        } else if (viewId == R.id.log_upload_rl) {
            // onLogUploadClicked does the network and status checks for this row.
            onLogUploadClicked();
        } else if (viewId == R.id.app_record_number_cl) {
            TLog.d(TAG, "click app_record_number_tv button");
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.MAP_REVIEW_INSPECTION);
            activityHost.openFragment("PolicyLinkFragment", PolicyLinkFragment.getBeianBundle());
        }
    }

    @Override
    public void showUploadSuccess() {
        // Each presenter callback posts its work to uiHandler so the dialog changes run on the
        // main thread. Once onDestroy has run, callbacks are dropped here.
        if (presenter == null) {
            TLog.e(TAG, "mPresenter is null");
            return;
        }
        uiHandler.post(this::showUploadComplete);
    }

    @Override
    public void showError(Throwable e) {
        if (presenter == null) {
            TLog.e(TAG, "mPresenter is null");
            return;
        }
        uiHandler.post(() -> showUploadError(e));
    }

    @Override
    public void showUploadProgress(String msg) {
        if (presenter == null) {
            TLog.e(TAG, "mPresenter is null");
            return;
        }
        uiHandler.post(() -> showUploadProgress3(msg));
    }

    private void setApprovalNumberText(String approvalNumber) {
        approvalNumberView.setText(approvalNumber);
    }

    public void showMessage(String text) {
        ToastUtil.show(getContext(), text);
    }

    public final void initView(final View mRootView) {
        appLogoView = mRootView.findViewById(R.id.iv_app_logo_image);
        checkUpgradeView = mRootView.findViewById(R.id.viewgroup_check_upgrade);
        updateTipsView = mRootView.findViewById(R.id.txtv_update_tips);
        downloadProgressBar = mRootView.findViewById(R.id.progressbar_download);
        downloadLayout = mRootView.findViewById(R.id.viewgroup_download);
        downloadTipsView = mRootView.findViewById(R.id.txtv_download_tips);
        downloadIconView = mRootView.findViewById(R.id.imgv_download_icon);
        playIconView = mRootView.findViewById(R.id.imgv_play_icon);
        redDotView = mRootView.findViewById(R.id.iv_red_dot);
        feedbackLayout = mRootView.findViewById(R.id.cl_feedback);
        privacyPolicyLayout = mRootView.findViewById(R.id.privacy_policy_link_rl);
        userInfoLayout = mRootView.findViewById(R.id.user_info_link_rl);
        sdkInfoLayout = mRootView.findViewById(R.id.sdk_info_link_rl);
        logUploadLayout = mRootView.findViewById(R.id.log_upload_rl);
        appRecordNumberLayout = mRootView.findViewById(R.id.app_record_number_cl);
        approvalNumberView = mRootView.findViewById(R.id.approval_number_tv);
        // With network, the cloud config is queried and its result cached. Without network, the
        // last cached value is shown if there is one; otherwise the view keeps its layout text.
        boolean hasNetwork = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        if (hasNetwork) {
            queryApprovalNumber();
        } else {
            String approvalNumber = (String) SettingManager.getSettingValue("Map_Approval_Number_Information_tencent", "");
            if (!TextUtils.isEmpty(approvalNumber)) {
                ThreadUtils.runOnUiThread(() -> setApprovalNumberText(approvalNumber));
            }
        }

        appLogoView.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        checkUpgradeView.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        sdkInfoLayout.setOnClickListener(this);
        logUploadLayout.setOnClickListener(this);
        appRecordNumberLayout.setOnClickListener(this);

        // Example: 960 dp sets largeScreen, while exactly 800 dp does not.
        int screenWidthDP = ScreenAdapter2.getScreenWidthDp();
        TLog.e(TAG, " screenWidthDP : " + screenWidthDP);
        if (screenWidthDP > 800) {
            largeScreen = true;
        }
        TLog.e(TAG, "initView mSotaEnable=" + sotaEnabled);
        if (sotaEnabled) {
            // The callback is registered first and then fed the current state once, so the row is
            // right before any change event arrives.
            ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().setVersionUpdateDownloadProgressCallback(progressCallback);
            int currentState = ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().getCurrentVersionUpdateState();
            boolean isShownDL = isSotaDownloadReminderShown2();
            TLog.e(TAG, "about page : currentState=" + currentState + ", isSotaDownloadReminderShown=" + isShownDL);
            //检查中、已是最新版本，以及未展示过下载提醒的新版本状态，都先转成空闲态。
            if (currentState == 3 || currentState == 1) {
                currentState = 0;
            } else if (currentState == 2 && !isShownDL) {
                currentState = 0;
            }
            progressCallback.onVersionUpdateStateChanged(currentState);
            RedDotManager.getInstance().addRedDotListener(redDotListener);
            // Seeds the dot from the manager's current value. Later changes come through
            // redDotListener.
            setRedDotVisible(RedDotManager.getInstance().isVersionRedDotShow());
        } else {
            TLog.e(TAG, "sota disable");
            // Without the feature the whole update row is hidden, so onCheckUpgradeClicked cannot
            // be reached from the UI.
            checkUpgradeView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the manager's reminder-shown flag only when update info exists with a non-empty
     * extra version, and false otherwise. A false result keeps states 1 and 2 on the idle row,
     * both in initView and in the callback.
     */
    public final boolean isSotaDownloadReminderShown2() {
        VersionUpdateInfo versionUpdateInfo = ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().getVersionUpdateInfo();
        boolean isShown;
        if (versionUpdateInfo == null || TextUtils.isEmpty(versionUpdateInfo.getExtraVersion())) {
            TLog.e(TAG, "isSotaDownloadReminderShown  versionUpdateInfo is null or version is empty");
            //isSotaDownloadReminderShown默认值false
            return false;
        } else {
            String newVersionName = versionUpdateInfo.getExtraVersion();
            isShown = ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().isSotaDownloadReminderShown();
            TLog.e(TAG, "isSotaDownloadReminderShown newVersionName=" + newVersionName + ", isShown=" + isShown);
        }
        return isShown;
    }

    public final void queryApprovalNumber() {
        // The result can arrive after the fragment is detached, so both helpers check isAdded and
        // getActivity before writing to the view or the cache.
        TSDM.getInstance().getInfraManager().getCloudControl().queryCloudConfig(CloudConfigType.MAP_APPROVAL, new QueryApprovalNumCallback() {
            private void applyApprovalNumber(String approvalNumber) {
                if (isAdded() && getActivity() != null) {
                    approvalNumberView.setText(approvalNumber);
                }
            }

            private void saveAndApplyApprovalNumber(String approvalNumber) {
                if (isAdded() && getActivity() != null) {
                    SettingManager.putSettingValue("Map_Approval_Number_Information_tencent", approvalNumber);
                    approvalNumberView.setText(approvalNumber);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                TLog.e(TAG, "queryCloudConfig onError : code : " + errorCode + ", msg :" + errorMessage);
                // Falls back to the cached value. An empty cache leaves the text untouched.
                String approvalNumber = (String) SettingManager.getSettingValue("Map_Approval_Number_Information_tencent", "");
                if (!TextUtils.isEmpty(approvalNumber)) {
                    ThreadUtils.runOnUiThread(() -> applyApprovalNumber(approvalNumber));
                }
            }

            @Override
            public void onQueryApprovalNum(List<ApprovalNumInfo> approvalNumInfos) {
                // Only the first entry's number is used. Null or empty lists and empty numbers are
                // ignored, so such a reply never overwrites the cache.
                if (approvalNumInfos != null && approvalNumInfos.size() > 0) {
                    ApprovalNumInfo approvalNumInfo = approvalNumInfos.get(0);
                    String approvalNumber = approvalNumInfo.mapApprovalNumber;
                    if (!TextUtils.isEmpty(approvalNumber)) {
                        ThreadUtils.runOnUiThread(() -> saveAndApplyApprovalNumber(approvalNumber));
                    }
                }
            }
        });
    }

    /**
     * Reads the manager's state at click time instead of trusting what the row currently shows,
     * and picks the action from that state.
     */
    public final void onCheckUpgradeClicked() {
        int currentState = ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().getCurrentVersionUpdateState();
        TLog.e(TAG, "onCheckUpgradeClicked: currentState=" + currentState);
        switch (currentState) {
            case -1:
            case 3:
            case 10:
                // State -1 shares the case label but only shows the network prompt. States 3 and
                // 10 start a check and disable the row until a later show* call enables it again.
                if (currentState == -1) {
                    ToastUtil.show(getContext(), R.string.Prompt_The_network_is_abnormal_Please_check_the_network);
                    return;
                }
                upgradeChecking = true;
                checkUpgradeView.setEnabled(false);
                ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().checkUpdateSkipSafeChecker();
                break;
            case 4://下载中，点击此处暂停下载
                ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().stopDownload();
                break;
            case 5:
            case 9:
            case 11:
            case 12:
            case 14:
                // All five of these states reopen the install reminder.
                ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().showInstallReminderSkipSafeChecker();
                break;
            case 6://暂停下载态，点击此处恢复下载
                // Resuming needs a network connection; otherwise only the network prompt is shown.
                if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                    ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().startDownload();
                } else {
                    ToastUtil.show(getContext(), R.string.Prompt_The_network_is_abnormal_Please_check_the_network);
                }
                break;
            //初始化中，提示等待
            case 0:
                showToast(getString(R.string.Prompt_Initializing_please_wait));
                break;
            case 2:
                //展示下载提醒，并显示可升级的版本
                ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().showDownloadReminderSkipSafeChecker();
                VersionUpdateInfo versionUpdateInfo = ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().getVersionUpdateInfo();
                // Info may be null, in which case showUpgradableVersion shows the short text
                // without a version.
                String newVersionName = versionUpdateInfo!=null ? versionUpdateInfo.getExtraVersion() : null;
                showUpgradableVersion(newVersionName);
                break;
            // States not listed, such as 1 and 7, make a click do nothing.
            default:
                break;
        }
    }

    public final void showExportDialog() {
        // Builds the dialog once. Back presses and outside touches are disabled, so its left
        // button is the only way to cancel.
        if (uploadDialog == null) {
            uploadDialog = dialogManager.newBuilder(getContext())
                    .setTitle("导出中")
                    .setLeftText("取消")
                    .setStyle(BaseDialog.DialogStyle.BLUE)
                    .setLeftListener(dialogInterface -> onExportDialogCancel(dialogInterface))
                    .buildConfirmDialog();
            uploadDialog.setCancelable(false);
            uploadDialog.setCanceledOnTouchOutside(false);
            DialogUtils.showSafely(uploadDialog);
        }
    }

    @UiThread
    public final void dismissUploadDialog() {
        DialogUtils.dismissSafely(uploadDialog);
    }

    @UiThread
    public final void showUploadDialog(String msg, String btn) {
        // Nothing is shown once onDestroy has set the presenter to null.
        if (presenter == null) {
            TLog.e(TAG, "mPresenter is null");
            return;
        }
        presenter.getUploadStatus();
        TLog.d(TAG, "showDialog,sCurrentStatus=" + (presenter != null ? presenter.getUploadStatus().ordinal() : null));
        // If the dialog does not exist yet, it is built and shown first. Title and button text are
        // then set on that same instance.
        if (uploadDialog == null) {
            showExportDialog();
        }
        DialogUtils.showSafely(uploadDialog);
        uploadDialog.updateTitle(msg);
        uploadDialog.updateOkText(btn);
    }

    public void showNoNetworkDialog(String msg, String btn) {
        // Reuses the export dialog for the no-network message, posted so it runs on the UI thread.
        uiHandler.post(() -> showUploadDialogOnUi(msg, btn));
    }

    private void showUploadDialogOnUi(String msg, String btn) {
        showUploadDialog(msg, btn);
    }

    private void showUploadComplete() {
        if (presenter == null) {
            return;
        }
        // Completion counts only while the status is PROGRESS, so a result that arrives after
        // cancel or error is ignored.
        UploadStatus currentStatus = presenter.getUploadStatus();
        TLog.d(TAG, "showUploadComplete,sCurrentStatus=" + currentStatus);
        if (currentStatus == UploadStatus.STATUS_UPLOAD_PROGRESS) {
            presenter.setUploadStatus(UploadStatus.STATUS_UPLOAD_FINISH);
            dismissUploadDialog();
            showMessage("上传完成");
        }
    }

    private void showUploadError(Throwable err) {
        if (presenter == null) {
            return;
        }
        UploadStatus currentStatus = presenter.getUploadStatus();
        TLog.d(TAG, "showUploadError,sCurrentStatus=" + currentStatus);
        // After a user cancel the error is expected, so it only closes the dialog and skips the
        // failure toast. Any status other than CANCEL or PROGRESS is ignored.
        if (currentStatus == UploadStatus.STATUS_UPLOAD_CANCEL) {
            DialogUtils.dismissSafely(uploadDialog);
        } else if (currentStatus == UploadStatus.STATUS_UPLOAD_PROGRESS) {
            presenter.setUploadStatus(UploadStatus.STATUS_UPLOAD_ERROR);
            TLog.e(TAG, "showUploadError: " + err.getMessage());
            showMessage("上传失败");
            dismissUploadDialog();
        }
    }

    private void showUploadProgress3(String msg) {
        if (presenter == null) {
            return;
        }
        UploadStatus currentStatus = presenter.getUploadStatus();
        TLog.d(TAG, "showUploadProgress,sCurrentStatus=" + currentStatus);
        // A progress update after a cancel closes the dialog instead of reopening it. Any other
        // status is moved to PROGRESS, which is what later lets completion and errors be reported.
        if (currentStatus == UploadStatus.STATUS_UPLOAD_CANCEL) {
            DialogUtils.dismissSafely(uploadDialog);
        } else {
            presenter.setUploadStatus(UploadStatus.STATUS_UPLOAD_PROGRESS);
            showUploadDialog(msg, "取消");
        }
    }

    public final void scheduleLogoClickReset() {
        // 使用计时器的方案：第一次点击时开始计时，计时结束后判断计数，满足时显示调试页面功能，然后清空计数
        if (!logoClickPending) {
            // Example: taps at 0 s and 1 s schedule one reset at 5 s. A tap at 6 s starts a new
            // window with a count of 1.
            logoClickPending = true;
            uiHandler.removeCallbacks(clickResetRunnable);
            uiHandler.postDelayed(clickResetRunnable, LOGO_BUTTON_ACTION_TIME);
        }
    }

    private void showDebugTabIfClicked() {
        logoClickPending = false;
        // Example: ten or more taps in the window fire the listener, while nine do nothing. The
        // count is cleared either way.
        if (logoClickCount >= SHOW_DEBUG_TAB_CLICK_COUNT) {
            TLog.d(TAG, "click logo button show Debug Tab on MainSetting");
            // Without a listener, nothing is shown even when the count is reached.
            if (debugTabListener != null) {
                debugTabListener.onShowDebugTab();
                ToastUtil.show(getContext(), "debug已打开");
            }
        }

        logoClickCount = 0;
    }

    public final void onLogUploadClicked() {
        if (presenter == null) {
            TLog.e(TAG, "mPresenter is null");
            return;
        }

        // The network check comes first, so no status changes while offline.
        boolean hasNetwork = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        if (!hasNetwork) {
            showNoNetworkDialog("无网络连接,请检查后重试", "知道了");
            return;
        }

        UploadStatus currentStatus = presenter.getUploadStatus();
        // A click during an upload does not restart it; it only reopens the progress dialog. A
        // CANCEL status is reset to DEFAULT before the start, and DEFAULT, FINISH or ERROR start
        // directly.
        if (currentStatus != UploadStatus.STATUS_UPLOAD_PROGRESS) {
            if (currentStatus == UploadStatus.STATUS_UPLOAD_CANCEL) {
                presenter.setUploadStatus(UploadStatus.STATUS_DEFAULT);
            }
            presenter.startUpload();
        }

        // Goes through the posted path, so the status becomes PROGRESS on the next UI pass rather
        // than here.
        showUploadProgress("日志压缩中...");
    }

    public final void cancelUpload() {
        if (uploadDialog != null) {
            DialogUtils.dismissSafely(uploadDialog);
        }
        if (presenter != null) {
            UploadStatus currentStatus = presenter.getUploadStatus();
            TLog.d(TAG, "showUploadComplete,sCurrentStatus=" + currentStatus);
            // The dialog is dismissed in every case. Only an upload still in progress is marked
            // CANCEL, cancelled and reported by toast.
            if (currentStatus == UploadStatus.STATUS_UPLOAD_PROGRESS) {
                presenter.setUploadStatus(UploadStatus.STATUS_UPLOAD_CANCEL);
                presenter.cancelUpload();
                showMessage("已取消上传，请重新尝试");
            }
        }
    }

    private void onExportDialogCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // Dismisses first and then updates the status, so later posted callbacks see CANCEL and
        // only close the dialog.
        cancelUploadStatus();
    }

    public final void cancelUploadStatus() {
        if (presenter == null) {
            TLog.e(TAG, "mPresenter is null");
            return;
        }

        final UploadStatus currentStatus = presenter.getUploadStatus();
        UploadStatus updateToStatus = UploadStatus.STATUS_DEFAULT;
        // From PROGRESS the presenter is cancelled and the status becomes CANCEL. From any other
        // status it becomes DEFAULT.
        switch (currentStatus) {
            case STATUS_UPLOAD_PROGRESS:
                presenter.cancelUpload();
                updateToStatus = UploadStatus.STATUS_UPLOAD_CANCEL;
                break;
            default:
                break;
        }

        presenter.setUploadStatus(updateToStatus);
    }

    /**
     * Applies the small-screen style in place and returns the same view: single line with end
     * ellipsis, size in sp, skin text colour, and a weight-400 typeface only on API 26 and above.
     */
    public final TextView styleTextView(TextView textView, CharSequence text, int textSize) {
        textView.setText(text);
        textView.setTextColor(ResourceUtils2.getColor(R.color.skin_about_btn_text_color));
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setIncludeFontPadding(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = AppUtils2.getTypefaceByWeight(400);
            textView.setTypeface(typeface);
        }
        return textView;
    }

    /**
     * Each show* method sets the tips text, progress bar and download row visibility plus the
     * row's enabled flag, so the last call defines the row. This one disables the row so taps
     * during a check do nothing.
     */
    public final void showCheckingState() {
        updateTipsView.setVisibility(View.VISIBLE);
        updateTipsView.setText("正在检查更新...");
        updateTipsView.setEnabled(true);
        updateTipsView.setSelected(false);
        downloadProgressBar.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        checkUpgradeView.setEnabled(false);
    }

    public void setRedDotVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the dot's layout space, so the row does not shift when
        // it toggles.
        redDotView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void showIdleUpgradeState() {
        updateTipsView.setVisibility(View.VISIBLE);
        updateTipsView.setText("检查更新");
        updateTipsView.setEnabled(true);
        updateTipsView.setSelected(false);
        downloadProgressBar.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        checkUpgradeView.setEnabled(true);
    }

    public final void showCurrentVersion() {
        updateTipsView.setVisibility(View.VISIBLE);
        // Small screens get the ellipsizing style so a long version name fits on one line. Large
        // screens set the text only.
        if (!largeScreen) {
            String currentVersionText = String.format("当前版本: V%s", AndroidUtils.getVersionName(getContext()));
            styleTextView(updateTipsView, currentVersionText, 16);
        } else {
            updateTipsView.setText(String.format("当前版本: V%s", AndroidUtils.getVersionName(getContext())));
        }
        // The row stays disabled while the current version is shown.
        updateTipsView.setEnabled(false);
        updateTipsView.setSelected(false);
        downloadProgressBar.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        checkUpgradeView.setEnabled(false);
    }

    /**
     * Shows the paused row: the play icon replaces the download icon, and the bar keeps the given
     * progress.
     */
    public final void showPausedDownload(int progress) {
        updateTipsView.setVisibility(View.GONE);
        downloadProgressBar.setVisibility(View.VISIBLE);
        downloadLayout.setVisibility(View.VISIBLE);
        downloadProgressBar.setProgress(progress);
        downloadTipsView.setText("暂停下载");
        downloadIconView.setVisibility(View.INVISIBLE);
        playIconView.setVisibility(View.VISIBLE);
        checkUpgradeView.setEnabled(true);
    }

    public final void showDownloadProgress(int progress) {
        updateTipsView.setVisibility(View.GONE);
        downloadProgressBar.setVisibility(View.VISIBLE);
        downloadLayout.setVisibility(View.VISIBLE);
        downloadProgressBar.setProgress(progress);
        // Example: progress 42 shows the download prefix followed by 42% next to the download
        // icon.
        downloadTipsView.setText("下载" + progress + "%");
        downloadIconView.setVisibility(View.VISIBLE);
        playIconView.setVisibility(View.INVISIBLE);
        checkUpgradeView.setEnabled(true);
    }

    public final void showInstalling() {
        updateTipsView.setVisibility(View.VISIBLE);
        updateTipsView.setSelected(true);
        updateTipsView.setText("正在安装");
        downloadProgressBar.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        checkUpgradeView.setEnabled(true);
    }

    public final void showUpgradableVersion(@Nullable String extraVersion) {
        updateTipsView.setVisibility(View.VISIBLE);
        updateTipsView.setSelected(true);
        if (!largeScreen) {
            if (TextUtils.isEmpty(extraVersion)) {
                updateTipsView.setText("可升级");
            } else {
                styleTextView(updateTipsView, "可升级到V" + extraVersion + "版本", 16);
            }
        } else {
            if (!TextUtils.isEmpty(extraVersion)) {
                updateTipsView.setText("可升级到V" + extraVersion + "版本");
            } else {
                updateTipsView.setText("可升级");
            }
        }
        downloadProgressBar.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        checkUpgradeView.setEnabled(true);
    }

    /**
     * Same texts as showUpgradableVersion but with no styling on any screen size. Used for states
     * 9 and 11.
     */
    public final void showUpgradableVersionSimple(@Nullable String extraVersion) {
        updateTipsView.setVisibility(View.VISIBLE);
        updateTipsView.setSelected(true);
        if (!TextUtils.isEmpty(extraVersion)) {
            updateTipsView.setText("可升级到V" + extraVersion + "版本");
        } else {
            updateTipsView.setText("可升级");
        }
        downloadProgressBar.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        checkUpgradeView.setEnabled(true);
    }

    public final void showProcessing() {
        updateTipsView.setVisibility(View.VISIBLE);
        updateTipsView.setSelected(true);
        updateTipsView.setText("正在处理");
        downloadProgressBar.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        checkUpgradeView.setEnabled(true);
    }

    public final void showInstallSuccess() {
        updateTipsView.setVisibility(View.VISIBLE);
        updateTipsView.setSelected(true);
        updateTipsView.setText("安装成功");
        downloadProgressBar.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        checkUpgradeView.setEnabled(true);
    }

    public interface DebugTabListener {
        void onShowDebugTab();
    }

    /**
     * Turns the manager's integer states into show* calls. initView also calls it directly with
     * the adjusted starting state.
     */
    public class VersionUpdateCallback implements VersionUpdateStateAndProgressCallback {
        @Override
        public void onVersionUpdateStateChanged(int processState) {
            TLog.e(TAG, "onSotaStateChanged: state=" + processState);
            switch (processState) {
                case -1:
                case 0:
                    showIdleUpgradeState();
                    break;
                // State 1 shows the checking text only when the reminder has been shown; otherwise
                // it shows the idle row.
                case 1: {
                    boolean isShownDL = isSotaDownloadReminderShown2();
                    TLog.e(TAG, "Detecting_Updates isSotaDownloadReminderShown=" + isShownDL);
                    if (isShownDL) {
                        showCheckingState();
                    } else {
                        showIdleUpgradeState();
                    }
                }
                break;
                case 4:
                    // Progress is read again from the manager because the state event carries
                    // none.
                    showDownloadProgress(ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().getLastDownloadProgress());
                    break;
                case 7:
                    showInstalling();
                    break;
                case 10:
                    showInstallSuccess();
                    break;
                case 2: {
                    // State 2 shows the upgrade text only after the reminder has been shown, using
                    // the extra version when info exists.
                    VersionUpdateInfo versionUpdateInfo = ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().getVersionUpdateInfo();
                    boolean isShownDL = isSotaDownloadReminderShown2();
                    TLog.e(TAG, "New_Updat isSotaDownloadReminderShown=" + isShownDL);
                    if (isShownDL) {
                        String extraVersion = versionUpdateInfo!=null ? versionUpdateInfo.getExtraVersion() : null;
                        showUpgradableVersion(extraVersion);
                    } else {
                        showIdleUpgradeState();
                    }
                }
                break;
                case 3:
                    // Only a check started by the user turns state 3 into a toast and the current
                    // version. The flag is then cleared, so repeats stay silent.
                    if (upgradeChecking) {
                        showToast("已经是最新版本");
                        showCurrentVersion();
                        upgradeChecking = false;
                    }
                    break;
                case 6:
                    showPausedDownload(ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().getLastDownloadProgress());
                    break;
                case 12:
                case 14:
                    showProcessing();
                    break;
                case 9:
                case 11: {
                    VersionUpdateInfo versionUpdateInfo = ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().getVersionUpdateInfo();
                    String extraVersion = versionUpdateInfo!=null ? versionUpdateInfo.getExtraVersion() : null;
                    showUpgradableVersionSimple(extraVersion);
                }
                break;
                // States not listed, such as 5, leave the row as it is.
                default:
            }
        }

        @Override
        public void onVersionUpdateDownloadProgressChange(int progress) {
            // Each progress event redraws the downloading row, whatever state was shown last.
            showDownloadProgress(progress);
        }
    }
}
