/*
 * Holds one position-matching snapshot: the raw point, road and onemap road match results,
 * per-route match results, lane result, scene and guardian data, integer status codes, a trace id
 * and a timestamp. Object-valued fields start as fresh empty instances rather than null. Every
 * setter still accepts null, and equals, hashCode and clone each guard against it. equals compares
 * every field and hashCode mixes all of them but laneResult. clone gives the copy its own nested
 * instances by cloning each nested object and rebuilding the route list.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;

/**
 * Fields are package-private, so code in the same package can read or write them directly without
 * going through the setters.
 */
public class MatchLocationInfo implements Cloneable {

    int matchStatus;
    String mainRouteId;
    /**
     * 位置信息场景属性
     */
    int sceneProperty;
    /**
     * 位置信息类型
     */
    int posType;
    /**
     * 位置信息子类型
     */
    int posSubType;
    /**
     * These non-null defaults mean the getters return usable empty objects until a setter replaces
     * them, possibly with null.
     */
    PosPoint originPos = new PosPoint();
    RoadMatchResult roadResult = new RoadMatchResult();
    OnemapRoadMatchResult onemapRoadResult = new OnemapRoadMatchResult();
    /**
     * Holds one MatchResult per route; clone copies it element by element, so its elements must be
     * non-null when cloning.
     */
    ArrayList<MatchResult> routeResult = new ArrayList<>();
    ExtraInfo extraInfo = new ExtraInfo();
    LaneMatchResult laneResult = new LaneMatchResult();
    /**
     * 位置状态
     */
    int posStatus;
    /**
     * 融合定位类型
     */
    int posFusionType;
    long timestamp;
    /**
     * logo展示类型
     */
    int posLogoDisplayType;
    String traceId;
    LocMappedSceneResult sceneResult = new LocMappedSceneResult();
    PosGuardianInfo posGuardianInfo = new PosGuardianInfo();
    /**
     * freq starts at 1 rather than 0 and takes part in both equals and hashCode.
     */
    int freq = 1;
    int rerouteSubSceneState = 0;

    /**
     * Requires the exact same class, so a subclass instance never equals a MatchLocationInfo. Each
     * field must match. Object fields use a null-tolerant test: two nulls count as equal, and a
     * null never equals a non-null value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MatchLocationInfo that = (MatchLocationInfo) o;

        if (matchStatus != that.matchStatus) {
            return false;
        }
        if (sceneProperty != that.sceneProperty) {
            return false;
        }
        if (posType != that.posType) {
            return false;
        }
        if (posSubType != that.posSubType) {
            return false;
        }
        if (mainRouteId != null ? !mainRouteId.equals(that.mainRouteId) : that.mainRouteId != null) {
            return false;
        }
        if (originPos != null ? !originPos.equals(that.originPos) : that.originPos != null) {
            return false;
        }
        if (roadResult != null ? !roadResult.equals(that.roadResult) : that.roadResult != null) {
            return false;
        }
        if (onemapRoadResult != null ? !onemapRoadResult.equals(that.onemapRoadResult) : that.onemapRoadResult != null) {
            return false;
        }
        // ArrayList.equals compares size and elements in order, so the same MatchResults in a
        // different order make two snapshots unequal.
        if (routeResult != null ? !routeResult.equals(that.routeResult) : that.routeResult != null) {
            return false;
        }
        if (laneResult != null ? !laneResult.equals(that.laneResult) : that.laneResult != null) {
            return false;
        }
        if (posStatus != that.posStatus) {
            return false;
        }
        if (posFusionType != that.posFusionType) {
            return false;
        }
        if (posLogoDisplayType != that.posLogoDisplayType) {
            return false;
        }
        if (sceneResult != null ? !sceneResult.equals(that.sceneResult) : that.sceneResult != null) {
            return false;
        }
        if (posGuardianInfo != null ? !posGuardianInfo.equals(that.posGuardianInfo) : that.posGuardianInfo != null) {
            return false;
        }
        if (freq != that.freq) {
            return false;
        }

        if (extraInfo != null ? !extraInfo.equals(that.extraInfo) : that.extraInfo != null) {
            return false;
        }
        if (rerouteSubSceneState != that.rerouteSubSceneState) {
            return false;
        }
        if (traceId != null ? !traceId.equals(that.traceId) : that.traceId != null) {
            return false;
        }
        return timestamp == that.timestamp;
    }

    /**
     * Getters of object fields hand out the stored reference. Changes made through them change
     * this snapshot, including what its equals and hashCode return.
     */
    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public int getFreq() {
        return freq;
    }

    public LaneMatchResult getLaneResult() {
        return laneResult;
    }

