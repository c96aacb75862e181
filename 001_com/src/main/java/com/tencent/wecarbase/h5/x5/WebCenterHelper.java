/*
 * Singleton that reports X5 core availability to a registered listener during init and creates web
 * views on the UI thread for callers. The listener has to be set before init, because init reports
 * only once and keeps no result.
 */
package com.tencent.wecarbase.h5.x5;

import android.content.Context;
import android.os.RemoteException;

import com.tencent.wecarbase.X5InitStatusListener;
import com.tencent.wecarbase.common.AppContextHolder;
import com.tencent.wecarbase.h5.CustomWebView;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.ThreadUtils;

/**
 * 本进程的 X5 内核初始化，以及在主线程创建网页视图
 */
public class WebCenterHelper {
    private static final String TAG = "WebCenterHelper";
    private static final WebCenterHelper sInstance = new WebCenterHelper();
    private X5InitStatusListener mListener;

    public interface OnWebViewCreatedListener {
        void onWebViewCreated(CustomWebView wv);
    }

    public static WebCenterHelper getInstance() {
        return sInstance;
    }

    public void setX5InitStatusListener(X5InitStatusListener listener) {
        mListener = listener;
    }

    public void init(Context context) {
        boolean ready = X5Checker.isX5Available();
        LogUtils.d(TAG, "init, pkg = " + context.getPackageName() + ", x5 ready = " + ready);
        // The local copy keeps the null check and the call on the same listener even if it is
        // replaced meanwhile; a binder failure is only logged.
        X5InitStatusListener listener = mListener;
        if (listener != null) {
            try {
                listener.onX5CoreStatus(ready);
            } catch (RemoteException e) {
                LogUtils.e(TAG, "onX5CoreStatus error " + e);
            }
        }
    }

    public void requestWebView(final OnWebViewCreatedListener listener) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is built on the UI thread from the held app context, and the listener
                // is called on that same thread.
                listener.onWebViewCreated(new CustomWebView(AppContextHolder.getContext()));
            }
        });
    }
}
