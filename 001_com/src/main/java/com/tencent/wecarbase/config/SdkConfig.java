/*
 * Immutable wrapper around the app configuration passed at construction.
 */
package com.tencent.wecarbase.config;

public class SdkConfig {
    private final AppConfig mAppConfig;

    public SdkConfig(AppConfig appConfig) {
        mAppConfig = appConfig;
    }

    public AppConfig getAppConfig() {
        return mAppConfig;
    }
}
