/**
 * Stand-in for the maker's crash and performance monitoring SDK: TraceGenerator, ids for launches and sessions.
 */
package com.tencent.bugly.common.trace;

import java.util.UUID;

public class TraceGenerator {
    public static String generateLaunchID() {
        return UUID.randomUUID().toString();
    }
}
