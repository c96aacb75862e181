/*
 * Pairs a lane-group index with a list of lane indexes in that group. Equality compares the index
 * and the list in order, so [1, 2] and [2, 1] are different.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.ArrayList;
import java.util.Objects;

public class HDRecommendLaneSelect {

    public int groupIndex; //hd车道组信息 坐标系和 <GuideAreaCenterLineData> 相同
    public ArrayList<Integer> laneIndexes; //hd可行驶的车道数索引 坐标系和 groupSelect 相同

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof HDRecommendLaneSelect))
            return false;
        HDRecommendLaneSelect that = (HDRecommendLaneSelect) o;
        return groupIndex == that.groupIndex && Objects.equals(laneIndexes, that.laneIndexes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupIndex, laneIndexes);
    }

    @Override
    public String toString() {
        return "HDGroupAreaSelect{" + "groupIndex=" + groupIndex + ", laneIndexes=" + laneIndexes + '}';
    }
}
