/*
 * Holds the settings for one page display (orientation values, argument Bundle, URL, process mode,
 * mode and extra data) and carries them through an Intent as a Parcelable. writeToParcel and the
 * Parcel constructor are a matched pair that write and read the fields in one fixed order. Adding,
 * removing or reordering a field in one of them needs the same change in the other, or every later
 * field is read from the wrong bytes.
 */
package com.tencent.smtt.tbs.plus;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

class ConfigInfo implements Parcelable {

	/**
	 * Stays at -999 until setOrientation is called; TbsPlus.setOrientation stores a
	 * ScreenOrientation value here.
	 */
	private int orientation = -999;

	private Bundle args = null;

	private String url = null;

	private boolean separateProcessMode = true;

	private int mode = 0;

	/**
	 * Set only when TbsPlus's context is an Activity, copying that activity's current requested
	 * orientation; otherwise it keeps -999.
	 */
	private int requestedOrientation = -999;

	/**
	 * The map and the five extra strings have no setters here, but they are still written and read
	 * so the parcel layout keeps its order.
	 */
	private HashMap<String, String> extraMap = null;
	private String extraString1 = null;
	private String extraString2 = null;
	private String extraString3 = null;
	private String extraString4 = null;
	private String extraString5 = null;
	private byte[] postData = null;

	protected ConfigInfo(Parcel in) {
		orientation = in.readInt();
		requestedOrientation = in.readInt();
		args = in.readBundle();
		// The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel; any
		// non-zero byte reads as true.
		separateProcessMode = in.readByte() != 0;
		mode = in.readInt();
		url = in.readString();
		extraMap = (HashMap<String, String>) in.readSerializable();
		extraString1 = in.readString();
		extraString2 = in.readString();
		extraString3 = in.readString();
		extraString4 = in.readString();
		extraString5 = in.readString();
		postData = in.createByteArray();
	}

	public ConfigInfo() {
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this public static field by name when it rebuilds a ConfigInfo from a
	 * parcel, for example in getParcelableExtra.
	 */
	public static final Creator<ConfigInfo> CREATOR = new ConfigInfoCreator();

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setArgs(Bundle args) {
		this.args = args;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSeparateProcessMode(boolean separateProcessMode) {
		this.separateProcessMode = separateProcessMode;
	}

	public Bundle getArgs() {
		return args;
	}

	public void setRequestedOrientation(int requestedOrientation) {
		this.requestedOrientation = requestedOrientation;
	}

	public int getRequestedOrientation() {
		return requestedOrientation;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean isSeparateProcessMode() {
		return separateProcessMode;
	}

	public int getMode() {
		return mode;
	}

	public String getUrl() {
		return url;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(orientation);
		dest.writeInt(requestedOrientation);
		dest.writeBundle(args);
		dest.writeByte((byte) (separateProcessMode ? 1 : 0));
		dest.writeInt(mode);
		dest.writeString(url);
		dest.writeSerializable(extraMap);
		dest.writeString(extraString1);
		dest.writeString(extraString2);
		dest.writeString(extraString3);
		dest.writeString(extraString4);
		dest.writeString(extraString5);
		dest.writeByteArray(postData);
	}

}
