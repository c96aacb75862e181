package com.tencent.mapsdk2.api.models.overlays;

/**
 * A point with x, y and z, in the coordinate system of the overlay that holds it.
 */
public class Point3D {
    public double x;
    public double y;
    public double z;

    public Point3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
