/*
 * Collects the points, type and status of one lane; points are appended in call order to a list
 * that starts empty.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.ArrayList;
import java.util.List;

public class LaneData {
    private int mAdasStatus;
    private int mType;
    private List<Point3D> mPoints = new ArrayList();

    public LaneData() {
    }

    /**
     * Flattens points into x, y, z triples, so n points give 3n doubles; for example, (1,2,3) and
     * (4,5,6) give [1,2,3,4,5,6]. An empty list gives null.
     */
    private double[] getPointsArray() {
        if (this.mPoints != null && this.mPoints.size() != 0) {
            double[] coords = new double[this.mPoints.size() * 3];

            for (int index = 0; index < this.mPoints.size(); ++index) {
                coords[index * 3 + 0] = this.mPoints.get(index).x;
                coords[index * 3 + 1] = this.mPoints.get(index).y;
                coords[index * 3 + 2] = this.mPoints.get(index).z;
            }

            return coords;
        } else {
            return null;
        }
    }

    public LaneData addPoint(Point3D point) {
        this.mPoints.add(point);
        return this;
    }

    /**
     * Copies the argument's elements into this list, so later changes to the argument list do not
     * show here.
     */
    public LaneData addPoints(List<Point3D> points) {
        this.mPoints.addAll(points);
        return this;
    }

    public LaneData setAdasStatus(int adasStatus) {
        this.mAdasStatus = adasStatus;
        return this;
    }

    public LaneData setType(int type) {
        this.mType = type;
        return this;
    }
}
