package com.tencent.taes.framework.local.lifecycle.api;

import android.content.Context;
import android.os.Bundle;

/**
 * Lifecycle of a local component: the loader gives it the context and a callback, then steps it
 * through the stages with notifyCycle; the component reports each stage's result to the callback.
 */
public abstract class TAESClientCompLifeCycleApi {
    protected Context context;
    protected CallBack callBack;

    public interface CallBack {
        void onCallBack(int stage, int retCode, String msg);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public abstract void notifyCycle(int stage, Bundle bundle);
}
