/*
 * Implements ILocationManager as a thin front end. Construction runs locationManagerInit, which
 * sets up the shared LocationContext, points the DataBus at a worker thread's looper and builds
 * the LocationDispatcher that most calls are forwarded to. The AD, HD match, sensor, vehicle
 * fusion, vision and RTK signal setters publish to the data bus through DataBusUtil, while the GSV
 * and location signals go to both the bus and the dispatcher. Six methods that register, remove or
 * configure updates hold lock while calling the dispatcher, so those calls run one at a time
 * across threads; the other forwarders take no lock.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.HDMatchInfoSignal;
import com.tencent.map.fusionlocation.LocationInnerInfoListener;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.TencentLocationSceneListener;
import com.tencent.map.fusionlocation.VehFusionSignal;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.map.geolocation.LongConnUpstreamListener;
import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentNaviDirectionListener;
import com.tencent.map.geolocation.bridge.ILocationManager;
import com.tencent.map.geolocation.databus.DataBus;
import com.tencent.map.geolocation.util.DataBusUtil;

public class LocationManagerImpl implements ILocationManager {

    /**
     * Taken from LocationContext.getInstance during init and used for device info and the network
     * flag; the dispatcher is built on the same instance.
     */
    public LocationContext locationCore;
    public LocationDispatcher dispatcher;
    /**
     * A zero-length array used only as a monitor. It guards the request, removal, coordinate type,
     * mock data and phone number calls into the dispatcher.
     */
    public final byte[] lock = new byte[0];

    /**
     * All setup happens here, so the forwarding methods can rely on locationCore and dispatcher
     * being set once the constructor returns.
     */
    public LocationManagerImpl(Context context, Pair<String, String> key) {
        locationManagerInit(context, key);
    }

    @Override
    public String getBuild() {
        DeviceInfo2 info = locationCore.getDeviceInfo();
        // Falls back to "None" when the context has no device info, instead of throwing.
        return info != null ? info.appVersion : "None";
    }

    @Override
    public int getCoordinateType() {
        return dispatcher.getCoordinateType();
    }

    @Override
    public TencentLocation getLastKnownLocation() {
        return dispatcher.getLastKnownLocation();
    }

    @Override
    public String getVersion() {
        DeviceInfo2 info = locationCore.getDeviceInfo();
        return info != null ? info.getPlatformVersion() : "None";
    }

    @Override
    public boolean isCoarsePermission(Context context) {
        boolean isCoarse = DataBusGuardLog.onlyCoarsePermission(context);
        Logger2.debug("coarse", "isCoarse:" + isCoarse);
        return isCoarse;
    }

    @Override
    public void locationManagerInit(Context context, Pair<String, String> key) {
        // Looper.prepare throws on a thread that already has a looper, so the check lets init run
        // on such a thread and keeps its existing looper.
        if (null == Looper.myLooper()) {
            Looper.prepare();
        }
        AppContext.init(context);
        locationCore = LocationContext.getInstance(context);
        // Data bus messages are then handled on the worker thread named "th_loc_databus" rather
        // than on the caller's thread.
        DataBus.getDataBus().setDataBusLooper(WorkerThreads.getThread("th_loc_databus").getLooper());
        // Must come after locationCore is assigned, because the dispatcher is built from it.
        dispatcher = new LocationDispatcher(locationCore);
        AppContext.init(context);
        DataReflowManager.getInstance().init(new SdkInfoProvider(context));

        Logger2.debug("qImeiTest", "Tencent location manager inited");
    }

    @Override
    public boolean lowerWifiScanInterval() {
        // This method and recoverWifiScanInterval use the same dispatcher setter, passing true
        // here and false there, and return its result.
        return dispatcher.setWifiScanIntervalLowered(true);
    }

    @Override
    public void onLocationAdapterDestroyed() {
        dispatcher.onLocationAdapterDestroyed();
    }

    @Override
    public void onLocationAdapterDestroyedDirect() {
        dispatcher.onLocationAdapterDestroyedDirect();
    }

    @Override
    public void onLocationAdapterInited() {
        dispatcher.onLocationAdapterInited();
    }

    @Override
    public void onLocationAdapterInitedDirect() {
        dispatcher.onLocationAdapterInitedDirect();
    }

    @Override
    public boolean reStartGpsLocationManager(String reason) {
        return dispatcher.reStartGpsLocationManager(reason);
    }

    @Override
    public boolean recoverWifiScanInterval() {
        return dispatcher.setWifiScanIntervalLowered(false);
    }

    @Override
    public void removeDirectionUpdate(TencentDirectionListener listener) {
        dispatcher.removeDirectionUpdate(listener);
    }

    @Override
    public void removeLongConnUpstreamListener(LongConnUpstreamListener listener) {
        dispatcher.removeLongConnUpstreamListener(listener);
    }

    @Override
    public void removeNaviDirectionUpdate(TencentNaviDirectionListener listener) {
        dispatcher.removeNaviDirectionUpdate(listener);
    }

    @Override
    public void removeUpdates(TencentLocationListener listener) {
        // Holding lock keeps a removal from interleaving with requestLocationUpdates or
        // requestSingleLocationFresh, which take the same lock.
        synchronized (lock) {
            dispatcher.removeUpdates(listener);
        }
    }

    @Override
    public void requestDirectionUpdate(TencentDirectionListener listener) {
        // A null listener is rejected here, before it reaches the dispatcher;
        // removeDirectionUpdate has no such check.
        if (listener == null) {
            throw new NullPointerException("listener is null");
        }
        dispatcher.requestDirectionUpdate(listener);
    }

    @Override
    public int requestLocationUpdates(TencentLocationRequest request,
                                       TencentLocationListener listener, Looper looper, int userPid) {
        // The arguments are checked in the order request, listener, looper, so the message names
        // the first null one, and the lock is taken only after all three pass.
        if (request == null) {
            throw new NullPointerException("request is null");
        }
        if (listener == null) {
            throw new NullPointerException("listener is null");
        }
        if (looper == null) {
            throw new NullPointerException("looper is null");
        }
        synchronized (lock) {
            return dispatcher.requestLocationUpdates(request, listener, looper, userPid);
        }

    }

    @Override
    public void requestNaviDirectionUpdate(TencentNaviDirectionListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener is null");
        }
        dispatcher.requestNaviDirectionUpdate(listener);
    }

    @Override
    public int requestSingleLocationFresh(TencentLocationListener listener, Looper looper) {
        if (listener == null) {
            throw new NullPointerException("listener is null");
        }
        if (looper == null) {
            throw new NullPointerException("looper is null");
        }
        synchronized (lock) {
            return dispatcher.requestSingleLocationFresh(listener, looper);
        }
    }

    @Override
    public void sendDownstreamData(int type, int subType, byte[] bytes) {
        dispatcher.sendDownstreamData(type, subType, bytes);
    }

    @Override
    public void setADSignal(ADFusionSignal adFusionSignal) {
        DataBusUtil.notifyAdFusionRtk(adFusionSignal);
    }

    @Override
    public void setAudioData(byte[] data, long timeStamp) {

    }

    @Override
    public void setCoordinateType(int coordinateType) {
        // Only 0 and 1 are accepted. Any other value, such as 2, throws before the lock is taken
        // and leaves the dispatcher's type unchanged.
        if ((coordinateType != 1) && (coordinateType != 0)) {
            throw new IllegalArgumentException("unknown coordinate type: " + coordinateType);
        }

        synchronized (lock) {
            dispatcher.setCoordinateType(coordinateType);
        }
    }

    @Override
    public void setGSVSignal(GsvSignal gsvSignal) {
        // GSV signals go to both the data bus and the dispatcher; setLocationSignal follows the
        // same two-step path.
        DataBusUtil.notifyGsvSignal(gsvSignal);
        dispatcher.setGSVSignal(gsvSignal);
    }

    @Override
    public void setHDMatchInfoSignal(HDMatchInfoSignal signal) {
        DataBusUtil.notifyHdMatchInfo(signal);
    }

    @Override
    public void setIfNpdUseNetwork(boolean npdUseNetwork) {
        locationCore.setIfNpdUseNetwork(npdUseNetwork);
    }

    @Override
    public void setInnerCallBackLooper(Looper looper) {
        InnerCallbackHub.getInstance().setCallbackLooper(looper);
    }

    @Override
    public void setLocationInnerStatusListener(LocationInnerInfoListener listener) {
        InnerCallbackHub.getInstance().setInnerStatusListener(listener);
    }

    @Override
    public void setLocationSceneListener(TencentLocationSceneListener sceneListener, Looper looper) {
        LocationSceneProvider.getInstance().setSceneListener(sceneListener, looper);
    }

    @Override
    public void setLocationSignal(LocationSignal signal) {
        DataBusUtil.notifyLocationByOuter(signal);
        dispatcher.setLocationSignal(signal);
    }

    @Override
    public void setLongConnUpstreamListener(LongConnUpstreamListener listener) {
        dispatcher.setLongConnUpstreamListener(listener);
    }

    @Override
    public void setMockData(String mockLocString) {
        synchronized (lock) {
            dispatcher.setMockData(mockLocString);
        }
    }

    @Override
    public void setNaviType(int naviType) {
        dispatcher.setNaviType(naviType);
    }


    @Override
    public void setRtkSignal(RTKSignal rtkSignal) {
        // A negative source is only logged when debug logging is on and is not published to the
        // bus, but the recording step below still runs for it.
        if (rtkSignal.getRtkSource() >= 0) {
            DataBusUtil.notifyRtkSignal(rtkSignal);
        } else {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("rtk", "not to jni: " + rtkSignal.getRtkSource());
            }
        }
        LocationContext lc = LocationContext.getInstance();
        if (lc.isRtkRecordEnabled()) {
            // Switches the formatter to reflow mode 1, prepares it and starts it only when it is
            // in another mode. Later signals are logged without a restart.
            if (GnssLogFormatter.getInstance().getReflowMode() != 1) {
                GnssLogFormatter.getInstance().setReflowMode(1);
                GnssLogFormatter.getInstance().prepare();
                GnssLogFormatter.getInstance().start();
            }
            GnssLogFormatter.getInstance().logRtkSignal(rtkSignal);
        }
    }

    @Override
    public void setSensorSignal(SensorSignal sensorSignal) {
        DataBusUtil.notifySensorSignal(sensorSignal);
    }

    @Override
    public void setStatusData(final String key, final String value) {
        dispatcher.setStatusData(key, value);
    }

    @Override
    public void setUserPhoneNumber(String phoneNumber) {
        synchronized (lock) {
            dispatcher.setUserPhoneNumber(phoneNumber);
        }
    }

    @Override
    public void setVehFusionSignal(VehFusionSignal vehFusionSignal) {
        DataBusUtil.notifyVehFusionSignal(vehFusionSignal);
    }

    @Override
    public void setVisionSignal(VisionSignal visionSignal) {
        DataBusUtil.notifyVisionSignal(visionSignal);
    }

    @Override
    public boolean startIndoorLocation() {
        return dispatcher.startIndoorLocation();
    }

    @Override
    public boolean stopIndoorLocation() {
        return dispatcher.stopIndoorLocation();
    }

    @Override
    public void toCoreLog(String tag, String message) {
        // Appends the caller's thread id and name, with each '$' turned into '#'. For example,
        // thread 12 named "Worker$1" appends ";th,12,Worker#1". The pattern escapes '$' because a
        // bare '$' is an end anchor in a regex.
        Logger2.coreLog(tag, message + ";th," + Thread.currentThread().getId() + ","
                + Thread.currentThread().getName().replaceAll("\\$", "#"));
    }

    @Override
    public void txFusionSDKGuranteed(Context context) {
        SdkGuarantor.guarantee(context);
    }

}
