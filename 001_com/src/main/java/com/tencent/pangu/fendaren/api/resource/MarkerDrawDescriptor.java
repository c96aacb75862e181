/*
 * Describes a marker bubble. The constructor stamps bubble type 21, and isValid accepts the
 * descriptor only while that type is unchanged and marker_type has been moved off its default -1;
 * toString prints the marker fields before the base description.
 */
package com.tencent.pangu.fendaren.api.resource;

public class MarkerDrawDescriptor extends BubbleDrawDescriptor {
    public short marker_type = -1;
    public String name;
    public int resource_id = 0;
    public boolean is_main_map = true;

    public MarkerDrawDescriptor() {
        super();
        setBubbleType((short)21);
    }

    @Override
    public boolean isValid() {
        if (getBubbleType() != 21 || marker_type == -1) return false;
        return true;
    }

    @Override
    public String toString() {
        return "MarkerDrawDescriptor{" +
                "marker_type=" + marker_type +
                ", name=" + name +
                ", resource_id=" + resource_id +
                ", is_main_map=" + is_main_map +
                ", " + super.toString() +
                '}';
    }
}
