/*
 * Describes route data for map matching as plain Gson-mapped beans: a start node, a destination
 * node, an ordered via list and a block of matching parameters. The matching block holds an on/off
 * flag, a list of GNSS fixes, a maximum route length and candidate paths. Each path carries its
 * coordinates, its links and via indices. Getters and setters store and return references as
 * given, with no copying, validation or cross-field checks. Absent JSON keys leave fields at Java
 * defaults: null for objects and lists, 0 for numbers, false for booleans.
 */
package com.tencent.navibiz.bean.hetermatch;

import com.google.gson.annotations.SerializedName;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.List;
import java.util.Map;

/**
 * Gson fills these fields by reflection, so the JSON keys come from the SerializedName strings and
 * not from the getter or setter names.
 */
public class PathDataWutong {

    /**
     * start, destination and viaList each stay null when their key is missing from the JSON, so
     * readers must check before dereferencing them.
     */
    @SerializedName("start")
    private RouteNode start;

    /**
     * destination is a single node kept apart from viaList; nothing here stops the same node from
     * appearing in both.
     */
    @SerializedName("destination")
    private RouteNode destination;

    /**
     * Element order follows the JSON array exactly; no sorting or duplicate removal happens here,
     * and an empty array gives an empty list rather than null.
     */
    @SerializedName("viaList")
    private List<RouteNode> viaList;

    /** 匹配参数 **/
    @SerializedName("mMParam")
    private MmParam mMParam;

    public RouteNode getDestination() {
        return destination;
    }

    /**
     * The backing field's JSON key is the mixed-case mMParam, which differs from this getter's
     * name; renaming the getter leaves serialization unchanged, but changing the SerializedName
     * string stops existing JSON from filling the field.
     */
    public MmParam getMmParam() {
        return mMParam;
    }

