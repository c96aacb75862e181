/*
 * Sends partner events through Beacon reporting and adds the user ids that init stored to each
 * event's params. Events sent before init go out without the ids, because both fields are still
 * null then.
 */
package report;

import android.content.Context;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.navicommon.log.TLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 伙伴数据上报：init 记下用户标识，reportEvent 把标识加入参数后经灯塔上报
 */
public class DataReportManager {
    private static final String TAG = "DataReportManager";
    public static Context appContext;
    public static String openId;
    public static String uId;

    public static void init(Context context, String openId, String uId) {
        appContext = context.getApplicationContext();
        DataReportManager.openId = openId;
        DataReportManager.uId = uId;
        TLog.d(TAG, "init uId=" + uId);
    }

    public static void reportEvent(boolean isWeChatIdValid, String key, Map<String, String> eventParams) {
        // The caller's map is copied, so adding the ids never changes it; a null map becomes an
        // empty one.
        Map<String, String> params = eventParams == null ? new HashMap<>() : new HashMap<>(eventParams);
        // 微信标识无效时不带 openId
        if (isWeChatIdValid && openId != null) {
            params.put("open_id", openId);
        }
        if (uId != null) {
            params.put("uid", uId);
        }
        BeaconReport.getInstance().report(BeaconEvent.builder().withCode(key).withParams(params).build());
    }
}
