/*
 * Backs the "more settings" screen: once the view exists, it binds every widget, links switches to
 * presenter calls, hides rows according to the app feature config, and sets accessibility
 * descriptions. The floating-window switch is checked against the stored preference and the
 * overlay permission at creation, on resume and on setting changes, going through a permission
 * dialog and the system overlay screen when needed. Cache size is measured on a worker thread and
 * posted back through the handler. Clearing deletes the cache folders, clears rear-door info and
 * then starts the TSDM Nerd cache clear, whose listener hides the loading indicator and shows a
 * toast for the result. The red-dot listener is registered in initData and removed in
 * onDestroyView.
 */
package com.tencent.navibiz.setting.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.accessibility.AccessibilityHelper;
import app.diagnosis.DiagnosisManager;
import app.navi.adapter.NaviInitializer;
import app.util.AppUtils2;

import com.tencent.map.nerdapi.api.NerdClearLocalCacheListener;
import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.FileCacheUtils;
import com.tencent.navicommon.utils.RedDotManager;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import settings2.FeedbackSettingsContract;
import settings2.FeedbackSettingsPresenter;
import settings2.FeedbackSettingsView;

import ui.dialog.TwoButtonDialog;
import ui.dialog.TwoButtonNoTitleDialog;

/**
 * 设置 —— 更多设置
 */
public class SettingOtherFragment extends BaseSettingFragment implements FeedbackSettingsView, View.OnClickListener {

    /**
     * Serves as the log tag, the fragment tag and the throttle key passed to
     * AppUtils2.isIntervalPassed.
     */
    private static final String TAG = "SettingOtherFragment";

    /**
     * shouldKeepFile returns true for files under a "/pangu/log/" path that end in either of these
     * two suffixes.
     */
    private static final String FILE_FILTER_IGNORE_LOG_SUFFIX = ".gz";
    private static final String FILE_FILTER_IGNORE_ZIP_SUFFIX = ".zip";

    /**
     * onActivityResult matches this code to recognise the return from the system
     * overlay-permission screen.
     */
    private static final int REQUEST_CODE_OVERLAY = 1;

    /**
     * All view fields are null until initView runs in onViewCreated, so any method that touches
     * them must run after that.
     */
    public ConstraintLayout floatingWindowLayout;
    public SwitchView floatingWindowSwitch;
    public ConstraintLayout userFeedbackLayout;
    public SwitchView userFeedbackSwitch;
    public ImageView feedbackRedDot;
    public TextView offlineMapText;
    public ImageView mapRedDot;
    public TextView clearCacheTipsText;
    public TextView clearCacheText;
    public SwitchView frequentPoiSwitch;
    public View destinationRecommendLayout;
    public SwitchView destinationRecommendSwitch;
    public ConstraintLayout parkingSpotLayout;
    public SwitchView parkingSpotSwitch;
    public ConstraintLayout systemBarLayout;
    public SwitchView systemBarSwitch;
    public ConstraintLayout feedbackLayout;

    // 隐藏设置-悬浮窗图标。
    public boolean hideFloatingWindowBtn;

    /**
     * Filled by initData and read on worker threads by updateCacheSize and clearCache, so the size
     * shown and what gets deleted come from the same folder list.
     */
    public List<FileCacheUtils.CacheFolder> cacheFolders = new ArrayList<>();
    public IAccountApi accountApi = null;

    /**
     * Kept in a field so onSystemBarDialogCancel can detach this exact instance and reattach it
     * around its own setChecked call.
     */
    public SwitchView.OnCheckedChangeListener systemBarCheckListener = isChecked -> showSystemBarDialog(isChecked);

