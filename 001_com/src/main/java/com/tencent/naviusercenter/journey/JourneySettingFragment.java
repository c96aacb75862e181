/*
 * Journey settings screen: it binds an auto-record switch, a cloud-sync switch, a clear-history
 * action and a deviation-threshold seek bar to JourneySettingViewModel and to per-user settings
 * read and written through IMainApiManager. Switch changes go through confirmation dialogs
 * (disableTrackDialog, syncDialog) that either commit the new value or put the switch back.
 * clearHistoryDialog starts a deletion whose progress comes back through deleteObserver. initView
 * must run before the other handlers, since it creates viewModel and wires the view listeners.
 * Sync state is kept in two places, the per-user "user_track_route_sync" setting and the view
 * model's sync flag, and the dialog buttons update both.
 */
package com.tencent.naviusercenter.journey;

import telnemex.TrackRouteStrongTipsDialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.base.dialog.TwoBtnCommonDialog;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentJourneySettingBinding;

import userassets.UserLoginRepository;

import app.skin3.ResourceUtils2;

public class JourneySettingFragment extends BaseMVVMFragment<FragmentJourneySettingBinding> {
    private static final String TAG = "JourneySettingFragment";
    /**
     * Fetched once in the constructor and used for the per-user sync and track-auth settings,
     * whose keys end with getUserIdString().
     */
    public IMainApiManager mainApiManager;
    public JourneySettingViewModel viewModel;
    /**
     * Created on first use by showClearHistoryDialog and reused afterwards; onBackButtonClick also
     * dismisses it.
     */
    public TwoBtnCommonDialog clearHistoryDialog;
    /**
     * Kept in a field so that initView registers this same instance, with this fragment as
     * lifecycle owner.
     */
    public final Observer<Resource<String>> deleteObserver = this::onDeleteStatusChanged;
    /**
     * Replaced by a new instance on every show; onConfigurationChanged uses its showing state to
     * decide whether to rebuild it.
     */
    public TrackRouteStrongTipsDialog syncDialog;
    /**
     * Recreated each time auto-record is switched off, unless one is already showing.
     */
    public TwoBtnCommonDialog disableTrackDialog;

    public JourneySettingFragment() {
        super();
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
    }

