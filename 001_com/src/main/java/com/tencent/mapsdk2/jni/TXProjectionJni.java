/*
 * Declares native conversions between latitude/longitude, screen points and Mercator coordinates.
 * Each method returns void and writes its output into an array the caller allocates: screen
 * results go into float arrays, and geographic and Mercator results into double arrays. All but
 * the last take nativePtr first.
 */
package com.tencent.mapsdk2.jni;

public class TXProjectionJni {
    /**
     * Latitude is the first double and longitude the second, matching the other geographic inputs
     * in this class.
     */
    public static native void nativeFromGeoToScreen(long nativePtr,
                                                    double latitude,
                                                    double longitude,
                                                    float[] result);

    public static native void nativeFromScreenToGeo(long nativePtr,
                                                    float screenX,
                                                    float screenY,
                                                    double[] result);
    public static native void nativeFromGeoToMercator(long nativePtr,
                                                      double latitude,
                                                      double longitude,
                                                      double[] result);

    public static native void nativeFromScreenToMercator(long nativePtr,
                                                         float screenX,
                                                         float screenY,
                                                         double[] result);

    public static native void nativeFromMercatorToScreen(long nativePtr,
                                                         double mercatorX,
                                                         double mercatorY,
                                                         float[] result);

    /**
     * Output goes into a double array, like the other geographic results; the Mercator inputs are
     * doubles.
     */
    public static native void nativeFromMercatorToGeo(long nativePtr, double mx, double my,
                                                      double[] result);


    /**
     * Takes no nativePtr, so it works without a map object, and adds a Z input; the result lands
     * in geoPositionArr.
     */
    public static native void nativeFromMercator3DToGeo3D(double mercatorX, double mercatorY, double mercatorZ, double[] geoPositionArr);
}
