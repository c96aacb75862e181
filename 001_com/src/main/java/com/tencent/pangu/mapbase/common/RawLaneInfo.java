/*
 * Extends the lane description inherited from LaneInfo with a list of additional lane entries, and
 * folds that list into equality, hashing and text output.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Objects;

public class RawLaneInfo extends LaneInfo {
    //附加车道信息列表
    public ArrayList<AdditionalLaneInfo> additionalLaneInfo;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // The inherited fields must match first. The list is then compared element by element in
        // order, and two null lists count as equal.
        if (!super.equals(obj)) return false;
        RawLaneInfo that = (RawLaneInfo) obj;
        return Objects.equals(additionalLaneInfo, that.additionalLaneInfo);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the list hash into the parent hash with the usual factor 31; a null list
        // contributes 0.
        result = 31 * result + (additionalLaneInfo != null ? additionalLaneInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RawLaneInfo{" +
                "additionalLaneInfo=" + additionalLaneInfo +
                ", pos=" + pos +
                ", distanceToRouteEnd=" + distanceToRouteEnd +
                ", flag='" + flag + '\'' +
                ", arrow='" + arrow + '\'' +
                ", property='" + property + '\'' +
                ", recommend='" + recommend + '\'' +
                ", laneNumLeft=" + laneNumLeft +
                ", laneNumRight=" + laneNumRight +
                '}';
    }
}
