/*
 * Holds one probe task: its id, the list of URLs to probe, and the vehicle, user, channel and app
 * identity values that go with results; all state is plain fields behind getters and setters.
 */
package com.tencent.taes.nettest;

import java.util.List;

/**
 * 一次网络探测任务：探测的地址列表与上报用的设备信息
 */
public class NetTest {
    /**
     * The identity fields from taskId to packageName have the same names as fields in
     * NetTestResultRequest; this class copies nothing between the two.
     */
    private String taskId;
    private String wecarId;
    private String userId;
    private String channel;
    private String vin;
    private String deviceId;
    private String appVer;
    private String packageName;
    /**
     * Stored and returned as the same list reference, with no copy taken, so later changes the
     * caller makes to the list show through.
     */
    private List<String> urlList;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setWecarId(String wecarId) {
        this.wecarId = wecarId;
    }

    public String getWecarId() {
        return wecarId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
