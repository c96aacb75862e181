/*
 * Flattens one turn-by-turn guidance update from the map engine into public fields for a protocol
 * model named "GuideInfoModel". The two-argument constructor copies the update field by field and,
 * when the current guidance segment has a roundabout, also stores the angle of the selected exit.
 * Turn-arrow icons are resolved separately: after construction, fillData builds resource names
 * from the two intersection types and looks up drawable ids, so it needs a Context.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.Roundabout;
import com.tencent.pangu.mapbase.common.RoundaboutExit;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import app.util.RoundaboutUtils;

import java.util.ArrayList;

import app.navi.bridge.DrawableResolver;

public class GuideInfoModel extends ProtocolBaseModel {

    private static final String TAG = "GuideInfoModel";

    public int nextIntersectionType;
    public int nextSpecIntersectionType;
    public String nextIntersectionRoadName;

    // 下一个路口的剩余距离
    public int nextIntersectionRemainDistance;

    public int closeIntersectionType;
    public String closeIntersectionNextRoadName;
    public int closeIntersectionLength;

    public int totalRemainDistance;
    public int remainSeconds;

    public int limitSpeedKmph;
    public String roadName;
    public int remainLightCount;

    /**
     * Starts at -1 for the no-argument constructor, but the two-argument constructor overwrites it
     * with info.roadClass.
     */
    public int roadClass = -1;

    // 连续路口之间距离
    public int connectionLength;
    // 段落索引
    public int segmentIndex;
    // 隧道长度
    public int tunnelLength;

    // 提示类型
    public int hintType;

    public int newSpType;
    public int newRemainDistance;
    public String newRoadName;
    public String poiName;

    /**
     * Both constructors leave this at 0, and fillData treats 0 as not yet resolved and fills it
     * in.
     */
    @DrawableRes
    public int nextIntersectionTypeDrawableId;
    @DrawableRes
    public int closeIntersectionTypeDrawableId;

    /**
     * A value of -1 means no roundabout exit angle is known; the constructor replaces it only when
     * every roundabout check passes.
     */
    public int roundaboutExitAngle = -1;

    public GuideInfoModel() {
        super("GuideInfoModel");
    }

    /**
     * A null model returns at once, and context is handed to DrawableResolver without a check
     * here. Each id is resolved only while it is still 0, so a repeat call keeps earlier results.
     */
    public static void fillData(Context context, GuideInfoModel guideInfoModel) {

        if (guideInfoModel == null) {
            return;
        }

        if(guideInfoModel.nextIntersectionTypeDrawableId==0){

            // The name is the fixed prefix plus the type number; for example, nextIntersectionType
            // 3 gives "ic_navi_aarow_map_ic_route_guide_turn_3".
            guideInfoModel.nextIntersectionTypeDrawableId = DrawableResolver.getDrawableResId(context,
                    "ic_navi_aarow_map_ic_route_guide_turn_"+guideInfoModel.nextIntersectionType);

        }

        if(guideInfoModel.closeIntersectionTypeDrawableId==0){

            guideInfoModel.closeIntersectionTypeDrawableId = DrawableResolver.getDrawableResId(context,
                    "ic_navi_aarow_map_ic_route_guide_turn_"+guideInfoModel.closeIntersectionType);

        }

    }

    /**
     * Omits connectionLength, segmentIndex, tunnelLength, hintType and both drawable ids.
     */
    @Override
    public String toString() {
        return "NaviGuideInfo{" +
                "nextIntersectionType=" + nextIntersectionType +
                "nextSpecIntersectionType=" + nextSpecIntersectionType +
                ", nextIntersectionRoadName='" + nextIntersectionRoadName + '\'' +
                ", nextIntersectionRemainDistance=" + nextIntersectionRemainDistance +
                ", closeIntersectionType=" + closeIntersectionType +
                ", closeIntersectionNextRoadName='" + closeIntersectionNextRoadName + '\'' +
                ", closeIntersectionLength=" + closeIntersectionLength +
                ", totalRemainDistance=" + totalRemainDistance +
                ", remainSeconds=" + remainSeconds +
                ", limitSpeedKmph=" + limitSpeedKmph +
                ", roadName=" + roadName +
                ", remainLightCount=" + remainLightCount +
                ", roadClass=" + roadClass +
                ", newRemainDistance=" + newRemainDistance +
                ", newRoadName=" + newRoadName +
                ", newSpType=" + newSpType +
                ", poiName=" + poiName +
                ", roundaboutExitAngle=" + roundaboutExitAngle +
                '}';
    }

    public GuideInfoModel(RouteGuidanceUpdateInfo info, GuidanceSegment currentSegment) {
        this();

        nextIntersectionType = info.nextIntersectionType;
        nextSpecIntersectionType = info.nextSpecIntersectionType;
        nextIntersectionRoadName = info.nextIntersectionRoadName;

        nextIntersectionRemainDistance = info.nextIntersectionRemainDistance;

        closeIntersectionType = info.closeIntersectionType;
        closeIntersectionNextRoadName = info.closeIntersectionNextRoadName;
        closeIntersectionLength = info.closeIntersectionLength;

        totalRemainDistance = info.totalRemainDistance;
        remainSeconds = info.remainSeconds;

        limitSpeedKmph = info.limitSpeedKmph;
        roadName = info.roadName;
        remainLightCount = info.remainLightCount;
        roadClass = info.roadClass;

        connectionLength = info.connectionLength;

        segmentIndex = info.segmentIndex;
        tunnelLength = info.tunnelLength;
        hintType = info.hintType;

        newRemainDistance = info.newRemainDistance;
        newRoadName = info.newRoadName;
        newSpType = info.newSpType;
        poiName = info.poiName;

        // info must be non-null, while currentSegment may be null. The angle path needs a segment,
        // a roundabout on it, a non-null info.leavePosB and a non-empty exit list. leavePosB is
        // only tested for null and is not otherwise read. If any check fails, control falls to the
        // end and the angle is set to -1.
        if (null != currentSegment) {

            RoutePos outPos = info.leavePosB;
            Roundabout roundabout = currentSegment.getRoundabout();
            if (roundabout != null && outPos != null) {
                ArrayList<RoundaboutExit> exitsList = roundabout.exits;
                if (exitsList != null && exitsList.size() > 0) {
                    //获取出口序号
                    int exitIndex = RoundaboutUtils.findExitIndexByType(exitsList);
                    // The index from RoundaboutUtils is used directly on roundabout.exits, the
                    // same list as exitsList, so a value outside 0 to size-1 throws
                    // IndexOutOfBoundsException.
                    roundaboutExitAngle = roundabout.exits.get(exitIndex).angle;
                    TLog.d(TAG, "getRoundaboutExitIndex, exitsList: " + exitsList + " ,exitIndex: " + exitIndex + " ,roundaboutExitAngle: " + roundaboutExitAngle);
                    // The early return skips the final reset, so the angle just read is kept.
                    return;
                }
            }
        }
        this.roundaboutExitAngle = -1;
    }

}
