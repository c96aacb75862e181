/*
 * Java handle for native team message pinning: the constructor passes the HTTP interface to
 * nativeNew, and the pin, unpin and configuration methods are implemented in native code reached
 * through JNI.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.tsdm.usercenter.callback.TeamPinCallback;
import com.tencent.tsdm.usercenter.callback.TeamUnpinCallback;
import com.tencent.tsdm.usercenter.teampin.TeamPinReq;
import com.tencent.tsdm.usercenter.teampin.TeamUnpinReq;

public class TeamPinService extends NativeClassBase {
    /**
     * Private, so no other Java class can construct it directly.
     */
    private TeamPinService(HttpInterface httpInterface) {
        nativeNew(httpInterface);
    }

    public native void nativeNew(HttpInterface httpInterface);

    public native void pinMsg(TeamPinReq req, TeamPinCallback callback);

    public native void unpinMsg(TeamUnpinReq req, TeamUnpinCallback callback);

    public native void setTestEnvironment(boolean isTestEnv, String testEnvLocation);

    public native void setNetworkTimeout(int timeout);
}
