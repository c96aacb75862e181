package com.tencent.taes.nettest;

public class NetTest {
    public void setTaskId(String taskId) {
    }

    public void setWecarId(String weCarId) {
    }

    public void setUserId(String userId) {
    }

    public void setChannel(String channel) {
    }

    public void setVin(String arg0) {
    }

    public void setAppVer(String arg0) {
    }

    public void setPackageName(String arg0) {
    }

    public Object getUrlList() {
        return null;
    }

    public Object getWecarId() {
        return null;
    }

    public Object getUserId() {
        return null;
    }

    public Object getChannel() {
        return null;
    }

    public Object getVin() {
        return null;
    }

    public Object getDeviceId() {
        return null;
    }

    public Object getAppVer() {
        return null;
    }

    public Object getPackageName() {
        return null;
    }

    public Object getTaskId() {
        return null;
    }
}
