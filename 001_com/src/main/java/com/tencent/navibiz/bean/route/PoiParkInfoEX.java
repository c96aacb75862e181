/*
 * Carries a parking POI extended with route data (a route POI type, an area outline, nested
 * sub-entries, charge stations, a linkage flag and a master parking record) so it can be passed
 * through a Parcel. writeToParcel and the Parcel constructor move the same fields in the same
 * order. CREATOR builds instances through that constructor, and the nested lists of this same type
 * are rebuilt recursively through it.
 */
package com.tencent.navibiz.bean.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiParkInfo;

import java.util.ArrayList;

public class PoiParkInfoEX extends PoiParkInfo {
    /**
     * Starts at -1 until a caller assigns a type, and it is carried through the parcel as a plain
     * int.
     */
    public int routePoiType = -1;

    public ArrayList<GeoCoordinate> areaPoints;

    public ArrayList<PoiParkInfoEX> subExInfos;

    public ArrayList<PoiParkInfoEX> chargeStations;

    public boolean isLinkage;

    public PoiParkInfo masterPoiParkInfo;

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

    public PoiParkInfoEX() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. The Parcel constructor must read each
        // field at the same position and with the same type, so any new field has to be added at
        // the same point in both methods.
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.address);
        dest.writeParcelable(coordinate, flags);
        dest.writeString(coType);
        dest.writeInt(subType);
        dest.writeInt(routePoiType);
        dest.writeString(iconUrl);
        dest.writeStringList(recommendTipsMain);
        dest.writeStringList(recommendTipsSub);
        // Typed lists are written with a length prefix, so a null list comes back as null and an
        // empty list comes back empty.
        dest.writeTypedList(areaPoints);
        dest.writeTypedList(subExInfos);
        dest.writeTypedList(chargeStations);
        dest.writeParcelable(this.baseMapIcon, flags);
        // The flag travels as an int. The reader treats only 1 as true.
        dest.writeInt(this.isLinkage ? 1 : 0);
        dest.writeParcelable(this.masterPoiParkInfo, flags);
    }

    public PoiParkInfoEX(Parcel in) {
        this.uid = in.readString();
        this.name = in.readString();
        this.shortName = in.readString();
        this.address = in.readString();
        coordinate = in.readParcelable(GeoCoordinate.class.getClassLoader());
        coType = in.readString();
        subType = in.readInt();
        routePoiType = in.readInt();
        iconUrl = in.readString();
        recommendTipsMain = in.createStringArrayList();
        recommendTipsSub = in.createStringArrayList();
        areaPoints = in.createTypedArrayList(GeoCoordinate.CREATOR);
        subExInfos = in.createTypedArrayList(PoiParkInfoEX.CREATOR);
        chargeStations = in.createTypedArrayList(PoiParkInfoEX.CREATOR);
        baseMapIcon = in.readParcelable(PoiParkInfo.BaseMapIcon.class.getClassLoader());
        this.isLinkage = in.readInt() == 1;
        masterPoiParkInfo = in.readParcelable(PoiParkInfo.class.getClassLoader());
    }
}
