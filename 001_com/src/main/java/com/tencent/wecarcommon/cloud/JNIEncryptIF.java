/*
 * Java entry points for native signing and encryption, loaded from the wecarcommon library when
 * the class initializes.
 */
package com.tencent.wecarcommon.cloud;

/**
 * 本地加密类
 */
public class JNIEncryptIF {

    static {
        try{
            System.loadLibrary("wecarcommon");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static native String sig(String str);
    public static native String encpypt(String str);
}
