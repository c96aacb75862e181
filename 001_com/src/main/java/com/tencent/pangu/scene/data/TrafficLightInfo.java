/*
 * Describes one traffic light: visibility, position, status, remaining and total time, display
 * text and turn type, with named constants for the turn types. Instances are built only from an
 * Android Parcel. The constructor, readFromParcel and writeToParcel must walk the seven fields in
 * the same order.
 */
package com.tencent.pangu.scene.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TrafficLightInfo implements Parcelable {

    public static final Creator<TrafficLightInfo> CREATOR = new Creator<TrafficLightInfo>() {
        @Override
        public TrafficLightInfo createFromParcel(Parcel in) {
            return new TrafficLightInfo(in);
        }

        @Override
        public TrafficLightInfo[] newArray(int size) {
            return new TrafficLightInfo[size];
        }
    };

    public boolean isShow;
    public GeoCoordinate pos;
    public int status;
    public int remainTime;
    public int totalTime;
    public String text;
    public int turnType;

    /**
     * Source-retention marker with no members. turnType is declared as a plain int without it, so
     * nothing limits it to the TurnTypeConstants values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TurnType {
    }


    /**
     * Values run from None = -1 to Right_U_Turn = 4, so 0 means straight rather than no turn.
     */
    public static class TurnTypeConstants {
        public static final int None = -1;
        public static final int Straight = 0;
        //左转
        public static final int Turn_Left = 1;
        //右转
        public static final int Turn_Right = 2;
        //左uturn
        public static final int Left_U_Turn = 3;
        //右uturn
        public static final int Right_U_Turn = 4;
    }

    public TrafficLightInfo(Parcel in) {
        isShow = in.readByte() != 0;
        // pos is nested as a Parcelable and loaded with GeoCoordinate's class loader. A null pos
        // written by writeParcelable reads back as null.
        pos = in.readParcelable(GeoCoordinate.class.getClassLoader());
        status = in.readInt();
        remainTime = in.readInt();
        totalTime = in.readInt();
        text = in.readString();
        turnType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0; 
    }

    public void readFromParcel(Parcel in) {
        isShow = in.readByte() != 0;
        pos = in.readParcelable(GeoCoordinate.class.getClassLoader());
        status = in.readInt();
        remainTime = in.readInt();
        totalTime = in.readInt();
        text = in.readString();
        turnType = in.readInt();
    }

    @Override
    public String toString() {
        return "TrafficLightInfo{" +
                "isShow=" + isShow +
                ", pos=" + pos +
                ", status=" + status +
                ", remainTime=" + remainTime +
                ", totalTime=" + totalTime +
                ", text=" + text +
                ", turnType=" + turnType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isShow is written as one byte, 1 or 0, and pos is written with the same flags passed in.
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeParcelable(pos, flags);
        dest.writeInt(status);
        dest.writeInt(remainTime);
        dest.writeInt(totalTime);
        dest.writeString(text);
        dest.writeInt(turnType);
    }
}
