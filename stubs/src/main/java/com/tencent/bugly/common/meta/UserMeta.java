/**
 * Stand-in for the maker's crash and performance monitoring SDK: UserMeta, the app and user facts sent with each report.
 */
package com.tencent.bugly.common.meta;

public class UserMeta {
    public String appId = "";
    public String appKey = "";
    public String appVersion = "";
    public String uin = "";
    public String appVersionMode = "Unknown";
    public String uniqueID = "";
    public String model = "";

    public void setAppVersionMode(String mode) {
        appVersionMode = mode;
    }

    public String getUserSetUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "UserMeta{appId=" + appId + ", appVersion=" + appVersion + ", uin=" + uin
                + ", appVersionMode=" + appVersionMode + ", uniqueID=" + uniqueID + ", model=" + model + "}";
    }
}
