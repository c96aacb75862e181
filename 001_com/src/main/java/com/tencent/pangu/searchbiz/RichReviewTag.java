/*
 * One review or category tag with a name, a count, a type and a color, parcelled as string, int,
 * string, string in that order by both writeToParcel and the Parcel constructor.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class RichReviewTag implements Parcelable {
    public static final Parcelable.Creator<RichReviewTag> CREATOR = new Parcelable.Creator<RichReviewTag>() {
        public RichReviewTag createFromParcel(Parcel parcel) {
            return new RichReviewTag(parcel);
        }

        public RichReviewTag[] newArray(int i) {
            return new RichReviewTag[i];
        }
    };
    public String tagColor;
    public String tagName;
    public int tagNum;
    public String tagType;

    public RichReviewTag() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Lists all four fields in parcel order; a null string shows as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RichReviewTag{");
        sb.append("tagName=" + this.tagName);
        sb.append(",tagNum=" + this.tagNum);
        sb.append(",tagType=" + this.tagType);
        sb.append(",tagColor=" + this.tagColor);
        sb.append("}");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.tagName);
        parcel.writeInt(this.tagNum);
        parcel.writeString(this.tagType);
        parcel.writeString(this.tagColor);
    }

    /**
     * Must read in the order writeToParcel writes; swapping reads would hand tagNum's int to a
     * string reader.
     */
    public RichReviewTag(Parcel parcel) {
        this.tagName = parcel.readString();
        this.tagNum = parcel.readInt();
        this.tagType = parcel.readString();
        this.tagColor = parcel.readString();
    }
}
