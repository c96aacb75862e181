/*
 * Holds the colours, background image address and gradient list used to style a service POI card,
 * and carries them across Android Parcel boundaries. Getters and setters pass every value through
 * unchanged, with no parsing or validation. writeToParcel and the Parcel constructor walk the ten
 * fields in one fixed order, and CREATOR sends createFromParcel to that constructor, so the two
 * sides must change together.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 服务poi的卡片ui信息,例如颜色
 */
public class CardStyle implements Parcelable {
    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getBgImageUrl() {
        return this.bgImageUrl;
    }

    /**
     * Returns the stored list itself, so changes the caller makes also change this style.
     */
    public ArrayList<String> getGradientVec() {
        return this.gradientVec;
    }

    public String getIntroTextColor() {
        return this.introTextColor;
    }

    public String getMiniCardBgColor() {
        return this.miniCardBgColor;
    }

    public String getServiceBgColor() {
        return this.serviceBgColor;
    }

    public String getServiceBorderColor() {
        return this.serviceBorderColor;
    }

    public String getServiceTitleColor() {
        return this.serviceTitleColor;
    }

    public String getTagColor() {
        return this.tagColor;
    }

    public String getTitleColor() {
        return this.titleColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    /**
     * Keeps the caller's list reference; null is accepted and is parcelled as null.
     */
    public void setGradientVec(ArrayList<String> gradientVec) {
        this.gradientVec = gradientVec;
    }

    public void setIntroTextColor(String introTextColor) {
        this.introTextColor = introTextColor;
    }

    public void setMiniCardBgColor(String miniCardBgColor) {
        this.miniCardBgColor = miniCardBgColor;
    }

    public void setServiceBgColor(String serviceBgColor) {
        this.serviceBgColor = serviceBgColor;
    }

    public void setServiceBorderColor(String serviceBorderColor) {
        this.serviceBorderColor = serviceBorderColor;
    }

    public void setServiceTitleColor(String serviceTitleColor) {
        this.serviceTitleColor = serviceTitleColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints every field for logging, with gradientVec shown through the list's own toString;
        // null fields appear as "null".
        return "CardStyle{titleColor='" + this.titleColor + "', tagColor='" + this.tagColor + "', introTextColor='" + this.introTextColor + "', serviceBgColor='" + this.serviceBgColor + "', serviceBorderColor='" + this.serviceBorderColor + "', serviceTitleColor='" + this.serviceTitleColor + "', gradientVec=" + this.gradientVec + ", bgImageUrl='" + this.bgImageUrl + "', bgColor='" + this.bgColor + "', miniCardBgColor='" + this.miniCardBgColor + "'}";
    }

    /**
     * The field order here is the wire format: titleColor, tagColor, introTextColor, the three
     * service colours, gradientVec, bgImageUrl, bgColor, miniCardBgColor. Reordering this without
     * updating the Parcel constructor shifts every later value into the wrong field. The flags
     * argument goes unused because nothing nested is written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.titleColor);
        parcel.writeString(this.tagColor);
        parcel.writeString(this.introTextColor);
        parcel.writeString(this.serviceBgColor);
        parcel.writeString(this.serviceBorderColor);
        parcel.writeString(this.serviceTitleColor);
        // writeStringList stores a length and then each string, and stores a null list as length
        // -1. createStringArrayList turns that back into null.
        parcel.writeStringList(this.gradientVec);
        parcel.writeString(this.bgImageUrl);
        parcel.writeString(this.bgColor);
        parcel.writeString(this.miniCardBgColor);
    }

    public CardStyle() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, the seventh item is the string
     * list, so gradientVec must be read seventh, with createStringArrayList.
     */
    public CardStyle(Parcel parcel) {
        this.titleColor = parcel.readString();
        this.tagColor = parcel.readString();
        this.introTextColor = parcel.readString();
        this.serviceBgColor = parcel.readString();
        this.serviceBorderColor = parcel.readString();
        this.serviceTitleColor = parcel.readString();
        this.gradientVec = parcel.createStringArrayList();
        this.bgImageUrl = parcel.readString();
        this.bgColor = parcel.readString();
        this.miniCardBgColor = parcel.readString();
    }

    /**
     * Android uses this to rebuild CardStyle objects and arrays when reading them back from a
     * Parcel.
     */
    public static final Parcelable.Creator<CardStyle> CREATOR = new Parcelable.Creator<CardStyle>() {
        @Override // android.os.Parcelable.Creator
        public CardStyle createFromParcel(Parcel parcel) {
            return new CardStyle(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CardStyle[] newArray(int i) {
            return new CardStyle[i];
        }
    };
    /**
     * The colour values are opaque strings; this class never checks their format.
     */
    private String bgColor;
    private String bgImageUrl;
    private ArrayList<String> gradientVec;
    private String introTextColor;
    private String miniCardBgColor;
    private String serviceBgColor;
    private String serviceBorderColor;
    private String serviceTitleColor;
    private String tagColor;
    private String titleColor;
}
