/*
 * Chainable options for a target lane: a point list, a target point with its rotation and skew
 * rotation angles, and an animation time. Getters return the stored objects directly, so changing
 * the returned list changes these options.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.ArrayList;
import java.util.List;

public final class TargetLaneOptions {

    public long mOverlayHandle;
    /**
     * Starts as an empty list; setPoints replaces it with the caller's list, which may be null.
     */
    private List<Point3D> mPoints = new ArrayList<>();
    /**
     * Target point.
     */
    private Point3D mTargetPoint; //目标点
    /**
     * Heading of the target point.
     */
    private float angle;  //目标点朝向
    /**
     * Tilt angle of the target point.
     */
    private float skew_angle;  //目标点倾斜角
    private double mAnimationTime;


    public TargetLaneOptions() {

    }

    public double getAnimationTime() {
        return mAnimationTime;
    }

    public float getTargetRotate() {
        return angle;
    }

    public float getTargetSkewRotate() {
        return skew_angle;
    }

    public List<Point3D> getPoints() {
        return mPoints;
    }

    public Point3D getTargetPoint() {
        return mTargetPoint;
    }

    public TargetLaneOptions setTargetRotate(float v) {
        angle = v;
        return this;
    }

    public TargetLaneOptions setTargetSkewRotate(float v) {
        skew_angle = v;
        return this;
    }

    public TargetLaneOptions setTargetPoint(Point3D v) {
        mTargetPoint = v;
        return this;
    }

    public TargetLaneOptions setAnimationTime(double v) {
        mAnimationTime = v;
        return this;
    }

    public TargetLaneOptions setPoints(List<Point3D> points) {
        mPoints = points;
        return this;
    }
}
