/*
 * Sends business events to Beacon, filtering them by an enabled flag, a code blacklist and
 * per-code sampling. getInstance builds one shared instance using double-checked locking on the
 * class and a volatile field. addToCache queues events in a bounded deque, and init marks the
 * reporter ready and flushes the queue through report. report merges the common report parameters
 * into each event before sending it.
 */
package talrevel;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class BizEventReporter {

    public static class PendingEvent {
        public String code;
        public Map<String, String> params;
    }

    public volatile static BizEventReporter instance = null;
    public boolean ready;
    public ArrayDeque<PendingEvent> pendingEvents;
    public String[] blackCodes = new String[0];
    public Map<String, Integer> sampleRates = new HashMap<>();
    public boolean enabled = true;
    public Random random;

    public BizEventReporter() {
        new File("/sdcard/tencent/netevent.txt");
        random = new Random();
        ready = false;
        pendingEvents = new ArrayDeque<>();
    }

    public static BizEventReporter getInstance() {
        if (null == instance) {
            synchronized (BizEventReporter.class) {
                if (null == instance) {
                    instance = new BizEventReporter();
                }
            }
        }
        return instance;
    }

    synchronized public void init() {
        if (ready) {
            return;
        }
        ReportLog.log.d("BizEventReporter", "notifyInited");
        ready = true;
        flushPending();
    }

    synchronized public final void addToCache(String code, Map<String, String> params) {
        // At 500 queued events the oldest one is dropped before the new one is added, so the queue
        // never holds more than 500.
        if (pendingEvents.size() >= 500) {
            pendingEvents.removeFirst();
        }
        PendingEvent event = new PendingEvent();
        event.code = code;
        event.params = params;
        pendingEvents.offerLast(event);
    }

    synchronized public final void flushPending() {
        ReportLog.log.d("BizEventReporter", "syncMessage");
        // Events are sent in the order they were queued, and the queue is cleared only after all
        // of them have been passed to report.
        for (PendingEvent event : pendingEvents) {
            report(event.code, event.params);
        }
        pendingEvents.clear();
    }

    /**
     * A null or empty blackCodes blocks nothing; codes are compared with equals, so a null entry
     * in the array throws.
     */
    public final void report(String code, Map<String, String> params) {
        if (!enabled) {
            return;
        }
        boolean blocked = false;
        if (null == blackCodes || blackCodes.length == 0) {
        } else {
            for (String blockedCode : blackCodes) {
                if (blockedCode.equals(code)) {
                    blocked = true;
                    break;
                }
            }
        }
        if (blocked) {
            return;
        }
        boolean sampleResult = true;
        // Rates are out of 1000: rand is 0 to 999 and the event is kept when rand < rate, so a
        // rate of 250 keeps about a quarter, 0 drops all and 1000 keeps all; codes with no entry
        // are always kept.
        if (sampleRates.containsKey(code)) {
            int rate = sampleRates.get(code);
            int rand = random.nextInt(1000);
            String msg = "sample rand = " + rand + " rate = " + rate;
            ReportLog.log.d("BizEventReporter", msg);
            if (rand >= rate) {
                sampleResult = false;
            } else {
                sampleResult = true;
            }
        }
        if (!sampleResult) {
            return;
        }

        // This writes into the caller's map, and common values overwrite any caller keys with the
        // same name; a null params map throws here.
        params.putAll(CommonParams.getReportParams());
        BeaconEvent event = BeaconEvent.builder().withCode(code).withParams(params).withAppKey("YOUR_BEACON_APP_KEY").build();
        BeaconReport.getInstance().report(event);
    }
}
