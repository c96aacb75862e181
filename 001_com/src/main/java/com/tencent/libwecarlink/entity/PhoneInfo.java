/*
 * Four-string phone record that Android can pass through a Parcel. writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. toString formats all four for logging.
 */
package com.tencent.libwecarlink.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneInfo implements Parcelable {
    public String phoneName;
    public String phoneId;
    public String phoneOSInfo;
    public String bindedWecarId;

    @Override
    public String toString() {
        return "PhoneInfo{" + "phoneName='" + phoneName + '\'' + ", phoneId='" + phoneId + '\'' + ", phoneOSInfo='"
                + phoneOSInfo + '\'' + ", bindedWecarId='" + bindedWecarId + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneName);
        dest.writeString(this.phoneId);
        dest.writeString(this.phoneOSInfo);
        dest.writeString(this.bindedWecarId);
    }

    /**
     * Gson, used by the bind and phone-info parsers, builds instances through this no-argument
     * constructor and then fills the fields from JSON.
     */
    public PhoneInfo() {
    }

    /**
     * Reads must stay in the exact order writeToParcel writes them; reordering either side would
     * put one field's value into another.
     */
    protected PhoneInfo(Parcel in) {
        this.phoneName = in.readString();
        this.phoneId = in.readString();
        this.phoneOSInfo = in.readString();
        this.bindedWecarId = in.readString();
    }

    public static final Parcelable.Creator<PhoneInfo> CREATOR = new Parcelable.Creator<PhoneInfo>() {
        @Override
        public PhoneInfo createFromParcel(Parcel source) {
            return new PhoneInfo(source);
        }

        @Override
        public PhoneInfo[] newArray(int size) {
            return new PhoneInfo[size];
        }
    };
}
