/*
 * Declares the Java side of a native push-POI interface: each method is an instance native call
 * with no Java body, taking Bundles or strings and returning an int.
 */
package com.tencent.wecarnavi.navisdk.jni.pushpoi;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

public class JNIPushPoiIF extends BaseJNI {
    public native int ClearPushPoi();

    public native int Init(String strOpenId, String strWecarId);

    public native int CancelSync();

    public native int StartSync();

    public native int Add(Bundle poiBundle);

    public native int GetAll(Bundle poiBundle);

    public native int Update(Bundle poiBundle);

    public native int Remove(Bundle poiBundle);

    public native int ModifyReadMark(Bundle poiBundle);

    public native int ModifyAllReadMark();
}
