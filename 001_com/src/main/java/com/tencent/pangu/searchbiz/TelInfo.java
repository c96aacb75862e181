/*
 * Holds one phone entry of a place, made of a numeric type, the number string and its description,
 * and carries it through a Parcel. writeToParcel and the Parcel constructor use the same order,
 * type, number, message, and must stay in step.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class TelInfo implements Parcelable {
    public int telType;         //餐馆电话类型，0-点菜电话，1-预订电话
    /**
     * Kept as one string; this class never splits it, so callers handle the separate numbers.
     */
    public String tel;           //逗号分割
    public String telMsg;        //电话描述文字

    public TelInfo(){

    }

    /**
     * Reads the int before the two strings, matching writeToParcel.
     */
    public TelInfo(Parcel in) {
        this.telType = in.readInt();
        this.tel = in.readString();
        this.telMsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are printed unquoted, so a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "TelInfo{" +
                "telType=" + telType +
                ",tel=" + tel +
                ",telMsg=" + telMsg +
                "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(telType);
        dest.writeString(tel);
        dest.writeString(telMsg);
    }

    public static final Creator<TelInfo> CREATOR = new Creator<TelInfo>() {
        @Override
        public TelInfo createFromParcel(Parcel in) {
            return new TelInfo(in);
        }

        @Override
        public TelInfo[] newArray(int size) {
            return new TelInfo[size];
        }
    };
}
