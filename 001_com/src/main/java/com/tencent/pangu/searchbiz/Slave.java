/*
 * Pairs a float value with a route colour string and carries both through a Parcel.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class Slave implements Parcelable {
    
    public float slaveProb;         // 如果alliance里的现实属性值跟客户端属性相同，则该字段尤为重要
    public String slaveColor;       // 如果alliance（属性）里的显示属性值跟客户端属性相同，则改字段是违章信息路线的颜色

    public static final Parcelable.Creator<Slave> CREATOR = new Parcelable.Creator<Slave>() {
        public Slave createFromParcel(Parcel in) {
            return new Slave(in);
        }

        public Slave[] newArray(int size) {
            return new Slave[size];
        }
    };

    public Slave() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The float goes first and the string second. The Parcel constructor reads them back in
        // that order, and any mismatch would misread the bytes.
        dest.writeFloat(this.slaveProb);
        dest.writeString(this.slaveColor);
    }

    public Slave(Parcel parcel) {
        this.slaveProb = parcel.readFloat();
        this.slaveColor = parcel.readString();
    }
}
