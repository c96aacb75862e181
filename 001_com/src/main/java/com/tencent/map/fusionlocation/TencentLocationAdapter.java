/*
 * Runs a location service as one shared instance: getInstance builds it, and the constructor
 * creates a "LocationService" HandlerThread whose handler carries out most calls to the static
 * location manager. Route-matching calls skip that thread and go straight to the route matcher
 * singleton, mostly while holding the static sLock monitor. One listener built by initListeners
 * receives fixes, NMEA text, GNSS status and permission updates from the manager. It keeps a queue
 * of recent good fixes and passes each event to one of three observer subjects. Cached fixes can
 * be read back as a list or as a Base64-encoded Jce stream. destroyAdapter queues the stop
 * messages first and the thread teardown last, then clears the singleton.
 */
package com.tencent.map.fusionlocation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import c.t.m.location.CoordinateParser;
import c.t.m.location.DataBusGuardLog;
import c.t.m.location.GeoDistance;
import c.t.m.location.ConfigLoader;
import c.t.m.location.DirectionSubject;
import c.t.m.location.GeoLocationSubject;
import c.t.m.location.GpsPoint;
import c.t.m.location.HmmModelLocator;
import c.t.m.location.HotFixManager;
import c.t.m.location.HttpClient;
import c.t.m.location.HttpStatusListener;
import c.t.m.location.KvStore;
import c.t.m.location.Logger2;
import c.t.m.location.AppContext;
import c.t.m.location.LocationContext;
import c.t.m.location.MatchResultStruct;
import c.t.m.location.MessageSender;
import c.t.m.location.PermissionSubject;

import com.qq.taf.jce.JceOutputStream;

import com.tencent.map.fusionlocation.model.TencentFusionLocHandler;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.model.TencentLocationPermission;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.fusionlocation.observer.TencentLocationDirectionObserver;
import com.tencent.map.fusionlocation.observer.TencentLocationPermissionObserver;
import com.tencent.map.geolocation.LongConnUpstreamListener;
import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.map.geolocation.TencentNaviDirectionListener;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.geolocation.npd.NpdDownloadMgr;
import com.tencent.map.geolocation.routematch.TencentRouteMatcher;
import com.tencent.map.geolocation.routematch.api.MapMatchFeedbackObserver;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener_10hz;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;
import com.tencent.map.geolocation.routematch.bean.init.RouteMatchConfig;
import com.tencent.map.geolocation.routematch.jni.RmJni;
import com.tencent.map.geolocation.util.GnssStatusAnalysis;
import com.tencent.pangu.mapbase.GreenTravelRoutePlan;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideLineInfo;
import com.tencent.pangu.plog.LoggerConfig;


import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The context, manager, request and listener fields are static and shared by every instance.
 * isLocManagerInit is not reset anywhere in this class, so an instance created after
 * destroyAdapter keeps the manager made by the first one.
 */
public class TencentLocationAdapter {
    private static final String TAG = "TencentLocationAdapter";
    /**
     * Tag for the writeToCoreLog entries that record each public call and its arguments.
     */
    private static final String TAG_CORE = "LocAdp";

    /**
     * These are the only device-id type strings setDeviceId accepts; any other type makes it throw
     * IllegalArgumentException.
     */
    public static final String TYPE_QIMEI = "qImei";
    public static final String TYPE_OAID = "oaId";
    public static final String TYPE_OPENID = "openId";

    /**
     * Log-type values travel as arg1 of MSG_START_LOCATION into requestLocationUpdates and
     * recordCommonLocationStart. The start variants that take no log type use LOCLOGTYPE_TXLOC.
     */
    public static final int LOCLOGTYPE_NONE = -1;
    public static final int LOCLOGTYPE_TXLOC = 0;
    public static final int LOCLOGTYPE_VDR = 1;
    @Deprecated public static final int LOCLOGTYPE_VPS = 2;

    public static final int PLATFORM_PHONE = 0;
    public static final int PLATFORM_AUTO = 1;

    /**
     * Upper bound on mCacheDeque. Once 70 fixes are held, offerToQueue drops the oldest before
     * appending.
     */
    private static final int QUEUE_CAPACITY = 70;

    /**
     * This zero-length array serves only as a monitor. It is separate from the class monitor used
     * by the synchronized static init and getInstance, so the two locks do not exclude each other.
     */
    private static volatile byte[] sLock = new byte[0];
    private static TencentLocationAdapter sInstance = null;
    /**
     * Set by setHttpRequestListener and read on the handler thread. While it is null, HTTP status
     * events are dropped there.
     */
    private static LocationHttpRequestListener locationHttpRequestListener;

    /**
     * Holds the application context stored by init, so static helpers such as isGpsExist can use
     * it without an instance.
     */
    private static Context mContext;
    // 定位manager和位置监听
    private static TencentLocationManager mLocationManager;
    /**
     * The constructor sets a default here (interval 1000, request level 3). A start call with a
     * non-null request replaces it, and setQqNum changes it in place.
     */
    private static TencentLocationRequest locationRequest;
    /**
     * The single listener built by initListeners. The handler's start case registers it and the
     * stop case removes it.
     */
    private static TencentLocationListener mLocationListener;

    // 定位是否已经开始
    private boolean commonLocationIsRunning = false;

    /**
     * This flag can become true while common location is stopped; startIndoorLocation then only
     * records the request and posts nothing.
     */
    private boolean indoorLocationIsRunning = false;

    // 定位manager初始化是否已完成
    private static volatile boolean isLocManagerInit = false;
    private static volatile boolean isPosStoped = true;

    /**
     * startListenerDirection replaces this provider on each call. stopListenerDirection and
     * changeDirectionFilter act on the most recent one.
     */
    private TencentDirectionProvider mDirectionProvider;

    // 上一点位置信息
    private TencentGeoLocation commonLocation;
    /**
     * Holds up to 70 recent status-0 fixes, oldest first, guarded by its own monitor. The listener
     * writes to it and getCachedLocation reads it.
     */
    private final ArrayDeque<TencentGeoLocation> mCacheDeque = new ArrayDeque<>(
            QUEUE_CAPACITY);

    private boolean isZeroNetwork = false;
    /**
     * While true, onLocationChanged ignores the delivered fix and uses the origin position of the
     * route matcher's last match instead.
     */
    private boolean mIsInSimulating = false;

    // 权限状态
    private TencentLocationPermission privilegeResult;

    // 观察者模式的实现
    private PermissionSubject mPermissionObservable;
    /**
     * All three subjects are created in the constructor and set to null by destroyAdapter. After
     * that, the add and delete observer methods return false.
     */
    private GeoLocationSubject mGeoLocationObservable;
    private DirectionSubject mDirectionObservable;

    /**
     * Each value selects one case in handleInnerMessage; arg1 and obj carry the per-message
     * payload described at each case.
     */
    private static final int MSG_START_LOCATION = 1;
    private static final int MSG_START_INDOOR_LOCATION = 2;
    private static final int MSG_STOP_LOCATION = 3;
    private static final int MSG_STOP_INDOOR_LOCATION = 4;
    private static final int MSG_START_DIRECTION_PROVIDER = 5;
    private static final int MSG_STOP_DIRECTION_PROVIDER = 6;
    private static final int MSG_STOP_LOW_POWER = 7;
    private static final int MSG_START_LOW_POWER = 8;
    private static final int MSG_SET_STATUS_DATA = 9;
    private static final int MSG_DESTROY_LOCATION_THREAD = 12;
    private static final int MSG_REQUEST_NAVI_DIRECTION = 13;
    private static final int MSG_REMOVE_NAVI_DIRECTION = 14;
    private static final int MSG_SET_PHONE_NUM = 15;
    private static final int MSG_START_ORIGIN_DIRECTION = 16;
    private static final int MSG_STOP_ORIGIN_DIRECTION = 17;
    private static final int MSG_AUDIO_DATA = 18;
    private static final int MSG_LOCATIONMANAGER_USE_NET = 19;
    private static final int MSG_LOCATION_HTTP_REQUEST_MONITER = 20;
    private static final int MSG_LOCATION_ADAPTER_INITED = 22;
    private static final int MSG_LOCATION_ADAPTER_DESTROYED = 23;
    private static final int MSG_INIT_INNER_STATUS_PROVIDER = 24;
    private static final int MSG_SET_LOCATION_SCENE = 25;
    private static final int MSG_MAKE_SURE_GUARANTED = 26;

