/*
 * Hosts the navigation UI and wires app-wide helpers around it. onCreate builds the content view
 * through naviUiProxy and adds the FragmentHolder. onLaunchEnd, the NaviUiCallback hook, then sets
 * up dialogs, toasts, volume, the status bar, notifications, speech, location and car info, shows
 * MapHomeFragment and routes the launch intent. Incoming intents go to IntentRouter first and fall
 * back to the proxy. The first new intent is deferred because the map may not exist yet. Lifecycle
 * callbacks flip foreground state on the speech engine, proxy, application and location listener
 * in matching pairs: onStart/onStop and onResume/onPause.
 */
package com.tencent.wecarnavi;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapView;
import com.tencent.wecarbase.carinfo.CarInfoListener;
import com.tencent.wecarbase.carinfo.CarInfoManager;
import com.tencent.wecarnavi.asr.SpeechEngine;
import com.tencent.wecarnavi.asr.SpeechSession;
import com.tencent.wecarnavi.externalapi.LocalActivityReceiver;
import com.tencent.wecarnavi.externalapi.router.FragmentHost;
import com.tencent.wecarnavi.externalapi.router.IntentRouter;
import com.tencent.wecarnavi.feedback.FeedbackManager;
import com.tencent.wecarnavi.mainui.fragment.holder.FragmentHolder;
import com.tencent.wecarnavi.mainui.fragment.maphome.DisclaimPolicyView;
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeFragment;
import com.tencent.wecarnavi.mainui.fragment.navidata.extDataUpdate.ExtUpdateUIPresenter;
import com.tencent.wecarnavi.mainui.fragment.state.HomeState;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.TeamTripPanel;
import com.tencent.wecarnavi.mainui.proxy.NaviUiCallback;
import com.tencent.wecarnavi.mainui.proxy.NaviUiProxy;
import com.tencent.wecarnavi.mainui.proxy.task.FragmentEntry;
import com.tencent.wecarnavi.mainui.proxy.task.MainTask;
import com.tencent.wecarnavi.mainui.utils.LogUtil;
import com.tencent.wecarnavi.mainui.utils.MainUiHelper;
import com.tencent.wecarnavi.mainui.utils.UiStateHelper;
import com.tencent.wecarnavi.mainui.util.gesture.GestureDispatcher;
import com.tencent.wecarnavi.mainui.util.gesture.GestureDispatcherImpl;
import com.tencent.wecarnavi.mainui.util.gesture.GestureListener;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.lightnavi.LightNaviManager;
import com.tencent.wecarnavi.navisdk.api.location.LocationCallback;
import com.tencent.wecarnavi.navisdk.api.location.TNSysLocationManager;
import com.tencent.wecarnavi.navisdk.api.navidata.datalocation.DataLocationManager;
import com.tencent.wecarnavi.navisdk.api.navistate.NaviStateManager;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceManager;
import com.tencent.wecarnavi.navisdk.api.volume.DefaultVolumeManager;
import com.tencent.wecarnavi.navisdk.api.volume.VolumeManager;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.DefaultLoadingDialog;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.LoadingDialogManager;
import com.tencent.wecarnavi.navisdk.fastui.common.notification.NotificationController;
import com.tencent.wecarnavi.navisdk.fastui.common.notification.NotificationDialog;
import com.tencent.wecarnavi.navisdk.fastui.common.notification.NotificationManager;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.IStatusBar;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarController;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarExpandView;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarManager;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.volume.NaviVolumeListener;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.TeamTripManager;
import com.tencent.wecarnavi.navisdk.utils.common.AudioUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PerfLog;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.Toaster;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;
import com.tencent.wecarnavi.navisdk.utils.task.WorkerHandler;
import com.tencent.wecarnavi.openapi.OpenCarInfoApi;
import com.tencent.wecarnavi.service.TencentNaviService;
import com.tencent.wecarnavi.volume.LegacyVolumeManager;

import java.util.HashMap;
import java.util.Stack;

/**
 * Every fragment method overridden here only forwards to naviUiProxy, so the proxy owns the
 * fragment stack and the current fragment.
 */
