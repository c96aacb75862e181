/*
 * Holds the colours and background image URL used to draw a suggestion card and its service area
 * items, exposed through plain getters and setters. All ten values are strings with no parsing or
 * checking, so any format handling falls to whoever reads them. writeToParcel and the Parcel
 * constructor move the ten fields in one fixed order, and that order is the only thing linking the
 * two.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class SugCardStyle implements Parcelable {

    /**
     * These fields are private, unlike those in the other classes here, so callers must go through
     * the accessors below.
     */
    private String bgColor;		//整个卡片背景色
    private String bgImagUrl;		//整个卡片背景图片url
    private String titleColor;	//标题
    private String introTextColor;	//介绍描述，导航距离文字颜色
    private String tagColor;	//服务区标签字体颜色
    private String tagBoundColor;//服务区标签边框颜色
    private String serviceBorderColor;	//服务区item边框
    private String serviceTitleColor;	//服务区item标题
    private String serviceBgColor;	//服务区item背景
    private String bgBoundColor;	//卡片外边框

    /**
     * Each getter returns the stored string as is. It may be null if the field was never set or
     * was parcelled as null.
     */
    public String getBgColor() {
        return bgColor;
    }

    public String getBgImagUrl() {
        return bgImagUrl;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getIntroTextColor() {
        return introTextColor;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getTagBoundColor() {
        return tagBoundColor;
    }

    public String getServiceBorderColor() {
        return serviceBorderColor;
    }

    public String getServiceTitleColor() {
        return serviceTitleColor;
    }

    public String getServiceBgColor() {
        return serviceBgColor;
    }

    public String getBgBoundColor() {
        return bgBoundColor;
    }

    /**
     * Each setter stores the value with no validation. Null is accepted and survives a Parcel
     * round trip.
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImagUrl(String bgImagUrl) {
        this.bgImagUrl = bgImagUrl;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setIntroTextColor(String introTextColor) {
        this.introTextColor = introTextColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setTagBoundColor(String tagBoundColor) {
        this.tagBoundColor = tagBoundColor;
    }

    public void setServiceBorderColor(String serviceBorderColor) {
        this.serviceBorderColor = serviceBorderColor;
    }

    public void setServiceTitleColor(String serviceTitleColor) {
        this.serviceTitleColor = serviceTitleColor;
    }

    public void setServiceBgColor(String serviceBgColor) {
        this.serviceBgColor = serviceBgColor;
    }

    public void setBgBoundColor(String bgBoundColor) {
        this.bgBoundColor = bgBoundColor;
    }

    /**
     * The framework uses this to rebuild instances; newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Parcelable.Creator<SugCardStyle> CREATOR = new Parcelable.Creator<SugCardStyle>() {
        public SugCardStyle createFromParcel(Parcel in) {
            return new SugCardStyle(in);
        }

        public SugCardStyle[] newArray(int size) {
            return new SugCardStyle[size];
        }
    };

    /**
     * Leaves every field null until it is set.
     */
    public SugCardStyle() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings in a fixed order. A new field must be added at the same position here and in
        // the Parcel constructor, or every later field would read the wrong value.
        dest.writeString(this.bgColor);
        dest.writeString(this.bgImagUrl);
        dest.writeString(this.titleColor);
        dest.writeString(this.introTextColor);
        dest.writeString(this.tagColor);
        dest.writeString(this.tagBoundColor);
        dest.writeString(this.serviceBorderColor);
        dest.writeString(this.serviceTitleColor);
        dest.writeString(this.serviceBgColor);
        dest.writeString(this.bgBoundColor);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    public SugCardStyle(Parcel in) {
        this.bgColor = in.readString();
        this.bgImagUrl = in.readString();
        this.titleColor = in.readString();
        this.introTextColor = in.readString();
        this.tagColor = in.readString();
        this.tagBoundColor = in.readString();
        this.serviceBorderColor = in.readString();
        this.serviceTitleColor = in.readString();
        this.serviceBgColor = in.readString();
        this.bgBoundColor = in.readString();
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints all ten fields, with a null shown as the text null.
        return "CardStyle1{bgColor='" + this.bgColor + "', bgImagUrl='" + this.bgImagUrl + "', titleColor='" + this.titleColor + "', introTextColor='" + this.introTextColor + "', tagColor='" + this.tagColor + "', tagBoundColor='" + this.tagBoundColor + "', serviceBorderColor='" + this.serviceBorderColor + "', serviceTitleColor='" + this.serviceTitleColor + "', serviceBgColor='" + this.serviceBgColor + "', bgBoundColor='" + this.bgBoundColor + "'}";
    }


}
