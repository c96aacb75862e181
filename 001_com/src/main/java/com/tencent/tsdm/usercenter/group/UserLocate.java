/*
 * Holds a user's last update time, position, online status and last_uptime_diff value. Gson reads
 * it from JSON and it is passed between components as a Parcelable. The Parcel constructor reads a
 * long, then the nested LatLng, then two ints, mirroring writeToParcel.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class UserLocate implements Parcelable {

    @SerializedName("last_uptime")
    public long lastUptime;
    @SerializedName("point")
    public LatLng point;
    @SerializedName("online_status")
    public int onlineStatus;
    @SerializedName("last_uptime_diff")
    public int lastUptimeDiff;

    public UserLocate() {
    }

    // Constructor
    public UserLocate(Parcel in) {
        lastUptime = in.readLong();
        // LatLng's class loader lets the nested Parcelable be resolved, and a point written as
        // null reads back as null.
        point = in.readParcelable(LatLng.class.getClassLoader());
        onlineStatus = in.readInt();
        // This must stay last to match the final writeInt in writeToParcel.
        lastUptimeDiff = in.readInt();
    }

    public static final Creator<UserLocate> CREATOR = new Creator<UserLocate>() {
        @Override
        public UserLocate createFromParcel(Parcel in) {
            return new UserLocate(in);
        }

        @Override
        public UserLocate[] newArray(int size) {
            return new UserLocate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserLocate{" +
                "lastUptime='" + lastUptime + '\'' +
                ", point=" + point +
                ", onlineStatus=" + onlineStatus +
                ", lastUptimeDiff=" + lastUptimeDiff +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lastUptime);
        // Forwards the caller's flags to the nested point.
        dest.writeParcelable(point, flags);
        dest.writeInt(onlineStatus);
        dest.writeInt(lastUptimeDiff);
    }
}
