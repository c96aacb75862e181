/*
 * Adds an error hook to IParkInfoCallback; UserReportManager.notifyAllFailed calls it when a park
 * report cannot be sent.
 */
package parking.report;

import com.tencent.navibiz.navi.recommendation.UserReportErrEnum;
import com.tencent.pangu.userreport.IParkInfoCallback;

public abstract class ParkInfoFailureCallback extends IParkInfoCallback {
    /**
     * 调用 reportParkInfo 过程中出现错误时，通过此方法向外部反馈错误类型
     */
    public abstract void onReportError(UserReportErrEnum errorEnum);
}
