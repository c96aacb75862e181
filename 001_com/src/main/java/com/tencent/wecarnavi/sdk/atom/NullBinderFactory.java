/*
 * Hands out one shared Binder, created once when the class loads, on every emptyBinder call.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.Binder;
import android.os.IBinder;

/**
 * 本地适配器不是真正的Binder，asBinder统一返回同一个空Binder.
 */
class NullBinderFactory {
    private static final IBinder EMPTY_BINDER = new Binder();

    static IBinder emptyBinder() {
        return EMPTY_BINDER;
    }
}