public class MainActivity extends Activity implements FragmentHost, NaviUiCallback,
        FragmentHolder.FragmentContainer {
    /**
     * routeIntent and handleIntent return true when they consumed an intent. processPending
     * returns false when nothing was queued, which lets callers fall through to the next option.
     */
    private IntentRouter intentRouter = new IntentRouter(this);
    /**
     * Registered only at the end of onLaunchEnd for the WECARNAVIAUTO_ACTIVITY_ACTION action, and
     * unregistered in onDestroy.
     */
    private LocalActivityReceiver localReceiver = new LocalActivityReceiver(this);
    /**
     * Used only by onStop to run its delayed background check off the UI thread.
     */
    private WorkerHandler workerHandler = new WorkerHandler();

    private NaviUiProxy naviUiProxy = new NaviUiProxy(this);
    /**
     * Stays true until the first onNewIntent call. The first-run disclaimer path in onLaunchEnd
     * only takes the launch intent while it is still true.
     */
    private boolean firstNewIntent = true;
    // 更新
    private ExtUpdateUIPresenter extUpdatePresenter = new ExtUpdateUIPresenter(this);

    /**
     * Maps swipe codes to system volume steps on the stream chosen by AudioUtils.getStreamType.
     * FLAG_SHOW_UI makes the platform show its volume panel on each step.
     */
    private GestureDispatcher gestureDispatcher = new GestureDispatcherImpl(new GestureListener() {
        @Override
        public boolean onGestureIdentified(int code, double confidence) {
            switch (code) {
                // Code 2 lowers the volume by one step and code -2 raises it. Any other code is
                // ignored.
                case 2:
                    LogUtil.log("gesture", "onGestureIdentified SWIPE_DOWN arg=" + confidence);
                    AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
                    am.adjustStreamVolume(AudioUtils.getStreamType(), AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    break;
                case -2:
                    LogUtil.log("gesture", "onGestureIdentified SWIPE_UP arg=" + confidence);
                    am = (AudioManager) getSystemService(AUDIO_SERVICE);
                    am.adjustStreamVolume(AudioUtils.getStreamType(), AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    break;
                default:
                    break;
            }
            // Returns false for every code, including the two it acts on.
            return false;
        }
    });

    /**
     * Satellite updates may arrive off the UI thread, so the status bar change is posted with
     * runOnUiThread. The listener is added in onLaunchEnd and onResume and removed in onPause.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onSatellitesChanged(final int satellites) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getStatusBar().setStatusBarMode(satellites);
                }
            });

        }
    };

    /**
     * Both callbacks only log. The binder is not kept, so the binding serves only to tie the
     * service's lifetime to this activity.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger2.log(MainActivity.class.getSimpleName(), "bind TencentNaviService success");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger2.log(MainActivity.class.getSimpleName(), "bind TencentNaviService failed");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PerfLog.mark("onCreate");
        // Passing null instead of savedInstanceState means the framework restores no saved
        // fragments or view state; the UI is always rebuilt from scratch by the proxy.
        super.onCreate(null);
        // Theme and window features are applied before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        setTheme(R.style.AppTheme);

        // Disable the titlebar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        PerfLog.mark("initNaviDataLocation");
        // Navigation data is initialised before createView, which builds the map container from
        // it.
        naviUiProxy.initNaviData();

        PerfLog.mark("attachActivity");
        // The launch extras are handed to the proxy here, and again to MapHomeFragment in
        // onLaunchEnd.
        View container = naviUiProxy.createView(getIntent().getExtras());
        PerfLog.mark("mNaviUIProxy.onCreate");
        // disable sleep
        container.setKeepScreenOn(true);
        PerfLog.mark("setKeepScreenOn");
        setContentView(container);
        PerfLog.mark("setContentView");

        // FragmentHolder is added first so later fragments have a container to live in.
        addFragment(FragmentHolder.class, null);
        // Both the activity and the proxy are registered. The activity forwards its own pause,
        // resume and destroy events to FeedbackManager below.
        FeedbackManager.getInstance().register(MainActivity.this);
        FeedbackManager.getInstance().register(naviUiProxy);
        PerfLog.mark("FeedbackUIProxy.getInstance()");
    }

    @Override
    public void onLaunchEnd() {
        PerfLog.mark("onLaunchEnd");
        PerfLog.mark("mNaviUIProxy.onMapViewInit()");
        // init
        registerUiHelpers();

        PerfLog.mark("initNavUiProxy");

        // 检测是否从U盘中拿出
        showUpanChangeDialog();

        // Chooses the volume backend before the status bar volume view is attached.
        setupVolumeManager();

        PerfLog.mark("TNVolumeManager.getsInstance().setAudioManager");

        // statusbar
        StatusBarController statusbarCon = new StatusBarController(this);
        // The status bar is attached to the proxy's container view, the same view later used for
        // notifications and the team trip panel.
        statusbarCon.attachTo((ViewGroup) naviUiProxy.getContainerView());
        statusbarCon.setFeedbackListener(new StatusBarExpandView.FeedbackListener() {
            @Override
            public void onFeedback() {
                FeedbackManager.getInstance().showFeedbackDialog();
            }
        });

        statusbarCon.setNaviVolumeViewListner(new NaviVolumeListener() {
            @Override
            public void onVolumeViewClosed() {
                // Keeps HomeState in step when the user closes the volume view from the status
                // bar.
                HomeState.volumeViewVisible = false;
            }
        });

        statusbarCon.setTeamTripListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new panel is built on every click and shown over the container view.
                TeamTripPanel panel = new TeamTripPanel(naviUiProxy);
                TeamTripManager.getInstance().show((ViewGroup) naviUiProxy.getContainerView(), panel);
            }
        });
        // Listeners are set before init, so the controller is complete when StatusBarManager takes
        // it.
        StatusBarManager.getInstance().init(statusbarCon);

        // location
        TNSysLocationManager.getInstance().removeLocationListener(mLocationCallback);
        // Removing before adding keeps a single registration if onResume already added this
        // callback.
        TNSysLocationManager.getInstance().addLocationListener(mLocationCallback);

        PerfLog.mark("StatusBarManager.getInstance().init");

        // notification
        NotificationManager.getInstance().init((ViewGroup) naviUiProxy.getContainerView(), NaviApplication.getContext());
        PerfLog.mark("NaviNotifyView.getInstance().init");

        // Marks the disclaimer as accepted before the first-run branch below sets up its handling.
        DisclaimPolicyView.accepted = true;

        // asr
        SpeechEngine.getInstance().setEnabled(true);

        PerfLog.mark("setMainActivityOnCreate");

        // Set up after the status bar and notifications exist, ahead of the GPS view configuration
        // that follows.
        MainUiHelper.init(this, true);
        PerfLog.mark("checkGpsStatus");

        MapHomeFragment.configGPSView();
        PerfLog.mark("registerReceiver");
        NaviSdk.getInstance().setNaviStartFlag(true);
        PerfLog.mark("setNaviStartFlag");
        PackageUtils.reportInstalledNavApps();
        PerfLog.mark("checkOtherNaviApp");
        NaviAppChecker.getInstance().check();
        SpeechEngine.getInstance().setActivity(this);
        // Map view initialisation runs before MapHomeFragment is shown and before any intent is
        // routed.
        naviUiProxy.onMapViewInit();


        // The activity may have been finished during the setup above. In that case no fragment is
        // shown, no intent is routed and the service and receiver are not set up.
        if (!isDestroyed() && !isFinishing()) {
            PerfLog.mark("showFragment(MapHomeFragment.class)1");
            // The launch extras go to the home fragment, so a launch intent can pre-configure it.
            showFragment(MapHomeFragment.class, getIntent().getExtras());
            PerfLog.mark("showFragment(MapHomeFragment.class)");

            // 第一次安装,先同意协议,然后处理已有的intent
            if (NaviSdk.getInstance().isVersionFirstRun(PackageUtils.getVersionCode()) && firstNewIntent) {
                // On the first run of this version code, with no new intent received yet, the
                // launch intent is kept. It is acted on only when the disclaimer disappears and
                // navigation is active: handleIntent is tried first, then any pending intent.
                DisclaimPolicyView.setFirstIntent(getIntent());
                DisclaimPolicyView.setDisclaimPolicyDisappearListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NaviSdk.getInstance().isNaviActive()) {
                            if (!intentRouter.handleIntent(getIntent())) {
                                intentRouter.processPending();
                            }
                        }
                    }
                });
            } else {
                // 处理pending的intent
                if (!intentRouter.routeIntent(getIntent())) {
                    // If the launch intent was not routed, queued intents are tried. If there were
                    // none and navigation is active, the last navigation resumes.
                    if (!intentRouter.processPending()) {
                        if (NaviSdk.getInstance().isNaviActive()) {
                            MapHomeFragment.resumeNavigation();
                        }
                    }
                }
            }
            // The service binding and the local receiver are set up only here. onDestroy unbinds
            // and unregisters them, and skips a binding that was never made.
            bindNaviService();
            LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, new IntentFilter("WECARNAVIAUTO_ACTIVITY_ACTION"));
            // Car info listeners are registered last, only on the not-finishing path.
            initCarInfo();
        }
    }

    /**
     * Sends loading dialogs, both toast helpers and notification dialogs through this app's own
     * notification UI instead of the platform widgets.
     */
    private void registerUiHelpers() {
        // loading
        LoadingDialogManager.getInstance().setFactory(new LoadingDialogManager.LoadingDialogFactory() {
            @Override
            public LoadingDialogManager.LoadingDialog create(Context context) {
                // A fresh dialog is built for each createDialog call, using the context passed in.
                return new DefaultLoadingDialog(context);
            }
        });

        // Toast
        ToastUtils.setCallback(new ToastUtils.ToastCallback() {
            @Override
            public void show(Context context, CharSequence charSequence, int duration) {
                // Every toast uses id 0, and its text is converted to a String before display.
                NotificationManager.getInstance().show(0, String.valueOf(charSequence), duration);
            }
        });

        Toaster.setCallback(new Toaster.Callback() {
            @Override
            public void show(Context context, CharSequence charSequence, int duration) {
                // Same routing as ToastUtils, so both toast helpers look the same.
                NotificationManager.getInstance().show(0, String.valueOf(charSequence), duration);
            }
        });

        NotificationDialog.setCallback(new NotificationDialog.Callback() {
            @Override
            public void showNotification(String name, String body, String groupName, String deadline, NotificationDialog.NotificationActionListener actionListener) {
                // The deadline variant forwards the extra argument. Both variants attach the
                // caller's action listener to the shown notification.
                NotificationController.getInstance().show(name, body, groupName, deadline).setActionListener(actionListener);
            }

            @Override
            public void showNotification(String name, String body, String groupName, NotificationDialog.NotificationActionListener actionListener) {
                NotificationController.getInstance().show(name, body, groupName).setActionListener(actionListener);
            }

            @Override
            public void hideNotifications() {
                NotificationController.getInstance().hide();
            }

            @Override
            public void dismissNotifications() {
                NotificationController.getInstance().dismiss();
            }

            @Override
            public void cancelNotification(int notifyId) {
                NotificationController.getInstance().cancel(notifyId);
            }
        });

    }

    /**
     * 检测是否从U盘中拿出
     */
    private void showUpanChangeDialog() {
        // The dialog appears only when the data directory or the USB data has changed since the
        // last run.
        if (DataLocationManager.getInstance().isDataDirChanged() || DataLocationManager.getInstance().isUpanDataChanged()) {
            // Built by the factory that registerUiHelpers installs, which is why onLaunchEnd calls
            // registerUiHelpers first.
            final LoadingDialogManager.LoadingDialog dialog = LoadingDialogManager.getInstance().createDialog(MainActivity.this);
            dialog.setMessage(FastUiUtils.getString(R.string.n_upan_change_dir));
            // Not cancelable by back or an outside touch. The data-ready listener below is the
            // only thing that dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DataLocationManager.getInstance().setListener(new DataLocationManager.DataLocationListener() {
                @Override
                public void onDataLocationReady() {
                    BaseHandler baseHandler = new BaseHandler();
                    // Dismisses 1000 ms after the data is ready, so the message stays visible
                    // briefly even if the data is ready at once.
                    baseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }
            });
            dialog.show();
        }
    }

    /**
     * 程序boot阶段的调用
     * 设置 声音管理的函数
     */
    private void setupVolumeManager() {

        // Type 1 installs LegacyVolumeManager with flag true, and type 2 installs
        // DefaultVolumeManager on the application context with flag false. Any other value leaves
        // VolumeManager unchanged.
        int type = VolumeManager.getInstance().getVolumeType();

        if (type == 1) {
            VolumeManager.getInstance().setVolumeManager(new LegacyVolumeManager(), true);
        } else if (type == 2) {
            VolumeManager.getInstance().setVolumeManager(new DefaultVolumeManager(getApplicationContext()), false);
        }

    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // 注意:新启动的进程,在地图加载前收到intent应该延迟消化
        // 通过地图初始化是否完成做判断
        if (firstNewIntent) {
            firstNewIntent = false;
            BaseHandler baseHandler = new BaseHandler();
            baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the delay the router is tried only if a map view exists. Otherwise, or
                    // if the router declines, the proxy handles the intent.
                    if (MapManager.getInstance().getMapView() != null && intentRouter.routeIntent(intent)) {
                        return;
                    }
                    naviUiProxy.handleNewIntent(intent);
                }
            }, 800);
            // Returning here stops the same intent from also reaching the proxy right away.
            return;
        } else {
            // Later intents skip the router entirely while no map view exists.
            if (MapManager.getInstance().getMapView() != null) {
                if (intentRouter.routeIntent(intent)) {
                    return;
                }
            }
        }

        // Reached when there is no map view or the router did not consume the intent.
        naviUiProxy.handleNewIntent(intent);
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        try {
            // An IllegalArgumentException from the framework is logged and the event is reported
            // as unhandled (false).
            ret = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            LogUtil.log("MainActivity", "onTouchEvent", e);
        }
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Key code 168 zooms the map in and 169 zooms it out, but only while the map view
            // exists and is shown.
            case 168: {
                MapView mapView = MapManager.getInstance().getMapView();
                if (mapView != null && mapView.isShown()) {
                    mapView.getMap().zoomIn();
                }
                break;
            }

            case 169: {
                MapView mapView = MapManager.getInstance().getMapView();
                if (mapView != null && mapView.isShown()) {
                    mapView.getMap().zoomOut();
                }
                break;
            }
            default:
                break;
        }
        // The key still goes to the framework, so zoom keys are not marked as consumed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {

        super.onPause();

        // Mirrors onResume: feedback, speech foreground, proxy, application foreground flag,
        // location listener and speech session are all reversed.
        FeedbackManager.getInstance().onPause();
        SpeechEngine.getInstance().setForeground(false);
        naviUiProxy.onPause();
        NaviApplication.setAppIsForeground(false);

        // Stops satellite updates reaching the status bar while the activity is not in front.
        TNSysLocationManager.getInstance().removeLocationListener(mLocationCallback);

        // Releases the session acquired in onResume.
        SpeechSession.getInstance().release();

    }

    @Override
    public void onResume() {
        PerfLog.mark("onResume");
        super.onResume();
        // Clears the SDK pause flag each time the activity comes to the front.
        NaviSdk.getInstance().setNaviPaused(false);

        FeedbackManager.getInstance().onResume();
        // Sent to the system UI as a broadcast; see setStatusBarTitle.
        setStatusBarTitle(FastUiUtils.getString(R.string.app_name)); // 设置statusbar的名字
        SpeechEngine.getInstance().setForeground(true);
        naviUiProxy.onResume();
        NaviApplication.setAppIsForeground(true);

        TNSysLocationManager.getInstance().addLocationListener(mLocationCallback);

        SpeechSession.getInstance().acquire();
        UiStateHelper.resume();
        PerfLog.mark("onResume end");
    }

    @Override
    public void onStop() {
        super.onStop();

        SpeechEngine.getInstance().setActive(false);
        naviUiProxy.onStop();
        // After 2000 ms on the worker thread, if another package's process is on top and
        // navigation is not running, a background launch statistic is reported. Any error in this
        // check is swallowed.
        workerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Application application = getApplication();
                    if (application != null) {
                        String topActivityPackageName = PackageUtils.getTopProcessName(application);
                        String packageName = application.getPackageName();
                        // The navigation-running check means a background report is only made when
                        // no navigation is in progress.
                        if (!packageName.equals(topActivityPackageName) && !NaviSdk.getInstance().isNaviRunning()) {
                            HashMap<String, String> keyMap = new HashMap<String, String>();
                            keyMap.put("type", "background");
                            NaviSdk.getStatistics().report("lauch", "99999", keyMap);
                        }
                    }
                } catch (Throwable e) {

                }
            }
        }, 2000);
        // checkNaviStatus then stops voice guidance if navigation is active when the activity
        // leaves view.
        UiStateHelper.pause();
        checkNaviStatus();
    }

    @Override
    protected void onDestroy() {
        // Tears down what onCreate and onLaunchEnd set up: the home fragment host, the proxy,
        // feedback, the speech engine's activity reference, the local receiver and the service
        // binding.
        super.onDestroy();
        MapHomeFragment.onHostDestroyed();
        naviUiProxy.onDestroy();
        FeedbackManager.getInstance().onDestroy();
        SpeechEngine.getInstance().setActivity(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);

        if (serviceConnection != null) {
            try {
                // unbindService throws IllegalArgumentException when no binding exists; that case
                // is only logged.
                unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                Logger2.log(MainActivity.class.getSimpleName(), "TencentNaviService was not bound");
            }
        }
    }

    @Override
    public boolean onExitRequested() {
        // Exiting is left to NaviApplication's dialog. Returning false tells the caller the exit
        // was not carried out here.
        NaviApplication.exitByDialog(this, false);
        return false;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showFragment(Class<?> clazz, Bundle args) {
        naviUiProxy.showFragment(clazz, args);
    }

    @Override
    public void addFragment(Class<?> clz, Bundle args) {
        naviUiProxy.addFragment(clz, args);
    }

    @Override
    public void clearFragments() {
        naviUiProxy.clearFragments();
    }

    @Override
    public Fragment getCurrentFragment() {
        return naviUiProxy.getCurrentFragment();
    }

    @Override
    public void replaceFragment(Class<?> clz, Bundle args) {
        naviUiProxy.replaceFragment(clz, args);
    }

    @Override
    public Activity getActivity() {
        return MainActivity.this;
    }

    /**
     * Both hooks are empty in this class, so a driving mode change has no effect here.
     */
    @Override
    public void onDrivingModeChanged(boolean isDriving) {
        if (isDriving) {
            onDrivingEnter();
        } else {
            onDrivingExit();
        }
    }

    public void onDrivingEnter() {

    }

    public void onDrivingExit() {

    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with setActive(false) in onStop.
        SpeechEngine.getInstance().setActive(true);
        naviUiProxy.onStart();
    }

    @Override
    public void onBackPressed() {
        // The proxy gets the back press first, for example to pop a fragment. The activity
        // finishes only when the proxy does not consume it.
        if (!naviUiProxy.handleBackPressed()) {
            finish();
        }
    }

    @Override
    public IStatusBar getStatusBar() {
        // Read from StatusBarManager on every call, not from a field of this activity.
        return StatusBarManager.getInstance().getStatusBar();
    }

    @Override
    public Stack<FragmentEntry> getFragmentStack() {
        return naviUiProxy.getFragmentStack();
    }

    @Override
    public LoadingDialogManager.LoadingDialog getLoadingDialog() {
        return naviUiProxy.getLoadingDialog();
    }

    @Override
    public MainTask getMainTask() {
        // The proxy itself serves as the main task.
        return naviUiProxy;
    }

    protected void setStatusBarTitle(String title) {
        // The system UI is asked by broadcast to show this title; nothing here waits for a reply.
        Intent intent = new Intent("com.android.systemui.statusbar.title.name");
        intent.putExtra("systemui_statusbar_title_name", title);
        sendBroadcast(intent);
    }

    /**
     * 检测当前导航状态
     */
    private void checkNaviStatus() {
        // Voice is stopped if either full navigation or light navigation is active. Otherwise the
        // state is only logged.
        if (!NaviStateManager.getInstance().isNavigating() && !LightNaviManager.getInstance().isNavigating()) {
            Logger2.log("\u5f53\u524d\u4e0d\u5904\u4e8e\u5bfc\u822a\u4e2d\u6216\u8f7b\u5bfc\u822a\u4e2d");
        } else {
            VoiceManager.getInstance().stopVoice();
        }
    }

    /**
     * 连接TencentNaviService保活进程
     */
    private void bindNaviService() {
        Logger2.log("bindBackgroundKeepAliveService");
        // Any failure to bind is printed and setup carries on without the service.
        try {
            Intent naviIntent = new Intent(this, TencentNaviService.class);
            bindService(naviIntent, serviceConnection, BIND_AUTO_CREATE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * OpenCarInfoApi is initialised before the listener is registered, since the listener calls
     * updateCarType on it.
     */
    private void initCarInfo() {
        OpenCarInfoApi.getInstance().init();

        CarInfoManager.getInstance().registerListener(new CarInfoListener() {
            @Override
            public void onCarInfoReceived(Bundle bundle) {
                super.onCarInfoReceived(bundle);
                // A missing key reads as -1, so only positive values are applied. For example, 15
                // sets 15 volume steps, while 0 or a missing key is ignored.
                int volumeStep = bundle.getInt("volume_step_num", -1);
                Logger2.log("volumeStepNum : " + volumeStep);
                if (volumeStep > 0) {
                    VolumeManager.getInstance().setVolumeStepNum(volumeStep);
                }
                // car_type follows the same rule: only a positive value updates OpenCarInfoApi.
                int carType = bundle.getInt("car_type", -1);
                Logger2.log("carType : " + carType);
                if (carType > 0) {
                    OpenCarInfoApi.getInstance().updateCarType(carType);
                }
            }
        });
    }

}
