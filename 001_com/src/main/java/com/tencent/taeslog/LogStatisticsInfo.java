/*
 * Plain data holder for one statistics record: a timestamp, byte and line counts, and the module
 * and function they belong to. The string getters return "" instead of null, so callers can
 * concatenate or compare them without null checks.
 */
package com.tencent.taeslog;

public class LogStatisticsInfo {

    public long timeStamp;

    public long bytes;

    public long lines;

    public String module;

    public String function;

    public long getBytes() {
        return bytes;
    }

    public String getFunction() {
        return function == null ? "" : function;
    }

    public long getLines() {
        return lines;
    }

    public String getModule() {
        return module == null ? "" : module;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setLines(long lines) {
        this.lines = lines;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
