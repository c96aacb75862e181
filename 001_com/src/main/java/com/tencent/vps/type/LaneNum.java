/*
 * Records lane-line counts on each side, each paired with a float quality score.
 */
package com.tencent.vps.type;

public class LaneNum {
    public int leftLaneNum; //左侧车道线数目
    public float leftLaneNumQuality; //左车道线数质量，0-1置信度
    public int rightLaneNum; //右侧车道线数目
    public float rightLaneNumQuality; //右车道线数质量，0-1置信度

    /**
     * Arguments go left count, left quality, right count, right quality; nothing is range-checked.
     */
    public LaneNum(int leftLaneNum, float leftLaneNumQuality, int rightLaneNum, float rightLaneNumQuality) {
        this.leftLaneNum = leftLaneNum;
        this.leftLaneNumQuality = leftLaneNumQuality;
        this.rightLaneNum = rightLaneNum;
        this.rightLaneNumQuality = rightLaneNumQuality;
    }
}
