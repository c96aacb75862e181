/*
 * Reports a route refresh result code, with named constants for the known codes, and sends only
 * that code through a Parcel.
 */
package com.tencent.pangu.scene.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.RouteNode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class RefreshRouteInfo implements Parcelable {

    public static final Creator<RefreshRouteInfo> CREATOR = new Creator<RefreshRouteInfo>() {
        @Override
        public RefreshRouteInfo createFromParcel(Parcel in) {
            return new RefreshRouteInfo(in);
        }

        @Override
        public RefreshRouteInfo[] newArray(int size) {
            return new RefreshRouteInfo[size];
        }
    };

    /**
     * Only errorCode is written to and read from the parcel. viaList is neither written nor read,
     * so an instance rebuilt from a parcel has viaList null.
     */
    public @ErrorCodeType int errorCode;

    public ArrayList<RouteNode> viaList;

    /**
     * Source-retention marker with no members. It labels errorCode for readers, but nothing checks
     * the values against it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCodeType {

    }

    public static class ErrorCodeConstants {

        public static final int None = 0;

        /**
         * 算路时经过途经点提前添加途经点
         */
        public static final int ViaArrivedWhenRouting = 3018;

        /**
         * 未能正确排序途经点
         */
        public static final int ViaArrivedOutOfOrder = 3019;
    }

    /**
     * This is the only constructor, so every instance starts from a parcel. It must read exactly
     * what writeToParcel wrote, which is a single int.
     */
    public RefreshRouteInfo(Parcel in) {
        errorCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0; 
    }

    public void readFromParcel(Parcel in) {
        errorCode = in.readInt();
    }

    @Override
    public String toString() {
        return "RefreshRouteInfo{" +
                "errorCode=" + errorCode +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
    }
}
