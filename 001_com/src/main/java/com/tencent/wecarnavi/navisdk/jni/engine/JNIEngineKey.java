/*
 * Key names for engine start-up parameters: the map mode, data and config paths, screen density,
 * console logging, a release flag and ES2 support. Because it implements BaseJNIKey, MAP_HANDLE,
 * JNI_OK and JNI_ERR can also be reached through this class.
 */
package com.tencent.wecarnavi.navisdk.jni.engine;

import com.tencent.wecarnavi.navisdk.jni.BaseJNIKey;

public class JNIEngineKey implements BaseJNIKey {
    public static final String MAP_STYLE_MODE = "MapMode";
    /**
     * 地图在线数据文件路径；
     */
    public static final String MAP_ONLINE_DATA_PATH = "MAP_ONLINE_DATA_PATH";
    /**
     * 地图离线数据文件路径；
     */
    public static final String MAP_OFFLINE_DATA_PATH = "MAP_OFFLINE_DATA_PATH";
    /**
     * 地图配置文件路径；
     */
    public static final String MAP_CFG_PATH = "MAP_CFG_PATH";
    /**
     * 屏幕密度；
     */
    public static final String DENSITY = "DENSITY";
    /**
     * 是否打开C++控制台；
     */
    public static final String ENGINE_INIT_LOG_CONSOLE = "ENGINE_INIT_LOG_CONSOLE";
    /**
     * 用于区分是否是Release版本；
     */
    public static final String ENGINE_INIT_RELEASE = "ENGINE_INIT_RELEASE";

    public static final String SUPPORT_ES2 = "SUPPORT_ES2";
}
