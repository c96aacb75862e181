/*
 * Drives the external-data update flow from the UI: a scan for a local install package runs first,
 * and the manager's online check starts only when that scan reports nothing. A found package
 * raises a confirm dialog whose confirm installs it and whose cancel falls back to the online
 * check. A new-version callback from the manager is posted through the handler to show the update
 * dialog. The nested receiver stores the mounted media path and reruns the check on mount, or
 * cancels the scan and moves the manager state on removal. Both dialogs are built once on first
 * use and reused afterwards.
 */
package com.tencent.wecarnavi.naviui.fragment.navidata.extDataUpdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.common.event.EventDispatcher;
import com.tencent.wecarnavi.navisdk.common.event.EventListener;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;
import com.tencent.wecarnavi.navisdk.utils.task.ReceiverPermissionHandler;
import com.tencent.wecarnavi.navisdk.widget.ConfirmDialog;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.NaviUiConfig;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

/**
 * Description: 更新管理界面
 */
public final class ExtUpdateUIPresenter {
    /**
     * Context passed to the scan task, to both dialogs and to the installer.
     */
    public Context context;
    /** USB广播接收器 */
    public USBBroadcastReceiver usbReceiver = new USBBroadcastReceiver();
    /**
     * Scan started by the latest startUpdateCheck; each call replaces it, and cancelUpdate cancels
     * it without clearing the reference.
     */
    public LocalApkScanTask updateTask;
    /**
     * Work from the new-version callback and from the USB receiver is posted through this handler
     * instead of being run inline.
     */
    ReceiverPermissionHandler handler = new ReceiverPermissionHandler();
    /**
     * Built lazily by showApkFoundDialog and dismissed by cancelUpdate.
     */
    ConfirmDialog apkFoundDialog;
    ConfirmDialog updateDialog;

