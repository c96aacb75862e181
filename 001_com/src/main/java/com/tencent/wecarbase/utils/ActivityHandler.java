/*
 * Main-thread Handler that forwards each message to a weakly held callback, so pending messages do
 * not keep the callback alive.
 */
package com.tencent.wecarbase.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，消息交给弱引用持有的页面处理
 */
public class ActivityHandler extends Handler {
    private final WeakReference<Handler.Callback> mCallback;

    public ActivityHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // The callback may already have been collected; messages arriving then are dropped
        // silently.
        Handler.Callback callback = mCallback.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
