/*
 * Describes a rectangle by two GeoCoordinate corners, left-bottom and right-top. It can be copied
 * through Android Parcels as two nested parcelables, or turned into a JSON object by toPaopJson.
 * The constructors and setters store the corner objects they are given, and the Parcel constructor
 * must read the corners in the order writeToParcel writes them.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.json.JSONObject;

public class GeoRect
    implements Parcelable
{
    public static final android.os.Parcelable.Creator<GeoRect> CREATOR = new android.os.Parcelable.Creator<GeoRect>() {

        public GeoRect createFromParcel(Parcel parcel)
        {
            return new GeoRect(parcel);
        }

        public GeoRect[] newArray(int i)
        {
            return new GeoRect[i];
        }
    }
;
    private GeoCoordinate leftBottom;
    private GeoCoordinate rightTop;

    /**
     * Both corners start as default GeoCoordinate objects rather than null, so toPaopJson writes
     * both keys for a rect built this way.
     */
    public GeoRect()
    {
        leftBottom = new GeoCoordinate();
        rightTop = new GeoCoordinate();
    }

    /**
     * The first pair of values builds the left-bottom corner and the second pair builds the
     * right-top corner, each passed to GeoCoordinate in the order given.
     */
    public GeoRect(double d, double d1, double d2, double d3)
    {
        leftBottom = new GeoCoordinate(d, d1);
        rightTop = new GeoCoordinate(d2, d3);
    }

    /**
     * Keeps the given objects themselves, so later changes to them also change this rect. Either
     * argument may be null.
     */
    public GeoRect(GeoCoordinate geocoordinate, GeoCoordinate geocoordinate1)
    {
        leftBottom = geocoordinate;
        rightTop = geocoordinate1;
    }

    public GeoRect(Parcel parcel)
    {
        leftBottom = (GeoCoordinate)parcel.readParcelable(GeoCoordinate.class.getClassLoader());
        rightTop = (GeoCoordinate)parcel.readParcelable(GeoCoordinate.class.getClassLoader());
    }

    public int describeContents()
    {
        return 0;
    }

    public GeoCoordinate getLeftBottom()
    {
        return leftBottom;
    }

    public GeoCoordinate getRightTop()
    {
        return rightTop;
    }

    public void setLeftBottom(GeoCoordinate geocoordinate)
    {
        leftBottom = geocoordinate;
    }

    public void setRightTop(GeoCoordinate geocoordinate)
    {
        rightTop = geocoordinate;
    }

    /**
     * Produces {"GeoRect": {"leftBottom": ..., "rightTop": ...}}, leaving out any corner that is
     * null. Any exception is swallowed, so the caller may get back a partly filled object or an
     * empty one.
     */
    public JSONObject toPaopJson()
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            JSONObject jsonobject1 = new JSONObject();
            if (leftBottom != null)
            {
                jsonobject1.put("leftBottom", leftBottom.toPaopJson());
            }
            if (rightTop != null)
            {
                jsonobject1.put("rightTop", rightTop.toPaopJson());
            }
            // getSimpleName names the runtime class, so a subclass would appear under its own
            // name.
            jsonobject.put(getClass().getSimpleName(), jsonobject1);
        }
        catch (Exception exception)
        {
        }
        return jsonobject;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeParcelable(leftBottom, i);
        parcel.writeParcelable(rightTop, i);
    }


}
