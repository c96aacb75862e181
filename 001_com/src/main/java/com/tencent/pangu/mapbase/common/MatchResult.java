/*
 * Records how a position matched one route: the matched point and route id, the matched index, and
 * scene, smart, destination, yaw and bus status codes. It also records where on a link the point
 * lies. String fields start as "" and matchPos as a fresh PosPoint, while sceneStatus and
 * linkOffset start at -1 rather than 0. MatchLocationInfo keeps a list of these and clones each
 * one when it is cloned itself.
 */
package com.tencent.pangu.mapbase.common;

public class MatchResult implements Cloneable {

    private PosPoint matchPos = new PosPoint();
    private String routeId = "";
    private int matchedIndex;
    private int sceneStatus = -1;
    /**
     * Unlike the other fields, routeSide is package-private, so same-package code can set it
     * without the setter.
     */
    int routeSide;
    private int smartType;
    private int smartState;
    private int destinationSubtype;
    private String yawInfo = "";
    private int yawType;
    /**
     * slightlyYawType is left out of both equals and hashCode, so two results that differ only
     * here compare equal, though toString still prints it.
     */
    private int slightlyYawType = 0;
    private int outwayDuringTime;
    private String busSubUid = "";
    private int subType;
    private long linkId = 0;

    // linkId上的位置偏移
    private double linkOffset = -1;
    private int linkIndex = 0;

    /**
     * Requires the exact same class, then checks every field except slightlyYawType. String and
     * point fields use a null-tolerant test in which two nulls match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MatchResult that = (MatchResult) o;

        if (matchedIndex != that.matchedIndex) {
            return false;
        }
        if (sceneStatus != that.sceneStatus) {
            return false;
        }
        if (smartType != that.smartType) {
            return false;
        }
        if (smartState != that.smartState) {
            return false;
        }
        if (destinationSubtype != that.destinationSubtype) {
            return false;
        }
        if (yawType != that.yawType) {
            return false;
        }
        if (outwayDuringTime != that.outwayDuringTime) {
            return false;
        }
        if (subType != that.subType) {
            return false;
        }
        if (routeSide != that.routeSide) {
            return false;
        }
        if (matchPos != null ? !matchPos.equals(that.matchPos) : that.matchPos != null) {
            return false;
        }
        if (routeId != null ? !routeId.equals(that.routeId) : that.routeId != null) {
            return false;
        }
        if (yawInfo != null ? !yawInfo.equals(that.yawInfo) : that.yawInfo != null) {
            return false;
        }
        if (busSubUid != null ? !busSubUid.equals(that.busSubUid) : that.busSubUid != null) {
            return false;
        }
        if (linkId != that.linkId) {
            return false;
        }
        // Compared exactly, as hashCode hashes the offset's bits: 12.5 and 12.5000000000001 differ.
        if (Double.compare(that.linkOffset, linkOffset) != 0) {
            return false;
        }
        return linkIndex == that.linkIndex;
    }

    public String getBusSubUid() {
        return busSubUid;
    }

    public int getDestinationSubtype() {
        return destinationSubtype;
    }

    public long getLinkId() {
        return linkId;
    }

    public int getLinkIndex() {
        return linkIndex;
    }

    public double getLinkOffset() {
        return linkOffset;
    }

    public PosPoint getMatchPos() {
        return matchPos;
    }

    public int getMatchedIndex() {
        return matchedIndex;
    }

    public int getOutwayDuringTime() {
        return outwayDuringTime;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getRouteSide() {
        return routeSide;
    }

    public int getSceneStatus() {
        return sceneStatus;
    }

    public int getSlightlyYawType() {
        return slightlyYawType;
    }

    public int getSmartState() {
        return smartState;
    }

    public int getSmartType() {
        return smartType;
    }

    public int getSubType() {
        return subType;
    }

    public String getYawInfo() {
        return yawInfo;
    }

    public int getYawType() {
        return yawType;
    }

    @Override
    public int hashCode() {
        // Folds each field with multiplier 31 in a fixed order over the same fields equals checks,
        // so equal results always hash equally.
        int result = matchPos != null ? matchPos.hashCode() : 0;
        result = 31 * result + (routeId != null ? routeId.hashCode() : 0);
        result = 31 * result + matchedIndex;
        result = 31 * result + sceneStatus;
        result = 31 * result + smartType;
        result = 31 * result + smartState;
        result = 31 * result + destinationSubtype;
        result = 31 * result + (yawInfo != null ? yawInfo.hashCode() : 0);
        result = 31 * result + yawType;
        result = 31 * result + outwayDuringTime;
        result = 31 * result + (busSubUid != null ? busSubUid.hashCode() : 0);
        result = 31 * result + subType;
        result = 31 * result + routeSide;
        // The long link id is folded to 32 bits by XOR-ing its high and low halves. For example,
        // 0x2_00000005 becomes 2 ^ 5 = 7.
        result = 31 * result + (int) (linkId ^ (linkId >>> 32));
        long temp;
        // doubleToLongBits turns the offset into its raw 64-bit pattern, which is then folded the
        // same way as linkId. The default -1 contributes the bits of -1.0.
        temp = Double.doubleToLongBits(linkOffset);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + linkIndex;
        return result;
    }

    public void setBusSubUid(String busSubUid) {
        this.busSubUid = busSubUid;
    }

    public void setDestinationSubtype(int destinationSubtype) {
        this.destinationSubtype = destinationSubtype;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setLinkIndex(int linkIndex) {
        this.linkIndex = linkIndex;
    }

    public void setLinkOffset(double linkOffset) {
        this.linkOffset = linkOffset;
    }

    public void setMatchPos(PosPoint matchPos) {
        this.matchPos = matchPos;
    }

    public void setMatchedIndex(int matchedIndex) {
        this.matchedIndex = matchedIndex;
    }

    public void setOutwayDuringTime(int outwayDuringTime) {
        this.outwayDuringTime = outwayDuringTime;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteSide(int routeSide) {
        this.routeSide = routeSide;
    }

    public void setSceneStatus(int sceneStatus) {
        this.sceneStatus = sceneStatus;
    }

    public void setSlightlyYawType(int slightlyYawType) {
        this.slightlyYawType = slightlyYawType;
    }

    public void setSmartState(int smartState) {
        this.smartState = smartState;
    }

    public void setSmartType(int smartType) {
        this.smartType = smartType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setYawInfo(String yawInfo) {
        this.yawInfo = yawInfo;
    }

    public void setYawType(int yawType) {
        this.yawType = yawType;
    }

    @Override
    public String toString() {
        // destinationSubtype is printed under the key desType, and the string fields are wrapped
        // in single quotes.
        return "MatchResult{" +
                "matchPos=" + matchPos +
                ", routeId='" + routeId + '\'' +
                ", matchedIndex=" + matchedIndex +
                ", sceneStatus=" + sceneStatus +
                ", routeSide=" + routeSide +
                ", smartType=" + smartType +
                ", smartState=" + smartState +
                ", desType=" + destinationSubtype +
                ", yawInfo='" + yawInfo + '\'' +
                ", yawType=" + yawType +
                ", slightlyYawType=" + slightlyYawType +
                ", outwayDuringTime=" + outwayDuringTime +
                ", busSubUid='" + busSubUid + '\'' +
                ", subType=" + subType +
                ", linkId=" + linkId +
                ", linkOffset=" + linkOffset +
                ", linkIndex=" + linkIndex +
                '}';
    }

    @Override
    public MatchResult clone() {
        try {
            MatchResult info = (MatchResult) super.clone();
            if (null != matchPos) {
                info.matchPos = matchPos.clone();
            }
            return info;
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, since the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