    @Override
    public FragmentJourneySettingBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentJourneySettingBinding.inflate(inflater, container, false);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_journey_setting;
    }

    @Override
    public void initView(View root) {

        // Landscape uses a wrap-width card and portrait a full-screen card; both drop the default
        // edge space and enable the auto shadow.
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true).build());
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true).build());
        }

        // Scoped to this fragment as its ViewModelStoreOwner.
        viewModel = new ViewModelProvider(this).get(JourneySettingViewModel.class);

        binding.titleLayout.titleText.setText("行程设置");
        binding.titleLayout.backButton.setOnClickListener(this::onBackButtonClick);

        binding.recordJourneySwitch.setChecked(viewModel.isAutoRecordEnabled());
        binding.recordJourneySwitch.setContentDescription(
                viewModel.isAutoRecordEnabled() ? "自动记录行程;关闭自动记录行程" : "自动记录行程;打开自动记录行程");
        binding.recordJourneySwitch.setOnCheckedChangeListener(this::onAutoRecordChanged);
        binding.tvClear.setOnClickListener(this::onClearHistoryClick);
        viewModel.getDeleteResult().observe(this, deleteObserver);
        // The sync switch starts on only when sync is stored as enabled and a user is logged in,
        // so a signed-out user always sees it off.
        binding.syncJourneySwitch.setChecked(viewModel.isSyncEnabled() && UserLoginRepository.getInstance().isLoginStatus());

        // The description follows viewModel.isSyncEnabled(), not the switch position.
        updateSyncDescription();
        binding.syncJourneySwitch.setOnCheckedChangeListener(this::onTrackSyncChanged);
        // Runs after both switches have their initial checked state, because the accessibility
        // text is derived from isChecked().
        initAccessibilityDescriptions();
        initDeviateSeekBar();
    }

    public final void initAccessibilityDescriptions() {
        binding.recordJourneySwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        boolean recordJourneyCheck = binding.recordJourneySwitch.isChecked();
        binding.recordJourneySwitch.setContentDescription(
                recordJourneyCheck ? "自动记录行程;关闭自动记录行程" : "自动记录行程;打开自动记录行程");
        binding.syncJourneySwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        boolean syncCheck = binding.syncJourneySwitch.isChecked();
        binding.syncJourneySwitch.setContentDescription("轨迹自动同步云端;"
                + (syncCheck ? "关闭轨迹自动同步云端" : "打开轨迹自动同步云端"));
        binding.tvClear.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.tvClear.setContentDescription("清除");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        showSyncEnableDialog(false);
    }

    private void onBackButtonClick(View v) {
        UserOperationRecorder.record(UserOperation.BACK);
        // The clear-history dialog is dismissed first, so it is not left open when back() leaves
        // the page.
        BaseDialog dialog = clearHistoryDialog;
        if (dialog != null) {
            dialog.dismissSafely();
        }
        back();
    }

    private void onAutoRecordChanged(boolean isChecked) {
        UserOperationRecorder.record(UserOperation.RECORD_JOURNEY_ENABLE);
        binding.recordJourneySwitch.setContentDescription(
                isChecked ? "自动记录行程;关闭自动记录行程" : "自动记录行程;打开自动记录行程");
        confirmRecordDisable(isChecked);
        TLog.i(TAG, "UserCenter_autoRecordTrack changed:" + isChecked);
    }

    private void onClearHistoryClick(View v) {
        // Returns early when isSingleClick rejects the tap, so rapid repeat taps do not open the
        // dialog again.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        UserOperationRecorder.record(UserOperation.DELETE_HISTORY_JOURNEY);
        showClearHistoryDialog();
    }

    private void onTrackSyncChanged(boolean isChecked) {

        // Read before anything changes, so the value passed to the login flow is the stored flag
        // for the current key.
        boolean trackSyncStatus = (boolean) mainApiManager.getSetting("user_track_route_sync" + getUserIdString(), false);
        // Enabling while signed out is refused: the switch is reset, the page pops back to
        // UserCenterFragment with the stored flag under "login_then_sync_journey", and a toast
        // asks the user to log in.
        if (isChecked && !UserLoginRepository.getInstance().isLoginStatus()) {
            binding.syncJourneySwitch.setChecked(false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("login_then_sync_journey", trackSyncStatus);
            popBackViewToTag("UserCenterFragment", bundle);
            showToast("未登录无法开启，请先登录账号");
        } else {
            applyTrackSync(isChecked);
        }

        // Runs in both branches. While the sync dialog is pending, the text still shows the old
        // state until the dialog's accept button refreshes it.
        updateSyncDescription();
        TLog.i(TAG, "UserCenter_autoSyncTrack changed:" + isChecked);
    }

    /**
     * LOADING comes from deleteJourneyHistory, and SUCCESS and ERROR come from the view model's
     * delete callback; any other status is ignored.
     */
    private void onDeleteStatusChanged(Resource<String> deleteResult) {
        switch (deleteResult.getStatus()) {
            case LOADING:
                showLoading("正在删除中");
                break;
            case SUCCESS:
                hideLoading();
                showToast("删除成功");
                break;
            case ERROR:
                hideLoading();
                showToast(deleteResult.getError().getMessage());
                break;
            default:
                break;
        }
    }

    // 进度每格对应 5，阈值范围 5~200
    public static int progressToThreshold(int progress) {
        // Progress 0 gives 5, and progress 39, the seek bar maximum, gives 200.
        return progress * 5 + 5;
    }

    public static int thresholdToProgress(int threshold) {
        // Clamps to 5..200 and then rounds to the nearest step: 50 gives 9, 52 gives 9 (47 / 5 =
        // 9.4), 1 is clamped to 5 and gives 0, and 300 is clamped to 200 and gives 39.
        int clamped = Math.max(5, Math.min(200, threshold));
        return Math.round((clamped - 5) / 5.0F);
    }

    /**
     * Formats the threshold into the subtitle string resource.
     */
    public final void updateDeviateSubtitle(int threshold) {
        binding.tvTrackDeviateSubtitle.setText(
                getString(R.string.user_journey_track_deviate_subtitle_format, threshold));
    }

    public final void initDeviateSeekBar() {
        int threshold = viewModel.getDeviateThreshold();
        // Positions 0..39 map one to one onto the thresholds 5, 10, ..., 200 produced by
        // progressToThreshold.
        binding.seekTrackDeviateThreshold.setMax(39);
        // A stored value that is off the 5-step grid is shown at the nearest step, and it is
        // rewritten only when the user releases the thumb.
        binding.seekTrackDeviateThreshold.setProgress(thresholdToProgress(threshold));
        updateDeviateSubtitle(threshold);

        binding.seekTrackDeviateThreshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int threshold = progressToThreshold(progress);
                // While dragging, only the subtitle is updated. The value is set once, on
                // release, in onStopTrackingTouch.
                updateDeviateSubtitle(threshold);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only here, so one drag produces one write.
                int threshold = progressToThreshold(seekBar.getProgress());
                viewModel.setDeviateThreshold(threshold);
                TLog.i(TAG, "UserCenter_deviateThreshold changed:" + threshold);
            }
        });
    }

    /**
     * Both the visible description and the switch's accessibility text come from the view model's
     * stored sync flag.
     */
    public final void updateSyncDescription() {
        binding.tvSyncJourneyDes.setText(viewModel.isSyncEnabled()
                ? "开启后轨迹自动同步云端"
                : "关闭后轨迹只存在本地，不同步到云端");
        String syncStatus;
        if (viewModel.isSyncEnabled()) {
            syncStatus = "关闭轨迹自动同步云端";
        } else {
            syncStatus = "打开轨迹自动同步云端";
        }
        binding.syncJourneySwitch.setContentDescription("轨迹自动同步云端;" + syncStatus);
    }

    public final void applyTrackSync(boolean isChecked) {
        // The dialog is skipped only when enabling and the per-user sync setting is already true.
        // Otherwise showSyncEnableDialog(true) asks first, and its accept button stores the
        // setting. Disabling writes false to the setting and to the view model at once.
        boolean trackSyncStatus = (boolean) mainApiManager.getSetting("user_track_route_sync" + getUserIdString(), false);
        if (isChecked) {
            if (trackSyncStatus) {
                viewModel.setTrackSync(true);
            } else {
                showSyncEnableDialog(true);
            }
        } else {
            mainApiManager.setSetting("user_track_route_sync" + getUserIdString(), false, true);
            viewModel.setTrackSync(false);
        }
    }

    public final void showClearHistoryDialog() {
        // Built once; later calls only show the existing instance.
        if (clearHistoryDialog == null) {
            (clearHistoryDialog = new TwoBtnCommonDialog(getContext(), "确定要清除吗？", "全部行程记录将被删除，不可恢复", "清除", "不清除"))
                    .setListener(new TwoBtnCommonDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftBtnClick(Dialog dialog) {
                            if (!AppUtils.isSingleClick(TAG)) {
                                return;
                            }
                            UserOperationRecorder.record(UserOperation.DIALOG_CONFIRM);
                            // Dismissed before deleteJourneyHistory posts LOADING, which
                            // deleteObserver shows as a loading indicator.
                            clearHistoryDialog.dismissSafely();
                            viewModel.deleteJourneyHistory();
                        }

                        @Override
                        public void onRightBtnClick(Dialog dialog) {
                            if (!AppUtils.isSingleClick(TAG)) {
                                return;
                            }
                            UserOperationRecorder.record(UserOperation.DIALOG_CANCEL);
                            clearHistoryDialog.dismissSafely();
                        }
                    });
            // Back presses and outside taps cannot close it, so one of the two buttons must be
            // used.
            clearHistoryDialog.setCancelable(false);
            clearHistoryDialog.setCanceledOnTouchOutside(false);
        }
        clearHistoryDialog.showSafely();
    }

    /**
     * Turning auto-record on is saved at once. Turning it off first puts the switch back on and
     * asks for confirmation. Within this fragment, false is saved only from the dialog's confirm
     * button.
     */
    public void confirmRecordDisable(boolean isChecked) {
        if (isChecked) {
            viewModel.setAutoRecord(isChecked);
        } else {
            binding.recordJourneySwitch.setChecked(!isChecked);
            // Without a context no dialog can be built, so the switch simply stays on.
            if (getContext() == null) {
                return;
            }
            // Stops a second dialog from opening when the switch is toggled again while one is
            // showing.
            if (disableTrackDialog != null && disableTrackDialog.isShowing()) {
                return;
            }
            disableTrackDialog = new TwoBtnCommonDialog(getContext(), "确认关闭轨迹路线?", "关闭后将不再记录你的轨迹路线", "确认关闭", "取消");
            disableTrackDialog.setListener(new TwoBtnCommonDialog.OnDialogClickListener() {
                @Override
                public void onLeftBtnClick(Dialog dialog) {
                    if (!AppUtils.isSingleClick(TAG)) {
                        return;
                    }
                    // Confirming clears the per-user track-auth setting, saves false, shows the
                    // switch off and returns to UserCenterFragment.
                    mainApiManager.setSetting("user_track_route_auth" + getUserIdString(), false, true);
                    viewModel.setAutoRecord(isChecked);
                    binding.recordJourneySwitch.setChecked(isChecked);
                    popBackViewToTag("UserCenterFragment");
                    disableTrackDialog.dismiss();
                }

                @Override
                public void onRightBtnClick(Dialog dialog) {
                    disableTrackDialog.dismiss();
                    // Cancel restores the enabled state; isChecked is false on this path, so
                    // !isChecked is true.
                    viewModel.setAutoRecord(!isChecked);
                    binding.recordJourneySwitch.setChecked(!isChecked);
                }
            });
            disableTrackDialog.setCancelable(false);
            disableTrackDialog.setCanceledOnTouchOutside(false);
            disableTrackDialog.showSafely();
        }
    }

    public String getUserIdString() {
        UserAccountInfo userAccountInfo = UserLoginRepository.getInstance().getUserAccountInfo();
        // No account, or a user id of 0, adds no suffix to the setting keys.
        if (userAccountInfo == null || userAccountInfo.userId == 0L) {
            return "";
        }
        return String.valueOf(userAccountInfo.userId);
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Leaving the page starts an asset sync for the current vehicle type.
        viewModel.syncJourneyAssets();
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        if (bundle != null) {
            boolean loginStatus = bundle.getBoolean("login_status", false);
            boolean trackSyncStatus = (boolean) mainApiManager.getSetting("user_track_route_sync" + getUserIdString(), false);
            // Handles a return from login. The switch and the view model's sync flag are turned on
            // only when login succeeded and the per-user sync setting is already true; that
            // setting is now read under the logged-in user's key. Otherwise nothing changes.
            if (loginStatus) {
                if (trackSyncStatus) {
                    binding.syncJourneySwitch.setChecked(loginStatus);
                    // viewModel is assigned in initView, so it can still be null if a bundle
                    // arrives before then.
                    if (viewModel != null) {
                        viewModel.setTrackSync(loginStatus);
                        updateSyncDescription();
                    }
                }
            }
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Reapplies the skin-dependent track colour after a theme change.
        binding.seekTrackDeviateThreshold.setTrackColor(
                ResourceUtils2.getColor(R.color.skin_journey_setting_seekbar_bg_track));
    }

    // forceShow 为 false 时，仅在弹窗正在显示时重建（如配置变更后）
    public final void showSyncEnableDialog(boolean forceShow) {
        // When forceShow is false, nothing happens unless a dialog exists and is showing. In that
        // case, and whenever forceShow is true, a visible dialog is dismissed and a new one is
        // built with the current context.
        if (!forceShow && null == syncDialog) {
            return;
        }
        if (!forceShow && null != syncDialog && !syncDialog.isShowing()) {
            return;
        }
        if (null != syncDialog && syncDialog.isShowing()) {
            syncDialog.dismissSafely();
        }
        syncDialog = new TrackRouteStrongTipsDialog(getContext(), true);
        syncDialog.setListener(new TrackRouteStrongTipsDialog.TipsButtonListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                // Accept stores the per-user sync setting as true before updating the view model,
                // so a later applyTrackSync(true) skips the dialog.
                syncDialog.dismissSafely();
                mainApiManager.setSetting("user_track_route_sync" + getUserIdString(), true, true);
                viewModel.setTrackSync(true);
                binding.syncJourneySwitch.setChecked(true);
                updateSyncDescription();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                TLog.d(TAG, "onRightBtnClick");
                // Decline leaves the per-user setting unchanged and turns the view model flag and
                // the switch off.
                syncDialog.dismissSafely();
                viewModel.setTrackSync(false);
                binding.syncJourneySwitch.setChecked(false);
            }
        });
        syncDialog.showSafely();
    }
}
