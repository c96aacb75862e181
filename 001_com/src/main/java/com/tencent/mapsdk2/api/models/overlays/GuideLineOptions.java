/*
 * Holds the settings for a guide line overlay as a fluent builder, where most setters store one
 * value and return this so calls can be chained, and getters hand back the stored values. The
 * point and lane-change lists start empty rather than null. The setters replace those lists by
 * reference, so a caller that later edits its own list changes what these options return.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.ArrayList;
import java.util.List;

public final class GuideLineOptions {
    /**
     * Set to true by the constructor; the other fields keep the Java defaults of 0 or null until a
     * setter runs.
     */
    private boolean mConnectLocation;
    private float mWidth;
    private long mColor;
    private List<ColorSection> trafficSections;
    private long mYawColor;
    private List<Point3D> mPoints = new ArrayList();
    private List<LaneChangeInfo> mLaneChangeInfos = new ArrayList();
    private float mAnimationTime;
    /**
     * Public and never written by this class, so it stays 0 unless other code assigns it.
     */
    public long mOverlayHandle;

    public GuideLineOptions() {
        this.mConnectLocation = true;
    }

    public float getAnimationTime() {
        return this.mAnimationTime;
    }

    public boolean getConnectLocation() {
        return this.mConnectLocation;
    }

    public long getGuideLineColor() {
        return this.mColor;
    }

    public float getGuideLineWidth() {
        return this.mWidth;
    }

    public List<LaneChangeInfo> getLaneChangeInfos() {
        return this.mLaneChangeInfos;
    }

    public List<Point3D> getPoints() {
        return this.mPoints;
    }

    public long getYawColor() {
        return this.mYawColor;
    }

    public GuideLineOptions setAnimationTime(float animationTime) {
        this.mAnimationTime = animationTime;
        return this;
    }

    public GuideLineOptions setConnectLocation(boolean connectLocation) {
        this.mConnectLocation = connectLocation;
        return this;
    }

    public GuideLineOptions setGuideLineColor(long color) {
        this.mColor = color;
        return this;
    }

    public GuideLineOptions setGuideLineWidth(float width) {
        this.mWidth = width;
        return this;
    }

    public GuideLineOptions setLaneChangeInfos(List<LaneChangeInfo> laneChangeInfos) {
        this.mLaneChangeInfos = laneChangeInfos;
        return this;
    }

    public GuideLineOptions setPoints(List<Point3D> points) {
        this.mPoints = points;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it ends a call chain.
     */
    public void setTrafficSections(List<ColorSection> sections) {
        this.trafficSections = sections;
    }

    public GuideLineOptions setYawColor(long yawColor) {
        this.mYawColor = yawColor;
        return this;
    }
}
