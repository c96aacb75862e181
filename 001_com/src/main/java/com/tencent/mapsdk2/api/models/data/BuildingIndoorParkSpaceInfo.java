/*
 * Holds an array of area ID strings and one color int; the setter keeps the array reference it is
 * given, without copying it.
 */
package com.tencent.mapsdk2.api.models.data;

public class BuildingIndoorParkSpaceInfo {

    private String mAreaIds[];
    private int mColor;

    public String[] getAreaIds() {
        return this.mAreaIds;
    }

    public int getColor() {
        return this.mColor;
    }

    public void setAreaIds(String[] areaIds) {
        this.mAreaIds = areaIds;
    }

    public void setColor(int color) {
        this.mColor = color;
    }
}
