package com.tencent.taes.push.server;

/**
 * The app description a client registers with, parsed from its JSON.
 */
public class AppInfo {
    public String pkgName;

    public String appName;

    public String target;

    public boolean isReceiveSysMSg;
}
