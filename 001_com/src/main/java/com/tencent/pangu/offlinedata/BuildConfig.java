package com.tencent.pangu.offlinedata;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String BuildType = "Release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.tencent.pangu.offlinedata";
    public static final String PANGU_BRAND = "wecar";
    public static final String PANGU_VERSION = "4.39.0.0";
}
