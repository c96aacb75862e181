/*
 * Exposes one computed route to Java. All accessors but three are native methods, returning shape
 * points, guidance segments, cameras, tips, lane data, toll and ETA figures, via points, traffic
 * lights, events, city borders, limits and other route records. Camera, tips and lane queries each
 * come in two forms: one keyed by a segment index, the other by a start offset plus a distance.
 * The only Java logic is getRoadNames, which pulls raw name segments through the private
 * getCarRouteNames, merges consecutive runs with the same name and closes the last run at the
 * final point from getShapePoints.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.plog.NativeClassBase;

import com.tencent.pangu.mapbase.common.AiRespInfo;
import com.tencent.pangu.mapbase.common.CameraInfo;
import com.tencent.pangu.mapbase.common.CityBorder;
import com.tencent.pangu.mapbase.common.FavoriteRoute;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.GuidanceSegmentAdExt;
import com.tencent.pangu.mapbase.common.LimitRange;
import com.tencent.pangu.mapbase.common.LinkInfo;
import com.tencent.pangu.mapbase.common.LinkInfoAdExt;
import com.tencent.pangu.mapbase.common.RawLaneInfo;
import com.tencent.pangu.mapbase.common.RoadNameSegment;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteLimit;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.SupplementRouteNavInfo;
import com.tencent.pangu.mapbase.common.TipsBasicInfo;
import com.tencent.pangu.mapbase.common.TrafficLightInfo;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.mapbase.common.addata.GroupEventAdInfo;
import com.tencent.pangu.mapbase.heterologousmatch.MMInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteVisitor extends NativeClassBase {
    /**
     * Plain Java state, default false, read and written only through isExpRoute and setExpRoute;
     * no native method in this class takes or returns it.
     */
    private boolean isExpRoute = false;

    /**
     * Private source of the unmerged name segments; getRoadNames is its only caller in this class.
     */
    private native ArrayList<RoadNameSegment> getCarRouteNames();

    // route shape points
    public native ArrayList<GeoCoordinate> getShapePoints();

    // segment based guidance
    public native ArrayList<GuidanceSegment> getGuidanceSegments();

    // per segment camera information
    public native ArrayList<CameraInfo> getCameraOnSegment(final int segmentIndex);

    // per offset camera information
    public native ArrayList<CameraInfo> getCameraInRange(final int startOffset, final int distance);

    // per segment tips
    public native ArrayList<TipsBasicInfo> getTipsByTypeOnSegment(final int type,
            final int segmentIndex);

    // per offset tips
    public native ArrayList<TipsBasicInfo> getTipsByTypeInRange(final int type,
            final int startOffset,
            final int distance);

    // per segment lane info
    public native ArrayList<RawLaneInfo> getLaneInfoOnSegment(final int segmentIndex);

    // per offset lane info
    public native ArrayList<RawLaneInfo> getLaneInfoInRange(final int startOffset,
            final int distance);

    // whole route basic info
    public native String getTag();
    public native ArrayList<String> getTagList();
    public native int getLength();
    public native int getCurrency();
    public native int getFee();
    public native String getTollText();

    // mobile sync status
    public native boolean getMobileSync();

    public native int getFirstEtaSeconds();
    public native ArrayList<ViaRemainInfo> getViaEtaInfoList();

    // way point info
    public native ArrayList<RouteResultNode> getViaList();

    // traffic light info
    public native int getLightCount();
    public native ArrayList<TrafficLightInfo> getTrafficLightInfoList();

    // first route traffic event info
    public native ArrayList<RouteEvent> getFirstTrafficZones();

    // first route group event info
    public native ArrayList<GroupEventAdInfo> getFirstGroupEvents();

    // city border info
    public native ArrayList<CityBorder> getCityBorders();

    public native ArrayList<GuidanceSegmentAdExt> getAdMapDataList();

    public native ArrayList<LinkInfoAdExt> getAdMapDataLinkList();

    public native ArrayList<LinkInfo> getLinkinfoList();

    // favourite route related info
    public native FavoriteRoute getFavoriteRoute();

    public native int getStartBoundSubType();

    public native ArrayList<GeoCoordinate> getStartBound();

    public native SupplementRouteNavInfo getSupplementRouteNavInfo();

    public native ArrayList<GeoCoordinate> getBoundary();

    public native AiRespInfo getAiRespInfo();

    public native HashMap<String, ArrayList<RouteResultNode>> getAlternativeStations();

    public native MMInfo getMMInfo();

    // road names, consecutive segments with the same name merged
    public ArrayList<RoadNameSegment> getRoadNames() {
        // Example: names A, A, B with start offsets 0, 10 and 20 give two entries, A from 0 to 20
        // and B from 20 to the route end. Each kept entry is a new RoadNameSegment built from the
        // first segment of its run, using only its start point, start coordinate index, start
        // offset and name. The native segments' own end values are dropped and rebuilt here. An
        // empty native list gives an empty result.
        ArrayList<RoadNameSegment> target = new ArrayList<>();
        for (RoadNameSegment segment : getCarRouteNames()) {
            // A segment whose name equals the tail's is skipped, which stretches the tail over the
            // whole run; names are compared with String.equals, so a null name on any segment
            // after the first throws NullPointerException.
            if (!target.isEmpty()) {
                // tail is read before the add below, so it still refers to the previous run, which
                // then ends exactly where the new name starts.
                RoadNameSegment tail = target.get(target.size() - 1);
                if (!segment.getName().equals(tail.getName())) {
                    target.add(new RoadNameSegment(segment.getStartPoint(),
                            segment.getCoorStart(),
                            segment.getStartOffset(),
                            segment.getName()));
                    tail.setCoorEnd(segment.getCoorStart());
                    tail.setEndPoint(segment.getStartPoint());
                    tail.setEndOffset(segment.getStartOffset());
                }
            } else {
                // The first segment always opens a run, since there is nothing yet to compare it
                // with.
                target.add(new RoadNameSegment(segment.getStartPoint(),
                        segment.getCoorStart(),
                        segment.getStartOffset(),
                        segment.getName()));
            }
        }

        // The last run has no following name to close it, so it ends at the route's final shape
        // point; its end offset is not set here. With no shape points, the last run is left
        // without the end values set in this block.
        if (!target.isEmpty() && !getShapePoints().isEmpty()) {
            // The end index is the last valid shape point index, e.g. 120 points give coorEnd
            // 119, matching the end point, element 119. getShapePoints is
            // fetched from native code again on every use here.
            target.get(target.size() - 1).setCoorEnd(getShapePoints().size() - 1);
            target.get(target.size() - 1).setEndPoint(getShapePoints().get(getShapePoints().size() - 1));
        }

        return target;
    }

    public boolean isExpRoute() {
        return isExpRoute;
    }

    /**
     * Only stores the flag; no native code is told of the change.
     */
    public void setExpRoute(boolean expRoute) {
        isExpRoute = expRoute;
    }


    public native String  getRouteId();

    public native ArrayList<RouteResultNode> getRecommendViaList();

    @Deprecated
    public native RouteLimit getLimitInfo();

    public native ArrayList<LimitRange> getLimitRangeList();
}
