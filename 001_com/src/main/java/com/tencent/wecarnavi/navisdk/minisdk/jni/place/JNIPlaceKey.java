/*
 * String codes for place-sharing state: "1" means open, "0" closed.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.place;

public interface JNIPlaceKey {
    /* 打开分享 */
    public final static String STATE_OPEN = "1";
    /* 关闭分享 */
    public final static String STATE_CLOSE = "0";
}
