/*
 * Hosts the whole navigation UI in one full-screen activity, whose content view is the
 * PageManager's root view with the status bar, volume panel, push notification view and tip view
 * stacked on top as children. onCreate fills the fields of shared singletons (StatusBarManager,
 * VolumePanel, NotifyViewManager, NotifyTipManager, FeedbackManager) with views and listeners,
 * then posts delayed steps: open the map home page at 800 ms, start MainController at 1000 ms,
 * offer an app update at 5000 ms. Lifecycle callbacks are forwarded to PageManager, the map view
 * and the singletons, and onDestroy detaches what onCreate attached. The FrameHost and
 * ExternalApiHost methods mostly delegate to PageManager or change status-bar views.
 */
package com.tencent.wecarnavi.auto;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.compositeui.map.TNKeyCodeDispatcher;
import com.tencent.wecarnavi.auto.common.account.AccountManager;
import com.tencent.wecarnavi.auto.externalapi.bridge.ExternalApiHost;
import com.tencent.wecarnavi.auto.externalapi.bridge.ExternalIntentHandler;
import com.tencent.wecarnavi.auto.feedback.FeedbackManager;
import com.tencent.wecarnavi.auto.feedback.FeedbackRecorder;
import com.tencent.wecarnavi.auto.state.AppState;
import com.tencent.wecarnavi.auto.state.LifecycleReporter;
import com.tencent.wecarnavi.auto.widget.CarDialog;
import com.tencent.wecarnavi.auto.widget.NaviStatusNetworkView;
import com.tencent.wecarnavi.auto.widget.NotifyTipManager;
import com.tencent.wecarnavi.auto.widget.NotifyViewManager;
import com.tencent.wecarnavi.auto.widget.StatusBarManager;
import com.tencent.wecarnavi.auto.widget.VolumePanel;
import com.tencent.wecarnavi.navisdk.api.location.SatelliteCountListener;
import com.tencent.wecarnavi.navisdk.api.location.TNSysLocationManager;
import com.tencent.wecarnavi.navisdk.api.main.MainController;
import com.tencent.wecarnavi.navisdk.api.setting.SettingManager;
import com.tencent.wecarnavi.navisdk.api.skin.SkinManager;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.api.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.business.volume.DefaultVolumeManager;
import com.tencent.wecarnavi.navisdk.api.volume.VolumeController;
import com.tencent.wecarnavi.navisdk.common.database.dao.PushPoiDao;
import com.tencent.wecarnavi.navisdk.common.database.object.PushPoi;
import com.tencent.wecarnavi.navisdk.core.SdkContext;
import com.tencent.wecarnavi.navisdk.utils.common.AppUpdater;
import com.tencent.wecarnavi.navisdk.utils.common.CheckUpdateTask;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SoundUtils;
import com.tencent.wecarnavi.navisdk.utils.task.MainThreadHandler;
import com.tencent.wecarnavi.navisdk.utils.task.TaskHandler;
import com.tencent.wecarnavi.navisdk.widget.ToastManager;
import com.tencent.wecarnavi.navisdk.widget.dialog.DialogCreator;
import com.tencent.wecarnavi.navisdk.widget.dialog.DialogManager;
import com.tencent.wecarnavi.navisdk.widget.dialog.NaviDialog;
import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.naviui.NaviUiResourceIds;
import com.tencent.wecarnavi.naviui.extDataUpdate.ExtDataUpdateManager;
import com.tencent.wecarnavi.naviui.extDataUpdate.ExtUpdateUIPresenter;
import com.tencent.wecarnavi.naviui.fragment.feedback.RecordDialog;
import com.tencent.wecarnavi.naviui.fragment.maphome.DisclaimPolicyView;
import com.tencent.wecarnavi.naviui.fragment.maphome.MapHomeFragment;
import com.tencent.wecarnavi.naviui.fragment.navidata.datalocation.DataLocationController;
import com.tencent.wecarnavi.naviui.fragment.navidata.datalocation.LocationSearchTask;
import com.tencent.wecarnavi.naviui.frame.FrameHost;
import com.tencent.wecarnavi.naviui.frame.PageManager;
import com.tencent.wecarnavi.naviui.frame.page.PageRecord;
import com.tencent.wecarnavi.naviui.utils.IconUtils;
import com.tencent.wecarnavi.naviui.utils.key.KeyCallback;
import com.tencent.wecarnavi.naviui.utils.key.KeyHandler;
import com.tencent.wecarnavi.naviui.utils.key.SimpleKeyHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class MainActivity extends Activity implements ExternalApiHost, FrameHost {
    /**
     * Built with this activity as its host, so the handler's host.getActivity() calls in the
     * startup runnable return this activity.
     */
    private ExternalIntentHandler intentHandler = new ExternalIntentHandler(this);
    private TaskHandler taskHandler = new TaskHandler();
    public PageManager pageManager = new PageManager(this);
    /**
     * Stays true until the first onNewIntent. While true, the startup runnable may hold back the
     * launch intent for the disclaimer on a version's first run.
     */
    private boolean isFirstLaunch = true;
    private ExtUpdateUIPresenter extUpdatePresenter = new ExtUpdateUIPresenter(this);
    /**
     * Maps key code -2 to a one-step volume raise and key code 2 to a one-step lowering on
     * SoundUtils' stream, showing the system volume UI. Every key, these two included, returns
     * false, so none is reported as consumed.
     */
    private KeyHandler volumeKeyHandler = new SimpleKeyHandler(new KeyCallback() {
        @Override
        public final boolean onKey(int i) {
            switch (i) {
                case -2:
                    ((AudioManager) getSystemService("audio"))
                            .adjustStreamVolume(SoundUtils.getStreamType(),
                                                1,
                                                AudioManager.FLAG_SHOW_UI);
                    break;
                case 2:
                    ((AudioManager) getSystemService("audio"))
                            .adjustStreamVolume(SoundUtils.getStreamType(),
                                                -1,
                                                AudioManager.FLAG_SHOW_UI);
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private SatelliteCountListener locationListener = new SatelliteCountListener() {
        @Override
        public final void onSatelliteCountChanged(final int i) {
            // Posted to the UI thread so the satellite TextView is only touched there, whatever
            // thread delivers the callback. The listener is added in onResume and removed in
            // onPause, so counts update only while the activity is in the foreground.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    StatusBarManager statusBar = StatusBarManager.getInstance();
                    int count = i;
                    // The count view is null until onCreate has inflated the status bar, and then
                    // the update is dropped.
                    if (statusBar.satelliteCountText != null) {
                        statusBar.satelliteCountText.setText(String.valueOf(count));
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        // Passing null instead of the saved state means the framework restores no fragment or view
        // state after re-creation; PageManager builds the pages afresh.
        super.onCreate(null);
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is
        // WindowManager.LayoutParams.FLAG_FULLSCREEN. Both must be requested before
        // setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        // After this, every dialog that DialogManager creates is a CarDialog bound to this
        // activity, including the storage-search dialog in the startup runnable.
        DialogManager.getInstance().creator = new DialogCreator() {
                @Override
                public final NaviDialog create() {
                    return new CarDialog(MainActivity.this);
                }
        };
        // Routes all ToastManager toasts to the in-window tip view instead of system toasts. The
        // presenter is installed before the tip view is inflated further down, so a toast shown
        // earlier in onCreate finds rootView null and is dropped.
        ToastManager.setPresenter(new ToastManager.Presenter() {
                @Override
                public final void show(CharSequence charSequence, int i) {
                    NotifyTipManager able = NotifyTipManager.Holder.getInstance();
                    String string = String.valueOf(charSequence);
                    if (able.rootView != null) {
                        IconUtils.setBackgroundResource(able.rootView,
                                            NaviResourceIds.drawable.n_bg_toast);
                        IconUtils.setTextColor(able.titleText,
                                            NaviResourceIds.color.n_color_tip_text);
                        able.rootView.setVisibility(0);
                        able.titleText.setText(string);
                        // Removing the pending hide message first restarts the timer, so a second
                        // toast gets its full time. Duration 1 keeps the tip for 5000 ms and any
                        // other value for 2000 ms.
                        able.handler.removeMessages(146);
                        able.handler.sendEmptyMessageDelayed(146,
                                i == 1 ? 5000L : 2000L);
                        able.rootView.setOnClickListener(null);
                    }
                }
         });
        this.pageManager.init();
        PageManager pageManager = this.pageManager;
        Bundle extras = getIntent().getExtras();
        // The root view is cast to ViewGroup below and receives every overlay, so PageManager must
        // return a ViewGroup. Children are drawn in the order they are added, so the tip view
        // added last is on top.
        View view = pageManager.getRootView();
        view.setKeepScreenOn(true);
        setContentView(view);
        StatusBarManager statusBar = StatusBarManager.getInstance();
        ViewGroup viewGroup = (ViewGroup) view;
        statusBar.context = NaviApplication.getContext();
        // The status-bar views are inflated with a null parent, so the layout params from XML are
        // not applied. The FrameLayout params set later define its width, height and margins.
        statusBar.rootView = LayoutInflater.from(statusBar.context).inflate(NaviResourceIds.layout.a_view_status_bar,
                                                                   null);
        statusBar.host = this;
        statusBar.statLayout = (LinearLayout) statusBar.rootView.findViewById(NaviResourceIds.id.a_status_bar_layout_stat);
        statusBar.satelliteIcon = (ImageView) statusBar.rootView.findViewById(NaviResourceIds.id.n_status_bar_satellite);
        statusBar.timeText = (TextView) statusBar.rootView.findViewById(NaviResourceIds.id.a_status_bar_time);
        statusBar.satelliteCountText = (TextView) statusBar.rootView.findViewById(NaviResourceIds.id.a_status_bar_count_stat);
        statusBar.syncLayout = (FrameLayout) statusBar.rootView.findViewById(NaviResourceIds.id.a_status_bar_sync_layout);
        statusBar.syncIcon = (ImageView) statusBar.rootView.findViewById(NaviResourceIds.id.a_status_bar_sync_iv);
        statusBar.syncText = (TextView) statusBar.rootView.findViewById(NaviResourceIds.id.a_status_bar_sync_tv);
        statusBar.volumeButton = (ImageView) statusBar.rootView.findViewById(NaviResourceIds.id.n_status_bar_volume);
        statusBar.feedbackButton = (ImageView) statusBar.rootView.findViewById(NaviResourceIds.id.n_status_bar_feedback);
        statusBar.networkView = (NaviStatusNetworkView) statusBar.rootView.findViewById(NaviResourceIds.id.n_status_bar_network);
        viewGroup.addView(statusBar.rootView);
        // The volume panel and both volume listeners exist only when NaviConfig.volumeEnabled is
        // set. onDestroy removes the listeners under the same flag, so the flag must not change
        // while the activity lives.
        if (NaviConfig.volumeEnabled) {
            statusBar.volumeButton.setVisibility(0);
            VolumePanel volumeManager = VolumePanel.getInstance();
            volumeManager.context = NaviApplication.getContext();
            volumeManager.handler = new MainThreadHandler();
            volumeManager.rootView = LayoutInflater.from(volumeManager.context).inflate(NaviResourceIds.layout.n_volume_layout_main,
                                                                               null);
            volumeManager.closeButton = (ImageView) volumeManager.rootView.findViewById(NaviResourceIds.id.n_volume_close_iv);
            volumeManager.sizeButton = (ImageView) volumeManager.rootView.findViewById(NaviResourceIds.id.n_volume_size_iv);
            volumeManager.addButton = (ImageView) volumeManager.rootView.findViewById(NaviResourceIds.id.n_volume_add_iv);
            volumeManager.minusButton = (ImageView) volumeManager.rootView.findViewById(NaviResourceIds.id.n_volume_minus_iv);
            // The first null click listener is immediately replaced by the RootClickListener
            // set just below.
            volumeManager.rootView.setOnClickListener(null);
            viewGroup.addView(volumeManager.rootView);
            volumeManager.closeButton.setOnClickListener(volumeManager);
            volumeManager.addButton.setOnClickListener(volumeManager);
            volumeManager.minusButton.setOnClickListener(volumeManager);
            volumeManager.sizeButton.setOnTouchListener(volumeManager);
            volumeManager.rootView.setOnClickListener(new VolumePanel.RootClickListener(volumeManager));
            volumeManager.controller = VolumeController.getInstance();
            // A volume manager already installed on the shared controller is kept; the default one
            // is created only when none is set.
            if (volumeManager.controller.volumeManager == null) {
                volumeManager.controller.setVolumeManager(new DefaultVolumeManager(volumeManager.context));
            }
            volumeManager.controller.addListener(volumeManager.volumeListener);
            // The status bar registers its own listener as well, so both the panel and the
            // status-bar volume icon follow volume changes.
            VolumeController.getInstance().addListener(statusBar.volumeListener);
        }
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. The margins push the bar down by
        // the vertical map margin and in from the right edge by the button margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0,
                                IconUtils.getDimension(NaviResourceIds.dimen.n_common_map_margin_vertical),
                                IconUtils.getDimension(NaviResourceIds.dimen.n_common_map_btn_margin),
                                0);
        statusBar.rootView.setLayoutParams(layoutParams);
        // The sync area starts hidden; setSyncVisible shows it and records the choice for
        // setCompactStatusBar.
        statusBar.syncLayout.setVisibility(8);
        statusBar.statLayout.setOnClickListener(new StatusBarManager.StatClickListener(statusBar));
        statusBar.volumeButton.setOnClickListener(new StatusBarManager.VolumeClickListener(statusBar));
        // Seeds the volume icon with the current level, since the listener only reports later
        // changes.
        statusBar.updateVolume(VolumeController.getInstance().getVolume(), VolumeController.getInstance().getMaxVolume());
        if (SettingManager.getInstance().isFeedbackEnabled()) {
            statusBar.setFeedbackEnabled(true);
        } else {
            statusBar.setFeedbackEnabled(false);
        }
        // Starts the clock updates by sending the time message. onDestroy removes pending messages
        // of the same kind to stop them.
        statusBar.timeHandler.sendEmptyMessage(statusBar.timeMessage);
        NotifyViewManager notifyView = NotifyViewManager.Holder.getInstance();
        ViewGroup viewGroup2 = (ViewGroup) view;
        notifyView.context = NaviApplication.getContext();
        notifyView.rootView = LayoutInflater.from(notifyView.context).inflate(NaviResourceIds.layout.a_view_notify, null);
        notifyView.remoteView = notifyView.rootView.findViewById(NaviResourceIds.id.a_nofity_remote_view);
        notifyView.remoteView.setBackgroundColor(IconUtils.getColor(NaviResourceIds.color.n_notify_view_bg));
        notifyView.appIcon = (ImageView) notifyView.rootView.findViewById(NaviResourceIds.id.n_app_icon);
        notifyView.titleText = (TextView) notifyView.rootView.findViewById(NaviResourceIds.id.title);
        notifyView.addressText = (TextView) notifyView.rootView.findViewById(NaviResourceIds.id.address);
        notifyView.goButton = (TextView) notifyView.rootView.findViewById(NaviResourceIds.id.n_btn_go);
        notifyView.cancelButton = (TextView) notifyView.rootView.findViewById(NaviResourceIds.id.n_btn_cancel);
        viewGroup2.addView(notifyView.rootView);
        notifyView.goButton.setOnClickListener(notifyView.clickListener);
        notifyView.cancelButton.setOnClickListener(notifyView.clickListener);
        NotifyTipManager able = NotifyTipManager.Holder.getInstance();
        ViewGroup viewGroup3 = (ViewGroup) view;
        able.context = NaviApplication.getContext();
        // Unlike the other overlays, the tip view is inflated with the root as parent but not
        // attached. Its XML layout params are therefore resolved against the root before addView
        // attaches it.
        able.rootView = LayoutInflater.from(able.context).inflate(NaviResourceIds.layout.a_view_notify_tip, viewGroup3, false);
        able.titleText = (TextView) able.rootView.findViewById(NaviResourceIds.id.a_view_notify_tip_title);
        viewGroup3.addView(able.rootView);
        // The activity must be stored first: the recorder and the dialog builder below are created
        // from feedbackManager.activity.
        FeedbackManager.getInstance().activity = this;
        FeedbackManager feedbackManager = FeedbackManager.getInstance();
        // Read from the StatusBarManager singleton, so the status bar must already be inflated
        // above; otherwise this is null and the setOnClickListener call fails.
        View imageView = StatusBarManager.getInstance().feedbackButton;
        feedbackManager.audioManager = (AudioManager) SdkContext.getInstance().context.getSystemService("audio");
        feedbackManager.ttsPlayer = TtsManager.getInstance().player;
        feedbackManager.recorder = new FeedbackRecorder(feedbackManager.activity);
        feedbackManager.recorder.callback = feedbackManager.recordCallback;
        RecordDialog.Builder builder = new RecordDialog.Builder(feedbackManager.activity);
        feedbackManager.recordDialog = new RecordDialog(builder, NaviUiResourceIds.style.TNRecordDialog);
        // The record dialog gets the activity's root view, the same view that holds the overlays.
        feedbackManager.recordDialog.rootView = view;
        feedbackManager.recordDialog.listener = new FeedbackManager.RecordDialogListener(feedbackManager);
        imageView.setOnClickListener(new FeedbackManager.FeedbackClickListener(feedbackManager));
        FeedbackManager.getInstance().pageManager = this.pageManager;
        DisclaimPolicyView.showOnLaunch = true;
        // One main-thread handler carries all three delayed startup steps: the first page at 800
        // ms, MainController init at 1000 ms and the update dialog at 5000 ms.
        Handler handler = new MainThreadHandler();
        handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The first page gets the launch intent's extras, read when the runnable runs,
                    // not when onCreate started.
                    openPage(MapHomeFragment.class, getIntent().getExtras());
                    // While storage directories are being searched the dialog cannot be cancelled;
                    // it closes only through the callback's onFinish. Intent handling is skipped
                    // for this launch.
                    if (DataLocationController.Holder.getInstance().isDataMissing()) {
                        final NaviDialog dialog =
                            DialogManager.getInstance().createDialog(MainActivity.this);
                        dialog.setMessage("正在查找有效存储目录...");
                        dialog.show();
                        // The dialog is shown before it is made non-cancellable; only the search
                        // task's onFinish closes it.
                        dialog.setCancelable(false);
                        DataLocationController controller = DataLocationController.Holder.getInstance();
                        DataLocationController.OnFinishListener callback = new DataLocationController.OnFinishListener() {
                                @Override
                                public final void onFinish() {
                                    dialog.dismiss();
                                }
                        };
                        new LocationSearchTask(controller, callback).execute();
                        return;
                    }
                    // On the first run of the current version name, and only if no onNewIntent has
                    // cleared isFirstLaunch, the launch intent is handed to DisclaimPolicyView and
                    // nothing else in this runnable runs.
                    if ((SettingManager.getInstance().isFirstRunOfVersion(PackageUtils.getVersionName())) && (isFirstLaunch)) {
                        DisclaimPolicyView.setFirstIntent(getIntent());
                        return;
                    }
                    // Because of the short-circuit, the pending request is tried only when the
                    // launch intent was not handled. Only when both report false do the push-POI
                    // notice and the update check below run.
                    if ((!MainActivity.this.intentHandler.handleIntent(MainActivity.this.getIntent()))
                        && (!MainActivity.this.intentHandler.handlePendingRequest())) {
                        ExternalIntentHandler requestHandler = MainActivity.this.intentHandler;
                        List<PushPoi> pushPois = PushPoiDao.getInstance().pushPois;
                        // Only the first stored push POI is looked at, and the notice is shown
                        // only when its status is 1; a null or empty list shows nothing.
                        if ((pushPois != null) && (pushPois.size() != 0)) {
                            PushPoi pushPoi = pushPois.get(0);
                            if (pushPoi.status == 1) {
                                NotifyViewManager.Holder.getInstance().show(
                                    IconUtils.getDrawable(NaviResourceIds.drawable.pushpoi_ic_location),
                                    requestHandler.host.getActivity().getString(NaviResourceIds.string.n_push_tts_tip5, new Object[]{pushPoi.name}),
                                    pushPoi.address,
                                    requestHandler.host.getActivity().getString(NaviResourceIds.string.n_push_tts_tip4),
                                    requestHandler.host.getActivity().getString(NaviResourceIds.string.n_push_tts_tip2)
                                );
                                // The action listener is set after show, tying the notice's go and
                                // cancel buttons to this POI through the intent handler.
                                NotifyViewManager.Holder.getInstance().actionListener = new ExternalIntentHandler.PushPoiActionListener(requestHandler, pushPoi);
                            }

                        }

                        // Runs whether or not a push notice was shown, but only on the path where
                        // neither the intent nor a pending request was handled.
                        MainActivity.this.extUpdatePresenter.checkUpdate();
                        return;
                    }

                }
            }, 800L);
        // Set before the delayed steps run, so other code can see the activity was created while
        // the first page is still pending.
        AppState.getInstance().created = true;
        TNSysLocationManager.getInstance().attach(this);
        ExtUpdateUIPresenter presenter = this.extUpdatePresenter;
        // A failed registration is only printed; startup goes on, and onDestroy's unregister sits
        // in a matching try block.
        try {
            presenter.context.registerReceiver(presenter.receiver,
                                                           presenter.receiver.filter);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        ExtDataUpdateManager.getInstance().listener = presenter.updateListener;
        AppUpdater appUpdater = AppUpdater.Holder.getInstance();
        String userId = AccountManager.getInstance().getUserId();
        String versionCode = AppInfo.versionCode;
        // The update check starts only for a non-empty user id. With an empty id hasNewVersion is
        // never set here, so the 5-second step shows nothing.
        if (!TextUtils.isEmpty(userId)) {
            new CheckUpdateTask(appUpdater, userId, versionCode).execute();
        }
        handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Looks at the flag once at 5000 ms; if CheckUpdateTask finishes later, no
                    // dialog comes from this step.
                    if (AppUpdater.Holder.getInstance().hasNewVersion) {
                        AppUpdater.Holder.getInstance().showUpdateDialog(MainActivity.this, false);
                    }
                }
            }, 5000);
        handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainController controller = MainController.getInstance();
                    new MainController.InitTask(controller).execute();
                }
            }, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The first new intent waits 800 ms, the same delay as the startup runnable, so the map
        // view has a chance to exist before it is handled. Later intents are handled at once.
        if (this.isFirstLaunch) {
            this.isFirstLaunch = false;
            (new MainThreadHandler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Without a map view the intent is dropped, not queued. The intent is also
                        // not passed to setIntent, so getIntent still returns the launch intent.
                        if (TNKeyCodeDispatcher.Holder.INSTANCE.mapView != null) {
                            if (intentHandler.handleIntent(intent)) return;
                            return;
                        }
                    }
                }, 800);
        } else if (TNKeyCodeDispatcher.Holder.INSTANCE.mapView != null) {
            if (this.intentHandler.handleIntent(intent)) return;
            return;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * An IllegalArgumentException from the framework's touch handling is swallowed and the event
     * reported as not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean z;
        try {
            z = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            z = false;
        }
        return z;
    }

    /**
     * Undoes onResume step by step: the feedback manager, resumed flag, pages, foreground flag and
     * satellite listener are paused or cleared, and currentActivity goes back to null.
     */
    @Override
    public void onPause() {
        super.onPause();
        FeedbackManager.getInstance().onPause();
        AppState.getInstance().resumed = false;
        this.pageManager.onPause();
        NaviApplication.setForeground(false);
        TNSysLocationManager.getInstance().removeSatelliteListener(this.locationListener);
        LifecycleReporter.Holder.getInstance();
        // Lifecycle code 4 here pairs with code 3 sent from onResume.
        LifecycleReporter.report(4);
        AppState.getInstance().currentActivity = null;
        // Skipped while the dispatcher has no map view yet; onResume does the same.
        if (TNKeyCodeDispatcher.Holder.INSTANCE.mapView != null) {
            TNKeyCodeDispatcher.Holder.INSTANCE.mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FeedbackManager.getInstance().onResume();
        String str = IconUtils.getString(NaviResourceIds.string.app_name);
        // Broadcasts the app name, read from resources, to the system UI under this action and
        // extra key so it can show it as the status-bar title.
        Intent intent = new Intent("com.android.systemui.statusbar.title.name");
        intent.putExtra("systemui_statusbar_title_name", str);
        sendBroadcast(intent);
        // Every resume hides the in-app status bar and re-applies its colors and icons; pages show
        // it again through setStatusBarVisible.
        refreshStatusBar(false);
        AppState.getInstance().resumed = true;
        this.pageManager.onResume();
        NaviApplication.setForeground(true);
        TNSysLocationManager.getInstance().addSatelliteListener(this.locationListener);
        LifecycleReporter.Holder.getInstance();
        LifecycleReporter.report(3);
        // Set last, after the pages have resumed, and cleared again in onPause.
        AppState.getInstance().currentActivity = this;
        if (TNKeyCodeDispatcher.Holder.INSTANCE.mapView != null) {
            TNKeyCodeDispatcher.Holder.INSTANCE.mapView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.pageManager.onStop();
        // Runs 2000 ms after stopping on taskHandler. Nothing cancels it on onStart, so it runs
        // even if the activity comes back within that time.
        this.taskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Application application = getApplication();
                    // Reports a background launch when running outside the main process.
                    if ((application != null) && (!application.getPackageName().equals(PackageUtils.getProcessName(application))) && (!SettingManager.getInstance().isQuitting())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "background");
                        StatisticsManager.getInstance().report("lauch", "99999", map);
                    }
                } catch (Throwable e) {
                }
            }
        }, 2000L);
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up: the clock loop, the volume listeners, the update receiver,
        // and the presenter and listener links, so the singletons no longer point back into this
        // activity.
        super.onDestroy();
        StatusBarManager statusBar = StatusBarManager.getInstance();
        statusBar.timeHandler.removeMessages(statusBar.timeMessage);
        if (NaviConfig.volumeEnabled) {
            VolumePanel volumeManager = VolumePanel.getInstance();
            volumeManager.controller.removeListener(volumeManager.volumeListener);
            VolumeController.getInstance().removeListener(statusBar.volumeListener);
        }
        ExtUpdateUIPresenter extUpdateUIPresenter = this.extUpdatePresenter;
        try {
            extUpdateUIPresenter.context.unregisterReceiver(extUpdateUIPresenter.receiver);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The update view exists only if the presenter created one, so the back link is cleared
        // only then.
        if (extUpdateUIPresenter.updateView != null) {
            extUpdateUIPresenter.updateView.presenter = null;
        }
        ExtDataUpdateManager.getInstance().listener = null;
        this.pageManager.onDestroy();
    }

    @Override
    public final boolean exitApp() {
        // Always returns false after asking NaviApplication to exit.
        NaviApplication.exit(this, false);
        return false;
    }

    @Override
    public final void finishHost() {
        finish();
    }

    @Override
    public final void openPage(Class<?> cls, Bundle bundle) {
        this.pageManager.openPage(cls, bundle);
    }

    @Override
    public final void replacePage(Class<?> cls, Bundle bundle) {
        this.pageManager.replacePage(cls, bundle);
    }

    @Override
    public final void goBack() {
        this.pageManager.goBack();
    }

    @Override
    public final Fragment getCurrentFragment() {
        return this.pageManager.getCurrentFragment();
    }

    @Override
    public final void returnToPage(Class<?> cls) {
        // Returns with a null bundle, so the target page gets no new arguments.
        this.pageManager.returnToPage(cls, null);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.pageManager.onStart();
    }

    @Override
    public void onBackPressed() {
        // PageManager reports false when it did not use the back press, for example with no page
        // left to pop; only then does the activity finish.
        if (!this.pageManager.onBackPressed()) {
            finish();
        }
    }

    @Override
    public final void setStatusBarVisible(boolean z) {
        refreshStatusBar(z);
    }

    @Override
    public final void setSyncVisible(boolean z) {
        StatusBarManager statusBar = StatusBarManager.getInstance();
        // Does nothing before onCreate has inflated the status bar. Otherwise the choice is stored
        // in syncVisible so a later setCompactStatusBar(false) restores it.
        if (statusBar.syncLayout != null) {
            statusBar.syncVisible = z;
            if (z) {
                statusBar.syncLayout.setVisibility(0);
            } else {
                statusBar.syncLayout.setVisibility(8);
                // Hiding also clears the progress text, so the next show does not start with a
                // stale value.
                statusBar.syncText.setText("");
            }
        }
    }

    @Override
    public final void setCompactStatusBar(boolean z) {
        // The views are used without null checks, so this must not run before onCreate has set up
        // the status bar.
        StatusBarManager statusBar = StatusBarManager.getInstance();
        if (z) {
            // Compact mode keeps only the clock and the satellite area visible, and makes that
            // area unclickable.
            statusBar.statLayout.setClickable(false);
            statusBar.feedbackButton.setVisibility(8);
            statusBar.networkView.setVisibility(8);
            statusBar.statLayout.setVisibility(0);
            statusBar.syncLayout.setVisibility(8);
            statusBar.timeText.setVisibility(0);
            statusBar.volumeButton.setVisibility(8);
            return;
        }
        statusBar.statLayout.setClickable(true);
        // Leaving compact mode restores the feedback button and sync area from their stored flags
        // instead of showing them always.
        statusBar.feedbackButton.setVisibility(statusBar.feedbackVisible ? 0 : 8);
        statusBar.networkView.setVisibility(0);
        statusBar.statLayout.setVisibility(0);
        statusBar.syncLayout.setVisibility(statusBar.syncVisible ? 0 : 8);
        statusBar.timeText.setVisibility(0);
        statusBar.volumeButton.setVisibility(0);
    }

    @Override
    public final void setFeedbackEnabled(boolean z) {
        StatusBarManager.getInstance().setFeedbackEnabled(z);
    }

    @Override
    public final void setSyncProgress(int i) {
        StatusBarManager statusBar = StatusBarManager.getInstance();
        // Integer division drops the last digit: a value of 735 shows as "73", and anything from 0
        // to 9 shows as "0".
        int progress = i / 10;
        if (statusBar.rootView != null) {
            statusBar.syncText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final Stack<PageRecord> getPageStack() {
        return this.pageManager.getPageStack();
    }

    @Override
    public final NaviDialog getDialog() {
        return this.pageManager.getDialog();
    }

    private void refreshStatusBar(final boolean z) {
        // Posted to the UI thread, so setStatusBarVisible and onResume may call it from any
        // thread.
        runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    StatusBarManager statusBar = StatusBarManager.getInstance();
                    boolean visible = z;
                    SkinManager.getInstance();
                    SdkResourcesUtils.SkinStyle skinStyle = SdkResourcesUtils.SkinStyle.day;
                    // Before onCreate has inflated the status bar nothing is changed, and the
                    // visibility request is lost, not stored.
                    if (statusBar.rootView != null) {
                        statusBar.rootView.setVisibility(visible ? 0 : 8);
                        IconUtils.setTextColor(statusBar.timeText, NaviResourceIds.color.n_status_text_color);
                        IconUtils.setTextColor(statusBar.satelliteCountText, NaviResourceIds.color.n_status_text_color);
                        IconUtils.setImageResource(statusBar.syncIcon, NaviResourceIds.drawable.n_ic_sig_syncing);
                        IconUtils.setTextColor(statusBar.syncText, NaviResourceIds.color.n_select_poi_name_color);
                        IconUtils.setBackgroundResource(statusBar.statLayout, NaviResourceIds.drawable.n_status_bar_ic_selector);
                        IconUtils.setImageResource(statusBar.satelliteIcon, NaviResourceIds.drawable.n_ic_satellite);
                        IconUtils.setImageResource(statusBar.feedbackButton, NaviResourceIds.drawable.ic_feedback);
                        IconUtils.setBackgroundResource(statusBar.feedbackButton, NaviResourceIds.drawable.n_status_bar_ic_selector);
                        IconUtils.setBackgroundResource(statusBar.volumeButton, NaviResourceIds.drawable.n_status_bar_ic_selector);
                        // Each refresh re-reads the volume and re-applies every color and
                        // drawable. The network icon comes from the network view's current state.
                        statusBar.updateVolume(VolumeController.getInstance().getVolume(), VolumeController.getInstance().getMaxVolume());
                        NaviStatusNetworkView naviStatusNetworkView = statusBar.networkView;
                        IconUtils.setImageResource(naviStatusNetworkView, naviStatusNetworkView.networkState.getIconRes().intValue());
                        IconUtils.setBackgroundResource(naviStatusNetworkView, NaviResourceIds.drawable.n_status_bar_ic_selector);
                    }
                }
            });
    }
}
