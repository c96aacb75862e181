/*
 * Holds a small snapshot of navigation state that callers read through plain getters.
 * updateSnapshot pulls several values from a ResourceVisitor: the current main route id, the route
 * length, the remaining distance and seconds, and the traffic zones. The private helpers all look
 * up route status by the id stored earlier in the same call, so that id must be set first. The
 * lane, speed, exit, toll and yaw fields are public and are not written by updateSnapshot.
 */
package com.tencent.wecarnavi.business.scenemap.bean;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.scene.data.TollFeeInfo;

import java.util.ArrayList;

/**
 * 最小化存储真实数据的快照
 */
public class NaviInfoSnapshot {

    public static final int STATUS_YAW_BEGIN = 0;
    public static final int STATUS_YAW_SUCCESS = 1;
    public static final int STATUS_YAW_FAILED = 2;

    /**
     * Defaults to STATUS_YAW_SUCCESS until a caller assigns another status.
     */
    public int yawStatus = STATUS_YAW_SUCCESS;

    public String mCurrentMainRouteId;
    /**
     * Derived, not read: the total length minus the remaining distance of the current main route,
     * or 0 when that route has no status.
     */
    public int mPassedDistance;
    public int mTotalDistance;
    public int mRemainDistance;
    public int mRemainTime;

    public LaneInfo laneInfo;
    public OverSpeedInfo overSpeedInfo;
    public SpEnhanceInfo spEnhanceInfo;

    public ArrayList<RouteEvent> routeEvents;

    public GuidanceUpdateInfo mGuidanceUpdateInfo;
    public LaneMatchResult mLaneMatchResult;
    public ExitInfo exitInfo;

    public EnlargeMapContent enlargeMapContent;
    public SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo;
    public ArrayList<HighwayInstructionInfo> highwayInstructionInfos;
    public HighwayInstructionInfo tollAislesInfo;
    public TollFeeInfo tollFeeInfo;
    public String mCurrentRoadName;

    public int getYawStatus() {
        return yawStatus;
    }

    public boolean isNeedRefreshRouteData;

    public static final int YAW_IN_FORBIDDEN_AREA = 1000 + 2008;
    public static final int YAW_WAS_REJECTED_BY_SERVER = 1000 + 2009;
    public static final int YAW_ROUTE_MATCHED_AFTER_LAST_YAW = 1000 + 2015;
    public ArrayList<String> forbiddenRouteIDs;
    public ArrayList<String> deleteRouteIDs;

    public int flip;

    public NaviInfoSnapshot() {
    }

    /**
     * Example: a route length of 10000 with 3500 remaining gives 6500 passed. This relies on
     * mTotalDistance being set already, and it returns 0 when the visitor is null or the route id
     * has no status.
     */
    private int getPassedDistance(ResourceVisitor resourceVisitor) {
        int ret = 0;
        if (resourceVisitor != null) {
            GuidanceStatusVisitor naviStatus = resourceVisitor.getNaviStatus();
            RouteResource routeResource = naviStatus.getRouteStatus(mCurrentMainRouteId);
            if (null != routeResource) {
                ret = mTotalDistance - routeResource.getRemainDistance();
            }
        }
        return ret;
    }

    public void updateSnapshot(ResourceVisitor resourceVisitor) {
        // A null visitor leaves every field as it was.
        if (resourceVisitor != null) {
            GuidanceStatusVisitor naviStatus = resourceVisitor.getNaviStatus();
            mCurrentMainRouteId = naviStatus.getCurrentMainRouteId();

            // If no route matches the id, mTotalDistance keeps its value from the previous update,
            // so passed distance is then computed against that older length.
            RouteVisitor routeVisitor = resourceVisitor.getCurrentRoutePlan().getRoute(mCurrentMainRouteId);
            if (null != routeVisitor) {
                mTotalDistance = routeVisitor.getLength();
            }

            // These helpers look up status by mCurrentMainRouteId, so they must run after it is
            // set above. Passed distance also needs the total length assigned just before.
            mPassedDistance = getPassedDistance(resourceVisitor);
            mRemainDistance = getRemainDistance(resourceVisitor);
            mRemainTime = getRemainTime(resourceVisitor);

            RouteUpdateVisitor routeUpdateVisitor = naviStatus.getRouteUpdateVisitor();
            if (null != routeUpdateVisitor) {
                //只获取当前路线的信息
                routeEvents = routeUpdateVisitor.getTrafficZones(mCurrentMainRouteId);
            } else {
                // Cleared rather than kept, so traffic zones from an earlier update do not linger
                // when no update visitor is present.
                routeEvents = null;
            }
        }
    }

    public String getCurrentMainRouteId() {
        return mCurrentMainRouteId;
    }

    public OverSpeedInfo getOverSpeedInfo() {
        return overSpeedInfo;
    }

    public ArrayList<RouteEvent> getRouteEvents() {
        return routeEvents;
    }

    public GuidanceUpdateInfo getGuidanceUpdateInfo() {
        return mGuidanceUpdateInfo;
    }

    public SpeedLimitZoneUpdateInfo getSpeedLimitZoneUpdateInfo() {
        return speedLimitZoneUpdateInfo;
    }

    public ArrayList<String> getDeleteRouteIDs() {
        return deleteRouteIDs;
    }

    /**
     * Returns 0, not the last known value, when the visitor is null or the route has no status.
     */
    private int getRemainDistance(ResourceVisitor resourceVisitor) {
        int remainDistance = 0;
        if (resourceVisitor != null) {
            GuidanceStatusVisitor naviStatus = resourceVisitor.getNaviStatus();
            RouteResource routeResource = naviStatus.getRouteStatus(mCurrentMainRouteId);
            if (null != routeResource) {
                remainDistance = routeResource.getRemainDistance();
            }
        }
        return remainDistance;
    }

    /**
     * Remaining time in seconds from the route status, or 0 under the same conditions as the
     * distance helper.
     */
    private int getRemainTime(ResourceVisitor resourceVisitor) {
        int remainTime = 0;
        if (resourceVisitor != null) {
            GuidanceStatusVisitor naviStatus = resourceVisitor.getNaviStatus();
            RouteResource routeResource = naviStatus.getRouteStatus(mCurrentMainRouteId);
            if (null != routeResource) {
                remainTime = routeResource.getRemainSeconds();
            }
        }
        return remainTime;
    }

    public int getRemainDistance() {
        return mRemainDistance;
    }

    public int getRemainTime() {
        return mRemainTime;
    }

    public LaneMatchResult getLaneMatchResult() {
        return mLaneMatchResult;
    }
}
