/*
 * Abstract listener for a data switch: a start callback, integer progress updates, then success,
 * failure or cancellation; nativeNew is implemented natively.
 */
package com.tencent.pangu.offlinedata;

import com.tencent.pangu.plog.NativeClassBase;

public abstract class DataSwitchListener extends NativeClassBase {
    public abstract void onSwitchCanceled();

    public abstract void onSwitchFailed();

    public abstract void onSwitchProgress(int progress);

    public abstract void onSwitchStart();

    public abstract void onSwitchSuccess();

    @Override
    public native void nativeNew();
}
