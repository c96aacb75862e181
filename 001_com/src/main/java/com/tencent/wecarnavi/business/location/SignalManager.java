/*
 * Bridges the platform location manager to this module's listeners. start registers one adapter
 * callback with the location manager, and each raw signal that arrives there is converted by
 * LocationSignalUtils into the TSDM signal type and passed to the listeners registered for that
 * kind. Seven listener lists, one per signal group, are filled by the register and unregister
 * methods and emptied by destroy. init must run before start, because the callbacks read
 * mLocationSignalUtils and mConfigProvider, and the configuration decides whether image frames are
 * forwarded and which timestamp vision signals carry. The last acceleration timestamp is the only
 * state shared between callbacks.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ADFusionSignal;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.CodSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal;
import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;
import com.tencent.tsdm.location.impl.GsvSignalImpl;
import com.tencent.tsdm.location.impl.LocationSignalImpl;
import com.tencent.tsdm.location.impl.PerceptionSignalImpl;
import com.tencent.tsdm.location.impl.RTKSignalImpl;
import com.tencent.tsdm.location.impl.SensorSignalImpl;
import com.tencent.wecarnavi.business.location.listener.ICodListener;
import com.tencent.wecarnavi.business.location.listener.IImageListener;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;
import com.tencent.wecarnavi.business.location.listener.IRtkListener;
import com.tencent.wecarnavi.business.location.listener.ISensorListener;
import com.tencent.wecarnavi.business.location.listener.ISpeedListener;
import com.tencent.wecarnavi.business.location.listener.IVisionListener;
import com.tencent.wecarnavi.business.util.LocationSignalUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.location3.ImageSignalImpl;

public class SignalManager implements ISignalManager {

    private final static String TAG = "SignalManager";
    /**
     * Created in init and set to null in destroy; every forwarding callback except the NMEA one
     * depends on it to convert raw signals.
     */
    protected LocationSignalUtils mLocationSignalUtils;
    /**
     * Supplies the truncation and VPS switches read for image frames and the timestamp-sync switch
     * read for vision signals; set in init, cleared in destroy.
     */
    private ConfigProvider mConfigProvider;

    /**
     * Timestamp of the most recent non-null acceleration signal, written by the acceleration
     * callback and read by the vision callback when timestamps are forced into sync. It stays 0
     * until the first acceleration signal arrives, so a vision signal before that gets timestamp
     * and UTC 0 under forced sync.
     */
    private long mLastAccSignalTimeStamp = 0;


    // 各传感器监听的接口
    private List<ILocationListener> mLocationListenerList = new CopyOnWriteArrayList<>();
    /**
     * Copy-on-write lists let a callback iterate a snapshot while other threads register or
     * unregister; a change made during dispatch takes effect from the next signal.
     */
    private List<ISpeedListener> mSpeedListenerList = new CopyOnWriteArrayList<>();
    private List<ISensorListener> mSensorListenerList = new CopyOnWriteArrayList<>();
    private List<IImageListener> mImageListenerList = new CopyOnWriteArrayList<>();
    private List<IVisionListener> mVisionListenerList = new CopyOnWriteArrayList<>();
    private List<IRtkListener> mRtkListenerList = new CopyOnWriteArrayList<>();
    private List<ICodListener> mCodListenerList = new CopyOnWriteArrayList<>();

    public SignalManager() {
    }

    @Override
    public void init(ConfigProvider configProvider) {
        mLocationSignalUtils = new LocationSignalUtils();
        mConfigProvider = configProvider;
    }

    @Override
    public void start(Context context, int mapId) {
        try {
            ServiceManager.getInstance().getAdapterService().getLocationManager().init(context, mapId);
            ServiceManager.getInstance().getAdapterService().getLocationManager()
                    .registerLocationSignalListener(mLocationSignalListener);
        } catch (Exception e) {
            TLog.e(TAG, "LocationSignal Implementation Error!" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        ServiceManager.getInstance().getAdapterService().getLocationManager()
                .unregisterLocationSignalListener(mLocationSignalListener);
        ServiceManager.getInstance().getAdapterService().getLocationManager().uninit();

        mLocationSignalUtils = null;
        mConfigProvider = null;

        mLocationListenerList.clear();
        mSpeedListenerList.clear();
        mSensorListenerList.clear();
        mImageListenerList.clear();
        mVisionListenerList.clear();
        mCodListenerList.clear();
        mRtkListenerList.clear();
    }

    @Override
    public void registerGnssSignalListener(ILocationListener locationListener) {
        if (locationListener == null) {
            return;
        }

        if (!mLocationListenerList.contains(locationListener)) {
            mLocationListenerList.add(locationListener);
        }
    }

    @Override
    public void unregisterGnssSignalListener(ILocationListener locationListener) {
        if (locationListener == null) {
            return;
        }

        // Removes by equals; removing a listener that was never registered does nothing.
        mLocationListenerList.remove(locationListener);
    }

    @Override
    public void registerSpeedSignalListener(ISpeedListener speedListener) {
        if (speedListener == null) {
            return;
        }

        if (!mSpeedListenerList.contains(speedListener)) {
            mSpeedListenerList.add(speedListener);
        }
    }

    @Override
    public void unregisterSpeedSignalListener(ISpeedListener speedListener) {
        if (speedListener == null) {
            return;
        }
        mSpeedListenerList.remove(speedListener);
    }

    @Override
    public void registerVisionSignalListener(IVisionListener visionListener) {
        if (visionListener == null) {
            return;
        }

        if (!mVisionListenerList.contains(visionListener)) {
            mVisionListenerList.add(visionListener);
        }
    }

    @Override
    public void unregisterVisionSignalListener(IVisionListener visionListener) {
        if (visionListener == null) {
            return;
        }

        mVisionListenerList.remove(visionListener);
    }

    /**
     * IMU listeners receive both acceleration and gyroscope signals from this one list.
     */
    @Override
    public void registerImuSignalListener(ISensorListener imuListener) {
        if (imuListener == null) {
            return;
        }

        if (!mSensorListenerList.contains(imuListener)) {
            mSensorListenerList.add(imuListener);
        }
    }

    @Override
    public void unregisterImuSignalListener(ISensorListener imuListener) {
        if (imuListener == null) {
            return;
        }

        mSensorListenerList.remove(imuListener);
    }

    @Override
    public void registerImageSignalListener(IImageListener imageListener) {
        if (imageListener == null) {
            return;
        }

        if (!mImageListenerList.contains(imageListener)) {
            mImageListenerList.add(imageListener);
        }
    }

    @Override
    public void unregisterImageSignalListener(IImageListener imageListener) {
        if (imageListener == null) {
            return;
        }

        mImageListenerList.remove(imageListener);
    }

    /**
     * COD listeners have their own list and are fed only by onCodSignalChange.
     */
    @Override
    public void registerCodSignalListener(ICodListener codListener) {
        if (codListener == null) {
            return;
        }

        if (!mCodListenerList.contains(codListener)) {
            mCodListenerList.add(codListener);
        }
    }

    @Override
    public void unregisterCodSignalListener(ICodListener codListener) {
        if (codListener == null) {
            return;
        }

        mCodListenerList.remove(codListener);
    }

    @Override
    public void registerRtkSignalListener(IRtkListener rtkListener) {
        if (rtkListener == null) {
            return;
        }

        if (!mRtkListenerList.contains(rtkListener)) {
            mRtkListenerList.add(rtkListener);
        }
    }

    @Override
    public void unregisterRtkSignalListener(IRtkListener rtkListener) {
        if (rtkListener == null) {
            return;
        }

        mRtkListenerList.remove(rtkListener);
    }

    /**
     * The single callback handed to the location manager in start. Each forwarding handler
     * converts a non-null signal and calls every listener in its list on the thread that delivered
     * the signal; a null signal is only printed to standard output and dropped.
     */
    private final ILocationSignalListener mLocationSignalListener = new ILocationSignalListener() {

        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            if (locationSignal != null) {
                // Converted once, and the same instance is passed to every listener in the list.
                LocationSignalImpl newLocationSignal = mLocationSignalUtils.locationSignalTransition(locationSignal);
                for (ILocationListener listener : mLocationListenerList) {
                    listener.onLocationChanged(newLocationSignal);
                }
            } else {
                System.out.println("Received null locationSignal, cannot process.");
            }
        }

        @Override
        public void onVehicleSpeedChanged(SpeedSignal vehicleSpeedSignal) {
            if (vehicleSpeedSignal != null) {
                // Speed goes to the ISpeedListener list, not the IMU list, though it is converted
                // into the same SensorSignalImpl type as acceleration and gyroscope.
                SensorSignalImpl newSpeedSignal = mLocationSignalUtils.vehicleSpeedTransition(vehicleSpeedSignal);
                for (ISpeedListener listener : mSpeedListenerList) {
                    listener.onVehicleSpeedChanged(newSpeedSignal);
                }
            } else {
                System.out.println("Received null speedSignal, cannot process.");
            }
        }

        @Override
        public void onAccelerateDataChanged(AccSignal accelerateSignal) {
            if (accelerateSignal != null) {
                // Recorded before conversion so the vision callback can reuse it as a common time
                // base.
                mLastAccSignalTimeStamp = accelerateSignal.getTimeStamp();
                SensorSignalImpl newAccelerateSignal = mLocationSignalUtils.accelerateDataTransition(accelerateSignal);
                for (ISensorListener listener : mSensorListenerList) {
                    listener.onAccelerateDataChanged(newAccelerateSignal);
                }
            } else {
                System.out.println("Received null accSignal, cannot process.");
            }
        }

        @Override
        public void onGyroscopeDataChanged(GyroSignal gyroscopeSignal) {
            if (gyroscopeSignal != null) {
                SensorSignalImpl newGyroscopeSignal = mLocationSignalUtils.gyroscopeDataTransition(gyroscopeSignal);
                for (ISensorListener listener : mSensorListenerList) {
                    listener.onGyroscopeDataChanged(newGyroscopeSignal);
                }
            } else {
                System.out.println("Received null gyroSignal, cannot process.");
            }
        }

        @Override
        public void onCodSignalChange(CodSignal codSignal) {
            if (codSignal != null) {
                SensorSignalImpl newCodSignal = mLocationSignalUtils.codSignalTransition(codSignal);
                for (ICodListener listener : mCodListenerList) {
                    listener.onCodSignalChange(newCodSignal);
                }
            } else {
                System.out.println("Received null codSignal, cannot process.");
            }
        }

        @Override
        public void onRtkSignalChanged(RTKSignal rtkSignal) {
            if (rtkSignal != null) {
                RTKSignalImpl newRTKSignal = mLocationSignalUtils.rtkSignalTransition(rtkSignal);
                for (IRtkListener listener : mRtkListenerList) {
                    listener.onRtkChanged(newRTKSignal);
                }
            } else {
                System.out.println("Received null rtkSignal, cannot process.");
            }
        }

        @Override
        public void onVisionDataChanged(VisionSignal visionSignal) {
            if (visionSignal != null) {
                PerceptionSignalImpl newVisionSignal = mLocationSignalUtils.visionDataTransition(visionSignal);
                // With forced sync, both timestamp and UTC are overwritten with the last
                // acceleration timestamp; otherwise both are copied again from the raw signal
                // after conversion. Example: last acceleration at 5000 and a vision signal stamped
                // 5040 gives 5000 for both fields when sync is forced, and 5040 plus the raw UTC
                // otherwise.
                newVisionSignal.setTimeStamp(mConfigProvider.forceSyncSignalTimestamp() ? mLastAccSignalTimeStamp : visionSignal.getTimeStamp());
                newVisionSignal.setUtc(mConfigProvider.forceSyncSignalTimestamp() ? mLastAccSignalTimeStamp : visionSignal.getUtc());
                for (IVisionListener listener : mVisionListenerList) {
                    listener.onVisionDataChanged(newVisionSignal);
                }
            } else {
                System.out.println("Received null visionSignal, cannot process.");
            }
        }

        @Override
        public void onImageDataChanged(ImageSignal imageSignal) {
            // Frames pass only when vision truncation is off and VPS is enabled. Truncation is
            // checked first, so when both conditions fail only the truncation message is logged.
            // The null check comes before both, so a null frame is printed rather than filtered by
            // configuration.
            if (imageSignal != null) {
                // 截断视觉信号时不使用图像数据
                if (mConfigProvider.truncateVisionSignal()) {
                    TLog.d(TAG, "onImageDataChanged:mIsOpenVision=false");
                    return;
                }

                if (!mConfigProvider.vpsEnabled()) {
                    TLog.d(TAG, "sendToVPS Not Support VPS");
                    return;
                }

                ImageSignalImpl newImageSignal = mLocationSignalUtils.imageSignalTransition(imageSignal);
                for (IImageListener listener : mImageListenerList) {
                    listener.onImageDataChanged(newImageSignal);
                }
            } else {
                System.out.println("Received null imageSignal, cannot process.");
            }
        }

        @Override
        public void onNmeaMsgChanged(String nmeaMsgSignal) {
            if (nmeaMsgSignal != null) {
                // NMEA text is parsed into a fresh GsvSignalImpl here instead of going through the
                // converter. It goes to the location listeners, which therefore receive location,
                // NMEA and GSV callbacks.
                GsvSignalImpl newNmeaSignal = new GsvSignalImpl();
                newNmeaSignal.parseNmea(nmeaMsgSignal);
                for (ILocationListener listener : mLocationListenerList) {
                    listener.onNmeaMsgChanged(newNmeaSignal);
                }
            } else {
                System.out.println("Received null gsvSignal, cannot process.");
            }
        }

        @Override
        public void onGsvSignalChanged(GsvSignal gsvSignal) {
            if (gsvSignal != null) {
                // GSV data goes to the same location listeners as NMEA, through onGsvInfoChanged.
                GsvSignalImpl newGsvSignal = mLocationSignalUtils.gsvInfoTransition(gsvSignal);
                for (ILocationListener listener : mLocationListenerList) {
                    listener.onGsvInfoChanged(newGsvSignal);
                }
            } else {
                System.out.println("Received null gsvSignal, cannot process.");
            }
        }

        @Override
        public void onHdMatchInfoSignalChanged(HDMatchInfoSignal hdMatchInfoSignal) {

        }

        @Override
        public void onADSignalChange(ADFusionSignal adFusionSignal) {

        }
    };

    @Override
    public String getLocationSignalDiagnosis() {
        // Delegates straight to the location manager and, unlike start, does not catch exceptions.
        return ServiceManager.getInstance().getAdapterService().getLocationManager().getLocationSignalDiagnosis();
    }
}
