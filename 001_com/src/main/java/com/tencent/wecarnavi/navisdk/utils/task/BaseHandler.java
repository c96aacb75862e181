package com.tencent.wecarnavi.navisdk.utils.task;

import android.os.Handler;
import android.os.Looper;

/** A handler on the main thread. */
public class BaseHandler extends Handler {

    public BaseHandler() {
        super(Looper.getMainLooper());
    }
}
