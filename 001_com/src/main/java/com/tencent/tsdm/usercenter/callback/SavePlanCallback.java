/*
 * Abstract callback for saving a plan: construction calls native nativeNew, and onSavePlanResult
 * takes a ReturnMessage and a SavePlanRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.group.SavePlanRsp;

/**
 * 保存行程回调
 */
public abstract class SavePlanCallback extends NativeClassBase {
    public SavePlanCallback() {
        // Runs before any subclass constructor body, so subclass state is unset during nativeNew.
        nativeNew();
    }

    @Override
    public native void nativeNew();
    public abstract void onSavePlanResult(ReturnMessage msg, SavePlanRsp response);
}
