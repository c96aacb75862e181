/*
 * Holds a parking area id and an int color with plain getters and setters; the no-argument
 * constructor starts with an empty id and color 0.
 */
package com.tencent.mapsdk2.api.models.layers;

public class IndoorParkSpaceInfo {

    private String area_id;
    private int color;

    public IndoorParkSpaceInfo() {
        this("",0);
    }

    public IndoorParkSpaceInfo(String ids, int color){
        this.area_id = ids;
        this.color = color;
    }

    public String getAreaId() {
        return area_id;
    }

    public void setAreaId(String area_id) {
        this.area_id = area_id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

}
