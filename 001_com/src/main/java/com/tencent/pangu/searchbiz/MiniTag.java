/*
 * Holds the text, colors and icon of one tag and parcels them as five strings in a fixed order.
 * MiniAppInfo rebuilds its tag list through this class's CREATOR.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniTag implements Parcelable {
    private String text;

    private String bgColor;

    private String textColor;

    private String borderColor;

    private String tagIcon;

    public int describeContents() {
        return 0;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getBorderColor() {
        return this.borderColor;
    }

    public String getTagIcon() {
        return this.tagIcon;
    }

    public String getText() {
        return this.text;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Each value is wrapped in single quotes even when null, so a missing color prints as
     * bgColor='null'. The output alone cannot tell a null from the literal text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MiniTag{text='");
        sb.append(this.text);
        sb.append('\'');
        sb.append(", bgColor='");
        sb.append(this.bgColor);
        sb.append('\'');
        sb.append(", textColor='");
        sb.append(this.textColor);
        sb.append('\'');
        sb.append(", borderColor='");
        sb.append(this.borderColor);
        sb.append('\'');
        sb.append(", tagIcon='");
        sb.append(this.tagIcon);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Writes five strings in the order text, bgColor, textColor, borderColor, tagIcon. The Parcel
     * constructor reads them back in the same order, and nulls come back as nulls.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
        parcel.writeString(this.bgColor);
        parcel.writeString(this.textColor);
        parcel.writeString(this.borderColor);
        parcel.writeString(this.tagIcon);
    }

    public MiniTag() {
    }

    /**
     * Reads by position only, so a field added here must also be written at the same place in
     * writeToParcel.
     */
    public MiniTag(Parcel parcel) {
        this.text = parcel.readString();
        this.bgColor = parcel.readString();
        this.textColor = parcel.readString();
        this.borderColor = parcel.readString();
        this.tagIcon = parcel.readString();
    }

    /**
     * MiniAppInfo passes this to createTypedArrayList to build each tag of its list.
     */
    public static final Creator<MiniTag> CREATOR = new Creator<MiniTag>() {
        public MiniTag createFromParcel(Parcel parcel) {
            return new MiniTag(parcel);
        }

        public MiniTag[] newArray(int size) {
            return new MiniTag[size];
        }
    };
}
