/*
 * Bridges the TSDM location service to app-level listeners. Raw fixes reach mGeoLocationObserver
 * and are forwarded at once, on the calling thread, to every IGeoLocationListener. Map-matched
 * positions reach mPosMatchResultListener, which replaces out-of-China coordinates, caches course,
 * coordinate and match, and posts the match to a Handler. That Handler runs on the looper given to
 * init or initSimulate, where LocationDispatcherHandler notifies match listeners, derives indoor,
 * basement and highway-service state, and persists the coordinate. One of the init methods must
 * run first, because both callbacks use the handler and the timing bean that init creates.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.navicommon.utils.TimeUtils;
import com.tencent.pangu.mapbase.common.ExtraInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.location.listener.IGeoLocationObserver;
import com.tencent.tsdm.location.listener.IMatchLocationListener;
import com.tencent.wecarnavi.business.bean.LocationIndoorInfo;
import com.tencent.wecarnavi.business.location.listener.IndoorLocationListener;
import com.tencent.wecarnavi.business.location.listener.LocationPosGuardianInfoIdsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import location4.SimulatorParam;

public class LocationManager {
    /**
     * Cleared only by the first match whose coordinate is inside China, so out-of-China matches
     * leave the match-success time unset.
     */
    private volatile boolean mIsFirstMatchLocation = true;
    /**
     * Becomes true once the first in-China match has stamped the bean; after that, a newly
     * registered LocationTimeInfoListener is notified straight away instead of waiting.
     */
    private volatile boolean mIsLocationTimeInfoBeanReady = false;

    private static final String TAG = "LocationController";

    private ConfigProvider mConfigProvider;

    private ISignalManager mSignalManager;

    /**
     * Built once by createSignalMediator and kept; a later call with another locationType reuses
     * this instance rather than replacing it.
     */
    public BaseSignalMediator mBaseSignalMediator;

    private final PanguGeoLocationSignalMediator mPanguGeoLocationSignalMediator
            = new PanguGeoLocationSignalMediator();

    /**
     * Copy-on-write lists let the callback threads iterate a snapshot while other threads register
     * or unregister without a ConcurrentModificationException.
     */
    private final List<LocationTimeInfoListener> mLocationTimeInfoListenerList
            = new CopyOnWriteArrayList<>();

    private final List<MatchLocationListener> mListenerList
            = new CopyOnWriteArrayList<>();
    private final List<IndoorLocationListener> mIndoorLocationListener
            = new CopyOnWriteArrayList<>();

    private final List<IGeoLocationListener> mGeoLocationListenerList
            = new CopyOnWriteArrayList<>();

    private final List<LocationPosGuardianInfoIdsListener> mLocationPosGuardianInfoIdsListener
            = new CopyOnWriteArrayList<>();

    private static final long NMEA_LOG_INTERVAL = 10000L;
    private long mLastNmeaLogTime = 0L;

    /**
     * Keys under which the last in-China coordinate is kept in the "LocationSave" data store, as
     * floats.
     */
    private static final String LAT = "latitude";
    private static final String LNG = "longitude";

    /**
     * Used by getGeoCoordinateFromSp when the store holds no saved value, so getLastGeoLocation
     * never returns null.
     */
    private static final float DEFAULT_LAT = 22.540495f;
    private static final float DEFAULT_LNG = 113.934460f;
    /**
     * Course of the last road-match position; it is updated even when the coordinate of that match
     * is replaced.
     */
    private volatile float mCourse;
    /**
     * Last accepted match coordinate, written on the match callback thread and read from any
     * thread by getLastGeoLocation.
     */
    private volatile GeoCoordinate mLastGeoCoordinate;
    private MatchLocation mLastMatchLocation;
    /**
     * Created by init or initSimulate before the match listener is registered; every match is
     * posted through it.
     */
    private Handler mAsyncHandle;
    /**
     * One mutable instance that is updated in place and handed to every indoor listener, so a
     * listener holding it sees later changes.
     */
    private final LocationIndoorInfo mLocationIndoorInfo = new LocationIndoorInfo();
    private LocationTimeInfoBean mLocationTimeInfoBean;
    /**
     * Lazy cache of the stored coordinate; saveGeoCoordinateBySp updates it in place, so an object
     * returned earlier by getLastGeoLocation can change.
     */
    private GeoCoordinate mSharePreferencesGeoCoordinate;
    private ILocalDataStore mDataStore;
    /**
     * Last derived flags, kept so handleIndoorLocation can notify guardian listeners only when
     * either one changes.
     */
    private boolean mIsBasement;
    private boolean mIsHighwayService;

    /**
     * Handler callback that runs on the looper passed to init, so every listener it calls runs on
     * that thread.
     */
    public class LocationDispatcherHandler implements Handler.Callback {

        private static final int MSG_LOCATION_UPDATE = 0;

        private LocationDispatcherHandler() {
        }

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_LOCATION_UPDATE) {
                synchronized (mListenerList) {
                    // A payload of the wrong type is logged and dropped before any listener runs.
                    if (!(msg.obj instanceof MatchLocation)) {
                        TLog.w(TAG, "MatchLocation case error");
                        return false;
                    }
                    for (MatchLocationListener observer : mListenerList) {
                        // A null entry ends this whole dispatch: the listeners after it, indoor
                        // handling and persistence are all skipped for this message.
                        if (observer == null) {
                            TLog.e(TAG, "observer is null");
                            return false;
                        }
                        observer.onMatchLocationChanged((MatchLocation) msg.obj);
                    }
                    // Runs after the match listeners. The coordinate saved next is read from the
                    // field at this point, so it may come from a newer match than msg.obj if one
                    // arrived in between.
                    handleIndoorLocation((MatchLocation) msg.obj);
                    saveGeoCoordinateBySp(mLastGeoCoordinate);
                }
            }
            return true;
        }
    }

    /**
     * Opened on first use and reused afterwards.
     */
    private ILocalDataStore getDataStore() {
        if (mDataStore == null) {
            mDataStore = LocalDataStoreUtils.getLocalDataStore("LocationSave");
        }
        return mDataStore;
    }

    /**
     * Receives raw fixes and GNSS data and relays them to mGeoLocationListenerList on the caller's
     * thread, without going through mAsyncHandle.
     */
    private final IGeoLocationObserver mGeoLocationObserver = new IGeoLocationObserver() {

        // Only the first non-null fix records timings; the counter only appears in the debug log.
        private volatile boolean mIsFirstLocation = true;
        private long mGpsCount = 0;

        @Override
        public void onGeoLocationChanged(TencentGeoLocation tencentGeoLocation) {
            if (null == tencentGeoLocation) {
                TLog.w(TAG, "onGeoLocationChanged tencentGeoLocation is null.");
                return;
            }
            if (mIsFirstLocation) {
                mIsFirstLocation = false;

                // One timestamp serves as both the location-success time and the match-start time,
                // so the two fields always hold the same value.
                long locationSuccessfulTime = System.currentTimeMillis();
                mLocationTimeInfoBean.setLocationSuccessfulTimeInMilliseconds(locationSuccessfulTime);
                mLocationTimeInfoBean.setLocationSuccessfulTime(TimeUtils.getSystemTimeAccurateToMilliseconds(locationSuccessfulTime));

                mLocationTimeInfoBean.setLocationMatchStartTimeInMilliseconds(locationSuccessfulTime);
                mLocationTimeInfoBean.setLocationMatchStartTime(TimeUtils.getSystemTimeAccurateToMilliseconds(locationSuccessfulTime));

                TLog.i(TAG, "LocationTimeInfoBean locationSuccessfulTime: " + mLocationTimeInfoBean.getLocationSuccessfulTime());
            }

            if (tencentGeoLocation.getLocation() != null) {
                TLog.d(TAG, "onGeoLocationChanged tencentGeoLocation = " + tencentGeoLocation
                        + ", getTime = " + tencentGeoLocation.getLocation().getTime()
                        + ", getElapsedRealtime = " + tencentGeoLocation.getLocation().getElapsedRealtime()
                        + ", CoordinateType = " + tencentGeoLocation.getLocation().getCoordinateType()
                        + ", Bearing = " + tencentGeoLocation.getLocation().getBearing()
                        + ", getSpeed = " + tencentGeoLocation.getLocation().getSpeed()
                        + ", getDirection = " + tencentGeoLocation.getLocation().getDirection()
                        + ", getProvider = " + tencentGeoLocation.getLocation().getProvider()
                        + ", count:" + mGpsCount);
                // Counts only fixes that carry a Location, but listeners below still receive fixes
                // without one.
                mGpsCount++;
            }

            for (IGeoLocationListener listener : mGeoLocationListenerList) {
                listener.onGeoLocationChanged(tencentGeoLocation);
            }
        }

        @Override
        @Deprecated
        public void onNmeaMsgChanged(String nmeaMsg) {

        }

        @Override
        public void onGNSSInfoChanged(TencentGnssInfo tencentGnssInfo) {
            // A null info is logged and then still forwarded, so listeners must accept null.
            if (null == tencentGnssInfo) {
                TLog.w(TAG, "onGNSSInfoChanged tencentGnssInfo is null.");
            }

            for (IGeoLocationListener listener : mGeoLocationListenerList) {
                listener.onGNSSInfoChanged(tencentGnssInfo);
            }
        }

        @Override
        public void onGnssStatusChanged(GsvSignal gsvSignal) {
            TLog.d(TAG, "onGnssStatusChanged");
            for (IGeoLocationListener listener : mGeoLocationListenerList) {
                listener.onGnssStatusChanged(gsvSignal);
            }
        }
    };

    /**
     * Cleans up each matched position, publishes it to the fields and hands it to
     * LocationDispatcherHandler.
     */
    private final IMatchLocationListener mPosMatchResultListener = new IMatchLocationListener() {
        @Override
        public void onMatchLocationChanged(MatchLocation matchLocation) {
            TLog.d(TAG, "onMatchResultUpdate matchLocation--1hz " + matchLocation);
            if (null != matchLocation) {
                PosPoint roadMatchPos = matchLocation.getRoadMatchResult().getMatchPos();
                // Without a matched position or coordinate the whole update is dropped: nothing is
                // cached, posted or persisted.
                if (roadMatchPos == null || roadMatchPos.getGeoCoordinate() == null) {
                    TLog.e(TAG, "roadMatchPos == null");
                    return;
                }
                // This is the object held by roadMatchPos, so the setLat and setLng calls below
                // rewrite the coordinate inside the match that listeners later receive.
                GeoCoordinate geoCoordinate = roadMatchPos.getGeoCoordinate();
                mCourse = roadMatchPos.getCourse();
                // Fallback chain for a point outside China: the raw fix's latitude and longitude,
                // then, if still outside, getLastGeoLocation (the previous match, else the stored
                // or default point).
                if (LocationUtils.isGeoPointOutOfChina(geoCoordinate)) {
                    if (matchLocation.getLastTencentGeoLocation() != null
                            && matchLocation.getLastTencentGeoLocation().getLocation() != null) {
                        geoCoordinate.setLat(matchLocation.getLastTencentGeoLocation().getLocation().getLatitude());
                        geoCoordinate.setLng(matchLocation.getLastTencentGeoLocation().getLocation().getLongitude());
                    }
                    if (LocationUtils.isGeoPointOutOfChina(geoCoordinate)) {
                        TLog.w(TAG, "out of china:" + geoCoordinate.getLng() + "," + geoCoordinate.getLat());
                        geoCoordinate.setLat(getLastGeoLocation().getLat());
                        geoCoordinate.setLng(getLastGeoLocation().getLng());
                    }
                } else {
                    // Only an in-China match completes the timings; the bean is then sent to every
                    // registered timing listener once.
                    if (mIsFirstMatchLocation) {
                        mIsFirstMatchLocation = false;

                        long locationMatchSuccessfulTime = System.currentTimeMillis();
                        mLocationTimeInfoBean.setLocationMatchSuccessfulTimeInMilliseconds(locationMatchSuccessfulTime);
                        mLocationTimeInfoBean.setLocationMatchSuccessfulTime(TimeUtils.getSystemTimeAccurateToMilliseconds(locationMatchSuccessfulTime));

                        TLog.i(TAG, "locationTimeInfoBean: " + mLocationTimeInfoBean.toString());

                        mIsLocationTimeInfoBeanReady = true;
                        for (LocationTimeInfoListener locationTimeInfoListener : mLocationTimeInfoListenerList) {
                            if (locationTimeInfoListener == null) {
                                TLog.e(TAG, "locationTimeInfoListener is null");
                                continue;
                            }
                            locationTimeInfoListener.onLocationTimeInfoUpdate(mLocationTimeInfoBean);
                        }
                    }
                }
                // Published before posting, so getLastGeoLocation reflects this match before the
                // handler thread has dispatched it.
                mLastGeoCoordinate = geoCoordinate;
                ServiceManager.getInstance().getAdapterService().setLocation(geoCoordinate.getLat(), geoCoordinate.getLng());
                // A zero road-match speed takes the origin position's speed, e.g. 0 becomes 12.5
                // when the origin reports 12.5; a non-zero speed is kept.
                if (roadMatchPos.getSpeed() == 0) {
                    roadMatchPos.setSpeed(matchLocation.getOriginPos().getSpeed());
                }
                mLastMatchLocation = matchLocation;

                // Passes the match to the looper thread; listener calls happen asynchronously from
                // here on.
                mAsyncHandle.obtainMessage(LocationDispatcherHandler.MSG_LOCATION_UPDATE, matchLocation)
                        .sendToTarget();
            }
        }
    };

    /**
     * Synchronized so concurrent first reads build a single cached object; the constructor takes
     * longitude first, matching getLegalGeoCoordinate.
     */
    private synchronized GeoCoordinate getGeoCoordinateFromSp() {
        if (mSharePreferencesGeoCoordinate == null) {
            TLog.i(TAG, "init  GeoCoordinate");
            mSharePreferencesGeoCoordinate = new GeoCoordinate(getDataStore().getFloat(LNG, DEFAULT_LNG),
                    getDataStore().getFloat(LAT, DEFAULT_LAT));
        }
        return mSharePreferencesGeoCoordinate;
    }

    private void handleIndoorLocation(MatchLocation matchLocation) {
        if (matchLocation == null) {
            TLog.e(TAG, "handleIndoorLocationListener location is null ");
            return;
        }
        // A match without ExtraInfo leaves both values null, which counts as not indoor.
        String buildingId = null;
        String floorName = null;
        ExtraInfo extraInfo = matchLocation.getExtraInfo();
        if (extraInfo != null) {
            buildingId = extraInfo.getBuildingId();
            floorName = extraInfo.getFloorName();
        }
        String originBuildingId = mLocationIndoorInfo.getBuildingId();
        String originFloorName = mLocationIndoorInfo.getFloorName();
        boolean originIndoor = mLocationIndoorInfo.isIndoor();

        mLocationIndoorInfo.setBuildingId(buildingId);
        mLocationIndoorInfo.setFloorName(floorName);
        // Indoor needs both a building id and a floor name to be non-empty.
        boolean isIndoor = !TextUtils.isEmpty(buildingId) && !TextUtils.isEmpty(floorName);
        mLocationIndoorInfo.setIndoor(isIndoor);

        // Basement starts from the indoor flag. "1_130" or "1_140" force basement true and highway
        // service false; otherwise "1_160" sets highway service and keeps basement equal to
        // indoor. The first branch wins when both kinds are present, e.g. ids [1_140, 1_160] give
        // basement true and highway false.
        boolean isBasement = isIndoor;
        boolean isHighwayService = false;
        if (matchLocation.getPosGuardianInfo() != null) {
            ArrayList<String> ids = matchLocation.getPosGuardianInfo().getIdsList();

            TLog.d(TAG, "idsList : " + (ids == null ? "null" : ids.toString()));

            if (ids != null && !ids.isEmpty()) {
                if (ids.contains("1_130") || ids.contains("1_140")) {
                    isBasement = true;
                    isHighwayService = false;
                } else if (ids.contains("1_160")) {
                    isBasement = isIndoor;
                    isHighwayService = true;
                }
            }
        }
        boolean oldBasement = mIsBasement;
        boolean oldHighwayService = mIsHighwayService;

        mIsBasement = isBasement;
        mIsHighwayService = isHighwayService;

        // Guardian listeners hear only about a change in either flag; the unchanged case sends
        // nothing.
        for (LocationPosGuardianInfoIdsListener locationPosGuardianInfoIdsListener : mLocationPosGuardianInfoIdsListener) {
            if (locationPosGuardianInfoIdsListener != null
                    && (oldBasement != mIsBasement || oldHighwayService != mIsHighwayService)) {
                locationPosGuardianInfoIdsListener.onPosGuardianInfoIds(isBasement, isHighwayService);
            }
        }

        TLog.d(TAG, "handleIndoorLocationListener mLocationIndoorInfo: " + mLocationIndoorInfo + " isBasement: " + mIsBasement
                + " isHighwayService: " + mIsHighwayService);

        // Indoor listeners are called only when indoor, building or floor changed;
        // TextUtils.equals treats two nulls as equal, so staying outdoors sends nothing.
        for (IndoorLocationListener locationListener : mIndoorLocationListener) {
            if (locationListener == null) {
                continue;
            }
            if (originIndoor != isIndoor ||
                    !TextUtils.equals(originBuildingId, buildingId) ||
                    !TextUtils.equals(originFloorName, floorName)) {
                locationListener.onIndoorLocationChanged(mLocationIndoorInfo);
            }
        }
    }

    /**
     * Skips points outside China and writes only when a value differs from the cache, narrowing
     * both to float first. getGeoCoordinateFromSp guarantees mSharePreferencesGeoCoordinate is
     * non-null below.
     */
    private void saveGeoCoordinateBySp(GeoCoordinate geoCoordinate) {
        double lng = geoCoordinate.getLng();
        double lat = geoCoordinate.getLat();
        if (LocationUtils.isGeoPointOutOfChina(lng, lat)) {
            TLog.w(TAG, "cacheMatchLocation out of china:" + lng + "," + lat);
            return;
        }
        GeoCoordinate lastGeoCoordinate = getGeoCoordinateFromSp();
        if (lng != lastGeoCoordinate.getLng() || lat != lastGeoCoordinate.getLat()) {
            getDataStore().putFloat(LAT, (float) lat);
            getDataStore().putFloat(LNG, (float) lng);
            mSharePreferencesGeoCoordinate.setLat((float) lat);
            mSharePreferencesGeoCoordinate.setLng((float) lng);
        }
    }

    /**
     * Maps the type codes to mediators; any code not listed, such as 0 or 1, gets
     * GnssSignalMediator. init is called on the mediator each time, even when it already existed.
     */
    public void createSignalMediator(Context context, int locationType) {
        if (mBaseSignalMediator == null) {
            switch (locationType) {
                case 99:
                    mBaseSignalMediator = new PlaybackSignalMediator();
                    break;
                case 2:
                    mBaseSignalMediator = new GnssSpeedSignalMediator();
                    break;
                case 3:
                    mBaseSignalMediator = new DrLocationSignalMediator();
                    break;
                case 5:
                    mBaseSignalMediator = new ThirdVisionSignalMediator();
                    break;
                case 4:
                    mBaseSignalMediator = new VisionFusionSignalMediator();
                    break;
                case 6:
                    mBaseSignalMediator = new PhoneRTKSignalMediator();
                    break;
                case 98:
                    mBaseSignalMediator = new BmwCodSignalMediator();
                    break;

                default:
                    mBaseSignalMediator = new GnssSignalMediator();
                    break;
            }
        }
        mBaseSignalMediator.init(context, mConfigProvider, mSignalManager);
    }

    /**
     * Expects createSignalMediator to have run; stops common location and detaches both service
     * listeners, but leaves the app listener lists as they are.
     */
    public void destroy() {
        mBaseSignalMediator.destroy();
        mPanguGeoLocationSignalMediator.destroy();
        TSDM.getInstance().getService(LocationService.class).stopCommonLocation();
        TSDM.getInstance().getService(LocationService.class).unregisterMatchLocationListener(mPosMatchResultListener);
        TSDM.getInstance().getService(LocationService.class).unregisterGeoLocationObserver(mGeoLocationObserver);
    }

    public LocationIndoorInfo getIndoorLocationInfo() {
        return mLocationIndoorInfo;
    }

    public boolean getIndoorStatus() {
        return mLocationIndoorInfo.isIndoor();
    }

    public float getLastCourse() {
        return mCourse;
    }

    /**
     * Reads the volatile field once so the null check and the return use the same value; a missing
     * or out-of-China point falls back to the stored or default coordinate.
     */
    public GeoCoordinate getLastGeoLocation() {
        GeoCoordinate lastGeoCoordinate = mLastGeoCoordinate;
        if (lastGeoCoordinate == null || LocationUtils.isGeoPointOutOfChina(lastGeoCoordinate)) {
            return getGeoCoordinateFromSp();
        }
        return lastGeoCoordinate;
    }

    public MatchLocation getLastMatchLocation() {
        return mLastMatchLocation;
    }

    /**
     * Arguments run longitude then latitude; an out-of-China pair is replaced by the last known
     * location instead of being returned.
     */
    public GeoCoordinate getLegalGeoCoordinate(double lng, double lat) {
        if (LocationUtils.isGeoPointOutOfChina(lng, lat)) {
            return getLastGeoLocation();
        }
        return new GeoCoordinate(lng, lat);
    }

    /**
     * Order matters: the handler exists before any listener is registered, the signal manager is
     * configured before the mediator is created and before start is called, and the pangu mediator
     * starts only when the plugin is on and default pangu mode is off.
     */
    public void init(Context context, int locationType, Looper looper, ConfigProvider configProvider, boolean isOpenPlugin, PanguGeoLocationSignalMediator.ConfigProvider panguConfigProvider,
                     boolean isUseMockGps, ISignalManager signalManager, boolean defaultPanguMode) {
        mAsyncHandle = new Handler(looper, new LocationDispatcherHandler());
        mSignalManager = signalManager;
        mConfigProvider = configProvider;
        mSignalManager.init(configProvider);
        createSignalMediator(context, locationType);
        mSignalManager.start(context, locationType);
        if (isOpenPlugin && !defaultPanguMode) {
            mPanguGeoLocationSignalMediator.init(panguConfigProvider);
        }
        // Created before listener registration, so a fix arriving early finds this bean ready.
        mLocationTimeInfoBean = new LocationTimeInfoBean();
        TSDM.getInstance().getService(LocationService.class).registerMatchLocationListener(mPosMatchResultListener);
        TSDM.getInstance().getService(LocationService.class).registerGeoLocationObserver(mGeoLocationObserver);
        if (isUseMockGps) {
            TSDM.getInstance().getService(LocationService.class).setMockGpsEnable(true);
        }

        // The start time is stamped after registration and after mock GPS has been enabled.
        long locationStartTime = System.currentTimeMillis();
        mLocationTimeInfoBean.setLocationStartTimeInMilliseconds(locationStartTime);
        mLocationTimeInfoBean.setLocationStartTime(TimeUtils.getSystemTimeAccurateToMilliseconds(locationStartTime));
        TLog.i(TAG, "LocationTimeInfoBean locationStartTime: " + mLocationTimeInfoBean.getLocationStartTime());
    }

    /**
     * Simulation setup registers only the match listener: no geo observer, mediators or start
     * time, so geo listeners receive nothing in this mode.
     */
    public void initSimulate(Looper looper) {
        TLog.i(TAG, "initSimulate ");
        mAsyncHandle = new Handler(looper, new LocationDispatcherHandler());
        mLocationTimeInfoBean = new LocationTimeInfoBean();
        TSDM.getInstance().getService(LocationService.class).registerMatchLocationListener(mPosMatchResultListener);
    }

    /**
     * Duplicates, judged by equals, are ignored; null is not rejected here.
     */
    public void registerGeoLocationListener(IGeoLocationListener listener) {
        if (!mGeoLocationListenerList.contains(listener)) {
            mGeoLocationListenerList.add(listener);
        }
    }

    /**
     * A new listener is called at once with the current indoor state, so it does not have to wait
     * for a change.
     */
    public void registerIndoorLocationListener(IndoorLocationListener listener) {
        if (listener == null) {
            return;
        }
        if (!mIndoorLocationListener.contains(listener)) {
            mIndoorLocationListener.add(listener);
            TLog.d(TAG, mLocationIndoorInfo.toString());
            listener.onIndoorLocationChanged(mLocationIndoorInfo);
        }
    }

    /**
     * A new listener gets the current basement and highway-service flags at once.
     */
    public void registerLocationPosGuardianInfoIdsListener(LocationPosGuardianInfoIdsListener listener) {
        if (listener == null) {
            return;
        }
        if (!mLocationPosGuardianInfoIdsListener.contains(listener)) {
            mLocationPosGuardianInfoIdsListener.add(listener);
            TLog.d(TAG, mLocationIndoorInfo.toString());
            listener.onPosGuardianInfoIds(mIsBasement, mIsHighwayService);
        }
    }

    /**
     * A listener added before the first in-China match waits for the broadcast; one added
     * afterwards is called at once with the same bean.
     */
    public void registerLocationTimeInfoListener(LocationTimeInfoListener locationTimeInfoListener) {
        if (locationTimeInfoListener == null) {
            return;
        }
        if (!mLocationTimeInfoListenerList.contains(locationTimeInfoListener)) {
            mLocationTimeInfoListenerList.add(locationTimeInfoListener);
            if (mIsLocationTimeInfoBeanReady) {
                Log.i(TAG, "registerLocationTimeInfoListener LocationTimeInfoBean is ready ,notify");
                locationTimeInfoListener.onLocationTimeInfoUpdate(mLocationTimeInfoBean);
            }
        }
    }

    /**
     * Duplicates are ignored, but null is not rejected, and a null entry stops dispatch in
     * LocationDispatcherHandler.
     */
    public void registerMatchLocationListener(MatchLocationListener listener) {
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void startCommonLocation(TencentLocationRequest request) {
        TSDM.getInstance().getService(LocationService.class).startCommonLocation(request);
    }

    public void startCommonLocationForPhone(TencentLocationRequest request) {
        TSDM.getInstance().getService(LocationService.class).startCommonLocationForPhone(request);
    }

    /**
     * Reloading the simulator config is the inverse of isNeedLongForward; the replay speed and the
     * encryption flag go straight into SimulatorParam.
     */
    public void startSimulator(String navlogPath, int replaySpeed, boolean isEncryptedNavlog,
                               boolean isNeedLongForward) {
        SimulatorParam simulatorParam = new SimulatorParam(navlogPath);
        simulatorParam.setReplaySpeed(replaySpeed);
        simulatorParam.setGpsTrackEncrypted(isEncryptedNavlog);
        simulatorParam.setReloadConfig(!isNeedLongForward);
        TLog.i(TAG, "startSimulator param = " + simulatorParam);
        TSDM.getInstance().getService(LocationService.class).startSimulator(simulatorParam);
    }

    public void stopCommonLocation() {
        TSDM.getInstance().getService(LocationService.class).stopCommonLocation();
    }

    public void stopSimulator() {
        TSDM.getInstance().getService(LocationService.class).stopSimulator();
    }

    /**
     * Unregister methods ignore null and do nothing for a listener that was never added.
     */
    public void unregisterGeoLocationListener(IGeoLocationListener listener) {
        if (listener != null) {
            mGeoLocationListenerList.remove(listener);
        }
    }

    public void unregisterIndoorLocationListener(IndoorLocationListener listener) {
        if (listener != null) {
            mIndoorLocationListener.remove(listener);
        }
    }

    public void unregisterLocationPosGuardianInfoIdsListener(LocationPosGuardianInfoIdsListener listener) {
        if (listener != null) {
            mLocationPosGuardianInfoIdsListener.remove(listener);
        }
    }

    public void unregisterLocationTimeInfoListener(LocationTimeInfoListener locationTimeInfoListener) {
        if (locationTimeInfoListener != null) {
            mLocationTimeInfoListenerList.remove(locationTimeInfoListener);
        }
    }

    public void unregisterMatchLocationListener(MatchLocationListener listener) {
        if (listener != null) {
            mListenerList.remove(listener);
        }
    }
}
