/*
 * Shows live satellite, signal and location data on a GPS test screen, fed by one of two sources.
 * When NetworkState selects GNSS, a GnssLocationManager on the main looper delivers snapshots and
 * fixes. Otherwise GpsHelper delivers GpsStatus events. In GNSS mode onResume also starts
 * GpsHelper as a fallback until the first snapshot arrives, and that snapshot tears the helper
 * down for good. While the screen is visible the location switch is disabled, PageState is flagged
 * and a fix-count listener is registered, and onPause reverses all three.
 */
package com.tencent.wecarnavi.naviui.gpstest;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.location.FixSatelliteListener;
import com.tencent.wecarnavi.navisdk.api.location.TNSysLocationManager;
import com.tencent.wecarnavi.navisdk.api.location.gnss.GnssLocationManager;
import com.tencent.wecarnavi.navisdk.api.location.gnss.SatelliteSnapshot;
import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.fragment.common.PageState;
import com.tencent.wecarnavi.naviui.gpstest.view.GpsContentView;
import com.tencent.wecarnavi.naviui.gpstest.view.GpsSignalView;
import com.tencent.wecarnavi.naviui.gpstest.view.GpsSkyView;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

/**
 * GPS测试界面
 **/

public class GpsTestActivity extends Activity {

    GnssLocationManager locationManager;
    private LinearLayout mainLayout;
    private LinearLayout bannerLayout;
    private ImageView backButton;
    private TextView bannerBackText;
    private LinearLayout gnssLayout;
    private GpsSignalView signalView;
    private GpsSkyView skyView;
    private GpsContentView contentView;
    private GpsHelper gpsHelper;
    /**
     * Set by the first GNSS snapshot and never cleared. Once true, onResume stops creating a
     * fallback helper.
     */
    private boolean gnssStarted = false;
    /**
     * gps卫星信息回调
     */
    private GpsHelper.GpsListener gpsStatusListener = new GpsHelper.GpsListener() {
        @Override
        public void onGpsStatusChanged(int event, GpsStatus status) {
            switch (event) {
                case GpsStatus.GPS_EVENT_STARTED:
                    skyView.hasSats = true;
                    skyView.invalidate();
                    break;
                // On stop the satellite count is reset and the sky view redrawn empty.
                case GpsStatus.GPS_EVENT_STOPPED:
                    skyView.hasSats = false;
                    skyView.satCount = 0;
                    skyView.invalidate();
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    skyView.setSats(status);
                    contentView.setSats(status);
                    signalView.setSatellite(status);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            contentView.showLocation(location);
        }
    };

    /**
     * Each snapshot refreshes all three views. The first one also stops and destroys any
     * GpsHelper.
     */
    private SatelliteSnapshot.Listener satelliteListener = new SatelliteSnapshot.Listener() {
        @Override
        public void onSatellitesUpdated(SatelliteSnapshot satelliteSnapshot) {
            // The helper is torn down here, so later onPause and onDestroy calls find it null and
            // skip it.
            gnssStarted = true;
            if (gpsHelper != null) {
                gpsHelper.unregisterSensors();
                gpsHelper.stopLocation();
                gpsHelper.destroy();
                gpsHelper = null;
            }

            skyView.setSats(satelliteSnapshot);
            contentView.setSats(satelliteSnapshot);
            signalView.setSatellite(satelliteSnapshot);
        }
    };

    /**
     * The count is captured as final and applied inside runOnUiThread, so the content view is
     * updated on the UI thread whichever thread reports it.
     */
    private FixSatelliteListener sysLocationListener = new FixSatelliteListener() {
        @Override
        public void onFixSatelliteCountChanged(final int count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (contentView != null) {
                        contentView.setFixSatellite(count);
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSystemService(Context.POWER_SERVICE);

        setContentView(AppResources.LayoutRes.n_activity_gps);
        mainLayout = (LinearLayout) findViewById(AppResources.IdRes.n_gps_main_layout);
        bannerLayout = (LinearLayout) findViewById(AppResources.IdRes.n_gps_banner_layout);
        bannerBackText = (TextView) findViewById(AppResources.IdRes.n_gps_banner_back_tv);
        backButton = (ImageView) findViewById(AppResources.IdRes.n_gps_banner_back_iv);
        skyView = (GpsSkyView) findViewById(AppResources.IdRes.n_gps_sky_view);
        signalView = (GpsSignalView) findViewById(AppResources.IdRes.n_gps_sinal_view);
        contentView = (GpsContentView) findViewById(AppResources.IdRes.n_gps_content);
        gnssLayout = (LinearLayout) findViewById(AppResources.IdRes.n_gps_gnss_layout);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsTestActivity.this.finish();
            }
        });

        // Initialised before either source starts, since onResume relies on this manager for the
        // fix listener and its started flag.
        TNSysLocationManager.getInstance().init(this);
        // The GNSS source listens on the main looper, so its listeners update views directly. Its
        // status and provider callbacks are left empty.
        if(NetworkState.getInstance().useGnssLocation()){
            locationManager = new GnssLocationManager(this);
            locationManager.satelliteListener = satelliteListener;
            locationManager.locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    contentView.showLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };
            locationManager.start(Looper.getMainLooper());
        }else {
            gpsHelper = GpsHelper.getInstance();
            gpsHelper.init(this, gpsStatusListener);
        }
        StatisticsManager.getInstance().report("gps", "1181");

    }

    @Override
    protected void onResume() {
        super.onResume();

        PageState.gpsTestVisible = true;

        ThemeUtils.applyResource(mainLayout,
                AppResources.DrawableRes.n_cityselect_background);
        ThemeUtils.applyBackgroundColor(bannerLayout,
                AppResources.ColorRes.n_common_banner_color);
        ThemeUtils.applyResource(bannerBackText,
                AppResources.ColorRes.n_common_main_text_color);
        ThemeUtils.applyResource(gnssLayout,
                AppResources.DrawableRes.n_gps_gnss_bg);
        ThemeUtils.applyResource(backButton,
                AppResources.DrawableRes.n_common_ic_close_selector);
        // In GNSS mode a helper is created only while no snapshot has arrived and none exists yet,
        // so both sources can run until the first snapshot.
        if(NetworkState.getInstance().useGnssLocation() && !gnssStarted && gpsHelper == null){
            gpsHelper = GpsHelper.getInstance();
            gpsHelper.init(this, gpsStatusListener);
        }
        // Restarts helper location and sensors each time the screen resumes, matching the
        // unregister and stop calls in onPause.
        if (gpsHelper != null) {
            gpsHelper.startLocation();
            // 传感器启动和判断
            GpsHelper helper = this.gpsHelper;
            SensorManager localSensorManager = (SensorManager) helper.context.getSystemService("sensor");
            // Prefers the first sensor type when SDK_INT is at least 9 and the device has it.
            // Otherwise it registers the second type only if present. Both use
            // helper.sensorListener, and onPause tears it down through unregisterSensors().
            if ((Build.VERSION.SDK_INT >= 9) && (localSensorManager.getDefaultSensor(11) != null)) {
                Sensor localSensor2 = helper.sensorManager.getDefaultSensor(11);
                helper.sensorManager.registerListener(helper.sensorListener, localSensor2, 16000);
            } else {
                Sensor localSensor1 = helper.sensorManager.getDefaultSensor(3);
                if (localSensor1 != null) {
                    helper.sensorManager.registerListener(helper.sensorListener, localSensor1, 1);
                }
            }

            helper.locationManager.isProviderEnabled("gps");
        }
        // The location switch controller is disabled while this screen is visible and re-enabled
        // in onPause. Without a controller this step is skipped.
        LocationSwitch locationSwitch = ((LocationSwitch.Holder) null).getInstance();
        if (locationSwitch.controller != null) {
            locationSwitch.controller.setEnabled(false);
            locationSwitch.controller.apply();
        }
        // A start statistic is reported only when the system location manager has not started yet.
        TNSysLocationManager.getInstance().addFixSatelliteListener(this.sysLocationListener);
        if(!TNSysLocationManager.getInstance().started){
            StatisticsManager.getInstance().report("sys","gps","start");
        }

    }

    @Override
    protected void onPause() {
        PageState.gpsTestVisible = false;
        // The helper is paused but kept, so the next onResume restarts it without re-initialising.
        if (gpsHelper != null) {
            gpsHelper.unregisterSensors();
            gpsHelper.stopLocation();
        }
        LocationSwitch locationSwitch = ((LocationSwitch.Holder) null).getInstance();
        if (locationSwitch.controller != null) {
            locationSwitch.controller.setEnabled(true);
            locationSwitch.controller.apply();
        }
        TNSysLocationManager.getInstance().removeFixSatelliteListener(this.sysLocationListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each source is released only if it was created. A helper already destroyed by the first
        // snapshot is null here.
        if (gpsHelper != null) {
            gpsHelper.destroy();
        }
        if (locationManager != null) {
            locationManager.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Back finishes the activity. Every other key returns false without calling
        // super.onKeyDown, so this override does not pass it to Activity's default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                isHandled = true;
                break;
            default:
                break;
        }
        return isHandled;
    }

}
