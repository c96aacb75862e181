/*
 * Carries a user id and a route id for deleting one trajectory, and can be passed across Android
 * parcels. No Gson key names are set, so any JSON use takes the field names as they are.
 */
package com.tencent.tsdm.usercenter.trajectory;

import android.os.Parcel;
import android.os.Parcelable;

public class TrajectoryDeleteReq implements Parcelable {
    public String userId;
    public String routeId;

    @Override
    public String toString() {
        return "TrajectoryDeleteReq{" +
                "userId=" + userId +
                ", routeId=" + routeId +
                '}';
    }

    public TrajectoryDeleteReq() {
    }

    /**
     * Reads userId and then routeId, matching the write order below; swapping either side would
     * silently exchange the two ids.
     */
    public TrajectoryDeleteReq(Parcel in) {
        userId = in.readString();
        routeId = in.readString();
    }

    public static final Creator<TrajectoryDeleteReq> CREATOR = new Creator<TrajectoryDeleteReq>() {
        @Override
        public TrajectoryDeleteReq createFromParcel(Parcel in) {
            return new TrajectoryDeleteReq(in);
        }

        @Override
        public TrajectoryDeleteReq[] newArray(int size) {
            return new TrajectoryDeleteReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(routeId);
    }
}
