package com.tencent.wecarnavi.navisdk.jni.favorite;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

/**
 * Native bridge to the favorites store; every method returns a native status int and results come
 * back through the caller's Bundle.
 */
public class JNIFavoriteIF extends BaseJNI {

	// sqlDB
	public native int CreateDb(String dbPath);

	// get all
	public native int GetAll(Bundle bundle);

	// remove one
	public native int Remove(Bundle bundle);

	// by FType
	public native int GetValueByFType(int ftype, Bundle bundle);

	// by Id
	public native int GetValueById(int id, Bundle bundle);

	// by data
	public native int Add(Bundle bundle);

	// by data
	public native int Update(Bundle bundle);

	// need to start sync after sqlDB Created
	public native int StartSync();

	/**
	 * Stops the sync begun by StartSync, which per the note above is only started once CreateDb
	 * has made the database.
	 */
	public native int CancelSync();

}