    public String getMainRouteId() {
        return mainRouteId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public OnemapRoadMatchResult getOnemapRoadResult() {
        return onemapRoadResult;
    }

    public PosPoint getOriginPos() {
        return originPos;
    }

    public int getPosFusionType() {
        return posFusionType;
    }

    public PosGuardianInfo getPosGuardianInfo() {
        return posGuardianInfo;
    }

    public int getPosLogoDisplayType() {
        return posLogoDisplayType;
    }

    public int getPosStatus() {
        return posStatus;
    }

    public int getPosSubType() {
        return posSubType;
    }

    public int getPosType() {
        return posType;
    }

    public int getRerouteSubSceneState() {
        return rerouteSubSceneState;
    }

    public RoadMatchResult getRoadResult() {
        return roadResult;
    }

    public ArrayList<MatchResult> getRouteResult() {
        return routeResult;
    }

    public int getSceneProperty() {
        return sceneProperty;
    }

    public LocMappedSceneResult getSceneResult() {
        return sceneResult;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * Uses the usual multiply-by-31 fold over the fields that equals checks, except laneResult.
     * Hashing a subset keeps the contract, because equal snapshots still produce equal hashes.
     */
    @Override
    public int hashCode() {
        int result = mainRouteId != null ? mainRouteId.hashCode() : 0;
        result = 31 * result + posType;
        result = 31 * result + posSubType;
        result = 31 * result + (originPos != null ? originPos.hashCode() : 0);
        result = 31 * result + (roadResult != null ? roadResult.hashCode() : 0);
        result = 31 * result + (onemapRoadResult != null ? onemapRoadResult.hashCode() : 0);
        result = 31 * result + (routeResult != null ? routeResult.hashCode() : 0);
        result = 31 * result + matchStatus;
        result = 31 * result + sceneProperty;
        result = 31 * result + (extraInfo != null ? extraInfo.hashCode() : 0);
        result = 31 * result + posStatus;
        result = 31 * result + posFusionType;
        result = 31 * result + (sceneResult != null ? sceneResult.hashCode() : 0);
        result = 31 * result + posLogoDisplayType;
        result = 31 * result + (posGuardianInfo != null ? posGuardianInfo.hashCode() : 0);
        result = 31 * result + freq;
        result = 31 * result + rerouteSubSceneState;
        result = 31 * result + (traceId != null ? traceId.hashCode() : 0);
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high half onto its low half. For
        // example, 0x1_00000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setLaneResult(LaneMatchResult laneResult) {
        this.laneResult = laneResult;
    }

    public void setMainRouteId(String mainRouteId) {
        this.mainRouteId = mainRouteId;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setOnemapRoadResult(OnemapRoadMatchResult onemapRoadResult) {
        this.onemapRoadResult = onemapRoadResult;
    }

    public void setOriginPos(PosPoint originPos) {
        this.originPos = originPos;
    }

    public void setPosFusionType(int posFusionType) {
        this.posFusionType = posFusionType;
    }

    public void setPosGuardianInfo(PosGuardianInfo posGuardianInfo) {
        this.posGuardianInfo = posGuardianInfo;
    }

    public void setPosLogoDisplayType(int posLogoDisplayType) {
        this.posLogoDisplayType = posLogoDisplayType;
    }

    public void setPosStatus(int posStatus) {
        this.posStatus = posStatus;
    }

    public void setPosSubType(int posSubType) {
        this.posSubType = posSubType;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    public void setRerouteSubSceneState(int rerouteSubSceneState) {
        this.rerouteSubSceneState = rerouteSubSceneState;
    }

    public void setRoadResult(RoadMatchResult roadResult) {
        this.roadResult = roadResult;
    }

    public void setRouteResult(ArrayList<MatchResult> routeResult) {
        this.routeResult = routeResult;
    }

    public void setSceneProperty(int sceneProperty) {
        this.sceneProperty = sceneProperty;
    }

    public void setSceneResult(LocMappedSceneResult sceneResult) {
        this.sceneResult = sceneResult;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * super.clone first copies every field shallowly. The null checks then replace each non-null
     * nested object with its own clone and leave null fields null. Strings and primitives are
     * shared or copied by value, which is enough since they are immutable.
     */
    @Override
    public MatchLocationInfo clone() {
        try {
            MatchLocationInfo info = (MatchLocationInfo) super.clone();
            if (null != originPos) {
                info.originPos = originPos.clone();
            }
            if (null != roadResult) {
                info.roadResult = roadResult.clone();
            }
            if (null != onemapRoadResult) {
                info.onemapRoadResult = onemapRoadResult.clone();
            }
            if (null != routeResult) {
                // A fresh list is built because ArrayList.clone would still share the MatchResult
                // elements; a null element would throw NullPointerException at r.clone().
                info.routeResult = new ArrayList<>();
                for (MatchResult r : routeResult) {
                    info.routeResult.add(r.clone());
                }
            }
            if (null != laneResult) {
                info.laneResult = laneResult.clone();
            }
            if (null != extraInfo) {
                info.extraInfo = extraInfo.clone();
            }
            if (null != sceneResult) {
                info.sceneResult = sceneResult.clone();
            }
            if (null != posGuardianInfo) {
                info.posGuardianInfo = posGuardianInfo.clone();
            }
            return info;
        } catch (CloneNotSupportedException e) {
            // Cannot be reached: the class implements Cloneable, so Object.clone does not throw
            // here.
            throw new AssertionError();
        }
    }
}
