/**
 * Stand-in for the maker's cloud task service SDK: LogUpload, a cloud task asking for the logs of a time range (ms), read from the task JSON.
 */
package com.qq.tacs.svc.cloudtask.pojo.log;

public class LogUpload {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
