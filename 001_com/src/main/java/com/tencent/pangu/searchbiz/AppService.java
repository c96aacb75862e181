/*
 * Carries the icon, name, path, rank, short introduction and service icon of one entry and moves
 * them through an Android Parcel. writeToParcel and the Parcel constructor used by CREATOR handle
 * the fields in one fixed order, five strings around a single int. Adding or reordering a field
 * means changing both methods in step.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class AppService implements Parcelable {

	private String icon;
	private String name;
	private String path;
	private int rank;
	private  String shortIntro;
	private String serviceIcon;

	public AppService(){
    }

	@Override
	public int describeContents() {
		return 0;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public int getRank() {
		return rank;
	}

	public String getServiceIcon() {
		return serviceIcon;
	}

	public String getShortIntro() {
		return shortIntro;
	}

	public void setIcon(String str) {
		icon = str;
	}

	public void setName(String str) {
		name = str;
	}

	public void setPath(String str) {
		path = str;
	}

	public void setRank(int i) {
		rank = i;
	}

	public void setServiceIcon(String str) {
		serviceIcon = str;
	}

	public void setShortIntro(String str) {
		shortIntro = str;
	}

	public String toString() {
		return "AppService{icon='" + icon + "', name='" + name + "', path='" + path + "', rank=" + rank + ", shortIntro='" + shortIntro + "', serviceIcon='" + serviceIcon + "'}";
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(icon);
		dest.writeString(name);
		dest.writeString(path);
		// rank is written as a raw int in the fourth slot; a primitive has no null state, so an
		// unset rank travels as 0.
		dest.writeInt(rank);
		dest.writeString(shortIntro);
		dest.writeString(serviceIcon);
	}

	public static final Parcelable.Creator<AppService> CREATOR
			= new Parcelable.Creator<AppService>() {
		@Override
		public AppService createFromParcel(Parcel source) {
			return new AppService(source);
		}

		@Override
		public AppService[] newArray(int size) {
			return new AppService[size];
		}
	};

	/**
	 * Must read exactly the sequence writeToParcel wrote: icon, name, path, rank, shortIntro,
	 * serviceIcon.
	 */
	public AppService(Parcel source) {
		icon = source.readString();
		name = source.readString();
		path = source.readString();
		rank = source.readInt();
		shortIntro = source.readString();
		serviceIcon = source.readString();
	}
}
