/*
 * Presents one route-matching result through the MatchLocation interface by wrapping a mapbase
 * MatchLocationInfo built in the constructor. Every getter except getLastTencentGeoLocation
 * forwards to that wrapped object, so reads always reflect its current contents. toString gathers
 * those values into one debug line. The wrapped object is also handed out as is, so callers can
 * fill or read it directly.
 */
package com.tencent.map.geolocation.routematch.bean.callback;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.pangu.mapbase.common.ExtraInfo;
import com.tencent.pangu.mapbase.common.LaneMatchResult;
import com.tencent.pangu.mapbase.common.LocMappedSceneResult;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.OnemapRoadMatchResult;
import com.tencent.pangu.mapbase.common.PosGuardianInfo;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.RoadMatchResult;

import java.util.List;

public class MatchLocationInfo implements MatchLocation {
    /**
     * Kept beside the wrapped result rather than inside it; its getter reads this field and never
     * consults the wrapped object.
     */
    private TencentGeoLocation mLastTencentGeoLocation;
    /**
     * Created once in the constructor and never reassigned in this class, so every getter reads
     * the same instance and none needs a null check on it.
     */
    private com.tencent.pangu.mapbase.common.MatchLocationInfo mMatchLocationInfo;

    public MatchLocationInfo() {
        this.mMatchLocationInfo = new com.tencent.pangu.mapbase.common.MatchLocationInfo();
    }

    @Override
    public ExtraInfo getExtraInfo() {
        return this.mMatchLocationInfo.getExtraInfo();
    }

    @Override
    public int getFreq() {
        return this.mMatchLocationInfo.getFreq();
    }

    /**
     * The lane, road and onemap road results come from wrapped getters whose names differ from
     * these (getLaneResult, getRoadResult, getOnemapRoadResult); follow the same mapping when
     * adding fields.
     */
    @Override
    public LaneMatchResult getLaneMatchResult() {
        return this.mMatchLocationInfo.getLaneResult();
    }

    @Override
    public TencentGeoLocation getLastTencentGeoLocation() {
        return this.mLastTencentGeoLocation;
    }

    @Override
    public int getLogoDisplayType() {
        return this.mMatchLocationInfo.getPosLogoDisplayType();
    }

    @Override
    public String getMainRouteId() {
        return this.mMatchLocationInfo.getMainRouteId();
    }

    /**
     * Returns the wrapped instance itself, not a copy, so changes made through it show up in every
     * other getter of this object.
     */
    @Override
    public com.tencent.pangu.mapbase.common.MatchLocationInfo getMatchLocationInfo() {
        return this.mMatchLocationInfo;
    }

    @Override
    public int getMatchStatus() {
        return this.mMatchLocationInfo.getMatchStatus();
    }

    @Override
    public OnemapRoadMatchResult getOnemapRoadMatchResult() {
        return this.mMatchLocationInfo.getOnemapRoadResult();
    }

    @Override
    public PosPoint getOriginPos() {
        return this.mMatchLocationInfo.getOriginPos();
    }

    @Override
    public int getPosFusionType() {
        return this.mMatchLocationInfo.getPosFusionType();
    }

    @Override
    public PosGuardianInfo getPosGuardianInfo() {
        return this.mMatchLocationInfo.getPosGuardianInfo();
    }

    @Override
    public int getPosStatus() {
        return this.mMatchLocationInfo.getPosStatus();
    }

    @Override
    public int getPosSubType() {
        return this.mMatchLocationInfo.getPosSubType();
    }

    @Override
    public int getPosType() {
        return this.mMatchLocationInfo.getPosType();
    }

    @Override
    public int getRerouteSubSceneState() {
        return this.mMatchLocationInfo.getRerouteSubSceneState();
    }

    @Override
    public RoadMatchResult getRoadMatchResult() {
        return this.mMatchLocationInfo.getRoadResult();
    }

    /**
     * Hands back whatever list the wrapped object returns, without copying or filtering it here.
     */
    @Override
    public List<MatchResult> getRouteResult() {
        return this.mMatchLocationInfo.getRouteResult();
    }

    @Override
    public int getSceneProperty() {
        return this.mMatchLocationInfo.getSceneProperty();
    }

    @Override
    public LocMappedSceneResult getSceneResult() {
        return this.mMatchLocationInfo.getSceneResult();
    }

    @Override
    public long getTimestamp() {
        return this.mMatchLocationInfo.getTimestamp();
    }

    @Override
    public String getTraceId() {
        return this.mMatchLocationInfo.getTraceId();
    }

    /**
     * Builds the text from the getters rather than from fields, so it shows the wrapped object's
     * live values, with each nested result printed by its own toString. Guardian info, reroute
     * sub-scene state and trace id are not included and must be logged separately when needed.
     */
    @Override
    public String toString() {
        return "MatchLocationInfo{mMainRouteId='" + this.getMainRouteId() + "' mPosType=" + this.getPosType() + " mPosSubType=" + this.getPosSubType() + ", mOriginPos=" + this.getOriginPos() + ", mRoadMatchResult=" + this.getRoadMatchResult() + ", mOnemapRoadMatchResult=" + this.getOnemapRoadMatchResult() + ", mRouteResult=" + this.getRouteResult() + ", mLastTencentGeoLocation=" + this.getLastTencentGeoLocation() + ", mMatchStatus=" + this.getMatchStatus() + ", mSceneProperty=" + this.getSceneProperty() + ", mExtraInfo=" + this.getExtraInfo() + ", mLaneMatchResult=" + this.getLaneMatchResult() + ", mPosStatus=" + this.getPosStatus() + ", mPosFusionType=" + this.getPosFusionType() + ", mSceneResult=" + this.getSceneResult() + ", mLogoDisplayType=" + this.getLogoDisplayType() + ", mFreq=" + this.getFreq() + ", mTimestamp=" + this.getTimestamp() + "}";
    }
}
