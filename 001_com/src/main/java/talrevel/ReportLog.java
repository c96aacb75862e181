/*
 * Holds the single CloudTaesLog that the report classes log through.
 */
package talrevel;

import com.tencent.taes.log.CloudTaesLog;

public class ReportLog {
    public static CloudTaesLog log = CloudTaesLog.getLog("Taes","TalreVel");
}
