/*
 * Holds reminder text in two forms, a single tip string and a list of tip strings, and carries
 * them through a Parcel. The fields are private behind getters and setters, which store and return
 * the given references without copying. writeToParcel writes the string and then the list, and the
 * Parcel constructor reads them in that order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TipInfo implements Parcelable {

    /**
     * 提醒文字
     */
    private String tip;


    /**
     * 提醒文字的列表
     */
    private ArrayList<String> tips;

    public TipInfo() {
    }

    public TipInfo(Parcel in) {
        tip = in.readString();
        // createStringArrayList gives back null when the writer had a null list, so tips can be
        // null after unparcelling.
        tips = in.createStringArrayList();
    }

    public static final Creator<TipInfo> CREATOR = new Creator<TipInfo>() {
        @Override
        public TipInfo createFromParcel(Parcel in) {
            return new TipInfo(in);
        }

        @Override
        public TipInfo[] newArray(int size) {
            return new TipInfo[size];
        }
    };

    public String getTip() {
        return tip;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this object.
     */
    public ArrayList<String> getTips() {
        return tips;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTips(ArrayList<String> tips) {
        this.tips = tips;
    }

    /**
     * Checks tips for null before calling toString on it, so a missing list prints as null instead
     * of failing.
     */
    @Override
    public String toString() {
        return "TipInfo{" +
                "tip='" + tip + '\'' +
                ", tips=" + (tips != null ? tips.toString() : "null") +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tip);
        // Written after tip, matching the order the Parcel constructor reads.
        dest.writeStringList(tips);
    }
}
