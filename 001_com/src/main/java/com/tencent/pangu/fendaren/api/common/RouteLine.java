/*
 * Holds one route's identifiers, its building and floor strings, and two BoundingBox values: one
 * for the whole line and one for a road-closure section, plus a flag for whether the closure
 * applies. Each field is reached only through its getter and setter, with no checks or copying.
 * The class defines no equals or hashCode, so instances compare by identity.
 */
package com.tencent.pangu.fendaren.api.common;

public class RouteLine {

    private String routeId;
    private String buildingId;
    private String buildingFloor;
    private BoundingBox boundingBox;
    private BoundingBox roadClosureSectionBoundingBox;
    /**
     * Starts false, and both bounding boxes start null, until their setters run.
     */
    private boolean isRoadClosureSection;

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public String getBuildingFloor() {
        return buildingFloor;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public BoundingBox getRoadClosureSectionBoundingBox() {
        return roadClosureSectionBoundingBox;
    }

    public String getRouteId() {
        return routeId;
    }

    public boolean isRoadClosureSection() {
        return isRoadClosureSection;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public void setBuildingFloor(String buildingFloor) {
        this.buildingFloor = buildingFloor;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setRoadClosureSection(boolean roadClosureSection) {
        isRoadClosureSection = roadClosureSection;
    }

    public void setRoadClosureSectionBoundingBox(BoundingBox roadClosureSectionBoundingBox) {
        this.roadClosureSectionBoundingBox = roadClosureSectionBoundingBox;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
