/*
 * Turns USB storage events into update prompts for the navigation app. USBBroadcastReceiver saves
 * the mounted path and posts startScan, which runs an ExtDataUpdateTask over that path with the
 * app version name. The scan result either opens an install dialog through findNewApk or hands
 * over to ExtDataUpdateManager.checkDataUpdate. When updateListener.onNewVersionFound is called, a
 * confirm dialog either starts the manager's UpdateTask or declines it. Removal events cancel the
 * scan, close the update dialog and set the manager state to 4. The presenter writes the state
 * field of the shared ExtDataUpdateManager singleton directly, and both dialogs are built once and
 * reused.
 */
package com.tencent.wecarnavi.naviui.extDataUpdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.api.settings.NaviSettings;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.common.link.LinkCallback;
import com.tencent.wecarnavi.navisdk.common.link.LinkManager;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;
import com.tencent.wecarnavi.navisdk.utils.task.TaskHandler2;
import com.tencent.wecarnavi.navisdk.widget.NaviConfirmDialog;
import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.naviui.NaviUiResources;
import com.tencent.wecarnavi.naviui.listener.UpdateStateListener;
import com.tencent.wecarnavi.naviui.utils.IconUtils;

public final class ExtUpdateUIPresenter {

    /**
     * Holds its own IntentFilter, built from NaviConfig.isTas when the presenter is created, so it
     * is registered together with usbReceiver.intentFilter.
     */
    public USBBroadcastReceiver usbReceiver = new USBBroadcastReceiver();
    /**
     * Latest scan started by startScan, kept so cancelScan can stop it before a new scan starts or
     * when the media is removed.
     */
    public ExtDataUpdateTask scanTask;
    NaviConfirmDialog findApkDialog;
    NaviConfirmDialog updateDialog;
    public Context context;
    /**
     * The receiver callbacks and onNewVersionFound post their work here, so scans and dialog
     * changes run through this handler rather than on the thread that delivered the event.
     */
    TaskHandler2 handler = new TaskHandler2();

