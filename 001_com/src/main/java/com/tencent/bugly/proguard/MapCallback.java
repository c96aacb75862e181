/*
 * Callback that takes a string-to-string map and returns a boolean result.
 */
package com.tencent.bugly.proguard;

import java.util.Map;

public interface MapCallback {
    boolean handle(Map<String, String> map);
}
