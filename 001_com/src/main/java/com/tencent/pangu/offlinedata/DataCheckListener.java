/*
 * Abstract listener for a data check, with separate success, failure and cancellation callbacks;
 * nativeNew is implemented natively.
 */
package com.tencent.pangu.offlinedata;

import com.tencent.pangu.plog.NativeClassBase;

public abstract class DataCheckListener extends NativeClassBase {
    public abstract void onCanceled();

    public abstract void onFail();

    public abstract void onSuccess();

    @Override
    public native void nativeNew();
}
