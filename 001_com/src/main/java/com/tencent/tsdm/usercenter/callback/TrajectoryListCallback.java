/*
 * Abstract callback for the footprint list: construction calls native nativeNew, and
 * onTrajectoryListResult takes a ReturnMessage and a TrajectoryListRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryListRsp;

/**
 * 脚印列表回调
 */
public abstract class TrajectoryListCallback extends NativeClassBase {
    public TrajectoryListCallback() {
        // Runs before subclass field initializers, so nativeNew cannot rely on subclass fields.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    public abstract void onTrajectoryListResult(ReturnMessage msg, TrajectoryListRsp response);
}
