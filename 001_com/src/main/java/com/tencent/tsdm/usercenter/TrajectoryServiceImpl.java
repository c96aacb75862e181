/*
 * Forwards trajectory list and delete requests, plus the test environment and timeout settings, to
 * the trajectory service held by UserCenter's singleton. Unlike the settings methods, the two
 * request methods never leave a caller waiting when that service is null: they build a failure
 * response and hand it to the callback themselves before returning. When the service exists,
 * arguments pass through unchanged and the delegate takes over the callback.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.usercenter.callback.TrajectoryDeleteCallback;
import com.tencent.tsdm.usercenter.callback.TrajectoryListCallback;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryDeleteReq;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryDeleteRsp;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryListReq;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryListRsp;

public class TrajectoryServiceImpl extends BaseService implements ITrajectoryService {
    private static final String TAG = "TrajectoryServiceImpl";

    public TrajectoryServiceImpl() {
        getLogger().i(TAG, "TrajectoryServiceImpl() TrajectoryService");
    }

    @Override
    public void queryTrajectoryList(TrajectoryListReq req, TrajectoryListCallback callback) {
        // Example: with no service, a non-null callback receives ReturnMessage(-1,
        // "TrajectoryService not initialized") and a TrajectoryListRsp whose code is -1 and whose
        // msg is the same text, and nothing is forwarded.
        if (UserCenter.getInstance().getTrajectoryService() == null) {
            getLogger().w(TAG, "TrajectoryServiceImpl is null.");
            // A null callback is skipped rather than dereferenced, so the request simply ends.
            if (callback != null) {
                TrajectoryListRsp rsp = new TrajectoryListRsp();
                rsp.code = -1;
                rsp.msg = "TrajectoryService not initialized";
                callback.onTrajectoryListResult(new ReturnMessage(-1, "TrajectoryService not initialized"), rsp);
            }
            return;
        }
        getLogger().i(TAG, "TrajectoryServiceImpl queryTrajectoryList()");
        UserCenter.getInstance().getTrajectoryService().queryTrajectoryList(req, callback);
    }

    @Override
    public void deleteTrajectory(TrajectoryDeleteReq req, TrajectoryDeleteCallback callback) {
        if (UserCenter.getInstance().getTrajectoryService() == null) {
            getLogger().w(TAG, "TrajectoryServiceImpl is null.");
            if (callback != null) {
                // The error is reported twice, in the ReturnMessage and in the response's own code
                // and msg, so a handler checking either one sees the failure.
                TrajectoryDeleteRsp rsp = new TrajectoryDeleteRsp();
                rsp.code = -1;
                rsp.msg = "TrajectoryService not initialized";
                callback.onTrajectoryDeleteResult(new ReturnMessage(-1, "TrajectoryService not initialized"), rsp);
            }
            return;
        }
        getLogger().i(TAG, "TrajectoryServiceImpl deleteTrajectory()");
        UserCenter.getInstance().getTrajectoryService().deleteTrajectory(req, callback);
    }

    @Override
    public void setTestEnvironment(boolean isTestEnv, String testEnvLocation) {
        // These setters take no callback, so a missing service only logs a warning and the setting
        // is lost.
        if (UserCenter.getInstance().getTrajectoryService() == null) {
            getLogger().w(TAG, "TrajectoryServiceImpl is null. ");
            return;
        }
        getLogger().i(TAG, "TrajectoryServiceImpl setTestEnvironment()");
        UserCenter.getInstance().getTrajectoryService().setTestEnvironment(isTestEnv, testEnvLocation);
    }

    @Override
    public void setNetworkTimeout(int timeout) {
        if (UserCenter.getInstance().getTrajectoryService() == null) {
            getLogger().w(TAG, "TrajectoryServiceImpl is null. ");
            return;
        }
        getLogger().i(TAG, "TrajectoryServiceImpl setNetworkTimeout()");
        UserCenter.getInstance().getTrajectoryService().setNetworkTimeout(timeout);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
