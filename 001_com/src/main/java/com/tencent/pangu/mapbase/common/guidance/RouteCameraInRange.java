/*
 * Mutable record of a camera entry with an index, distance, two priority values, a broadcast flag,
 * a subtype and a speed.
 */
package com.tencent.pangu.mapbase.common.guidance;

public class RouteCameraInRange {
    public int index;
    public int distance;
    public int priority;
    public int newPriority;
    public boolean isBroadcast;
    public int subType;
    public int speed;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RouteCameraInRange that = (RouteCameraInRange) o;

        if (index != that.index) {
            return false;
        }
        if (distance != that.distance) {
            return false;
        }
        if (priority != that.priority) {
            return false;
        }
        if (newPriority != that.newPriority) {
            return false;
        }
        // equals, hashCode and toString use only index, distance, priority, newPriority and
        // isBroadcast. Two objects that differ only in subType or speed are therefore equal and
        // hash alike, so a set keeps just one of them, and logs do not show those two fields.
        return isBroadcast == that.isBroadcast;
    }

    @Override
    public int hashCode() {
        int result = index;
        result = 31 * result + distance;
        result = 31 * result + priority;
        result = 31 * result + newPriority;
        result = 31 * result + (isBroadcast ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RouteCameraInRange{" +
                "index=" + index +
                ", distance=" + distance +
                ", priority=" + priority +
                ", newPriority=" + newPriority +
                ", isBroadcast=" + isBroadcast +
                '}';
    }
}
