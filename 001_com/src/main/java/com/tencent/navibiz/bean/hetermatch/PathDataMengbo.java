/*
 * Holds a tree of plain values and has no logic of its own. The top level carries vehicle state
 * numbers, integer and boolean option codes and a data source string. It also holds references to
 * a Start, a Destination, an HdConfigInfo and an MMParam. Start and Destination each point to a
 * Location and a NaviPos, and MMParam holds a list of Path objects, each with lists of Coordinate,
 * Link and Integer values. Every field is reached only through a getter and setter that check,
 * copy and convert nothing, so no call order is required and an unset field keeps the Java default
 * of 0, false or null.
 */
package com.tencent.navibiz.bean.hetermatch;

import java.util.List;

/**
 * Readers of nested data must test each level for null, because start, destination, hdConfigInfo
 * and mMParam stay null until their setters run; on a fresh instance
 * getStart().getLocation().getLat() throws NullPointerException at the caller.
 */
public class PathDataMengbo {
    private Start start;
    private Destination destination;
    /**
     * Stored as given with no range or unit normalisation; an unset angle reads as 0.0, the same
     * as an explicit zero, so a consumer cannot tell "not provided" from "0" for this or any other
     * primitive field in these classes.
     */
    private double carAngle;
    private double carSpeedMps;
    private int routeReasonType;/* 路线偏差的原因 */
    private int ugsTtsMode;// 语言包选择
    private int routeType;
    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through unchanged; the code
     * that reads it decides how to treat them.
     */
    private int needMultiPlan;
    private boolean enableLinkInfo;
    private int needUnknownTraffic;// 是否需要上报未知数据
    private boolean enableNOAInfo;
    private int roadHintType;

    private double carLocationPrecision;
    /**
     * The only top-level String; when never set it is null, not an empty string, so readers must
     * handle null before comparing it.
     */
    private String dataSource;

    /**
     * The field is named isElectric, but its accessors are isElectric() and setElectric(), which
     * under JavaBeans naming describe a property called electric; a mapper that goes by field
     * names sees a different key from one that goes through the accessors.
     */
    private boolean isElectric;
    private int currency;
    private int chargeOption;
    private int chargePreference;
    private int passSortMode;
    private HdConfigInfo hdConfigInfo;
    /**
     * The accessors getmMParam and setmMParam keep the lowercase m straight after get and set, so
     * the property name that JavaBeans introspection derives from them depends on that exact
     * spelling; renaming either side changes what an accessor-based mapper sees.
     */
    private MMParam mMParam;
    private int asyncGuidanceSupport;

    public int getAsyncGuidanceSupport() {
        return asyncGuidanceSupport;
    }

    public double getCarAngle() {
        return carAngle;
    }

    public double getCarLocationPrecision() {
        return carLocationPrecision;
    }

    public double getCarSpeedMps() {
        return carSpeedMps;
    }

    public int getChargeOption() {
        return chargeOption;
    }

    public int getChargePreference() {
        return chargePreference;
    }

