/*
 * Mutable holder for one indoor building's state: its id, floor names, default and active floor,
 * and the active and visible flags, plus a reset that returns every field to its starting value.
 * Strings start empty rather than null, but the floor list starts null, so callers must check the
 * list before reading it.
 */
package com.tencent.tsdm.map.indoor.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class IndoorBuildingInfo {
    private String buildingId = "";
    /**
     * Stays null until setFloorList is called, and is null again after reset; getFloorList returns
     * this same list object, so changes made through it reach this holder.
     */
    private ArrayList<String> floorList;
    private String defaultFloorName = "";
    private String activeFloorName = "";
    private boolean isActive = false;
    private boolean isVisible = false;

    public String getActiveFloorName() {
        return activeFloorName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getDefaultFloorName() {
        return defaultFloorName;
    }

    public ArrayList<String> getFloorList() {
        return floorList;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Restores exactly the values the field initializers give, so a reused instance reads the same
     * as a freshly built one.
     */
    public void reset() {
        buildingId = "";
        floorList = null;
        defaultFloorName = "";
        activeFloorName = "";
        isActive = false;
        isVisible = false;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setActiveFloorName(String activeFloorName) {
        this.activeFloorName = activeFloorName;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setDefaultFloorName(String defaultFloorName) {
        this.defaultFloorName = defaultFloorName;
    }

    public void setFloorList(ArrayList<String> floorList) {
        this.floorList = floorList;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        return "IndoorBuildingInfo{" +
                "buildingId='" + buildingId + '\'' +
                ", floorList=" + floorList +
                ", defaultFloorName='" + defaultFloorName + '\'' +
                ", activeFloorName='" + activeFloorName + '\'' +
                ", isActive=" + isActive +
                ", isVisible=" + isVisible +
                '}';
    }
}
