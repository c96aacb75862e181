/*
 * Routes positioning data between signal producers, a location adapter and app-side listeners.
 * Incoming location, satellite, sensor, vision, RTK and AD signals pass through the internalSetXxx
 * methods to the adapter, and the first three also go to each registered LocationSignalListener.
 * Results flow back through inner listener fields that the adapter calls; each one loops over a
 * copy-on-write list of app listeners and logs and skips null entries. Register methods attach
 * those inner listeners to the adapter, and unregister methods detach them once their list
 * empties. Once setClientFactory has run, the public setXxxSignal methods throw, so signals must
 * then arrive through clients initialised with this object as their sink.
 */
package app.location3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.HighFreqLocInfoListener;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.geolocation.LongConnUpstreamListener;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.routematch.api.MapMatchFeedbackObserver;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.map.geolocation.routematch.bean.callback.MapMatchFeedbackInfo;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideLineInfo;
import com.tencent.pangu.mapbase.common.hd.HighFreqLoc;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.location.LocationServiceInternal;
import com.tencent.tsdm.location.listener.IGeoLocationObserver;
import com.tencent.tsdm.location.listener.IHighFreqLocInfoListener;
import com.tencent.tsdm.location.listener.IMapMatchFeedbackObserver;
import com.tencent.tsdm.location.listener.IMatchLocationListener;
import com.tencent.tsdm.location.signal.ClientFactory;
import com.tencent.tsdm.location.signal.client.GnssLocationClient2;
import location4.LocationSignalListener;
import location4.SimulatorParam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationServiceImpl extends BaseService implements LocationService, LocationServiceInternal {
    /**
     * May be null. In that case the adapter and locationManager are never created, every adapter
     * call below becomes a no-op, and setClientFactory skips client setup.
     */
    public Context context;
    /**
     * Copy-on-write lists let the dispatch loops iterate while other threads register or
     * unregister, because each loop walks a snapshot. The register methods also synchronize on the
     * list, so that the contains-then-add check and the adapter attach happen as one step.
     */
    public final List<LocationSignalListener> locationReceivers = new CopyOnWriteArrayList<>();
    public final List<IMatchLocationListener> matchLocationListeners = new CopyOnWriteArrayList<>();
    public final List<IGeoLocationObserver> geoLocationObservers = new CopyOnWriteArrayList<>();
    public final List<IHighFreqLocInfoListener> highFreqLocInfoListeners = new CopyOnWriteArrayList<>();
    public final List<IMapMatchFeedbackObserver> mapMatchFeedbackObservers = new CopyOnWriteArrayList<>();
    public final List<LongConnUpstreamListener> longConnUpstreamListeners = new CopyOnWriteArrayList<>();
    /**
     * Set only when a context is given, which is why every use is guarded by a null check.
     */
    public TencentLocationAdapter tencentLocationAdapter;
    public LocationManager locationManager;
    /**
     * Created by the first startCommonLocation call and cleared by stopCommonLocation; GNSS status
     * callbacks run on its looper.
     */
    public HandlerThread locationThread;
    public Handler locationHandler;
    /**
     * Backed by a thread started in the constructor, so it is never null. Its looper is handed to
     * the adapter for match-result, high-frequency and map-match-feedback callbacks, and onDestroy
     * quits it.
     */
    public final Handler handler;
    /**
     * May be null even after setClientFactory has run, because a null factory is accepted.
     */
    public ClientFactory clientFactory;

    /**
     * 标志 setClientFactory 是否已被调用。
     * volatile 保证跨线程可见性。
     *
     * 一旦 ClientFactory 已注入，所有信号都必须走 Client 路径，
     * 直接调用 setXxxSignal(xxxSignal) 将抛出异常。
     */
    public volatile boolean clientFactorySet = false;

    /**
     * Both clients (which receive this object in init) and the guarded setLocationSignal use this
     * path. The adapter gets the signal first, then each receiver in registration order, all on
     * the caller's thread.
     */
    @Override
    public void internalSetLocationSignal(LocationSignal locationSignal) {
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setLocationSignal(locationSignal);
        }
        for (LocationSignalListener locationSignalReceiver : locationReceivers) {
            locationSignalReceiver.onLocationSignal(locationSignal);
        }
    }

    /**
     * Same order as the location path: adapter first, then every receiver's onGsvSignal.
     */
    @Override
    public void internalSetGsvSignal(GsvSignal gsvSignal) {
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setGsvSignal(gsvSignal);
        }
        for (LocationSignalListener locationSignalReceiver : locationReceivers) {
            locationSignalReceiver.onGsvSignal(gsvSignal);
        }
    }

    /**
     * Same order as the location path: adapter first, then every receiver's onSensorSignal.
     */
    @Override
    public void internalSetSensorSignal(SensorSignal sensorSignal) {
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setSensorSignal(sensorSignal);
        }
        for (LocationSignalListener locationSignalReceiver : locationReceivers) {
            locationSignalReceiver.onSensorSignal(sensorSignal);
        }
    }

    /**
     * Vision, RTK and AD signals reach only the adapter; registered LocationSignalListeners never
     * see them.
     */
    @Override
    public void internalSetVisionSignal(VisionSignal visionSignal) {
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setVisionSignal(visionSignal);
        }
    }

    @Override
    public void internalSetRTKSignal(RTKSignal rtkSignal) {
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setRTKSignal(rtkSignal);
        }
    }

    @Override
    public void internalSetADSignal(ADFusionSignal adSignal) {
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setADSignal(adSignal);
        }
    }

    /**
     * The adapter invokes this on the handler thread's looper. A null result is dropped silently.
     * A result with a null match position is logged as an error and not forwarded, so listeners
     * only ever get results that carry a position.
     */
    public final PosMatchResultListener matchResultListener = new PosMatchResultListener() {
        @Override
        public void onMatchResultUpdate(MatchLocation matchLocation) {
            if (matchLocation != null){
                PosPoint matchPos = matchLocation.getRoadMatchResult().getMatchPos();
                if (matchPos != null){
                    // Listeners are notified before the log line, so a slow logger does not delay
                    // delivery.
                    notifyMatchLocation(matchLocation);
                    getLogger().i("LocationServiceImpl", "[onLocationChanged]:" + matchPos);
                }else {
                    getLogger().e("LocationServiceImpl", "matchPos == null");
                }
            }

        }
    };

    /**
     * One adapter-side observer serves all app observers. It is attached while
     * geoLocationObservers is non-empty and relays NMEA text, locations and GNSS info to each
     * entry unchanged.
     */
    public final TencentGeoLocationObserver geoLocationObserver = new TencentGeoLocationObserver() {
        @Override
        public void onNmeaMsgChanged(String rawNMEA) {
            for (IGeoLocationObserver observer : geoLocationObservers) {
                if (observer == null) {
                    getLogger().e("LocationServiceImpl", "onNmeaMsgChanged observer is null");
                } else {
                    observer.onNmeaMsgChanged(rawNMEA);
                }
            }
        }

        @Override
        public void onGeoLocationChanged(TencentGeoLocation tencentGeoLocation) {
            for (IGeoLocationObserver observer : geoLocationObservers) {
                if (observer == null) {
                    getLogger().e("LocationServiceImpl", "onGeoLocationChanged observer is null");
                } else {
                    observer.onGeoLocationChanged(tencentGeoLocation);
                }
            }
        }

        @Override
        public void onGNSSInfoChanged(TencentGnssInfo tencentGNSSInfo) {
            for (IGeoLocationObserver observer : geoLocationObservers) {
                if (observer == null) {
                    getLogger().e("LocationServiceImpl", "onGNSSInfoChanged observer is null");
                } else {
                    observer.onGNSSInfoChanged(tencentGNSSInfo);
                }
            }
        }
    };

    /**
     * Attached to the adapter with the handler thread's looper, so high-frequency updates are
     * fanned out on that thread.
     */
    public final HighFreqLocInfoListener highFreqLocListener = highFreqLocInfo -> {
        notifyHighFreqLocInfo(highFreqLocInfo);
    };
    /**
     * Attached to the adapter when the first feedback observer registers; it relays each update to
     * every non-null observer.
     */
    public final MapMatchFeedbackObserver mapMatchFeedbackObserver = new MapMatchFeedbackObserver() {
        @Override
        public void onMMFUpdate(MapMatchFeedbackInfo mapMatchFeedbackInfo) {
            for (IMapMatchFeedbackObserver observer : mapMatchFeedbackObservers) {
                if (observer == null) {
                    getLogger().e("LocationServiceImpl", "MapMatchFeedbackObserver is null");
                } else {
                    observer.onMMFUpdate(mapMatchFeedbackInfo);
                }
            }
        }
    };

    /**
     * Reacts only to the satellite-status event and ignores the others. It reads the current
     * status from locationManager on each event, and converts it with GsvSignalParser once per
     * observer inside the loop.
     */
    public final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            switch (event) {
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    for (IGeoLocationObserver observer : geoLocationObservers) {
                        if (observer == null) {
                            getLogger().e("LocationServiceImpl", "onGpsStatusChanged observer is null");
                        } else {
                            getLogger().i("LocationServiceImpl", "[PM_TEST] [onGpsStatusChanged]:" + gpsStatus);
                            observer.onGnssStatusChanged(GsvSignalParser.toGsvSignal(gpsStatus));
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Registered by both start methods with locationHandler, so it runs on the
     * LocationSignalThread. Only satellite status is relayed; start, stop and first-fix events are
     * ignored.
     */
    public final GnssStatus.Callback gnssStatusCallback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onFirstFix(int ttffMillis) {
        }

        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
            // Each observer gets its own GsvSignal, because the conversion runs inside the loop.
            for (IGeoLocationObserver observer : geoLocationObservers) {
                if (observer == null) {
                    getLogger().e("LocationServiceImpl", "onGnssStatusChanged observer is null");
                } else {
                    getLogger().i("LocationServiceImpl", "[PM_TEST] [onSatelliteStatusChanged]:" + status);
                    observer.onGnssStatusChanged(GsvSignalParser.toGsvSignal(status));
                }
            }
        }
    };

    /**
     * The handler thread starts before the context check, so handler is usable even when context
     * is null.
     */
    public LocationServiceImpl(Context context) {
        this.context = context;
        HandlerThread handlerThread = new HandlerThread("LocationServiceImpl");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        if (context != null) {
            tencentLocationAdapter = TencentLocationAdapter.getInstance(context);
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * The match-result listener calls this; a null entry is logged and skipped so the remaining
     * listeners still get the update.
     */
    public final void notifyMatchLocation(MatchLocation matchLocation) {
        for (IMatchLocationListener observer : matchLocationListeners) {
            if (observer == null) {
                getLogger().e("LocationServiceImpl", "observer is null");
            } else {
                observer.onMatchLocationChanged(matchLocation);
            }
        }
    }

    /**
     * Same null-skipping fan-out as notifyMatchLocation, driven by highFreqLocListener.
     */
    private void notifyHighFreqLocInfo(HighFreqLoc highFreqLocInfo) {
        for (IHighFreqLocInfoListener listener : highFreqLocInfoListeners) {
            if (listener == null) {
                getLogger().e("LocationServiceImpl", "HighFreqLocInfoListener is null");
            } else {
                listener.onHighFreqLocInfoUpdate(highFreqLocInfo);
            }
        }
    }

    /**
     * Before a factory is injected, this behaves exactly like internalSetLocationSignal. After it,
     * even setClientFactory(null), this call throws IllegalStateException.
     */
    @Override
    public void setLocationSignal(LocationSignal locationSignal) {
        if (clientFactorySet) {
            // ClientFactory 已注入，禁止直接信号注入
            throw new IllegalStateException("[setLocationSignal] ClientFactory already set, direct signal injection is not allowed. Use Client to inject signals.");
        }
        internalSetLocationSignal(locationSignal);
    }

    @Override
    public void setGsvSignal(GsvSignal gsvSignal) {
        if (clientFactorySet) {
            // ClientFactory 已注入，禁止直接信号注入
            throw new IllegalStateException("[setGsvSignal] ClientFactory already set, direct signal injection is not allowed. Use Client to inject signals.");
        }
        internalSetGsvSignal(gsvSignal);
    }

    @Override
    public void setSensorSignal(SensorSignal sensorSignal) {
        if (clientFactorySet) {
            // ClientFactory 已注入，禁止直接信号注入
            throw new IllegalStateException("[setSensorSignal] ClientFactory already set, direct signal injection is not allowed. Use Client to inject signals.");
        }
        internalSetSensorSignal(sensorSignal);
    }

    @Override
    public void setVisionSignal(VisionSignal visionSignal) {
        if (clientFactorySet) {
            // ClientFactory 已注入，禁止直接信号注入
            throw new IllegalStateException("[setVisionSignal] ClientFactory already set, direct signal injection is not allowed. Use Client to inject signals.");
        }
        internalSetVisionSignal(visionSignal);
    }

    @Override
    public void setRTKSignal(RTKSignal rtkSignal) {
        if (clientFactorySet) {
            // ClientFactory 已注入，禁止直接信号注入
            throw new IllegalStateException("[setRTKSignal] ClientFactory already set, direct signal injection is not allowed. Use Client to inject signals.");
        }
        internalSetRTKSignal(rtkSignal);
    }

    @Override
    public void setADSignal(ADFusionSignal adSignal) {
        if (clientFactorySet) {
            // ClientFactory 已注入，禁止直接信号注入
            throw new IllegalStateException("[setADSignal] ClientFactory already set, direct signal injection is not allowed. Use Client to inject signals.");
        }
        internalSetADSignal(adSignal);
    }

    /**
     * Returns true only when the receiver was newly added; passing the same receiver again leaves
     * the list unchanged and returns false.
     */
    @Override
    public boolean addLocationReceiver(@NonNull LocationSignalListener locationReceiver) {
        getLogger().i("LocationServiceImpl", "[LocationService-addLocationReceiver] ");
        boolean added = false;
        if (!locationReceivers.contains(locationReceiver)){
            locationReceivers.add(locationReceiver);
            added = true;
        }
        return added;
    }

    /**
     * This method and the next two only pass the value to the adapter, and do nothing when no
     * context was given.
     */
    @Override
    public void setNaviType(int naviType) {
        getLogger().d("LocationServiceImpl", "[LocationService- setNaviType] routeMode = " + naviType);
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setNaviType(naviType);
        }
    }

    @Override
    public void setRouteMode(int mode) {
        getLogger().d("LocationServiceImpl", "[LocationService- setRouteMode] mode = " + mode);
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setRouteMode(mode);
        }
    }

    @Override
    public void setDisplayFormatType(int displayFormatType) {
        getLogger().i("LocationServiceImpl", "setDisplayFormatType :" + displayFormatType);
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setDisplayFormatType(displayFormatType);
        }
    }

    @Override
    public void sendDownstreamData(int type, int subType, byte[] data) {
        // String concatenation with a byte array prints the array's identity, not its contents.
        getLogger().i("LocationServiceImpl", "sendDownstreamData :" + type + "," + subType + "," + data);
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.sendDownstreamData(type, subType, data);
        }
    }

    @Override
    public void setGuideLineInfo(GuideLineInfo guideLineInfo) {
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setGuideLineInfo(guideLineInfo);
        }
    }

    @Override
    public void setGuideArea(GuideAreaCenterLineData guideAreaCenterLineData) {
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.setGuideArea(guideAreaCenterLineData);
        }
    }

    @Override
    public void exitGuideArea() {
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.exitGuideArea();
        }
    }

    /**
     * Returns null when no adapter exists, as well as whatever the adapter returns.
     */
    @Override
    public MatchLocation getLastMatchLocation() {
        getLogger().i("LocationServiceImpl", "[LocationService-getLastMatchLocation]");
        if (tencentLocationAdapter != null) {
            return tencentLocationAdapter.getLastMatchLocation();
        }
        return null;
    }

    /**
     * The adapter holds a single upstream listener: the first one registered. Later ones are only
     * stored, as replacements. Example: adding A then B attaches A; B waits in the list.
     */
    @Override
    public void setLongConnUpstreamListener(LongConnUpstreamListener listener) {
        getLogger().i("LocationServiceImpl", "setLongConnUpstreamListener :" + listener);
        synchronized (longConnUpstreamListeners) {
            if (!longConnUpstreamListeners.contains(listener)) {
                longConnUpstreamListeners.add(listener);
                if (tencentLocationAdapter != null && longConnUpstreamListeners.size() == 1) {
                    tencentLocationAdapter.setLongConnUpstreamListener(listener);
                }
            }
        }
    }

    /**
     * Example with list [A, B]: removing A detaches A and attaches B; removing B instead just
     * drops it from the list and leaves the adapter untouched.
     */
    @Override
    public void removeLongConnUpstreamListener(LongConnUpstreamListener listener) {
        getLogger().i("LocationServiceImpl", "removeLongConnUpstreamListener :" + listener);
        synchronized (longConnUpstreamListeners) {
            if (longConnUpstreamListeners.contains(listener)) {
                // The adapter holds the listener at index 0, the earliest one still registered.
                boolean attached = longConnUpstreamListeners.indexOf(listener) == 0;
                boolean removed = longConnUpstreamListeners.remove(listener);
                // When that listener leaves, the adapter drops it and takes the next one, if any.
                if (tencentLocationAdapter != null && removed && attached) {
                    tencentLocationAdapter.removeLongConnUpstreamListener(listener);
                    if (!longConnUpstreamListeners.isEmpty()) {
                        tencentLocationAdapter.setLongConnUpstreamListener(longConnUpstreamListeners.get(0));
                    }
                }
            }
        }
    }

    /**
     * The inner observer is attached only when the list goes from empty to one entry, so the
     * adapter never holds it twice. A null argument is stored like any other entry, which is why
     * the dispatch loops check for null.
     */
    @Override
    public void registerGeoLocationObserver(IGeoLocationObserver geoLocationObserver) {
        synchronized (geoLocationObservers) {
            if (!geoLocationObservers.contains(geoLocationObserver)) {
                geoLocationObservers.add(geoLocationObserver);
                getLogger().v("LocationServiceImpl", "[LocationService-registerGeoLocationObserver] geoLocationObserver = "
                        + geoLocationObserver + ", size = " + geoLocationObservers.size());
                if (tencentLocationAdapter != null && geoLocationObservers.size() == 1) {
                    tencentLocationAdapter.addLocationObserver(this.geoLocationObserver);
                }
            }
        }
    }

    /**
     * A null argument is ignored. The inner observer is detached only when an actual removal
     * leaves the list empty.
     */
    @Override
    public void unregisterGeoLocationObserver(IGeoLocationObserver geoLocationObserver) {
        synchronized (geoLocationObservers) {
            if (geoLocationObserver != null) {
                boolean removed = geoLocationObservers.remove(geoLocationObserver);
                if (tencentLocationAdapter != null && removed && geoLocationObservers.isEmpty()) {
                    tencentLocationAdapter.deleteLocationObserver(this.geoLocationObserver);
                }
            }
        }
    }

    /**
     * Unlike the other register methods, addMatchResultListener is called for every newly added
     * listener, not just the first, with the handler thread's looper for delivery.
     */
    @Override
    public void registerMatchLocationListener(IMatchLocationListener matchLocationListener) {
        synchronized (matchLocationListeners) {
            if (!matchLocationListeners.contains(matchLocationListener)) {
                matchLocationListeners.add(matchLocationListener);
                getLogger().v("LocationServiceImpl", "[LocationService-registerMatchLocationListener] matchLocationListener = "
                        + matchLocationListener + ", size = " + matchLocationListeners.size());
                if (tencentLocationAdapter != null) {
                    tencentLocationAdapter.addMatchResultListener(matchResultListener, handler.getLooper());
                }
            }
        }
    }

    /**
     * The match-result listener is detached only when a real removal brings the count to zero.
     */
    @Override
    public void unregisterMatchLocationListener(IMatchLocationListener matchLocationListener) {
        synchronized (matchLocationListeners) {
            if (matchLocationListener != null) {
                boolean removed = matchLocationListeners.remove(matchLocationListener);
                getLogger().v("LocationServiceImpl", "[LocationService-unregisterMatchLocationListener] matchLocationListener = "
                        + matchLocationListener + ", size = " + matchLocationListeners.size());
                if (tencentLocationAdapter != null && removed && matchLocationListeners.size() == 0) {
                    tencentLocationAdapter.removeMatchResultListener(matchResultListener);
                }
            }
        }
    }

    /**
     * Attaches highFreqLocListener once, when the first listener arrives; duplicates are ignored.
     */
    @Override
    public void registerHighFreqLocInfoListener(IHighFreqLocInfoListener iHighFreqLocInfoListener) {
        synchronized (highFreqLocInfoListeners) {
            if (!highFreqLocInfoListeners.contains(iHighFreqLocInfoListener)) {
                highFreqLocInfoListeners.add(iHighFreqLocInfoListener);
                if (tencentLocationAdapter != null && highFreqLocInfoListeners.size() == 1) {
                    tencentLocationAdapter.addHighFreqLocInfoListener(highFreqLocListener, handler.getLooper());
                }
            }
        }
    }

    /**
     * Detaches highFreqLocListener after the last registered listener is removed.
     */
    @Override
    public void unregisterHighFreqLocInfoListener(IHighFreqLocInfoListener iHighFreqLocInfoListener) {
        synchronized (highFreqLocInfoListeners) {
            if (highFreqLocInfoListeners.contains(iHighFreqLocInfoListener)) {
                boolean removed = highFreqLocInfoListeners.remove(iHighFreqLocInfoListener);
                if (tencentLocationAdapter != null && removed && highFreqLocInfoListeners.size() == 0) {
                    tencentLocationAdapter.removeHighFreqLocInfoListener(highFreqLocListener);
                }
            }
        }
    }

    /**
     * Attaches the inner feedback observer once, on the first registration, with callbacks on the
     * handler thread.
     */
    @Override
    public void registerMapMatchFeedbackObserver(IMapMatchFeedbackObserver mapMatchFeedbackObserver) {
        synchronized (mapMatchFeedbackObservers) {
            if (!mapMatchFeedbackObservers.contains(mapMatchFeedbackObserver)) {
                mapMatchFeedbackObservers.add(mapMatchFeedbackObserver);
                if (tencentLocationAdapter != null && mapMatchFeedbackObservers.size() == 1) {
                    tencentLocationAdapter.addMapMatchFeedbackObserver(this.mapMatchFeedbackObserver, this.handler.getLooper());
                }
            }
        }
    }

    /**
     * Lint's permission check is suppressed, so location permission must already be granted before
     * this call. It is synchronized together with the phone variant and stopCommonLocation, so the
     * signal thread cannot be created and torn down at the same time.
     */
    @SuppressLint("MissingPermission")
    @Override
    public synchronized void startCommonLocation(@NonNull TencentLocationRequest request) {
        getLogger().i("LocationServiceImpl", "[LocationService-startCommonLocation]");
        if (tencentLocationAdapter != null) {
            // Passes 1 as the adapter's second argument; the phone variant passes 0.
            tencentLocationAdapter.startCommonLocation(request, 1);
        }

        // The thread is created only once and reused by repeated start calls until
        // stopCommonLocation clears it.
        if (locationThread == null) {
            // use another thread for gsv signal processing
            locationThread = new HandlerThread("LocationSignalThread");
            locationThread.start();
            locationHandler = new Handler(locationThread.getLooper());
        }
        if (locationManager != null) {
            locationManager.registerGnssStatusCallback(gnssStatusCallback, locationHandler);
        }
    }

    /**
     * Same as startCommonLocation except that it passes 0 to the adapter.
     */
    @SuppressLint("MissingPermission")
    @Override
    public synchronized void startCommonLocationForPhone(@NonNull TencentLocationRequest request) {
        getLogger().i("LocationServiceImpl", "[LocationService-startCommonLocationPhone]");
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.startCommonLocation(request, 0);
        }

        if (locationThread == null) {
            locationThread = new HandlerThread("LocationSignalThread");
            locationThread.start();
            locationHandler = new Handler(locationThread.getLooper());
        }
        if (locationManager != null) {
            locationManager.registerGnssStatusCallback(gnssStatusCallback, locationHandler);
        }
    }

    /**
     * The GNSS callback is unregistered before the thread quits, so it cannot fire on a dead
     * looper. quitSafely lets messages already queued run first. Clearing both fields makes the
     * next start create a fresh thread.
     */
    @Override
    public synchronized void stopCommonLocation() {
        getLogger().i("LocationServiceImpl", "[LocationService-stopCommonLocation] ");
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.stopCommonLocation();
        }
        if (locationManager != null) {
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        }

        if (locationThread != null) {
            locationThread.quitSafely();
            locationThread = null;
            locationHandler = null;
        }
    }

    /**
     * A static adapter call, so it works even when no context was given.
     */
    @Override
    public void setMockGpsEnable(boolean isEnable) {
        getLogger().i("LocationServiceImpl", "[LocationService-setMockGpsEnable] ");
        TencentLocationAdapter.setMockGpsEnable(isEnable);
    }

    /**
     * simulatorParam must be non-null whenever an adapter exists; its fields are passed
     * positionally in this order.
     */
    @Override
    public void startSimulator(SimulatorParam simulatorParam) {
        getLogger().i("LocationServiceImpl", "startSimulator, param:" + simulatorParam);
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.startSimulator(simulatorParam.getFilePath(),
                    simulatorParam.getReplayMode(),
                    simulatorParam.getReplaySpeed(),
                    simulatorParam.isOnlySignal(),
                    simulatorParam.isReloadConfig(),
                    simulatorParam.isGpsTrackEncrypted(),
                    simulatorParam.getStartPercent()
            );
        }
    }

    @Override
    public void stopSimulator() {
        getLogger().i("LocationServiceImpl", "stopSimulator");
        if (tencentLocationAdapter != null) {
            tencentLocationAdapter.stopSimulator();
        }
    }

    /**
     * The flag is set before the context check and regardless of a null factory, so direct signal
     * injection is blocked from here on even if no client gets initialised. A GnssLocationClient2
     * fills in when the factory has no GNSS client. On a repeat call the same instance is reused
     * and initialised again.
     */
    @Override
    public void setClientFactory(@Nullable ClientFactory clientFactory) {
        getLogger().i("LocationServiceImpl", "[LocationService-setClientFactory] clientFactory=" + clientFactory);

        this.clientFactory = clientFactory;
        clientFactorySet = true;

        if (context == null) {
            getLogger().e("LocationServiceImpl", "[setClientFactory] mContext is null, skip Client init."
                    + " Check LocationServiceImpl constructor caller.");
            return;
        }

        initClients(this.clientFactory);

        if (isGnssClientMissing()) {
            if (signalClient == null) {
                signalClient = new GnssLocationClient2();
                signalClient.setLogger(getLogger());
            }
            signalClient.init(context, this);
        }
    }

    /**
     * Each client the factory provides is initialised with the context and this object as its
     * signal sink, in the order GNSS, speed, IMU, vision, RTK, image; missing ones are skipped.
     */
    public final void initClients(@Nullable ClientFactory clientFactory) {
        if (clientFactory == null) {
            return;
        }
        if (clientFactory.getGnssClient() != null) {
            clientFactory.getGnssClient().init(context, this);
        }

        if (clientFactory.getSpeedClient() != null) {
            clientFactory.getSpeedClient().init(context, this);
        }

        if (clientFactory.getImuClient() != null) {
            clientFactory.getImuClient().init(context, this);
        }

        if (clientFactory.getVisionClient() != null) {
            clientFactory.getVisionClient().init(context, this);
        }

        if (clientFactory.getRtkClient() != null) {
            clientFactory.getRtkClient().init(context, this);
        }
        if (clientFactory.getImageClient() != null) {
            clientFactory.getImageClient().init(context, this);
        }
    }

    /**
     * True when there is no factory or the factory has no GNSS client. Example:
     * setClientFactory(null) makes this true, so the default client is used.
     */
    public final boolean isGnssClientMissing() {
        return clientFactory == null
                || clientFactory.getGnssClient() == null;
    }

    // 未提供 GNSS Client 时使用的默认 Client
    public GnssLocationClient2 signalClient;

    @Override
    public void onCreate() {
    }

    /**
     * Quits only the constructor's handler thread; the LocationSignalThread is ended by
     * stopCommonLocation.
     */
    @Override
    public void onDestroy() {
        handler.getLooper().quitSafely();
    }

}
