/*
 * Native hooks that push one location fix or one set of sensor readings per call into the native
 * layer, plus a trigger mode setter.
 */
package com.tencent.wecarnavi.navisdk.jni.geolocate;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

public class JNIGeolocateIF extends BaseJNI {

    public native int postGeoData(double x, double y, float speed, float altitude, float radius, float angle, int locedGps);
    
    public native int postSensorData(double acx, double acy, double acz, double rmx, double rmy, double rmz, double lx);
    
    public native int setTriggerMode(int mode);
}
