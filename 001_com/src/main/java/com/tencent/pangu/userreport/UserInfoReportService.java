/*
 * Java handle to native reporting: each call passes a parameter object and a callback, and the
 * result is delivered through that callback's result method.
 */
package com.tencent.pangu.userreport;

import com.tencent.pangu.plog.NativeClassBase;

public class UserInfoReportService extends NativeClassBase {

    private UserInfoReportService() {
    }

    public native void destroy();

    public native void setTestEnvironment(boolean bIsDebug, String strLogPath);

    public native void reportParkingInfo(ParkInfoPushParam param, IParkInfoCallback callback);

    public native void reportMileage(MileageReportParam param, IMileageReportCallback callback);

}
