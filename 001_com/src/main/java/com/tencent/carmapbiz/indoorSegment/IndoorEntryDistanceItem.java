/*
 * Describes one point on an indoor route: its kind as one of the TYPE_ constants, two distances, a
 * building name, a floor name and a target floor name, a coordinate and a coordinate index, all
 * compared by value.
 */
package com.tencent.carmapbiz.indoorSegment;

import androidx.annotation.Keep;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.Objects;

@Keep
public class IndoorEntryDistanceItem {
    /**
     * TYPE_INVALID is -1, the same value the type field starts with.
     */
    public static final int TYPE_INVALID = -1;
    public static final int TYPE_EXIT = 0;     // 出口
    public static final int TYPE_ENTRANCE = 1; // 入口
    public static final int TYPE_FLOOR_TRANSITION = 2;
    public static final int TYPE_START = 3;
    public static final int TYPE_END = 4;

    public int type = -1;          // 类型：0=出口, 1=入口
    public double distance;
    public double distanceToStart;
    public String buildingId = "";
    public String floorName = "";
    public String toFloorName = "";
    /**
     * Left null by default, unlike the string fields; equals, hashCode and toString all accept
     * null here.
     */
    public GeoCoordinate coordinate;
    public int coorIndex = -1;

    @Override
    public boolean equals(Object object) {
        if(this == object) return true;
        if(object == null || getClass() != object.getClass()) return false;
        IndoorEntryDistanceItem that = (IndoorEntryDistanceItem) object;
        // Doubles use Double.compare, so 0.0 and -0.0 differ and NaN equals NaN, in line with
        // hashCode; coordinate goes through Objects.equals, which handles null and otherwise uses
        // the GeoCoordinate equals.
        return type == that.type && Double.compare(that.distance, distance)== 0 && Double.compare(that.distanceToStart, distanceToStart) == 0 && coorIndex == that.coorIndex && Objects.equals(buildingId, that.buildingId) && Objects.equals(floorName, that.floorName) && Objects.equals(toFloorName, that.toFloorName) && Objects.equals(coordinate, that.coordinate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, distance, distanceToStart, buildingId, floorName, toFloorName, coordinate, coorIndex);
    }

    @Override
    public String toString() {
        return "IndoorEntryDistanceItem{" + "type=" + type + ", distance=" + distance + ", distanceToStart=" + distanceToStart + ", buildingId='" + buildingId + '\'' + ", floorName='" + floorName + '\'' + ", toFloorName='" + toFloorName + '\'' + ", coordinate=" + Objects.toString(coordinate, "null") + ", coorIndex=" + coorIndex + '}';
    }
}
