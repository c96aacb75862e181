/*
 * Describes one road link from map data as public fields with bean-style accessors: its ID,
 * direction, lanes, width, speed limits, class codes, shape points, flags and connected links. It
 * is the element type that NavigationSourceInterface.getLinksInRect returns. Neither the
 * constructor nor any setter assigns a field, and each getter returns a fixed value (0, false or
 * null) instead of reading its field. The public fields are therefore the only place a value can
 * be kept and read back.
 */
package com.tencent.taes.ar.server.navidata.bean;

import java.util.List;

/**
 * Suppresses all compiler and inspection warnings for the class.
 */
@SuppressWarnings("ALL")
public class Link {
    /**
     * Road class codes for roadClass; the sequence skips 6 and 7, so not every int from 0 to 11 is
     * a defined class.
     */
    public static final int ROAD_CLASS_HIGHWAY = 0;
    public static final int ROAD_CLASS_CITY_HIGHWAY = 1;
    public static final int ROAD_CLASS_NATIONAL = 2;
    public static final int ROAD_CLASS_PROVINCIAL= 3;
    public static final int ROAD_CLASS_COUNTY = 4;
    public static final int ROAD_CLASS_TOWNSHIP= 5;
    public static final int ROAD_CLASS_PEDESTRIN = 8;
    public static final int ROAD_CLASS_OTHER_ROAD  = 9;
    public static final int ROAD_CLASS_FERRY = 10;
    public static final int ROAD_CLASS_LEVEL_9 = 11;

    /**
     * Link class codes for linkClass; values run from 0 to 12 without gaps, then 15 follows,
     * leaving 13 and 14 undefined.
     */
    public static final int LINK_CLASS_ROUNDABOUT = 0;
    public static final int LINK_CLASS_NORMAL_ROAD = 1;
    public static final int LINK_CLASS_MULTIPLY_DIGITISED_ROAD = 2;
    public static final int LINK_CLASS_JCT = 3;
    public static final int LINK_CLASS_INNER_ROAD = 4;
    public static final int LINK_CLASS_RAMP = 5;
    public static final int LINK_CLASS_PA = 6;
    public static final int LINK_CLASS_SA= 7;

    public static final int LINK_CLASS_RIGHT_TURN_LANE  = 8;
    public static final int LINK_CLASS_LEFT_TRUN_LANE = 9;
    public static final int LINK_CLASS_UTURN_LANE = 10;
    public static final int LINK_CLASS_IC = 11;
    public static final int LINK_CLASS_MAIN_ROAD_IC = 12;
    public static final int LINK_CLASS_FRONTAGE_ROAD  = 15;

    /**
     * Every field is public and non-final, so any holder of a Link can change it. Fields keep
     * their defaults of 0, false or null until written directly.
     */
    public  long linkId;
    public  int direction; // 1:dir_forward;2:dir_backward;3:dir_forward and backward
    public  boolean  uFlag;
    public  int forwardLanes;
    public  int backwardLanes;
    public  short widthOfTheRoad; // meters
    public  int forwardLimitSpeed; // kph
    public  int backwardLimitSpeed; //kph
    public  boolean closedLinkFlag;
    public  boolean compositeLink;
    public  boolean  isToll;
    public  int funcClass;
    public  int speedClass;
    /**
     * As a short, the length is limited to the range -32768 to 32767.
     */
    public  short linkLengthInformation;
    /**
     * Shape points as LatLng; this stays null unless assigned directly, since neither the
     * constructor nor setPoints writes it.
     */
    public List<LatLng> points;
    public  int linkClass; //todo
    public  boolean ramp;
    public boolean isBridge;
    public boolean isTunnel;
    public boolean isElevated;
    public boolean busLinkFlag;
    public boolean crossableOncomingLaneFlag;
    public boolean virtualLinkFlag;
    public boolean isThrough;
    public boolean buildingPlanFlag;
    public boolean internalRoad;
    public int roadClass;



    //todo
    public List<LinkIdWithDirection> forwardOutLinks = null;
    /**
     * This list and the next two start null rather than empty, like forwardOutLinks, so code that
     * walks connected links must null-check each one.
     */
    public List<LinkIdWithDirection> backwardOutLinks = null;
    public List<LinkIdWithDirection> forwardInLinks = null;
    public List<LinkIdWithDirection> backwardInLinks = null;

    /**
     * Takes all 31 attributes by position, but its body assigns none, so a new Link has default
     * field values whatever is passed. linkLengthInformation and widthOfTheRoad are adjacent
     * shorts, so swapping them still compiles.
     */
    public Link(long linkId, int funcClass, int roadClass, int linkClass,
                List<LatLng> points, int forwardLanes, int backwardLanes,
                short linkLengthInformation, short widthOfTheRoad,
                int forwardLimitSpeed, int backwardLimitSpeed, int speedClass,
                int direction, boolean buildingPlanFlag, boolean busLinkFlag,
                boolean closedLinkFlag, boolean compositeLink,
                boolean crossableOncomingLaneFlag, boolean internalRoad,
                boolean isBridge, boolean isElevated, boolean isThrough,
                boolean isToll, boolean isTunnel,  boolean ramp, boolean uFlag, boolean virtualLinkFlag,
                List<LinkIdWithDirection> forwardOutLinks, List<LinkIdWithDirection> backwardOutLinks,
                List<LinkIdWithDirection> forwardInLinks, List<LinkIdWithDirection> backwardInLinks) {
        //todo
    }

    public boolean isInternalRoad() {
        return false;
    }

