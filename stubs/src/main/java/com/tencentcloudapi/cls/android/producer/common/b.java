/*
 * Stand-in for the cloud log service (CLS) producer SDK: one log entry, a time and its fields.
 */
package com.tencentcloudapi.cls.android.producer.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class b {

    private final long time;
    private final Map<String, String> contents = new LinkedHashMap<>();

    public b(long time) {
        this.time = time;
    }

    public void c(String key, String value) {
        contents.put(key, value);
    }

    @Override
    public String toString() {
        return time + " " + contents;
    }
}
