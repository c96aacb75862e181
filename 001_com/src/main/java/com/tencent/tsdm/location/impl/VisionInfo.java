/*
 * Plain data holders for vision records: lane-line records and obstacle records with public
 * mutable fields. PerceptionSignalImpl copies selected fields from these records into its LocLine
 * and ObstacleInfo arrays through its ArrayList setters.
 */
package com.tencent.tsdm.location.impl;

import java.util.ArrayList;
import java.util.Arrays;

public class VisionInfo {

    public static class LaneLineRecord {
        public int type;
        public int color;
        /**
         * coefficients starts as a 4-element zero array. PerceptionSignalImpl uses it by reference
         * and replaces a null value with an empty array.
         */
        public float[] coefficients = new float[4];
        public float width;
        /**
         * endPoints holds untyped elements, and only its size appears in toString.
         */
        public ArrayList<Object> endPoints = new ArrayList<>();
        public float geometryQuality;
        public float typeQuality;

        @Override
        public String toString() {
            return "LocLine{" +
                    "type=" + type +
                    ", color=" + color +
                    ", c=" + Arrays.toString(coefficients) +
                    ", width=" + width +
                    ", geometryQuality=" + geometryQuality +
                    ", typeQuality=" + typeQuality +
                    ", endPoint=" + endPoints.size() +
                    '}';
        }
    }

    public static class ObstacleRecord {
        public int uid;
        public int type;
        public float yaw;
        /**
         * offsetVelocity and offsetPosition default to 3 zeros. setObstacle drops records whose
         * first two position entries are both 0, so an untouched default record is skipped.
         */
        public double[] offsetVelocity = new double[3];
        public double[] offsetPosition = new double[3];
        /**
         * globalPosition has no default and stays null until set, in which case Arrays.toString
         * prints null. setObstacle does not read it.
         */
        public double[] globalPosition;
        /**
         * laneId, laneNum, isNearest and isDanger appear in toString but are not copied into
         * ObstacleInfo by setObstacle.
         */
        public long laneId;
        public int laneNum;
        public int confidence; // 障碍物的置信度
        public boolean isNearest;
        public boolean isDanger;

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

}