    public int getCurrency() {
        return currency;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * Returns the stored reference itself, so edits the caller makes to the returned Destination
     * are seen by this object too; getStart, getHdConfigInfo and getmMParam behave the same way.
     */
    public Destination getDestination() {
        return destination;
    }

    public HdConfigInfo getHdConfigInfo() {
        return hdConfigInfo;
    }

    public int getNeedMultiPlan() {
        return needMultiPlan;
    }

    public int getNeedUnknownTraffic() {
        return needUnknownTraffic;
    }

    public int getPassSortMode() {
        return passSortMode;
    }

    public int getRoadHintType() {
        return roadHintType;
    }

    public int getRouteReasonType() {
        return routeReasonType;
    }

    public int getRouteType() {
        return routeType;
    }

    public Start getStart() {
        return start;
    }

    public int getUgsTtsMode() {
        return ugsTtsMode;
    }

    public MMParam getmMParam() {
        return mMParam;
    }

    public boolean isElectric() {
        return isElectric;
    }

    public boolean isEnableLinkInfo() {
        return enableLinkInfo;
    }

    public boolean isEnableNOAInfo() {
        return enableNOAInfo;
    }

    public void setAsyncGuidanceSupport(int asyncGuidanceSupport) {
        this.asyncGuidanceSupport = asyncGuidanceSupport;
    }

    public void setCarAngle(double carAngle) {
        this.carAngle = carAngle;
    }

    /**
     * Any double is stored, including negative values, NaN and infinities; nothing here rejects
     * them.
     */
    public void setCarLocationPrecision(double carLocationPrecision) {
        this.carLocationPrecision = carLocationPrecision;
    }

    public void setCarSpeedMps(double carSpeedMps) {
        this.carSpeedMps = carSpeedMps;
    }

    public void setChargeOption(int chargeOption) {
        this.chargeOption = chargeOption;
    }

    public void setChargePreference(int chargePreference) {
        this.chargePreference = chargePreference;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Accepts null, which clears the destination; nothing checks that start and destination are
     * both set or that they differ.
     */
    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    /**
     * Writes the isElectric field; because the parameter is named electric, the assignment needs
     * no this qualifier.
     */
    public void setElectric(boolean electric) {
        isElectric = electric;
    }

    public void setEnableLinkInfo(boolean enableLinkInfo) {
        this.enableLinkInfo = enableLinkInfo;
    }

    public void setEnableNOAInfo(boolean enableNOAInfo) {
        this.enableNOAInfo = enableNOAInfo;
    }

    public void setHdConfigInfo(HdConfigInfo hdConfigInfo) {
        this.hdConfigInfo = hdConfigInfo;
    }

    public void setNeedMultiPlan(int needMultiPlan) {
        this.needMultiPlan = needMultiPlan;
    }

    public void setNeedUnknownTraffic(int needUnknownTraffic) {
        this.needUnknownTraffic = needUnknownTraffic;
    }

    public void setPassSortMode(int passSortMode) {
        this.passSortMode = passSortMode;
    }

    public void setRoadHintType(int roadHintType) {
        this.roadHintType = roadHintType;
    }

    public void setRouteReasonType(int routeReasonType) {
        this.routeReasonType = routeReasonType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    /**
     * Stores the reference passed in, not a copy, so later edits to that Start through another
     * reference show up here as well.
     */
    public void setStart(Start start) {
        this.start = start;
    }

    public void setUgsTtsMode(int ugsTtsMode) {
        this.ugsTtsMode = ugsTtsMode;
    }

    public void setmMParam(MMParam mMParam) {
        this.mMParam = mMParam;
    }



    /**
     * Start and Destination have identical fields and accessors but are separate, unrelated types,
     * so one cannot be passed where the other is expected, and a field added to one must be added
     * to the other by hand.
     */
    public static class Start{
        private Location location;
        private String name;
        private String uid;
        private String indoorBuildingId;
        private String bid;// 起点id
        /**
         * Held as an int with no bounds check, so values below 0 or above 100 are kept as given.
         */
        private int chargePercent;// 电量百分比
        /**
         * NaviPos has only lat and lng, with no z, so within a Start height data exists only on
         * location.
         */
        private NaviPos naviPos;
        private int locationType;
        private int passPointType;// 途经点类型
        public String getBid() {
            return bid;
        }

        public int getChargePercent() {
            return chargePercent;
        }

        public String getIndoorBuildingId() {
            return indoorBuildingId;
        }

        public Location getLocation() {
            return location;
        }

        public int getLocationType() {
            return locationType;
        }

        public String getName() {
            return name;
        }

        public NaviPos getNaviPos() {
            return naviPos;
        }

        public int getPassPointType() {
            return passPointType;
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

        public void setIndoorBuildingId(String indoorBuildingId) {
            this.indoorBuildingId = indoorBuildingId;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setLocationType(int locationType) {
            this.locationType = locationType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNaviPos(NaviPos naviPos) {
            this.naviPos = naviPos;
        }

        public void setPassPointType(int passPointType) {
            this.passPointType = passPointType;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Mirrors Start field for field; code that fills both, for example from the same source, has
     * to copy each field separately because the two types share no supertype besides Object.
     */
    public static class Destination{
        private Location location;
        private String name;
        private String uid;
        private String indoorBuildingId;
        private String bid;// 终点Bid
        private int chargePercent;// 电量百分比
        /**
         * Like Start.naviPos, this may be null independently of location; neither setter fills the
         * other.
         */
        private NaviPos naviPos;
        private int locationType;
        private int passPointType;// 途经点类型
        public String getBid() {
            return bid;
        }

        public int getChargePercent() {
            return chargePercent;
        }

        public String getIndoorBuildingId() {
            return indoorBuildingId;
        }

        public Location getLocation() {
            return location;
        }

        public int getLocationType() {
            return locationType;
        }

        public String getName() {
            return name;
        }

        public NaviPos getNaviPos() {
            return naviPos;
        }

        public int getPassPointType() {
            return passPointType;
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

        public void setIndoorBuildingId(String indoorBuildingId) {
            this.indoorBuildingId = indoorBuildingId;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setLocationType(int locationType) {
            this.locationType = locationType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNaviPos(NaviPos naviPos) {
            this.naviPos = naviPos;
        }

        public void setPassPointType(int passPointType) {
            this.passPointType = passPointType;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Coordinates are doubles with no range check; z defaults to 0.0 when never set, which cannot
     * be told apart from a real value of zero.
     */
    public static class Location{
        private double lat;
        private double lng;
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
     * Same two fields as Coordinate, but the types are distinct, so converting between them means
     * copying lat and lng one by one.
     */
    public static class NaviPos{
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * All six settings are plain ints and nothing ties them together; for example, an hdWishLen
     * smaller than hdAdvanceLen is accepted as is, and every field reads 0 until set.
     */
    public static class HdConfigInfo{
        private int hdAdvanceLen;// 高精更新剩余里程 单位m
        private int hdAreaMode;// 获取区域模式
        private int hdClientSource;// 数据下载方
        private int hdPVersion;// 协议版本
        private int hdUpdateType;// 升级方式
        private int hdWishLen;// 更新范围
        public int getHdAdvanceLen() {
            return hdAdvanceLen;
        }

        public int getHdAreaMode() {
            return hdAreaMode;
        }

        public int getHdClientSource() {
            return hdClientSource;
        }

        public int getHdPVersion() {
            return hdPVersion;
        }

        public int getHdUpdateType() {
            return hdUpdateType;
        }

        public int getHdWishLen() {
            return hdWishLen;
        }

        public void setHdAdvanceLen(int hdAdvanceLen) {
            this.hdAdvanceLen = hdAdvanceLen;
        }

        public void setHdAreaMode(int hdAreaMode) {
            this.hdAreaMode = hdAreaMode;
        }

        public void setHdClientSource(int hdClientSource) {
            this.hdClientSource = hdClientSource;
        }

        public void setHdPVersion(int hdPVersion) {
            this.hdPVersion = hdPVersion;
        }

        public void setHdUpdateType(int hdUpdateType) {
            this.hdUpdateType = hdUpdateType;
        }

        public void setHdWishLen(int hdWishLen) {
            this.hdWishLen = hdWishLen;
        }
    }

    /**
     * isEnabled, maxRouteLength and paths are independent: the flag can be true while paths is
     * null or empty, and nothing compares maxRouteLength with any Path length, so consumers must
     * handle each combination.
     */
    public static class MMParam{
        private boolean isEnabled;
        private int maxRouteLength;
        private List<Path> paths;

        public int getMaxRouteLength() {
            return maxRouteLength;
        }

        /**
         * Returns the list instance passed to setPaths, possibly null, so adding or removing
         * elements through it changes this MMParam directly.
         */
        public List<Path> getPaths() {
            return paths;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        /**
         * The parameter is named enabled while the field is isEnabled, so the bare assignment
         * targets the field without a this qualifier.
         */
        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        public void setMaxRouteLength(int maxRouteLength) {
            this.maxRouteLength = maxRouteLength;
        }

        /**
         * Keeps the caller's list rather than copying it; a caller that reuses or clears the list
         * afterwards changes what this MMParam holds.
         */
        public void setPaths(List<Path> paths) {
            this.paths = paths;
        }

    }

    /**
     * Holds its points in coors, its segments in links and integer positions in viaCoorIdx; none
     * of these lists is checked against the others, so no value in viaCoorIdx is compared with the
     * size of coors.
     */
    public static class Path{
        private List<Coordinate> coors;

        /**
         * Nothing ties this total to the lengths stored on the entries of links; both are set
         * separately and can disagree.
         */
        private int length;
        private List<Link> links;
        private String pathId;
        /**
         * Elements are boxed Integer, so a null element is allowed, and unboxing it to int in a
         * consumer throws NullPointerException.
         */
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

        /**
         * Stores the given list reference as is; null and empty lists are both accepted and mean
         * different things to a reader that calls size().
         */
        public void setViaCoorIdx(List<Integer> viaCoorIdx) {
            this.viaCoorIdx = viaCoorIdx;
        }
    }

    /**
     * Same shape as NaviPos; an unset Coordinate reads as lat 0.0 and lng 0.0, a real position
     * that callers cannot distinguish from missing data.
     */
    public static class Coordinate{
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * Mixes two flag styles: isBothDirection and isEmergencyLane are booleans, while hasMultiOut,
     * hasParallelLink, hasTrafficLight, isAtService, isInnerRoad, isOverHead, isParkingRoad and
     * isToll are ints whose values are not limited here.
     */
    public static class Link{
        private int assistAction;
        private int coorIdx;
        private int coorNum;
        private int hasMultiOut;
        private int hasParallelLink;
        private int hasTrafficLight;
        private int isAtService;
        private boolean isBothDirection;
        private boolean isEmergencyLane;
        private int isInnerRoad;
        private int isOverHead;
        private int isParkingRoad;
        private int isToll;
        private int laneNum;
        private int length;
        private int linkId;
        private int linkType;
        private int mainAction;
        private int roadClass;
        /**
         * The only String in Link; it is null until set, so string operations on it need a null
         * check first.
         */
        private String roadName;
        private int roadSlopInfo;// 道路坡度
        private int roadType;
        private int segmentId;
        private int speedLimit;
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

        public int getLinkId() {
            return linkId;
        }

        public int getLinkType() {
            return linkType;
        }

        public int getMainAction() {
            return mainAction;
        }

        public int getRoadClass() {
            return roadClass;
        }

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

        /**
         * The accessor pair isBothDirection() and setBothDirection() describes a JavaBeans
         * property named bothDirection, not the field name isBothDirection; isEmergencyLane
         * follows the same pattern.
         */
        public boolean isBothDirection() {
            return isBothDirection;
        }

        public boolean isEmergencyLane() {
            return isEmergencyLane;
        }

        public void setAssistAction(int assistAction) {
            this.assistAction = assistAction;
        }

        public void setBothDirection(boolean bothDirection) {
            isBothDirection = bothDirection;
        }

        public void setCoorIdx(int coorIdx) {
            this.coorIdx = coorIdx;
        }

        public void setCoorNum(int coorNum) {
            this.coorNum = coorNum;
        }

        public void setEmergencyLane(boolean emergencyLane) {
            isEmergencyLane = emergencyLane;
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

        /**
         * For the int flags the accessors keep the is prefix, as in getIsAtService and
         * setIsAtService, so their property names keep it too (isAtService), unlike the boolean
         * flags, whose prefix is dropped.
         */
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

        /**
         * Stored without checks, so zero or negative lengths are accepted; this value and
         * Path.length are kept separately and are never reconciled.
         */
        public void setLength(int length) {
            this.length = length;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setMainAction(int mainAction) {
            this.mainAction = mainAction;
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

}
