/*
 * Holds IVisionListener callbacks in a copy-on-write list that skips duplicates and null. The
 * private dispatchVisionData forwards each non-null VisionSignal to all of them in registration
 * order. init requires a non-null Context and stores it, and uninit drops the Context and empties
 * the list.
 */
package com.tencent.wecarnavi.business.location.client;

import android.content.Context;

import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.location.listener.IVisionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VisionSignalClient {
    private static final String TAG = "VisionSignalClient";

    protected Context mContext;
    /**
     * Copy-on-write lets dispatch iterate without locking. A listener that unregisters inside
     * onVisionDataChanged is still part of the current round but misses later signals.
     */
    protected List<IVisionListener> mVisionListenerList = new CopyOnWriteArrayList<>();

    public void init(Context context) {
        // Throws IllegalArgumentException on null, leaving any earlier Context in place.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        mContext = context;
    }

    public void uninit() {
        mContext = null;
        mVisionListenerList.clear();
    }

    public void obtainsVisionData() {

    }

    private void dispatchVisionData(VisionSignal signal) {
        TLog.d(TAG, "VisionSignalClient-dispatchVisionData");
        if (signal == null) {
            TLog.w(TAG, "dispatchVisionData: signal is null, return");
            return;
        }
        for (IVisionListener listener : mVisionListenerList) {
            listener.onVisionDataChanged(signal);
        }
    }

    public void registerVisionSignalListener(IVisionListener visionSignalListener) {
        TLog.d(TAG, "VisionSignalClient-registerVisionSignalListener");
        if (visionSignalListener == null) {
            return;
        }
        if (!mVisionListenerList.contains(visionSignalListener)) {
            mVisionListenerList.add(visionSignalListener);
        }
    }

    public void unregisterVisionSignalListener(IVisionListener visionSignalListener) {
        TLog.d(TAG, "VisionSignalClient-unregisterVisionSignalListener");
        if (visionSignalListener == null) {
            return;
        }
        mVisionListenerList.remove(visionSignalListener);
    }
}
