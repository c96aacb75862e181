package net.melvirex;

import com.tencent.taes.log.CloudTaesLog;

/**
 * 用于日志打印
 */
public class AlviNiaLog {
    /**
     * Shared logger for all network detection classes, tagged "Taes" and "AlviNia".
     */
    public static CloudTaesLog LOG = CloudTaesLog.getLog("Taes", "AlviNia");
}
