/*
 * Receives the result of UserInfoReportService.reportMileage as a ReturnMessage plus a message
 * string.
 */
package com.tencent.pangu.userreport;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class IMileageReportCallback extends NativeClassBase {

    public abstract void onMileageReportResult(ReturnMessage result, String msg);

}
