/*
 * Abstract listener for a data copy, told when it starts with a size, as progress values arrive,
 * and when it ends with a success flag.
 */
package com.tencent.pangu.offlinedata;

import com.tencent.pangu.plog.NativeClassBase;

public abstract class DataCopyListener extends NativeClassBase {
    public abstract void onCopyFinished(boolean success);

    public abstract void onCopyProgress(long progress);

    public abstract void onCopyStart(long size);

    @Override
    public native void nativeNew();
}
