/*
 * Singleton that picks the map's location mode and network-location flag for the current view
 * mode, and pushes car position and heading to the map. setViewMode posts work to a handler, which
 * registers or unregisters the network, sensor and location listeners, starts or stops AnoGps, and
 * then calls updateMap. In NORMAL mode, location fixes feed updateCarPosition, which holds the
 * heading steady at low speed. Orientation-sensor events update the heading when it changes by
 * more than 3 degrees. GPS-status and network changes re-run updateMap. The first updateMap call
 * that finds a MapView places the car at the current fix, or at a fixed coordinate if there is no
 * valid fix.
 */
package com.tencent.wecarnavi.navisdk.api.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.SystemClock;
import android.view.Display;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapController;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapView;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.anogps.AnoGpsManager;
import com.tencent.wecarnavi.navisdk.utils.common.DistanceFormatter;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;

public class CarViewController {

    /**
     * 当前车标视图模式
     */
    private CarViewMode viewMode = CarViewMode.CARVIEW_MODE_INVALID;

    /**
     * 车标航向
     */
    private float heading = Float.MIN_VALUE;

    /**
     * 位置平滑是否禁用
     */
    private boolean smoothingDisabled = false;
    /**
     * Last position whose heading was accepted on the smoothing path; it stays null until the
     * first valid fix arrives while smoothing is on.
     */
    private LatLng lastLocation;
    /**
     * Elapsed-realtime milliseconds of the last accepted fix, used for the 5000 ms hold before a
     * slow-moving car's heading may change.
     */
    private long lastLocationTime;

    /**
     * 地图是否已设置过初始位置
     */
    private boolean mapInitialized = false;

    /**
     * 视图模式切换的执行者
     */
    private BaseHandler taskRunner = new BaseHandler();

    /**
     * Used by the orientation listener to add 90 degrees per rotation step; when it is null, no
     * correction is applied.
     */
    private Display display;

    /**
     * Smoothing is off when an orientation sensor exists, because the heading then comes from the
     * sensor listener rather than from the fix bearing.
     */
    private CarViewController() {
        smoothingDisabled = LocationSource.getInstance().isSensorAvailable();
    }


    public enum CarViewMode {
        // 无效模式
        CARVIEW_MODE_INVALID,

        // 导航模式
        CARVIEW_MODE_NAVI,

        // 平时(普通定位)
        CARVIEW_MODE_NORMAL,

        // 用虚拟AnoGPS定位
        CARVIEW_MODE_ANOGPS,
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization ensures it is constructed once.
     */
    private static class InstanceHolder {

        private static final CarViewController instance = new CarViewController();
    }


