/*
 * Keeps a copy-on-write list of IRtkListener callbacks, without duplicates, which public methods
 * add to and remove from. The private dispatchRtkData forwards a non-null RTKSignal to each
 * listener in registration order. init stores a non-null Context, and uninit drops it and clears
 * the list.
 */
package com.tencent.wecarnavi.business.location.client;

import android.content.Context;

import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.location.listener.IRtkListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtkSignalClient {

    private static final String TAG = "RtkSignalClient";

    protected Context mContext;
    /**
     * Dispatch reads a snapshot of this list, so changes made from inside onRtkChanged apply only
     * to later signals.
     */
    protected List<IRtkListener> mRtkListenerList = new CopyOnWriteArrayList<>();

    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        mContext = context;
    }

    public void uninit() {
        mContext = null;
        mRtkListenerList.clear();
    }

    public void obtainsRtkData() {

    }

    private void dispatchRtkData(RTKSignal signal) {
        TLog.d(TAG, "RtkSignalClient-dispatchRtkData");
        // Null signals are logged and dropped before any listener runs.
        if (signal == null) {
            TLog.w(TAG, "dispatchRtkData: signal is null, return");
            return;
        }
        for (IRtkListener listener : mRtkListenerList) {
            listener.onRtkChanged(signal);
        }
    }

    public void registerRtkSignalListener(IRtkListener rtkSignalListener) {
        TLog.d(TAG, "RtkSignalClient-registerRtkSignalListener");
        if (rtkSignalListener == null) {
            return;
        }
        // Listeners that are equal are stored only once.
        if (!mRtkListenerList.contains(rtkSignalListener)) {
            mRtkListenerList.add(rtkSignalListener);
        }
    }

    public void unregisterRtkSignalListener(IRtkListener rtkSignalListener) {
        TLog.d(TAG, "RtkSignalClient-unregisterRtkSignalListener");
        if (rtkSignalListener == null) {
            return;
        }
        mRtkListenerList.remove(rtkSignalListener);
    }
}
