/*
 * Forwards vehicle speed, carried as a SensorSignal, to each registered ISpeedListener through
 * dispatchVehicleSpeedData. Null signals are logged and skipped. Listeners are held in a
 * copy-on-write list without duplicates. init stores a non-null Context, and uninit drops it and
 * removes every listener.
 */
package com.tencent.wecarnavi.business.location.client;

import android.content.Context;

import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.location.listener.ISpeedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PalQuerySpeedClient {

    private static final String TAG = "PalQuerySpeedClient";

    protected Context mContext;
    /**
     * Dispatch iterates over a snapshot, so a listener removed during a callback still gets the
     * current signal but not the next one.
     */
    protected List<ISpeedListener> mSpeedListenerList = new CopyOnWriteArrayList<>();

    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        mContext = context;
    }

    public void uninit() {
        mContext = null;
        mSpeedListenerList.clear();
    }

    public void obtainsVehicleSpeedData() {

    }

    public void dispatchVehicleSpeedData(SensorSignal signal) {
        TLog.d(TAG, "PalQuerySpeedClient-dispatchVehicleSpeedData");
        if (signal == null) {
            TLog.w(TAG, "dispatchVehicleSpeedData: signal is null, return");
            return;
        }
        for (ISpeedListener listener : mSpeedListenerList) {
            listener.onVehicleSpeedChanged(signal);
        }
    }

    public void registerSpeedSignalListener(ISpeedListener spSignalListener) {
        TLog.d(TAG, "PalQuerySpeedClient-registerSpeedSignalListener");
        if (spSignalListener == null) {
            return;
        }
        // A listener already present, compared by equals, is not added again, so it is called once
        // per speed update.
        if (!mSpeedListenerList.contains(spSignalListener)) {
            mSpeedListenerList.add(spSignalListener);
        }
    }

    public void unregisterSpeedSignalListener(ISpeedListener spSignalListener) {
        TLog.d(TAG, "PalQuerySpeedClient-unregisterSpeedSignalListener");
        if (spSignalListener == null) {
            return;
        }
        mSpeedListenerList.remove(spSignalListener);
    }
}
