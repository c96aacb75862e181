/*
 * Times steps by storing a start time under a "module/scene/step" key, then logging the elapsed
 * milliseconds when the same key ends.
 */
package com.tencent.sota.utils.apm;

import com.tencent.sota.utils.log.SotaLogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times a named step of the update module and logs how long it took.
 */
public class SotaAPMUtils {
    /**
     * Shared across threads. A begin without a matching end leaves its key here.
     */
    public static final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public static void beginResourceMonitor(String module, String scene, String step) {
        startTimes.put(module + "/" + scene + "/" + step, System.currentTimeMillis());
    }

    public static void endResourceMonitor(String module, String scene, String step) {
        // Removing the key means a second end for one begin logs nothing. A repeated begin
        // overwrites the earlier start.
        Long start = startTimes.remove(module + "/" + scene + "/" + step);
        if (start != null) {
            // The label leaves out module, so equal scene and step from two modules log alike.
            SotaLogUtil.d("SOTA_APM", scene + "/" + step + " cost=" + (System.currentTimeMillis() - start));
        }
    }
}
