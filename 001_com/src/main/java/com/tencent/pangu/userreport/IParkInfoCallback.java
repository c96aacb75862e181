/*
 * Receives the result of UserInfoReportService.reportParkingInfo as a ReturnMessage plus a string.
 */
package com.tencent.pangu.userreport;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class IParkInfoCallback extends NativeClassBase {

    public abstract void onParkInfoResult(ReturnMessage result, String msg);

}