    public static CarViewController getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Work is posted to the handler, so the new viewMode and updateMap take effect later, not when
     * this method returns, and a null mode is ignored. Only NORMAL keeps network, sensor and
     * AnoGps running, and every mode except INVALID receives location fixes.
     */
    public synchronized void setViewMode(final CarViewMode mode) {
        taskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (mode != null) {
                    if (mode == CarViewMode.CARVIEW_MODE_NORMAL) {
                        NetworkUtils.getInstance().addListener(networkListener);
                        LocationSource.getInstance().addSensorListener(sensorListener);
                        AnoGpsManager.getInstance().start();
                    } else {
                        NetworkUtils.getInstance().removeListener(networkListener);
                        LocationSource.getInstance().removeSensorListener(sensorListener);
                        AnoGpsManager.getInstance().stop();
                    }

                    if (mode == CarViewMode.CARVIEW_MODE_INVALID) {
                        LocationManager2.getInstance().removeListener(locationListener);
                    } else {
                        LocationManager2.getInstance().addListener(locationListener);
                    }

                    // Assigned before updateMap so that the switch there sees the new mode.
                    viewMode = mode;
                    updateMap();
                }
            }
        });
    }

    /**
     * Does nothing until a MapView exists, and mapInitialized stays false until then, so the car
     * is placed exactly once after a map appears. Network location is switched on only in NORMAL
     * mode without GPS, when the network is up and AnoGps is not playing. For example, NORMAL with
     * no GPS, network up and a sensor present gives mode 4.
     */
    private synchronized void updateMap() {
        MapView wecarMapView = MapManager.getInstance().getMapView();
        if (null != wecarMapView) {
            MapController wecarMap = wecarMapView.getMap();
            if (!mapInitialized) {
                resetMapPosition(wecarMap);
            }
            switch (viewMode) {
                case CARVIEW_MODE_NAVI:
                    if (TNSysLocationManager.getInstance().isGpsAvailable()) {
                        wecarMap.setNetworkLocationEnabled(false);
                        wecarMap.setLocationMode(1);
                    } else {
                        wecarMap.setNetworkLocationEnabled(false);
                        wecarMap.setLocationMode(2);
                    }
                    break;
                case CARVIEW_MODE_NORMAL:
                    if (TNSysLocationManager.getInstance().isGpsAvailable()) {
                        wecarMap.setNetworkLocationEnabled(false);
                        wecarMap.setLocationMode(1);
                        // With real GPS in NORMAL mode, AnoGps playback is turned off.
                        AnoGpsManager.getInstance().setPlaying(false);
                    } else {
                        boolean networkAvailable = NetworkUtils.isNetworkAvailable();
                        boolean playingNaviAnoGps = AnoGpsManager.getInstance().isPlaying();

                        if (networkAvailable && !playingNaviAnoGps) {
                            wecarMap.setNetworkLocationEnabled(true);
                            if (LocationSource.getInstance().isSensorAvailable()) {
                                wecarMap.setLocationMode(4);
                            } else {
                                wecarMap.setLocationMode(3);
                            }
                        } else {
                            wecarMap.setNetworkLocationEnabled(false);
                            wecarMap.setLocationMode(2);
                        }
                    }
                    break;
                case CARVIEW_MODE_ANOGPS:
                    wecarMap.setNetworkLocationEnabled(false);
                    wecarMap.setLocationMode(1);
                    break;
                case CARVIEW_MODE_INVALID:
                    wecarMap.setNetworkLocationEnabled(false);
                    wecarMap.setLocationMode(0);
            }
        }
    }

    /**
     * Skips fixes while the user is interacting with the map, and skips null or invalid fixes.
     */
    private void updateCarPosition(LocationInfo location) {
        MapView mapView = MapManager.getInstance().getMapView();
        if (null != mapView) {
            MapController wecarMap = mapView.getMap();
            if (null != wecarMap && !NaviSdk.getInstance().isUserInteracting() && null != location && location.isValid()) {
                // Sensor path: the position follows the fix, while the heading stays at whatever
                // the orientation listener last set.
                if (smoothingDisabled) {
                    wecarMap.setCarPosition((float) location.longitude, (float) location.latitude, heading, location.accuracy);
                    lastLocationTime = SystemClock.elapsedRealtime();
                } else {
                    // Speed times 3.6 converts m/s to km/h. For example, 3 m/s is 10.8 km/h, which
                    // is above 10, so the fix bearing is taken at once.
                    if (location.speed * 3.6 > 10) {
                        heading = location.bearing;
                        lastLocationTime = SystemClock.elapsedRealtime();
                        lastLocation = new LatLng(location.latitude, location.longitude);
                    } else if (lastLocation == null) {
                        lastLocation = new LatLng(location.latitude, location.longitude);
                        lastLocationTime = SystemClock.elapsedRealtime();
                        heading = location.bearing;
                    } else {
                        // For a slow car with a previous fix, at most once per 5000 ms, the
                        // heading and anchor move only if calculateDistance from lastLocation
                        // exceeds 3, so small drifts at low speed leave the heading unchanged.
                        long duration = SystemClock.elapsedRealtime() - lastLocationTime;
                        if (duration > 5000) {
                            // The timer restarts even when the distance test fails, so the next
                            // check is another 5000 ms away.
                            lastLocationTime = SystemClock.elapsedRealtime();
                            if (DistanceFormatter.calculateDistance(lastLocation.getLatitude(), lastLocation.getLongitude(), location.latitude, location.longitude) > 3) {
                                lastLocation = new LatLng(location.latitude, location.longitude);
                                heading = location.bearing;
                            }
                        }

                    }

                    wecarMap.setCarPosition((float) location.longitude, (float) location.latitude, heading, location.accuracy);
                }
            }
        }
    }

    public synchronized void setDisplay(Display display) {
        this.display = display;
    }

    public synchronized float getHeading() {
        // Float.MIN_VALUE marks a heading that was never set; within 1e-5 of it, 0 is returned
        // instead.
        float heading = (Math.abs(this.heading - Float.MIN_VALUE) < 1e-5 ? 0 : this.heading);
        return heading;
    }

    /**
     * Uses the last known fix, or a fixed coordinate with zero heading and accuracy when no fix is
     * valid. mapInitialized is set in every case, even when wecarMap is null, so this runs only
     * once.
     */
    private synchronized void resetMapPosition(MapController wecarMap) {
        LocationInfo location = LocationManager2.getInstance().getLocation();
        if (location != null && location.isValid() && wecarMap != null) {
            wecarMap.setCarPosition((float) location.longitude, (float) location.latitude, location.bearing, location.accuracy);
        } else if (wecarMap != null) {
            wecarMap.setCarPosition(116.39772f, 39.90323f, 0, 0);
        }
        mapInitialized = true;
    }


    /**
     * Enabling re-posts the current mode, which re-registers listeners just as setViewMode would.
     * Disabling drops the location, network and sensor listeners but leaves viewMode unchanged.
     */
    public synchronized void setEnabled(boolean enabled) {
        if (enabled) {
            setViewMode(this.viewMode);
        } else if (!enabled) {
            LocationManager2.getInstance().removeListener(locationListener);
            NetworkUtils.getInstance().removeListener(networkListener);
            LocationSource.getInstance().removeSensorListener(sensorListener);
        }
    }

    private LocationListener2 locationListener = new LocationListener2() {

        @Override
        public void onLocationChanged(LocationInfo location) {
            // Fixes move the car only in NORMAL mode; in NAVI and ANOGPS the listener stays
            // registered, but its fixes are ignored here.
            if (viewMode == CarViewMode.CARVIEW_MODE_NORMAL) {
                updateCarPosition(location);
            }
        }

        @Override
        public void onGpsStatusChanged(boolean isGpsGnssSignalStrong, boolean isGpsGnssEnabled) {
            // A GPS state change can flip the branch that updateMap chooses, so it is re-run.
            updateMap();;
        }
    };

    private SensorListener2 sensorListener = new SensorListener2() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only orientation events are handled; for this sensor type, values[0] is the azimuth
            // in degrees.
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                LocationInfo location = TNSysLocationManager.getInstance().getLocation();
                float newHeading;
                // Above 5 km/h with GPS available, the fix bearing is used instead of the compass.
                // For example, 1.5 m/s is 5.4 km/h, so the bearing is used.
                if (TNSysLocationManager.getInstance().isGpsAvailable() && location != null && location.speed * 3.6 >= 5) {
                    newHeading = location.bearing;
                } else {
                    newHeading = event.values[0];

                    if (display != null) {
                        // getRotation returns 0 to 3 quarter turns, so rotation 1, for example,
                        // adds 90 degrees.
                        newHeading += 90 * display.getRotation();
                    }
                }

                // Redraws only for the first heading or for a change of more than 3 degrees. For
                // example, a move from 100 to 102 is skipped, while 100 to 104 is applied.
                if (Math.abs(heading - Float.MIN_VALUE) < 1e-5 || Math.abs(heading - newHeading) > 3) {
                    heading = newHeading;
                    MapView mapView = MapManager.getInstance().getMapView();
                    if (null != mapView && !NaviSdk.getInstance().isUserInteracting()) {
                        mapView.getMap().setCarHeading(heading);
                    }
                }
            }
        }
    };

    private NetworkUtils.NetworkListener networkListener = new NetworkUtils.NetworkListener() {

        @Override
        public void onNetworkChanged(boolean isNetworkConnected, int connectionType) {
            // A network change can move NORMAL mode without GPS between network location (mode 3
            // or 4) and mode 2.
            updateMap();
        }
    };
}
