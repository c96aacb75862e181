/*
 * Models a saved favorite place on top of PoiInfo, adding a kind (normal, home or company),
 * nickname, business key, label ids and an add time. Two favorites are equal when the PoiUtils poi
 * id check passes, or otherwise when both the name and coordinate checks pass. hashCode returns a
 * constant to match this two-way rule. getId derives the id from the kind each time it is called,
 * and compareTo sorts by add time with the newest first.
 */
package com.tencent.navicommon.bean.poi;

import android.text.TextUtils;

import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;

public class FavoritePoi extends PoiInfo implements Comparable<FavoritePoi> {
    /**
     * 一般收藏点
     */
    public static final int FAVORITE_TYPE_NORMAL = 0x0;
    /**
     * 家
     */
    public static final int FAVORITE_TYPE_HOME = 0x1;
    /**
     * 公司
     */
    public static final int FAVORITE_TYPE_COMPANY = 0x2;
    /**
     * 唯一标志
     */
    private String id;
    /**
     * 标记 家/公司 0：一般 1：家 2：公司
     */
    private int favoriteType;
    private String nickName;

    private String busiKey;

    private List<String> labelIds;

    /**
     * Only compareTo reads this; a larger value sorts earlier.
     */
    private long addTime;
    public FavoritePoi() {

    }

    /**
     * Two favorites are equal if their poi ids match, or else if both name and coordinate match.
     * Since either rule alone makes two favorites equal, hashCode is constant so that equal
     * objects always share a hash bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FavoritePoi)) {
            return false;
        }
        FavoritePoi poi = (FavoritePoi) obj;
        // If the poi id check passes, the name and coordinate checks are skipped.
        boolean pass = PoiUtils.isNotNullPoiIdSame(this, poi);
        if (pass) {
            return true;
        }
        // Name and coordinate must both match; either one alone does not make two favorites equal.
        return PoiUtils.isNotNullNameSame(this, poi) && PoiUtils.isNotNullCoordinateSame(this, poi);
    }

    public long getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public String getBusiKey() {
        return busiKey;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    /**
     * Overwrites the stored id on each call for the three known kinds, so a value given to setId
     * is replaced. A home gives "1" and a company "2". A normal favorite with poi id "B001" gives
     * "B001". One with an empty poi id at longitude 116.4, latitude 39.9 gives "39.9,116.4". With
     * no coordinate it gives "0.0,0.0".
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
                //普通类型
                if (TextUtils.isEmpty(getPoiId())) {
                    // Latitude comes first, then longitude, joined by a comma.
                    setId(getLatitude() + "," + getLongitude());
                } else {
                    setId(getPoiId());
                }
                break;
            // Any other kind returns whatever setId stored last, which may be null.
            default:
                break;
        }
        return id;
    }

    public List<String> getLabelIds() {
        return labelIds;
    }

    /**
     * Returns 0 when there is no coordinate, and isValid treats 0 as missing.
     */
    public double getLatitude() {
        return getCoordinate() != null ? getCoordinate().getLat() : 0D;
    }

    public double getLongitude() {
        return getCoordinate() != null ? getCoordinate().getLng() : 0D;
    }

    public String getNickName() {
        return nickName;
    }
    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public boolean isCompany() {
        return FAVORITE_TYPE_COMPANY == favoriteType;
    }

    public boolean isHome() {
        return FAVORITE_TYPE_HOME == favoriteType;
    }

    /**
     * Needs a non-empty name and non-zero longitude and latitude, so a point lying exactly on the
     * equator or the zero meridian counts as invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(poiName) && getLongitude() != 0D && getLatitude() != 0D;
    }
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusiKey(String busiKey) {
        this.busiKey = busiKey;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelIds(List<String> labelIds) {
        this.labelIds = labelIds;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    @Override
    public String toString() {
        // Prints the id field as stored rather than calling getId, so it shows null until an id
        // has been set or derived.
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
     * 构造函数
     *
     * @param poiId        pointId
     * @param poiName      点名
     * @param type         点类型
     * @param address      点的地址
     * @param longitude    点的经度
     * @param latitude     点的纬度
     */
    public FavoritePoi(String poiId, String poiName, int type, String address, double longitude, double latitude) {
        // Two separate GeoCoordinate objects with the same values are created for coordinate and
        // naviCoordinate. GeoCoordinate takes longitude first.
        this.poiId = poiId;
        this.poiName = poiName;
        this.favoriteType = type;
        this.address = address;
        coordinate = new GeoCoordinate(longitude, latitude);
        this.naviCoordinate = new GeoCoordinate(longitude, latitude);
    }

    /**
     * 构造函数，附带路线点类型和分类
     */
    public FavoritePoi(String poiId, String poiName, int type, String address, double longitude, double latitude, int poiType, String classes) {
        this.poiId = poiId;
        this.poiName = poiName;
        this.favoriteType = type;
        this.address = address;
        coordinate = new GeoCoordinate(longitude, latitude);
        this.naviCoordinate = new GeoCoordinate(longitude, latitude);
        // The poiType argument goes into routePoiType, not the poiType field.
        this.routePoiType = poiType;
        this.classes = classes;
    }

    /**
     * If the source is null or has no coordinate, every field stays unset and the kind stays
     * normal. Otherwise coordinate and naviCoordinate both refer to the source's coordinate
     * object.
     */
    public FavoritePoi(CommonPoiInfo commonPoiInfo) {
        if (commonPoiInfo != null && commonPoiInfo.getCoordinate() != null) {
            this.poiId = commonPoiInfo.getPoiId();
            this.poiName = commonPoiInfo.getPoiName();
            this.address = commonPoiInfo.getAddress();
            this.coordinate = commonPoiInfo.getCoordinate();
            this.naviCoordinate = commonPoiInfo.getCoordinate();
            this.routePoiType = commonPoiInfo.getRoutePoiType();
            this.classes = commonPoiInfo.getClasses();
        }
    }

    /**
     * Sorts newest addTime first. Equal addTimes compare as 0.
     */
    @Override
    public int compareTo(FavoritePoi o) {
        // The arguments are swapped to get descending order: with add times 200 and 100, comparing
        // the first to the second gives a negative number, so 200 sorts first.
        return Long.compare(o.getAddTime(), getAddTime());
    }
}
