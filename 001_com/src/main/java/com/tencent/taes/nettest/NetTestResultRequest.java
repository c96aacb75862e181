/*
 * Report body for a probe run: the device, user, app and task identity, the run's start and end
 * times, a trace id and a dns string, and one Result per probed address. Every field is private;
 * the top level has getters for only some of them, and Result has setters only, so the values
 * leave the object only through whatever serializes it.
 */
package com.tencent.taes.nettest;

import java.util.List;

/**
 * 拨测结果上报请求体，以json上传并写入本地文件
 */
public class NetTestResultRequest {
    private String wecarId;
    private String channel;
    private String userId;
    private String deviceId;
    private String vin;
    private String appVer;
    private String packageName;
    private String taskId;
    /**
     * Start and end are plain longs set by the caller; this class neither fills them nor checks
     * that end is not before start.
     */
    private long startTime;
    private long endTime;
    private String traceId;
    private String dns;
    /**
     * Holds the caller's list reference as given; setResult does not copy it.
     */
    private List<Result> result;

    /**
     * One entry per checked address: the check method, the address, an int status, the time used
     * and free-form info, each set through its own setter and never read back in this class.
     */
    public static class Result {
        private String checkMethod;
        private String addr;
        private int status;
        private long useTime;
        private String info;

        public void setCheckMethod(String checkMethod) {
            this.checkMethod = checkMethod;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    public String getWecarId() {
        return wecarId;
    }

    public void setWecarId(String wecarId) {
        this.wecarId = wecarId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }
}
