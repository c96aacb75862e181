/*
 * Abstract callback for querying votes by site id: construction calls native nativeNew, and
 * onTeamVoteQueryResult takes a ReturnMessage and a TeamVoteQueryRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteQueryRsp;

/**
 * 根据站点id查询投票信息回调
 */
public abstract class TeamVoteQueryCallback extends NativeClassBase {
    public TeamVoteQueryCallback() {
        // Throws UnsatisfiedLinkError here if the native library for nativeNew is not loaded.
        nativeNew();
    }

    @Override
    public native void nativeNew();
    public abstract void onTeamVoteQueryResult(ReturnMessage msg, TeamVoteQueryRsp response);
}