    /**
     * A null or empty result means the scan found nothing to install, so the flow moves on to the
     * data update check; any other string goes to findNewApk and later to installApk.
     */
    private ExtDataUpdateTask.ResultListener scanCallback = new ExtDataUpdateTask.ResultListener() {
        @Override
        public final void onResult(final String s) {
            if (TextUtils.isEmpty(s)) {
                ExtDataUpdateManager.getInstance().checkDataUpdate();
            } else {
                ExtUpdateUIPresenter.this.findNewApk(s);
            }
        }
    };
    public ExtDataUpdateManager.OnUpdateListener updateListener = new ExtDataUpdateManager.OnUpdateListener() {
        @Override
        public final void onNewVersionFound() {
            ExtUpdateUIPresenter.this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    // The dialog, its texts and its listener are set only on first use; later
                    // calls just show it again, so isTas is read once per presenter.
                    if (ExtUpdateUIPresenter.this.updateDialog == null) {
                        ExtUpdateUIPresenter.this.updateDialog = NaviConfirmDialog.create(ExtUpdateUIPresenter.this.context);
                        if (NaviConfig.isTas) {
                            ExtUpdateUIPresenter.this.updateDialog.setContent(SdkResourcesUtils.getString(
                                    NaviUiResources.string.ext_has_new_version_for_tas));
                            ExtUpdateUIPresenter.this.updateDialog.setConfirmText(SdkResourcesUtils.getString(
                                    NaviUiResources.string.ext_update_ok_for_tas));
                            ExtUpdateUIPresenter.this.updateDialog.setCancelText(SdkResourcesUtils.getString(
                                    NaviUiResources.string.ext_update_cancel));
                            LinkManager.Holder.INSTANCE.register(80002,
                                    new LinkCallback() {
                                    });
                        } else {
                            ExtUpdateUIPresenter.this.updateDialog.setContent(SdkResourcesUtils.getString(
                                    NaviUiResources.string.ext_has_new_version));
                            ExtUpdateUIPresenter.this.updateDialog.setConfirmText(SdkResourcesUtils.getString(
                                    NaviUiResources.string.ext_update_ok));
                            ExtUpdateUIPresenter.this.updateDialog.setCancelText(SdkResourcesUtils.getString(
                                    NaviUiResources.string.ext_update_cancel));
                        }
                        ExtUpdateUIPresenter.this.updateDialog.listener = new NaviConfirmDialog.OnClickListener() {
                            @Override
                            public final void onConfirm() {
                                // State 2 is set before the UpdateTask starts and before listeners
                                // get onStateChanged(1, 0), so both already see state 2; the
                                // choice is then reported as event 1233.
                                ExtDataUpdateManager manager = ExtDataUpdateManager.getInstance();
                                manager.state = 2;
                                new ExtDataUpdateManager.UpdateTask(manager).execute();
                                for (UpdateStateListener listener : manager.listeners) {
                                    listener.onStateChanged(1, 0);
                                }
                                LinkManager linkManager = LinkManager.Holder.INSTANCE;
                                StatisticsManager.getInstance().report("data", "1233");
                            }

                            @Override
                            public final void onCancel() {
                                // Declining sets state -1, the same value startScan resets to; a
                                // later removal skips its listener notice for this value.
                                ExtDataUpdateManager.getInstance().state = -1;
                                LinkManager linkManager = LinkManager.Holder.INSTANCE;
                                StatisticsManager.getInstance().report("data", "1234");
                            }
                        };
                    }
                    LinkManager linkManager = LinkManager.Holder.INSTANCE;
                    ExtUpdateUIPresenter.this.updateDialog.show();
                    // Reported each time the dialog is shown, not only when it is first built.
                    StatisticsManager.getInstance().report("data", "1232");
                }
            });
        }
    };

    public ExtUpdateUIPresenter(Context context) {
        this.context = context;
    }

    // Offers to install the apk found on the USB storage
    final void findNewApk(final String s) {
        // Also skipped on TAS builds, where a found apk leads neither to this dialog nor to the
        // data update check that scanCallback runs for an empty result.
        if (!s.isEmpty() && !NaviConfig.isTas) {
            if (this.findApkDialog == null) {
                this.findApkDialog = NaviConfirmDialog.create(this.context);
                this.findApkDialog.setContent(IconUtils.getString(NaviUiResources.string.n_usb_find_new_apk));
                this.findApkDialog.setConfirmText(IconUtils.getString(NaviUiResources.string.n_continue_navi_ok));
                this.findApkDialog.setCancelText(IconUtils.getString(NaviUiResources.string.n_continue_navi_no));
                this.findApkDialog.listener = new NaviConfirmDialog.OnClickListener() {
                    @Override
                    public final void onConfirm() {
                        LinkSdkHolder.installApk(ExtUpdateUIPresenter.this.context, s);
                    }

                    @Override
                    public final void onCancel() {
                        // Declining the install falls back to the same data update check that an
                        // empty scan result leads to.
                        ExtDataUpdateManager.getInstance().checkDataUpdate();
                    }
                };
            }
            this.findApkDialog.show();
        }
    }

    /**
     * Called for each mount event. Any earlier scan is stopped and its install dialog closed, the
     * manager state is reset to -1 and the update dialog is dismissed before the new task starts.
     * The task reads the path the receiver stored just before posting this call.
     */
    public final void startScan() {
        cancelScan();
        ExtDataUpdateManager.getInstance().state = -1;
        if (this.updateDialog != null) {
            this.updateDialog.dismiss();
        }
        this.scanTask = new ExtDataUpdateTask(this.context, NaviSettings.getInstance().getExtStoragePath(),
                PackageUtils.getVersionName(), this.scanCallback);
        this.scanTask.execute();
    }

    /**
     * Each step is skipped when its object has never been created; the scanTask reference itself
     * is kept after cancel.
     */
    final void cancelScan() {
        if (this.scanTask != null) {
            this.scanTask.cancel();
        }
        if (this.findApkDialog != null) {
            this.findApkDialog.dismiss();
        }
    }

    /**
     * The action set is fixed when the receiver is built: TAS builds listen for the vendor scan
     * action instead of MEDIA_MOUNTED, and both variants listen for the two removal actions.
     */
    public class USBBroadcastReceiver extends BroadcastReceiver {
        public IntentFilter intentFilter = new IntentFilter();

        public USBBroadcastReceiver() {
            if (NaviConfig.isTas) {
                this.intentFilter.addAction("com.tencent.intent.action.SCANNED_USB");
            } else {
                this.intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
            }
            this.intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
            this.intentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
            // Media broadcasts carry a file: URI, so without this data scheme the filter would not
            // match them.
            this.intentFilter.addDataScheme("file");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Every other action in the filter, MEDIA_REMOVED or MEDIA_BAD_REMOVAL, falls into the
            // else branch and is treated as removal.
            if ("android.intent.action.MEDIA_MOUNTED".equals(action) || "com.tencent.intent.action.SCANNED_USB".equals(action)) {
                // 加载new路径
                String path = intent.getData().getPath();
                // Stored before posting startScan, which reads it back through getExtStoragePath.
                NaviSettings.getInstance().setExtStoragePath(path);
                ExtUpdateUIPresenter.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        ExtUpdateUIPresenter.this.startScan();
                    }
                });
            } else {
                ExtUpdateUIPresenter.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        ExtUpdateUIPresenter.this.cancelScan();
                        ExtDataUpdateManager manager = ExtDataUpdateManager.getInstance();
                        // Listeners hear onStateChanged(13, 3) only when the state is neither -1
                        // nor 3. For example, after a confirmed update (state 2) they are
                        // notified, while after a declined prompt (state -1) they are not; either
                        // way the state ends as 4.
                        if (!(manager.state == -1 || manager.state == 3)) {
                            for (UpdateStateListener listener : manager.listeners) {
                                listener.onStateChanged(13, 3);
                            }
                        }
                        manager.state = 4;
                        if (ExtUpdateUIPresenter.this.updateDialog != null) {
                            ExtUpdateUIPresenter.this.updateDialog.dismiss();
                        }
                    }
                });
            }
        }
    }
}
