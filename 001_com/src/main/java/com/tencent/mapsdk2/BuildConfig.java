package com.tencent.mapsdk2;

/**
 * A class to summarize necessary info about build, such as release type
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.tencent.mapsdk2";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = BuildConfig.IS_DEBUG;
    public static final int VERSION_CODE = 0;
    public static final String VERSION_NAME = "6.26.4";
    public static final String BuildType = "Release";
    public static final boolean IS_DEBUG = false;
    public static final boolean USE_MAP_HOOK = true;
    public static final int MAP_VIEW_TYPE = 0;
    public static final String PANGU_VERSION = "4.39.0.0";
    public static final String PANGU_BRAND = "wecar";
    public static final boolean LOG_FLOW_INFO = IS_DEBUG;
    public static final int SDK_TYPE = 1;
}
