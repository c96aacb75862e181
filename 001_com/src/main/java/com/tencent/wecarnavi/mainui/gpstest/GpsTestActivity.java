/*
 * A GPS test screen that shows satellites in a sky view, a signal chart and a location panel. In
 * onCreate it subscribes to three feeds from TNSysLocationManager: location updates, GNSS
 * satellite snapshots and GpsStatus events. Each callback posts its work to uiHandler, so views
 * are touched on the handler's thread rather than the caller's. onResume and onPause switch
 * HomeState.gpsTestVisible and start or stop GpsTestHelper, and onDestroy removes all three
 * listeners.
 */
package com.tencent.wecarnavi.mainui.gpstest;

import android.app.Activity;
import android.location.GpsStatus;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.mainui.fragment.state.HomeState;
import com.tencent.wecarnavi.mainui.util.ActivityUtils;
import com.tencent.wecarnavi.mainui.gpstest.view.GpsContentView;
import com.tencent.wecarnavi.mainui.gpstest.view.GpsSignalView;
import com.tencent.wecarnavi.mainui.gpstest.view.GpsSkyView;
import com.tencent.wecarnavi.navisdk.api.location.TNSysLocationManager;
import com.tencent.wecarnavi.navisdk.api.location.gnss.GnssSnapshot;
import com.tencent.wecarnavi.navisdk.api.location.LocationInfo;
import com.tencent.wecarnavi.navisdk.api.location.LocationListener2;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;

/**
 * Gps测试界面.
 */
public class GpsTestActivity extends Activity {

    private LinearLayout mainLayout;
    private LinearLayout bannerLayout;
    private TextView backText;
    private ImageView backIcon;
    private GpsSkyView skyView;
    private GpsSignalView signalView;

    private GpsContentView contentView;
    private LinearLayout gnssLayout;

    /**
     * A single handler shared by all three listeners, so their view updates run in the order they
     * were posted.
     */
    private BaseHandler uiHandler = new BaseHandler();
    private boolean hasSatelliteData = false;

    private GnssSnapshot.GnssStatusListener gnssSatelliteListener = new GnssSnapshot.GnssStatusListener() {
        @Override
        public void onSatellitesChanged(int count, final GnssSnapshot sats) {
            // Set on every snapshot callback, before the view update is posted.
            hasSatelliteData = true;

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // All three views receive the same snapshot, so the sky, signal and content
                    // panels stay in step.
                    contentView.setSats(sats);
                    signalView.setSatellite(sats);
                    skyView.setSats(sats);
                }
            });
        }
    };

    private LocationListener2 locationListener = new LocationListener2() {
        @Override
        public void onLocationChanged(final LocationInfo loc) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the content view shows location; the sky and signal views take
                    // satellite data alone.
                    contentView.updateLocation(loc);
                }
            });
        }

        @Override
        public void onGpsStateChanged(boolean hasGpsSignal, boolean stopOwnDialog) {

        }
    };

    /**
     * Handles events in the style of the platform GpsStatus API. Only the satellite status event
     * carries data, and it is read back from the manager's current status rather than taken from
     * the callback.
     */
    private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {

        @Override
        public void onGpsStatusChanged(final int eventType) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (eventType) {
                        case GpsStatus.GPS_EVENT_STARTED: {
                            skyView.onGpsStarted();
                            break;
                        }

                        case GpsStatus.GPS_EVENT_STOPPED: {
                            skyView.onGpsStopped();
                            break;
                        }

                        case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
                            GpsStatus gpsStatus = TNSysLocationManager.getInstance().getGpsStatus();
                            // If no status is available yet, the event is skipped and the views
                            // keep their last data.
                            if (gpsStatus != null) {
                                contentView.setSats(gpsStatus);
                                signalView.setSatellite(gpsStatus);
                                skyView.setSats(gpsStatus);
                            }
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1);
        initViews();
        ActivityUtils.setImmersive(this, true);

        // listen location updates
        TNSysLocationManager.getInstance().addLocationListener(locationListener);
        // The listener is added before the cached location is read, so no update can be missed
        // between the two calls. Feeding the cached fix through the listener fills the content
        // view without waiting for the first callback.
        LocationInfo loc = TNSysLocationManager.getInstance().getLocation();
        if (loc != null) {
            locationListener.onLocationChanged(loc);
        }

        // listen satellite polling
        TNSysLocationManager.getInstance().addGnssStatusListener(gnssSatelliteListener);

        // listen sat signal changes
        TNSysLocationManager.getInstance().addGpsStatusListener(gpsStatusListener);

        // runlog: 进入GPS页面
        NaviSdk.getRunLog().logPage("gps", "1181");
    }

    /**
     * Only the back icon gets a click handler; the other views found here are kept as fields.
     */
    private void initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.n_gps_main_layout);
        bannerLayout = (LinearLayout) findViewById(R.id.n_gps_banner_layout);

        backText = (TextView) findViewById(R.id.n_gps_banner_back_tv);
        backIcon = (ImageView) findViewById(R.id.n_gps_banner_back_iv);
        skyView = (GpsSkyView) findViewById(R.id.n_gps_sky_view);
        signalView = (GpsSignalView) findViewById(R.id.n_gps_sinal_view);

        contentView = (GpsContentView) findViewById(R.id.n_gps_content);

        gnssLayout = (LinearLayout) findViewById(R.id.n_gps_gnss_layout);

        backIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitPage();
            }
        });

    }

    /**
     * Empty, so the call in onResume currently has no effect.
     */
    private void refreshViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        HomeState.gpsTestVisible = true;
        refreshViews();

        // Started on every resume and stopped on every pause, so the helper runs only while the
        // screen is in the foreground.
        GpsTestHelper.getInstance().start();
        // The start event is logged only when the manager reports that GPS has never been
        // available.
        if (!TNSysLocationManager.getInstance().isGpsEverAvailable()) {
            // runlog：GPS不可用时记录启动事件
            NaviSdk.getRunLog().logEvent("sys", "gps", "start");
        }
    }

    @Override
    protected void onPause() {
        // The running flag is cleared before the helper stops. Nothing in this class sets it to
        // true.
        NaviSdk.getSettings().setGpsTestRunning(false);
        HomeState.gpsTestVisible = false;
        GpsTestHelper.getInstance().stop();
        super.onPause();
    }

    private void exitPage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed only here, so views can still receive posted updates while the
        // activity is paused.
        super.onDestroy();

        TNSysLocationManager.getInstance().removeGnssStatusListener(gnssSatelliteListener);
        TNSysLocationManager.getInstance().removeGpsStatusListener(gpsStatusListener);
        TNSysLocationManager.getInstance().removeLocationListener(locationListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            handled = true;
        }

        return handled;
    }

}
