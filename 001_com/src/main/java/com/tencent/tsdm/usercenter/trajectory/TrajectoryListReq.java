/*
 * Parameters for fetching one page of a user's trajectories, copied across parcels in the order
 * userId, pageSize, pageIndex.
 */
package com.tencent.tsdm.usercenter.trajectory;

import android.os.Parcel;
import android.os.Parcelable;

public class TrajectoryListReq implements Parcelable {

    public String userId;
    /**
     * Unless a caller changes them, a request asks for page 1 with 10 items per page. Both values
     * are always written, so they survive a parcel round trip.
     */
    public int pageSize = 10;
    public int pageIndex = 1;

    public TrajectoryListReq() {

    }

    @Override
    public String toString() {
        return "TrajectoryListReq{" +
                "userId='" + userId + '\'' +
                ", pageSize=" + pageSize +
                ", pageIndex=" + pageIndex +
                '}';
    }

    /**
     * The parcel must come from writeToParcel; reading it in any other order mixes up the string
     * and the two ints.
     */
    public TrajectoryListReq(Parcel in) {
        userId = in.readString();
        pageSize = in.readInt();
        pageIndex = in.readInt();
    }

    public static final Creator<TrajectoryListReq> CREATOR = new Creator<TrajectoryListReq>() {
        @Override
        public TrajectoryListReq createFromParcel(Parcel in) {
            return new TrajectoryListReq(in);
        }

        @Override
        public TrajectoryListReq[] newArray(int size) {
            return new TrajectoryListReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(pageSize);
        dest.writeInt(pageIndex);
    }
}
