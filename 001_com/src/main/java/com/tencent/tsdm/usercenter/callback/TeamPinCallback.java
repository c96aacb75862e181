/*
 * Abstract callback for binding a user to a site: construction calls native nativeNew, and
 * onTeamPinResult takes a ReturnMessage and a TeamPinRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.teampin.TeamPinRsp;

/**
 * 站点绑定用户回调
 */
public abstract class TeamPinCallback extends NativeClassBase {
    public TeamPinCallback() {
        // Runs before any subclass constructor body, so subclass fields are defaults here.
        nativeNew();
    }

    @Override
    public native void nativeNew();
    public abstract void onTeamPinResult(ReturnMessage msg, TeamPinRsp response);
}
