/*
 * Marks a guide-area bubble as bubble type 31 and exposes lane-line visibility and lane-line
 * confidence.
 */
package com.tencent.pangu.fendaren.api.resource;

public class GuideAreaDrawDescriptor extends BubbleDrawDescriptor {
    private boolean guidelineShow;

    private int locationLaneConfidence; // 用于车道线质量的展示

    public GuideAreaDrawDescriptor() {
        setBubbleType((short) 31);
        setOptionalType((short)-1);
    }

    /**
     * 获取车道线显示状态。
     */
    public boolean getGuidelineShowStatus() {

        return guidelineShow;
    }

    /**
     * 获取车道线置信度质量。
     */
    public int getLocationLaneConfidenceStatus() {

        return locationLaneConfidence;
    }

    @Override
    public boolean isValid() {
        // The constructor leaves the optional type at -1, so this stays false until a caller sets
        // a different optional type.
        return getBubbleType() == 31 && getOptionalType() != -1;
    }

}
