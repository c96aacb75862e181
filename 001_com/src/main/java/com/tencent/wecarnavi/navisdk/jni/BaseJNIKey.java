/*
 * Shared constants: the map handle key name and native return codes, 0 for success and -1 for
 * error.
 */
package com.tencent.wecarnavi.navisdk.jni;

public interface BaseJNIKey {
    String MAP_HANDLE = "map_handle";
    int JNI_ERR = -1;
    int JNI_OK = 0;

}
