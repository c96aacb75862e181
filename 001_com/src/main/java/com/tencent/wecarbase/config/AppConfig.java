/*
 * Immutable holder of the app package name given at construction.
 */
package com.tencent.wecarbase.config;

public class AppConfig {
    private final String mAppPackage;

    public AppConfig(String appPackage) {
        mAppPackage = appPackage;
    }

    public String getAppPackage() {
        return mAppPackage;
    }
}
