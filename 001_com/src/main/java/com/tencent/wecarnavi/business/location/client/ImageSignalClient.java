/*
 * Keeps a copy-on-write list of IImageListener callbacks and passes each non-null ImageSignal
 * given to dispatchImageData to every listener in registration order. init only stores the Context
 * and rejects null. uninit drops the Context and removes all listeners.
 */
package com.tencent.wecarnavi.business.location.client;

import android.content.Context;

import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.location.signal.ImageSignal;
import com.tencent.wecarnavi.business.location.listener.IImageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImageSignalClient {

    private static final String TAG = "SystemImageClient";

    protected Context mContext;
    /**
     * Dispatch iterates a snapshot of this list, so registering or unregistering inside
     * onImageDataChanged takes effect from the next signal.
     */
    protected List<IImageListener> mImageListenerList = new CopyOnWriteArrayList<>();

    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        mContext = context;
    }

    public void uninit() {
        mContext = null;
        mImageListenerList.clear();
    }

    public void obtainImageData() {

    }

    public void dispatchImageData(ImageSignal signal) {
        TLog.d(TAG, "ImageSignalClient-dispatchImageData");
        // A null signal is logged and dropped, so listeners never receive null.
        if (signal == null) {
            TLog.w(TAG, "dispatchImageData: signal is null, return");
            return;
        }
        for (IImageListener listener : mImageListenerList) {
            listener.onImageDataChanged(signal);
        }
    }

    public void registerImageSignalListener(IImageListener imSignalListener) {
        TLog.d(TAG, "ImageSignalClient-registerImageSignalListener");
        if (imSignalListener == null) {
            return;
        }
        // The contains check keeps each listener, compared by equals, in the list at most once.
        if (!mImageListenerList.contains(imSignalListener)) {
            mImageListenerList.add(imSignalListener);
        }
    }

    public void unregisterImageSignalListener(IImageListener imSignalListener) {
        TLog.d(TAG, "ImageSignalClient-unregisterImageSignalListener");
        if (imSignalListener == null) {
            return;
        }
        mImageListenerList.remove(imSignalListener);
    }
}
