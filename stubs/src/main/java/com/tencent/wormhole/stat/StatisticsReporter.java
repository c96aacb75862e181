/**
 * Stand-in for the maker's log report SDK: StatisticsReporter (stat), which reports a named event without parameters.
 */
package com.tencent.wormhole.stat;

import java.util.Collections;

public class StatisticsReporter {
    public static void reportEvent(String event) {
        com.tencent.wormhole.report.StatisticsReporter.report(event, Collections.emptyMap());
    }
}
