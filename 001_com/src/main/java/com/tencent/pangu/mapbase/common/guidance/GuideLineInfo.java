/*
 * Describes the lanes a guide line runs along as a list of GuideLineLaneInfo entries. Each entry
 * wraps a GuideLineLane (tile, lane and lane-group ids plus start and end ratios), an int type,
 * and the lanes before and after a fork for modified lanes. LaneType holds bit-flag constants for
 * lane kinds. All three classes compare and hash by value.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class GuideLineInfo {

    /**
     * Package-private, so code outside this package reaches it only through the getter and setter.
     * Both hand over the list itself rather than a copy.
     */
    ArrayList<GuideLineLaneInfo> guideLineLanes;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass check means an instance of a subclass never equals a plain GuideLineInfo,
        // unlike the instanceof check used in GuideLineLane.
        if (o == null || getClass() != o.getClass())
            return false;
        GuideLineInfo that = (GuideLineInfo) o;
        return Objects.equals(guideLineLanes, that.guideLineLanes);
    }

    public ArrayList<GuideLineLaneInfo> getGuideLineLanes() {
        return guideLineLanes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(guideLineLanes);
    }

    public void setGuideLineLanes(ArrayList<GuideLineLaneInfo> guideLineLanes) {
        this.guideLineLanes = guideLineLanes;
    }

    @Override
    public String toString() {
        // A null list and an empty list both print as [].
        return "GuideLineInfo{" + "guideLineLanes=" + Arrays
                .toString(guideLineLanes != null ? guideLineLanes.toArray() : new Object[0]) + '}';
    }

    public static class GuideLineLane {

        public long tileId = 0;// 所属tileid
        public long laneId = 0; //lane id
        public long laneGroupId = 0; //车道组ID
        public double startRatio = 0;
        public double endRatio = 0;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof GuideLineLane))
                return false;
            GuideLineLane that = (GuideLineLane) o;
            return tileId == that.tileId && laneId == that.laneId
                    && Double.compare(that.startRatio, startRatio) == 0 && Double.compare(that.endRatio, endRatio) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(tileId, laneId, startRatio, endRatio);
        }

        @Override
        public String toString() {
            return "GuideLineLane{" + "tileId=" + tileId + ", laneId=" + laneId + ", startRatio=" + startRatio
                    + ", endRatio=" + endRatio + "}";
        }
    }

    public static class LaneType {

        /**
         * Apart from NORMAL, each value is a separate bit, so the flags combine with | and are
         * tested with &. For example, CrossArea | Straight is 0x05, and 0x05 & LANE_TYPE_Straight
         * is non-zero.
         */
        public static final int LANE_TYPE_NORMAL = 0;

        public static final int LANE_TYPE_CrossArea = 0x01; //是否属于 路口引导区 所有车道线条数都属于路口引导区
        public static final int LANE_TYPE_Modify = 0x02; //是否属于 改扩建车道需额外显示虚线
        public static final int LANE_TYPE_Straight = 0x04; //是否属于 路口引导区直行车道 所有车道线条数都属于直行车道
        public static final int LANE_TYPE_ChangeLane = 0x08;
    }

    public static class GuideLineLaneInfo {

        public GuideLineLane laneInfo;//车道的基本信息
        public int type; //车道类型
        /**
         * The previous and next lanes may be null. equals and hashCode accept null for all three
         * lane fields.
         */
        public GuideLineLane modificationPrevLane; // 改扩建，分叉处的前一个车道
        public GuideLineLane modificationNextLane; // 改扩建，分叉处的后一个车道

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // Uses getClass like GuideLineInfo, so a subclass instance never equals a plain
            // GuideLineLaneInfo.
            if (o == null || getClass() != o.getClass())
                return false;
            GuideLineLaneInfo that = (GuideLineLaneInfo) o;
            return type == that.type && Objects.equals(laneInfo, that.laneInfo)
                    && Objects.equals(modificationPrevLane, that.modificationPrevLane)
                    && Objects.equals(modificationNextLane, that.modificationNextLane);
        }

        public GuideLineLane getLaneInfo() {
            return laneInfo;
        }

        public GuideLineLane getModificationNextLane() {
            return modificationNextLane;
        }

        public GuideLineLane getModificationPrevLane() {
            return modificationPrevLane;
        }

        public int getType() {
            return type;
        }

        @Override
        public int hashCode() {
            return Objects.hash(laneInfo, type, modificationPrevLane, modificationNextLane);
        }

        public void setLaneInfo(GuideLineLane laneInfo) {
            this.laneInfo = laneInfo;
        }

        public void setModificationNextLane(GuideLineLane modificationNextLane) {
            this.modificationNextLane = modificationNextLane;
        }

        public void setModificationPrevLane(GuideLineLane modificationPrevLane) {
            this.modificationPrevLane = modificationPrevLane;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "GuideLineLaneInfo{" + "laneInfo=" + laneInfo + ", type=" + type + ", modificationPrevLane="
                    + modificationPrevLane + ", modificationNextLane=" + modificationNextLane + '}';
        }
    }
}
