package com.tencent.pangu;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BuildType = "Release";
    public static final String LIBRARY_PACKAGE_NAME = "com.tencent.pangu";
    public static final String BUILD_TYPE = "release";
    public static final String FEATURE_VERSION_NAME = "release-V4_deliver_userLovely_260917.2026-09-20_110407";
    public static final String PANGU_VERSION = "release-V4_deliver_userLovely_260917.4cf149c6c.10643958.5295";
    public static final String MAP_PANGU_ENGINE_VERSION = "release/V4_deliver_userLovely_260917_ef0018d4_2026-Sep-3-06:55:10";
    public static final String MAP_LOCATION_VERSION = "release/V4_deliver_userLovely_260917_6e07ce356e_2026-Sep-2-08:06:00";
    public static final String MAP_BASE_VERSION = "release/V4_deliver_userLovely_260917_6cab75d2_2026-Sep-3-06:55:39";
    public static final String MAP_BIZ_VERSION = "release/V4_deliver_userLovely_260917_1a65baba4_2026-Sep-2-06:59:11";
    public static final String NERD_VERSION = "release/V4_deliver_userLovely_260917_c80e6ddeb_2026-Aug-30-11:15:56";
    public static final String MAP_ROUTE_GUIDANCE_VERSION = "release/V4_deliver_userLovely_260917_c80d609a1_2026-Aug-31-09:43:21";
    public static final String MAP_TXMAP_VERSION = "release/V4_deliver_userLovely_260917_ceb538e68b_2026-Sep-4-15:36:39";
    public static final String USE_VPS = "OFF";
    public static final String PANGU_BRAND = "wecar";

    public static final String VERSION_NAME = "4.39.0.0";
    public static final int VERSION_CODE = 2000;
}
