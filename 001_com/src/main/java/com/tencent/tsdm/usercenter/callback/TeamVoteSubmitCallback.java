/*
 * Abstract callback for submitting a one-person-one-vote ballot: construction calls native
 * nativeNew, and onTeamVoteSubmitResult takes a ReturnMessage and a TeamVoteSubmitRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteSubmitRsp;

/**
 * 建立一人一票投票组员回调
 */
public abstract class TeamVoteSubmitCallback extends NativeClassBase {
    public TeamVoteSubmitCallback() {
        // Runs before any subclass constructor body, so subclass state is unset during nativeNew.
        nativeNew();
    }

    @Override
    public native void nativeNew();
    public abstract void onTeamVoteSubmitResult(ReturnMessage msg, TeamVoteSubmitRsp response);
}
