/*
 * Watches for USB storage being mounted or removed and runs an external update check against the
 * mounted drive. On mount, the receiver saves the drive path in NaviSdk and posts startUpdate
 * through mainHandler. startUpdate stops any earlier chain and the navi-side data update, then
 * starts a new ExtUpdateChain built from that path and the product id. The chain reports to
 * updateListener: an empty result falls back to NaviDataUpdateManager.checkDataUpdate, and any
 * other result opens a prompt to install from that URL. On removal the chain is stopped, the
 * manager is notified and dialogs are dismissed; registerUsbReceiver must run before any of this
 * can happen.
 */
package com.tencent.wecarnavi.mainui.fragment.navidata.extDataUpdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.FastUiConfig;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.CommonDialog;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;

public class ExtUpdateUIPresenter {

    // 外置升级责任链
    private ExtUpdateChain updateTask;
    /**
     * Used to register the receiver and to build the update chain and the prompt dialog.
     */
    private Context context;

    public ExtUpdateUIPresenter(Context context) {
        this.context = context;
    }

    // usb插拔状态监听
    private USBBroadcastReceiver usbReceiver = new USBBroadcastReceiver();

    // 监听U盘插拔状态
    class USBBroadcastReceiver extends BroadcastReceiver {

        private IntentFilter filter = new IntentFilter();

        public USBBroadcastReceiver() {
            // Exactly one of the two mount actions is registered, so mounting is reported either
            // by the platform broadcast or by the scanned-USB broadcast, never both.
            if (FastUiConfig.useScannedUsbAction) {
                filter.addAction("com.tencent.intent.action.SCANNED_USB");
            } else {
                filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            }

            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            // Media broadcasts carry a file: URI of the mount point. A filter with no data scheme
            // only matches intents that have no data, so without this line none of these actions
            // would match.
            filter.addDataScheme("file");
        }

        public IntentFilter getFilter() {
            return filter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String updateAction = intent.getAction();
            Logger2.d("USB", "USBStateBroadcastReceiver action:" + updateAction);
            // Any other action counts as removal; given the filter, that means MEDIA_REMOVED or
            // MEDIA_BAD_REMOVAL.
            if (Intent.ACTION_MEDIA_MOUNTED.equals(updateAction) || "com.tencent.intent.action.SCANNED_USB".equals(updateAction)) {
                // The mount point is stored in NaviSdk so that startUpdate can read it back
                // through getUsbPath.
                String storagePath = intent.getData().getPath();
                Logger2.log("USB State mounted " + storagePath);
                NaviSdk.getInstance().setUsbPath(storagePath);
                // The work is deferred to mainHandler instead of running inside onReceive, so
                // chain setup and dialogs run where the handler runs.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startUpdate();
                    }
                });
            } else {
                Logger2.log("USB State removed");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopUpdate();
                        NaviDataUpdateManager.getInstance().onUsbRemoved();
                        if (confirmDialog != null)
                            confirmDialog.dismiss();
                    }
                });
            }
        }
    }

    private BaseHandler mainHandler = new BaseHandler();

    /**
     * 升级监听
     */
    private ExtUpdateChain.Listener updateListener = new ExtUpdateChain.Listener() {

        @Override
        public void onResult(String url) {
            // TextUtils.isEmpty treats null and "" alike; either one means the chain found
            // nothing, so the regular data update check runs instead.
            if (TextUtils.isEmpty(url)) {
                NaviDataUpdateManager.getInstance().checkDataUpdate();
            } else {
                showUpdatePrompt(url);
            }
        }
    };

    /**
     * 注册usb广播
     */
    public void registerUsbReceiver() {
        Logger2.d("ExtUpdateUIPresenter", "USB, registerReceiver");
        try {
            context.registerReceiver(usbReceiver, usbReceiver.getFilter());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 解注册usb广播
     */
    public void unregisterUsbReceiver() {
        Logger2.d("ExtUpdateUIPresenter", "USB, unRegisterReceiver");
        try {
            context.unregisterReceiver(usbReceiver);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // Detaches updateListener from the current chain after unregistering; the chain object
        // itself is kept.
        if (null != updateTask) {
            updateTask.setListener(null);
        }
    }

    // 确认弹窗
    private CommonDialog confirmDialog;

    /**
     * 开始升级
     */
    public void startUpdate() {
        // Stopping first ends the previous chain and closes its prompt before updateTask is
        // replaced; stopping the navi data update keeps it from running alongside the USB check.
        stopUpdate();
        stopNaviUpdate();
        // Reads the path saved by the mount broadcast; the listener passed here is cleared again
        // by unregisterUsbReceiver.
        updateTask = new ExtUpdateChain(context, NaviSdk.getInstance().getUsbPath(), PackageUtils.getProductId(), updateListener);
        updateTask.start();
    }

    /**
     * 停止升级
     */
    private void stopUpdate() {
        if (null != updateTask) {
            updateTask.stop();
        }
        if (null != promptDialog) {
            promptDialog.dismiss();
        }
    }

    private CommonDialog promptDialog;
    private String promptUrl;

    /**
     * 显示升级版本
     */
    public void showUpdatePrompt(final String url) {
        // Empty URLs never reach this point from onResult, which routes them to checkDataUpdate
        // instead.
        if (url.isEmpty())
            return;
        // When the scanned-USB action is configured, no install prompt is shown at all.
        if (!FastUiConfig.useScannedUsbAction) {
            // The dialog is built once and reused; its listener installs the URL from the latest
            // call.
            promptUrl = url;
            if (promptDialog == null) {
                promptDialog = CommonDialog.create(context);
                promptDialog.setMessage(FastUiUtils.getString(R.string.n_usb_find_new_apk));
                promptDialog.setPositiveText(FastUiUtils.getString(R.string.n_continue_navi_ok));
                promptDialog.setNegativeText(FastUiUtils.getString(R.string.n_continue_navi_no));
                promptDialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onPositiveClick(View view) {
                        // promptUrl is read when the button is clicked, so it holds the URL from
                        // the most recent showUpdatePrompt call.
                        ApkInstaller.install(context, promptUrl);
                    }

                    @Override
                    public void onNegativeClick(View view) {
                        // Declining takes the same fallback as an empty chain result.
                        NaviDataUpdateManager.getInstance().checkDataUpdate();
                    }
                });
            }
            promptDialog.show();
        }
    }

    /**
     * 停止导航侧data升级
     */
    private void stopNaviUpdate() {
        NaviDataUpdateManager.getInstance().stop();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }
}
