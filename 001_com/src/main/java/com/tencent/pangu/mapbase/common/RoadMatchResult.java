/*
 * Holds the outcome of matching a position to the road network: a matched point, link identifiers,
 * road attributes, a list of match positions and the data version. Fields are package-private, and
 * the getters and setters pass references straight through, so callers share nested objects unless
 * they use clone. clone deep-copies each nested point, id, list element and version object. equals
 * and hashCode use the same twelve fields.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Objects;

public class RoadMatchResult implements Cloneable {
    // matchPos是车辆的投影点
    PosPoint matchPos;
    // 匹配到路网的数据版本号
    RoadMatchDataVersion dataVersion;
    // 原始link id
    long linkRawId;
    // link id
    long linkId;
    // link tp id
    PosTpid linkTpid;
    // link poi id
    String poiId;
    //功能分类
    int funcClass;
    //道路类型
    int roadKind;
    //道路方向
    float roadDir;
    //是否使用了匹配的车头方向
    boolean isUsedMatchedHead;
    //匹配位置列表
    ArrayList<MatchPosition> matchPositions = new ArrayList<>();
    //路的形态置信度
    int roadKindConf;
    //matched index
    int matchedIndex;
    int roadMatchedStatus;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Fields compared with Objects.equals accept null on either side, and matchPos equality
        // follows PosPoint.equals. roadDir uses primitive ==, so 0.0f equals -0.0f and a NaN
        // direction never matches.
        RoadMatchResult that = (RoadMatchResult) obj;
        // dataVersion and matchPositions are not compared, and hashCode leaves them out too;
        // equal objects with different position lists hash the same.
        return linkRawId == that.linkRawId && linkId == that.linkId && Objects.equals(linkTpid, that.linkTpid) && Objects.equals(poiId, that.poiId) && matchedIndex == that.matchedIndex && funcClass == that.funcClass && roadKind == that.roadKind && roadDir == that.roadDir && roadKindConf == that.roadKindConf && Objects.equals(matchPos, that.matchPos) && isUsedMatchedHead == that.isUsedMatchedHead && roadMatchedStatus == that.roadMatchedStatus;
    }

    public RoadMatchDataVersion getDataVersion() {
        return dataVersion;
    }

    public int getFuncClass() {
        return funcClass;
    }

    public boolean getIsUsedMatchedHead(){
        return isUsedMatchedHead;
    }

    public long getLinkId() {
        return linkId;
    }

    public long getLinkRawId() {
        return linkRawId;
    }

    public PosTpid getLinkTpid() {
        return linkTpid;
    }

    public PosPoint getMatchPos() {
        return matchPos;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this result. A fresh result
     * starts with an empty list, not null.
     */
    public ArrayList<MatchPosition> getMatchPositions() {
        return matchPositions;
    }

    public int getMatchedIndex(){
        return matchedIndex;
    }

    public String getPoiId() {
        return poiId;
    }

    public float getRoadDir() {
        return roadDir;
    }

    public int getRoadKind() {
        return roadKind;
    }

    public int getRoadKindConf() {
        return roadKindConf;
    }

    public int getRoadMatchedStatus() {
        return roadMatchedStatus;
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields equals compares. Keep the two in step whenever a field is
        // added.
        return Objects.hash(matchPos, linkRawId, linkId, linkTpid, poiId, matchedIndex, funcClass, roadKind, roadDir, roadKindConf, isUsedMatchedHead, roadMatchedStatus);
    }

    public void setDataVersion(RoadMatchDataVersion dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setFuncClass(int funcClass) {
        this.funcClass = funcClass;
    }

    public void setIsUsedMatchedHead(boolean isUsedMatchedHead){
        this.isUsedMatchedHead = isUsedMatchedHead;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setLinkRawId(long linkRawId) {
        this.linkRawId = linkRawId;
    }

    public void setLinkTpid(PosTpid linkTpid) {
        this.linkTpid = linkTpid;
    }

    public void setMatchPos(PosPoint matchPos) {
        this.matchPos = matchPos;
    }

    /**
     * Stores the given list itself. A null passed here stays null, and clone then leaves the
     * copy's list null too.
     */
    public void setMatchPositions(ArrayList<MatchPosition> matchPositions) {
        this.matchPositions = matchPositions;
    }

    public void setMatchedIndex(int matchedIndex){
        this.matchedIndex = matchedIndex;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setRoadDir(float roadDir) {
        this.roadDir = roadDir;
    }

    public void setRoadKind(int roadKind) {
        this.roadKind = roadKind;
    }

    public void setRoadKindConf(int roadKindConf) {
        this.roadKindConf = roadKindConf;
    }

    public void setRoadMatchedStatus(int status) {
        roadMatchedStatus = status;
    }

    @Override
    public String toString() {
        // Includes matchPositions, which equals skips, but leaves out dataVersion. Nested objects
        // print through their own toString.
        return "RoadMatchResult{" +
                "matchPos=" + matchPos +
                ", linkRawId=" + linkRawId +
                ", linkId=" + linkId +
                ", linkTpid=" + linkTpid +
                ", poiId='" + poiId + '\'' +
                ", matchedIndex=" + matchedIndex +
                ", funcClass=" + funcClass +
                ", roadKind=" + roadKind +
                ", roadDir=" + roadDir +
                ", matchPositions=" + matchPositions +
                ", roadKindConf=" + roadKindConf +
                ", isUsedMatchedHead=" + isUsedMatchedHead +
                ", roadMatchedStatus=" + roadMatchedStatus +
                "}";
    }

    @Override
    public RoadMatchResult clone() {
        try {
            // super.clone shares every reference field, so each non-null nested object is replaced
            // below with its own clone. poiId stays shared, since a String cannot change.
            RoadMatchResult matchResult = (RoadMatchResult) super.clone();
            if (matchPos != null) {
                matchResult.matchPos = matchPos.clone();
            }
            if (linkTpid != null) {
                matchResult.linkTpid = linkTpid.clone();
            }
            if (matchPositions != null) {
                // Builds a new list and clones each element in order, so the copy's positions are
                // independent. Every element must be non-null, because clone is called on each
                // one.
                matchResult.matchPositions = new ArrayList<>();
                for (MatchPosition matchPosition : matchPositions) {
                    matchResult.matchPositions.add(matchPosition.clone());
                }
            }
            if (dataVersion != null) {
                // dataVersion holds only primitives, so its own clone is enough for an independent
                // copy.
                matchResult.dataVersion = dataVersion.clone();
            }
            return matchResult;
        } catch (CloneNotSupportedException exp) {
            throw new AssertionError();
        }
    }
}
