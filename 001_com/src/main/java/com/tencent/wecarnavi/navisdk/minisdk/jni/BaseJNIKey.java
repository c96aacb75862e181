/*
 * Shared status codes and a map handle key, inherited by the engine, favourite and geolocation key
 * types.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni;

public interface BaseJNIKey {
    int JNI_OK = 0;
    int JNI_ERR = -1;

    String MAP_HANDLE = "map_handle";
}
