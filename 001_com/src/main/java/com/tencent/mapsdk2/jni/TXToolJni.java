/*
 * Declares a native report call and start and stop statistics calls sharing handle and type
 * arguments.
 */
package com.tencent.mapsdk2.jni;

public class TXToolJni {


    public static native void nativeRefluxReport(String type, String params);

    public static native boolean nativeStartStat(long handle, int type);

    public static native String nativeStopStat(long handle, int type);
}
