/*
 * A tag made of an int type and a URL string, parcelled as the int then the string.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class RichTag implements Parcelable {
    public static final Parcelable.Creator<RichTag> CREATOR = new Parcelable.Creator<RichTag>() {
        public RichTag createFromParcel(Parcel parcel) {
            return new RichTag(parcel);
        }

        public RichTag[] newArray(int i) {
            return new RichTag[i];
        }
    };
    public int tagType;
    public String tagUrl;

    public RichTag() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Prints both fields, e.g. type 2 with no URL gives RichTag{tagType=2,tagUrl=null}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RichTag{");
        sb.append("tagType=" + this.tagType);
        sb.append(",tagUrl=" + this.tagUrl);
        sb.append("}");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.tagType);
        parcel.writeString(this.tagUrl);
    }

    /**
     * Reads the int before the string, matching writeToParcel.
     */
    public RichTag(Parcel parcel) {
        this.tagType = parcel.readInt();
        this.tagUrl = parcel.readString();
    }
}