    public RouteNode getStart() {
        return start;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<RouteNode> getViaList() {
        return viaList;
    }

    public void setDestination(RouteNode routeNode) {
        this.destination = routeNode;
    }

    public void setMmParam(MmParam mmParam) {
        this.mMParam = mmParam;
    }

    public void setStart(RouteNode routeNode) {
        this.start = routeNode;
    }

    /**
     * Stores the given reference without copying; a later change to the caller's list also changes
     * this object's via list.
     */
    public void setViaList(List<RouteNode> viaList) {
        this.viaList = viaList;
    }


    /**
     * 路线信息
     *
     */
    public static class Link {
        /**
         * Most flags in Link are ints, while isBothDirection and isEmergencyLane are booleans;
         * Gson needs a JSON number for the int fields and a JSON true or false for the boolean
         * ones, and a mismatch makes parsing fail.
         */
        @SerializedName("assistAction")
        private int assistAction;

        /**
         * coorIdx and coorNum are stored as plain ints; nothing here checks them against the size
         * of any coordinate list, so bounds checks fall to the reader.
         */
        @SerializedName("coorIdx")
        private int coorIdx;

        @SerializedName("coorNum")
        private int coorNum;

        @SerializedName("hasMultiOut")
        private int hasMultiOut;

        @SerializedName("hasParallelLink")
        private int hasParallelLink;

        @SerializedName("hasTrafficLight")
        private int hasTrafficLight;

        @SerializedName("isAtService")
        private int isAtService;

        /**
         * The accessor pair is isBothDirection and setBothDirection, but the JSON key keeps the is
         * prefix because Gson binds to the SerializedName string.
         */
        @SerializedName("isBothDirection")
        private boolean isBothDirection;

        @SerializedName("isEmergencyLane")
        private boolean isEmergencyLane;

        @SerializedName("isInnerRoad")
        private int isInnerRoad;

        @SerializedName("isOverHead")
        private int isOverHead;

        @SerializedName("isParkingRoad")
        private int isParkingRoad;

        @SerializedName("isToll")
        private int isToll;

        @SerializedName("laneNum")
        private int laneNum;

        @SerializedName("length")
        private int length;

        /**
         * linkId is a long, so JSON values beyond the int range still fit; the Link in
         * PathDataZeeker keeps its link id as a String instead.
         */
        @SerializedName("linkId")
        private long linkId;

        @SerializedName("linkType")
        private int linkType;

        @SerializedName("mainAction")
        private int mainAction;

        /**
         * With Object as the value type, Gson by default reads nested JSON objects as maps, arrays
         * as lists and numbers as Double, so an integer such as 3 comes back as 3.0 and must be
         * converted before int use.
         */
        @SerializedName("reservedInfo")
        private Map<String, Object> reservedInfo;

        @SerializedName("roadClass")
        private int roadClass;

        @SerializedName("roadName")
        private String roadName;

        @SerializedName("roadSlopInfo")
        private int roadSlopInfo;

        @SerializedName("roadType")
        private int roadType;

        @SerializedName("segmentId")
        private int segmentId;

        @SerializedName("speedLimit")
        private int speedLimit;

        @SerializedName("switchStatus")
        private int switchStatus;

        public int getAssistAction() {
            return assistAction;
        }

        public int getCoorIdx() {
            return coorIdx;
        }

        public int getCoorNum() {
            return coorNum;
        }

        public int getHasMultiOut() {
            return hasMultiOut;
        }

        public int getHasParallelLink() {
            return hasParallelLink;
        }

        public int getHasTrafficLight() {
            return hasTrafficLight;
        }

        public int getIsAtService() {
            return isAtService;
        }

        public int getIsInnerRoad() {
            return isInnerRoad;
        }

        public int getIsOverHead() {
            return isOverHead;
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

        public int getLength() {
            return length;
        }

        public long getLinkId() {
            return linkId;
        }

        public int getLinkType() {
            return linkType;
        }

        public int getMainAction() {
            return mainAction;
        }

        /**
         * Returns the live map, or null if the key was absent; callers see and can change the same
         * instance this Link holds.
         */
        public Map<String, Object> getReservedInfo() {
            return reservedInfo;
        }

        public int getRoadClass() {
            return roadClass;
        }

        /**
         * roadName is null when the key is missing, and it may also be an empty string if the JSON
         * gives one.
         */
        public String getRoadName() {
            return roadName;
        }

        public int getRoadSlopInfo() {
            return roadSlopInfo;
        }

        public int getRoadType() {
            return roadType;
        }

        public int getSegmentId() {
            return segmentId;
        }

        public int getSpeedLimit() {
            return speedLimit;
        }

        public int getSwitchStatus() {
            return switchStatus;
        }

        public boolean isBothDirection() {
            return isBothDirection;
        }

        public boolean isEmergencyLane() {
            return isEmergencyLane;
        }

        public void setAssistAction(int assistAction) {
            this.assistAction = assistAction;
        }

        /**
         * The setter name drops the is prefix, yet it writes the isBothDirection field, so the key
         * written on serialization is still isBothDirection.
         */
        public void setBothDirection(boolean bothDirection) {
            this.isBothDirection = bothDirection;
        }

        public void setCoorIdx(int coorIdx) {
            this.coorIdx = coorIdx;
        }

        public void setCoorNum(int coorNum) {
            this.coorNum = coorNum;
        }

        public void setEmergencyLane(boolean emergencyLane) {
            this.isEmergencyLane = emergencyLane;
        }

        public void setHasMultiOut(int hasMultiOut) {
            this.hasMultiOut = hasMultiOut;
        }

        public void setHasParallelLink(int hasParallelLink) {
            this.hasParallelLink = hasParallelLink;
        }

        public void setHasTrafficLight(int hasTrafficLight) {
            this.hasTrafficLight = hasTrafficLight;
        }

        public void setIsAtService(int isAtService) {
            this.isAtService = isAtService;
        }

        public void setIsInnerRoad(int isInnerRoad) {
            this.isInnerRoad = isInnerRoad;
        }

        public void setIsOverHead(int isOverHead) {
            this.isOverHead = isOverHead;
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

        public void setLength(int length) {
            this.length = length;
        }

        public void setLinkId(long linkId) {
            this.linkId = linkId;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setMainAction(int mainAction) {
            this.mainAction = mainAction;
        }

        public void setReservedInfo(Map<String, Object> reservedInfo) {
            this.reservedInfo = reservedInfo;
        }

        public void setRoadClass(int roadClass) {
            this.roadClass = roadClass;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public void setRoadSlopInfo(int roadSlopInfo) {
            this.roadSlopInfo = roadSlopInfo;
        }

        public void setRoadType(int roadType) {
            this.roadType = roadType;
        }

        public void setSegmentId(int segmentId) {
            this.segmentId = segmentId;
        }

        public void setSpeedLimit(int speedLimit) {
            this.speedLimit = speedLimit;
        }

        public void setSwitchStatus(int switchStatus) {
            this.switchStatus = switchStatus;
        }
    }

    /**
     * 路线节点信息
     */
    public static class RouteNode {

        /**
         * bid, pointId and uid are Strings, so Gson takes the JSON text as given, and a JSON
         * number in one of these keys is read into its string form.
         */
        @SerializedName("bid")
        private String bid;

        /**
         * chargePercent is 0 both when the key is missing and when the JSON sends 0; this class
         * cannot tell the two apart.
         */
        @SerializedName("chargePercent")
        private int chargePercent;

        @SerializedName("chargePositionType")
        private int chargePositionType;

        @SerializedName("indoorBuildingFloor")
        private String indoorBuildingFloor;

        @SerializedName("indoorBuildingId")
        private String indoorBuildingId;

        /**
         * location and naviPos are separate Coordinate objects, and either can be null
         * independently of the other.
         */
        @SerializedName("location")
        private Coordinate location;

        @SerializedName("locationType")
        private int locationType;

        @SerializedName("name")
        private String name;

        @SerializedName("naviPos")
        private Coordinate naviPos;

        @SerializedName("passPointType")
        private int passPointType;

        @SerializedName("pointId")
        private String pointId;

        /**
         * power holds boxed Integers, so a JSON null element becomes a null entry, and unboxing
         * that entry to int throws NullPointerException.
         */
        @SerializedName("power")
        private List<Integer> power;

        @SerializedName("uid")
        private String uid;

        public String getBid() {
            return bid;
        }

        public int getChargePercent() {
            return chargePercent;
        }

        public int getChargePositionType() {
            return chargePositionType;
        }

        public String getIndoorBuildingFloor() {
            return indoorBuildingFloor;
        }

        public String getIndoorBuildingId() {
            return indoorBuildingId;
        }

        public Coordinate getLocation() {
            return location;
        }

        public int getLocationType() {
            return locationType;
        }

        public String getName() {
            return name;
        }

        public int getPassPointType() {
            return passPointType;
        }

        public Coordinate getNaviPos() {
            return naviPos;
        }

        public String getPointId() {
            return pointId;
        }

        /**
         * Returns the stored list reference, not a copy, so edits by the caller change this node.
         */
        public List<Integer> getPower() {
            return power;
        }

        public String getUid() {
            return uid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setChargePercent(int chargePercent) {
            this.chargePercent = chargePercent;
        }

        public void setChargePositionType(int chargePositionType) {
            this.chargePositionType = chargePositionType;
        }

        public void setIndoorBuildingFloor(String indoorBuildingFloor) {
            this.indoorBuildingFloor = indoorBuildingFloor;
        }

        public void setIndoorBuildingId(String indoorBuildingId) {
            this.indoorBuildingId = indoorBuildingId;
        }

        public void setLocation(Coordinate location) {
            this.location = location;
        }

        public void setLocationType(int locationType) {
            this.locationType = locationType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNaviPos(Coordinate naviPos) {
            this.naviPos = naviPos;
        }

        public void setPassPointType(int passPointType) {
            this.passPointType = passPointType;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public void setPower(List<Integer> power) {
            this.power = power;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * lat, lng and z are doubles here, unlike the int coordinates in PathDataZeeker; z reads as
     * 0.0 when the JSON omits it.
     */
    public static class Coordinate {

        @SerializedName("lat")
        private double lat;

        @SerializedName("lng")
        private double lng;

        @SerializedName("z")
        private double z;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public double getZ() {
            return z;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setZ(double z) {
            this.z = z;
        }
    }

    /**
     * 匹配参数
     */
    public static class MmParam {

        /**
         * 是否启用
         */
        @SerializedName("isEnabled")
        private boolean isEnabled;

        /**
         *  坐标数据
         */
        @SerializedName("gnssData")
        private List<SignalGnss> gnssData;

        /**
         * maxRouteLength has no range check, and a missing key yields 0, the same as an explicit
         * 0.
         */
        @SerializedName("maxRouteLength")
        private int maxRouteLength;

        /**
         * paths stays null when absent and may also be an empty list, so readers need to handle
         * both cases before iterating.
         */
        @SerializedName("paths")
        private List<Path> paths;

        public List<SignalGnss> getGnssData() {
            return gnssData;
        }

        public int getMaxRouteLength() {
            return maxRouteLength;
        }

        public List<Path> getPaths() {
            return paths;
        }

        /**
         * isEnabled is false when the key is missing, so a payload without it reads the same as
         * one that sends false.
         */
        public boolean isEnabled() {
            return isEnabled;
        }

        /**
         * Writes the isEnabled field; the setter name drops the is prefix, but the JSON key keeps
         * it.
         */
        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        public void setGnssData(List<SignalGnss> gnssData) {
            this.gnssData = gnssData;
        }

        public void setMaxRouteLength(int maxRouteLength) {
            this.maxRouteLength = maxRouteLength;
        }

        public void setPaths(List<Path> paths) {
            this.paths = paths;
        }
    }

    /**
     * Holds one path's coordinates, length, links and via indices, each stored exactly as parsed.
     */
    public static class Path {
        /**
         *路段坐标
         */
        @SerializedName("coors")
        private List<Coordinate> coors;
        /**
         * length is stored on its own; nothing here checks it against the sum of the link lengths.
         */
        @SerializedName("length")
        private int length;

        @SerializedName("links")
        private List<Link> links;

        /**
         * pathId is read as text, and uniqueness across the paths list is not enforced.
         */
        @SerializedName("pathId")
        private String pathId;

        /**
         *路段经过的必经点的索引
         */
        @SerializedName("viaCoorIdx")
        private List<Integer> viaCoorIdx;

        public List<Coordinate> getCoors() {
            return coors;
        }

        public int getLength() {
            return length;
        }

        public List<Link> getLinks() {
            return links;
        }

        public String getPathId() {
            return pathId;
        }

        /**
         * Indices are not checked against the coors list here; indexing coors with an out-of-range
         * value throws IndexOutOfBoundsException from List.get.
         */
        public List<Integer> getViaCoorIdx() {
            return viaCoorIdx;
        }

        public void setCoors(List<Coordinate> coors) {
            this.coors = coors;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setLinks(List<Link> links) {
            this.links = links;
        }

        public void setPathId(String pathId) {
            this.pathId = pathId;
        }

        public void setViaCoorIdx(List<Integer> viaCoorIdx) {
            this.viaCoorIdx = viaCoorIdx;
        }
    }

    /**
     * Its fields carry no SerializedName, unlike the other nested classes, so under Gson's default
     * naming each JSON key equals the field name, and renaming a field here changes the key Gson
     * expects.
     */
    public static class SignalGnss {

        /** gnss精度 */
        private int accuracy;
        /** 海拔 */
        private int alt;
        /** 航向 */
        private int course;
        /** 水平精度 */
        private int hdop;
        /** 可用卫星数 */
        private int num;
        /** 位置精度 */
        private int pdop;
        /** 位置 */
        private GeoCoordinate point;
        /** 数据源类型 */
        private int sourceType;
        /** 当前速度 */
        private int speed;
        /** 状态 */
        private int status;
        /** 数据时间戳 */
        private long timestamp;
        /** 垂直精度 */
        private int vdop;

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

        /**
         * point uses the map library's GeoCoordinate type rather than the nested Coordinate class,
         * so its JSON shape follows that type's fields.
         */
        public GeoCoordinate getPoint() {
            return point;
        }

        public int getSourceType() {
            return sourceType;
        }

        /**
         * speed, course, alt and the precision values are ints, so a fractional JSON value such as
         * 12.5 makes Gson's int parsing fail.
         */
        public int getSpeed() {
            return speed;
        }

        public int getStatus() {
            return status;
        }

        /**
         * timestamp is a long here, while GnssData in PathDataZeeker keeps it as a String.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public int getVdop() {
            return vdop;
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

        public void setPoint(GeoCoordinate point) {
            this.point = point;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Stores the value as given; no ordering against other fixes in gnssData is checked.
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setVdop(int vdop) {
            this.vdop = vdop;
        }
    }
}
