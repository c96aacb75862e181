/*
 * Sends named events with string parameters asynchronously through the shared event reporter;
 * three helpers fix the event name for sig-jump, failure and success.
 */
package vellevel.natmem;

import com.tencent.rmonitor.sla.AttaEvent;
import com.tencent.rmonitor.sla.AttaEventReporter;

public class NatMemEventReporter {
    public static void report(String eventName, String... params) {
        AttaEvent event = new AttaEvent(eventName);
        event.setParams(params);

        AttaEventReporter.Companion.getInstance().reportAsync(event, true);
    }

    public static void reportSigJump(int fileBitMap) {
        // The int is sent as its decimal string.
        report("NatMemSigJmpEvent", String.valueOf(fileBitMap));
    }

    public static void reportFail(String message) {
        report("NatMemFailEvent", message);
    }

    public static void reportSuccess() {
        report("NatMemSuccEvent");
    }
}
