/*
 * Mirrors route matching data in a second JSON shape: a cut length, a type string, a list of paths
 * and a list of GNSS records. Most fields carry no SerializedName, so under Gson's default naming
 * the JSON keys equal the Java field names. Three Link fields are bound to keys that differ from
 * their names. Unlike PathDataWutong, coordinates are ints and link ids, segment ids and GNSS
 * timestamps are Strings, so values need conversion to move between the two models. Accessors
 * store and return references unchanged.
 */
package com.tencent.navibiz.bean.hetermatch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields left out of the JSON stay at Java defaults: null lists, a null type and 0 for cutPathLen.
 */
public class PathDataZeeker {

    /**
     * cutPathLen has no range check, and a missing key looks the same as an explicit 0.
     */
    private int cutPathLen;
    /**
     * type is free text; no set of allowed values is enforced in this class.
     */
    private String type;
    /**
     * The field name is singular though it holds a list, and with no SerializedName the JSON key
     * is path.
     */
    private List<Path> path;

    private List<GnssData> gnssData;

    public int getCutPathLen() {
        return cutPathLen;
    }

    public List<GnssData> getGnssData() {
        return gnssData;
    }

    /**
     * Returns the stored list itself, so caller edits change this object.
     */
    public List<Path> getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public void setCutPathLen(int cutPathLen) {
        this.cutPathLen = cutPathLen;
    }

    public void setGnssData(List<GnssData> gnssData) {
        this.gnssData = gnssData;
    }

