/*
 * Static log hook with an empty body, so calls to it have no effect.
 */
package com.tencent.taes.policy;

public class PolicyLogger {
    public static void log(String arg0, String arg1) {
    }
}
