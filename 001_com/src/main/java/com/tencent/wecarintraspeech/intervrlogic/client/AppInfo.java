/*
 * Plain data holder for a client app's identity; each telescoping constructor chains to the
 * shorter one and sets one more field, so fields not passed keep their defaults.
 */
package com.tencent.wecarintraspeech.intervrlogic.client;

import androidx.annotation.Keep;

/**
 * 业务信息.
 */
@Keep
public class AppInfo {
    public String appName;
    public String pkgName;
    /**
     * 业务别名.
     */
    public String alias = "";
    /**
     * 业务类型.
     */
    public long appType = -1;

    /**
     * 业务版本.
     */
    public String version = "";

    /**
     * For example, new AppInfo("a", "p") leaves alias and version as empty strings and appType at
     * -1.
     */
    public AppInfo(String appName, String pkgName) {
        this.appName = appName;
        this.pkgName = pkgName;
    }

    public AppInfo(String appName, String pkgName, long appType) {
        this(appName, pkgName);
        this.appType = appType;
    }

    public AppInfo(String appName, String pkgName, String alias, long appType) {
        this(appName, pkgName, appType);
        this.alias = alias;
    }

    public AppInfo(String appName, String pkgName, String alias, long appType, String version) {
        this(appName, pkgName, alias, appType);
        this.version = version;
    }
}
