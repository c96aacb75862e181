/*
 * Holds one vision frame in public fields and lists and renders it as a "$VIS" protocol string.
 * toDataFormat writes the frame header, then each list as a count followed by the records' own
 * token runs, so the nested LocLine and ObstacleInfo formats set the record layout. The nested
 * classes resemble VisionSignal's but differ from them. ObstacleInfo here carries lane and flag
 * fields in place of status and dimensions. LocLine adds an endPoint list that no format writes.
 */
package com.tencent.signal.base.adapter.bean;

import java.util.ArrayList;
import java.util.Arrays;

class VisionSignalInfo {
    /**
     * Despite its name, this holds lane type codes with the same names and values as
     * VisionSignal.LaneType. OtherLane, -2147483648, equals 0x80000000.
     */
    public static class LineType {
        public static final int OtherLane = -2147483648;
        public static final int NotInvestigated = 0;
        public static final int RegularLane = 1;
        public static final int AccelerationLane = 2;
        public static final int DecelerationLane = 4;
        public static final int CompoundLane = 8;
        public static final int HOVLane = 16;
        public static final int ReversibleLane = 64;
        public static final int BusLane = 128;
        public static final int EmergencyLane = 1024;
        public static final int EmergencyParkingStrip = 2048;
        public static final int Entrance = 4096;
        public static final int Export = 8192;
        public static final int ParkingLane = 16384;
        public static final int Sidewalk = 32768;
        public static final int TollLane = 131072;
        public static final int TurnWaitingArea = 65536;
        public static final int AvoidDangerLane = 524288;
        public static final int TwoWayLane = 2097152;
        public static final int VariableLane = 4194304;
        public static final int ExtendedLane = 16777216;
        public static final int ETCLane = 262144;
        public static final int ShoulderLane = 512;
        public static final int SlowLane = 32;
        public static final int ReverseLane = 8388608;
        public static final int DirectionalLane = 1048576;
    }

    /**
     * Same colour codes, 0 to 6, as VisionSignal.LineColor.
     */
    public static class LineColor {
        public static final int OtherColor = 0;
        public static final int White = 1;
        public static final int Yellow = 2;
        public static final int Orange = 3;
        public static final int Blue = 4;
        public static final int WhiteYellow = 5;  //白色+黄色  双线
        public static final int YellowWhite = 6;  //黄色+白色  双线
    }


    public static class ObstacleInfo {
        public int uid;
        public int type;
        public float yaw;
        public double[] offsetVelocity = new double[3];
        public double[] offsetPosition = new double[3];
        /**
         * Null unless assigned, in which case toString prints "null". toDataFormat never reads it.
         */
        public double[] globalPosition; // globalPositions 绝对位置：中心点 单位：m
        public long laneId;
        public int laneNum;
        public int confidence;
        public boolean isNearest;
        public boolean isDanger;

        /**
         * Emits fourteen tokens, each followed by a space: uid, type, yaw, the three
         * offsetVelocity values, the three offsetPosition values, laneId, laneNum, confidence,
         * isNearest and isDanger. The two flags print as "true" or "false". Both arrays need at
         * least three entries.
         */
        public String toDataFormat() {
            StringBuilder sb = new StringBuilder();
            sb.append(uid).append(" ")
                    .append(type).append(" ")
                    .append(yaw).append(" ")
                    .append(offsetVelocity[0]).append(" ")
                    .append(offsetVelocity[1]).append(" ")
                    .append(offsetVelocity[2]).append(" ")
                    .append(offsetPosition[0]).append(" ")
                    .append(offsetPosition[1]).append(" ")
                    .append(offsetPosition[2]).append(" ")
                    .append(laneId).append(" ")
                    .append(laneNum).append(" ")
                    .append(confidence).append(" ")
                    .append(isNearest).append(" ")
                    .append(isDanger).append(" ");
            return sb.toString();
        }

        @Override
        public String toString() {
            return "ObstacleInfo{" +
                    "uid=" + uid +
                    ", type=" + type +
                    ", yaw=" + yaw +
                    ", offsetVelocity=" + Arrays.toString(offsetVelocity) +
                    ", offsetPosition=" + Arrays.toString(offsetPosition) +
                    ", globalPosition=" + Arrays.toString(globalPosition) +
                    ", laneId=" + laneId +
                    ", laneNum=" + laneNum +
                    ", confidence=" + confidence +
                    ", isNearest=" + isNearest +
                    ", isDanger=" + isDanger +
                    '}';
        }
    }

    public static class LocLine {
        /**
         * Kept in memory only: toDataFormat skips it, and toString prints just its size.
         */
        public ArrayList<VisionPoint> endPoint = new ArrayList<>();
        public int type;
        public int color;
        public float[] c = new float[4];
        public float width;  // 车道线宽
        public float geometryQuality; // FiltLineQuality
        /**
         * 车道线类型识别可信度  SlopeQuality
         */
        public float typeQuality; // LctLineQuality

