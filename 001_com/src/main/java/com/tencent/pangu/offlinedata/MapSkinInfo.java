/*
 * Describes one map skin by its id, version, download URL, MD5, size, an extra string, a file
 * status and a source path, and moves it across Android Parcels inside MapSkinConfig's list.
 */
package com.tencent.pangu.offlinedata;

import android.os.Parcel;
import android.os.Parcelable;

public class MapSkinInfo implements Parcelable {
    public static final Parcelable.Creator<MapSkinInfo> CREATOR = new Parcelable.Creator<MapSkinInfo>() {
        @Override
        public MapSkinInfo createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which reads fields in writeToParcel's order.
            return new MapSkinInfo(parcel);
        }

        @Override
        public MapSkinInfo[] newArray(int size) {
            return new MapSkinInfo[size];
        }
    };
    public String dataMd5;
    public int dataSize;
    public String dataUrl;
    public String ext;
    /**
     * fileStatus starts at 0 and srcPath at an empty string for instances built with the
     * no-argument constructor; reading a Parcel replaces both values.
     */
    public int fileStatus = 0;
    public String srcPath = "";
    public long skinId;
    public long version;

    public MapSkinInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two longs come first, then the strings and ints in exactly writeToParcel's order; any
     * change on one side must be copied to both readers.
     */
    public void readFromParcel(Parcel parcel) {
        this.skinId = parcel.readLong();
        this.version = parcel.readLong();
        this.dataUrl = parcel.readString();
        this.dataMd5 = parcel.readString();
        this.dataSize = parcel.readInt();
        this.ext = parcel.readString();
        this.fileStatus = parcel.readInt();
        this.srcPath = parcel.readString();
    }

    @Override
    public String toString() {
        return "MapSkinInfo{skinId=" + this.skinId + ", version=" + this.version + ", dataUrl='" + this.dataUrl
                + "', dataMd5='" + this.dataMd5 + "', dataSize=" + this.dataSize + ", ext='" + this.ext
                + "', fileStatus=" + this.fileStatus + ", srcPath='" + this.srcPath + "'}";
    }

    /**
     * The write order is the wire format: long, long, string, string, int, string, int, string.
     * Parcel stores values by position, so reordering here without changing the readers scrambles
     * every field after the change.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.skinId);
        parcel.writeLong(this.version);
        parcel.writeString(this.dataUrl);
        parcel.writeString(this.dataMd5);
        parcel.writeInt(this.dataSize);
        parcel.writeString(this.ext);
        parcel.writeInt(this.fileStatus);
        parcel.writeString(this.srcPath);
    }

    public MapSkinInfo(Parcel parcel) {
        this.skinId = parcel.readLong();
        this.version = parcel.readLong();
        this.dataUrl = parcel.readString();
        this.dataMd5 = parcel.readString();
        this.dataSize = parcel.readInt();
        this.ext = parcel.readString();
        this.fileStatus = parcel.readInt();
        this.srcPath = parcel.readString();
    }
}
