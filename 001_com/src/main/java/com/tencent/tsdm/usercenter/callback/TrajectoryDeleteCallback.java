/*
 * Abstract callback for deleting footprints: construction calls native nativeNew, and
 * onTrajectoryDeleteResult takes a ReturnMessage and a TrajectoryDeleteRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryDeleteRsp;

/**
 * 删除脚印回调
 */
public abstract class TrajectoryDeleteCallback extends NativeClassBase {
    public TrajectoryDeleteCallback() {
        nativeNew();
    }

    /**
     * Overrides the base declaration as native, so its body comes from a loaded native library.
     */
    @Override
    public native void nativeNew();
    public abstract void onTrajectoryDeleteResult(ReturnMessage msg,TrajectoryDeleteRsp response);
}
