/*
 * Holds one entry of a city-list result: city name, district id, the city's POI count, a start
 * index, a show value and a list of coordinates for its display bounds. The same six values pass
 * through a Parcel in one fixed order, shared by writeToParcel, the Parcel constructor and
 * readFromParcel. toPaopJson reduces the entry to its name and district id.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 城市列表poi的数据
 */
public class CityPoiInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCityName() {
        return this.cityName;
    }

    public int getCityPoiCount() {
        return this.cityPoiCount;
    }

    public int getDistrictId() {
        return this.districtId;
    }

    public int getPoiShow() {
        return this.poiShow;
    }

    public int getPoiStartIndex() {
        return this.poiStartIndex;
    }

    public ArrayList<GeoCoordinate> getShowBounds() {
        return this.showBounds;
    }

    /**
     * Refills an existing instance from a Parcel in the same order that writeToParcel uses. Keep
     * it in step with that method and with the Parcel constructor.
     */
    public void readFromParcel(Parcel parcel) {
        this.cityName = parcel.readString();
        this.districtId = parcel.readInt();
        this.cityPoiCount = parcel.readInt();
        this.poiStartIndex = parcel.readInt();
        this.poiShow = parcel.readInt();
        // createTypedArrayList takes GeoCoordinate.CREATOR directly because writeTypedList stores
        // the elements without class names.
        this.showBounds = parcel.createTypedArrayList(GeoCoordinate.CREATOR);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityPoiCount(int cityPoiCount) {
        this.cityPoiCount = cityPoiCount;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setPoiShow(int poiShow) {
        this.poiShow = poiShow;
    }

    public void setPoiStartIndex(int poiStartIndex) {
        this.poiStartIndex = poiStartIndex;
    }

    public void setShowBounds(ArrayList<GeoCoordinate> showBounds) {
        this.showBounds = showBounds;
    }

    /**
     * Produces {"CityPoiInfo": {"cityName": ..., "districtId": ...}}, keyed by the runtime simple
     * class name. Any exception is dropped and the outer object is returned, possibly empty.
     */
    public JSONObject toPaopJson() {
        JSONObject object = new JSONObject();
        try {
            JSONObject object1 = new JSONObject();
            object1.put("cityName", this.cityName);
            object1.put("districtId", this.districtId);
            object.put(getClass().getSimpleName(), object1);
        } catch (Exception e) {
        }
        return object;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CityPoiInfo{cityName='");
        sb.append(this.cityName);
        sb.append('\'');
        sb.append(", districtId=");
        sb.append(this.districtId);
        sb.append(", cityPoiCount=");
        sb.append(this.cityPoiCount);
        sb.append(", poiStartIndex=");
        sb.append(this.poiStartIndex);
        sb.append(", poiShow=");
        sb.append(this.poiShow);
        sb.append(", showBounds[0]=");
        // Calls size() on showBounds, so toString needs a non-null list; the no-argument
        // constructor supplies an empty one.
        sb.append(this.showBounds.size() > 1 ? this.showBounds.get(0).toString() : "");
        sb.append(", showBounds[1]=");
        sb.append(this.showBounds.size() > 1 ? this.showBounds.get(1).toString() : "");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.cityName);
        parcel.writeInt(this.districtId);
        parcel.writeInt(this.cityPoiCount);
        parcel.writeInt(this.poiStartIndex);
        parcel.writeInt(this.poiShow);
        // writeTypedList writes a count and then each coordinate's own fields, with no per-element
        // class name.
        parcel.writeTypedList(this.showBounds);
    }

    public CityPoiInfo() {
        // Starts with an empty list so that showBounds can be used, including by toString, before
        // any bounds are set.
        this.showBounds = new ArrayList<>();
    }

    public CityPoiInfo(Parcel parcel) {
        this.showBounds = new ArrayList<>();
        this.cityName = parcel.readString();
        this.districtId = parcel.readInt();
        this.cityPoiCount = parcel.readInt();
        this.poiStartIndex = parcel.readInt();
        this.poiShow = parcel.readInt();
        // Replaces the empty list created above with the list read from the parcel.
        this.showBounds = parcel.createTypedArrayList(GeoCoordinate.CREATOR);
    }

    public static final Parcelable.Creator<CityPoiInfo> CREATOR = new Parcelable.Creator<CityPoiInfo>() {
        @Override // android.os.Parcelable.Creator
        public CityPoiInfo createFromParcel(Parcel parcel) {
            return new CityPoiInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CityPoiInfo[] newArray(int i) {
            return new CityPoiInfo[i];
        }
    };
    public String cityName;
    public int cityPoiCount;
    public int districtId;
    public int poiShow;
    public int poiStartIndex;
    public ArrayList<GeoCoordinate> showBounds;
}
