/*
 * Describes a nearby search by category, using search type 3 by default. It adds a rectangle, a
 * category string and a city id to the inherited position and radius fields, carries them across
 * Parcels and dumps them to JSON. IsValid adds a non-empty poiType rule to the inherited check.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;

import org.json.JSONObject;

public class SearchNearbyByCategoryParam extends SearchNearbyParam {
    public static final Creator<SearchNearbyByCategoryParam> CREATOR = new Creator<SearchNearbyByCategoryParam>() {
        public SearchNearbyByCategoryParam createFromParcel(Parcel source) {
            return new SearchNearbyByCategoryParam(source);
        }

        public SearchNearbyByCategoryParam[] newArray(int size) {
            return new SearchNearbyByCategoryParam[size];
        }
    };
    public int cityId;
    public String poiType;
    public GeoRect rect;

    public SearchNearbyByCategoryParam() {
        // The no-argument form picks search type 3.
        this(3);
    }

    public SearchNearbyByCategoryParam(int searchType) {
        super(searchType);
    }

    /**
     * The base fields come first, then rect, poiType, cityId, identical to writeToParcel.
     */
    public SearchNearbyByCategoryParam(Parcel in) {
        super(in);
        // rect can come back null, because writeParcelable accepts null; GeoRect's class loader is
        // needed to rebuild it.
        this.rect = (GeoRect) in.readParcelable(GeoRect.class.getClassLoader());
        this.poiType = in.readString();
        this.cityId = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void setRect(GeoRect rect) {
        this.rect = rect;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public GeoRect getRect() {
        return this.rect;
    }

    public String getPoiType() {
        return this.poiType;
    }

    public int getCityId() {
        return this.cityId;
    }

    /**
     * Writes the base fields, then this class's three, in the order the Parcel constructor reads
     * them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.rect, flags);
        dest.writeString(this.poiType);
        dest.writeInt(this.cityId);
    }

    public JSONObject toPaopJson() {
        JSONObject r = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            // pos and rect are nested only when they are set, and a missing one leaves its key
            // out.
            if (this.pos != null) {
                obj.put("pos", this.pos.toPaopJson());
            }
            obj.put("radius", this.radius);
            obj.put("disableExpandRadius", this.disableExpandRadius);
            // The fields are listed flat here, and super.toPaopJson is not called, so paging
            // fields are left out.
            obj.put("cityId", this.cityId);
            if (this.rect != null) {
                obj.put("rect", this.rect.toPaopJson());
            }
            // org.json's put removes the key when poiType is null.
            obj.put("poiType", this.poiType);
            r.put(getClass().getSimpleName(), obj);
        } catch (Exception e) {
        }
        return r;
    }

    public boolean IsValid() {
        // The inherited check runs first; after it, null fails before isEmpty is reached, and ""
        // also fails.
        return super.IsValid() && this.poiType != null && !this.poiType.isEmpty();
    }
}
