/*
 * Wraps the list of coordinates that traces a route line, and parcels it as a single typed list.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

public class ShapePoints implements Parcelable {

    public ArrayList<GeoCoordinate> shapePoints;     // shape 点列表,表示线路的坐标

    public static final Parcelable.Creator<ShapePoints> CREATOR = new Parcelable.Creator<ShapePoints>() {
        public ShapePoints createFromParcel(Parcel in) {
            return new ShapePoints(in);
        }

        public ShapePoints[] newArray(int size) {
            return new ShapePoints[size];
        }
    };

    public ShapePoints() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker, and the Parcel constructor then gets null back
        // instead of an empty list.
        dest.writeTypedList(this.shapePoints);
    }

    public ShapePoints(Parcel parcel) {
        // Each element is rebuilt by GeoCoordinate.CREATOR.
        this.shapePoints = parcel.createTypedArrayList(GeoCoordinate.CREATOR);
    }
}
