/*
 * Groups one frame's line, lane count, obstacle, sign and surface results; both timestamps start
 * at 0 and every array stays null until assigned.
 */
package com.tencent.pangu.tdb.perception;

public class PerceptionResult {
    public long startTimeMs = 0;

    public LocLine[] leftLaneLines;
    public LocLine[] rightLaneLines;
    public LocLine[] leftEdgeLines;
    public LocLine[] rightEdgeLines;

    // 注意: 虚拟车道线也放在上述leftLaneLines, rightLaneLines中
    //      LaneNum个数与上述保持一致
    public LaneNum laneNum;

    public Obstacle[] obstacles;

    public Sign[] signs;

    public Surface[] surfaces;

    public long utcMs = 0;
}
