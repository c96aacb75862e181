/*
 * Parcelable result that holds one desc string. writeToParcel writes only desc and the Parcel
 * constructor reads it back, so any added field must be handled in both places.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class LimitNumsResult implements Parcelable {
    public static final Creator<LimitNumsResult> CREATOR = new Creator<LimitNumsResult>() {
        public LimitNumsResult createFromParcel(Parcel source) {
            return new LimitNumsResult(source);
        }

        public LimitNumsResult[] newArray(int size) {
            return new LimitNumsResult[size];
        }
    };
    public String desc;

    public LimitNumsResult() {
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.desc);
    }

    public LimitNumsResult(Parcel source) {
        this.desc = source.readString();
    }
}
