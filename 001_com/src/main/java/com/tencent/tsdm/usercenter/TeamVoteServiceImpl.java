/*
 * Forwards vote creation, query and submission, plus test environment and timeout settings, to the
 * team vote service from UserCenter's singleton. Every method repeats one guard: look the service
 * up, and if it is null log a warning and return, leaving the callback uncalled; otherwise log the
 * call and pass the arguments through. The class keeps no state beyond its log tag.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.usercenter.callback.TeamVoteCreateCallback;
import com.tencent.tsdm.usercenter.callback.TeamVoteQueryCallback;
import com.tencent.tsdm.usercenter.callback.TeamVoteSubmitCallback;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteCreateReq;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteQueryReq;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteSubmitReq;

public class TeamVoteServiceImpl extends BaseService implements ITeamVoteService {
    private static final String TAG = "TeamVoteServiceImpl";

    /**
     * Does no lookup, so it works whether or not UserCenter has a team vote service yet.
     */
    public TeamVoteServiceImpl() {
        getLogger().i(TAG, "TeamVoteServiceImpl()");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void createVote(TeamVoteCreateReq req, TeamVoteCreateCallback callback) {
        // Each call fetches the service anew, so one created after this wrapper is still used.
        if (UserCenter.getInstance().getTeamVoteService() == null) {
            getLogger().w(TAG, "TeamVoteService is null.");
            return;
        }
        getLogger().i(TAG, "TeamVoteServiceImpl createVote()");
        UserCenter.getInstance().getTeamVoteService().createVote(req, callback);
    }

    @Override
    public void queryVote(TeamVoteQueryReq req, TeamVoteQueryCallback callback) {
        if (UserCenter.getInstance().getTeamVoteService() == null) {
            getLogger().w(TAG, "TeamVoteService is null.");
            return;
        }
        getLogger().i(TAG, "TeamVoteServiceImpl queryVote()");
        UserCenter.getInstance().getTeamVoteService().queryVote(req, callback);
    }

    @Override
    public void submitVote(TeamVoteSubmitReq req, TeamVoteSubmitCallback callback) {
        // A submit against a missing service is dropped without any result, so a caller relying on
        // the callback for completion gets no reply from here.
        if (UserCenter.getInstance().getTeamVoteService() == null) {
            getLogger().w(TAG, "TeamVoteService is null.");
            return;
        }
        getLogger().i(TAG, "TeamVoteServiceImpl submitVote()");
        UserCenter.getInstance().getTeamVoteService().submitVote(req, callback);
    }

    @Override
    public void setTestEnvironment(boolean isTestEnv, String testEnvLocation) {
        if (UserCenter.getInstance().getTeamVoteService() == null) {
            getLogger().w(TAG, "TeamVoteService is null.");
            return;
        }
        getLogger().i(TAG, "TeamVoteServiceImpl setTestEnvironment()");
        UserCenter.getInstance().getTeamVoteService().setTestEnvironment(isTestEnv, testEnvLocation);
    }

    @Override
    public void setNetworkTimeout(int timeout) {
        // The timeout reaches the delegate exactly as given, with no range check here.
        if (UserCenter.getInstance().getTeamVoteService() == null) {
            getLogger().w(TAG, "TeamVoteService is null.");
            return;
        }
        getLogger().i(TAG, "TeamVoteServiceImpl setNetworkTimeout()");
        UserCenter.getInstance().getTeamVoteService().setNetworkTimeout(timeout);
    }
}
