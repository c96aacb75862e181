/*
 * A Handler bound to the main looper, with a helper that runs work inline when already on the main
 * thread and posts it otherwise.
 */
package com.tencent.navicommon.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */
public class UIHandler extends Handler {
    public UIHandler(){
        super(Looper.getMainLooper());
    }

    public UIHandler(Handler.Callback callback){
        super(Looper.getMainLooper(), callback);
    }

    /**
     * 使执行的业务逻辑在主线程。如果当前已在主线程则直接使用当前主线程，否则执行post，将逻辑在主线程执行。
     */
    public void postToUIThread(Runnable runnable) {
        // The inline path finishes before returning, while the posted path runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
