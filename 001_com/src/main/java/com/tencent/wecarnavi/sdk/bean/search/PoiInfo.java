/*
 * Extends the shared POI fields with a navigation coordinate, district data, a route type, a phone
 * number, delta figures and a nested list of child POIs. Each child is itself a PoiInfo, so
 * parcelling recurses. writeToParcel writes the CommonPoiInfo fields first and then these, and the
 * child list uses the same CREATOR to rebuild each element. The Parcel constructor must mirror
 * that order field by field.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PoiInfo extends CommonPoiInfo {

    /**
     * A second coordinate, separate from the inherited coordinate; it may be null and is then
     * parcelled as null.
     */
    public GeoCoordinate naviCoordinate;
    /**
     * Defaults to -1, unlike the other int fields here, which default to 0.
     */
    public int districtId = -1;
    public int routePoiType = 0;
    public String telephone;
    /**
     * Child POIs of the same type. Null and empty lists are both allowed, and the Parcel round
     * trip keeps them distinct.
     */
    public ArrayList<PoiInfo> subPoiInfo;
    public int deltaDist;
    public int deltaTime;
    public int districtType;

    public PoiInfo() {

    }

    public GeoCoordinate getNaviCoordinate() {
        return naviCoordinate;
    }

    public void setNaviCoordinate(GeoCoordinate naviCoordinate) {
        this.naviCoordinate = naviCoordinate;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getRoutePoiType() {
        return routePoiType;
    }

    public void setRoutePoiType(int routePoiType) {
        this.routePoiType = routePoiType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getDeltaDist() {
        return deltaDist;
    }

    public void setDeltaDist(int deltaDist) {
        this.deltaDist = deltaDist;
    }

    public int getDeltaTime() {
        return deltaTime;
    }

    public void setDeltaTime(int deltaTime) {
        this.deltaTime = deltaTime;
    }

    public ArrayList<PoiInfo> getSubPoiInfo() {
        return subPoiInfo;
    }

    public void setSubPoiInfo(ArrayList<PoiInfo> subPoiInfo) {
        this.subPoiInfo = subPoiInfo;
    }

    public int getDistrictType() {
        return districtType;
    }

    public void setDistrictType(int districtType) {
        this.districtType = districtType;
    }

    /**
     * Reads the inherited fields through their getters and prints subPoiInfo through each child's
     * own toString, so deep nesting gives long output.
     */
    @Override
    public String toString() {
        return "PoiInfo{"
                + "poiId='" + getPoiId()
                + "', poiName='" + getPoiName()
                + "', address='" + getAddress()
                + "', classes='" + getClasses()
                + "', coordinate=" + getCoordinate()
                + ", arriveTime=" + getArriveTime()
                + ", routeDistance=" + getRouteDistance()
                + ", distanceToCenter=" + getDistanceToCenter()
                + ", naviCoordinate=" + naviCoordinate
                + ", districtId=" + districtId
                + ", routePoiType=" + routePoiType
                + ", telephone='" + telephone
                + "', subPoiInfo=" + subPoiInfo
                + ", deltaDist=" + deltaDist
                + ", deltaTime=" + deltaTime
                + ", districtType=" + districtType
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited fields must come first because the Parcel constructor calls super(in)
        // before reading anything declared here.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.naviCoordinate, flags);
        dest.writeInt(this.districtId);
        dest.writeInt(this.routePoiType);
        dest.writeString(this.telephone);
        // writeTypedList writes -1 for a null list; otherwise it writes the size and then each
        // element through its writeToParcel, so nested children are written depth first.
        dest.writeTypedList(this.subPoiInfo);
        dest.writeInt(this.deltaDist);
        dest.writeInt(this.deltaTime);
        dest.writeInt(this.districtType);
    }

    public PoiInfo(Parcel in) {
        super(in);
        // Read with the same loader approach as the inherited coordinate, so a null navigation
        // coordinate reads back as null.
        this.naviCoordinate = in.readParcelable(GeoCoordinate.class.getClassLoader());
        this.districtId = in.readInt();
        this.routePoiType = in.readInt();
        this.telephone = in.readString();
        // createTypedArrayList returns null for a list written as null and builds each element
        // with PoiInfo.CREATOR, so children come back as PoiInfo at every level.
        this.subPoiInfo = in.createTypedArrayList(PoiInfo.CREATOR);
        this.deltaDist = in.readInt();
        this.deltaTime = in.readInt();
        this.districtType = in.readInt();
    }

    public static final Parcelable.Creator<PoiInfo> CREATOR = new Parcelable.Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel source) {
            return new PoiInfo(source);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