    public void setPath(List<Path> path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Has the same members as the Path in PathDataWutong, minus the via indices.
     */
    public static class Path {

        private String pathId;
        private int length;
        /**
         * coors uses the int-based Coordinate below, not the double-based one in PathDataWutong.
         */
        private List<Coordinate> coors;
        private List<Link> links;

        public String getPathId() {
            return pathId;
        }

        public int getLength() {
            return length;
        }

        public List<Coordinate> getCoors() {
            return coors;
        }

        public List<Link> getLinks() {
            return links;
        }

        public void setPathId(String pathId) {
            this.pathId = pathId;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setCoors(List<Coordinate> coors) {
            this.coors = coors;
        }

        public void setLinks(List<Link> links) {
            this.links = links;
        }
    }

    /**
     * lng and lat are ints, so a JSON value with a fractional part fails to parse, and large
     * values must fit in the int range.
     */
    public static class Coordinate {

        private int lng;
        private int lat;

        public int getLng() {
            return lng;
        }

        public int getLat() {
            return lat;
        }

        public void setLng(int lng) {
            this.lng = lng;
        }

        public void setLat(int lat) {
            this.lat = lat;
        }
    }

    public static class Link {

        /**
         * linkId and segmentId are Strings here, where the Link in PathDataWutong uses a long and
         * an int.
         */
        private String linkId;
        private String roadName;
        private int length;
        private String segmentId;
        private int roadClass;
        private int coorIdx;
        private int coorNum;
        /**
         * isBothDirection and isEmergencyLane need JSON true or false; a number there makes Gson's
         * boolean parsing fail.
         */
        private boolean isBothDirection;
        private boolean isEmergencyLane;
        /**
         * Bound to the JSON key overHeadOrNot, so a payload that uses overHead or isOverHead
         * leaves this field at 0.
         */
        @SerializedName("overHeadOrNot")
        private int overHead;
        private int isAtService;
        private int isParkingRoad;
        private int isToll;
        private int laneNum;
        /**
         * Bound to the JSON key getSpeedLimit rather than speedLimit; a speedLimit key in the JSON
         * is ignored and the field stays 0.
         */
        @SerializedName("getSpeedLimit")
        private int speedLimit;
        private int hasMultiOut;
        private int linkType;
        private int roadType;
        /**
         * The JSON key is switchButton, not the switchStatus key that the Link in PathDataWutong
         * reads.
         */
        private int switchButton;
        private int mainAction;
        private int assistAction;
        private int roadSlopInfo;
        private int hasParallelLink;
        private int hasTrafficLight;
        /**
         * Bound to the JSON key getInnerRoad, so an innerRoad or isInnerRoad key leaves the field
         * at 0.
         */
        @SerializedName("getInnerRoad")
        private int innerRoad;

        public String getLinkId() {
            return linkId;
        }

        public String getRoadName() {
            return roadName;
        }

        public int getLength() {
            return length;
        }

        public String getSegmentId() {
            return segmentId;
        }

        public int getRoadClass() {
            return roadClass;
        }

        public int getCoorIdx() {
            return coorIdx;
        }

        public int getCoorNum() {
            return coorNum;
        }

        public boolean isBothDirection() {
            return isBothDirection;
        }

        public boolean isEmergencyLane() {
            return isEmergencyLane;
        }

        /**
         * Getter and setter use overHead while the JSON key is overHeadOrNot; only the
         * SerializedName string decides what Gson reads.
         */
        public int getOverHead() {
            return overHead;
        }

        public int getIsAtService() {
            return isAtService;
        }

        public int getIsParkingRoad() {
            return isParkingRoad;
        }

        public int getIsToll() {
            return isToll;
        }

        public int getLaneNum() {
            return laneNum;
        }

        public int getSpeedLimit() {
            return speedLimit;
        }

        public int getHasMultiOut() {
            return hasMultiOut;
        }

        public int getLinkType() {
            return linkType;
        }

        public int getRoadType() {
            return roadType;
        }

        public int getSwitchButton() {
            return switchButton;
        }

        public int getMainAction() {
            return mainAction;
        }

        public int getAssistAction() {
            return assistAction;
        }

        public int getRoadSlopInfo() {
            return roadSlopInfo;
        }

        public int getHasParallelLink() {
            return hasParallelLink;
        }

        public int getHasTrafficLight() {
            return hasTrafficLight;
        }

        public int getInnerRoad() {
            return innerRoad;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setSegmentId(String segmentId) {
            this.segmentId = segmentId;
        }

        public void setRoadClass(int roadClass) {
            this.roadClass = roadClass;
        }

        public void setCoorIdx(int coorIdx) {
            this.coorIdx = coorIdx;
        }

        public void setCoorNum(int coorNum) {
            this.coorNum = coorNum;
        }

        public void setBothDirection(boolean bothDirection) {
            isBothDirection = bothDirection;
        }

        public void setEmergencyLane(boolean emergencyLane) {
            isEmergencyLane = emergencyLane;
        }

        public void setOverHead(int overHead) {
            this.overHead = overHead;
        }

        public void setIsAtService(int isAtService) {
            this.isAtService = isAtService;
        }

        public void setIsParkingRoad(int isParkingRoad) {
            this.isParkingRoad = isParkingRoad;
        }

        public void setIsToll(int isToll) {
            this.isToll = isToll;
        }

        public void setLaneNum(int laneNum) {
            this.laneNum = laneNum;
        }

        public void setSpeedLimit(int speedLimit) {
            this.speedLimit = speedLimit;
        }

        public void setHasMultiOut(int hasMultiOut) {
            this.hasMultiOut = hasMultiOut;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setRoadType(int roadType) {
            this.roadType = roadType;
        }

        public void setSwitchButton(int switchButton) {
            this.switchButton = switchButton;
        }

        public void setMainAction(int mainAction) {
            this.mainAction = mainAction;
        }

        public void setAssistAction(int assistAction) {
            this.assistAction = assistAction;
        }

        public void setRoadSlopInfo(int roadSlopInfo) {
            this.roadSlopInfo = roadSlopInfo;
        }

        public void setHasParallelLink(int hasParallelLink) {
            this.hasParallelLink = hasParallelLink;
        }

        public void setHasTrafficLight(int hasTrafficLight) {
            this.hasTrafficLight = hasTrafficLight;
        }

        public void setInnerRoad(int innerRoad) {
            this.innerRoad = innerRoad;
        }
    }

    /**
     * Holds the same signal fields as SignalGnss in PathDataWutong, except that point uses the
     * nested Point type and timestamp is a String.
     */
    public static class GnssData {

        /**
         * point is null when the key is missing, so readers must check it before use.
         */
        private Point point;
        /**
         * timestamp is kept as text, so ordering or arithmetic needs an explicit parse, and a JSON
         * number here is read into its string form.
         */
        private String timestamp;
        private int accuracy;
        private int alt;
        private int course;
        private int hdop;
        private int num;
        private int pdop;
        private int speed;
        private int status;
        private int vdop;
        private int sourceType;

        public Point getPoint() {
            return point;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public int getAlt() {
            return alt;
        }

        public int getCourse() {
            return course;
        }

        public int getHdop() {
            return hdop;
        }

        public int getNum() {
            return num;
        }

        public int getPdop() {
            return pdop;
        }

        public int getSpeed() {
            return speed;
        }

        public int getStatus() {
            return status;
        }

        public int getVdop() {
            return vdop;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setPoint(Point point) {
            this.point = point;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public void setAlt(int alt) {
            this.alt = alt;
        }

        public void setCourse(int course) {
            this.course = course;
        }

        public void setHdop(int hdop) {
            this.hdop = hdop;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPdop(int pdop) {
            this.pdop = pdop;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVdop(int vdop) {
            this.vdop = vdop;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }
    }

    /**
     * lat and lng are longs, unlike the int fields of Coordinate. The class has setters but no
     * getters, and Gson still reads and writes both fields directly.
     */
    public static class Point {

        private long lat;
        private long lng;

        /**
         * Stores the value as given, with no range check on latitude.
         */
        public void setLat(long lat) {
            this.lat = lat;
        }

        public void setLng(long lng) {
            this.lng = lng;
        }
    }
}
