/*
 * Java handle for native trajectory listing and deletion: construction passes the HTTP interface
 * to nativeNew, and every other method is a JNI call into native code with no Java body.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.tsdm.usercenter.callback.TrajectoryDeleteCallback;
import com.tencent.tsdm.usercenter.callback.TrajectoryListCallback;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryDeleteReq;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryListReq;

public class TrajectoryService extends NativeClassBase {
    /**
     * Private, so instances cannot be created with new from other Java classes.
     */
    private TrajectoryService(HttpInterface httpInterface) {
        nativeNew(httpInterface);
    }

    public native void nativeNew(HttpInterface httpInterface);

    public native void queryTrajectoryList(TrajectoryListReq req, TrajectoryListCallback callback);

    public native void deleteTrajectory(TrajectoryDeleteReq req, TrajectoryDeleteCallback callback);

    public native void setTestEnvironment(boolean isTestEnv, String testEnvLocation);

    public native void setNetworkTimeout(int timeout);
}
