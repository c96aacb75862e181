/*
 * Holds a travel card's name, icon and list of TravelData entries, filled by Gson and passed
 * through a Parcel. Fields go out and come back in the order name, icon, list. The list is written
 * with writeTypedList and read with TravelData.CREATOR, so elements carry no class name and a null
 * list comes back as null.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 行程信息
 */
public class TravelCard implements Parcelable {
    public static final Creator<TravelCard> CREATOR     = new Creator<TravelCard>() {
        @Override
        public TravelCard createFromParcel(Parcel in) {
            return new TravelCard(in);
        }

        @Override
        public TravelCard[] newArray(int size) {
            return new TravelCard[size];
        }
    };
    @SerializedName("name") public String               name;
    @SerializedName("icon") public String               icon;
    @SerializedName("list") public List<TravelData>     list;

    /**
     * Lets a card be built in code without a Parcel.
     */
    public TravelCard() {
    }

    public TravelCard(Parcel in) {
        name = in.readString();
        icon = in.readString();
        list = in.createTypedArrayList(TravelData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "TravelCard{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", list=" + list +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeTypedList(list);
    }
}
