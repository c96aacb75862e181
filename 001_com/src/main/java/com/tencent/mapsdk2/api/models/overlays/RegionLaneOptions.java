/*
 * Chainable holder for a region lane's animation time, lane color, and left and right Point3D
 * lists.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.ArrayList;
import java.util.List;

public final class RegionLaneOptions {
    private float animation_time;
    private long lane_color;
    public long mOverlayHandle;
    private List<Point3D> left_points = new ArrayList<>();
    private List<Point3D> right_points = new ArrayList<>();

    public float getAnimationTime() {
        return this.animation_time;
    }

    public long getLaneColor() {
        return this.lane_color;
    }

    public RegionLaneOptions setAnimationTime(float animationTime) {
        this.animation_time = animationTime;
        return this;
    }

    public RegionLaneOptions setLaneColor(long laneColor) {
        this.lane_color = laneColor;
        return this;
    }

    /**
     * Stores both lists by reference, replacing the initial empty lists. The first argument
     * becomes the left side and the second the right, and null is kept as given.
     */
    public RegionLaneOptions setPoints(List<Point3D> points1, List<Point3D> points2) {
        this.left_points = points1;
        this.right_points = points2;
        return this;
    }
}
