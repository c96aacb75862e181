/*
 * Sends named monitoring events through the shared Atta event reporter; reportQuantileError fixes
 * the name to QuantileErrorEvent and passes the message, then the appid, as ordered params.
 */
package app.monitor.memory;

import com.tencent.rmonitor.sla.AttaEvent;
import com.tencent.rmonitor.sla.AttaEventReporter;

public class MemoryEventHelper {

    public static void reportQuantileError(String errorMessage, String appid) {
        MemoryEventHelper.reportEvent("QuantileErrorEvent", errorMessage, appid);
    }

    public static void reportEvent(String eventName, String... params) {
        AttaEvent attaEvent = new AttaEvent(eventName);
        attaEvent.setParams(params);

        AttaEventReporter reporter = AttaEventReporter.Companion.getInstance();
        reporter.reportAsync(attaEvent, true);
    }
}
