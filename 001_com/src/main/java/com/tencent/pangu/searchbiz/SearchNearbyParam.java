/*
 * Adds a search radius, and a flag that turns off radius expansion, to the paged search
 * parameters. In the Parcel both follow the inherited fields, the radius as a double and the flag
 * as one byte. toPaopJson nests the parent's JSON inside its own object.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;

import org.json.JSONObject;

public class SearchNearbyParam extends SearchByPageParam {
    public static final Creator<SearchNearbyParam> CREATOR = new Creator<SearchNearbyParam>() {
        public SearchNearbyParam createFromParcel(Parcel source) {
            return new SearchNearbyParam(source);
        }

        public SearchNearbyParam[] newArray(int size) {
            return new SearchNearbyParam[size];
        }
    };
    public boolean disableExpandRadius = false;
    /**
     * A new request starts with radius 1000.0 and expansion allowed.
     */
    public double radius = 1000.0d;

    public SearchNearbyParam() {
        // Search type 0 is used when no type is given.
        this(0);
    }

    public SearchNearbyParam(int searchType) {
        super(searchType);
    }

    public SearchNearbyParam(Parcel in) {
        super(in);
        this.radius = in.readDouble();
        // Any non-zero byte reads as true, and writeToParcel only writes 1 or 0.
        this.disableExpandRadius = in.readByte() != (byte) 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.radius);
        dest.writeByte(this.disableExpandRadius ? (byte) 1 : (byte) 0);
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return this.radius;
    }

    public boolean isDisableExpandRadius() {
        return this.disableExpandRadius;
    }

    public void setDisableExpandRadius(boolean disableExpandRadius) {
        this.disableExpandRadius = disableExpandRadius;
    }

    public JSONObject toPaopJson() {
        JSONObject r = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("radius", this.radius);
            obj.put("disableExpandRadius", this.disableExpandRadius);
            // getClass is final, so super.getClass() still returns the runtime class and the
            // nested key repeats the outer one, as in
            // {"SearchNearbyParam":{"radius":1000.0,"disableExpandRadius":false,"SearchNearbyParam":{...}}}.
            obj.put(super.getClass().getSimpleName(), super.toPaopJson());
            // Any exception is swallowed, and r stays empty unless every put succeeded.
            r.put(getClass().getSimpleName(), obj);
        } catch (Exception e) {
        }
        return r;
    }
}
