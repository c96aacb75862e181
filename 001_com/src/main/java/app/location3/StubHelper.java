/*
 * Placeholder helpers with no behaviour: each one returns null or false or does nothing, so
 * callers get no service, no logger config and a failed context check.
 */
package app.location3;

import android.content.Context;

import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.tsdm.base.BaseService;

public class StubHelper {
    public static BaseService getBaseService() {
        return null;
    }

    public static boolean checkContext(Context context, String message) {
        return false;
    }

    public static void reportStatus(String producter, int count, int diff) {
        // 空实现
    }

    public static LoggerConfig getLoggerConfig() {
        return null;
    }
}
