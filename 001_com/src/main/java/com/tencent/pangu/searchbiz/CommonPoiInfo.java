/*
 * Holds general POI data: ids, names, address, classes, a coordinate, arrival time and distance
 * figures, charge tags, kind, parent id and an optional RichInfo with type-specific detail.
 * writeToParcel, the Parcel constructor and readFromParcel all walk the same nineteen values in
 * one fixed order, and CREATOR rebuilds instances through the constructor. aliasName and
 * formerName have accessors but are not part of that order, so they do not survive a parcel round
 * trip.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * poi的公共信息
 */
public class CommonPoiInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAliasName() {
        return this.aliasName;
    }

    public int getArriveDisByWalk() {
        return this.arriveDisByWalk;
    }

    public int getArriveTime() {
        return this.arriveTime;
    }

    public int getArriveTimeByWalk() {
        return this.arriveTimeByWalk;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getChargeTag() {
        return this.chargeTag;
    }

    public String getClasses() {
        return this.classes;
    }

    public int getCoType() {
        return this.coType;
    }

    public GeoCoordinate getCoordinate() {
        return this.coordinate;
    }

    public float getDistanceToCenter() {
        return this.distanceToCenter;
    }

    public String getFormerName() {
        return this.formerName;
    }

    public int getKind() {
        return this.kind;
    }

    public String getParentPoiId() {
        return this.parentPoiId;
    }

    public String getParkNavigationTag() {
        return this.parkNavigationTag;
    }

    public String getPoiErrInfo() {
        return this.poiErrInfo;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public String getPoiName() {
        return this.poiName;
    }

    public String getPoiShowName() {
        return this.poiShowName;
    }

    /**
     * May be null; writeParcelable and readParcelable carry a null through unchanged.
     */
    public RichInfo getRichInfo() {
        return this.richInfo;
    }

    public float getRouteDistance() {
        return this.routeDistance;
    }

    public int getRoutePoiType() {
        return this.routePoiType;
    }

    /**
     * Refills this instance from a Parcel. It must read the nineteen values exactly as
     * writeToParcel wrote them, just as the Parcel constructor does, so any new parcelled field
     * has to be added in all three places.
     */
    public void readFromParcel(Parcel parcel) {
        this.poiId = parcel.readString();
        this.poiName = parcel.readString();
        this.poiShowName = parcel.readString();
        this.address = parcel.readString();
        this.classes = parcel.readString();
        // readParcelable first reads the class name that writeParcelable stored and resolves it
        // with RichInfo's class loader. If an earlier read is out of step, this read sees the
        // wrong bytes as a class name and fails.
        this.richInfo = (RichInfo) parcel.readParcelable(RichInfo.class.getClassLoader());
        this.coordinate = (GeoCoordinate) parcel.readParcelable(GeoCoordinate.class.getClassLoader());
        this.arriveTime = parcel.readInt();
        // Floats and ints both take four bytes in a Parcel, so mixing up their types here would
        // not shift later positions but would corrupt the values.
        this.routeDistance = parcel.readFloat();
        this.distanceToCenter = parcel.readFloat();
        this.coType = parcel.readInt();
        this.arriveDisByWalk = parcel.readInt();
        this.arriveTimeByWalk = parcel.readInt();
        this.routePoiType = parcel.readInt();
        this.poiErrInfo = parcel.readString();
        // Pairs with writeStringList; a null chargeTag is written as length -1 and read back as
        // null.
        this.chargeTag = parcel.createStringArrayList();
        this.kind = parcel.readInt();
        this.parkNavigationTag = parcel.readString();
        this.parentPoiId = parcel.readString();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setArriveDisByWalk(int arriveDisByWalk) {
        this.arriveDisByWalk = arriveDisByWalk;
    }

    public void setArriveTime(int arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setArriveTimeByWalk(int arriveTimeByWalk) {
        this.arriveTimeByWalk = arriveTimeByWalk;
    }

    public void setChargeTag(ArrayList<String> chargeTag) {
        this.chargeTag = chargeTag;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setCoType(int coType) {
        this.coType = coType;
    }

    public void setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void setDistanceToCenter(float distanceToCenter) {
        this.distanceToCenter = distanceToCenter;
    }

    public void setFormerName(String formerName) {
        this.formerName = formerName;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setParentPoiId(String parentPoiId) {
        this.parentPoiId = parentPoiId;
    }

    public void setPoiErrInfo(String poiErrInfo) {
        this.poiErrInfo = poiErrInfo;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiShowName(String poiShowName) {
        this.poiShowName = poiShowName;
    }

    public void setRichInfo(RichInfo richInfo) {
        this.richInfo = richInfo;
    }

    public void setRouteDistance(float routeDistance) {
        this.routeDistance = routeDistance;
    }

    public void setRoutePoiType(int routePoiType) {
        this.routePoiType = routePoiType;
    }

    @Override // java.lang.Object
    public String toString() {
        // Builds a log string of every parcelled field; aliasName and formerName are not included.
        StringBuilder sb = new StringBuilder();
        sb.append("CommonPoiInfo{poiId='");
        sb.append(this.poiId);
        sb.append('\'');
        sb.append(", poiName='");
        sb.append(this.poiName);
        sb.append('\'');
        sb.append(", poiShowName='");
        sb.append(this.poiShowName);
        sb.append('\'');
        sb.append(", address='");
        sb.append(this.address);
        sb.append('\'');
        sb.append(", classes='");
        sb.append(this.classes);
        sb.append('\'');
        sb.append(", richInfo=");
        sb.append(this.richInfo);
        sb.append(", coordinate=");
        sb.append(this.coordinate);
        sb.append(", arriveTime=");
        sb.append(this.arriveTime);
        sb.append(", routeDistance=");
        sb.append(this.routeDistance);
        sb.append(", distanceToCenter=");
        sb.append(this.distanceToCenter);
        sb.append(", coType=");
        sb.append(this.coType);
        sb.append(", arriveDisByWalk=");
        sb.append(this.arriveDisByWalk);
        sb.append(", arriveTimeByTime=");
        sb.append(this.arriveTimeByWalk);
        sb.append(", routePoiType=");
        sb.append(this.routePoiType);
        sb.append(", poiErrInfo=");
        sb.append(this.poiErrInfo);
        sb.append(", chargeTag=");
        sb.append(this.chargeTag);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", parkNavigationTag=");
        sb.append(this.parkNavigationTag);
        sb.append(", parentPoiId=");
        sb.append(this.parentPoiId);
        sb.append('}');
        return sb.toString();
    }

    /**
     * The write order is the format: five strings, richInfo, coordinate, arriveTime, two floats,
     * four ints, poiErrInfo, chargeTag, kind, parkNavigationTag and parentPoiId. The flags value i
     * is passed on to the two nested Parcelables.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.poiId);
        parcel.writeString(this.poiName);
        parcel.writeString(this.poiShowName);
        parcel.writeString(this.address);
        parcel.writeString(this.classes);
        // writeParcelable stores the concrete class name before the object data, so any reader
        // needs a class loader that can load that class.
        parcel.writeParcelable(this.richInfo, i);
        parcel.writeParcelable(this.coordinate, i);
        parcel.writeInt(this.arriveTime);
        parcel.writeFloat(this.routeDistance);
        parcel.writeFloat(this.distanceToCenter);
        parcel.writeInt(this.coType);
        parcel.writeInt(this.arriveDisByWalk);
        parcel.writeInt(this.arriveTimeByWalk);
        parcel.writeInt(this.routePoiType);
        parcel.writeString(this.poiErrInfo);
        parcel.writeStringList(this.chargeTag);
        parcel.writeInt(this.kind);
        parcel.writeString(this.parkNavigationTag);
        parcel.writeString(this.parentPoiId);
    }

    /**
     * aliasName and formerName, further down, are set only through setters and are never written
     * to or read from a Parcel.
     */
    public String aliasName;
    public String classes;
    public String formerName;
    public String parkNavigationTag;
    public String parentPoiId;
    public String poiErrInfo;
    /**
     * These defaults apply only to the no-argument constructor, because the Parcel constructor
     * overwrites each of them. routePoiType starts at -1 and the distance and time fields start at
     * 0.
     */
    public int arriveTime = 0;
    public float routeDistance = 0.0f;
    public float distanceToCenter = 0.0f;
    public int arriveDisByWalk = 0;
    public int arriveTimeByWalk = 0;
    public int routePoiType = -1;

    public ArrayList<String> chargeTag;
    public String address;

    /**
     * kind and coType are plain ints; this class defines no named values for them and does no
     * checking.
     */
    public int kind;
    public int coType;
    public GeoCoordinate coordinate;
    public RichInfo richInfo;
    public String poiId;
    public String poiName;
    public String poiShowName;

    /**
     * Uses the same read order as readFromParcel. Field initializers run first and then every
     * parcelled field is replaced; for example, a record written with routePoiType 3 reads back as
     * 3, not as the default -1.
     */
    public CommonPoiInfo(Parcel parcel) {
        this.poiId = parcel.readString();
        this.poiName = parcel.readString();
        this.poiShowName = parcel.readString();
        this.address = parcel.readString();
        this.classes = parcel.readString();
        this.richInfo = (RichInfo) parcel.readParcelable(RichInfo.class.getClassLoader());
        this.coordinate = (GeoCoordinate) parcel.readParcelable(GeoCoordinate.class.getClassLoader());
        this.arriveTime = parcel.readInt();
        this.routeDistance = parcel.readFloat();
        this.distanceToCenter = parcel.readFloat();
        this.coType = parcel.readInt();
        this.arriveDisByWalk = parcel.readInt();
        this.arriveTimeByWalk = parcel.readInt();
        this.routePoiType = parcel.readInt();
        this.poiErrInfo = parcel.readString();
        this.chargeTag = parcel.createStringArrayList();
        this.kind = parcel.readInt();
        this.parkNavigationTag = parcel.readString();
        this.parentPoiId = parcel.readString();
    }

    /**
     * Sets parkNavigationTag, which, unlike aliasName and formerName, is carried through the
     * parcel.
     */
    public void SetParkNavigationTag(String parkNavigationTag) {
        this.parkNavigationTag = parkNavigationTag;
    }

    public CommonPoiInfo() {
    }

    /**
     * Android looks this up when reading a CommonPoiInfo, or an array of them, back from a Parcel.
     */
    public static final Parcelable.Creator<CommonPoiInfo> CREATOR = new Parcelable.Creator<CommonPoiInfo>() {
        @Override // android.os.Parcelable.Creator
        public CommonPoiInfo createFromParcel(Parcel parcel) {
            return new CommonPoiInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CommonPoiInfo[] newArray(int i) {
            return new CommonPoiInfo[i];
        }
    };
}
