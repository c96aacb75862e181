/*
 * Native place sharing calls: open or close sharing, read the share id and state as strings, and
 * query with a string.
 */
package com.tencent.wecarnavi.navisdk.jni.place;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

public class JNIPlaceIF extends BaseJNI {

    public native int PlaceShareOpen();

    public native int PlaceShareClose();

    public native String GetShareId();

    public native int PlaceShareQuery(String data);

    public native String GetShareState();

}
