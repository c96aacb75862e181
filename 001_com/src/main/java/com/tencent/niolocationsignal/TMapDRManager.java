/*
 * Bridges vehicle property readings and location-service observers to registered
 * RtkLMRSignalCallback listeners. initCar builds the parser and subscribes to wheel-speed and gear
 * properties, whose callback caches the speed and reverse state. registerListener then subscribes
 * five observers with LocManager, and each observer turns its incoming bean into a signal object,
 * through SignalParseUtils or directly, and hands it to every registered callback. The IMU
 * observer also attaches the cached wheel speed, negated while reversing. initCar should run
 * before registerListener, because while the parser is null the GNSS, GSV, RTK and ESD observers
 * drop their data; unInitCar and unRegisterListener undo the two registrations.
 */
package com.tencent.niolocationsignal;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.navicommon.RtkLMRSignalCallback;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.ComMsgType;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.niolocationsignal.adc.ADCGNSSBean;
import com.tencent.niolocationsignal.adc.ADCGnssInfo;
import com.tencent.niolocationsignal.adc.ADCInfoBase;
import com.tencent.niolocationsignal.global.EsdEnvironmentInfo;
import com.tencent.niolocationsignal.global.EsdInfoBase;
import com.tencent.niolocationsignal.sa.GnssLocationBean;
import com.tencent.niolocationsignal.sa.GsvDataBean;
import com.tencent.niolocationsignal.sa.IMURawDataBean;
import com.tencent.niolocationsignal.sa.SAGnssInfo;
import com.tencent.niolocationsignal.sa.SAGsvInfo;
import com.tencent.niolocationsignal.sa.SAInfoBase;
import com.tencent.niolocationsignal.sa.SARawIMUInfo;
import com.tencent.niolocationsignal.sa.SomeIpSignalController;

import java.util.ArrayList;

import nio.car.Car;
import nio.car.property.CarPropertyManager;
import nio.car.property.CarPropertyValue;

public class TMapDRManager {
    private static final String TAG = TMapDRManager.class.getSimpleName();
    private ILogger iNioLog;

    /**
     * Written by the property callback and read by the IMU observer; volatile so each IMU sample
     * sees the latest cached value without locking.
     */
    private volatile float mWheelSpeed;
    private volatile boolean mReversing;
    private CarPropertyManager mCarManager;
    private volatile boolean mOpenLog;
    /**
     * Stays null until initCar runs, and every parsing observer checks for null before using it.
     */
    private SignalParseUtils signalParseUtils;

    /**
     * This is a plain ArrayList shared by the register and unregister methods and the listener
     * loops. Register and unregister replace it with an updated copy, so a loop on another
     * thread keeps iterating the list it started with.
     */
    private volatile ArrayList<RtkLMRSignalCallback> rtkLMRSignalCallbacks = new ArrayList<>();

    /**
     * Each observer below calls canOutput on its own controller once for each bean it handles; the
     * raw IMU controller is called once per sample even though three signals go out.
     */
    SomeIpSignalController mGNSSSignalControl = new SomeIpSignalController(
            "tmap_gnss", 1, 1, 90, false);
    SomeIpSignalController mGsvSignalControl = new SomeIpSignalController(
            "tmap_gsv", 1, 1, 90, false);

    SomeIpSignalController mGNSSRTKSignalControl = new SomeIpSignalController(
            "tmap_rtk_gnss", 1, 1, 90, false);

    SomeIpSignalController mRawIMUSignalControl = new SomeIpSignalController(
            "tmap_rawimu", 10, 10, 30, false);

    SomeIpSignalController mEsdEnvironmentSignalControl = new SomeIpSignalController(
            "tmap_esd_environment", 10, 10, 30, false);

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the singleton is
     * created lazily without explicit synchronization.
     */
    public static final class LazyHolder {
        static final TMapDRManager mInstance = new TMapDRManager();

        private LazyHolder() {}
    }

    public static TMapDRManager getInstance(){
        return LazyHolder.mInstance;
    }

