/*
 * Singleton holding the SDK configuration set at initialization, plus a static quit flag. The
 * server and environment getters return the same object as getConfig, so all three give whatever
 * setConfig last stored, or null before it runs.
 */
package com.tencent.wecarbase.common;

import com.tencent.wecarbase.config.SDKConfig;

/**
 * 保存SDK初始化时设置的配置
 */
public class ConfigManager {
    private static final ConfigManager sInstance = new ConfigManager();
    private static volatile boolean sQuitFlag;
    private SDKConfig mConfig;

    public static void setQuitFlag(boolean quit) {
        sQuitFlag = quit;
    }

    public static ConfigManager getInstance() {
        return sInstance;
    }

    public SDKConfig getConfig() {
        return mConfig;
    }

    public SDKConfig getServerConfig() {
        return mConfig;
    }

    public SDKConfig getEnvConfig() {
        return mConfig;
    }

    public void setConfig(SDKConfig config) {
        mConfig = config;
    }
}
