/*
 * Gates app startup. It checks that the SD card is mounted with enough free space, obtains runtime
 * permissions, offers a crash-recovery confirmation and waits for map and config initialization.
 * It then opens either the main UI or the user-policy guide and finishes itself. Readiness arrives
 * from several places (NaviInitializer callbacks, the SD mount callback and the permission
 * result), and each of them leads into tryJumpMain, mostly posted through uiHandler. tryJumpMain
 * proceeds only once the state it needs is ready, then runs finishStartup, which starts the
 * foreground location service and hands off to jumpToMainOrPolicy. onDestroy unregisters the init
 * listener and drops pending handler tasks so that no jump runs afterwards.
 */
package com.tencent.wecarnavi.main;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Trace;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.main.BaseActivity;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.main.policy.PolicyMainActivity;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.base.dialog.CommonConfirmMsgDialog;
import com.tencent.navicommon.function.protector.ScoutProtector;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.utils.DialogUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.SystemBarUtil;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.taes.util.PermissionManager;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.AppInitHelper;
import com.tencent.wecarnavi.AppInitProvider;
import com.tencent.wecarnavi.TxMapApplication;

import navi.biz.NaviEventManager;

import app.debug.dialog.DialogManager;
import app.device3.DensityAdapter;
import app.device3.ScreenAdapter2;
import app.navi.adapter.NaviInitializer;
import app.navi.foreground.ForeLocationServiceManager;
import app.util.ActivityTracker;
import app.util.AppUtils2;

public class SplashActivity extends BaseActivity implements NaviInitializer.NaviInitListener, AppInitHelper.MountListener {
    /**
     * Carries deferred startup steps; all its pending work is cleared in onDestroy.
     */
    public final UIHandler uiHandler = new UIHandler();
    /**
     * Set once permissions are confirmed. Until then the map and config callbacks do nothing and
     * leave the jump to the permission path.
     */
    public boolean permissionGranted;
    /**
     * Builds both the low-space dialog and the crash-confirmation dialog.
     */
    public DialogManager startupTimer = new DialogManager();
    /**
     * Taken from the view config; when false, the navigation bar is hidden each time the window
     * gains focus.
     */
    public boolean showNavigationBar = true;

    public SplashActivity() {
    }

    /**
     * Final step before leaving the splash. It applies screen config and density, starts the
     * foreground location service with its flag set, clears the first-launch flag, then jumps
     * based on whether the main activity is already running.
     */
    private void finishStartup() {
        ScreenAdapter2.initScreenConfig(this);
        DensityAdapter.applyConfiguration(getResources());
        ForeLocationServiceManager.getInstance().startForegroundLocationServiceWithFlag(true);
        if (SettingManager.UserSettings.isFirstLoadApp()) {
            SettingManager.UserSettings.setFirstLoadApp(false);
        }

        startWhenReady(ActivityTracker.isMainActivityRunning());
    }

    private void jumpWhenViewActive(boolean isMainRunning) {
        // Drops the jump when the activity is already finishing or destroyed by the time the
        // posted task runs.
        if (!isViewActive()) {
            return;
        }
        jumpToMainOrPolicy(isMainRunning);
    }

    private void hideSystemBars() {
        int changedBar = SystemBarUtil.onlyChangeNavigationBar(false);
        getWindow().getDecorView().setSystemUiVisibility(changedBar);
    }

    /**
     * The only way out of the low-space dialog, which cannot be cancelled, so confirming it always
     * exits the app.
     */
    private void exitAfterLowSpace(@NonNull DialogInterface d) {
        d.dismiss();
        finish();
        AppUtils2.exitApp(SplashActivity.this);
    }

    /**
     * Both crash-dialog buttons record the user's choice (true here, false in onCrashDeclined) and
     * then re-enter tryJumpMain.
     */
    private void onCrashConfirmed(@NonNull DialogInterface d) {
        ScoutProtector.getInstance().setConfirmResult(true);
        d.dismiss();
        tryJumpMain();
    }

