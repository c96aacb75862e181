/*
 * Trigger mode message codes: -1 marks an invalid GPS message, then 0 and 1.
 */
package com.tencent.wecarnavi.navisdk.jni.geolocate;

import com.tencent.wecarnavi.navisdk.jni.BaseJNIKey;

public interface JNIGeolocateKey extends BaseJNIKey {
    // trigger mode msg
    int INVALID_GPS_MSG = -1;
    int INS_CORRECT_GPS_MSG = 0;
    int AVG_SPEED_INS_MSG = 1;
}
