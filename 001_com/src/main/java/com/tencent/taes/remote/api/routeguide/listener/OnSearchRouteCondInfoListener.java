/*
 * Lets a caller receive road-condition text from a remote route-guide service by subclassing and
 * implementing onRoadCondInfo. Each instance owns one InnerListener binder stub, handed out by
 * getInnerListener for registration with the service. The stub holds the subclass only through a
 * weak reference and reposts each incoming callback onto the main thread.
 */
package com.tencent.taes.remote.api.routeguide.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.tencent.taes.remote.api.routeguide.IRouteGuideListener;

import java.lang.ref.WeakReference;

public abstract class OnSearchRouteCondInfoListener {
    private final IRouteGuideListener mInnerListener = new InnerListener(this);

    public IRouteGuideListener getInnerListener() {
        return mInnerListener;
    }

    public abstract void onRoadCondInfo(String content);

    public static class InnerListener extends IRouteGuideListener.Stub {
        private WeakReference<OnSearchRouteCondInfoListener> mOnSearchRouteCondInfoListenerRef;
        private final Handler mUIHandler = new Handler(Looper.getMainLooper());

        public InnerListener(OnSearchRouteCondInfoListener listener) {
            if (listener != null) {
                mOnSearchRouteCondInfoListenerRef = new WeakReference<>(listener);
            }
        }

        @Override
        public void onRoadCondInfo(String content) throws RemoteException {
            // Binder callbacks arrive on a binder thread, so delivery is posted to the main
            // looper; if the outer listener was null at construction or has since been garbage
            // collected, the callback is dropped.
            OnSearchRouteCondInfoListener listener = mOnSearchRouteCondInfoListenerRef != null ? mOnSearchRouteCondInfoListenerRef.get() : null;

            if (listener != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRoadCondInfo(content);
                    }
                });
            }
        }
    }
}
