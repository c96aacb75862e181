package com.tencent.taes.push.server;

public class AppInfo {
    public int pkgName;

    public int appName;

    public int target;

    public int isReceiveSysMSg;
}
