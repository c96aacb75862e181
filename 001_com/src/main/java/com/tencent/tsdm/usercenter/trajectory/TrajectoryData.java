/*
 * One recorded route as decoded by Gson: its identifiers and name, creation time, difficulty,
 * type, source and status codes, distance and duration, an image address, start and end points,
 * and a polyline kept as a list of strings. In a parcel, the two points travel as nested
 * TrackPoint parcelables and the polyline as a generic list. Each record rides inside
 * GeneralData's list.
 */
package com.tencent.tsdm.usercenter.trajectory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrajectoryData implements Parcelable {
    @SerializedName("biz_id")
    public String bizId;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("difficulty")
    public String difficulty;
    @SerializedName("end_track")
    public TrackPoint endTrack;
    @SerializedName("polyline")
    public ArrayList<String> polyline;
    @SerializedName("route_id")
    public String routeId;
    @SerializedName("route_name")
    public String routeName;
    @SerializedName("route_type")
    public int routeType;
    @SerializedName("source")
    public int source;
    @SerializedName("start_track")
    public TrackPoint startTrack;
    @SerializedName("status")
    public int status;
    @SerializedName("total_distance")
    public String totalDistance;
    @SerializedName("total_time")
    public int totalTime;
    @SerializedName("track_img_http")
    public String trackImgHttp;

    public TrajectoryData() {

    }

    /**
     * Prints the polyline's size instead of its entries, and each point through TrackPoint's own
     * toString, or null when the point is missing.
     */
    @Override
    public String toString() {
        return "TrajectoryData{" +
                "bizId='" + bizId + '\'' +
                ", createTime=" + createTime +
                ", difficulty='" + difficulty + '\'' +
                ", endTrack=" + endTrack +
                ", polyline=" + (polyline == null ? "null" : polyline.size()) +
                ", routeId='" + routeId + '\'' +
                ", routeName='" + routeName + '\'' +
                ", routeType=" + routeType +
                ", source=" + source +
                ", startTrack=" + startTrack +
                ", status=" + status +
                ", totalDistance='" + totalDistance + '\'' +
                ", totalTime=" + totalTime +
                ", trackImgHttp='" + trackImgHttp + '\'' +
                '}';
    }

    /**
     * Reads fields in the exact order of writeToParcel; each read consumes the next slot, so
     * adding a field on one side only misaligns every field after it.
     */
    public TrajectoryData(Parcel in) {
        bizId = in.readString();
        createTime = in.readLong();
        difficulty = in.readString();
        // readParcelable uses TrackPoint's class loader to find its CREATOR; a point written as
        // null reads back as null.
        endTrack = in.readParcelable(TrackPoint.class.getClassLoader());
        polyline = new ArrayList<>();
        // The list is created first because readList fills a given list; a null polyline that was
        // written out comes back as an empty list.
        in.readList(polyline, String.class.getClassLoader());
        routeId = in.readString();
        routeName = in.readString();
        routeType = in.readInt();
        source = in.readInt();
        startTrack = in.readParcelable(TrackPoint.class.getClassLoader());
        status = in.readInt();
        totalDistance = in.readString();
        totalTime = in.readInt();
        trackImgHttp = in.readString();
    }

    public static final Creator<TrajectoryData> CREATOR = new Creator<TrajectoryData>() {
        @Override
        public TrajectoryData createFromParcel(Parcel in) {
            return new TrajectoryData(in);
        }

        @Override
        public TrajectoryData[] newArray(int size) {
            return new TrajectoryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bizId);
        dest.writeLong(createTime);
        dest.writeString(difficulty);
        // writeParcelable records the point's class name before its fields, so the reader can
        // locate TrackPoint.CREATOR.
        dest.writeParcelable(endTrack, flags);
        dest.writeList(polyline);
        dest.writeString(routeId);
        dest.writeString(routeName);
        dest.writeInt(routeType);
        dest.writeInt(source);
        dest.writeParcelable(startTrack, flags);
        dest.writeInt(status);
        dest.writeString(totalDistance);
        dest.writeInt(totalTime);
        dest.writeString(trackImgHttp);
    }
}
