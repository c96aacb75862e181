/*
 * Holds a check-in card's background picture, check-in status and error code, all as strings, and
 * parcels them in that order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInfo implements Parcelable {
    public String pic;              // 打卡背景图
    /**
     * The status is a string, so the codes travel as text rather than as ints.
     */
    public String status;         // 0 未打卡  1 已打卡
    public String errorCode;         // 错误码：1 无效的按钮  2 城市错误


    public static final Creator<SignInfo> CREATOR = new Creator<SignInfo>() {
        public SignInfo createFromParcel(Parcel in) {
            return new SignInfo(in);
        }

        public SignInfo[] newArray(int size) {
            return new SignInfo[size];
        }
    };

    public SignInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the three fields back in this same order, so any change
        // here must be matched there.
        dest.writeString(this.pic);
        dest.writeString(this.status);
        dest.writeString(this.errorCode);
    }


    public SignInfo(Parcel in) {
        this.pic = in.readString();
        this.status = in.readString();
        this.errorCode = in.readString();
    }
}
