/*
 * Holds one string index for option types such as LineOption and carries it through a Parcel as a
 * single string, which the Parcel constructor reads back in the same position.
 */
package com.tencent.taes.local.api.map.struct;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseOption implements Parcelable {

    private String mIndex;

    public BaseOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIndex() {
        return mIndex;
    }

    public void setIndex(String index) {
        this.mIndex = index;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mIndex);
    }


    public BaseOption(Parcel in) {
        this.mIndex = in.readString();
    }

}
