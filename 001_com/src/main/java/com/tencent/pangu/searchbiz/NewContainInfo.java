/*
 * Groups three TipsInfo parts, a SignInfo and four strings in public fields and parcels them. The
 * four nested objects go first, each through writeParcelable, then the strings, and the Parcel
 * constructor reads everything back in that same order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

// 内含信息
public class NewContainInfo implements Parcelable {
    public TipsInfo title;

    public TipsInfo detail;

    public TipsInfo look;

    public SignInfo sign;

    public String poiInfoUrl;

    public String poiInfoType;

    public String poiInfoTag;

    public String icon;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each nested object is preceded by its class name so it can be rebuilt through its own
        // CREATOR. A null part is written as a null name and read back as null.
        parcel.writeParcelable(this.title, flags);
        parcel.writeParcelable(this.detail, flags);
        parcel.writeParcelable(this.look, flags);
        parcel.writeParcelable(this.sign, flags);
        parcel.writeString(this.poiInfoUrl);
        parcel.writeString(this.poiInfoType);
        parcel.writeString(this.poiInfoTag);
        parcel.writeString(this.icon);
    }

    public NewContainInfo() {
    }

    /**
     * Passing each class's loader lets readParcelable resolve the stored class names, and the four
     * objects must be read before any of the strings.
     */
    public NewContainInfo(Parcel parcel) {
        this.title = (TipsInfo) parcel.readParcelable(TipsInfo.class.getClassLoader());
        this.detail = (TipsInfo) parcel.readParcelable(TipsInfo.class.getClassLoader());
        this.look = (TipsInfo) parcel.readParcelable(TipsInfo.class.getClassLoader());
        this.sign = (SignInfo) parcel.readParcelable(SignInfo.class.getClassLoader());
        this.poiInfoUrl = parcel.readString();
        this.poiInfoType = parcel.readString();
        this.poiInfoTag = parcel.readString();
        this.icon = parcel.readString();
    }

    public static final Creator<NewContainInfo> CREATOR = new Creator<NewContainInfo>() {
        public NewContainInfo createFromParcel(Parcel parcel) {
            return new NewContainInfo(parcel);
        }

        public NewContainInfo[] newArray(int size) {
            return new NewContainInfo[size];
        }
    };
}
