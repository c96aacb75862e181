/*
 * Abstract callback for fetching the latest plan: construction calls native nativeNew, and
 * onLatestPlanResult takes a ReturnMessage and a LatestPlanRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.group.LatestPlanRsp;

/**
 * 获取最新行程回调
 */
public abstract class LatestPlanCallback extends NativeClassBase {
    public LatestPlanCallback() {
        // Runs before subclass field initializers, so nativeNew cannot rely on subclass state.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    public abstract void onLatestPlanResult(ReturnMessage msg, LatestPlanRsp response);
}
