/*
 * Holds one road-condition segment: a state code, one of the constants below, and the segment
 * length. It can be built from a Bundle using fixed keys, or rebuilt from a Parcel in the same
 * field order that writeToParcel writes.
 */
package com.tencent.wecarnavi.navisdk.api.base.struct;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RoadCond implements Parcelable {
    public int mRoadCondState;
    public int mLength;

    /*路况状态*/
    /**
     * 畅通
     */
    public static final int ROAD_COND_STATE_CLEAR = 0;
    /**
     * 缓行
     */
    public static final int ROAD_COND_STATE_SLOW = 1;
    /**
     * 拥堵
     */
    public static final int ROAD_COND_STATE_BLOCK = 2;
    /**
     * 无数据
     */
    public static final int ROAD_COND_STATE_NONE = 3;
    /**
     * 特堵
     */
    public static final int ROAD_COND_STATE_HEAVY_BLOCK= 4;

    public RoadCond() {
    }

    /**
     * A null bundle, like a missing key, leaves a field at 0, and a state of 0 reads as
     * ROAD_COND_STATE_CLEAR.
     */
    public RoadCond(Bundle bundle) {
        if (bundle == null) {
            return ;
        }
        mRoadCondState = bundle.getInt("route_traffic_state", 0);
        mLength = bundle.getInt("route_traffic_len", 0);
    }

    /**
     * Reads the state and then the length, the same order writeToParcel writes them; changing one
     * method without the other would swap the values.
     */
    protected RoadCond(Parcel in) {
        mRoadCondState = in.readInt();
        mLength = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRoadCondState);
        dest.writeInt(mLength);
    }

    /**
     * The Creator is declared raw, so its two overridden methods return Object, but they only ever
     * produce RoadCond instances and arrays.
     */
    public static final Creator<RoadCond> CREATOR =  new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
           return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newRoadCondArray(size);
        }

        public RoadCond readFromParcel(Parcel source) {
            return new RoadCond(source);
        }

        public RoadCond[] newRoadCondArray(int size) {
            return new RoadCond[size];
        }
    };

    @Override
    public String toString() {
        return "RoadCondItem{" +
                "mRoadCondState=" + mRoadCondState +
                ", mLength=" + mLength +
                '}';
    }
}
