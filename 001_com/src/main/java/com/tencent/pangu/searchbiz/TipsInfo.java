/*
 * Holds one booking tip: its text, its label colour and a status code kept as a string, and
 * carries them through a Parcel. The fields are public and set directly, and this class applies no
 * check to the status value. writeToParcel writes content, color, status and the Parcel
 * constructor reads them back in that same order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class TipsInfo implements Parcelable {

    /**
     * 订座tips 内容
     */
    public String content;

    /**
     * 订座tips 标签颜色
     */
    public String color;

    /**
     * 订座tips status
     * 0 去预订
     * 1 营业中
     * 2 休息中
     * 3 未营业
     */
    public String status;

    public static final Creator<TipsInfo> CREATOR = new Creator<TipsInfo>() {
        @Override
        public TipsInfo createFromParcel(Parcel in) {
            return new TipsInfo(in);
        }

        @Override
        public TipsInfo[] newArray(int size) {
            return new TipsInfo[size];
        }
    };

    public TipsInfo() {

    }

    /**
     * Reads content, then color, then status, the exact order writeToParcel uses.
     */
    public TipsInfo(Parcel source) {
        content = source.readString();
        color = source.readString();
        status = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(color);
        dest.writeString(status);
    }
}
