/*
 * Holds a saved favorite place on top of Poi, adding a local id, sync id, favorite and action type
 * codes and an extras string, and moves it across Android Parcels. writeToParcel and
 * CREATOR.readFromParcel share one fixed field sequence that must stay in step: adding or
 * reordering a field on one side needs the same change on the other. copy and update move the same
 * field set through setters, and toString prints it for logs.
 */
package com.tencent.wecarnavi.navisdk.api.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;

public class FavoritePoi extends Poi implements Parcelable {
    /**
     * This field is to use parceling to transfer object.
     */
    public static final Creator<FavoritePoi> CREATOR = new Creator<FavoritePoi>() {

        @Override
        public FavoritePoi createFromParcel(Parcel src) {
            return readFromParcel(src);
        }

        @Override
        public FavoritePoi[] newArray(int size) {
            return createArray(size);
        }

        @SuppressWarnings("unused")
        public FavoritePoi readFromParcel(Parcel src) {
            // Reads fields in exactly the order writeToParcel wrote them, since any mismatch
            // shifts every later value. Strings that were null when written come back as empty
            // strings, and the sub-POI list is not carried at all.
            FavoritePoi favoritePoi = new FavoritePoi();
            favoritePoi.mId = src.readLong();
            favoritePoi.mSyncId = src.readString();
            favoritePoi.mFavoriteType = src.readInt();
            favoritePoi.mActionType = src.readInt();
            favoritePoi.mAlias = src.readString();
            favoritePoi.mPoiType = src.readString();
            favoritePoi.mPoiId = src.readString();

            // Java evaluates constructor arguments left to right, so the first double read becomes
            // the latitude and the second the longitude, which matches the write order.
            favoritePoi.mViewCoordinate = new LatLng(src.readDouble(), src.readDouble());
            favoritePoi.mNaviCoordinate = new LatLng(src.readDouble(), src.readDouble());

            favoritePoi.mName = src.readString();
            favoritePoi.mAddress = src.readString();
            favoritePoi.mPhone = src.readString();
            favoritePoi.mDistrictId = src.readInt();
            // The flag travels as a byte: 1 becomes true and any other value becomes false.
            favoritePoi.mHasStreet = src.readByte() == 1;
            favoritePoi.mExtras = src.readString();
            return favoritePoi;
        }

        @SuppressWarnings("unused")
        public FavoritePoi[] createArray(int size) {
            return new FavoritePoi[size];
        }

    };

    /**
     * The id of favorite.
     */
    private long mId;

    /**
     * Sync Id for favorite.
     */
    private String mSyncId;

    /**
     * Favorite type.
     */
    private int mFavoriteType;

    /**
     * Action type.
     */
    private int mActionType;

    /**
     * Extra info.
     */
    private String mExtras;

    @Override
    public String toString() {
        // Lists every parcelled field plus the alias and coordinates, but leaves out the sub-POI
        // list.
        return "FavoritePoi{" +
                "id=" + mId +
                ", syncId='" + mSyncId + '\'' +
                ", favoriteType=" + mFavoriteType +
                ", actionType=" + mActionType +
                ", alias='" + mAlias + '\'' +
                ", poiType='" + mPoiType + '\'' +
                ", poiId='" + mPoiId + '\'' +
                ", coordinate=" + mViewCoordinate +
                ", naviCoordinate=" + mNaviCoordinate +
                ", name='" + mName + '\'' +
                ", address='" + mAddress + '\'' +
                ", phone='" + mPhone + '\'' +
                ", districtId=" + mDistrictId +
                ", extras='" + mExtras + '\'' +
                ", hasStreet=" + mHasStreet +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dis, int flags) {
        dis.writeLong(mId);
        // Null strings are written as empty ones, so a null sync id, for example, arrives as "" on
        // the reading side.
        dis.writeString(mSyncId == null ? "" : mSyncId);
        dis.writeInt(mFavoriteType);
        dis.writeInt(mActionType);
        dis.writeString(mAlias == null ? "" : mAlias);
        dis.writeString(mPoiType == null ? "" : mPoiType);
        dis.writeString(mPoiId == null ? "" : mPoiId);

        // Both coordinates must be non-null at this point, because their latitude and longitude
        // are read directly.
        dis.writeDouble(mViewCoordinate.getLatitude());
        dis.writeDouble(mViewCoordinate.getLongitude());
        dis.writeDouble(mNaviCoordinate.getLatitude());
        dis.writeDouble(mNaviCoordinate.getLongitude());

        dis.writeString(mName == null ? "" : mName);
        dis.writeString(mAddress == null ? "" : mAddress);
        dis.writeString(mPhone == null ? "" : mPhone);
        dis.writeInt(mDistrictId);
        // Written as 1 or 0, which lines up with the check for 1 on the reading side.
        dis.writeByte((byte) (mHasStreet ? 1 : 0));
        dis.writeString(mExtras == null ? "" : mExtras);
    }

