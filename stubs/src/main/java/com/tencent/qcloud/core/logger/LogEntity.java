/*
 * Stand-in for the maker's cloud-storage (COS) SDK logger: one log entry, tag and message.
 */
package com.tencent.qcloud.core.logger;

public class LogEntity {

    private final String tag;
    private final String message;

    public LogEntity(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getLogcatString() {
        return tag + ": " + message;
    }
}
