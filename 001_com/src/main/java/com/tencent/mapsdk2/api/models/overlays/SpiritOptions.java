/*
 * Chainable settings for a sprite marker: position, id, heading angle, pitch, scale, type and
 * several integer status codes. Every field has a setter that returns this, and getID, which is
 * deprecated, is the only getter.
 */
package com.tencent.mapsdk2.api.models.overlays;

public class SpiritOptions {

    /**
     * Null until setPoint is called.
     */
    private Point3D mPoint;
    /**
     * Stays -1 until setID is called.
     */
    private int mID = -1;
    private float mAngle = 0.0f;
    private float mPitch = 0.0f;
    private int mAdasStatus = 0;
    private boolean mIsHasCornerMark = false;
    /**
     * Scale starts at 1, while angle, pitch and the status codes start at 0.
     */
    private float mScale = 1.0f;
    private int mType;
    private int mDisplayStatus = 0;
    private int mConstantType = 0;

    public SpiritOptions() {

    }

    @Deprecated
    public int getID() {
        return mID;
    }

    public SpiritOptions setAdasStatus(int v) {
        this.mAdasStatus = v;
        return this;
    }

    public SpiritOptions setAdasStatusCornerMark(boolean v) {
        this.mIsHasCornerMark = v;
        return this;
    }

    public SpiritOptions setAngle(float v) {
        this.mAngle = v;
        return this;
    }

    public SpiritOptions setConstantType(int v) {
        this.mConstantType = v;
        return this;
    }

    public SpiritOptions setDisplayStatus(int v) {
        this.mDisplayStatus = v;
        return this;
    }

    public SpiritOptions setID(int ID) {
        this.mID = ID;
        return this;
    }

    public SpiritOptions setPitch(float v) {
        this.mPitch = v;
        return this;
    }

    public SpiritOptions setPoint(Point3D v) {
        this.mPoint = v;
        return this;
    }

    public SpiritOptions setScale(float v) {
        this.mScale = v;
        return this;
    }

    public SpiritOptions setType(int v) {
        this.mType = v;
        return this;
    }
}