    /**
     * <p>复制收藏点对象的各字段到新对象。</p>
     *
     * @param src 需要拷贝的收藏点对象
     * @return 拷贝后的收藏点对象
     */
    public FavoritePoi copy(FavoritePoi src) {
        // Builds a new object only from src and never reads the receiver's own fields, so a null
        // src simply gives null.
        if (src == null) {
            return null;
        }

        FavoritePoi dest = new FavoritePoi();
        dest.setName(src.getName());
        dest.setAddress(src.getAddress());
        dest.setPoiId(src.getPoiId());
        dest.setViewCoordinate(src.getViewCoordinate());
        dest.setNaviCoordinate(src.getNaviCoordinate());
        dest.setSubPoiList(src.getSubPoiList());
        dest.setId(src.getId());
        dest.setSyncId(src.getSyncId());
        dest.setFavoriteType(src.getFavoriteType());
        dest.setActionType(src.getActionType());
        dest.setAlias(src.getAlias());
        dest.setPoiType(src.getPoiType());
        dest.setPhone(src.getPhone());
        dest.setDistrictId(src.getDistrictId());
        dest.setHasStreet(src.isHasStreet());
        // Setting extras last completes the same field set that update writes.
        dest.setExtras(src.getExtras());

        return dest;
    }

    /**
     * <p>使用传递进来的对象更新当前对象。</p>
     *
     * @param src 需要拷贝的收藏点对象
     */
    public void update(FavoritePoi src) {
        // Overwrites the same fields that copy transfers, but in place on this object. src must
        // not be null, because its getters are called directly.
        setName(src.getName());
        setAddress(src.getAddress());
        setPoiId(src.getPoiId());
        setViewCoordinate(src.getViewCoordinate());
        setNaviCoordinate(src.getNaviCoordinate());
        setSubPoiList(src.getSubPoiList());
        setId(src.getId());
        setSyncId(src.getSyncId());
        setFavoriteType(src.getFavoriteType());
        setActionType(src.getActionType());
        setAlias(src.getAlias());
        setPoiType(src.getPoiType());
        setPhone(src.getPhone());
        setDistrictId(src.getDistrictId());
        setHasStreet(src.isHasStreet());
        setExtras(src.getExtras());
    }

    public long getId() {
        return mId;
    }

    /**
     * The long id and the string sync id are kept apart, so each can be set and compared on its
     * own.
     */
    public void setId(long id) {
        this.mId = id;
    }

    public String getSyncId() {
        return mSyncId;
    }

    public void setSyncId(String syncId) {
        this.mSyncId = syncId;
    }

    public int getFavoriteType() {
        return mFavoriteType;
    }

    public void setFavoriteType(int favoriteType) {
        this.mFavoriteType = favoriteType;
    }

    public int getActionType() {
        return mActionType;
    }

    public void setActionType(int actionType) {
        this.mActionType = actionType;
    }

    public String getExtras() {
        return mExtras;
    }

    public void setExtras(String extras) {
        this.mExtras = extras;
    }
}
