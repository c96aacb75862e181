/*
 * Describes one changed favorite point as a ProtocolBaseModel. It carries an edit type, a favorite
 * type, identity, name, address, coordinates and an int distance. The static converter builds it
 * from a FavoritePoi, measuring the distance from the current location at call time. The full
 * constructor chains to the no-arg one so the base always receives this class's name.
 */
package com.tencent.wecarnavi.sdk.bean.user;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import app.location2.LocationController;

/**
 * Description: 收藏夹发生变化，修改单个poi
 */
public class ChangedFavoritePoiModel extends ProtocolBaseModel {


    private int editType;

    private String poiId;

    private String favoritePoiName;

    private String poiAddress;

    private int poiDistance;

    private double poiLongitude;

    private double poiLatitude;

    private int favoriteType;

    /**
     * Returns null for a null favoritePoi instead of throwing, so callers must check the result.
     * Otherwise it copies the id, name, address, longitude and latitude. The distance comes from
     * DistanceUtils.calcEarthDist between LocationController's current location and the POI's
     * coordinate. That makes the result depend on where the device is when the converter runs.
     */
    public static ChangedFavoritePoiModel converFavoriteToChangedFavoritePoiModel(FavoritePoi favoritePoi, int editType, int favoriteType) {
        if (favoritePoi == null) {
            return null;
        }
        // The (int) cast drops the fraction, so 1234.9 becomes 1234. By Java's narrowing rules, a
        // NaN distance becomes 0 and values beyond the int range clamp to Integer.MAX_VALUE.
        return new ChangedFavoritePoiModel(editType, favoriteType, favoritePoi.getPoiId(), favoritePoi.getPoiName(), favoritePoi.getAddress(),
                (int) DistanceUtils.calcEarthDist(LocationController.getInstance().getCurrentLocation2(), favoritePoi.getCoordinate()),
                favoritePoi.getLongitude(), favoritePoi.getLatitude());
    }

    public ChangedFavoritePoiModel() {
        super(ChangedFavoritePoiModel.class.getSimpleName());
    }

    public ChangedFavoritePoiModel(int editType, int favoriteType, String poiId, String favoritePoiName, String poiAddress, int poiDistance, double poiLongitude, double poiLatitude) {
        // Delegating to this() first runs the base constructor with the class's simple name before
        // the fields are assigned.
        this();
        this.editType = editType;
        this.favoriteType = favoriteType;
        this.poiId = poiId;
        this.favoritePoiName = favoritePoiName;
        this.poiAddress = poiAddress;
        this.poiDistance = poiDistance;
        this.poiLongitude = poiLongitude;
        this.poiLatitude = poiLatitude;
    }

    public int getEditType() {
        return editType;
    }

    public String getFavoritePoiName() {
        return favoritePoiName;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public int getPoiDistance() {
        return poiDistance;
    }

    public String getPoiId() {
        return poiId;
    }

    public double getPoiLatitude() {
        return poiLatitude;
    }

    public double getPoiLongitude() {
        return poiLongitude;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public void setFavoritePoiName(String favoritePoiName) {
        this.favoritePoiName = favoritePoiName;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public void setPoiDistance(int poiDistance) {
        this.poiDistance = poiDistance;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiLatitude(double poiLatitude) {
        this.poiLatitude = poiLatitude;
    }

    public void setPoiLongitude(double poiLongitude) {
        this.poiLongitude = poiLongitude;
    }
}
