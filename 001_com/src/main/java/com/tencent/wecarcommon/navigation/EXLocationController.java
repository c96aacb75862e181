/*
 * Singleton bridge that turns readings from two location sources, the SDK location manager and the
 * system location manager, into NaviLocation objects. init must run first: it initialises the
 * navigation main manager, then each location manager, and registers one listener on each. Each
 * listener converts an incoming LocationInfo and, when the result is non-null, posts it to the
 * shared TaskHandler tagged by source. The getLastValid methods run the same converters on each
 * manager's cached last valid fix. Both converters return null for a null or invalid reading.
 */
package com.tencent.wecarcommon.navigation;

import android.content.Context;
import android.os.Message;

import com.tencent.wecarcommon.navigation.datastruct.NaviLocation;
import com.tencent.wecarnavi.navisdk.api.location.LocationInfo;
import com.tencent.wecarnavi.navisdk.api.location.LocationListener;
import com.tencent.wecarnavi.navisdk.api.location.SdkLocationManager;
import com.tencent.wecarnavi.navisdk.api.location.TNSysLocationManager;
import com.tencent.wecarnavi.navisdk.api.main.NaviMainManager;
import com.tencent.wecarnavi.navisdk.utils.task.TaskHandler;

public class EXLocationController {
    /**
     * Message what codes that tell the handler which source a posted NaviLocation, carried in
     * msg.obj, came from.
     */
    private static final int MSG_LOC_SDK = 1;
    private static final int MSG_LOC_SYSTEM = 2;

    private TaskHandler mHandler = new TaskHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOC_SDK: {
                    break;
                }
                case MSG_LOC_SYSTEM: {
                    break;
                }
            }
        }
    };

    /**
     * Null or invalid readings are dropped here, so only non-null NaviLocation objects reach the
     * handler.
     */
    private LocationListener mLocSdkListener = new LocationListener() {
        @Override
        public void onLocationChange(LocationInfo location) {
            NaviLocation naviLocation = buildLocSdk(location);
            if (naviLocation != null) {
                mHandler.obtainMessage(MSG_LOC_SDK, naviLocation).sendToTarget();
            }
        }

        @Override
        public void onGpsStatusChange(boolean enabled, boolean fixed) {

        }
    };

    private LocationListener mLocSysListener = new LocationListener() {
        @Override
        public void onLocationChange(LocationInfo location) {
            NaviLocation naviLocation = buildLocSys(location);
            if (naviLocation != null) {
                mHandler.obtainMessage(MSG_LOC_SYSTEM, naviLocation).sendToTarget();
            }
        }

        @Override
        public void onGpsStatusChange(boolean enabled, boolean fixed) {

        }
    };

    /**
     * Holder idiom: sInstance is built the first time getInstance touches this class, and JVM
     * class initialisation makes that creation happen once even with concurrent callers.
     */
    private static class LayzerHolder {
        private static final EXLocationController sInstance = new EXLocationController();
    }

    public static EXLocationController getInstance() {
        return LayzerHolder.sInstance;
    }

    private EXLocationController() {
    }

    /**
     * The main manager is initialised before the two location managers, and each location manager
     * is initialised before its listener is added.
     */
    public void init(Context context) {
        NaviMainManager.getInstance().init(context);

        SdkLocationManager.getInstance().init(context);
        SdkLocationManager.getInstance().addListener(mLocSdkListener);

        TNSysLocationManager.getInstance().init(context);
        TNSysLocationManager.getInstance().addListener(mLocSysListener);
    }

    /**
     * Returns null when the SDK manager has no last location or it fails isValid.
     */
    public NaviLocation getLastValidLocSdkLocation() {
        LocationInfo locationInfo = SdkLocationManager.getInstance().getLastValidLocation();
        return buildLocSdk(locationInfo);
    }

    public NaviLocation getLastValidSystemGpsLocation() {
        LocationInfo locationInfo = TNSysLocationManager.getInstance().getLastValidLocation();
        return buildLocSys(locationInfo);
    }

    /**
     * Copies speed, satellites, direction, accuracy, altitude, position and time field by field. A
     * coorType other than 0 or 1 leaves location.coorType at its default 0, which matches neither
     * NaviLocation constant.
     */
    private NaviLocation buildLocSdk(LocationInfo locInfo) {
        NaviLocation location = null;
        if (locInfo != null && locInfo.isValid()) {
            location = new NaviLocation();
            location.speed = locInfo.speed;
            location.satellitesNum = locInfo.satellitesNum;
            location.direction = locInfo.direction;
            // SDK coordinate type: 1 maps to GCJ-02, 0 maps to WGS-84
            if (locInfo.coorType == 1) {
                location.coorType = NaviLocation.COORDINATE_TYPE_GCJ02;
            } else if (locInfo.coorType == 0) {
                location.coorType = NaviLocation.COORDINATE_TYPE_WGS84;
            }
            location.accuracy = locInfo.accuracy;
            location.altitude = locInfo.altitude;
            location.latitude = locInfo.latitude;
            location.longitude = locInfo.longitude;
            location.time = locInfo.time;
        }
        return location;
    }

    /**
     * Same copy as buildLocSdk, except that the coordinate type is always set to WGS-84, whatever
     * the reading's own coorType says.
     */
    private NaviLocation buildLocSys(LocationInfo locInfo) {
        NaviLocation location = null;
        if (locInfo != null && locInfo.isValid()) {
            location = new NaviLocation();
            location.speed = locInfo.speed;
            location.satellitesNum = locInfo.satellitesNum;
            location.direction = locInfo.direction;
            location.coorType = NaviLocation.COORDINATE_TYPE_WGS84;
            location.accuracy = locInfo.accuracy;
            location.altitude = locInfo.altitude;
            location.latitude = locInfo.latitude;
            location.longitude = locInfo.longitude;
            location.time = locInfo.time;
        }
        return location;
    }
}
