package com.tencent.taes.nettest;

import java.util.List;

public class NetTestResultRequest {
    public Object getWecarId() {
        return null;
    }

    public Object getChannel() {
        return null;
    }

    public Object getPackageName() {
        return null;
    }

    public Object getTaskId() {
        return null;
    }

    public Object getUserId() {
        return null;
    }

    public Object getDeviceId() {
        return null;
    }

    public static class Result {
    public void setCheckMethod(String arg0) {
        }

    public void setAddr(Object url) {
        }

    public void setStatus(Object code) {
        }

    public void setUseTime(Object tookMs) {
        }

    public void setInfo(Object info) {
        }
    }

    public void setStartTime(long startTime) {
    }

    public void setEndTime(long endTime) {
    }

    public void setTraceId(String arg0) {
    }

    public void setDns(String dnsServers) {
    }

    public void setWecarId(Object wecarId) {
    }

    public void setChannel(Object channel) {
    }

    public void setUserId(Object userId) {
    }

    public void setDeviceId(Object deviceId) {
    }

    public void setVin(Object vin) {
    }

    public void setAppVer(Object appVer) {
    }

    public void setPackageName(Object packageName) {
    }

    public void setTaskId(Object taskId) {
    }

    public void setResult(List<Result> list) {
    }
}