    public static void proceedToMain(final SplashActivity activity) {
        activity.tryJumpMain();
    }

    private void onCrashDeclined(@NonNull DialogInterface d) {
        d.dismiss();
        ScoutProtector.getInstance().setConfirmResult(false);
        tryJumpMain();
    }

    public final void checkEnvironment() {
        // Without a mounted card, it registers for mount callbacks and returns; it runs again from
        // onSDCardMounted. With a mounted card, low space stops at a blocking dialog. Otherwise it
        // records the run state, announces app start, then either goes on to tryJumpMain when
        // permissions are already granted or requests them and resumes in
        // onRequestPermissionsResult.
        if (AppInitHelper.getInstance().isSdCardMounted()) {
            if (!AppUtils2.hasEnoughSdcardSpace()) {
                TLog.e("SplashActivity", "not enough space");
                showLowSpaceDialog();
                return;
            }
            ScoutProtector.getInstance().updateRunState(2);
            NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.APP_START);
            TLog.d("SplashActivity", "onCreate isMainActivityRunning=" + ActivityTracker.isMainActivityRunning());

            boolean hasPermission = false;
            TLog.d("SplashActivity", "HAS_SYSTEM_PERMISSIONS:" + hasPermission);
            if (PermissionManager.getInstance().isPermissionGranted(this)) {
                TLog.d("SplashActivity", "has permissions");
                permissionGranted = true;
                PermissionManager.getInstance().handleRequestPermissionsResult(this, null, null);
                tryJumpMain();
                return;
            }
            TLog.d("SplashActivity", "has not permissions");
            PermissionManager.getInstance().requestPermission(this);
        } else {
            AppInitHelper.getInstance().addInitCallback(this);
        }
    }

    /**
     * Runs tryJumpMain on the UI thread through uiHandler, so the jump is dropped if onDestroy
     * clears the handler first.
     */
    public final void postJumpToMain() {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                proceedToMain(SplashActivity.this);
            }
        });
    }

    /**
     * Opens the main UI when it is already running or the user policy was accepted, forwarding the
     * incoming extras and any data URI under uriPath; otherwise it opens the policy guide with the
     * extras. The global splash-done flag is set before starting the main UI, which makes later
     * non-root splash launches finish at once in onCreate. The splash finishes in both branches.
     */
    public final void jumpToMainOrPolicy(boolean isMainRunning) {
        boolean hasAgreed = SettingManager.UserSettings.isAgreedUserPolicy();
        TLog.d("SplashActivity", "hasAgreedUserPolicy=" + hasAgreed);

        if (isMainRunning || hasAgreed) {
            Intent intent = new Intent(SplashActivity.this, MainUIActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            if (getIntent() != null && getIntent().getData() != null) {
                intent.putExtra("uriPath", getIntent().getData());
            }
            MainUIActivity.gSplashHasInited = true;
            TLog.d("SplashActivity", "tryJumpMain, total cost=" + (System.currentTimeMillis() - AppInitProvider.startTimeMillis));
            startActivity(intent);

            TLog.d("SplashActivity", "splash to main cost time: " + (System.currentTimeMillis() - TxMapApplication.mSplashActivityStartTime));
            TLog.d("SplashActivity", "start to main: " + System.currentTimeMillis());
        } else {
            PolicyMainActivity.openUserGuide(this, getIntent() == null ? null : getIntent().getExtras());
            TLog.d("SplashActivity", "splash to policy cost time: " + (System.currentTimeMillis() - TxMapApplication.mSplashActivityStartTime));
        }
        finish();
    }

    /**
     * Remembers whether the navigation bar should show and applies the status bar mode. When no
     * config is available it returns null with neither step done, and callers still pass that null
     * on to isViewReady.
     */
    public final ViewConfigInfo initViewConfig() {
        TLog.d("SplashActivity", "initializeViewConfig");
        ViewConfigInfo viewConfigInfo = ScreenAdapter2.initializeViewConfig();
        if (viewConfigInfo == null) {
            TLog.e("SplashActivity", "viewConfig is null");
            return null;
        }
        showNavigationBar = viewConfigInfo.showNavigationBar;
        TLog.d("SplashActivity", "viewConfig showStatusBar=" + viewConfigInfo.showStatusBar);
        ScreenAdapter2.applyStatusBarMode(this);
        return viewConfigInfo;
    }

    public final void showLowSpaceDialog() {
        Dialog dialog = startupTimer
                .newBuilder(this)
                .setTitle(getString(2131822203))
                .setLeftText("确定")
                .setStyle(BaseDialog.DialogStyle.BLUE)
                .setLeftListener(d -> exitAfterLowSpace(d))
                .buildConfirmDialog();
        // Neither back nor an outside touch closes it, so the button that exits the app is the
        // only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        DialogUtils.showSafely(dialog);
    }

    /**
     * When the main activity is already running, the jump happens synchronously. Otherwise it is
     * posted and passes the view-active check when it runs.
     */
    public final void startWhenReady(boolean isMainRunning) {
        Runnable task = () -> jumpWhenViewActive(isMainRunning);
        if (isMainRunning) {
            task.run();
            return;
        }
        uiHandler.postToUIThread(task);
    }

    @Override
    public Resources getResources() {
        // Density is restored on every access, so callers see restored values unless they change
        // them afterwards, as finishStartup does through DensityAdapter.applyConfiguration.
        Resources resources = super.getResources();
        DensityAdapter.restoreDensity(resources);
        return resources;
    }

    public final boolean isViewActive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void onAllInitSuccessListener() {
        TLog.e("SplashActivity", "onAllInitSuccessListener");
    }

    @Override
    public void onConfigInitSuccessListener() {
        // Acts only for users who have not accepted the policy and only once permissions are
        // granted, because tryJumpMain lets such users proceed on config readiness alone; users
        // who accepted wait for map readiness as well.
        if (SettingManager.UserSettings.isAgreedUserPolicy() || !permissionGranted) {
            return;
        }
        postJumpToMain();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Trace.beginSection("splash_onCreate");

        TLog.d("SplashActivity", "onCreate " + getIntent().getData() + " isRoot:" + this.isTaskRoot());
        // A splash launched into an existing task after startup already ran is closed at once and
        // its intent is routed straight on, skipping every check. The trace section is closed on
        // this early return as well.
        if (MainUIActivity.gSplashHasInited && !this.isTaskRoot()) {
            finish();

            if (getIntent() != null) {
                boolean isMainRunning = ActivityTracker.isMainActivityRunning();
                jumpToMainOrPolicy(isMainRunning);
            }

            Trace.endSection();
            return;
        }

        // Lets map and config readiness trigger tryJumpMain later. The listener is removed once
        // tryJumpMain proceeds, or in onDestroy.
        NaviInitializer.addNaviInitListener(this);

        NaviInfoSharedManager.getInstance().setRemainTime(System.currentTimeMillis());

        checkEnvironment();

        Trace.endSection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.d("SplashActivity", "onDestroy");
        NaviInitializer.removeNaviInitListener(this);
        // Clears every posted jump, including the delayed retry from tryJumpMain, so none runs on
        // a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMapInitSuccessListener() {
        TLog.d("SplashActivity", "onMapInitSuccessListener");
        if (!permissionGranted) {
            return;
        }
        postJumpToMain();
    }

    @Override
    public void onMountTimeout() {
        Toast.makeText(this, "SD卡挂载超时", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TLog.d("SplashActivity", "onNewIntent" + intent);
        // Stores the new intent so that a later jump forwards its extras and data.
        this.setIntent(intent);
    }

    @Override
    public void onPanguInitSuccessListener() {
        TLog.e("SplashActivity", "onPanguInitSuccessListener");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGrant = PermissionManager.getInstance().handleRequestPermissionsResult(this, permissions, grantResults);
        TLog.d("SplashActivity", "onRequestPermissionsResult isAllGrant=" + isAllGrant);
        // Any denied permission shows a toast and exits the app; a full grant posts the jump.
        if (!isAllGrant) {
            TLog.e("SplashActivity", "onRequestPermissionsResult permissions=" + GsonUtils.toJson(permissions)
                    + " &grantResults=" + GsonUtils.toJson(grantResults));
            ToastUtil.show(this, "权限被拒绝，即将退出App");
            AppUtils2.reportExitAndExit(this);
            return;
        }
        this.permissionGranted = true;
        postJumpToMain();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSDCardMounted() {
        TLog.d("SplashActivity", "onSDCardMounted");
        checkEnvironment();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the navigation bar each time focus returns, but only when the view config asked
        // for it hidden.
        if (hasFocus) {
            if (!showNavigationBar) {
                ThreadPool.runUITask(() -> hideSystemBars());
            }
        }
    }

    public final void tryJumpMain() {
        TLog.d("SplashActivity", "tryJumpMain, mIsPanguReady:" + NaviInitializer.mIsMapReady + ", configLoaded:" + NaviInitializer.mIsConfigReady);
        // Shows the crash-confirmation dialog first when one is needed and returns; its buttons
        // call back into this method.
        if (ScoutProtector.getInstance().isNeedUserConfirm()) {
            CommonConfirmMsgDialog confirmMsgDialog = startupTimer
                    .newBuilder(new ResourcesContextWrapper(this))
                    .setTitle("崩溃提示")
                    .setMessage("非常抱歉，应用发生了严重崩溃，需格式化以保证重启。")
                    .setLeftText("确定")
                    .setRightText("取消")
                    .setLeftListener(d -> onCrashConfirmed(d))
                    .setRightListener(d -> onCrashDeclined(d))
                    .buildConfirmDialog();

            confirmMsgDialog.setCanceledOnTouchOutside(false);
            confirmMsgDialog.show();
            return;
        }
        Runnable task = () -> finishStartup();
        // Users who accepted the policy proceed only when both map and config are ready; others
        // proceed on the default platform or once config is ready. Either way it unregisters from
        // init callbacks, prepares the view config, and runs finishStartup at once if the view is
        // ready or else after 100 ms. When neither condition holds nothing happens, and a later
        // init callback calls this method again.
        if (SettingManager.UserSettings.isAgreedUserPolicy()) {
            if (NaviInitializer.mIsMapReady && NaviInitializer.mIsConfigReady) {
                NaviInitializer.removeNaviInitListener(this);
                ViewConfigInfo viewConfigInfo = initViewConfig();
                if (!AppInitHelper.getInstance().isViewReady(this, viewConfigInfo)) {
                    // The delayed run does not recheck view readiness; finishStartup runs after
                    // 100 ms regardless.
                    uiHandler.postDelayed(task, 100L);
                } else {
                    task.run();
                }
            }
        } else if (NaviInitializer.isDefaultPlatform() || NaviInitializer.mIsConfigReady) {
            NaviInitializer.removeNaviInitListener(this);
            ViewConfigInfo viewConfigInfo = initViewConfig();
            if (!AppInitHelper.getInstance().isViewReady(this, viewConfigInfo)) {
                uiHandler.postDelayed(task, 100L);
            } else {
                task.run();
            }
        }
    }

    // Context that hands out its own copy of the base Resources, density-adjusted on each access
    public static class ResourcesContextWrapper extends ContextWrapper {
        public final Resources resources;

        public ResourcesContextWrapper(Context base) {
            super(base);
            Resources originRes = super.getResources();
            resources = new Resources(originRes.getAssets(), originRes.getDisplayMetrics(), originRes.getConfiguration());
        }

        @Override
        public Resources getResources() {
            // tryJumpMain builds the crash dialog with this wrapper, so that dialog gets target
            // density on each resource read, while the activity's own getResources restores
            // density.
            DensityAdapter.applyTargetDensity(resources);
            return resources;
        }
    }
}
