/*
 * Hosts the light-navigation screen as a FrameLayout that inflates its controls, sends clicks to
 * LightNavPresenter or to static exit helpers, and renders what the presenter pushes back through
 * update(Observable, Object) and the ILightNavView callbacks. Attaching to a window subscribes the
 * presenter's map, guide and light-navi listeners, shows route 0 after a short delay and starts
 * LightNaviManager; detaching removes those subscriptions and clears the route. One handler drives
 * the visibility of the controls: touches and mass-mode changes send message 1 to show them, and
 * message 0 hides them again. The shared dialog field switches between an arrival countdown dialog
 * and a reroute-failure dialog, while a separate progress dialog covers rerouting.
 */
package com.tencent.wecarnavi.naviui.fragment.lightnavi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapEnvironment;
import com.tencent.wecar.map.ScaleLevelView;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.SdkResources;
import com.tencent.wecarnavi.navisdk.api.guide.GpsInfo;
import com.tencent.wecarnavi.navisdk.api.guide.GuideManager;
import com.tencent.wecarnavi.navisdk.api.guide.LocationListener;
import com.tencent.wecarnavi.navisdk.api.lightnavi.LightNaviManager;
import com.tencent.wecarnavi.navisdk.api.location.CarViewController;
import com.tencent.wecarnavi.navisdk.api.main.MainManager;
import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.api.routeplan.RouteInfo;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanManager;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.app.AppContextHolder;
import com.tencent.wecarnavi.navisdk.common.BroadcastConstants;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.HandlerUtils;
import com.tencent.wecarnavi.navisdk.utils.task.ReceiverPermissionHandler;
import com.tencent.wecarnavi.navisdk.view.lightnavi.ILightNavView;
import com.tencent.wecarnavi.navisdk.view.lightnavi.LightNavPresenter;
import com.tencent.wecarnavi.navisdk.view.lightnavi.event.ArriveEvent;
import com.tencent.wecarnavi.navisdk.view.lightnavi.event.RerouteFailEvent;
import com.tencent.wecarnavi.navisdk.view.lightnavi.event.RouteEvent;
import com.tencent.wecarnavi.navisdk.widget.NaviDialog;
import com.tencent.wecarnavi.navisdk.widget.progress.ProgressDialogFactory;
import com.tencent.wecarnavi.navisdk.widget.progress.ProgressDialogWrapper;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.fragment.teamtrip.location.TeamTripLocationManager;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;

import java.util.Observable;

public class LightNavView extends FrameLayout implements ILightNavView {
    private static final String TAG = LightNavView.class.getSimpleName();
    private Context context;
    public Button mainSlaveButton;
    public TextView routeDescView;
    ImageView exitView;
    Button continueButton;

    public TextView routeTimeView;
    public View routeTopLayout;
    public Button startNaviButton;

    ImageView homeView, trafficView, massView;
    private ScaleLevelView scaleView;
    /**
     * Set to the current time by screen touches and by every location fix; checkOverviewTimeout
     * compares against it with a 10-second limit.
     */
    protected long lastTouchTime = 0;
    /**
     * Recorded by setMassButtonVisible; the handler animates massView only while this is true, so
     * a hidden mass button stays hidden when the controls are shown.
     */
    private boolean massButtonVisible;
    /**
     * Tracks whether the mass overview is toggled on; the mass button flips it, and the continue
     * button and the overview timeout force it back to false.
     */
    private boolean massModeOn;
    protected LightNavPresenter presenter;
    private LightNavListener listener;
    /**
     * Shared by the arrival dialog and the reroute-failure dialog; update() tells them apart by
     * checking whether buttonListener is dialogCallback.
     */
    NaviDialog dialog;
    private ProgressDialogWrapper progressDialog;

    /**
     * Set when the start-navigation button exits light navigation, and passed to onLightNaviClosed
     * when RouteEvent 4101 arrives; onAttachedToWindow resets it.
     */
    private boolean startNaviClicked;

