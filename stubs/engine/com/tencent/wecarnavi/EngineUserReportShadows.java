/**
 * Stand-in for the native user report service (Pangu's UserInfoReportService), the server that
 * takes a driver's report of a park, as Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.userreport.IParkInfoCallback;
import com.tencent.pangu.userreport.ParkInfoPushParam;
import com.tencent.pangu.userreport.UserInfoReportService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The park report's stand-in: Pangu's getNativeUserInfoReportService (answered by Pangu's one
 * shadow, EngineRouteShadows.ShadowPangu) gives the report service. A park report that names the
 * park (its poi id) and a status, 1 open or 2 closed, is kept as the park's status and answered
 * err_code 0; any other is answered with an err_code and its message (posted, as the engine's
 * worker answers).
 */
public final class EngineUserReportShadows {

    private EngineUserReportShadows() {
    }

    /** The status last reported for each park, by poi id. */
    private static final Map<String, String> STATUS = new ConcurrentHashMap<>();

    /** Creates the report service, as Pangu's getNativeUserInfoReportService does. */
    static UserInfoReportService create() {
        return ReflectionHelpers.callConstructor(UserInfoReportService.class);
    }

    /** The status last reported for this park (1 open, 2 closed), or null. */
    public static String status(String poiId) {
        return STATUS.get(poiId);
    }

    /** Replaces the native report service's park report. */
    @Implements(value = UserInfoReportService.class, isInAndroidSdk = false)
    public static class ShadowUserInfoReportService {
        @Implementation
        protected void reportParkingInfo(ParkInfoPushParam param, IParkInfoCallback callback) {
            String status = param.getStatusCode();
            String answer;
            if (TextUtils.isEmpty(param.getPoiId()) || !("1".equals(status) || "2".equals(status))) {
                answer = "{\"err_code\":1,\"err_msg\":\"no park or status\"}";
            } else {
                STATUS.put(param.getPoiId(), status);
                answer = "{\"err_code\":0}";
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onParkInfoResult(new ReturnMessage(), answer));
        }
    }
}
