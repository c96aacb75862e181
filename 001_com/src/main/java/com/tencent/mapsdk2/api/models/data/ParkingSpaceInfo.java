package com.tencent.mapsdk2.api.models.data;

import com.tencent.mapsdk2.api.models.overlays.Point3D;

/**
 * Mutable holder for a parking space's POI ID, 3D point and angle. The ID and point stay null and
 * the angle 0 until their setters run.
 */
public class ParkingSpaceInfo {
    private String poiID;
    private Point3D point;
    private float angle;

    public float getAngle() {
        return angle;
    }

    public String getPoiID() {
        return poiID;
    }

    public Point3D getPoint() {
        return point;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public void setPoint(Point3D point) {
        this.point = point;
    }
}
