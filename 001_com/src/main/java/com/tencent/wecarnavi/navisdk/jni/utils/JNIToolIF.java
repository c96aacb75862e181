/*
 * Static native helpers: spherical distance between two latitude/longitude points, coordinate
 * conversion driven by a Bundle of JNIToolKey entries, and log flushing.
 */
package com.tencent.wecarnavi.navisdk.jni.utils;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

public class JNIToolIF extends BaseJNI {

    public static native double geoSphereDistance(double slat, double slng, double dlat, double dlng);

    public static native int coordtrans(Bundle input);

    public static native int flushLog();
}