    /**
     * destroyLocationServiceThread sets both fields to null. Most posting methods check mHandler
     * and silently drop the request once it is null.
     */
    private HandlerThread mThread;
    private Handler mHandler;

    /**
     * The last logged angle filter and the System.nanoTime of that log. changeDirectionFilter uses
     * them to limit how often it writes the log.
     */
    private double mAngleFilterValue = 0;
    private long mAngleFilterValueSetTimeNs = 0;

    /**
     * Stores the application context rather than the caller's, then passes it to the extra-keys
     * holder. The method is synchronized on the class, like getInstance.
     */
    public static synchronized void init(@NonNull Context context) {
        mContext = context.getApplicationContext();
        TencentExtraKeys.setContext(mContext);
    }

    /**
     * Must run before any MSG_START_LOCATION is handled, because that case registers
     * mLocationListener. The constructor calls it before any start call can post.
     */
    private void initListeners() {
        mLocationListener = new TencentLocationListener() {
                    @Override
                    public void onLocationChanged(TencentLocation location, int error, String desc) {
                        // Each real fix is wrapped with its error code, description and the
                        // current wall-clock time. In simulation the last match origin is wrapped
                        // instead, without error or description.
                        InternalGeoLocation locContainer;
                        if (!mIsInSimulating) {
                            locContainer = new InternalGeoLocation(location, error, desc, System.currentTimeMillis());
                        } else {
                            MatchLocation matchLocation = getLastMatchLocation();
                            locContainer = new InternalGeoLocation(matchLocation.getOriginPos());
                        }

                        // Order of steps: cache the fix, publish it as the latest location, hand
                        // it to the route matcher, then notify observers. The route matcher gets
                        // every fix even when nobody observes.
                        addCachedLocation(locContainer);

                        commonLocation = locContainer;
                        TencentRouteMatcher.getInstance().setTencentGeoLocation(commonLocation);

                        if (mGeoLocationObservable != null) {
                            try {
                                // mGeoLocationObservable may be with the risk of NPE, so add try-catch
                                GeoLocationSubject tempObserver = mGeoLocationObservable;
                                if (tempObserver != null) {
                                    tempObserver.dispatch(commonLocation);
                                }
                            } catch (NullPointerException nullExcepetion) {
                                nullExcepetion.printStackTrace();
                                DataBusGuardLog.logCrash(TAG, "CATCHCRASH", nullExcepetion);
                            }

                        }
                    }

                    // Only non-null fixes with status 0 are cached, after being snapshotted. A fix
                    // less than 0.5 m from the newest cached one replaces it instead of adding a
                    // new entry.
                    private void addCachedLocation(TencentGeoLocation infoObj) {
                        if (infoObj != null && infoObj.getStatus() == 0) {
                            if (infoObj instanceof InternalGeoLocation) {
                                ((InternalGeoLocation)infoObj).snapshotLocation();
                            }
                            synchronized (mCacheDeque) {
                                TencentGeoLocation tail = mCacheDeque.peekLast();
                                if (tail == null) {
                                    offerToQueue(infoObj);
                                } else {
                                    // Distance in metres between the newest cached fix and the
                                    // incoming one.
                                    double distance = GeoDistance.distanceMeters(tail.getLocation().getLatitude(), tail.getLocation().getLongitude(),
                                            infoObj.getLocation().getLatitude(), infoObj.getLocation().getLongitude());
                                    if (distance < 0.5) { // 与上一点距离小于0.5米时，用当前点替换上一点
                                        // The replacement inherits the tail's flag minus one.
                                        // Example: tail flag 0 gives the new fix -1, and the next
                                        // near point gives -2, so a run of near-stationary points
                                        // builds a growing negative count. Fixes that are not
                                        // InternalGeoLocation keep their own flag.
                                        int triggerBackFlag = tail.getTriggerBackFlag();
                                        if (infoObj instanceof InternalGeoLocation) {
                                            ((InternalGeoLocation)infoObj).setTriggerBackFlag(--triggerBackFlag);
                                        }
                                        mCacheDeque.pollLast();
                                        offerToQueue(infoObj);
                                    } else {
                                        offerToQueue(infoObj);
                                    }
                                }
                            }
                        }
                    }

                    // Callers hold the mCacheDeque monitor. Example: with 70 held, the oldest is
                    // removed and the new one appended, leaving 70.
                    private void offerToQueue(TencentGeoLocation infoObj) {
                        if (mCacheDeque.size() >= QUEUE_CAPACITY) {
                            mCacheDeque.pollFirst();
                        }
                        mCacheDeque.addLast(infoObj);
                    }

                    @Override
                    public void onNmeaMsgChanged(String nmea) {
                        // Raw NMEA text goes to the same location subject; the overload of
                        // dispatch is chosen by the String argument type.
                        if (mGeoLocationObservable != null) {
                            try {
                                // mGeoLocationObservable may be with the risk of NPE, so add try-catch
                                GeoLocationSubject tempObserver = mGeoLocationObservable;
                                if (tempObserver != null) {
                                    tempObserver.dispatch(nmea);
                                }
                            } catch (NullPointerException nullExcepetion) {
                                nullExcepetion.printStackTrace();
                                DataBusGuardLog.logCrash(TAG, "CATCHCRASH", nullExcepetion);
                            }

                        }
                    }

                    @Override
                    public void onGnssInfoChanged(Object result) {
                        // The GNSS status is converted before the null check, so the conversion
                        // runs even when no subject is left.
                        TencentGnssInfo tencentGnssInfo = GnssStatusAnalysis.processGnssStatus(result);

                        if (null == mGeoLocationObservable) {
                            return;
                        }
                        try {
                            // mGeoLocationObservable may be with the risk of NPE, so add try-catch
                            GeoLocationSubject tempObserver = mGeoLocationObservable;
                            if (tempObserver != null) {
                                tempObserver.dispatch(tencentGnssInfo);
                            }
                        } catch (NullPointerException nullExcepetion) {
                            nullExcepetion.printStackTrace();
                            DataBusGuardLog.logCrash(TAG, "CATCHCRASH", nullExcepetion);
                        }

                    }

                    @Override
                    public void onStatusUpdate(String name, int status, String desc) {
                        // The permission result is stored with a timestamp even when the subject
                        // is gone, so privilegeResult always holds the latest update.
                        privilegeResult = new TencentLocationPermission(name, status, desc,
                                System.currentTimeMillis());
                        if (mPermissionObservable != null) {
                            try {
                                // mPermissionObservable may be with the risk of NPE, so add try-catch
                                PermissionSubject tempObserver = mPermissionObservable;
                                if (tempObserver != null) {
                                    tempObserver.dispatch(privilegeResult);
                                }
                            } catch (NullPointerException nullExcepetion) {
                                nullExcepetion.printStackTrace();
                                DataBusGuardLog.logCrash(TAG, "CATCHCRASH", nullExcepetion);
                            }

                        }
                    }
                };
    }

