/*
 * Holds one shared CloudTaesLog and forwards error messages, with throwable text and an upload
 * flag, to it.
 */
package app.talletec;

import com.tencent.taes.log.CloudTaesLog;

public class TalleTecLog {
    public static CloudTaesLog log = CloudTaesLog.getLog("Taes", "TalleTec");

    public static void logMessage(String tag, String msg, String throwable, boolean upload) {
        log.e(tag, msg, throwable, upload);
    }
}
