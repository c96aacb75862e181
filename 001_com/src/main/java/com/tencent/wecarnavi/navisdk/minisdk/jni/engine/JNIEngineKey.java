/*
 * String keys for engine setup settings, plus the status codes and map handle key inherited from
 * BaseJNIKey. Because it is a class, the constants can also be read as JNIEngineKey members.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.engine;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNIKey;

public class JNIEngineKey implements BaseJNIKey {
    public static final String DENSITY = "DENSITY";
    public static final String MAP_OFFLINE_DATA_PATH = "MAP_OFFLINE_DATA_PATH";
    public static final String MAP_ONLINE_DATA_PATH = "MAP_ONLINE_DATA_PATH";
    /**
     * The constant name and its value differ here: the stored key is MapMode.
     */
    public static final String MAP_STYLE_MODE = "MapMode";
    public static final String MAP_CFG_PATH = "MAP_CFG_PATH";
    public static final String ENGINE_INIT_LOG_CONSOLE = "ENGINE_INIT_LOG_CONSOLE";
    public static final String ENGINE_INIT_RELEASE = "ENGINE_INIT_RELEASE";
    public static final String SUPPORT_ES2 = "SUPPORT_ES2";
}
