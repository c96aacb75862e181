/*
 * Gives one shared entry point for reading and saving the app feature switches through the adapter
 * service's config manager, under the key "app_feature_config" for both reads and writes.
 * getConfigInfo never returns null, because a missing stored config yields a new default
 * AppFeatureConfigInfo.
 */
package com.tencent.navicommon.config;

import com.tencent.navicommon.service.ServiceManager;

/**
 * 导航软件已有功能的开关配置
 */
public class AppFeatureConfigManager {
    private static final String TAG =AppFeatureConfigManager.class.getSimpleName();

    private AppFeatureConfigManager() {

    }

    private AppFeatureConfigInfo getConfig() {
        return (AppFeatureConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("app_feature_config", AppFeatureConfigInfo.class);
    }

    public static AppFeatureConfigManager getInstance() {
        return Singleton.sInstance;
    }

    /**
     * The fallback instance is not saved, so edits to it persist only if they are passed to
     * saveConfig.
     */
    public AppFeatureConfigInfo getConfigInfo() {
        AppFeatureConfigInfo configInfo = getConfig();
        if (null == configInfo) {
            configInfo = new AppFeatureConfigInfo();
        }

        return configInfo;
    }

    public void saveConfig(AppFeatureConfigInfo configInfo) {
        ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("app_feature_config", configInfo);
    }

    public static class Singleton {
        private static final AppFeatureConfigManager sInstance = new AppFeatureConfigManager();

        private Singleton() {
        }
    }
}