        /**
         * Same nine-token layout as VisionSignal.LocLine, so both line types are written the same
         * way.
         */
        public String toDataFormat() {
            StringBuilder sb = new StringBuilder();
            sb.append(type).append(" ")
                    .append(color).append(" ")
                    .append(c[0]).append(" ")
                    .append(c[1]).append(" ")
                    .append(c[2]).append(" ")
                    .append(c[3]).append(" ")
                    .append(width).append(" ")
                    .append(geometryQuality).append(" ")
                    .append(typeQuality).append(" ");
            return sb.toString();
        }

        @Override
        public String toString() {
            return "LocLine{" +
                    "type=" + type +
                    ", color=" + color +
                    ", c=" + Arrays.toString(c) +
                    ", width=" + width +
                    ", geometryQuality=" + geometryQuality +
                    ", typeQuality=" + typeQuality +
                    ", endPoint=" + endPoint.size() +
                    '}';
        }
    }

    /**
     * A point with three float coordinates, stored in LocLine.endPoint.
     */
    public static class VisionPoint {
        public float x;
        public float y;
        public float z;

        @Override
        public String toString() {
            return "VisionPoint{" +
                    "x=" + x +
                    ", y=" + y +
                    ", z=" + z +
                    '}';
        }
    }


    // 视觉信号时间戳
    public long timeStamp;
    // GPS获取时间戳
    public long utc;
    // 主车道线数计数（与高精地图匹配）
    public int leftLaneNum;
    public float leftLaneNumQuality;
    // 传统车道线线数
    public int leftLineCnt;
    // 左右车道信息
    public ArrayList<LocLine> leftLines = new ArrayList<>();
    // 主车道线数计数（与高精地图匹配）
    public int rightLaneNum;
    public float rightLaneNumQuality;
    // 传统车道线线数
    public int rightLineCnt;
    // 左右车道信息
    public ArrayList<LocLine> rightLines = new ArrayList<>();

    // 障碍物信息
    public ArrayList<ObstacleInfo> obstacles = new ArrayList<>();

    /**
     * Leaves every number at zero and all three lists empty. On a fresh instance, toDataFormat
     * therefore gives "$VIS 0 0 0 0.0 0 0 0.0 0 0 0 0 ".
     */
    public VisionSignalInfo() {}

    /*********************************************************************************/
    @Override
    public String toString() {
        // Reports list sizes only, not the lists' contents.
        return "VisionSignalInfo{" +
                "timeStamp=" + timeStamp +
                ", utc=" + utc +
                ", leftLaneNum=" + leftLaneNum +
                ", leftLaneNumQuality=" + leftLaneNumQuality +
                ", leftLineCnt=" + leftLineCnt +
                ", rightLaneNum=" + rightLaneNum +
                ", rightLaneNumQuality=" + rightLaneNumQuality +
                ", rightLineCnt=" + rightLineCnt +
                ", leftLines=" + leftLines.size() +
                ", rightLines=" + rightLines.size() +
                ", obstacle.size()=" + obstacles.size() +
                '}';
    }



    /**
     * 生成VIS视觉信号数据协议
     *
     * @return 依据二进制文件协议，返回视觉信号字符串
     */
    public String toDataFormat() {
        // The eight header values follow "$VIS " in this order: timeStamp, utc, leftLaneNum,
        // leftLaneNumQuality and leftLineCnt, then the same three for the right side. leftLineCnt
        // and rightLineCnt are written as stored and are separate from the list sizes written
        // before each list.
        StringBuilder sb = new StringBuilder();
        sb.append("$VIS ").append(timeStamp).append(" ").append(utc).append(" ").append(leftLaneNum).append(" ")
                .append(leftLaneNumQuality).append(" ").append(leftLineCnt).append(" ").append(rightLaneNum)
                .append(" ").append(rightLaneNumQuality).append(" ").append(rightLineCnt)
                .append(" ").append(leftLines.size()).append(" ");
        // Each line adds nine tokens after the count, so two left lines give the token 2 followed
        // by 18 line tokens.
        for (LocLine line : leftLines) {
            sb.append(line.toDataFormat());
        }
        sb.append(rightLines.size()).append(" ");
        for (LocLine line : rightLines) {
            sb.append(line.toDataFormat());
        }
        // Obstacles follow the same pattern, a count and then fourteen tokens for each record.
        // Every token, the last one included, ends in a space.
        sb.append(obstacles.size()).append(" ");
        for (ObstacleInfo obstacle : obstacles) {
            sb.append(obstacle.toDataFormat());
        }
        return sb.toString();
    }

}
