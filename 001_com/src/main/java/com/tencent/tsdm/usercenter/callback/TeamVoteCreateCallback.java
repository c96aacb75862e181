/*
 * Abstract callback for creating a vote: construction calls native nativeNew, and
 * onTeamVoteCreateResult takes a ReturnMessage and a TeamVoteCreateRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteCreateRsp;

/**
 * 创建投票回调
 */
public abstract class TeamVoteCreateCallback extends NativeClassBase {
    public TeamVoteCreateCallback() {
        // Runs ahead of subclass field initializers, so nativeNew must not depend on them.
        nativeNew();
    }
    @Override
    public native void nativeNew();
    public abstract void onTeamVoteCreateResult(ReturnMessage msg, TeamVoteCreateRsp response);
}
