/*
 * Mutable extra state attached to a located point: GPS status, location availability, motion state
 * and confidence, indoor building and floor, guidance flags, and an error code and message. clone
 * gives a field-by-field copy.
 */
package com.tencent.pangu.mapbase.common;

/**
 * Extra state of a located point: GPS quality, motion and the indoor building it lies in.
 */
public class ExtraInfo implements Cloneable {
    private int gpsStatus;
    private long gpsWeakLastTime;
    private int locationAvailable;
    private int posInteractiveType;
    private int mMotionState;
    private double mMotionConfidence;
    private String buildingId;
    private String floorName;
    /**
     * guideFlag is a bit set: setGuideFlag replaces the whole value, and addGuideFlag ORs one more
     * flag into it.
     */
    private long guideFlag;
    private boolean drawLineOfPos2Route;
    private int errorCode;
    private String errorMessage;

    public int getGpsStatus() {
        return gpsStatus;
    }

    public void setGpsStatus(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public long getGpsWeakLastTime() {
        return gpsWeakLastTime;
    }

    public void setGpsWeakLastTime(long gpsWeakLastTime) {
        this.gpsWeakLastTime = gpsWeakLastTime;
    }

    public int getLocationAvailable() {
        return locationAvailable;
    }

    public void setLocationAvailable(int locationAvailable) {
        this.locationAvailable = locationAvailable;
    }

    public int getPosInteractiveType() {
        return posInteractiveType;
    }

    public void setPosInteractiveType(int posInteractiveType) {
        this.posInteractiveType = posInteractiveType;
    }

    public int getmMotionState() {
        return mMotionState;
    }

    public void setmMotionState(int mMotionState) {
        this.mMotionState = mMotionState;
    }

    public double getmMotionConfidence() {
        return mMotionConfidence;
    }

    public void setmMotionConfidence(double mMotionConfidence) {
        this.mMotionConfidence = mMotionConfidence;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public long getGuideFlag() {
        return guideFlag;
    }

    public void setGuideFlag(long guideFlag) {
        this.guideFlag = guideFlag;
    }

    public boolean isDrawLineOfPos2Route() {
        return drawLineOfPos2Route;
    }

    public void setDrawLineOfPos2Route(boolean drawLineOfPos2Route) {
        this.drawLineOfPos2Route = drawLineOfPos2Route;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * The int is widened to long before the OR, so a positive flag only sets low bits, for example
     * 0b01 | 0b100 gives 0b101. A negative int is sign-extended and also sets all of the upper 32
     * bits.
     */
    public void addGuideFlag(int flag) {
        this.guideFlag |= flag;
    }
    @Override
    public ExtraInfo clone() {
        try {
            // Object.clone copies each field; the String fields are immutable, so sharing them
            // between the copies lets no change pass from one to the other.
            return (ExtraInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable. Wrapping the exception in
            // an AssertionError keeps the checked exception out of clone's signature.
            throw new AssertionError(e);
        }
    }
}
