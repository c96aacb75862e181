/*
 * Guide-line bubble of bubble type 32 that carries a lane-line confidence value.
 */
package com.tencent.pangu.fendaren.api.resource;

public class GuideLineDrawDescriptor extends BubbleDrawDescriptor {

    private int locationLaneConfidence; // 用于车道线质量的展示

    public GuideLineDrawDescriptor() {
        setBubbleType((short) 32);
        setOptionalType((short) -1);
    }

    /**
     * 获取车道线置信度质量。
     */
    public int getLocationLaneConfidenceStatus() {

        return locationLaneConfidence;
    }

    @Override
    public boolean isValid() {
        // Returns false until the optional type is moved off the -1 set at construction.
        return getBubbleType() == 32 && getOptionalType() != -1;
    }
}
