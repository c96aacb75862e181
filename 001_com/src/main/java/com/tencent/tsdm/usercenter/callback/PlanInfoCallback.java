/*
 * Abstract callback for full plan information: construction calls native nativeNew, and
 * onPlanInfoResult takes a ReturnMessage and a PlanInfoRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.group.PlanInfoRsp;

/**
 * 获取全量行程信息回调
 */
public abstract class PlanInfoCallback extends NativeClassBase {
    public PlanInfoCallback() {
        // Runs before any subclass constructor body, so subclass fields are still defaults here.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    public abstract void onPlanInfoResult(ReturnMessage msg, PlanInfoRsp response);
}
