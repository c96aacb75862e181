/*
 * Holds two binders for a remote API subclass; only mBinder is swapped by binderConnect and
 * cleared by binderDisConnect.
 */
package com.tencent.taes.remote.impl;

import android.os.IBinder;
import android.util.Pair;

/**
 * 远程组件API的基类：持有组件的binder，组件重连时由框架调用binderConnect替换
 */
public abstract class BaseRemoteApi {
    protected IBinder mBinder;
    /**
     * Set only by the constructor; neither reconnect nor disconnect touches it.
     */
    protected IBinder mExtraBinder;

    public BaseRemoteApi(IBinder binder, IBinder extraBinder) {
        mBinder = binder;
        mExtraBinder = extraBinder;
    }

    /**
     * 需要订阅的组件binder：first 为组件名，second 为binder名
     */
    public abstract Pair<String, String> subscribeModuleBinder();

    public void binderConnect(IBinder binder) {
        mBinder = binder;
    }

    public void binderDisConnect() {
        // Subclasses see mBinder as null from here until the next binderConnect.
        mBinder = null;
    }
}
