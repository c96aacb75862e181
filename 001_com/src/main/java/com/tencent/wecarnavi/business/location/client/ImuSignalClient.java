/*
 * Relays IMU readings to registered ISensorListener callbacks. The same SensorSignal type goes to
 * onAccelerateDataChanged or onGyroscopeDataChanged, depending on which dispatch method the caller
 * uses. Each dispatch drops a null signal and otherwise notifies every listener in registration
 * order. init stores a non-null Context, and uninit drops it and clears the listeners.
 */
package com.tencent.wecarnavi.business.location.client;

import android.content.Context;

import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.location.listener.ISensorListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImuSignalClient {

    private static final String TAG = "ImuSignalClient";

    protected Context mContext;
    /**
     * Copy-on-write, so both dispatch loops walk a snapshot, and listener changes made during a
     * callback apply to the next signal.
     */
    protected List<ISensorListener> mSensorListenerList = new CopyOnWriteArrayList<>();

    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        mContext = context;
    }

    public void uninit() {
        mContext = null;
        mSensorListenerList.clear();
    }

    public void obtainsSensorData() {

    }

    /**
     * Nothing in the signal is checked to be acceleration. It reaches the accelerometer callback
     * only because this method was called, so the caller decides the channel.
     */
    public void dispatchAccelerateData(SensorSignal signal) {
        TLog.d(TAG, "ImuSignalClient-dispatchAccelerateData");
        if (signal == null) {
            TLog.w(TAG, "dispatchAccelerateData: signal is null, return");
            return;
        }
        for (ISensorListener listener : mSensorListenerList) {
            listener.onAccelerateDataChanged(signal);
        }
    }

    public void dispatchGyroscopeData(SensorSignal signal) {
        TLog.d(TAG, "ImuSignalClient-dispatchGyroscopeData");
        if (signal == null) {
            TLog.w(TAG, "dispatchGyroscopeData: signal is null, return");
            return;
        }
        for (ISensorListener listener : mSensorListenerList) {
            listener.onGyroscopeDataChanged(signal);
        }
    }

    public void registerImuSignalListener(ISensorListener ISensorListener) {
        TLog.d(TAG, "ImuSignalClient-registerImuSignalListener");
        if (ISensorListener == null) {
            return;
        }
        if (!mSensorListenerList.contains(ISensorListener)) {
            mSensorListenerList.add(ISensorListener);
        }
    }

    public void unregisterImuSignalListener(ISensorListener locationListener) {
        TLog.d(TAG, "ImuSignalClient-unregisterImuSignalListener");
        if (locationListener == null) {
            return;
        }
        mSensorListenerList.remove(locationListener);
    }
}
