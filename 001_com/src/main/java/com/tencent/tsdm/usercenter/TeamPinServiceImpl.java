/*
 * Relays pin and unpin requests, plus test environment and timeout settings, to the team pin
 * service held by UserCenter's singleton. Each method looks the service up on every call; when it
 * is null it logs a warning and returns without calling the callback, and otherwise it logs and
 * forwards the arguments unchanged.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.usercenter.callback.TeamPinCallback;
import com.tencent.tsdm.usercenter.callback.TeamUnpinCallback;
import com.tencent.tsdm.usercenter.teampin.TeamPinReq;
import com.tencent.tsdm.usercenter.teampin.TeamUnpinReq;

public class TeamPinServiceImpl extends BaseService implements ITeamPinService {
    private static final String TAG = "TeamPinServiceImpl";

    /**
     * Only logs, so construction does not depend on UserCenter already having a team pin service.
     */
    public TeamPinServiceImpl() {
        getLogger().i(TAG, "TeamPinServiceImpl()");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void pinMsg(TeamPinReq req, TeamPinCallback callback) {
        // A null service silently drops the request: the caller's callback is never invoked,
        // unlike the trajectory wrapper, which reports an error.
        if (UserCenter.getInstance().getTeamPinService() == null) {
            getLogger().w(TAG, "TeamPinService is null.");
            return;
        }
        getLogger().i(TAG, "TeamPinServiceImpl pinMsg()");
        UserCenter.getInstance().getTeamPinService().pinMsg(req, callback);
    }

    @Override
    public void unpinMsg(TeamUnpinReq req, TeamUnpinCallback callback) {
        if (UserCenter.getInstance().getTeamPinService() == null) {
            getLogger().w(TAG, "TeamPinService is null.");
            return;
        }
        getLogger().i(TAG, "TeamPinServiceImpl unpinMsg()");
        UserCenter.getInstance().getTeamPinService().unpinMsg(req, callback);
    }

    @Override
    public void setTestEnvironment(boolean isTestEnv, String testEnvLocation) {
        // Settings are not kept when the service is missing, so they must be applied again once it
        // exists.
        if (UserCenter.getInstance().getTeamPinService() == null) {
            getLogger().w(TAG, "TeamPinService is null.");
            return;
        }
        getLogger().i(TAG, "TeamPinServiceImpl setTestEnvironment()");
        UserCenter.getInstance().getTeamPinService().setTestEnvironment(isTestEnv, testEnvLocation);
    }

    @Override
    public void setNetworkTimeout(int timeout) {
        if (UserCenter.getInstance().getTeamPinService() == null) {
            getLogger().w(TAG, "TeamPinService is null.");
            return;
        }
        getLogger().i(TAG, "TeamPinServiceImpl setNetworkTimeout()");
        UserCenter.getInstance().getTeamPinService().setNetworkTimeout(timeout);
    }
}
