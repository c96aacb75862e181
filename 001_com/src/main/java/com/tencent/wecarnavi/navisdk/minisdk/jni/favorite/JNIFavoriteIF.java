/*
 * Native bridge for a favourites store. It creates a database at a given path, adds, removes,
 * updates and reads entries through Bundles, and starts or cancels sync, returning int codes.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.favorite;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

public class JNIFavoriteIF extends BaseJNI {
    public native int CreateDb(String dbPath);

    public native int Add(Bundle inData);

    public native int Remove(Bundle inData);

    public native int Update(Bundle inData);

    public native int GetAll(Bundle outData);

    /**
     * Two lookups take an int selector plus the Bundle: one by entry id, one by type.
     */
    public native int GetValueById(int id, Bundle outData);

    public native int GetValueByFType(int type, Bundle outData);

    public native int StartSync();

    public native int CancelSync();

    public native int setTestEnvironment(boolean test);

}
