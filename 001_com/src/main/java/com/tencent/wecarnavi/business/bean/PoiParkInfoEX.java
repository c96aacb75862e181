/*
 * Extends PoiParkInfo with a route POI type, an area outline, nested sub-entries and charge
 * stations, a linkage flag and a master entry, and replaces the parent's parcel format with its
 * own. writeToParcel and the Parcel constructor handle the same values in the same order, and
 * nested lists are rebuilt with this class's CREATOR, so their entries come back as PoiParkInfoEX.
 */
package com.tencent.wecarnavi.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiParkInfo;

import java.util.ArrayList;

public class PoiParkInfoEX extends PoiParkInfo {

    public int routePoiType = -1;
    public ArrayList<GeoCoordinate> areaPoints;
    public ArrayList<PoiParkInfoEX> subExInfos;
    public ArrayList<PoiParkInfoEX> chargeStations;
    public boolean isLinkage;
    public PoiParkInfo masterPoiParkInfo;


    public PoiParkInfoEX() {
    }

    public static final Parcelable.Creator<PoiParkInfoEX> CREATOR = new Parcelable.Creator<PoiParkInfoEX>() {
        @Override
        public PoiParkInfoEX createFromParcel(Parcel in) {
            return new PoiParkInfoEX(in);
        }

        @Override
        public PoiParkInfoEX[] newArray(int size) {
            return new PoiParkInfoEX[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the inherited fields written here cross the parcel; no other state of the parent is
     * carried. A null typed list is written as a -1 length marker and read back as null, not as an
     * empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.address);
        dest.writeParcelable(this.coordinate, flags);
        dest.writeString(this.coType);
        dest.writeInt(this.subType);

        dest.writeInt(this.routePoiType);
        dest.writeString(this.iconUrl);
        dest.writeStringList(this.recommendTipsMain);
        dest.writeStringList(this.recommendTipsSub);
        dest.writeTypedList(this.areaPoints);
        dest.writeTypedList(this.subExInfos);
        dest.writeTypedList(this.chargeStations);

        dest.writeParcelable(this.baseMapIcon, flags);
        // Written as an int 1 or 0; the reader treats only 1 as true.
        dest.writeInt(isLinkage ? 1 : 0);
        dest.writeParcelable(this.masterPoiParkInfo, flags);
    }

    /**
     * Runs the parent's no-argument constructor implicitly, then fills each field from the parcel
     * in write order; the -1 default of routePoiType is replaced by the value read.
     */
    public PoiParkInfoEX(Parcel in) {
        this.uid = in.readString();
        this.name = in.readString();
        this.shortName = in.readString();
        this.address = in.readString();
        this.coordinate = in.readParcelable(GeoCoordinate.class.getClassLoader());
        this.coType = in.readString();
        this.subType = in.readInt();

        this.routePoiType = in.readInt();
        this.iconUrl = in.readString();
        this.recommendTipsMain = in.createStringArrayList();
        this.recommendTipsSub = in.createStringArrayList();
        this.areaPoints = in.createTypedArrayList(GeoCoordinate.CREATOR);
        this.subExInfos = in.createTypedArrayList(CREATOR);
        this.chargeStations = in.createTypedArrayList(CREATOR);

        this.baseMapIcon = in.readParcelable(PoiParkInfo.BaseMapIcon.class.getClassLoader());
        this.isLinkage = in.readInt() == 1;
        this.masterPoiParkInfo = in.readParcelable(PoiParkInfo.class.getClassLoader());
    }

}
