/*
 * Abstract callback for closing a plan: construction calls native nativeNew, and subclasses
 * implement onClosePlanResult to take a ReturnMessage and a ClosePlanRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.group.ClosePlanRsp;

/**
 * 关闭行程回调
 */
public abstract class ClosePlanCallback extends NativeClassBase {
    public ClosePlanCallback() {
        // Runs before any subclass constructor body, so nativeNew sees subclass fields still at
        // defaults.
        nativeNew();
    }

    @Override
    public native void nativeNew();
    public abstract void onClosePlanResult(ReturnMessage msg, ClosePlanRsp response);
}
