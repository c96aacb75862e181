/*
 * Java handle for native team voting: the constructor hands the HTTP interface to nativeNew, and
 * creating, querying and submitting votes, plus the test environment and timeout settings, run in
 * native code through JNI.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.tsdm.usercenter.callback.TeamVoteCreateCallback;
import com.tencent.tsdm.usercenter.callback.TeamVoteQueryCallback;
import com.tencent.tsdm.usercenter.callback.TeamVoteSubmitCallback;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteCreateReq;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteQueryReq;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteSubmitReq;

public class TeamVoteService extends NativeClassBase {
    /**
     * Private constructor: outside Java code cannot create instances, and nativeNew runs as the
     * first step of construction.
     */
    private TeamVoteService(HttpInterface httpInterface) {
        nativeNew(httpInterface);
    }

    public native void nativeNew(HttpInterface httpInterface);

    public native void createVote(TeamVoteCreateReq req, TeamVoteCreateCallback callback);

    public native void queryVote(TeamVoteQueryReq req, TeamVoteQueryCallback callback);

    public native void submitVote(TeamVoteSubmitReq req, TeamVoteSubmitCallback callback);

    public native void setTestEnvironment(boolean isTestEnv, String testEnvLocation);

    public native void setNetworkTimeout(int timeout);
}
