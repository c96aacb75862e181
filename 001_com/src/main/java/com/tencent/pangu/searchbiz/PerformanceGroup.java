/*
 * Carries a link, a title and a list of discount strings for one group attached to a performance,
 * and passes them through a Parcel in a fixed order. PerformanceInfo writes lists of these with
 * writeTypedList and rebuilds them with this CREATOR.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PerformanceGroup implements Parcelable {

    public String newsUrl;
    public String title;
    public ArrayList<String> discountList;

    public PerformanceGroup() {
    }

    public PerformanceGroup(Parcel in) {
        newsUrl = in.readString();
        title = in.readString();
        discountList = in.createStringArrayList();
    }

    public static final Creator<PerformanceGroup> CREATOR = new Creator<PerformanceGroup>() {
        @Override
        public PerformanceGroup createFromParcel(Parcel in) {
            return new PerformanceGroup(in);
        }

        @Override
        public PerformanceGroup[] newArray(int size) {
            return new PerformanceGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsUrl);
        dest.writeString(title);
        // writeStringList records the size first (-1 for null), so the reader restores an empty
        // list and a null list as different values.
        dest.writeStringList(discountList);
    }
}
