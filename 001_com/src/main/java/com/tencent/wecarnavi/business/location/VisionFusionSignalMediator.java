/*
 * Routes signal-manager data into the TSDM location service and, when VPS is enabled, also runs
 * camera frames through the VPS stub. GNSS, speed, IMU and vision listeners forward to
 * LocationService setters directly. The image listener pushes each frame into VpsStub, whose
 * results come back through mVpsResultCallback and enter the service via setVisionSignal, the same
 * setter the vision listener uses. init registers the callback and listeners; destroy unregisters
 * the callback and resets the stub before the base teardown.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.location.signal.ImageSignal;
import com.tencent.vps.callback.VpsResultCallback;
import com.tencent.vps.type.VpsResult;
import com.tencent.wecarnavi.business.location.listener.IImageListener;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;
import com.tencent.wecarnavi.business.location.listener.ISensorListener;
import com.tencent.wecarnavi.business.location.listener.ISpeedListener;
import com.tencent.wecarnavi.business.location.listener.IVisionListener;

import vps.VpsStub;

public class VisionFusionSignalMediator extends BaseSignalMediator {

    private static final String TAG = "VisionFusionSignalMediator";

    // GPS监听的接口
    protected ILocationListener mLocationListener = new ILocationListener() {
        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            TSDM.getInstance().getService(LocationService.class).setLocationSignal(locationSignal);
        }

        @Override
        public void onNmeaMsgChanged(GsvSignal gsvSignal) {
            TSDM.getInstance().getService(LocationService.class).setGsvSignal(gsvSignal);
        }

        @Override
        public void onGsvInfoChanged(GsvSignal gsvSignal) {
            TSDM.getInstance().getService(LocationService.class).setGsvSignal(gsvSignal);
        }
    };

    // 车速监听的接口
    protected ISpeedListener mSpeedListener = new ISpeedListener() {
        @Override
        public void onVehicleSpeedChanged(SensorSignal speedSignal) {
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(speedSignal);
        }
    };
    // IMU数据监听的接口
    protected ISensorListener mSensorListener = new ISensorListener() {
        @Override
        public void onAccelerateDataChanged(SensorSignal sensorSignal) {
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(sensorSignal);
        }

        @Override
        public void onGyroscopeDataChanged(SensorSignal sensorSignal) {
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(sensorSignal);
        }
    };
    protected IImageListener mImageListener = new IImageListener() {
        @Override
        public void onImageDataChanged(ImageSignal imageSignal) {
            // Receives frames only when SignalManager lets them through, that is when vision
            // truncation is off and VPS is enabled. Timestamp and UTC are cast to long for the
            // stub, and the frame's byte buffer is passed along with height, width and format.
            VpsStub.updateFrame((long) imageSignal.getTimeStamp(), (long) imageSignal.getUtcTime(), imageSignal.getHeight(), imageSignal.getWidth(),
                    imageSignal.getFormat(), imageSignal.getByteBuffer());
        }
    };

    // 视觉数据监听的接口
    protected IVisionListener mVisionListener = new IVisionListener() {
        @Override
        public void onVisionDataChanged(VisionSignal visionSignal) {
            TSDM.getInstance().getService(LocationService.class).setVisionSignal(visionSignal);
        }
    };
    private final VpsResultCallback mVpsResultCallback = new VpsResultCallback() {
        @Override
        public void notifyResult(VpsResult vpsResult) {
            // The result is converted by VpsStub.convertResult and passed on as a vision signal.
            TSDM.getInstance().getService(LocationService.class).setVisionSignal(VpsStub.convertResult(vpsResult));
        }
    };


    @Override
    public void init(Context context, ConfigProvider configProvider, ISignalManager signalManager) {
        super.init(context, configProvider, signalManager);

        // mConfigProvider is read only after super.init has run. The VPS callback is registered
        // only when VPS is enabled; the listeners below are registered either way.
        if (mConfigProvider.vpsEnabled()) {
            VpsStub.registerCallback(mVpsResultCallback);
            VpsStub.release();
        }

        signalManager.registerGnssSignalListener(mLocationListener);
        signalManager.registerSpeedSignalListener(mSpeedListener);

        signalManager.registerImuSignalListener(mSensorListener);
        // The image listener is registered even with VPS disabled, but SignalManager then drops
        // every frame before it gets here.
        signalManager.registerImageSignalListener(mImageListener);
        signalManager.registerVisionSignalListener(mVisionListener);
    }

    @Override
    public void destroy() {
        // Mirrors the check in init, so the callback is unregistered and the stub reset under the
        // same switch that registered it; the base teardown runs last.
        if (mConfigProvider.vpsEnabled()) {
            TLog.i(TAG, "stop vps engine.");
            //停止VPS引擎
            VpsStub.unregisterCallback(mVpsResultCallback);
            VpsStub.reset();
        }
        super.destroy();
    }
}
