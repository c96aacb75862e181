/*
 * Carries one frame of lane-line and obstacle data and flattens it into a single space-separated
 * text record tagged "$VIS". toDataFormat first writes the header numbers. It then writes the left
 * lines, the right lines and the obstacles, in that order, each as the list's size followed by
 * every element's own toDataFormat text, so a reader can split the record using those counts. The
 * toString methods give shorter log text that shows list sizes instead of list contents.
 */
package com.tencent.navicommon.service.adapter.bean;

import java.util.ArrayList;
import java.util.Arrays;

class VisionSignalInfo {
    public long timeStamp;

    public long utc;

    public int leftLaneNum;

    public float leftLaneNumQuality;
    /**
     * Stored and written on its own, and nothing here keeps it equal to leftLines.size(), which
     * toDataFormat writes separately as the count in front of the line entries.
     */
    public int leftLineCnt;
    public ArrayList<LocLine> leftLines = new ArrayList<>();

    public int rightLaneNum;
    public float rightLaneNumQuality;
    /**
     * Like leftLineCnt, independent of rightLines.size().
     */
    public int rightLineCnt;
    public ArrayList<LocLine> rightLines = new ArrayList<>();

    public ArrayList<ObstacleInfo> obstacles = new ArrayList<>();

    public static class LocLine {
        public int type;
        public int color;
        /**
         * toDataFormat reads c[0] to c[3], so a replacement array needs at least four entries or
         * formatting throws ArrayIndexOutOfBoundsException.
         */
        public float[] c = new float[4];
        public float width;
        public float geometryQuality;
        public float typeQuality;
        /**
         * Left out of toDataFormat, and toString reports only how many points it holds.
         */
        public ArrayList<VisionPoint> endPoint = new ArrayList<>();

        public LocLine(){

        }

        /**
         * Writes nine values, each followed by a space including the last, so the texts of
         * successive lines can be appended with no separator.
         */
        public String toDataFormat(){
            String eachLineStr = type + " "
                    + color + " "
                    + c[0] + " "
                    + c[1] + " "
                    + c[2] + " "
                    + c[3] + " "
                    + width + " "
                    + geometryQuality + " "
                    + typeQuality + " ";
            return eachLineStr;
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

    public static class VisionPoint {
        public float x;
        public float y;
        public float z;
        public VisionPoint(){

        }

        @Override
        public String toString() {
            return "VisionPoint{" +
                    "x=" + x +
                    ", y=" + y +
                    ", z=" + z +
                    '}';
        }
    }

    public static class ObstacleInfo {
        public int uid;
        public int type;
        public float yaw;
        /**
         * toDataFormat reads indexes 0 to 2 of this array and of offsetPosition, so both must keep
         * at least three entries.
         */
        public double[] offsetVelocity = new double[3];
        public double[] offsetPosition = new double[3];
        /**
         * Null until assigned and never written by toDataFormat; in that case toString prints
         * "null" for it, as Arrays.toString does for a null array.
         */
        public double[] globalPosition;
        public long laneId;
        public int laneNum;
        public int confidence;
        public boolean isNearest;
        public boolean isDanger;

        public ObstacleInfo(){

        }

        /**
         * Booleans appear as true or false, and a trailing space ends the text, matching LocLine's
         * format so entries can be joined directly.
         */
        public String toDataFormat(){
            String eachObstacleStr = uid + " "
                    + type + " "
                    + yaw + " "
                    + offsetVelocity[0] + " "
                    + offsetVelocity[1] + " "
                    + offsetVelocity[2] + " "
                    + offsetPosition[0] + " "
                    + offsetPosition[0] + " "
                    + offsetPosition[1] + " "
                    + offsetPosition[2] + " "
                    + laneId + " "
                    + laneNum + " "
                    + confidence + " "
                    + isNearest + " "
                    + isDanger + " ";
            return eachObstacleStr;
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

    public VisionSignalInfo(){
        // empty
    }

    /**
     * For a frame with no lines and no obstacles, the result is "$VIS ", the eight header values
     * and then "0 0 0 ", with every token followed by a single space.
     */
    public String toDataFormat(){
        StringBuilder builder = new StringBuilder();
        builder.append("$VIS ");
        builder.append(timeStamp).append(" ");
        builder.append(utc).append(" ");
        builder.append(leftLaneNum).append(" ");
        builder.append(leftLaneNumQuality).append(" ");
        builder.append(leftLineCnt).append(" ");
        builder.append(rightLaneNum).append(" ");
        builder.append(rightLaneNumQuality).append(" ");
        builder.append(rightLineCnt).append(" ");
        // Each list's size comes before its entries because the entries carry no delimiter of
        // their own beyond single spaces.
        builder.append(leftLines.size()).append(" ");
        for(LocLine info: leftLines){
            String infoStr = info.toDataFormat();
            builder.append(infoStr);
        }
        builder.append(rightLines.size()).append(" ");
        for(LocLine info: rightLines){
            String infoStr = info.toDataFormat();
            builder.append(infoStr);
        }
        builder.append(obstacles.size()).append(" ");
        for(ObstacleInfo info: obstacles){
            String infoStr = info.toDataFormat();
            builder.append(infoStr);
        }
        return builder.toString();
    }

    /**
     * Shows list sizes only, so log lines stay short however many lines or obstacles the frame
     * holds.
     */
    @Override
    public String toString() {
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
}
