/*
 * Holds a place's opening status, its display colors, current and full opening-time text, a show
 * flag and a list of detail lines, and moves them through an Android Parcel. writeToParcel and the
 * Parcel constructor used by CREATOR follow one fixed order of eight values, so any change must be
 * made to both.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BusinessInfo implements Parcelable {
    public static final Creator<BusinessInfo> CREATOR = new BusinessInfoCreator();
    public String currOpenTime;
    public String fullCurrOpenTime;
    public String fullOpenStatus;
    public String fullOpenStatusColor;
    public boolean isShow;
    public ArrayList<OpenTimeInfo> openWeek;
    public String openStatus;
    public String openStatusColor;
    public ArrayList<String> openTimeDetail;

    static class BusinessInfoCreator implements Creator<BusinessInfo> {
        BusinessInfoCreator() {
        }

        public BusinessInfo createFromParcel(Parcel source) {
            return new BusinessInfo(source);
        }

        public BusinessInfo[] newArray(int size) {
            return new BusinessInfo[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public BusinessInfo() {
    }

    public String toString() {
        return "BusinessInfo{" + "openStatus=" + this.openStatus + ",currOpenTime=" + this.currOpenTime + ",isShow=" + this.isShow + ",openStatusColor=" + this.openStatusColor + ",openTimeDetail=" + this.openTimeDetail + ",fullOpenStatus=" + this.fullOpenStatus + ",fullCurrOpenTime=" + this.fullCurrOpenTime + ",fullOpenStatusColor=" + this.fullOpenStatusColor + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openStatus);
        dest.writeString(this.currOpenTime);
        // isShow is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.openStatusColor);
        // writeStringList writes a count and then each string; a null openTimeDetail is written as
        // a null marker and read back by createStringArrayList as null.
        dest.writeStringList(this.openTimeDetail);
        dest.writeString(this.fullOpenStatus);
        dest.writeString(this.fullCurrOpenTime);
        dest.writeString(this.fullOpenStatusColor);
    }

    public BusinessInfo(Parcel in) {
        this.openStatus = in.readString();
        this.currOpenTime = in.readString();
        // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
        this.isShow = in.readByte() != (byte) 0;
        this.openStatusColor = in.readString();
        this.openTimeDetail = in.createStringArrayList();
        this.fullOpenStatus = in.readString();
        this.fullCurrOpenTime = in.readString();
        this.fullOpenStatusColor = in.readString();
    }
}
