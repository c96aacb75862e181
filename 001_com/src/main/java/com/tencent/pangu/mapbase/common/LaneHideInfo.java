/*
 * Holds a single distance value, starting at -1, which alone decides equality and is used directly
 * as the hash code.
 */
package com.tencent.pangu.mapbase.common;

public class LaneHideInfo {

    public int dis_to_next_lane = -1;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LaneHideInfo that = (LaneHideInfo) obj;
        return dis_to_next_lane == that.dis_to_next_lane;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result + dis_to_next_lane;
        return result;
    }

}