    /**
     * Maps 0 to 3 and -1 to 0, and passes any other code through unchanged (for example, 2 stays
     * 2). Only getCachedLocationStream uses it, on the code from CoordinateParser.
     */
    private int mapSourceForRoute(int source) {
        int result = source;
        switch (source) {
            case 0:
                result = 3;
                break;
            case -1:
                result = 0;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * The constructor runs only through getInstance. The thread and handler must exist before
     * initLocationManager and the initial messages.
     */
    private TencentLocationAdapter(Pair<String, String> deviceInfo) {

        // HTTP status callbacks are re-posted to the handler so the app listener runs on the
        // LocationService thread. mHandler is read when each callback fires, not when this
        // anonymous listener is built.
        HttpClient.registerStatusListener(new HttpStatusListener() {
            @Override
            public void onHttpRequestStatusDataChanged(String url, long starttime, long endtime,
                                                       long costTime, long size, boolean success) {

                MessageSender.send(mHandler, MSG_LOCATION_HTTP_REQUEST_MONITER, 0, 0,
                        new LocationHttpRequestListener.HttpRequestModel(url, starttime, endtime,
                                costTime, size, success));
            }
        });

        mPermissionObservable = new PermissionSubject();
        mGeoLocationObservable = new GeoLocationSubject();

        mDirectionObservable = new DirectionSubject();

        locationRequest = TencentLocationRequest.create().setInterval(1000)
                .setRequestLevel(3);

        // The thread must be started before getLooper. HandlerThread.getLooper waits for a started
        // thread's looper and returns null if the thread was never started.
        mThread = new HandlerThread("LocationService");
        mThread.start();

        mHandler = new Handler(mThread.getLooper()) {

            @Override
            public void handleMessage(@NonNull final Message msg) {
                // Every case runs inside a Throwable catch, so one failing manager call is logged
                // and does not end the looper thread.
                super.handleMessage(msg);
                try {
                    handleInnerMessage(msg);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    DataBusGuardLog.logCrash(TAG, "CATCHCRASH", throwable);
                }
            }

            public void handleInnerMessage(Message msg) {
                switch (msg.what) {

                    case MSG_AUDIO_DATA:

                        // arg1 is the audio type and obj is the byte array. setAudioData filters
                        // out null data and type 0 before posting.
                        int audioType = msg.arg1;
                        byte[] audioData = (byte[]) msg.obj;
                        mLocationManager.setAudioData(audioData, audioType);
                        break;

                    case MSG_START_LOCATION:
                        // obj is the request and arg1 is the log type. After registering the
                        // listener, the handler starts HotFixManager and HmmModelLocator for the
                        // stored context.
                        mLocationManager.requestLocationUpdates((TencentLocationRequest) msg.obj,
                                mLocationListener, msg.arg1);

                        HotFixManager.get(mContext).start();
                        HmmModelLocator.getInstance(mContext).start();
                        break;

                    case MSG_STOP_LOCATION:
                        mLocationManager.removeUpdates(mLocationListener);
                        HotFixManager.get(mContext).stop();
                        break;

                    case MSG_START_INDOOR_LOCATION:
                        mLocationManager.startIndoorLocation();
                        break;

                    case MSG_STOP_INDOOR_LOCATION:
                        mLocationManager.stopIndoorLocation();
                        break;

                    case MSG_START_DIRECTION_PROVIDER:
                        // arg1 carries the filter times 100 as an int; a negative value selects 5.
                        // Example: startListenerDirection(2.345) sends 234, which decodes to 2.34.
                        TencentDirectionProvider startProvider = (TencentDirectionProvider) msg.obj;
                        if (startProvider != null) {
                            int arg1 = msg.arg1;
                            double angleFilter;
                            if (arg1 >= 0) {
                                angleFilter = arg1 / 100.0;
                            } else {
                                angleFilter = 5;
                            }

                            // The subject is attached before registration, so the provider has
                            // somewhere to deliver its first direction update.
                            startProvider.setDirectionObservable(mDirectionObservable);
                            startProvider.setAngleFilter(angleFilter);
                            mLocationManager.requestDirectionUpdate(startProvider);
                        }
                        break;
                    case MSG_STOP_DIRECTION_PROVIDER:
                        TencentDirectionProvider stopProvider = (TencentDirectionProvider) msg.obj;
                        if (stopProvider != null) {
                            mLocationManager.removeDirectionUpdate(stopProvider);
                            // The provider is unregistered from the manager first, then detached
                            // from the subject.
                            stopProvider.removeDirectionObservable();
                        }
                        break;
                    case MSG_STOP_LOW_POWER:
                        try {
                            // The two low-power cases check the manager and catch Throwable
                            // themselves, in addition to the outer catch.
                            if (mLocationManager != null) {
                                mLocationManager.recoverWifiScanInterval();
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            DataBusGuardLog.logCrash(TAG, "CATCHCRASH", throwable);
                        }
                        break;
                    case MSG_START_LOW_POWER:
                        try {
                            if (mLocationManager != null) {
                                mLocationManager.lowerWifiScanInterval();
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            DataBusGuardLog.logCrash(TAG, "CATCHCRASH", throwable);
                        }
                        break;
                    case MSG_SET_STATUS_DATA:
                        // The key and value are read from the bundle keys written by
                        // setStatusData.
                        Bundle bundle = msg.getData();
                        String key = bundle.getString("statusKey");
                        String data = bundle.getString("statusValue");
                        mLocationManager.setStatusData(key, data);
                        break;
                    case MSG_DESTROY_LOCATION_THREAD:
                        // Resets the extra keys, the route matcher and the manager, then quits the
                        // thread. destroyAdapter posts this message last, so earlier stop and
                        // destroyed messages run first.
                        TencentExtraKeys.resetIExtraKeys();
                        TencentRouteMatcher.getInstance().resetIRouteMatch();
                        mLocationManager.resetIlocationManager();
                        destroyThread((HandlerThread) msg.obj);
                        break;
                    case MSG_REQUEST_NAVI_DIRECTION:
                        mLocationManager.requestNaviDirectionUpdate(
                                (TencentNaviDirectionListener) msg.obj);
                        break;
                    case MSG_REMOVE_NAVI_DIRECTION:
                        mLocationManager.removeNaviDirectionUpdate(
                                (TencentNaviDirectionListener) msg.obj);
                        break;
                    case MSG_START_ORIGIN_DIRECTION: {
                        TencentDirectionListener listener = (TencentDirectionListener) msg.obj;
                        if (listener != null) {
                            mLocationManager.requestDirectionUpdate(listener);
                        }
                    }
                    break;
                    case MSG_STOP_ORIGIN_DIRECTION: {
                        TencentDirectionListener listener = (TencentDirectionListener) msg.obj;
                        if (listener != null) {
                            mLocationManager.removeDirectionUpdate(listener);
                        }
                    }
                    break;
                    case MSG_SET_PHONE_NUM:
                        String phoneNum = (String) msg.obj;
                        mLocationManager.setUserPhoneNumber(phoneNum);
                        break;
                    case MSG_LOCATIONMANAGER_USE_NET:
                        // arg1 1 enables network use for the manager and any other value disables
                        // it. setZeroNetwork sends 0 when zero-network is turned on.
                        if (msg.arg1 == 1) {
                            mLocationManager.setIfNpdUseNetwork(true);
                        } else {
                            mLocationManager.setIfNpdUseNetwork(false);
                        }
                        break;
                    case MSG_LOCATION_HTTP_REQUEST_MONITER:
                        try {
                            // The app's HTTP listener runs on this thread. A null listener drops
                            // the event, and any failure is logged.
                            if (locationHttpRequestListener != null) {
                                LocationHttpRequestListener.HttpRequestModel requestModel =
                                        (LocationHttpRequestListener.HttpRequestModel) msg.obj;
                                locationHttpRequestListener
                                        .onHttpRequestStatusDataChanged(requestModel);
                            }
                        } catch (Throwable e) {
                            Logger2.error(TAG, "", e);
                        }
                        break;
                    case MSG_LOCATION_ADAPTER_DESTROYED:
                        mLocationManager.onLocationAdapterDestroyed();
                        break;
                    case MSG_LOCATION_ADAPTER_INITED:
                        mLocationManager.onLocationAdapterInited();
                        break;
                    case MSG_INIT_INNER_STATUS_PROVIDER:
                        // getLooper here is the handler's own looper, so inner status callbacks
                        // are delivered on the LocationService thread.
                        mLocationManager.setInnerStatusCallback(getLooper());
                        break;
                    case MSG_MAKE_SURE_GUARANTED:
                        mLocationManager.txFusionSDKGuranteed(mContext);
                        break;
                    case MSG_SET_LOCATION_SCENE:
                        // The scene listener is registered with this handler's looper, so scene
                        // callbacks also run on the LocationService thread.
                        mLocationManager.setLocationSceneListener((TencentLocationSceneListener) msg.obj, getLooper());
                        break;
                    default:
                        break;
                }
            }
        };
        // The manager is created synchronously on the caller's thread, so mLocationManager is set
        // before anything reads it. The direct inited notification follows, then the listener,
        // then three queued messages that the thread handles in this order.
        initLocationManager(mContext, deviceInfo);
        mLocationManager.onLocationAdapterInitedDirect();

        initListeners();
        MessageSender.send(mHandler, MSG_LOCATION_ADAPTER_INITED, 0, 0, null);
        MessageSender.send(mHandler, MSG_INIT_INNER_STATUS_PROVIDER, 0, 0, null);
        MessageSender.send(mHandler, MSG_MAKE_SURE_GUARANTED, 0, 0, null);
    }

    /**
     * A null thread is ignored. quitSafely lets messages already due finish before the looper
     * stops, and any exception is logged.
     */
    private void destroyThread(HandlerThread thread) {
        if (thread == null) {
            return;
        }
        try {
            thread.quitSafely();
        } catch (Exception exception) {
            DataBusGuardLog.logCrash(TAG, "CATCHCRASH", exception);
        }
    }

    /**
     * The logger config is read under sLock, so it cannot overlap initLogger.
     */
    public static LoggerConfig getLoggerConfig(int parentType) {
        synchronized (sLock) {
            return TencentExtraKeys.getLogerConfig(parentType);
        }
    }

    public static void initLogger(int parentType, String path, int maxLogFileSize, int logCacheSize) {
        synchronized (sLock) {
            TencentExtraKeys.initObjLogger(parentType, path, maxLogFileSize, logCacheSize);
        }
    }

    /**
     * Any failure is printed and swallowed, so the method never throws.
     */
    public static void enableReplayMode(boolean enable) {
        synchronized (sLock) {
            try {
                TencentExtraKeys.enableReplayMode(enable);
                writeToCoreLog(TAG_CORE, "enableReplayMode," + enable);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the two-argument form with no device info.
     */
    public static synchronized TencentLocationAdapter getInstance(Context context)
            throws IllegalArgumentException {
        return getInstance(context, null);
    }

    /**
     * Creates the instance on first use only. Later calls return it and ignore both context and
     * deviceInfo. A null context, or one whose application context is null, throws
     * IllegalArgumentException.
     */
    public static synchronized TencentLocationAdapter getInstance(Context context,
                                                                  Pair<String, String> deviceInfo)
            throws IllegalArgumentException {
        if (sInstance == null) {
            if (context == null || context.getApplicationContext() == null) {
                throw new IllegalArgumentException("context should not be null");
            }
            init(context.getApplicationContext());
            sInstance = new TencentLocationAdapter(deviceInfo);
        }
        return sInstance;
    }

    /**
     * Reads the static context that init sets.
     */
    public static boolean isGpsExist() {
        return TencentLocationUtils.isSupportGps(mContext);
    }

    public static void configDomainFromFilePath(String configPath) {
        ConfigLoader.setConfigPath(configPath);
    }

    public static void isHotFixPatchEnable(boolean bEnable) {
        HotFixManager.setEnabled(bEnable);
    }

    /**
     * The ID must be 1 to 32 letters, digits or underscores. "beta_01" passes; "beta-01" or a
     * 33-character ID throws. Accepted IDs are stored in the key-value store.
     */
    public void setChannelID(String channelID) {
        if (!Pattern.compile("[a-zA-Z0-9_]{1,32}").matcher(channelID).matches()) {
            throw new IllegalArgumentException("illegal channelID");
        }

        SharedPreferences preferences = KvStore.getPreferences();
        KvStore.put(preferences, "pangu_channel_id", (Object) channelID);
    }

    /**
     * A null context or deviceInfo returns quietly. An unknown type throws even when the value is
     * empty, because the type is checked before the emptiness test.
     */
    public static void setDeviceId(Context context, Pair<String, String> deviceInfo) {
        if (context == null || deviceInfo == null) {
            return;
        }
        AppContext.init(context);

        String deviceType = deviceInfo.first;
        String value = deviceInfo.second;
        if (!TYPE_QIMEI.equals(deviceType) && !TYPE_OAID.equals(deviceType)
                && !TYPE_OPENID.equals(deviceType)) {
            throw new IllegalArgumentException("setDeviceID, type is illegal!");
        }

        if (TextUtils.isEmpty(value)) {
            return;
        }

        SharedPreferences.Editor editor = KvStore.getPreferences().edit();
        // A value containing ";" is split: "x;y" stores x under the 16 key and y under the 36 key.
        // "x;" splits into one element, so nothing is written for it. A value without ";" goes
        // into both keys.
        if (deviceType.equals(TYPE_QIMEI) && value.contains(";")) {
            String[] split = value.split(";");
            if (split != null && split.length > 1) {
                String newQimei = split[0];
                editor.putString("location_qimei_16", newQimei);
                editor.putString("location_qimei_36", split[1]);
                TencentLocationManager.setShoutuQimei(newQimei);
            }
        } else if (deviceType.equals(TYPE_QIMEI)) {
            editor.putString("location_qimei_16", value);
            editor.putString("location_qimei_36", value);
            TencentLocationManager.setShoutuQimei(value);
        } else if (deviceType.equals(TYPE_OPENID)) {
            editor.putString("location_openid", value);
        } else {
            editor.putString("location_oaid", value);
        }

        // apply() commits the edits in memory now and writes them to disk asynchronously.
        editor.apply();

        TencentExtraKeys.setContext(context);

        // A live instance also receives the pair as status data, encoded as "type@value".
        if (null != sInstance) {
            sInstance.setStatusData("setDeviceId", deviceType + "@" + value);
        }
    }

    /**
     * Returns null before the first fix and after destroyAdapter. The listener and
     * setLocationSignal both set this value.
     */
    public TencentGeoLocation getLasTencentLocation() {
        return commonLocation;
    }

    /**
     * Example: class "a.Outer$1" with hash 0x1f becomes "a.Outer#1@1f"; a null object gives
     * "null".
     */
    private String getListenerObjString(Object object) {
        if (null == object) {
            return "null";
        }
        String objString = object.getClass().getName().replaceAll("\\$", "#") + "@"
                + Integer.toHexString(object.hashCode());
        return objString;
    }

    /**
     * The add and delete observer methods return false only after destroyAdapter has cleared the
     * subjects. Otherwise they log the call and return true.
     */
    public boolean addLocationObserver(TencentGeoLocationObserver observer) {
        if (mGeoLocationObservable == null) {
            return false;
        }
        writeToCoreLog(TAG_CORE, "addLocationObserver," + getListenerObjString(observer));
        mGeoLocationObservable.addObserver(observer);
        return true;
    }

    public boolean deleteLocationObserver(TencentGeoLocationObserver observer) {
        if (mGeoLocationObservable == null) {
            return false;
        }
        writeToCoreLog(TAG_CORE, "deleteLocationObserver," + getListenerObjString(observer));
        mGeoLocationObservable.deleteObserver(observer);
        return true;
    }

    public boolean addLocationPermissionObserver(TencentLocationPermissionObserver observer) {
        if (mPermissionObservable == null) {
            return false;
        }
        writeToCoreLog(TAG_CORE, "addLocationPermissionObserver," + getListenerObjString(observer));
        mPermissionObservable.addObserver(observer);
        return true;
    }

    public boolean deleteLocationPermissionObserver(TencentLocationPermissionObserver observer) {
        if (mPermissionObservable == null) {
            return false;
        }
        writeToCoreLog(TAG_CORE,
                "deleteLocationPermissionObserver," + getListenerObjString(observer));
        mPermissionObservable.deleteObserver(observer);
        return true;
    }

    public boolean addDirectionObserver(TencentLocationDirectionObserver observer) {
        if (mDirectionObservable == null) {
            return false;
        }
        writeToCoreLog(TAG_CORE, "addDirectionObserver," + getListenerObjString(observer));
        mDirectionObservable.addObserver(observer);
        return true;
    }

    public boolean deleteDirectionObserver(TencentLocationDirectionObserver observer) {
        if (mDirectionObservable == null) {
            return false;
        }
        writeToCoreLog(TAG_CORE, "deleteDirectionObserver," + getListenerObjString(observer));
        mDirectionObservable.deleteObserver(observer);
        return true;
    }

    /**
     * A static setter with no synchronization; the handler thread reads the value when events
     * arrive.
     */
    public static void setHttpRequestListener(LocationHttpRequestListener listener) {
        locationHttpRequestListener = listener;
    }

    /**
     * Kept for compatibility: the method does nothing and returns true.
     */
    @Deprecated
    public boolean setMicroFlowMode(boolean bMicro) {
        return true;
    }

    public void setRouteData(GreenTravelRoutePlan greenTravelRoutePlan, String org) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setRouteData(greenTravelRoutePlan, org);
        }
    }

    /**
     * A null key, null data or missing handler drops the call silently. Otherwise the pair travels
     * in a bundle to the handler.
     */
    public void setStatusData(String key, String data) {
        if (key != null && data != null && mHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putString("statusKey", key);
            bundle.putString("statusValue", data);
            Message msg = Message.obtain();
            msg.what = MSG_SET_STATUS_DATA;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Logs only when the value changes or 30 s have passed since the last log. Example: 10.0 at
     * t=0 logs, 10.0 again at 10 s does not, and 10.0 at 31 s or 12.0 at any time does. The
     * current provider, if any, is always updated.
     */
    public void changeDirectionFilter(double angleFilterValue) {
        TencentDirectionProvider directionProvider = mDirectionProvider;
        long now = System.nanoTime();
        if (angleFilterValue != mAngleFilterValue || now - mAngleFilterValueSetTimeNs > 30000000000L) {
            writeToCoreLog(TAG_CORE, "changeDirectionFilter," + angleFilterValue + "," + (directionProvider == null ? 0 : 1));
            mAngleFilterValue = angleFilterValue;
            mAngleFilterValueSetTimeNs = now;
        }
        if (directionProvider != null)
            directionProvider.setAngleFilter(angleFilterValue);
    }

    @Deprecated
    public List<TencentGeoLocation> getCachedLocation() {
        synchronized (mCacheDeque) {
            return new ArrayList<>(mCacheDeque);
        }
    }

    /**
     * Returns "" before the manager is initialized. The route matcher's stream is used when it
     * gives one; otherwise the cached fixes are encoded here.
     */
    public String getCachedLocationStream() {
        synchronized (sLock) {
            if (!isLocManagerInit) {
                return "";
            }

            String result = TencentRouteMatcher.getInstance().getCachedLocationStream();

            if (result == null){
                MatchResultStruct oLoc = new MatchResultStruct();
                List<TencentGeoLocation> cachedLocation = getCachedLocation();

                ArrayList<GpsPoint> gpslist = new ArrayList<>();
                for (TencentGeoLocation item : cachedLocation) {
                    TencentLocation location = item.getLocation();
                    GpsPoint loc = new GpsPoint();
                    loc.setDeltaAngle((int) location.getDeltaAngle());
                    loc.setDeltaSpeed((int) location.getDeltaSpeed());
                    // Accuracy is multiplied by 1000 and truncated; 3.5 becomes 3500.
                    loc.setAccuracy((int) (location.getAccuracy() * 1000));
                    // Bearing and direction at or below 1e-6 become -1, otherwise they are
                    // truncated; 87.9 becomes 87.
                    loc.setBearing((int) (location.getBearing() <= 1e-6 ? -1 : location.getBearing()));
                    loc.setDirection((int) (location.getDirection() <= 1e-6 ? -1 : location.getDirection()));
                    loc.setGpsQuality(Math.max(location.getGpsQuality(), 0));
                    // Time is divided by 1000 and speed is multiplied by 3.6 and truncated; 10.0
                    // becomes 36.
                    loc.setTime(location.getTime() / 1000L);
                    loc.setSpeed((int) (location.getSpeed() * 3.6));
                    loc.setInOutStatus(location.getInOutStatus());
                    // Coordinates are scaled by 1e6 and truncated; 39.9087 becomes 39908700.
                    loc.setLatitude((int) (location.getLatitude() * 1e6));
                    loc.setLongitude((int) (location.getLongitude() * 1e6));
                    loc.setMotionType(location.getMotion() == null ? 0 : location.getMotion().getSubType());
                    // A missing motion gives 0. Otherwise the confidence is multiplied by 100 and
                    // truncated, so 0.87 becomes 87.
                    loc.setMotionConfidence(location.getMotion() == null ? 0 : (int) (location.getMotion().getSubConfidence() * 100));
                    loc.setSource(mapSourceForRoute(CoordinateParser.toSourceCode(location.getFusionProvider())));
                    loc.setTriggerBackFlag(item.getTriggerBackFlag());
                    gpslist.add(loc);
                }
                oLoc.gps = gpslist;
                JceOutputStream output = new JceOutputStream();
                oLoc.writeTo(output);
                // Flag 0 is Base64.DEFAULT, which adds line breaks to long output.
                result = android.util.Base64.encodeToString(output.toByteArray(), 0);
            }
            return result;
        }
    }

    /**
     * Observers are cleared first so later callbacks reach nobody. Then stop messages are queued,
     * the manager is told directly and through the queue, and the thread teardown is posted last.
     */
    public void destroyAdapter() {
        writeToCoreLog(TAG_CORE, "destroyAdapter");
        if (null != mGeoLocationObservable) {
            mGeoLocationObservable.deleteObservers();
        }

        if (null != mPermissionObservable) {
            mPermissionObservable.deleteObservers();
        }

        if (null != mDirectionObservable) {
            mDirectionObservable.deleteObservers();
        }
        mGeoLocationObservable = null;
        mPermissionObservable = null;
        mDirectionObservable = null;

        // Indoor is stopped first so its stop message, if any, is queued before the common stop,
        // which also clears the indoor flag.
        stopIndoorLocation();
        stopCommonLocation();

        mLocationManager.onLocationAdapterDestroyedDirect();
        MessageSender.send(mHandler, MSG_LOCATION_ADAPTER_DESTROYED, 0, 0, null);

        destroyLocationServiceThread();
        // Uses the class monitor, the same lock that getInstance holds.
        synchronized (TencentLocationAdapter.class) {
            sInstance = null;
        }

        commonLocation = null;
    }

    public void destroyRouteMatch() {
        synchronized (sLock) {
            writeToCoreLog(TAG_CORE, "destroyRouteMatch");
            TencentRouteMatcher.getInstance().destroy();
        }
    }

    /**
     * The thread reference goes into the message before the fields are cleared, so the handler can
     * quit the right thread.
     */
    private void destroyLocationServiceThread() {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(MSG_DESTROY_LOCATION_THREAD);
            msg.obj = mThread;
            mHandler.sendMessage(msg);
        }
        mHandler = null;
        mThread = null;
    }

    @Deprecated
    public int startCommonLocation() {
        // Deprecated: the default request with log type LOCLOGTYPE_TXLOC.
        return startCommonLocation((TencentLocationRequest) null);
    }

    @Deprecated
    public int startCommonLocation(TencentLocationRequest request) {
        writeToCoreLog(TAG_CORE, "startCommonLocation2," + commonLocationIsRunning);
        // A second start while running only logs; a new request is ignored until
        // stopCommonLocation runs.
        if (!commonLocationIsRunning) {
            // 对于自定义请求，在这个地方启动；
            if (request != null) {
                locationRequest = request;
            }
            if (mThread == null && mHandler != null) {
                mThread = new HandlerThread("LocationService");
                mThread.start();
            }
            // Level 3 is forced even on a caller's own request, overriding whatever level they
            // set.
            locationRequest.setRequestLevel(3);
            Message msg = Message.obtain();
            msg.what = MSG_START_LOCATION;
            msg.obj = locationRequest;
            msg.arg1 = LOCLOGTYPE_TXLOC;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
            // The flag is set whether or not a handler existed to receive the message.
            commonLocationIsRunning = true;

            LocationContext.getInstance(AppContext.getContext()).recordCommonLocationStart(msg.arg1);
        }
        return 0;
    }

    /**
     * Same as the deprecated variant, but the caller supplies the log type and nothing is
     * returned.
     */
    public void startCommonLocation(TencentLocationRequest request, int logType) {
        writeToCoreLog(TAG_CORE, "startCommonLocation1," + commonLocationIsRunning + "," + logType);
        if (!commonLocationIsRunning) {
            if (request != null) {
                locationRequest = request;
            }
            if (mThread == null && mHandler != null) {
                mThread = new HandlerThread("LocationService");
                mThread.start();
            }
            locationRequest.setRequestLevel(3);
            Message msg = Message.obtain();
            msg.what = MSG_START_LOCATION;
            msg.obj = locationRequest;
            msg.arg1 = logType;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
            commonLocationIsRunning = true;

            LocationContext.getInstance(AppContext.getContext()).recordCommonLocationStart(msg.arg1);
        }
    }

    public void setRTKSignal(RTKSignal sig) {
        // RTK signals go to the manager directly on the caller's thread, not through the handler.
        if (mLocationManager != null) {
            mLocationManager.setRtkSignal(sig);
        }
    }

    /**
     * Both the route matcher and the manager get the type under sLock.
     */
    public void setNaviType(int type) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setNaviType(type);
            mLocationManager.setNaviType(type);
        }
    }

    public void setQqNum(String qqNum) {
        // Changes the shared request object, the same one posted by the start calls.
        locationRequest.setQQ(qqNum);
    }

    public void stopCommonLocation() {
        writeToCoreLog(TAG_CORE, "stopCommonLocation," + commonLocationIsRunning);
        // Both flags are cleared but only the common stop is posted, so a later stopIndoorLocation
        // sends nothing.
        if (commonLocationIsRunning) {

            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_STOP_LOCATION);
            }
            commonLocationIsRunning = false;
            indoorLocationIsRunning = false;
        }
    }

    public void startIndoorLocation() {
        writeToCoreLog(TAG_CORE, "startIndoorLocation," + indoorLocationIsRunning);
        // The start message is posted only while common location runs; otherwise only the flag
        // records the request.
        if (!indoorLocationIsRunning) {
            if (commonLocationIsRunning) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_START_INDOOR_LOCATION);
                }
            }
            indoorLocationIsRunning = true;
        }
    }

    public void stopIndoorLocation() {
        writeToCoreLog(TAG_CORE, "stopIndoorLocation," + indoorLocationIsRunning);
        if (indoorLocationIsRunning) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_STOP_INDOOR_LOCATION);
            }
            indoorLocationIsRunning = false;
        }
    }

    /**
     * Uses a filter of 5, encoded as 500 in arg1.
     */
    public void startListenerDirection() {
        startListenerDirection(5);
    }

    public void startListenerDirection(double angleFilter) {
        writeToCoreLog(TAG_CORE, "startListenerDirection," + angleFilter);
        // A new provider is created on every call, even when the handler is gone and nothing is
        // posted.
        mDirectionProvider = new TencentDirectionProvider();

        if (mHandler != null) {
            mAngleFilterValue = angleFilter;
            MessageSender.send(mHandler, MSG_START_DIRECTION_PROVIDER, (int) (angleFilter * 100), 0,
                    mDirectionProvider);
        }
    }

    public void stopListenerDirection() {
        writeToCoreLog(TAG_CORE, "stopListenerDirection");
        // Sends the most recent provider. If none was ever started, obj is null and the handler
        // ignores it.
        if (mHandler != null) {
            MessageSender.send(mHandler, MSG_STOP_DIRECTION_PROVIDER, 0, 0, mDirectionProvider);
        }
    }

    /**
     * Restarts direction updates with the default filter, then restores the Wi-Fi scan interval.
     * startLowPowerMode does the reverse. Both always return true.
     */
    public boolean removeLowPowerMode() {
        synchronized (sLock) {
            writeToCoreLog(TAG_CORE, "removeLowPowerMode");
            startListenerDirection();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_STOP_LOW_POWER);
            }
            return true;
        }
    }

    public boolean startLowPowerMode() {
        synchronized (sLock) {
            writeToCoreLog(TAG_CORE, "startLowPowerMode");
            stopListenerDirection();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_START_LOW_POWER);
            }
            return true;
        }
    }

    /**
     * Returns false only for a null listener, and true even when no handler exists to post to.
     */
    public boolean addNaviDirectionListener(TencentNaviDirectionListener listener) {
        if (listener == null) {
            return false;
        }
        writeToCoreLog(TAG_CORE, "addNaviDirectionListener," + getListenerObjString(listener));
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REQUEST_NAVI_DIRECTION;
            msg.obj = listener;
            mHandler.sendMessage(msg);
        }
        return true;
    }

    public boolean removeNaviDirectionListener(TencentNaviDirectionListener listener) {
        if (listener == null) {
            return false;
        }
        writeToCoreLog(TAG_CORE, "removeNaviDirectionListener," + getListenerObjString(listener));
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REMOVE_NAVI_DIRECTION;
            msg.obj = listener;
            mHandler.sendMessage(msg);
        }
        return true;
    }

    public void setAudioData(byte[] audioData, int audioType) {
        // Null data, audio type 0 or a missing handler drops the call.
        if (mHandler != null && audioData != null && audioType != 0) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_AUDIO_DATA;
            msg.obj = audioData;
            msg.arg1 = audioType;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Besides forwarding the signal, this replaces the latest location and pushes it to the route
     * matcher. It bypasses the cache and the observers.
     */
    public void setLocationSignal(LocationSignal sig) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setLocationSignal(sig);
            }

            commonLocation = new TencentGeoLocation(sig);
            TencentRouteMatcher.getInstance().setTencentGeoLocation(commonLocation);
        }
    }

    public void setSensorSignal(SensorSignal sensorSignal) {
        synchronized (sLock) {
            // Forwarded under sLock, and skipped while there is no manager; the vision, GSV,
            // vehicle-fusion and HD-match setters below follow the same rule.
            if (mLocationManager != null) {
                mLocationManager.setSensorSignal(sensorSignal);
            }
        }
    }

    public void setVisionSignal(VisionSignal visionSignal) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setVisionSignal(visionSignal);
            }
        }
    }

    public void setGsvSignal(GsvSignal gsvSignal) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setGSVSignal(gsvSignal);
            }
        }
    }

    public void setVehFusionSignal(VehFusionSignal vehFusionSignal) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setVehFusionSignal(vehFusionSignal);
            }
        }
    }

    public void setHDMatchInfoSignal(HDMatchInfoSignal hdMatchInfoSignal) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setHDMatchInfoSignal(hdMatchInfoSignal);
            }
        }
    }

    /**
     * Returns false when there is no manager or the check throws; the error is logged.
     */
    public boolean isCoarsePermission() {
        boolean res = false;
        if (mLocationManager != null) {
            try {
                res = mLocationManager.isCoarsePermission(mContext);
            } catch (Exception ex) {
                Logger2.error(TAG, "isCoarsePermission Error", ex);
            }
        }
        return res;
    }

    public void addMatchResultListener(PosMatchResultListener listener, Looper looper) {
        synchronized (sLock) {
            // With no looper given, the adapter thread is created or started as needed and its
            // looper is used.
            if (looper == null) {
                if (mThread == null) {
                    mThread = new HandlerThread("LocationService");
                    mThread.start();
                } else if (!mThread.isAlive()) {
                    mThread.start();
                }
                looper = mThread.getLooper();
            }
            writeToCoreLog(TAG_CORE, "addMatchResultListener," + getListenerObjString(listener));
            TencentRouteMatcher.getInstance().addMatchResultListener(listener, looper);
        }
    }

    public void removeMatchResultListener(PosMatchResultListener listener) {
        synchronized (sLock) {
            writeToCoreLog(TAG_CORE, "removeMatchResultListener," + getListenerObjString(listener));
            TencentRouteMatcher.getInstance().removeMatchResultListener(listener);
        }
    }

    public void addMatchResultListener_10hz(PosMatchResultListener_10hz listener, Looper looper) {
        // Unlike addMatchResultListener, this neither starts a thread nor takes sLock. The looper
        // stays null when no live thread exists.
        if (looper == null) {
            if (mThread != null && mThread.isAlive()) {
                looper = mThread.getLooper();
            }
        }
        writeToCoreLog(TAG_CORE, "addMatchResultListener_10hz," + getListenerObjString(listener));
        TencentRouteMatcher.getInstance().addMatchResultListener_10hz(listener, looper);
    }

    public void setLocationInnerStatusListener(LocationInnerInfoListener listener) {
        // Called directly on the caller's thread with no null check on the manager.
        mLocationManager.setLocationInnerStatusListener(listener);
    }

    public void setLocationSceneListener(TencentLocationSceneListener listener){
        // A null listener is ignored. The handler registers the listener with its own looper.
        if(listener == null) return;
        writeToCoreLog(TAG_CORE, "setLocationSceneListener," + getListenerObjString(listener));
        Message msg = Message.obtain();
        msg.what = MSG_SET_LOCATION_SCENE;
        msg.obj = listener;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    public void removeMatchResultListener_10hz(PosMatchResultListener_10hz listener) {
        synchronized (sLock) {
            writeToCoreLog(TAG_CORE, "removeMatchResultListener_10hz," + getListenerObjString(listener));
            TencentRouteMatcher.getInstance().removeMatchResultListener_10hz(listener);
        }
    }

    public static void setMockGpsEnable(boolean enable) {
        synchronized (sLock) {
            try {
                // The filter flag is inverted: enabling mock GPS turns the mock-location filter
                // off.
                TencentExtraKeys.enableMockLocationFilter(!enable);
                writeToCoreLog(TAG_CORE, "setMockGpsEnable," + enable);
            } catch (Throwable e) {
                e.printStackTrace();
                DataBusGuardLog.logCrash(TAG, "CATCHCRASH", e);
            }
        }
    }

    public void setZeroNetwork(boolean status) {
        synchronized (sLock) {
            // The route matcher is told to use the network when zero-network is off. The manager
            // gets the same setting through arg1 on its thread.
            isZeroNetwork = status;
            TencentRouteMatcher.getInstance().setIfNpdUseNetwork(!isZeroNetwork);

            if (mHandler != null) {
                Message msg = Message.obtain();
                msg.what = MSG_LOCATIONMANAGER_USE_NET;
                if (status) {
                    msg.arg1 = 0;
                } else {
                    msg.arg1 = 1;
                }
                mHandler.sendMessage(msg);
            }
        }
    }

    public TencentFusionLocHandler initRouteMatch(Context context, LocationConfig locationConfig)
            throws IllegalArgumentException {
        // The config reaches the download manager before route matching is initialized. The
        // returned array must have at least two entries, which become the handler object.
        synchronized (sLock) {
            NpdDownloadMgr.getInstance().setLocationConfig(locationConfig);
            long[] key = TencentRouteMatcher.getInstance().init(context, locationConfig);
            writeToCoreLog(TAG_CORE, "initRouteMatch");
            return new TencentFusionLocHandler(key[0], key[1]);
        }
    }

    /**
     * Reads the static manager once into a local. Before the manager exists, logging does nothing.
     */
    private static void writeToCoreLog(String tag, String content) {
        TencentLocationManager instance = mLocationManager;
        if (instance != null) {
            instance.toCoreLog(tag, content);
        }
    }

    public void setADSignal(ADFusionSignal sig) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setADSignal(sig);
            }
        }
    }

    /**
     * The listener's simulation branch also uses this last match.
     */
    public MatchLocation getLastMatchLocation() {
        synchronized (sLock) {
            return TencentRouteMatcher.getInstance().getLastMatchLocation();
        }
    }

    /**
     * Runs once per process. A null context falls back to the one stored in the extra keys; if
     * both are null, NullPointerException is thrown.
     */
    private static void initLocationManager(Context context, Pair<String, String> deviceInfo) {
        synchronized (sLock) {
            if (!isLocManagerInit) {
                Context sContext = TencentExtraKeys.getScontext();
                if (context == null && sContext == null) {
                    throw new NullPointerException("context is null, must invoke methods "
                            + "TencentLocationAdapter.getInstance or TencentLocationAdatper.init" + " or TencentExtraKeys.setContext at first");
                } else if (context == null) {
                    context = sContext;
                }
                TencentExtraKeys.setContext(context);
                mLocationManager = TencentLocationManager.getInstance(context, deviceInfo);
                isLocManagerInit = true;
            }
        }
    }

    /**
     * Each of these route-matcher setters is forwarded under sLock without further checks.
     */
    public void setDisplayFormatType(int format) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setDisplayFormatType(format);
        }
    }

    public void setClientClickEvent(int opc, String name) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setClientClickEvent(opc, name);
        }
    }

    public void setDataPreference(int preferenceval) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setDataPreference(preferenceval);
        }
    }

    public void setRouteMatchConfig(RouteMatchConfig preferenceval) {
        synchronized (sLock) {
            writeToCoreLog(TAG_CORE, "setRouteMatchConfig");
            TencentRouteMatcher.getInstance().setRouteMatchConfig(preferenceval);
        }
    }

    public void setRouteMode(int mode) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setRouteMode(mode);
        }
    }

    /**
     * Returns false only for null. Start and stop post the listener for the handler to register or
     * remove.
     */
    public boolean startOriginDirection(TencentDirectionListener listener) {
        if (listener == null) {
            return false;
        }
        writeToCoreLog(TAG_CORE, "startOriginDirection," + getListenerObjString(listener));
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_START_ORIGIN_DIRECTION;
            msg.obj = listener;
            mHandler.sendMessage(msg);
        }
        return true;
    }

    public boolean stopOriginDirection(TencentDirectionListener listener) {
        if (listener == null) {
            return false;
        }
        writeToCoreLog(TAG_CORE, "stopOriginDirection," + getListenerObjString(listener));
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_STOP_ORIGIN_DIRECTION;
            msg.obj = listener;
            mHandler.sendMessage(msg);
        }
        return true;
    }

    public void setUserPhoneNumber(String phoneNumber) {
        // The number is posted as is, including null, to the handler.
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_SET_PHONE_NUM;
            msg.obj = phoneNumber;
            mHandler.sendMessage(msg);
        }
    }

    public boolean isCurrentDeviceSupportRTK() {
        return TencentRouteMatcher.getInstance().isCurrentDeviceSupportRTK();
    }

    public void sendDownstreamData(int appid, int cmd, byte[] data) {
        // Forwarded under sLock, and skipped while there is no manager.
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.sendDownstreamData(appid, cmd, data);
            }
        }
    }

    public void exitGuideArea() {
        // Builds guide-area data with fixed ids, type 0, status -1 and empty center-line and
        // lane-group lists, then passes it to the route matcher.
        synchronized (sLock) {

            GuideAreaCenterLineData data = new GuideAreaCenterLineData();
            data.setRouteId("87654321");
            data.setGuideAreaId("12345678");
            data.setGuideAreaType(0);
            data.setStatus(-1);
            data.setCenterLine(new ArrayList<>());
            data.setLaneGroupMap(new ArrayList<>());
            TencentRouteMatcher.getInstance().setGuideArea(data);
        }
    }

    public void setGuideArea(GuideAreaCenterLineData data) {
        synchronized (sLock) {
            // Null data or a null id is ignored.
            if (data != null) {
                TencentRouteMatcher.getInstance().setGuideArea(data);
            }
        }
    }

    public void deleteGuideArea(String guideAreaId) {
        synchronized (sLock) {
            if (guideAreaId != null) {
                TencentRouteMatcher.getInstance().deleteGuideArea(guideAreaId);
            }
        }
    }

    public void setGuideLineInfo(GuideLineInfo guideline) {
        // A guideline with no lanes, or a null one, is dropped before the lock is taken.
        if (guideline == null || guideline.getGuideLineLanes() == null || guideline.getGuideLineLanes().isEmpty()) {
            return;
        }

        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setGuideLineInfo(guideline);
        }
    }

    public void addHighFreqLocInfoListener(HighFreqLocInfoListener listener, Looper looper) {
        // Falls back to the adapter thread's looper only when that thread is alive; otherwise it
        // passes null on.
        if (looper == null) {
            if (mThread != null && mThread.isAlive()) {
                looper = mThread.getLooper();
            }
        }
        writeToCoreLog(TAG_CORE, "addHighFreqLocInfoListener," + getListenerObjString(listener));
        TencentRouteMatcher.getInstance().addHighFreqLocInfoListener(listener, looper);
    }

    public void removeHighFreqLocInfoListener(HighFreqLocInfoListener listener) {
        writeToCoreLog(TAG_CORE, "removeHighFreqLocInfoListener," + getListenerObjString(listener));
        TencentRouteMatcher.getInstance().removeHighFreqLocInfoListener(listener);
    }

    public void addMapMatchFeedbackObserver(MapMatchFeedbackObserver observer, Looper looper) {
        // Same looper fallback as addHighFreqLocInfoListener.
        if (looper == null) {
            if (mThread != null && mThread.isAlive()) {
                looper = mThread.getLooper();
            }
        }
        writeToCoreLog(TAG_CORE, "addMapMatchFeedbackObserver," + getListenerObjString(observer));
        TencentRouteMatcher.getInstance().addMapMatchFeedbackObserver(observer, looper);
    }

    public void removeMapMatchFeedbackObserver(MapMatchFeedbackObserver observer) {
        writeToCoreLog(TAG_CORE,
                "removeMapMatchFeedbackObserver," + getListenerObjString(observer));
        TencentRouteMatcher.getInstance().removeMapMatchFeedbackObserver(observer);
    }

    public void setCityLaneSwitch(boolean enable) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setCityLaneSwitch(enable);
        }
    }

    public void testGenRtkSigByGps(boolean enable) {
        synchronized (sLock) {
            writeToCoreLog(TAG_CORE, "testGenRtkSigByGps," + enable);
            TencentRouteMatcher.getInstance().testGenRtkSigByGps(enable);
        }
    }

    public void startSimulator(String traceFile, int nInterval, int nScale, boolean bLoop) {
        // Sets the simulation flag before starting, so fixes that arrive from then on take the
        // match origin. The defaults are not an iDoc trace, interpolation on, and front seconds 0.
        synchronized (sLock) {
            writeToCoreLog(TAG_CORE, "startSimulator1," + nInterval + "," + nScale + "," + bLoop);
            mIsInSimulating = true;
            TencentRouteMatcher.getInstance().startSimulator(traceFile, nInterval, nScale, bLoop, false, true, 0);
        }
    }

    /**
     * 启动模拟
     */
    public void startSimulator(String traceFile, int nInterval, int nScale, boolean bLoop, boolean isIdocTrace, boolean isInterpolate, int frontSec) {
        synchronized (sLock) {
            writeToCoreLog(TAG_CORE, "startSimulator2," + nInterval + "," + nScale + "," + bLoop+ "," + isIdocTrace + "," + isInterpolate + "," + frontSec);
            mIsInSimulating = true;
            TencentRouteMatcher.getInstance().startSimulator(traceFile, nInterval, nScale, bLoop, isIdocTrace, isInterpolate, frontSec);
        }
    }

    /**
     * 停止模拟
     */
    public void stopSimulator() {
        synchronized (sLock) {
            writeToCoreLog(TAG_CORE, "stopSimulator");
            // The flag is cleared only after the simulator has stopped.
            TencentRouteMatcher.getInstance().stopSimulator();
            mIsInSimulating = false;
        }
    }

    public static boolean wgs84ToGcj02(double[] wgs84, double[] gcj02) {
        boolean bOK = false;

        synchronized (sLock) {
            // Both arrays must hold exactly two values. Otherwise, or if conversion throws, the
            // result is false.
            if (wgs84 != null && gcj02 != null && wgs84.length == 2 && gcj02.length == 2) {
                try {
                    bOK = TencentExtraKeys.wgs84ToGcj02(wgs84, gcj02);
                } catch (Throwable e) {
                    e.printStackTrace();
                    DataBusGuardLog.logCrash(TAG, "CATCHCRASH", e);
                }
            }
        }

        return bOK;
    }

    public static boolean writeConfigFile(String fileDir, double startlatitude, double startlongitude,
                                   double startheightM, LocationPreference locPreference) {
        File path = new File(fileDir);
        // A path that is not an existing directory returns false.
        if (!path.isDirectory()) {
            Log.w("POS", "directory invalid:" + fileDir);
            return false;
        }
        if (!path.exists()) {
            if (!path.mkdir()) {
                Log.w("POS", "mkdir failed:" + fileDir);
                return false;
            }
        }

        // An existing non-empty drconfig.dat is left untouched and false is returned. A missing or
        // empty one is written by the native call, whose result is returned.
        File cfgFile = new File(fileDir + "/drconfig.dat");
        if (cfgFile.exists()) {
            long lenOfCfgFile = cfgFile.length();

            Log.w("POS", "Config already exists." + cfgFile + " len:" + lenOfCfgFile
                    + " lastModified:" + cfgFile.lastModified());
            if (lenOfCfgFile > 0) {
                Log.w("POS", "Config already exists:" + cfgFile);
                return false;
            }
        }

        boolean result = RmJni.writeConfigFile(fileDir, startlatitude, startlongitude,
                startheightM, locPreference);
        Log.w("POS", "writeConfigFile:" + startlatitude + "," + startlongitude + " " + locPreference
                + " result:" + result);

        return result;
    }

    public void setLongConnUpstreamListener(LongConnUpstreamListener listener) {
        synchronized (sLock) {
            // Both listener methods are forwarded under sLock, and skipped while there is no
            // manager.
            if (mLocationManager != null) {
                mLocationManager.setLongConnUpstreamListener(listener);
            }
        }
    }

    public void removeLongConnUpstreamListener(LongConnUpstreamListener listener) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.removeLongConnUpstreamListener(listener);
            }
        }
    }
}
