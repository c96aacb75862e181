/*
 * Carries a map-skin configuration, a status, a version and a list of MapSkinInfo entries, across
 * Android Parcels; MapSkinConfigService returns it and MapSkinConfigListener receives it.
 */
package com.tencent.pangu.offlinedata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MapSkinConfig implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, so its reads must stay in writeToParcel's
     * order.
     */
    public static final Parcelable.Creator<MapSkinConfig> CREATOR = new Parcelable.Creator<MapSkinConfig>() {
        @Override
        public MapSkinConfig createFromParcel(Parcel parcel) {
            return new MapSkinConfig(parcel);
        }

        @Override
        public MapSkinConfig[] newArray(int size) {
            return new MapSkinConfig[size];
        }
    };
    public ArrayList<MapSkinInfo> skins;
    public int status;
    public long version;

    public MapSkinConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Repeats the Parcel constructor's reads on an existing instance; both must match
     * writeToParcel field for field.
     */
    public void readFromParcel(Parcel parcel) {
        this.status = parcel.readInt();
        this.version = parcel.readLong();
        this.skins = parcel.createTypedArrayList(MapSkinInfo.CREATOR);
    }

    @Override
    public String toString() {
        return "MapSkinConfig{status=" + this.status + ", version=" + this.version + ", skins=" + this.skins + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.status);
        parcel.writeLong(this.version);
        // A null list is written as -1 and comes back as null from createTypedArrayList.
        parcel.writeTypedList(this.skins);
    }

    public MapSkinConfig(Parcel parcel) {
        this.status = parcel.readInt();
        this.version = parcel.readLong();
        this.skins = parcel.createTypedArrayList(MapSkinInfo.CREATOR);
    }
}
