/*
 * Abstract callback for unbinding a user from a site: construction calls native nativeNew, and
 * onTeamUnpinResult takes a ReturnMessage and a TeamUnpinRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.teampin.TeamUnpinRsp;

/**
 * 解除站点绑定用户回调
 */
public abstract class TeamUnpinCallback extends NativeClassBase {
    public TeamUnpinCallback() {
        nativeNew();
    }

    /**
     * Overrides the base declaration as native, so a loaded native library supplies its body.
     */
    @Override
    public native void nativeNew();
    public abstract void onTeamUnpinResult(ReturnMessage msg, TeamUnpinRsp response);
}
