/*
 * Abstract callback for a range-on-map query: subclasses implement onResult, and the constructor
 * calls the native nativeNew so every instance is set up natively when it is created.
 */
package com.tencent.pangu.newenergyservice;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RangeOnMapInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class RangeOnMapCallback extends NativeClassBase {
    public abstract void onResult(ReturnMessage returnMessage, RangeOnMapInfo rangeOnMapInfo);

    public RangeOnMapCallback() {
        nativeNew();
    }

    @Override
    public native void nativeNew();
}
