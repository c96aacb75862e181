/*
 * Native entry points for team trips: join, create, update and leave a trip, and create or delete
 * a target. Each of these takes an input and an output Bundle and returns an int, while cancel
 * takes nothing.
 */
package com.tencent.wecarnavi.navisdk.jni.teamtrip;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

public class JNITeamTripIF extends BaseJNI {

    public native int joinTeamTrip(Bundle input, Bundle output);
    
    public native int createTeamTrip(Bundle input, Bundle output);
    
    public native int updateTeamTrip(Bundle input, Bundle output);

    public native int exitTeamTrip(Bundle input, Bundle output);

    public native int createTarget(Bundle input, Bundle output);

    public native int deleteTarget(Bundle input, Bundle output);

    public native int cancel();
}
