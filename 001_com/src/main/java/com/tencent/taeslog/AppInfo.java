/*
 * Holds five identity strings that CosInfoReq carries. Every field starts null and is public, so
 * it can also be written directly.
 */
package com.tencent.taeslog;

public class AppInfo {

    /**
     * appId
     */
    public String appId;
    /**
     * 渠道号
     */
    public String channelId;

    /**
     * 车主Id
     */
    public String wecarId;

    /**
     * app名称
     */
    public String appName;

    /**
     * app版本
     */
    public String version;

    /**
     * Each getter turns a null field into "", so callers of the getters never see null. The
     * setters store null unchanged, so a field cleared with setAppId(null) still reads back as ""
     * here, while a direct read of the field gives null.
     */
    public String getAppId() {
        return appId ==null ? "" : appId;
    }

    public String getAppName() {
        return appName ==null ? "" : appName;
    }

    public String getChannelId() {
        return channelId ==null ? "" : channelId;
    }

    public String getVersion() {
        return version ==null ? "" : version;
    }

    public String getWecarId() {
        return wecarId ==null ? "" : wecarId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWecarId(String wecarId) {
        this.wecarId = wecarId;
    }

}
