/*
 * Holds the point list for a turn wall, which starts empty; setPoints replaces it with the
 * caller's list, and getPoints returns that list directly.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.ArrayList;
import java.util.List;

public final class TurnWallOptions {

    public long mOverlayHandle;
    private List<Point3D> mPoints = new ArrayList<>();

    public TurnWallOptions() {
    }


    public List<Point3D> getPoints() {
        return mPoints;
    }

    public TurnWallOptions setPoints(List<Point3D> points) {
        mPoints = points;
        return this;
    }
}
