package com.tencent.wecarbase.common;

import android.util.Log;

/**
 * 此JNI类是用于JNI加解密的
 */
public class JNIEncryptIF {

    static {
        try {
            // Loads the native library once, when the class is first initialised; every native
            // method below depends on it being loaded.
            System.loadLibrary("taesbase");
        } catch (Exception e) {
            Log.e("JNIEncryptIF", Log.getStackTraceString(e));
        }
    }

    /**
     * jni 加密
     *
     * @param value 需要加密的数据
     * @return 加密后的字符串
     */
    native public static String encode(String value);


    /**
     * jni 解密
     *
     * @param value 需解密的数据
     * @return 解密后的字符串
     */
    native public static String decode(String value);


    /**
     * jni 获取sig
     *
     * @param qua 需要计算sig的原始字符串
     * @return 计算后的sig
     */
    native public static String sig(String qua);


    /**
     * 获取JNI里的默认key
     *
     * @return JNI默认key
     */
    native public static String getKeyFromJNI();

    /**
     * 获取JNI里的默认iv
     *
     * @return JNI默认iv
     */
    native public static String getIVFromJNI();



}
