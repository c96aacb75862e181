/*
 * Parcelable record of one administrative district: its level (type, one of the DISTRICT_TYPE
 * constants), its own ID, the IDs of its province and city, and its name. writeToParcel and
 * CREATOR.createFromParcel must handle the same five fields in the same order, so any change to
 * one must be mirrored in the other.
 */
package com.tencent.wecarcommon.navigation.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviDistrict implements Parcelable {

    /**
     * Levels run from world (0) down to county (4), and -1 marks an unknown level. A new instance
     * starts with type 0, not INVALID, because the field has no initialiser.
     */
    public final static int DISTRICT_TYPE_INVALID = -1;
    public final static int DISTRICT_TYPE_WORLD = 0;
    public final static int DISTRICT_TYPE_COUNTRY = 1;
    public final static int DISTRICT_TYPE_PROVINCE = 2;
    public final static int DISTRICT_TYPE_CITY = 3;
    public final static int DISTRICT_TYPE_COUNTY = 4;
    public int type;
    public int districtID; //行政区划ID
    public int provinceID; //省ID
    public int cityID; //城市ID
    public String name; //行政区划名称

    public NaviDistrict() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.districtID);
        dest.writeInt(this.provinceID);
        dest.writeInt(this.cityID);
        // A null name is written as an empty string, so after a parcel round trip a null name
        // comes back as "".
        dest.writeString(this.name == null ? "" : this.name);
    }

    @Override
    public String toString() {
        return "District{" +
                "type=" + type +
                ", districtID=" + districtID +
                ", provinceID=" + provinceID +
                ", cityID=" + cityID +
                ", name='" + name + '\'' +
                '}';
    }

    public static final Creator<NaviDistrict> CREATOR = new Creator<NaviDistrict>() {
        public final NaviDistrict createFromParcel(Parcel in) {
            NaviDistrict district = new NaviDistrict();
            district.type = in.readInt();
            district.districtID = in.readInt();
            district.provinceID = in.readInt();
            district.cityID = in.readInt();
            district.name = in.readString();
            return district;
        }

        public final NaviDistrict[] newArray(int size) {
            return new NaviDistrict[size];
        }
    };
}
