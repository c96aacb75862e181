/*
 * Holds the settings for one log upload: the ids used to name the uploaded file, the time window
 * of logs to include, extra paths to zip, and listeners for the zip and upload results. The
 * constructor takes only the three ids; the rest are set through setters before the object is
 * passed to TaesLog.upload, which reads it through the getters.
 */
package com.tencent.taeslog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UploadConfig {
    public String taskId;//任务Id
    public String key;//文件标示唯一标示
    public UploadListener listener;
    public ZipFileListener zipFileListener;

    public String wecarId;
    public String userId;
    public String deviceId;
    public String channel;
    public String appName = "TaesLog";

    /**
     * Extra files or directories; UploadLogUtil zips each one under "log/Other/". The list starts
     * empty, so by default only the TaesLog root is zipped.
     */
    public List<String> paths;//其他路径

    public long startTime;
    /**
     * The defaults cover all time, with startTime 0 and endTime Long.MAX_VALUE; both go to the zip
     * step.
     */
    public long endTime = Long.MAX_VALUE;

    public String pkgName;
    public String appVer;

    /**
     * The pattern yyyyMMddHHmmss uses the default locale and time zone; the resulting strings
     * become part of the uploaded file name.
     */
    public SimpleDateFormat format;

    public UploadConfig(String wecarId, String channel, String deviceId) {
        this.wecarId = wecarId;
        this.channel = channel;
        this.deviceId = deviceId;

        paths = new ArrayList<>();
        format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    }

    public void addOtherPath(String path) {
        paths.add(path);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Times are epoch milliseconds, since the string getters format them as such.
     */
    public void setTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void setZipFileListener(ZipFileListener zipFileListener) {
        this.zipFileListener = zipFileListener;
    }

    public List<String> getPaths() {
        return paths;
    }

    public UploadListener getListener() {
        return listener;
    }

    public ZipFileListener getZipFileListener() {
        return zipFileListener;
    }

    public String getAppName() {
        return appName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * The long is formatted as epoch milliseconds, e.g. 0 gives "19700101000000" when the default
     * zone is UTC; the default endTime of Long.MAX_VALUE gives a far-future date.
     */
    public String getStartTimeStr() {
        return format.format(startTime);
    }

    public String getEndTimeStr() {
        return format.format(endTime);
    }

    public String getKey() {
        return key;
    }

    public String getWecarId() {
        return wecarId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAppVer() {
        return appVer;
    }

    @Override
    public String toString() {
        return "UploadConfig{" +
                "taskId='" + taskId + '\'' +
                ", key='" + key + '\'' +
                ", wecarId='" + wecarId + '\'' +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", channel='" + channel + '\'' +
                ", appName='" + appName + '\'' +
                ", paths=" + paths +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", pkgName='" + pkgName + '\'' +
                ", appVer='" + appVer + '\'' +
                '}';
    }
}
