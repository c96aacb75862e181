/*
 * Share states are the strings "1" for open and "0" for closed, compared as strings.
 */
package com.tencent.wecarnavi.navisdk.jni.place;

public interface JNIPlaceKey {

    /**
     * 分享状态
     */
    public static final String STATE_OPEN = "1";
    public static final String STATE_CLOSE = "0";
}
