/*
 * Snapshot of indoor entry distances for one route: the route id, a list of
 * IndoorEntryDistanceItem entries, three int index fields, an indoor flag and the current building
 * and floor names. IndoorSegmentListener.onIndoorEntriesDistanceUpdate receives it, and
 * value-based equals and hashCode let two snapshots be compared.
 */
package com.tencent.carmapbiz.indoorSegment;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public class IndoorEntriesDistanceInfo {
    /**
     * The strings start empty and the list starts as an empty ArrayList, so a fresh instance has
     * no null field until one is assigned.
     */
    public String routeId = "";
    public List<IndoorEntryDistanceItem> entries = new ArrayList<>();
    /**
     * Each index starts at -1, which is no valid list position and so stays distinct from index 0.
     */
    public int curIndex = -1;
    public int nearestEntranceIndex = -1;
    public int lastExitIndex = -1;
    public boolean isIndoor = false;
    public String currentBuildingId = "";
    public String currentFloorName = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IndoorEntriesDistanceInfo that = (IndoorEntriesDistanceInfo) o;
        return curIndex == that.curIndex && nearestEntranceIndex == that.nearestEntranceIndex && lastExitIndex == that.lastExitIndex && isIndoor == that.isIndoor && Objects.equals(routeId, that.routeId) && Objects.equals(entries, that.entries) && Objects.equals(currentBuildingId, that.currentBuildingId) && Objects.equals(currentFloorName, that.currentFloorName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(routeId, entries, curIndex, nearestEntranceIndex, lastExitIndex, isIndoor, currentBuildingId, currentFloorName);
    }

    @Override
    public String toString() {
        return "IndoorEntriesDistanceInfo{" + "routeId='" + routeId + '\'' + ", entries=" + Objects.toString(entries, "null") + ", curIndex=" + curIndex + ", nearestEntranceIndex=" + nearestEntranceIndex + ", lastExitIndex=" + lastExitIndex + ", isIndoor=" + isIndoor + ", currentBuildingId='" + currentBuildingId + '\'' + ", currentFloorName='" + currentFloorName + '\'' + '}';
    }
}