    // Message 0 hides the controls; message 1 shows them and hides them again after 10 seconds.
    ReceiverPermissionHandler handler = new ReceiverPermissionHandler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Hiding reports panel state 1 to the listener, and showing reports 0; the
                    // listener is called without a null check here.
                    listener.onPanelStateChanged(1);
                    ThemeUtils.setDrawable(routeTopLayout, AppResources.drawable.n_common_btn_bg_lightnavi_corner);
                    exitView.animate().alpha(0.0F).setListener(new VisibilityAnimatorListener(exitView, 8)).setDuration(100L).start();
                    continueButton.animate().alpha(0.0F).setListener(new VisibilityAnimatorListener(continueButton, 8)).setDuration(100L).start();
                    trafficView.animate().alpha(0.0F).setListener(new VisibilityAnimatorListener(trafficView, 8)).setDuration(100L).start();
                    homeView.animate().alpha(0.0F).setListener(new VisibilityAnimatorListener(homeView, 8)).setDuration(100L).start();
                    if (massButtonVisible) {
                        massView.animate().alpha(0.0F).setListener(new VisibilityAnimatorListener(massView, 8)).setDuration(100L).start();
                    }
                    // The start-navigation button fades in 10 ms, while the other controls take
                    // 100 ms.
                    startNaviButton.animate().alpha(0.0F).setListener(new VisibilityAnimatorListener(startNaviButton, 8)).setDuration(10L).start();
                    break;
                case 1:
                    listener.onPanelStateChanged(0);
                    ThemeUtils.setDrawable(routeTopLayout, AppResources.drawable.n_common_btn_bg_lightnavi);
                    exitView.animate().alpha(1.0F).setListener(new VisibilityAnimatorListener(exitView, 0)).setDuration(100L).start();
                    continueButton.animate().alpha(1.0F).setListener(new VisibilityAnimatorListener(continueButton, 0)).setDuration(100L).start();
                    trafficView.animate().alpha(1.0F).setListener(new VisibilityAnimatorListener(trafficView, 0)).setDuration(100L).start();
                    homeView.animate().alpha(1.0F).setListener(new VisibilityAnimatorListener(homeView, 0)).setDuration(100L).start();
                    if (massButtonVisible) {
                        massView.animate().alpha(1.0F).setListener(new VisibilityAnimatorListener(massView, 0)).setDuration(100L).start();
                    }
                    startNaviButton.animate().alpha(1.0F).setListener(new VisibilityAnimatorListener(startNaviButton, 0)).setDuration(10L).start();
                    // Clearing everything first leaves only one pending auto-hide. This also drops
                    // any runnable posted on this handler, such as the arrival countdown.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 10000L);
                    break;
            }
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Holds the new mass-mode value for the mass-button branch: it becomes true only when
            // the mode was off, so each click toggles it.
            boolean z = false;
            int id = v.getId();
            if (id == AppResources.id.n_lightNaviExit) {
                LightNavView.exitLightNavi();
            } else if (id == AppResources.id.btn_startNavi) {
                LightNavView.exitLightNavi();
                // The flag is set after the exit call, and it is read later, when the close
                // RouteEvent reaches update().
                startNaviClicked = true;
            } else if (id == AppResources.id.n_continue_lightnavi_btn) {
                // Leaving mass mode sends handler message 0, which hides the controls, and turns
                // the presenter's overview mode off.
                setMassMode(false);
                updateMassIcon(false);
                massModeOn = false;
            } else if (id == AppResources.id.n_lightNavi_traffic_btn) {
                // Without a network the traffic state is left as it is and a toast is shown; both
                // inner branches flip the current traffic state in the same way.
                if (NetworkUtils.isNetworkAvailable()) {
                    if (NetworkState.getInstance().isTrafficOn()) {
                        NetworkState.getInstance().setTrafficOn(NetworkState.getInstance().isTrafficOn() ? false : true);
                    } else {
                        NetworkState.getInstance().setTrafficOn(NetworkState.getInstance().isTrafficOn() ? false : true);
                    }
                } else {
                    ToastUtils.show(AppResources.string.n_maphome_traffic_not_net_tips);
                }
                // The icon is redrawn from the state read after the toggle attempt, so it matches
                // whether or not the toggle happened.
                ThemeUtils.setDrawable(trafficView, NetworkState.getInstance().isTrafficOn()
                        ? AppResources.drawable.n_maphome_ic_traffic_on
                        : AppResources.drawable.n_maphome_ic_traffic_off);
            } else if (id == AppResources.id.n_lightNavi_home_btn) {
                // Sends the user to the home screen with a MAIN/HOME intent started from the
                // application context, then broadcasts ACTION_BACK_HOME.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                intent.setFlags(268435456);
                AppContextHolder.getInstance().context.startActivity(intent);
                Intent broadcast = new Intent(BroadcastConstants.ACTION_BACK_HOME);
                AppContextHolder.getInstance().context.sendBroadcast(broadcast);
            } else if (id == AppResources.id.n_lightNavi_mass_btn) {
                LightNavView lightNavView = LightNavView.this;
                if (!massModeOn) {
                    z = true;
                }
                lightNavView.massModeOn = z;
                // The icon follows the new mode: selected when the overview is on, normal when it
                // is off.
                setMassMode(massModeOn);
                updateMassIcon(massModeOn);
            } else if (id == AppResources.id.n_lightnavi_mainslave_btn) {
                LightNavPresenter.switchMainSlaveRoad();
                // The button stays hidden until refreshMainSlaveView is given a visible road type
                // again.
                LightNavView.this.mainSlaveButton.setVisibility(8);
            }
        }
    };
    LocationListener locationListener = new LocationListener() {
        @Override
        public final void onLocationChanged(GpsInfo.Position gpsLocation) {
            // A location fix counts as activity, so checkOverviewTimeout's 10-second window
            // restarts on each GPS update, not only on touches.
            lastTouchTime = System.currentTimeMillis();
            LatLng location = new LatLng(gpsLocation.latitude, gpsLocation.longitude);
            // Passes each GPS position to the presenter's map controller as a LatLng.
            LightNavView.this.presenter.mapController.updateLocation(location);
        }
    };
    /**
     * Buttons of the reroute-failure dialog: the first leaves light navigation, and the second
     * retries the reroute and shows the rerouting progress dialog.
     */
    private NaviDialog.OnButtonClickListener dialogCallback = new NaviDialog.OnButtonClickListener() {
        @Override
        public final void onFirstButtonClick() {
            LightNavView.exitLightNavi();
        }

        @Override
        public final void onSecondButtonClick() {
            if (dialog != null) {
                dialog.dismiss();
            }
            LightNavPresenter currentPresenter = presenter;
            LightNavPresenter.retryReroute();
            showProgressDialog(SdkResourcesUtils.getString(AppResources.string.sdk_rp_progress_dialog_yawing));
        }
    };

    /**
     * Constructor used when the view is built from attributes; it sets no LightNavListener, so
     * listener stays null.
     */
    public LightNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lastTouchTime = 0;
        this.massButtonVisible = false;
        this.massModeOn = false;
        this.startNaviClicked = false;
        init(context);
    }

    /**
     * Constructor used from code; it stores the listener that receives panel-state and close
     * notifications.
     */
    public LightNavView(Context context, LightNavListener lightNavEventListener) {
        super(context);
        this.lastTouchTime = 0;
        this.massButtonVisible = false;
        this.massModeOn = false;
        this.startNaviClicked = false;
        this.listener = lightNavEventListener;
        init(context);
    }

    private void init(Context context2) {
        this.context = context2;
        // The presenter is created before the layout is inflated, and it is set up for use in
        // onAttachedToWindow.
        this.presenter = new LightNavPresenter(this);
        LayoutInflater.from(context2).inflate(AppResources.layout.n_lightnavi_fragment_main, this);
        setKeepScreenOn(true);

        continueButton = (Button) findViewById(AppResources.id.n_continue_lightnavi_btn);
        scaleView = (ScaleLevelView) findViewById(AppResources.id.n_lightnavi_scale_view);
        exitView = (ImageView) findViewById(AppResources.id.n_lightNaviExit);
        trafficView = (ImageView) findViewById(AppResources.id.n_lightNavi_traffic_btn);
        massView = (ImageView) findViewById(AppResources.id.n_lightNavi_mass_btn);
        homeView = (ImageView) findViewById(AppResources.id.n_lightNavi_home_btn);
        mainSlaveButton = (Button) findViewById(AppResources.id.n_lightnavi_mainslave_btn);
        routeTimeView = (TextView) findViewById(AppResources.id.n_lightRoute_time);
        routeDescView = (TextView) findViewById(AppResources.id.n_lightRoute_desc);
        startNaviButton = (Button) findViewById(AppResources.id.btn_startNavi);
        routeTopLayout = findViewById(AppResources.id.n_lightRoute_top_layout);

        // The scale indicator is bound to the map view held by MapEnvironment.Holder.INSTANCE.
        this.scaleView.setMapView(MapEnvironment.Holder.INSTANCE.mapView);
        exitView.setOnClickListener(this.clickListener);
        continueButton.setOnClickListener(this.clickListener);
        trafficView.setOnClickListener(this.clickListener);
        homeView.setOnClickListener(this.clickListener);
        massView.setOnClickListener(this.clickListener);
        startNaviButton.setOnClickListener(this.clickListener);
        mainSlaveButton.setOnClickListener(this.clickListener);
        // Any touch on the view stamps lastTouchTime and sends message 1, which shows the controls
        // and restarts the 10-second auto-hide. Returning false lets the event carry on to the
        // view's normal touch handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                lastTouchTime = System.currentTimeMillis();
                handler.removeMessages(0);
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
                return false;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final LightNavPresenter presenter2 = this.presenter;
        // Presenter listeners are registered before LightNaviManager.start() is called further
        // down, so the presenter is already subscribed when light navigation begins.
        presenter2.addViewObserver(presenter2.view);
        presenter2.mapController.reset();
        presenter2.mapController.addListener(presenter2.mapListener);
        // The presenter's route plan is refreshed from RoutePlanManager on each attach.
        presenter2.routePlan = RoutePlanManager.getInstance().getCurrentPlan();
        LightNaviManager.getInstance().addListener(presenter2.lightNaviListener);
        presenter2.mapController.setEnabled(true);
        GuideManager.getInstance().addListener(presenter2.guideListener);
        // Mass-button visibility is set once on attach from GuideManager; setMassButtonVisible
        // shows it only if the exit control is currently visible.
        boolean massAvailable = GuideManager.getInstance().isMassAvailable();
        presenter2.view.setMassButtonVisible(massAvailable);
        final RouteInfo route = RoutePlanManager.getInstance().getRoute(0);
        // Route 0 is read now but drawn 100 ms later on the HandlerUtils thread.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public final void run() {
                presenter2.showRoute(route);
            }
        }, 100L);
        LightNaviManager.getInstance().start();
        this.presenter.mapController.refresh();
        TeamTripLocationManager.getInstance().addLocationListener(this.locationListener);
        CarViewController.Companion.getInstance().setCarViewMode(CarViewController.CarViewMode.CARVIEW_MODE_NAVI);
        // Clears the start-navigation flag left over from an earlier session, so that a later
        // close is reported correctly.
        this.startNaviClicked = false;
        StatisticsManager.getInstance().report("lite", "1280");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        final LightNavPresenter presenter2 = this.presenter;
        // Reverses the attach steps: the observer, map listener and enabled state, the light-navi
        // and guide listeners, and the location listener.
        presenter2.removeViewObserver(presenter2.view);
        presenter2.mapController.setEnabled(false);
        presenter2.mapController.removeListener(presenter2.mapListener);
        LightNaviManager.getInstance().removeListener(presenter2.lightNaviListener);
        GuideManager.getInstance().removeListener(presenter2.guideListener);
        // The route is cleared through HandlerUtils.execute, not directly in this method.
        HandlerUtils.execute(new Runnable() {
            @Override
            public final void run() {
                presenter2.clearRoute();
            }
        });
        TeamTripLocationManager.getInstance().removeLocationListener(this.locationListener);
        // Drops pending show/hide messages and any arrival countdown, so none of them runs after
        // the view is detached.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getMapLeft() {
        // The map's left edge is the current width of the route summary panel, so the map area
        // begins where that panel ends.
        return this.routeTopLayout.getWidth();
    }

    @Override
    public final void updateView(String routeName, int time) {
        // If either text view is missing, nothing is updated.
        if (this.routeTimeView != null && this.routeDescView != null) {
            this.routeTopLayout.setVisibility(0);
            // A time of -1 leaves the previous time text unchanged; the route name is still
            // applied.
            if (time != -1) {
                TextView textView = this.routeTimeView;
                StringBuilder sb = new StringBuilder();
                Context appContext = MainManager.getInstance().getContext();
                // Times under 60 are shown in minutes, and zero or negative values show as 1
                // minute. For example, 45 gives "45" plus the minute label.
                if (time < 60) {
                    sb.append((time <= 0 ? 1 : time) + appContext.getString(SdkResources.string.sdk_mr_min));
                } else if (time >= 1440) {
                    StringBuilder append = sb.append(time / 1440);
                    Object string = appContext.getString(SdkResources.string.sdk_mr_day);
                    append.append(string);
                    int i = time % 1440;
                    if (i >= 60) {
                        sb.append((i / 60) + appContext.getString(SdkResources.string.sdk_mr_hour));
                    }
                } else {
                    // Between 60 and 1439 the text shows hours, plus minutes when any are left.
                    // For example, 125 gives 2 hours 5 minutes, and 120 gives just 2 hours.
                    sb.append((time / 60) + appContext.getString(SdkResources.string.sdk_mr_hour));
                    int i2 = time % 60;
                    if (i2 != 0) {
                        sb.append(i2 + appContext.getString(SdkResources.string.sdk_mr_min));
                    }
                }
                textView.setText(sb.toString());
            }
            // An empty or null name keeps the previous description.
            if (!TextUtils.isEmpty(routeName)) {
                this.routeDescView.setText(routeName);
            }
        }
    }

    @Override
    public final void refreshMainSlaveView(int roadType, boolean visible) {
        // -1 marks "no label", so an unknown road type hides the button exactly as visible=false
        // does.
        int resId = -1;
        if (visible) {
            // Types 0 to 3 each select a road-position label; for example, 2 selects
            // sdk_rg_on_viaduct. Any other value falls through to hiding the button.
            switch (roadType) {
                case 0:
                    resId = AppResources.string.sdk_rg_in_main_road;
                    break;
                case 1:
                    resId = AppResources.string.sdk_rg_in_slave_road;
                    break;
                case 2:
                    resId = AppResources.string.sdk_rg_on_viaduct;
                    break;
                case 3:
                    resId = AppResources.string.sdk_rg_under_viaduct;
                    break;
                default:
                    break;
            }
            if (resId != -1) {
                this.mainSlaveButton.setText(resId);
                this.mainSlaveButton.setVisibility(0);
                // The background and text colour are applied again each time the button is shown.
                SdkResourcesUtils.setBackground((View) this.mainSlaveButton, AppResources.drawable.sdk_rg_mainslave_bg_selector);
                SdkResourcesUtils.setTextColor(this.mainSlaveButton, android.R.color.black);
                return;
            }
        }
        this.mainSlaveButton.setVisibility(8);
    }

    @Override
    public final void setMassButtonVisible(boolean shouldShow) {
        // The flag is stored even when massView is null, so the handler's show/hide animations
        // still respect it.
        this.massButtonVisible = shouldShow;
        if (this.massView != null) {
            if (shouldShow) {
                // The mass button is made visible only while the exit control is showing, which
                // ties it to the control panel's current state; otherwise the handler reveals it
                // the next time the controls are shown.
                if (this.exitView != null && this.exitView.getVisibility() == 0) {
                    this.massView.setVisibility(0);
                    return;
                }
                return;
            }
            this.massView.setVisibility(8);
        }
    }

    @Override
    public final void checkOverviewTimeout() {
        // If there has been no touch or location fix for at least 10,000 ms, the overview is
        // switched off and the mass state is reset.
        if (System.currentTimeMillis() - this.lastTouchTime >= 10000) {
            this.presenter.setOverviewMode(false);
            updateMassIcon(false);
            this.massModeOn = false;
        }
    }

    public final void resetOverview() {
        // Passes false to resetOverview, whereas LightNavOverviewTask passes true.
        this.presenter.resetOverview(false);
    }

    /**
     * Static, so click handlers and dialog callbacks can end light navigation without a view
     * reference; every exit path also reports the statistics event.
     */
    public static void exitLightNavi() {
        LightNavPresenter.exitLightNavi();
        StatisticsManager.getInstance().report("lite", "1279");
    }

    public final void setMassMode(boolean shouldScan) {
        // Both pending messages are removed first, so a stale hide or show cannot override the new
        // mode.
        this.handler.removeMessages(1);
        this.handler.removeMessages(0);
        // Turning mass mode on shows the controls (message 1, which also schedules the auto-hide);
        // turning it off hides them at once (message 0).
        if (shouldScan) {
            this.handler.sendEmptyMessage(1);
        } else {
            this.handler.sendEmptyMessage(0);
        }
        this.presenter.setOverviewMode(shouldScan);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only events from a LightNavPresenter with non-null data are handled; anything else is
        // ignored.
        if (data != null && (observable instanceof LightNavPresenter)) {
            if (data instanceof ArriveEvent) {
                String message;

                ArriveEvent arriveInfo = (ArriveEvent) data;

                // The generic arrival text is the default; destination type 1 and type 0 replace
                // it with their own strings.
                message = ThemeUtils.getString(AppResources.string.n_lightnavi__dest_arrive);
                int arriveType = arriveInfo.destinationType;
                if (arriveType == 1) {
                    message = ThemeUtils.getString(AppResources.string.n_lightnavi__dest_arrive_company);
                } else if (arriveType == 0) {
                    message = ThemeUtils.getString(AppResources.string.n_lightnavi__dest_arrive_home);
                }
                final String arriveMessage = message;

                // The dialog is created once and reused for arrivals; a reroute-failure dialog is
                // dismissed and replaced by a new arrival dialog.
                if (this.dialog == null || this.dialog.buttonListener == dialogCallback) {
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    this.dialog = NaviDialog.createSingleButton(this.context);
                    this.dialog.setCanceledOnTouchOutside(true);
                    this.dialog.buttonListener = new NaviDialog.OnButtonClickListener() {
                        @Override
                        public final void onFirstButtonClick() {
                            dialog.dismiss();
                            handler.removeCallbacksAndMessages(null);
                        }

                        @Override
                        public final void onSecondButtonClick() {
                        }
                    };
                    // Every dismissal, whether from the button, an outside touch or the countdown
                    // reaching zero, exits light navigation.
                    this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public final void onDismiss(DialogInterface dialog) {
                            handler.removeCallbacksAndMessages(null);
                            LightNavView.exitLightNavi();
                        }
                    });
                }
                // The countdown is started with a direct run() call, so the dialog shows at once;
                // after that it re-posts itself on handler every 1000 ms.
                new Runnable() {
                    int countdown = 5;
                    boolean active = true;

                    @Override
                    public final void run() {
                        final String buttonText = SdkResourcesUtils.getFormattedString(AppResources.string.sdk_rg_backward_ok, new Object[]{this.countdown});
                        // The text is formatted before the decrement, so the button shows 5, 4, 3,
                        // 2, 1, 0 over six runs; on the run that shows 0, active becomes false and
                        // the dialog is dismissed.
                        if (this.countdown-- == 0) {
                            this.active = false;
                        } else {
                            handler.postDelayed(this, 1000);
                        }

                        dialog.setMessage(arriveMessage);
                        dialog.setFirstButtonText(buttonText);
                        // The dialog is shown only on the first run (or if it was closed while the
                        // countdown is still active); later runs just update the button text.
                        if (!dialog.isShowing() && active) {
                            dialog.show();
                        } else if (!active) {
                            dialog.dismiss();
                        }
                    }
                }.run();
            } else if (data instanceof RerouteFailEvent) {
                final int i = ((RerouteFailEvent) data).errorCode;
                // A reroute failure ends any rerouting progress dialog before the failure is
                // reported.
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                // A new two-button dialog is built when there is none, or when the current one is
                // a hidden arrival dialog. If any dialog is showing, including an arrival dialog,
                // only its message is replaced.
                if (this.dialog == null || (this.dialog.buttonListener != dialogCallback && !this.dialog.isShowing())) {
                    this.dialog = NaviDialog.createTwoButton(this.context);
                } else if (this.dialog.isShowing()) {
                    this.dialog.setMessage(getFailMessage(i));
                    return;
                }

                // Reached for a new dialog or for a hidden reroute dialog: its texts and callback
                // are set again and it is shown.
                this.dialog.setMessage(getFailMessage(i));
                this.dialog.setSecondButtonText(SdkResourcesUtils.getString(AppResources.string.sdk_rp_yawing_retry));
                this.dialog.setFirstButtonText(SdkResourcesUtils.getString(AppResources.string.sdk_rg_close_light_navi));
                this.dialog.buttonListener = dialogCallback;
                this.dialog.show();

            } else if (data instanceof RouteEvent) {
                switch (((RouteEvent) data).type) {
                    // Shows the rerouting progress dialog and hides the main/side-road button by
                    // passing visible=false.
                    case 4099:
                        showProgressDialog(SdkResourcesUtils.getString(AppResources.string.sdk_rp_progress_dialog_yawing));
                        refreshMainSlaveView(-1, false);
                        break;
                    // Closes the rerouting progress dialog if one was ever created.
                    case 4100:
                        if (this.progressDialog != null) {
                            this.progressDialog.dismiss();
                            break;
                        }
                        break;
                    // Tells the listener light navigation has closed, with whether the
                    // start-navigation button caused it.
                    case 4101:
                        if (this.listener != null) {
                            this.listener.onLightNaviClosed(this.startNaviClicked);
                        }
                        break;
                }
            }
        }
    }

    private void showProgressDialog(String message) {
        // The progress dialog is created lazily by casting context to Activity, so this view must
        // have been built with an Activity context.
        if (this.progressDialog == null) {
            this.progressDialog = ProgressDialogFactory.getInstance().create((Activity) this.context);
        } else if (this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(message);
            return;
        }
        this.progressDialog.setMessage(message);
        this.progressDialog.setCancelable(false);
        // Cancelling the progress dialog ends light navigation.
        this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                LightNavView.exitLightNavi();
            }
        });
        this.progressDialog.show();
    }

    private static String getFailMessage(int i) {
        int errorMessage = -1;
        switch (i) {
            // For code 9 the message depends on the network mode: modes other than 1 and 3 get the
            // generic failure text, while modes 1 and 3 get the weak-network text when a network
            // is available and the no-network text otherwise.
            case 9: {
                int networkMode = NetworkState.getInstance().getNetworkMode();
                if (networkMode != 3 && networkMode != 1) {
                    errorMessage = AppResources.string.sdk_rp_dialog_yawing_fail;
                    break;
                }
                if (NetworkUtils.isNetworkAvailable()) {
                    errorMessage = AppResources.string.sdk_rp_dialog_yawing_network_weak;
                    break;
                }
                errorMessage = AppResources.string.sdk_rp_dialog_yawing_no_network;
                break;
            }
            // Code 25 always maps to the no-network text, and any unlisted code maps to the
            // generic failure text.
            case 25:
                errorMessage = AppResources.string.sdk_rp_dialog_yawing_no_network;
                break;
            default:
                errorMessage = AppResources.string.sdk_rp_dialog_yawing_fail;
                break;
        }

        if (errorMessage != -1) {
            return SdkResourcesUtils.getString(errorMessage);
        }
        return "";
    }

    /**
     * Selected shows the overview-selected icon, and unselected restores the normal mass-overview
     * icon.
     */
    private void updateMassIcon(boolean isSelected) {
        if (isSelected) {
            ThemeUtils.setDrawable(this.massView, AppResources.drawable.sdk_ic_overview_selected);
        } else {
            ThemeUtils.setDrawable(this.massView, AppResources.drawable.n_common_btn_mass_overview);
        }
    }

}
