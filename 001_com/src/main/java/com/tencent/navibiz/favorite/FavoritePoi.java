/*
 * Represents a saved place as a PoiInfo plus favorite data: a home, company or ordinary type,
 * nickname, time added, label ids and a business key. Instances start empty, from raw fields or
 * from a CommonPoiInfo, and store one point as both the display and the navigation coordinate.
 * getId derives a key from the type, compareTo orders entries newest first, and equals matches two
 * entries by poi id or by name together with coordinate.
 */
package com.tencent.navibiz.favorite;

import android.text.TextUtils;

import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;


public class FavoritePoi extends PoiInfo implements Comparable<FavoritePoi> {
    /**
     * These values go into favoriteType; in getId the home and company types also become the
     * literal ids "1" and "2".
     */
    public static final int FAVORITE_TYPE_NORMAL = 0;
    public static final int FAVORITE_TYPE_HOME = 1;
    public static final int FAVORITE_TYPE_COMPANY = 2;

    private String busiKey;

    @Override
    public int compareTo(FavoritePoi poi) {
        // Sorts newest first: a larger addTime comes earlier. Two entries with equal addTime
        // compare as 0.
        return Long.compare(poi.getAddTime(), this.getAddTime());
    }

    public FavoritePoi() {
    }

    /**
     * Longitude comes before latitude, and each coordinate field gets its own GeoCoordinate built
     * from the same two values.
     */
    public FavoritePoi(String poiId, String poiName, int favoriteType, String address, double lon, double lat) {
        this.poiId = poiId;
        this.poiName = poiName;
        this.favoriteType = favoriteType;
        this.address = address;
        coordinate = new GeoCoordinate(lon, lat);
        naviCoordinate = new GeoCoordinate(lon, lat);
    }

    /**
     * A null info, or one without a coordinate, leaves every field at its default, so the object
     * fails isValid. favoriteType is never copied from info and stays 0, the ordinary type.
     */
    public FavoritePoi(CommonPoiInfo info) {
        if(info == null || info.getCoordinate() == null) {
            return;
        }
        poiId = info.getPoiId();
        poiName = info.getPoiName();
        address = info.getAddress();
        coordinate = info.getCoordinate();
        naviCoordinate = info.getCoordinate();
        routePoiType = info.getRoutePoiType();
        classes = info.getClasses();
    }

    public FavoritePoi(String poiId, String poiName, int favoriteType, String address, double longitude,
                       double latitude, int routePoiType, String classes) {
        this.poiId = poiId;
        this.poiName = poiName;
        this.favoriteType = favoriteType;
        this.address = address;
        coordinate = new GeoCoordinate(longitude, latitude);
        naviCoordinate = new GeoCoordinate(longitude, latitude);
        this.routePoiType = routePoiType;
        this.classes = classes;
    }

    public void setBusiKey(String busiKey) {
        this.busiKey = busiKey;
    }

    public String getBusiKey() {
        return this.busiKey;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getAddTime() {
        return this.addTime;
    }

    @Override
    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public String getPoiId() {
        return poiId;
    }

    @Override
    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    @Override
    public String getPoiName() {
        return poiName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getAddress() {
        return address;
    }

    /**
     * Returns 0 when no coordinate is set, and isValid reads that 0 as a missing position.
     */
    public double getLongitude() {
        return getCoordinate() != null ? getCoordinate().getLng() : 0;
    }

    public double getLatitude() {
        return getCoordinate() != null ? getCoordinate().getLat() : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Recomputes and stores id on every call: home gives "1", company gives "2", and an ordinary
     * entry uses its poiId, or "lat,lon" when poiId is empty (39.9 and 116.3 give "39.9,116.3").
     * Any other type keeps whatever setId last stored. toString prints the stored field, so it
     * shows null until getId or setId has run.
     */
    public String getId() {
        switch (getFavoriteType()) {
            case FAVORITE_TYPE_HOME:
                setId(String.valueOf(FAVORITE_TYPE_HOME));
                break;
            case FAVORITE_TYPE_COMPANY:
                setId(String.valueOf(FAVORITE_TYPE_COMPANY));
                break;
            case FAVORITE_TYPE_NORMAL:
                if (TextUtils.isEmpty(getPoiId())) {
                    setId(getLatitude() + "," + getLongitude());
                } else {
                    setId(getPoiId());
                }
                break;
            default:
                break;
        }
        return this.id;
    }

    @Override
    public String toString() {
        return "FavoritePoi{" +
                "id='" + id + '\'' +
                ", poiId='" + poiId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", favoriteType=" + favoriteType +
                ", address='" + address + '\'' +
                ", longitude=" + getLongitude() +
                ", latitude=" + getLatitude() +
                '}';
    }

    /**
     * A point lying exactly on longitude 0 or latitude 0 counts as invalid, the same as a missing
     * coordinate.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(poiName) && getLongitude() != 0 && getLatitude() != 0;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, so objects that are equal under the loose match in
        // equals always share a hash code.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FavoritePoi) {
            FavoritePoi poi = (FavoritePoi)o;
            // && binds tighter than ||, so this means the same id, or else the same name and the
            // same coordinate.
            return PoiUtils.isNotNullPoiIdSame(this, poi) || PoiUtils.isNotNullNameSame(this, poi) && PoiUtils.isNotNullCoordinateSame(this, poi);
        }
        return false;
    }

    public boolean isHome() {
        return FAVORITE_TYPE_HOME == favoriteType;
    }

    public boolean isCompany() {
        return FAVORITE_TYPE_COMPANY == favoriteType;
    }

    /**
     * getId overwrites id for every known type, so calls to setId only last for other type values.
     */
    private long addTime;
    private String id;
    private String nickName;
    private int favoriteType;
    private List<String> labelIds;

    public void setLabelIds(List<String> labelIds) {
        this.labelIds = labelIds;
    }

    public List<String> getLabelIds() {
        return labelIds;
    }
}
