/**
 * Stand-in for the car maker's data-statistics system service ("datastatistic"). No statistics
 * backend exists here: each tracked preference change is kept in memory, in order.
 */
package com.nio.datastatistic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataStatisticManager {
    private final List<Map<String, String>> tracked = new ArrayList<>();

    public synchronized void trackDataForPreference(String packageName, String key, Map<String, String> params) {
        Map<String, String> event = new HashMap<>(params);
        event.put("packageName", packageName);
        event.put("key", key);
        tracked.add(event);
    }
}
