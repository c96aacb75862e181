/*
 * Reads the JSON asset appid.cfg and returns the string stored under a key, or the caller's
 * fallback.
 */
package com.tencent.taes.util.config;

/**
 * Appid 配置文件(appid.cfg)加载类
 */
public class AppIdConfig extends JsonAssetsConfig {
    private static final String APPID_FILE = "appid.cfg";

    @Override
    public String getFileName() {
        return APPID_FILE;
    }

    /**
     * 读取appId
     */
    public String getAppId(String signRef, String appId) {
        return getConfig(signRef, String.class, appId);
    }

}
