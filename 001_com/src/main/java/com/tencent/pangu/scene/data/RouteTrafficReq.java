/*
 * Wraps a raw byte array so it can be passed through an Android Parcel.
 */
package com.tencent.pangu.scene.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteTrafficReq implements Parcelable {

    public static final Creator<RouteTrafficReq> CREATOR = new Creator<RouteTrafficReq>() {
        @Override
        public RouteTrafficReq createFromParcel(Parcel in) {
            return new RouteTrafficReq(in);
        }

        @Override
        public RouteTrafficReq[] newArray(int size) {
            return new RouteTrafficReq[size];
        }
    };


    public byte[] data;

    /**
     * The only constructor. A null array written by writeToParcel comes back as null.
     */
    public RouteTrafficReq(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0; 
    }

    public void readFromParcel(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public String toString() {
        // Concatenating the array prints its type and identity hash, not its bytes.
        return "RouteTrafficReq {" + "data=" + data + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
}