    /**
     * Map red-dot updates go to mapRedDot through onFeedbackStateChanged, and user-feedback
     * updates go to feedbackRedDot.
     */
    public final RedDotManager.IRedDotListener redDotListener = new RedDotManager.IRedDotListener() {
        @Override
        public void notifyMapRedDotRefresh(boolean isShowRedDot) {
            onFeedbackStateChanged(isShowRedDot);
        }

        @Override
        public void notifyUserFbRedDotRefresh(boolean isShowRedDot) {
            setUserFeedbackRedDotVisible(isShowRedDot);
        }
    };

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_other;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView must bind the views before initData and setupAccessibility
        // dereference them.
        initView(view);
        initData();
        setupAccessibility(view);
    }

    // 设置控件可读性
    public final void setupAccessibility(View rootView) {
        // 悬浮窗
        floatingWindowSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Describes the next action from the state at creation; onFloatingWindowChanged rewrites
        // it when the user toggles.
        boolean isChecked =  floatingWindowSwitch.isChecked();
        floatingWindowSwitch.setContentDescription("悬浮窗;" + (isChecked ? "关闭悬浮窗" : "打开悬浮窗"));
        // 用户反馈入口
        userFeedbackSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        boolean isChecked1 =  userFeedbackSwitch.isChecked();
        userFeedbackSwitch.setContentDescription("用户反馈入口;" + (isChecked1 ? "关闭用户反馈入口" : "打开用户反馈入口"));

        offlineMapText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        offlineMapText.setContentDescription("管理;管理离线地图");

        // 清除缓存
        clearCacheText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        clearCacheText.setContentDescription("清除;清除缓存");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching lets a later checked-state change on the destroyed view skip
        // showSystemBarDialog.
        if (systemBarSwitch != null) {
            systemBarSwitch.setOnCheckedChangeListener(null);
        }
        // Nulling this lets setUserFeedbackRedDotVisible spot a destroyed view and return early
        // when a red-dot notice arrives late.
        if (feedbackRedDot != null) {
            feedbackRedDot = null;
        }

        // Pairs with addRedDotListener in initData so the manager stops calling into this
        // fragment's views.
        RedDotManager.getInstance().removeRedDotListener(redDotListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        TLog.e(TAG, "hidden=" + hidden);
        // Hiding and showing a fragment does not call onResume, so the cache size is refreshed
        // here when it becomes visible again.
        if (!hidden) {
            updateCacheSize();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TLog.e(TAG, "onResume");
        updateCacheSize();// 更新缓存大小
        // Resyncing here picks up an overlay permission that was granted or revoked while the user
        // was in system settings.
        syncFloatingWindowSwitch();
    }

    @Override
    public void onSettingChanged(String key) {
        // Only the overlay switch key is handled; every other key is ignored.
        if ("keyIsOpenOverlaySwitch".equals(key)) { // 悬浮窗设置变化
            syncFloatingWindowSwitch();
        }
    }

    public final void initView(View rootView) {
        floatingWindowLayout = rootView.findViewById(R.id.cl_floating_window);
        floatingWindowSwitch = rootView.findViewById(R.id.sv_floating_window);
        userFeedbackLayout = rootView.findViewById(R.id.cl_user_feedback);
        userFeedbackSwitch = rootView.findViewById(R.id.sv_user_feedback);
        offlineMapText = rootView.findViewById(R.id.tv_offline_map);
        mapRedDot = rootView.findViewById(R.id.iv_red_dot);
        clearCacheTipsText = rootView.findViewById(R.id.tv_clear_cache_title_tips);
        clearCacheText = rootView.findViewById(R.id.tv_clear_cache);

        frequentPoiSwitch = rootView.findViewById(R.id.sv_frequent_poi_recommend);

        destinationRecommendLayout = rootView.findViewById(R.id.cl_destination_recommend);
        destinationRecommendSwitch = rootView.findViewById(R.id.sv_destination_recommend);

        parkingSpotLayout = rootView.findViewById(R.id.cl_parking_spot_report);
        parkingSpotSwitch = rootView.findViewById(R.id.sv_parking_spot_report);

        systemBarLayout = rootView.findViewById(R.id.cl_system_bar);
        systemBarSwitch = rootView.findViewById(R.id.sv_system_bar);

        feedbackLayout = rootView.findViewById(R.id.cl_feedback);
        feedbackRedDot = rootView.findViewById(R.id.iv_fb_red_dot);
        // Gives the feedback row a spoken label for accessibility.
        AccessibilityHelper.addAccessibility(feedbackLayout, "意见反馈");
    }

    public final void initData() {
        RedDotManager.getInstance().addRedDotListener(redDotListener);

        // Asks the presenter to sync red-dot state right after the listener is registered.
        if (presenter != null) {
            // 同步红点显示状态
            presenter.syncRedDot();
        }

        // Must run before syncFloatingWindowSwitch, because the sync reads hideFloatingWindowBtn
        // to decide whether to return early.
        initFloatingWindowConfig();

        // 同步悬浮窗Switch状态
        syncFloatingWindowSwitch();

        // 悬浮窗
        floatingWindowSwitch.setOnCheckedChangeListener(isOpenFloatWindow -> {
            // Attached only after the first sync above, so that initial setChecked happens before
            // this listener exists.
            onFloatingWindowChanged(isOpenFloatWindow);
        });

        // 用户反馈入口
        userFeedbackSwitch.setChecked(presenter.isUserModifiedSystemBar());

        // 离线地图
        offlineMapText.setOnClickListener(this);

        // 清除缓存
        clearCacheText.setOnClickListener(this);

        // Clearing first stops a second initData call from adding duplicate folders to a list that
        // outlives the view.
        cacheFolders.clear();
        // The log root uses shouldKeepFile as both of its filter callbacks.
        cacheFolders.add(new FileCacheUtils.CacheFolder(new File(NaviInitializer.getRootLogPath()), false, true,
                file -> shouldKeepFile(file), file -> shouldKeepFile(file)));
        // The data-root subfolder gets no filters, unlike the log root.
        cacheFolders.add(new FileCacheUtils.CacheFolder(new File(NaviInitializer.getDataRootPath() + "Tencent"), false, true, null, null));

        // 优化常去地点推荐
        frequentPoiSwitch.setOnCheckedChangeListener(isOpenOptimizeFrequentPoiRecommend -> {
            onFrequentPoiChanged(isOpenOptimizeFrequentPoiRecommend);
        });
        frequentPoiSwitch.setChecked(presenter.isSystemBarShown());
        AccessibilityHelper.addAccessibility(frequentPoiSwitch, presenter.isSystemBarShown() ? "常去地点推荐;关闭常去地点推荐" : "常去地点推荐;打开常去地点推荐");

        // When the row is hidden, the destination switch gets no listener and no initial state.
        if (SettingManager.NaviSettings.isDestinationRecommendEnabled()) { // 是否显示目的地推荐卡片
            destinationRecommendLayout.setVisibility(View.VISIBLE);

            destinationRecommendSwitch.setOnCheckedChangeListener(isOpenDestinationRecommend -> {
                onDestinationRecommendChanged(isOpenDestinationRecommend);
            });
            destinationRecommendSwitch.setChecked(presenter.isFeedbackSwitchOn());
            AccessibilityHelper.addAccessibility(destinationRecommendSwitch, presenter.isFeedbackSwitchOn() ? "目的地推荐卡片;关闭目的地推荐卡片" : "目的地推荐卡片;打开目的地推荐卡片");
        } else {
            destinationRecommendLayout.setVisibility(View.GONE);
        }

        // 停车点上报
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isShowParkingSpotReportSetting()) {
            parkingSpotLayout.setVisibility(View.VISIBLE);
            // The initial state is set before the listener is attached here, so
            // onParkingSpotChanged does not receive it.
            parkingSpotSwitch.setChecked(presenter.isUserFeedbackOpen());
            parkingSpotSwitch.setOnCheckedChangeListener(isOpenDebugPanel -> {
                onParkingSpotChanged(isOpenDebugPanel);
            });
        } else {
            parkingSpotLayout.setVisibility(View.GONE);
        }

        if (AppFeatureConfigManager.getInstance().getConfigInfo().isShowSystemBarSetting()) {
            systemBarLayout.setVisibility(View.VISIBLE);
            systemBarSwitch.setOnCheckedChangeListener(systemBarCheckListener);
            systemBarSwitch.setChecked(presenter.isFeedbackAllowed());
            AccessibilityHelper.addAccessibility(systemBarSwitch, presenter.isFeedbackAllowed() ?"系统状态栏;关闭系统状态栏":"系统状态栏;打开系统状态栏");
        } else {
            systemBarLayout.setVisibility(View.GONE);
        }

        // One config flag hides both the feedback entry row and the user-feedback switch row; when
        // it is set, neither gets a click or change listener.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isHideFeedbackButton()) {
            feedbackLayout.setVisibility(View.GONE);
            userFeedbackLayout.setVisibility(View.GONE);
        } else {
            feedbackLayout.setVisibility(View.VISIBLE);
            userFeedbackLayout.setVisibility(View.VISIBLE);
            feedbackLayout.setOnClickListener(this);
            userFeedbackSwitch.setOnCheckedChangeListener(isOpenUserFeedback -> {
                onUserFeedbackChanged(isOpenUserFeedback);
            });
        }
    }

    public final void initFloatingWindowConfig() {
        // The config value is cached in a field because syncFloatingWindowSwitch runs again on
        // each resume and setting change.
        hideFloatingWindowBtn = AppFeatureConfigManager.getInstance().getConfigInfo().isHideSettingFloatingWindowBtn();
        int visibility = hideFloatingWindowBtn ? View.GONE : View.VISIBLE;
        floatingWindowLayout.setVisibility(visibility);

        TLog.d(TAG, "floatingWindowConfig. mIsHideSettingFloatWindowBtn = " + hideFloatingWindowBtn);
    }

    /**
     * 同步悬浮窗开关状态
     */
    public final void syncFloatingWindowSwitch() {
        // A hidden row leaves both the switch and the stored status untouched.
        if (hideFloatingWindowBtn) {
            return;
        }

        boolean switchStatus = SettingManager.UserSettings.isOpenOverlaySwitch();
        // 无悬浮窗权限时视为关闭
        if (!Settings.canDrawOverlays(getContext())) {
            switchStatus = false;
        }
        setFloatingWindowEnabled(switchStatus);
    }

    /**
     * Writes the switch and the persisted status together, so each path through here keeps the UI
     * and the setting in step.
     */
    public final void setFloatingWindowEnabled(boolean isEnabled) {
        TLog.d(TAG, "floatingWindowSwitch status = " + isEnabled);
        floatingWindowSwitch.setChecked(isEnabled);
        SettingManager.UserSettings.setFloatingWindowSwitchStatus(isEnabled);
    }

    /**
     * “常去地点推荐”状态变化回调
     */
    private void onFrequentPoiChanged(boolean isEnabled) {
        // Updates the presenter, then rewrites the description to name the next action.
        presenter.setAutoUploadEnabled(isEnabled);
        AccessibilityHelper.addAccessibility(frequentPoiSwitch, isEnabled ? "常去地点推荐;关闭常去地点推荐" : "常去地点推荐;打开常去地点推荐");
    }

    /**
     * “目的地推荐卡片”状态变化回调
     */
    private void onDestinationRecommendChanged(boolean isEnabled) {
        // Same pattern as onFrequentPoiChanged, but for the destination card switch.
        presenter.setRecognizeEnabled(isEnabled);
        AccessibilityHelper.addAccessibility(destinationRecommendSwitch, isEnabled ? "目的地推荐卡片;关闭目的地推荐卡片" : "目的地推荐卡片;打开目的地推荐卡片");
    }

    /**
     * “停车点上报”状态变化回调
     */
    private void onParkingSpotChanged(boolean isEnabled) {
        // Passes the parking-spot switch state on to the presenter.
        presenter.setDebugPanelVisible(isEnabled);
    }

    public final void showSystemBarDialog(boolean isChecked) {
        String dialogTitle = getResources().getString(R.string.setting_system_bar_dialog_title);
        String confirm = getResources().getString(R.string.setting_system_bar_dialog_confirm);
        String cancel = getResources().getString(R.string.setting_system_bar_dialog_cancel);

        // The left button confirms and the right button cancels; both receive the requested state
        // so either outcome can act on it.
        TwoButtonNoTitleDialog systemBarDialog =
                dialogManager.newBuilder(getContext())
                        .setMessage(dialogTitle)
                        .setLeftText(confirm)
                        .setRightText(cancel)
                        .setLeftListener(commonDialog -> {
                            onSystemBarDialogConfirm(isChecked, commonDialog);
                        })
                        .setRightListener(commonDialog -> {
                            onSystemBarDialogCancel(isChecked, commonDialog);
                        })
                        .buildTwoButtonDialog();
        // Elevation is set only after the dialog is shown.
        systemBarDialog.showSafely();
        systemBarDialog.setRootContainerCLElevation(0);
    }

    private void onSystemBarDialogConfirm(boolean isChecked, DialogInterface commonDialog) {
        commonDialog.dismiss();
        // The requested system bar state is applied only on confirm; cancelling reverts the switch
        // instead.
        if (presenter != null) {
            presenter.switchSystemBar(isChecked);
        }
    }

    private void onSystemBarDialogCancel(boolean isChecked, DialogInterface commonDialog) {
        commonDialog.dismiss();
        // The listener is removed so that reverting the switch does not open the dialog again. For
        // example, the user turns it on (isChecked true), cancels, and the switch is set back to
        // false silently.
        systemBarSwitch.setOnCheckedChangeListener(null);
        systemBarSwitch.setChecked(!isChecked); // 用户选择取消，校正Switch选中状态
        systemBarSwitch.setOnCheckedChangeListener(systemBarCheckListener);
    }

    /**
     * 悬浮窗状态变化回调
     */
    private void onFloatingWindowChanged(boolean isOpenFloatWindow) {
        // The toggle is logged before any branch, so it is recorded even when a permission dialog
        // follows.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.NAVI_FLOATING_WINDOW_ENABLE);
        if (isOpenFloatWindow) {
            // Turning the switch on without permission shows the dialog instead of enabling it;
            // the dialog callbacks or onActivityResult then write the final state.
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
            } else {
                setFloatingWindowEnabled(isOpenFloatWindow);
            }
        } else {
            setFloatingWindowEnabled(isOpenFloatWindow);
        }
        // The description is built from the requested value, even while the permission dialog is
        // still pending.
        String tip = "悬浮窗;" + (isOpenFloatWindow ? "关闭悬浮窗" : "打开悬浮窗");
        floatingWindowSwitch.setContentDescription(tip);
    }

    /**
     * 悬浮窗权限申请框确认按钮回调
     */
    private void onOverlayDialogConfirm(DialogInterface commonDialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
        commonDialog.dismiss();
        // The permission is checked again at confirm time, since it may have been granted while
        // the dialog was open.
        if (!Settings.canDrawOverlays(getContext())) {
            requestOverlayPermission();
        } else {
            setFloatingWindowEnabled(true);
        }
    }

    /**
     * 悬浮窗权限申请框取消按钮回调
     */
    private void onOverlayDialogCancel(DialogInterface commonDialog) {
        TLog.d(TAG, "cancel request overlay");
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        commonDialog.dismiss();
        // Cancelling writes false to both the switch and the stored status.
        setFloatingWindowEnabled(false);
    }

    public final void requestOverlayPermission() {
        // If starting the settings screen throws, the exception is logged and swallowed; the
        // switch keeps its current state until the next resync.
        try {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), REQUEST_CODE_OVERLAY);
            TLog.d(TAG, "requestOverLayPermission");
        } catch (Exception exception) {
            TLog.d(TAG, "requestOverLayPermission : " + exception.getMessage());
        }
    }

    public final void showOverlayPermissionDialog() {
        TwoButtonDialog overlayPermissionDialog = dialogManager.newBuilder(getContext())
                .setTitle("腾讯地图车机版将申请悬浮窗权限")
                .setMessage("退后台时，可显示悬浮窗信息")
                .setLeftText("去开启")
                .setRightText("取消")
                .setLeftListener(commonDialog -> onOverlayDialogConfirm(commonDialog))
                .setRightListener(commonDialog -> onOverlayDialogCancel(commonDialog))
                .buildTitledTwoButtonDialog();

        // The dialog cannot be cancelled, so it can close only through one of its two buttons.
        overlayPermissionDialog.setCancelable(false);
        if (!overlayPermissionDialog.isShowing()) {
            overlayPermissionDialog.showSafely();
        }
    }

    /**
     * 处理悬浮窗权限申请结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is ignored and the permission itself is queried, so granting it leads to
        // true and leaving without granting leads to false.
        if (requestCode == REQUEST_CODE_OVERLAY) {
            TLog.d(TAG, "requestOverLayPermissionResult = " + Settings.canDrawOverlays(getContext()));
            setFloatingWindowEnabled(Settings.canDrawOverlays(getContext()));
        }
    }

    public final void updateCacheSize() {
        // Walking the folders happens off the UI thread; the label is then updated on the UI
        // thread through handler.
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                final long cacheSize = FileCacheUtils.getCacheFolderListSize(cacheFolders);
                TLog.e(TAG, "getCacheFolderListSize cost=" + (System.currentTimeMillis() - startTime) + "ms");
                final String cacheSizeInfo = ResourceUtils.readableFileSize(cacheSize);

                // The label shows "0B" for a size of zero or less; otherwise it shows the prefix
                // plus the readable size.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 显示缓存文件夹大小
                        clearCacheTipsText.setText(cacheSize <= 0 ? "0B" : "缓存约" + cacheSizeInfo);
                    }
                });
            }
        });
    }

    public final void clearCache() {
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                //删除缓存文件夹
                long startTime = System.currentTimeMillis();
                // Uses the same folders and filters as the size calculation in updateCacheSize.
                FileCacheUtils.deleteCacheFolders(cacheFolders);
                TLog.e(TAG, "deleteRecursive cost=" + (System.currentTimeMillis() - startTime) + "ms");
                clearRearDoorInfo2();
                // The loading indicator and the Nerd clear start on the UI thread; updateCacheSize
                // is requested right after the clear starts, not after it finishes.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 删除Nerd相关缓存文件
                        activityHost.showLoading(getString(R.string.common_tip_loading));
                        // The outcome arrives asynchronously in clearCacheListener.
                        TSDM.getInstance().getDebugHelper().nerdClearLocalCache(-1, true, true, clearCacheListener);
                        updateCacheSize();
                    }

                });
            }
        });

    }

    public final NerdClearLocalCacheListener clearCacheListener = new NerdClearLocalCacheListener() {
        @Override
        public void onResult(int jobId, int result) {
            // The loading indicator is hidden for every result code, including ones that show no
            // toast.
            activityHost.hideLoading();
            // Result 0 shows the success toast, 1 or 3 shows the failure toast, and any other
            // value is only logged.
            if (result == 0) {
                postClearCacheSucceeded();
            } else if (result == 1 || result == 3) {
                postClearCacheFailed();
            }
            TLog.i(TAG, "NerdClearLocalCacheListener.onResult jobId : " + jobId + " , status : " + result);
        }
    };

    /**
     * Field initializers run at construction, before onViewCreated, so the presenter exists by the
     * time initData uses it.
     */
    public final FeedbackSettingsContract presenter = new FeedbackSettingsPresenter(this);

    // 清除缓存失败提示
    public final void postClearCacheFailed() {
        // Routed through ThreadPool.runUITask so the toast is shown on the UI thread, whatever
        // thread onResult runs on.
        ThreadPool.runUITask(() -> {
            showClearCacheFailedToast();
        });
    }

    // 清除缓存成功提示
    public final void postClearCacheSucceeded() {
        ThreadPool.runUITask(() -> {
            showClearCacheSucceededToast();
        });
    }

    public final void clearRearDoorInfo2() {
        // Runs on the worker thread inside clearCache, after the folders are deleted.
        ServiceManager.getInstance().getAdapterService().getConfigManager().clearRearDoorInfo();
    }

    /**
     * Returns true for any file whose path lacks "/pangu/log/", and for files there ending in .gz
     * or .zip. For example, ".../pangu/log/a.gz" gives true and ".../pangu/log/a.txt" gives false.
     */
    public final boolean shouldKeepFile(File file) {
        if (!file.getAbsolutePath().contains("/pangu/log/")) {
            return true;
        }
        if (file.getName().endsWith(FILE_FILTER_IGNORE_LOG_SUFFIX) || file.getName().endsWith(FILE_FILTER_IGNORE_ZIP_SUFFIX)) {
            return true;
        }
        return false;
    }

    private void showClearCacheFailedToast() {
        ToastUtil.show(getContext(), "清除缓存失败，请重试");
    }

    private void showClearCacheSucceededToast() {
        ToastUtil.show(getContext(), "清除缓存已完成");
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; any other id throws IllegalStateException, so each new view given
        // this listener needs its own branch.
        int id = view.getId();
        if (id == R.id.tv_offline_map) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.OFFLINE_DATA_MANAGER);
            activityHost.openFragment("OfflineDataFragment", null);
        } else if (id == R.id.tv_clear_cache) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CLEAR_CACHE);
            showClearCacheConfirmDialog(view);
        } else if (id == R.id.cl_feedback) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.FEEDBACK);
            TLog.d(TAG, "click user_feedback button");
            // The open flag is cleared here and again in openFeedbackPage.
            presenter.setUserFeedbackOpen(false);
            openFeedbackPage(null);
        } else {
            throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    public final void showClearCacheConfirmDialog(View rootView) {
        // If the throttle check fails for TAG with 1000 ms, the tap is ignored and no dialog
        // opens.
        if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
            return;
        }

        // The left button confirms; the right button only dismisses.
        TwoButtonNoTitleDialog clearCacheConfirmDialog =
                dialogManager.newBuilder(rootView.getContext())
                        .setMessage("是否进行清除缓存？")
                        .setLeftText("确定")
                        .setRightText("取消")
                        .setLeftListener(commonDialog -> onClearCacheConfirmed(commonDialog))
                        .setRightListener(DialogInterface::dismiss)
                        .buildTwoButtonDialog();

        clearCacheConfirmDialog.showSafely();
        clearCacheConfirmDialog.setRootContainerCLElevation(0);
    }

    private void onClearCacheConfirmed(DialogInterface commonDialog) {
        commonDialog.dismiss();
        // The dialog is dismissed before the background clear begins.
        clearCache();
    }

    public void openFeedbackPage(UserFeedbackItem item) {
        // Opens the feedback screen through the host, then clears the open flag in the presenter.
        activityHost.openFeedBackFragment();
        presenter.setUserFeedbackOpen(false);
    }

    /**
     * 用户反馈按钮状态变化回调
     */
    private void onUserFeedbackChanged(boolean isEnabled) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.FEEDBACK_ENTRY);
        // The toggle is logged first, then the new state is applied.
        setUserFeedbackSwitchStatus(isEnabled);
    }

    /**
     * Pushes one value to the description, the presenter and the host, so the setting and the
     * host's button stay consistent.
     */
    public final void setUserFeedbackSwitchStatus(boolean isEnabled) {
        TLog.d(TAG, "setUserFeedbackFloatSwitchStatus status = " + isEnabled);
        String tip = "用户反馈入口;" + (isEnabled ? "关闭用户反馈入口" : "打开用户反馈入口");
        userFeedbackSwitch.setContentDescription(tip);
        presenter.setFeedbackBtnEnable(isEnabled);
        activityHost.setFeedbackBtnEnable(isEnabled);
    }

    @Override
    public void onFeedbackStateChanged(boolean shouldShowRedDot) {
        // INVISIBLE rather than GONE keeps the dot's space in the layout.
        mapRedDot.setVisibility(shouldShowRedDot ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void restartApp() {
        TLog.d(TAG, "restartApp");
        ToastUtil.show(getContext(), "重启中");
        // Shows the toast first, then hands the restart to the host activity.
        activityHost.restartApp();
    }

    public final void setUserFeedbackRedDotVisible(boolean visible) {
        TLog.d(TAG, "user_fb_notify setUserFeedbackRedDotVisible visible=" + visible);
        // feedbackRedDot is null after onDestroyView, so notices arriving then are logged and
        // dropped.
        if (feedbackRedDot == null) {
            TLog.d(TAG, "user_fb_notify setUserFeedbackRedDotVisible mFeedbackRedDotIv is null");
            return;
        }
        feedbackRedDot.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
