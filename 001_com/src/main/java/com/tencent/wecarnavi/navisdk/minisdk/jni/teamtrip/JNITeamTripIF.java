/*
 * Declares native team-trip calls. Six of them take an input Bundle and an output Bundle. cancel
 * and setTestEnvironment take no Bundles. Every call returns an int status.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.teamtrip;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

/**
 * NDK JNI: 同路功能映射类
 */
public class JNITeamTripIF extends BaseJNI {

	public native int joinTeamTrip(Bundle in,Bundle out);
	public native int createTeamTrip(Bundle in,Bundle out);
	public native int deleteTarget(Bundle in,Bundle out);
	public native int createTarget(Bundle in,Bundle out);
	public native int cancel();
	public native int updateTeamTrip(Bundle in,Bundle out);
	public native int exitTeamTrip(Bundle in,Bundle out);
	public native int setTestEnvironment(boolean isTest);
}
