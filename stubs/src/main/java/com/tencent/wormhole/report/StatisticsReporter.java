/**
 * Stand-in for the maker's log report SDK: StatisticsReporter, which keeps the reported events
 * (name, time and parameters) in memory.
 */
package com.tencent.wormhole.report;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class StatisticsReporter {
    public static final ConcurrentLinkedQueue<Map<String, String>> EVENTS = new ConcurrentLinkedQueue<>();

    public static void report(String event, Map<String, String> params) {
        Map<String, String> record = new HashMap<>();
        if (params != null) {
            record.putAll(params);
        }
        record.put("event", event);
        record.put("time", String.valueOf(System.currentTimeMillis()));
        EVENTS.add(record);
    }
}
