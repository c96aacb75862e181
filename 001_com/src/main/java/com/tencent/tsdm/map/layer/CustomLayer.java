/*
 * Package-private contract for a layer that accepts any of the map SDK overlay kinds. Each add
 * method takes that kind's options object and returns the created overlay. remove takes any
 * BaseOverlay and reports the outcome as a boolean, and getOverlayList exposes the layer's
 * overlays as BaseOverlay values. Because it extends Layer, implementers also provide clear, the
 * layer uid and visibility control.
 */
package com.tencent.tsdm.map.layer;

import androidx.annotation.Keep;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Circle;
import com.tencent.mapsdk2.api.models.overlays.CircleOptions;
import com.tencent.mapsdk2.api.models.overlays.CommonLane;
import com.tencent.mapsdk2.api.models.overlays.CommonLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideArea;
import com.tencent.mapsdk2.api.models.overlays.GuideAreaOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideArrow;
import com.tencent.mapsdk2.api.models.overlays.GuideArrowOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideLine;
import com.tencent.mapsdk2.api.models.overlays.GuideLineOptions;
import com.tencent.mapsdk2.api.models.overlays.JunctionMap;
import com.tencent.mapsdk2.api.models.overlays.JunctionMapOptions;
import com.tencent.mapsdk2.api.models.overlays.Lane;
import com.tencent.mapsdk2.api.models.overlays.LaneOptions;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.mapsdk2.api.models.overlays.Polygon;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;
import com.tencent.mapsdk2.api.models.overlays.Polyline;
import com.tencent.mapsdk2.api.models.overlays.PolylineOptions;
import com.tencent.mapsdk2.api.models.overlays.RegionLane;
import com.tencent.mapsdk2.api.models.overlays.RegionLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;
import com.tencent.mapsdk2.api.models.overlays.SpecialLane;
import com.tencent.mapsdk2.api.models.overlays.SpecialLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.TargetLane;
import com.tencent.mapsdk2.api.models.overlays.TargetLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.TurnWall;
import com.tencent.mapsdk2.api.models.overlays.TurnWallOptions;

import java.util.List;

@Keep
interface CustomLayer extends Layer {
    /**
     * The basic shapes come first: markers, circles, polylines and polygons, each built from its
     * matching options type.
     */
    Marker addMarker(MarkerOptions markerOptions);
    Circle addCircle(CircleOptions circleOptions);
    Polyline addPolyline(PolylineOptions polylineOptions);
    Polygon addPolygon(PolygonOptions polygonOptions);
    /**
     * Lane overlays follow, from common lanes through plain, target, region and special lanes,
     * each with its own options class.
     */
    CommonLane addCommonLane(CommonLaneOptions commonLaneOptions);
    Lane addLane(LaneOptions laneOptions);
    TargetLane addTargetLane(TargetLaneOptions targetLaneOptions);
    RegionLane addRegionLane(RegionLaneOptions regionLaneOptions);
    SpecialLane addSpecialLane(SpecialLaneOptions specialLaneOptions);
    /**
     * Navigation guidance overlays: junction maps, turn walls, guide lines, guide areas and,
     * through addGuidArrow, guide arrows.
     */
    JunctionMap addJunctionMap(JunctionMapOptions junctionMapOptions);
    TurnWall addTurnWall(TurnWallOptions turnWallOptions);
    GuideLine addGuideLine(GuideLineOptions guideLineOptions);
    GuideArea addGuideArea(GuideAreaOptions guideAreaOptions);
    GuideArrow addGuidArrow(GuideArrowOptions guidArrowOptions);
    Routeline addRouteline(RoutelineOptions routelineOptions);

    /**
     * Takes the common BaseOverlay type, so this one method covers every kind added above; the
     * boolean reports whether the removal happened.
     */
    boolean remove(BaseOverlay overlay);

    List<BaseOverlay> getOverlayList();
}
