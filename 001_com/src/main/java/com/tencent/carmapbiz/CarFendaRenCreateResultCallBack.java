package com.tencent.carmapbiz;

import androidx.annotation.Keep;

import com.tencent.pangu.plog.NativeClassBase;

@Keep
public abstract class CarFendaRenCreateResultCallBack extends NativeClassBase {
    /**
     * Receives the creation result; code and message are as in CarFendaRenCreatedResultInfo.
     */
    public abstract void onCreatedResult(CarFendaRenCreatedResultInfo result);

    @Override
    public native void nativeNew();
}
