/*
 * Request bean that pairs an action code, a cos name, a duration and a key type with the caller's
 * AppInfo.
 */
package com.tencent.taeslog;

public class CosInfoReq {

    /**
     * 操作标志
     */
    public int action;

    /**
     * 上传的腾讯云Cos的文件名称
     */
    public String cosName;

    /**
     * Starts at 1800 unless setDuration changes it; this class does not fix its unit.
     */
    public int duration = 1800;
    public int keyType;

    public CosInfoReq() {
    }

    public int getAction() {
        return action;
    }

    public String getCosName() {
        return cosName == null ? "" : cosName;
    }

    public int getDuration() {
        return duration;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCosName(String cosName) {
        this.cosName = cosName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public AppInfo appInfo;

    /**
     * Creates and stores an AppInfo on the first call, so callers can fill its fields in place.
     * After setAppInfo(null), the next call creates a fresh one.
     */
    public AppInfo getAppInfo() {
        if(appInfo == null){
            appInfo = new AppInfo();
        }
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
