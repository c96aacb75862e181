/*
 * Computes signal quality locally from the live sensor stream. init builds one Signal per sensor
 * kind and registers a listener with the supplied ILocationIntf. Each callback for acceleration,
 * gyroscope, GSV, location, RTK, speed or vision passes the bean and its timestamp to the matching
 * Signal's update. Callers read the figures through the getters and restart counting with reset.
 */
package com.tencent.signal.base.tools;

import com.tencent.signal.base.adapter.ILocationIntf;
import com.tencent.signal.base.adapter.bean.AD2HMIData;
import com.tencent.signal.base.adapter.bean.ADFusionSignal;
import com.tencent.signal.base.adapter.bean.AccSignal;
import com.tencent.signal.base.adapter.bean.GsvSignal;
import com.tencent.signal.base.adapter.bean.GyroSignal;
import com.tencent.signal.base.adapter.bean.HDMatchInfoSignal;
import com.tencent.signal.base.adapter.bean.ImageSignal;
import com.tencent.signal.base.adapter.bean.LocationSignal;
import com.tencent.signal.base.adapter.bean.RTKSignal;
import com.tencent.signal.base.adapter.bean.SpeedSignal;
import com.tencent.signal.base.adapter.bean.VisionSignal;
import com.tencent.signal.base.adapter.listener.ILocationSignalListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class SignalStatistics implements ISignalStatistics {
    private Signal mGnss, mGsv, mGyro, mAcc, mSpeed, mRtk, mVps;
    private ILocationIntf mLocationIntf;
    private AtomicBoolean mInited = new AtomicBoolean();
    /**
     * Callbacks for AD fusion, AD-to-HMI, HD match, image and NMEA data have empty bodies, so they
     * affect no statistics.
     */
    private ILocationSignalListener mLocationSignalListener = new ILocationSignalListener() {
        @Override
        public void onADSignalChange(ADFusionSignal signal) {

        }

        @Override
        public void onAccelerateDataChanged(AccSignal signal) {
            mAcc.update(signal.getTimeStamp(), signal);
        }

        @Override
        public void onAd2HmiChanged(AD2HMIData data) {

        }

        @Override
        public void onGsvSignalChanged(GsvSignal signal) {
            // GSV, location and RTK beans are timed by getTickTime, the others by getTimeStamp.
            // Each Signal's gap limits are checked against whichever value is passed in.
            mGsv.update(signal.getTickTime(), signal);
        }

        @Override
        public void onGyroscopeDataChanged(GyroSignal signal) {
            mGyro.update(signal.getTimeStamp(), signal);
        }

        @Override
        public void onHdMatchInfoSignalChanged(HDMatchInfoSignal signal) {

        }

        @Override
        public void onImageDataChanged(ImageSignal signal) {

        }

        @Override
        public void onLocationChanged(LocationSignal signal) {
            // Location updates feed the GNSS Signal.
            mGnss.update(signal.getTickTime(), signal);
        }

        @Override
        public void onNmeaMsgChanged(String nmea) {

        }

        @Override
        public void onRtkSignalChanged(RTKSignal signal) {
            mRtk.update(signal.getTickTime(), signal);
        }

        @Override
        public void onVehicleSpeedChanged(SpeedSignal signal) {
            mSpeed.update(signal.getTimeStamp(), signal);
        }

        @Override
        public void onVisionDataChanged(VisionSignal signal) {
            mVps.update(signal.getTimeStamp(), signal);
        }
    };

    /**
     * sInstance is created on the first getInstance call; class initialization makes that happen
     * once.
     */
    public static final class LazyHolder {
        private static SignalStatistics sInstance = new SignalStatistics();

        private LazyHolder() {
        }
    }

    public static SignalStatistics getInstance() {
        return LazyHolder.sInstance;
    }

    private SignalStatistics() {

    }

    public void init(ILocationIntf intf) {
        // Frames in argument order gnss, gsv, gyro, acc, speed, rtk, vps: 1, 1, 10, 10, 10, 1, 10.
        init(intf, 1, 1, 10, 10, 10, 1, 10);
    }

    @Override
    public Signal getAcc() {
        return mAcc;
    }

    @Override
    public Signal getGnss() {
        return mGnss;
    }

    @Override
    public Signal getGsv() {
        return mGsv;
    }

    @Override
    public Signal getGyro() {
        return mGyro;
    }

    @Override
    public Signal getRtk() {
        return mRtk;
    }

    @Override
    public Signal getSpeed() {
        return mSpeed;
    }

    @Override
    public Signal getVps() {
        return mVps;
    }

    @Override
    public boolean isInit() {
        return mInited.get();
    }

    /**
     * Requires init first, because every Signal field is null before it. Each Signal keeps its
     * frame rate and gap limits, and only its counts and history are cleared.
     */
    @Override
    public void reset() {
        mGnss.reset();
        mGsv.reset();
        mAcc.reset();
        mGyro.reset();
        mSpeed.reset();
        mRtk.reset();
        mVps.reset();
    }

    /**
     * 默认GNSS:1Hz,GSV:1Hz,IMUGyro:10Hz,IMUAcc:10Hz,Speed:10Hz,RTK:1Hz,视觉:10Hz
     */
    public synchronized void init(ILocationIntf intf, int gnssFrame, int gsvFrame, int gyroFrame, int accFrame, int speedFrame, int rtkFrame, int vpsFrame) {
        // Runs once; a repeated call keeps the first
        // interface.
        if (mInited.get()) return;
        // Every Signal is created before the listener is registered, so a callback that arrives at
        // once finds its field already set.
        mGnss = new Signal(gnssFrame);
        mGsv = new Signal(gsvFrame);
        mGyro = new Signal(gyroFrame);
        mAcc = new Signal(accFrame);
        mSpeed = new Signal(speedFrame);
        mRtk = new Signal(rtkFrame);
        mVps = new Signal(vpsFrame);
        mLocationIntf = intf;
        mInited.set(true);
        // intf must be non-null, because registration dereferences it right after mInited is set.
        mLocationIntf.registerLocationListener(mLocationSignalListener);
    }
}