    /**
     * 检测结果监听器
     */
    private LocalApkScanTask.OnScanResultListener scanResultListener = new LocalApkScanTask.OnScanResultListener() {

        @Override
        public void onScanResult(String data) {
            // Null or empty scan data means no local package was found, so the flow falls through
            // to the online check.
            if(TextUtils.isEmpty(data)) {
                ExtUpdateManager.getInstance().checkOnlineUpdate();
            } else {
                showApkFoundDialog(data);
            }
        }
    };
    /**
     * 更新监听器
     */
    private ExtUpdateManager.OnNewVersionListener updateCheckListener = new ExtUpdateManager.OnNewVersionListener() {

        @Override
        public void onNewVersion() {
            // The manager callback is posted through the handler before showUpdateDialog creates
            // or shows the dialog.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    showUpdateDialog();
                }
            });
        }
    };


    public ExtUpdateUIPresenter(Context context) {
        this.context = context;
    }

    /**
     * 调起更新检查 优先检测本地apk 检测不到则检测网络更新
     */
    public void startUpdateCheck() {
        // Cancelling the previous scan and found dialog before updateTask is replaced keeps an
        // older scan from still being active alongside the new one.
        cancelUpdate();
        ExtUpdateManager.getInstance();
        ExtUpdateManager.stopUpdate();
        if(updateDialog != null) {
            updateDialog.dismiss();
        }
        // The scan root is the path the receiver stored on mount, and the installed version name
        // is passed in with it.
        updateTask = new LocalApkScanTask(context, NetworkState.getInstance().getExtDataPath(), PackageUtils.getVersionName(), scanResultListener);
        updateTask.execute();
    }

    /**
     * Both checks guard against null, so this can run before any scan or dialog exists and can be
     * called repeatedly.
     */
    final void cancelUpdate() {
        if (updateTask != null) {
            updateTask.cancel();
        }
        if (apkFoundDialog != null) {
            apkFoundDialog.dismiss();
        }
    }

    /**
     * 提示发现本地安装包
     */
    private void showApkFoundDialog(final String apkPath) {
        // With an empty path or a TAS build nothing is shown, and the online check is not started
        // from here either.
        if (!apkPath.isEmpty() && !NaviUiConfig.isTasBuild) {
            // The listener is set only when the dialog is first built, so confirm installs the
            // path from that first call even if later calls pass another path.
            if (apkFoundDialog == null) {
                apkFoundDialog = ConfirmDialog.create(context);
                apkFoundDialog.setMessage(ThemeUtils.getString(AppResources.StringRes.n_usb_find_new_apk));
                apkFoundDialog.setConfirmText(ThemeUtils.getString(AppResources.StringRes.n_continue_navi_ok));
                apkFoundDialog.setCancelText(ThemeUtils.getString(AppResources.StringRes.n_continue_navi_no));
                apkFoundDialog.listener = new ConfirmDialog.OnDialogClickListener() {

                    @Override
                    public void onConfirm() {
                        ApkInstaller.install(context, apkPath);
                    }

                    @Override
                    public void onCancel() {
                        ExtUpdateManager.getInstance().checkOnlineUpdate();
                    }
                };
            }
            apkFoundDialog.show();
        }
    }

    /**
     * 提示有新版本可更新
     */
    private void showUpdateDialog() {
        // Built once; a TAS build gets its own message and confirm texts and registers a listener
        // for event 80002, only on this first build.
        if (updateDialog == null) {
            updateDialog = ConfirmDialog.create(context);
            if (NaviUiConfig.isTasBuild) {
                updateDialog.setMessage(SdkResourcesUtils.getString(AppResources.StringRes.ext_has_new_version_for_tas));
                updateDialog.setConfirmText(SdkResourcesUtils.getString(AppResources.StringRes.ext_update_ok_for_tas));
                updateDialog.setCancelText(SdkResourcesUtils.getString(AppResources.StringRes.ext_update_cancel));
                EventDispatcher.Holder.INSTANCE.register(80002, new EventListener() {
                });
            } else {
                updateDialog.setMessage(SdkResourcesUtils.getString(AppResources.StringRes.ext_has_new_version));
                updateDialog.setConfirmText(SdkResourcesUtils.getString(AppResources.StringRes.ext_update_ok));
                updateDialog.setCancelText(SdkResourcesUtils.getString(AppResources.StringRes.ext_update_cancel));
            }
            updateDialog.listener = new ConfirmDialog.OnDialogClickListener() {

                @Override
                public void onConfirm() {
                    // Confirm starts the update and reports event 1233; cancel stops it and
                    // reports 1234.
                    ExtUpdateManager.getInstance().startUpdate();
                    EventDispatcher dispatcher = EventDispatcher.Holder.INSTANCE;
                    StatisticsManager.getInstance().report("data", "1233");
                }

                @Override
                public void onCancel() {
                    ExtUpdateManager.getInstance();
                    ExtUpdateManager.stopUpdate();
                    EventDispatcher dispatcher = EventDispatcher.Holder.INSTANCE;
                    StatisticsManager.getInstance().report("data", "1234");
                }
            };
        }
        EventDispatcher dispatcher = EventDispatcher.Holder.INSTANCE;
        updateDialog.show();
        // Event 1232 is reported on every show, including re-shows of the cached dialog.
        StatisticsManager.getInstance().report("data", "1232");
    }

    /**
     * usb广播接收器
     */
    public class USBBroadcastReceiver extends BroadcastReceiver {

        /** IntentFilter */
        public IntentFilter intentFilter = new IntentFilter();

        /**
         * TAS builds listen for the custom SCANNED_USB action in place of MEDIA_MOUNTED; both
         * kinds of build listen for removal, and the file scheme lets media intents with file URIs
         * match.
         */
        public USBBroadcastReceiver() {
            if (NaviUiConfig.isTasBuild) {
                intentFilter.addAction("com.tencent.intent.action.SCANNED_USB");
            } else {
                intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            }
            intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
            intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            intentFilter.addDataScheme("file");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On mount or a finished USB scan the volume path becomes the new scan root before the
            // check is posted.
            if (Intent.ACTION_MEDIA_MOUNTED.equals(action) || "com.tencent.intent.action.SCANNED_USB".equals(action)) {
                String path = intent.getData().getPath();
                // 设置起始路径
                NetworkState.getInstance().setExtDataPath(path);

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        startUpdateCheck();
                    }
                });

            } else {
                // Any other action this filter passes is a removal, so the scan is cancelled and
                // the manager state is changed.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        cancelUpdate();
                        // 停止更新xxxx.apk
                        ExtUpdateManager manager = ExtUpdateManager.getInstance();
                        // Listeners hear (4, 0) only when the state is neither -1 nor 3, but the
                        // state is set to 4 in every case.
                        if (manager.state != -1 && manager.state != 3) {
                            for (UpdateStateListener listener : manager.listeners) {
                                listener.onStateChanged(4, 0);
                            }
                        }
                        manager.state = 4;
                        // 隐藏更新对话框
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }
                    }
                });
            }

        }

    }

}