    public void setInternalRoad(boolean internalRoad) {
        //todo
    }

    /**
     * Returns 0 regardless of roadClass, which equals ROAD_CLASS_HIGHWAY, so a highway test
     * through this getter always matches.
     */
    public int getRoadClass() {
        return 0;
    }

    /**
     * Does not store its argument, so a later getRoadClass still returns 0.
     */
    public void setRoadClass(int roadClass) {
        //todo
    }

    public int getForwardLanes() {
        return 0;
    }

    public void setForwardLanes(int forwardLanes) {
        //todo
    }

    public int getBackwardLanes() {
        return 0;
    }

    public void setBackwardLanes(int backwardLanes) {
        //todo
    }

    public short getWidthOfTheRoad() {
        return 0;
    }

    public void setWidthOfTheRoad(short widthOfTheRoad) {
        //todo
    }

    public int getForwardLimitSpeed() {
        return 0;
    }

    public void setForwardLimitSpeed(int forwardLimitSpeed) {
        //todo
    }

    public int getBackwardLimitSpeed() {
        return 0;
    }

    public void setBackwardLimitSpeed(int backwardLimitSpeed) {
        //todo
    }

    public boolean isClosedLinkFlag() {
        return false;
    }

    public void setClosedLinkFlag(boolean closedLinkFlag) {
        //todo
    }

    public boolean isToll() {
        return false;
    }

    public void setToll(boolean toll) {
        //todo
    }

    public int getFuncClass() {
        return 0;
    }

    public void setFuncClass(int funcClass) {
        //todo
    }

    public int getSpeedClass() {
        return 0;
    }

    public void setSpeedClass(int speedClass) {
        //todo
    }

    public short getLinkLengthInformation() {
        return 0;
    }

    public void setLinkLengthInformation(short linkLengthInformation) {
        //todo
    }

    /**
     * Returns null, not the points field, so callers need a null check before iterating.
     */
    public List<LatLng> getPoints() {
        //pass
        return null;
    }

    public void setPoints(List<LatLng> points) {
        //todo
    }

    /**
     * Int-array overload of setPoints; the array is neither converted nor kept.
     */
    public void setPoints(int[] points) {
        //todo
    }

    /**
     * Returns 0, which is none of the 1, 2 or 3 codes listed on the direction field.
     */
    public int getDirection(){
        return 0;
    };

    public void setDirection(int direction){
        //todo
    };

    /**
     * Returns null without reading forwardOutLinks, even after the field has been assigned.
     */
    public List<LinkIdWithDirection> getForwardOutLinks() {
        return null;
    }

    public void setForwardOutLinks(List<LinkIdWithDirection> forwardOutLinks) {
        //todo
    }

    public List<LinkIdWithDirection> getBackwardOutLinks() {
        return null;
    }

    public void setBackwardOutLinks(List<LinkIdWithDirection> backwardOutLinks) {
        //todo
    }

    public List<LinkIdWithDirection> getForwardInLinks() {
        return null;
    }

    public void setForwardInLinks(List<LinkIdWithDirection> forwardInLinks) {
        //todo
    }

    public List<LinkIdWithDirection> getBackwardInLinks() {
        return null;
    }

    public void setBackwardInLinks(List<LinkIdWithDirection> backwardInLinks) {
        //todo
    }

    public boolean isuFlag() {
        return false;
    }

    public void setuFlag(boolean uFlag) {
        //todo
    }

    public boolean isCompositeLink() {
        return false;
    }

    public void setCompositeLink(boolean compositeLink) {
        //todo
    }

    /**
     * Returns 0, which equals LINK_CLASS_ROUNDABOUT, so a roundabout test through this getter is
     * always true.
     */
    public int getLinkClass() {
        return 0;
    }

    public void setLinkClass(int linkClass) {
        //todo
    }

    public boolean isRamp() {
        return false;
    }

    public void setRamp(boolean ramp) {
        //todo
    }

    public boolean isBridge() {
        return false;
    }

    public void setBridge(boolean bridge) {
        //todo
    }

    public boolean isTunnel() {
        return false;
    }

    public void setTunnel(boolean tunnel) {
        //todo
    }

    public boolean isElevated() {
        return false;
    }

    public void setElevated(boolean elevated) {
        //todo
    }

    /**
     * Returns 0 instead of linkId, so every link read through this getter shows the same ID and
     * links cannot be told apart.
     */
    public long getLinkId() {
        return 0L;
    }

    public void setLinkId(long linkId) {
        //todo
    }

    public boolean isBusLinkFlag() {
        return false;
    }

    public void setBusLinkFlag(boolean busLinkFlag) {
        //todo
    }

    public boolean isCrossableOncomingLaneFlag() {
        return false;
    }

    public void setCrossableOncomingLaneFlag(boolean crossableOncomingLaneFlag) {
        //todo
    }

    public boolean isVirtualLinkFlag() {
        return false;
    }

    public void setVirtualLinkFlag(boolean virtualLinkFlag) {
        //todo
    }

    public boolean isThrough() {
        return false;
    }

    public void setThrough(boolean through) {
        //todo
    }

    public boolean isBuildingPlanFlag() {
        return false;
    }

    public void setBuildingPlanFlag(boolean buildingPlanFlag) {
        //todo
    }

    /**
     * Takes three arrays for next links and ignores them; the four adjacency lists stay as they
     * were.
     */
    public void setNextLinks(int[] links, long[] nextLinks, int[] strs) {
        //todo
    }
}
