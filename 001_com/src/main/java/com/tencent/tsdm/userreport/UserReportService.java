/*
 * Interface for a user report service. It switches a test environment on or off along with a
 * string, reports parking info and mileage with a callback per call, and is torn down with
 * destroy.
 */
package com.tencent.tsdm.userreport;

import androidx.annotation.Keep;

import com.tencent.pangu.userreport.IMileageReportCallback;
import com.tencent.pangu.userreport.IParkInfoCallback;
import com.tencent.pangu.userreport.MileageReportParam;
import com.tencent.pangu.userreport.ParkInfoPushParam;

@Keep
public interface UserReportService {
    void setTestEnvironment(boolean enabled, String str);

    void reportParkingInfo(ParkInfoPushParam parkInfoPushParam, IParkInfoCallback iParkInfoCallback);

    void reportMileage(MileageReportParam mileageReportParam, IMileageReportCallback iMileageReportCallback);

    void destroy();
}
