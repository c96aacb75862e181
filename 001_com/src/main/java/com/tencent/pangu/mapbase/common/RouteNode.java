/*
 * Describes one route request point (ids, name, coordinates, point and location types, indoor
 * building and floor, charge position type) and renders it as JSON or as a string. Both
 * setLocation overloads fill the same height-carrying location field. toPaopJson and toString each
 * read the fields by hand, so a field added to the class appears in neither until it is added
 * there too.
 */
package com.tencent.pangu.mapbase.common;

import org.json.JSONObject;

/**
 * Start, via or destination point of a route request.
 */
public class RouteNode {
    private String uid;
    private String name;
    private GeoCoordinateZ location;
    /**
     * A plain coordinate without height. It has a setter but no getter, so it is read only by
     * toPaopJson and toString.
     */
    private GeoCoordinate naviPos;
    private String pointId;
    private int passPointType;
    /**
     * Like naviPos, it is set through setLocationType and read only when serialised.
     */
    private int locationType;
    private String indoorBuildingId;
    private String indoorBuildingFloor;
    /**
     * Has a getter but no setter, so a node built through this class's methods keeps 0 and
     * serialises 0.
     */
    private int chargePositionType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GeoCoordinateZ getLocation() {
        return location;
    }

    /**
     * Stores the given object itself, unlike the GeoCoordinate overload, which builds a new one.
     */
    public void setLocation(GeoCoordinateZ location) {
        this.location = location;
    }

    public void setNaviPos(GeoCoordinate naviPos) {
        this.naviPos = naviPos;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public int getPassPointType() {
        return passPointType;
    }

    public void setPassPointType(int passPointType) {
        this.passPointType = passPointType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getIndoorBuildingId() {
        return indoorBuildingId;
    }

    public void setIndoorBuildingId(String indoorBuildingId) {
        this.indoorBuildingId = indoorBuildingId;
    }

    public String getIndoorBuildingFloor() {
        return indoorBuildingFloor;
    }

    public void setIndoorBuildingFloor(String indoorBuildingFloor) {
        this.indoorBuildingFloor = indoorBuildingFloor;
    }

    public int getChargePositionType() {
        return chargePositionType;
    }

    /**
     * A plain coordinate is kept with height 0.
     */
    public void setLocation(GeoCoordinate location) {
        // Builds a new height-carrying object with height 0 instead of keeping the plain one, so
        // location is always a GeoCoordinateZ and later changes to the argument do not reach this
        // node. Null clears the field. Example: lng 116.4 and lat 39.9 become (116.4, 39.9, 0).
        this.location = location == null ? null : new GeoCoordinateZ(location.getLng(), location.getLat(), 0);
    }

    /**
     * Wraps the fields as {"<simple class name>": {...}}. A subclass such as RouteResultNode is
     * therefore keyed under its own name, yet this method still writes only the fields declared
     * here.
     */
    public JSONObject toPaopJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("uid", uid);
            info.put("name", name);
            // Null coordinates are skipped. For the string fields, org.json's put with a null
            // value removes the key, so null uid, name or ids are omitted rather than written as
            // null.
            if (location != null) {
                info.put("location", location.toPaopJson());
            }
            if (naviPos != null) {
                info.put("naviPos", naviPos.toPaopJson());
            }
            info.put("pointId", pointId);
            info.put("passPointType", passPointType);
            info.put("locationType", locationType);
            info.put("indoorBuildingId", indoorBuildingId);
            info.put("indoorBuildingFloor", indoorBuildingFloor);
            info.put("chargePositionType", chargePositionType);
            // The wrapper is put last. If any earlier step throws, including a coordinate's
            // toPaopJson, the exception is swallowed and an empty object is returned rather than a
            // partial one.
            jsonObject.put(this.getClass().getSimpleName(), info);
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Prints every field, using the coordinates' own toString. Null fields print as "null".
        return "RouteNode{" +
                "uid=" + uid +
                ", name=" + name +
                ", location=" + location +
                ", naviPos=" + naviPos +
                ", pointId=" + pointId +
                ", passPointType=" + passPointType +
                ", locationType=" + locationType +
                ", indoorBuildingId=" + indoorBuildingId +
                ", indoorBuildingFloor=" + indoorBuildingFloor +
                ", chargePositionType=" + chargePositionType +
                '}';
    }
}
