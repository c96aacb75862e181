/*
 * Adapts the report service interface onto the user info report service taken from the Pangu
 * singleton at construction. Mileage, parking and test-environment calls are forwarded along with
 * their callbacks. If that service was null, each call logs a warning and returns without using
 * the callback. The lifecycle hooks do nothing.
 */
package user.report;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.userreport.IMileageReportCallback;
import com.tencent.pangu.userreport.IParkInfoCallback;
import com.tencent.pangu.userreport.MileageReportParam;
import com.tencent.pangu.userreport.ParkInfoPushParam;
import com.tencent.pangu.userreport.UserInfoReportService;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.userreport.UserReportService;

public class UserReportServiceImpl extends BaseService implements UserReportService {

    public final UserInfoReportService userInfoReportService;
    public UserReportServiceImpl(){
        // The lookup happens once, so a service that becomes available later is not picked up by
        // this instance.
        userInfoReportService = Pangu.getInstance().getUserInfoReportService();
        getLogger().i("UserReportServiceImpl", "UserReportServiceImpl getUserInfoReportService = " + userInfoReportService);
    }
    @Override
    public void onCreate() {}

    @Override
    public void onDestroy() {}

    @Override
    public void reportMileage(MileageReportParam mileageReportParam, IMileageReportCallback iMileageReportCallback) {
        if (userInfoReportService == null) {
            getLogger().w("UserReportServiceImpl", "UserInfoReportService is null. " );
            // The callback is not called on this path, so a caller waiting on it gets no response.
            return;
        }
        userInfoReportService.reportMileage(mileageReportParam, iMileageReportCallback);
    }

    @Override
    public void reportParkingInfo(ParkInfoPushParam parkInfoPushParam, IParkInfoCallback iParkInfoCallback) {
        if (userInfoReportService == null) {
            getLogger().w("UserReportServiceImpl", "UserInfoReportService is null. " );
            return;
        }
        userInfoReportService.reportParkingInfo(parkInfoPushParam, iParkInfoCallback);
    }

    @Override
    public void setTestEnvironment(boolean enable, String url) {
        if (userInfoReportService == null) {
            // The warning includes the requested flag and URL, so the dropped switch can be traced
            // in the logs.
            getLogger().w("UserReportServiceImpl", "UserInfoReportService is null. enable" + enable + " , url = " + url);
            return;
        }
        getLogger().i("UserReportServiceImpl", "UserInfoReportServiceImpl setTestEnvironment()");
        userInfoReportService.setTestEnvironment(enable, url);
    }
}
