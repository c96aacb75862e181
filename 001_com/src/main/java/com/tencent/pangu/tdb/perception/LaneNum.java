/*
 * Holds left and right lane counts, each paired with a float quality; the only constructor
 * requires all four values.
 */
package com.tencent.pangu.tdb.perception;

public class LaneNum {
    public int leftLaneNum;
    public float leftLaneNumQuality;
    public int rightLaneNum;
    public float rightLaneNumQuality;

    public LaneNum(int leftLaneNum, float leftLaneNumQuality, int rightLaneNum, float rightLaneNumQuality) {
        this.leftLaneNum = leftLaneNum;
        this.leftLaneNumQuality = leftLaneNumQuality;
        this.rightLaneNum = rightLaneNum;
        this.rightLaneNumQuality = rightLaneNumQuality;
    }

}
