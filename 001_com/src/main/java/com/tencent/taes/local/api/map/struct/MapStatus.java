package com.tencent.taes.local.api.map.struct;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable snapshot of the map view: centre, car position, zoom, skew, rotation, mode and centre
 * offset.
 */
public class MapStatus implements Parcelable {

    /**
     * setMapMode takes one of these three values but does not check its argument.
     */
    public static final int MAP_NORTH_MODE = 0;

    public static final int MAP_3D_HEADING_MODE = 1;

    public static final int MAP_2D_HEADING_MODE = 2;

    private LatLng center;

    private LatLng carPoint;

    private float scaleLevel;

    private float zalneVan;

    private float rotateAngle;

    private int mapMode;

    private PointF centerOffset;

    /**
     * Both points start at INVALID_VALUE, so isValid() is false until they are set. The floats and
     * mapMode start at 0, which is MAP_NORTH_MODE, and centerOffset starts at null.
     */
    public MapStatus() {
        center = new LatLng();
        carPoint = new LatLng();
    }

    /**
     * get car lat long
     *
     * @return
     */
    public LatLng getCarPoint() {
        return carPoint;
    }

    /**
     * set car lat long
     *
     * @param carPoint
     */
    public void setCarPoint(LatLng carPoint) {
        this.carPoint = carPoint;
    }

    /**
     * get map center
     *
     * @return
     */
    public LatLng getCenter() {
        return center;
    }

    /**
     * set map center
     *
     * @param center
     */
    public void setCenter(LatLng center) {
        // The LatLng is kept by reference, so later changes by the caller show through.
        this.center = center;
    }

    /**
     * get map zoom
     *
     * @return
     */
    public float getScaleLevel() {
        return scaleLevel;
    }

    /**
     * set map zoom
     * @param scaleLevel
     */
    public void setScaleLevel(float scaleLevel) {
        this.scaleLevel = scaleLevel;
    }

    /**
     * get skew Angle of Map
     *
     * @return
     */
    public float getZalneVan() {
        return zalneVan;
    }

    /**
     * set skew Angle of Map
     *
     * @param zalneVan
     */
    public void setZalneVan(float zalneVan) {
        this.zalneVan = zalneVan;
    }

    /**
     * get Rotate Angle of Map
     *
     * @return
     */
    public float getRotateAngle() {
        return rotateAngle;
    }

    /**
     * set Rotate Angle of Map
     *
     * @param rotateAngle
     */
    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    /**
     * get map mode, param = {MAP_2D_HEADING_MODE/MAP_3D_HEADING_MODE/MAP_NORTH_MODE}
     *
     * @return
     */
    public int getMapMode() {
        return mapMode;
    }

    /**
     * set map move mode, param = {MAP_2D_HEADING_MODE/MAP_3D_HEADING_MODE/MAP_NORTH_MODE}
     *
     * @param mapMode
     */
    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    /**
     * get offset of center of the map
     *
     * @return
     */
    public PointF getCenterOffset() {
        return centerOffset;
    }

    /**
     * set offset of center of the map
     *
     * @param offset
     */
    public void setCenterOffset(PointF offset) {
        // The PointF is kept by reference, so later changes by the caller show through.
        this.centerOffset = offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match MapStatus(Parcel). The points and offset go in as nested
        // parcelables, so null values are allowed.
        dest.writeParcelable(center, flags);
        dest.writeParcelable(carPoint, flags);
        dest.writeFloat(scaleLevel);
        dest.writeFloat(zalneVan);
        dest.writeFloat(rotateAngle);
        dest.writeParcelable(centerOffset, flags);
        dest.writeInt(mapMode);
    }

    public MapStatus(Parcel in) {
        // Reads in writeToParcel order; a null point written there comes back as null here.
        center = in.readParcelable(LatLng.class.getClassLoader());
        carPoint = in.readParcelable(LatLng.class.getClassLoader());
        scaleLevel = in.readFloat();
        zalneVan = in.readFloat();
        rotateAngle = in.readFloat();
        centerOffset = in.readParcelable(PointF.class.getClassLoader());
        mapMode = in.readInt();
    }

    public static final Creator<MapStatus> CREATOR = new Creator<MapStatus>() {
        @Override
        public MapStatus createFromParcel(Parcel in) {
            return new MapStatus(in);
        }

        @Override
        public MapStatus[] newArray(int size) {
            return new MapStatus[size];
        }
    };
}
