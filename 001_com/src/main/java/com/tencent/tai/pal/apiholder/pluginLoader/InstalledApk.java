/*
 * Holds three path strings for an installed plugin, which ImplLoader.loadWhiteList accepts. The
 * fields are public and final, and toString prints all three.
 */
package com.tencent.tai.pal.apiholder.pluginLoader;

/**
 * 已安装插件apk：apk路径、odex输出目录与so目录
 */
public class InstalledApk {

    public final String apkFilePath;
    public final String oDexPath;
    public final String libraryPath;

    public InstalledApk(String apkFilePath, String oDexPath, String libraryPath) {
        this.apkFilePath = apkFilePath;
        this.oDexPath = oDexPath;
        this.libraryPath = libraryPath;
    }

    @Override
    public String toString() {
        return "InstalledApk{apkFilePath=" + apkFilePath + ", oDexPath=" + oDexPath
                + ", libraryPath=" + libraryPath + "}";
    }
}
