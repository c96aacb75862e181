/*
 * Forwards tagged debug and error messages to TLog's d and e methods.
 */
package app.uploader;

import com.tencent.navicommon.log.TLog;

public class NavLog {
    public static void logDebug(String tag,String message){
        TLog.d(tag, message);
    }
    public static void logError(String tag,String message){
        TLog.e(tag, message);
    }
}