    /**
     * Reads the two wheel properties of property 2309 and averages them, trying integer reads
     * first and then float reads, so it covers either property type.
     */
    public float getWheelSpeedValue() {
        float result = 0;
        try {
            // Before initCar, mCarManager is null and the resulting exception is caught here, so
            // the method falls through and can return 0.
            int fl = mCarManager.getIntProperty(2309,
                    268435460);
            int fr = mCarManager.getIntProperty(2309,
                    268435464);
            // The cast to float happens before the addition, so there is no integer truncation: fl
            // = 10 and fr = 13 give 11.5.
            result = ((float) fl + fr) / 2.0f;
        } catch (Exception e) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.e(TAG, "you are on a newer cdc");
            }
        }

        // This block runs even when the integer reads succeeded, and on success its float average
        // replaces the earlier result.
        try {
            float fl = mCarManager.getFloatProperty(2309,
                    268435460);
            float fr = mCarManager.getFloatProperty(2309,
                    268435464);
            result = (fl + fr) / 2.0f;
        } catch (Exception e) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.e(TAG, "you are on a older cdc");
            }
        }
        // Returns 0 when both attempts throw.
        return result;
    }

    /**
     * Must precede registerListener, since the observers need signalParseUtils and the IMU speed
     * needs the cached property values.
     */
    public void initCar(Context context, boolean isOpenLog, ILogger logger) {
        mOpenLog = isOpenLog;
        iNioLog = logger;

        // The parser is built before the property callbacks are registered, so it exists by the
        // time any observer data is parsed.
        signalParseUtils = new SignalParseUtils(mOpenLog, iNioLog);

        Car car = Car.createCar(context);
        mCarManager = (CarPropertyManager) car.getCarManager("property");
        // Registers the same callback for both properties, and onChangeEvent separates them by
        // property id.
        mCarManager.registerCallback(mCarPropertyEventCallback, 2309);
        mCarManager.registerCallback(mCarPropertyEventCallback, 521);
    }

    private final CarPropertyManager.CarPropertyEventCallback mCarPropertyEventCallback =
            new CarPropertyManager.CarPropertyEventCallback() {
                @Override
                public void onChangeEvent(CarPropertyValue value) {
                    switch (value.getPropertyId()) {
                        case 521:
                            if (mOpenLog && iNioLog != null) {
                                iNioLog.v(TAG, "Receive display speed change: CURRENT_GEAR = " + value.getValue());
                            }
                            // The cast assumes the gear property carries an Integer; any other
                            // payload type would throw out of the callback.
                            int currentGear = (Integer) value.getValue();
                            // gear value 2 means reverse
                            mReversing = currentGear == 2;
                            break;

                        case 2309:
                            // The event value itself is ignored and both wheels are re-read, so
                            // mWheelSpeed always holds their current average.
                            mWheelSpeed = getWheelSpeedValue();
                            if (mOpenLog && iNioLog != null) {
                                iNioLog.v(TAG, "Receive display speed change: displaySpeed = " + mWheelSpeed);
                            }
                            break;
                        default:

                            break;
                    }
                }

                @Override
                public void onErrorEvent(int propertyId, int area) {

                }
            };

    /**
     * Each observer is registered under its own key, and every listener's onLocationChanged checks
     * the concrete info type before using it.
     */
    public void registerListener() {
        LocManager.getInstance().registerLocationObserver(
                "imu",
                50,
                0,
                imuListener);

        LocManager.getInstance().registerLocationObserver(
                "sagnss",
                0,
                0,
                gnssListener);

        LocManager.getInstance().registerLocationObserver(
                "sagsv",
                0,
                0,
                gsvListener);

        LocManager.getInstance().registerLocationObserver(
                "adcgnss",
                0,
                0,
                mADGnssListener);

        LocManager.getInstance().registerLocationObserver(
                "esd_env",
                0,
                0,
                esdEnvironmentListener);
    }

    public synchronized void registerRTKLMRSignalListener(RtkLMRSignalCallback rtkLMRSignalCallback) {
        // contains uses equals, so the same callback is never added twice; on a duplicate no copy
        // is made.
        if (!rtkLMRSignalCallbacks.contains(rtkLMRSignalCallback)) {
            // Copy-on-write keeps the volatile reference pointing at a list that is never mutated
            // after publication, so the dispatch loops need no lock.
            ArrayList<RtkLMRSignalCallback> copy = new ArrayList<>(rtkLMRSignalCallbacks);
            copy.add(rtkLMRSignalCallback);
            rtkLMRSignalCallbacks = copy;
        }
    }


    private ILocationListener gnssListener = new ILocationListener() {
        @Override
        public boolean onLocationChanged(String s, SAInfoBase saInfoBase) {
            // Returns true for any SAGnssInfo, even when its data is null or the parser is missing
            // and nothing is dispatched; other info types return false.
            if (saInfoBase instanceof SAGnssInfo) {
                GnssLocationBean gnssLocationBean = ((SAGnssInfo) saInfoBase).getGnssData();
                if (gnssLocationBean != null) {
                    if (signalParseUtils != null) {
                        LocationSignal locationSignal = signalParseUtils.parseLocation(gnssLocationBean);
                        if (mOpenLog && iNioLog != null) {
                            iNioLog.d(TAG, "gnssListener onLocationChanged"
                                    + ", lat : " + (float) gnssLocationBean.getLatitude() + " , long : " + (float) gnssLocationBean.getLongitude()
                                    + " , " + gnssLocationBean.toString());
                        }
                        // The controller is called before dispatch, so it counts the sample even
                        // if a callback then throws.
                        mGNSSSignalControl.canOutput();
                        // Iterates the list snapshot read at this point; callbacks added or
                        // removed meanwhile take effect only on the next sample.
                        for (RtkLMRSignalCallback rtkLMRSignalCallback : rtkLMRSignalCallbacks) {
                            rtkLMRSignalCallback.onMsgReceive(ComMsgType.LOCATION_SIGNAL, locationSignal);
                        }
                    }
                }
                return true;
            }
            return false;
        }
    };

    private ILocationListener gsvListener = new ILocationListener() {
        @Override
        public boolean onLocationChanged(String s, SAInfoBase saInfoBase) {
            // Same contract as the GNSS observer: true for any SAGsvInfo, false for other types.
            if (saInfoBase instanceof SAGsvInfo) {
                GsvDataBean gsvDataBean = ((SAGsvInfo) saInfoBase).getGsvData();
                if (gsvDataBean != null) {
                    if (signalParseUtils != null) {
                        GsvSignal gsvSignal = signalParseUtils.parseGsv(gsvDataBean);
                        if (mOpenLog && iNioLog != null) {
                            iNioLog.d(TAG, "gsvListener : " + gsvSignal.getUsedNum());
                        }
                        mGsvSignalControl.canOutput();
                        for (RtkLMRSignalCallback rtkLMRSignalCallback : rtkLMRSignalCallbacks) {
                            rtkLMRSignalCallback.onMsgReceive(ComMsgType.GSV_SIGNAL, gsvSignal);
                        }
                    }
                }

                return true;
            }
            return false;
        }
    };

    private ILocationListener imuListener = new ILocationListener() {
        @Override
        public boolean onLocationChanged(String s, SAInfoBase saInfoBase) {
            // Unlike the other observers, this one builds its signals directly from the raw fields
            // and does not use signalParseUtils, so it works even before initCar.
            if (saInfoBase instanceof SARawIMUInfo) {

                IMURawDataBean imuRawData = (((SARawIMUInfo) saInfoBase).getImuRawData());
                if (imuRawData != null) {

                    float accX = imuRawData.imu_accx;
                    float accY = imuRawData.imu_accy;
                    float accZ = imuRawData.imu_accz;
                    AccSignal accSignal = new AccSignal();
                    // All three signals are given the same fixed interval of 100, regardless of
                    // how often LocManager actually delivers IMU samples.
                    accSignal.setInterval(100);
                    // Each signal takes its own elapsedRealtime reading, so the three timestamps
                    // of one sample may differ slightly.
                    accSignal.setTimeStamp(SystemClock.elapsedRealtime());
                    accSignal.setAccX(accX);
                    accSignal.setAccY(accY);
                    accSignal.setAccZ(accZ);

                    float gyrox = imuRawData.imu_gyux;
                    float gyroy = imuRawData.imu_gyuy;
                    float gyroz = imuRawData.imu_gyuz;
                    GyroSignal gyroSignal = new GyroSignal();
                    gyroSignal.setInterval(100);
                    gyroSignal.setTimeStamp(SystemClock.elapsedRealtime());
                    gyroSignal.setX(gyrox);
                    gyroSignal.setY(gyroy);
                    gyroSignal.setZ(gyroz);
                    gyroSignal.setTemperature(imuRawData.imu_temperature);

                    SpeedSignal speedSignal = new SpeedSignal();
                    speedSignal.setInterval(100);
                    speedSignal.setTimeStamp(SystemClock.elapsedRealtime());
                    // The sign encodes direction: a cached speed of 11.5 while reversing is sent
                    // as -11.5, otherwise as 11.5.
                    speedSignal.setSpeed(mWheelSpeed * (mReversing ? -1 : 1));
                    if (mOpenLog && iNioLog != null) {
                        iNioLog.d(TAG, "imuListener : " + accSignal.toString() + "  , gyr : " + gyroSignal.toString()
                                + "  , speed : " + mWheelSpeed);
                    }

                    mRawIMUSignalControl.canOutput();

                    // Every callback receives acceleration, then gyro, then speed for the same
                    // sample before the next callback is served.
                    for (RtkLMRSignalCallback rtkLMRSignalCallback : rtkLMRSignalCallbacks) {
                        rtkLMRSignalCallback.onMsgReceive(ComMsgType.ACC_SENSOR_SIGNAL, accSignal);
                        rtkLMRSignalCallback.onMsgReceive(ComMsgType.GYRO_SENSOR_SIGNAL, gyroSignal);
                        rtkLMRSignalCallback.onMsgReceive(ComMsgType.VEHICLE_SPEED_SIGNAL, speedSignal);
                    }
                }
                return true;
            }
            return false;
        }
    };

    private ILocationListener mADGnssListener = new ILocationListener() {
        @Override
        public boolean onLocationChanged(String s, ADCInfoBase info) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.v(TAG, "onLocationChanged mADGnssListener");
            }
            // Returns true for any ADCGnssInfo, whether or not an RTK signal could be produced.
            if (info instanceof ADCGnssInfo) {
                ADCGnssInfo adcGnssInfo = (ADCGnssInfo) info;
                ADCGNSSBean adcgnssBean = adcGnssInfo.getGnssData();

                if (adcgnssBean != null) {
                    if (signalParseUtils != null) {
                        // The info object's own timestamp is passed in, so the RTK signal keeps
                        // the source time rather than the arrival time.
                        RTKSignal rtkSignal = signalParseUtils.parseRTK(adcgnssBean, adcGnssInfo.getTimestamp());
                        if (rtkSignal != null) {
                            if (mOpenLog && iNioLog != null) {
                                iNioLog.v(TAG, "setRTKSignal");
                            }

                            // Here dispatch comes before the controller call, so a throwing
                            // callback skips canOutput, unlike the GNSS and GSV observers.
                            for (RtkLMRSignalCallback rtkLMRSignalCallback : rtkLMRSignalCallbacks) {
                                rtkLMRSignalCallback.onMsgReceive(ComMsgType.RTK_SIGNAL, rtkSignal);
                            }

                            mGNSSRTKSignalControl.canOutput();
                        }
                    }

                }
                return true;
            }

            return false;
        }
    };

    private ILocationListener esdEnvironmentListener = new ILocationListener() {
        @Override
        public boolean onLocationChanged(String s, EsdInfoBase esdInfoBase) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.v(TAG, "onLocationChanged esdEnvironmentListener");
            }
            // Only EsdEnvironmentInfo is handled; other EsdInfoBase types return false.
            if (esdInfoBase instanceof EsdEnvironmentInfo) {
                EsdEnvironmentInfo environmentInfo = (EsdEnvironmentInfo) esdInfoBase;

                if (environmentInfo != null) {
                    if (signalParseUtils != null) {
                        VisionSignal visionSignal = signalParseUtils.parseESD(environmentInfo);

                        if (visionSignal != null) {
                            // The try covers the whole dispatch loop, so an exception from one
                            // callback stops the remaining callbacks and skips canOutput for this
                            // sample.
                            try {
                                if (mOpenLog && iNioLog != null) {
                                    iNioLog.v(TAG, "setVisionSignal  visionSignal is not null");
                                }

                                for (RtkLMRSignalCallback rtkLMRSignalCallback : rtkLMRSignalCallbacks) {
                                    rtkLMRSignalCallback.onMsgReceive(ComMsgType.VISION_SIGNAL, visionSignal);
                                }

                                mEsdEnvironmentSignalControl.canOutput();
                            } catch (Exception e) {
                                if (mOpenLog && iNioLog != null) {
                                    iNioLog.e(TAG, "setVisionSignal ex: " + e.getMessage());
                                }
                                e.printStackTrace();
                            }
                        }
                    }
                }

                return true;
            }

            return false;
        }
    };

    /**
     * Does nothing when initCar never ran; otherwise it removes the callback for both property ids
     * registered in initCar.
     */
    public void unInitCar() {
        if (mCarManager != null) {
            mCarManager.unregisterCallback(mCarPropertyEventCallback,
                    2309);
            mCarManager.unregisterCallback(mCarPropertyEventCallback,
                    521);
        }
    }

    public void unRegisterListener() {
        // Each listener is unregistered by its own instance, so this must be the same manager that
        // registered them.
        LocManager.getInstance().unregister(imuListener);
        LocManager.getInstance().unregister(gnssListener);
        LocManager.getInstance().unregister(gsvListener);
        LocManager.getInstance().unregister(mADGnssListener);
        LocManager.getInstance().unregister(esdEnvironmentListener);
    }

    /**
     * Always replaces the list with a fresh copy, even when the callback is absent, in which case
     * the copy is identical.
     */
    public synchronized void unRegisterRTKLMRSignalCallback(RtkLMRSignalCallback rtkLMRSignalCallback) {
        ArrayList<RtkLMRSignalCallback> copy = new ArrayList<>(rtkLMRSignalCallbacks);
        // ArrayList.remove removes the first element equal to the argument; since registration
        // blocks duplicates, that is the only one.
        copy.remove(rtkLMRSignalCallback);
        rtkLMRSignalCallbacks = copy;
    }
}
