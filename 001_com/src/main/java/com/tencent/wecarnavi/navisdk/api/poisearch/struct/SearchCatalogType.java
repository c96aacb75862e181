package com.tencent.wecarnavi.navisdk.api.poisearch.struct;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;

/**
 * 搜索分类
 */
public class SearchCatalogType implements Parcelable {

    /** 分类ID */
    public int catalogId;
    /** 分类名字 */
    public String catalogName;
    /** 分类参数 */
    public String catalogParam;

    /** 搜索的Center点*/
    public LatLng pos;
    /**
     * Not included in toString, although it is written to and read from the parcel.
     */
    public LatLng mapCenter;

    /**
     * Dummy constructor
     */
    public SearchCatalogType() {
    }

    /**
     * Constructor.
     */
    public SearchCatalogType(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Implement the Parcelable interface.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
     */
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match readFromParcel exactly; reordering or adding a field on
        // one side only shifts every later read.
        out.writeInt(catalogId);
        out.writeString(catalogName);
        out.writeString(catalogParam);
        out.writeParcelable(pos, flags);
        out.writeParcelable(mapCenter, flags);
    }

    public static final Parcelable.Creator<SearchCatalogType> CREATOR
            = new Parcelable.Creator<SearchCatalogType>() {
        public SearchCatalogType createFromParcel(Parcel in) {
            return new SearchCatalogType(in);
        }

        public SearchCatalogType[] newArray(int size) {
            return new SearchCatalogType[size];
        }
    };

    /**
     * Implement the Parcelable interface
     */
    public int describeContents() {
        return 0;
    }

    private void readFromParcel(Parcel in) {
        catalogId = in.readInt();
        catalogName = in.readString();
        catalogParam = in.readString();
        // Both points are read with LatLng's class loader because they were written as nested
        // Parcelables; either may come back null if it was null when written.
        pos = in.readParcelable(LatLng.class.getClassLoader());
        mapCenter = in.readParcelable(LatLng.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "SearchCatalogType{" +
                "catalogId=" + catalogId +
                ", catalogName='" + catalogName + '\'' +
                ", catalogParam='" + catalogParam + '\'' +
                '}';
    }
}
