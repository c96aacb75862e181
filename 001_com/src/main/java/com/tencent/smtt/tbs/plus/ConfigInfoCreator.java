/*
 * Parcelable creator that rebuilds a ConfigInfo through its Parcel constructor and makes typed
 * arrays of the requested size.
 */
package com.tencent.smtt.tbs.plus;

import android.os.Parcel;
import android.os.Parcelable;

class ConfigInfoCreator implements Parcelable.Creator<ConfigInfo> {
	@Override
	public ConfigInfo createFromParcel(Parcel in) {
		return new ConfigInfo(in);
	}

	@Override
	public ConfigInfo[] newArray(int size) {
		return new ConfigInfo[size];
	}
}
