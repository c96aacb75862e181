/*
 * Mutable bean of four int display settings for the guidance views. Each has a plain getter and
 * setter with no range check, and toString prints all four together.
 */
package com.tencent.pangu.mapbase.common.hd;

/**
 * How the guidance views should show the high-frequency location.
 */
public class HighFreqGuardianInfo {
    /**
     * The int fields default to 0, so a fresh instance reports 0 for style, hide state, card
     * display and camera template type until they are set.
     */
    private int styleType;
    private int bizHideState;
    private int guidanceCardDisplayType;
    private int cameraTemplateType;

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getBizHideState() {
        return bizHideState;
    }

    public void setBizHideState(int bizHideState) {
        this.bizHideState = bizHideState;
    }

    public int getGuidanceCardDisplayType() {
        return guidanceCardDisplayType;
    }

    public void setGuidanceCardDisplayType(int guidanceCardDisplayType) {
        this.guidanceCardDisplayType = guidanceCardDisplayType;
    }

    public int getCameraTemplateType() {
        return cameraTemplateType;
    }

    public void setCameraTemplateType(int cameraTemplateType) {
        this.cameraTemplateType = cameraTemplateType;
    }

    @Override
    public String toString() {
        return "HighFreqGuardianInfo{" +
                "styleType=" + styleType +
                ", bizHideState=" + bizHideState +
                ", guidanceCardDisplayType=" + guidanceCardDisplayType +
                ", cameraTemplateType=" + cameraTemplateType +
                '}';
    }
}
