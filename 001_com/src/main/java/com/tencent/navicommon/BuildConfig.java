package com.tencent.navicommon;

public final class BuildConfig {
    public static final String BUILD_TYPE              = "release";
    public static final String LIBRARY_PACKAGE_NAME    = "com.tencent.navicommon";
    public static final boolean DEBUG                   = false;

    /**
    * 启用ai语音功能
    */
    public static final boolean ENABLE_NAVI_AI = true;

    public static final boolean ENABLE_USERCENTER = true;


    public static final boolean ENABLE_WECHATLOGIN = true;


    public static final boolean USE_CUSTOM_FONT = false;

    public static final boolean USE_MONITER = false;

    public static final boolean USE_TSDAPM = false;

    /**
    * 是否启用小程序功能
    */
    public static final boolean ENABLE_MINIAPP = false;

    /**
    * 是否启用持久化功能
    */
    public static final boolean ENABLE_PERSISTENT = false;

    public static final boolean ENABLE_ASAN = false;

    public static final boolean ENABLE_MAPHOOK = false;

}
