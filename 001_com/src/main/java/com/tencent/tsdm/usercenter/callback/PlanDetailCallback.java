/*
 * Abstract callback for plan details: construction calls native nativeNew, and onPlanDetailResult
 * takes a ReturnMessage and a PlanDetailRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.group.PlanDetailRsp;

/**
 * 获取行程详情回调
 */
public abstract class PlanDetailCallback extends NativeClassBase {
    public PlanDetailCallback() {
        // Throws UnsatisfiedLinkError here if the native library for nativeNew is not loaded.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    public abstract void onPlanDetailResult(ReturnMessage msg, PlanDetailRsp response);
}
