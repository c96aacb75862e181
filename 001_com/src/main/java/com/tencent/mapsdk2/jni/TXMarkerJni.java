/*
 * Declares the Java entry points for native marker, cluster, lane, guide, road-area, polygon,
 * 3D-model and junction-map calls. Every member is a static native method with no Java body, so
 * all behaviour lives in native code that must already be linked, or a call throws
 * UnsatisfiedLinkError. Most methods take a long handle first and pass every argument through
 * unchanged. The create methods return an int, while the modify, delete and per-marker setters
 * take an int id. A few queries return their data through arrays the caller allocates rather than
 * through the return value.
 */
package com.tencent.mapsdk2.jni;

import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.models.data.Material;
import com.tencent.mapsdk2.api.models.data.MaterialAnimation;
import com.tencent.mapsdk2.api.models.overlays.CircleOptions;
import com.tencent.mapsdk2.api.models.overlays.ClusterData;
import com.tencent.mapsdk2.api.models.overlays.CommonLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.GuidanceEventInfo;
import com.tencent.mapsdk2.api.models.overlays.GuideAreaOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideArrowOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideLineOptions;
import com.tencent.mapsdk2.api.models.overlays.JunctionMapOptions;
import com.tencent.mapsdk2.api.models.overlays.LaneData;
import com.tencent.mapsdk2.api.models.overlays.LaneOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerAvoidDetailedRule;
import com.tencent.mapsdk2.api.models.overlays.MarkerAvoidRouteRule;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.mapsdk2.api.models.overlays.MaterialOptions;
import com.tencent.mapsdk2.api.models.overlays.Model3DOptions;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;
import com.tencent.mapsdk2.api.models.overlays.PolylineOptions;
import com.tencent.mapsdk2.api.models.overlays.RegionLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.RegularPolygonOptions;
import com.tencent.mapsdk2.api.models.overlays.RoadArea;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaArrow;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaArrowOptions;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaOptions;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaPro;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaProOptions;
import com.tencent.mapsdk2.api.models.overlays.SpecialLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.SpiritOptions;
import com.tencent.mapsdk2.api.models.overlays.TargetLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.TrafficOptions;
import com.tencent.mapsdk2.api.models.overlays.TurnWallOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and no Java logic, so nothing is cached or checked on this side; ranges, null
 * options and unknown ids are handled, if at all, by native code.
 */
public class TXMarkerJni {


    /**
     * The boolean result is produced natively and is not inspected here; callers decide what a
     * false return means.
     */
    public static native boolean nativeSetMarkerAllowAvoidOtherMarker(long handle, int markerId, boolean allow);

    /**
     * Width and height are passed as floats next to a file path; the Java side does not check that
     * the file exists.
     */
    public static native boolean nativeSetMarkerAlternativeImage(long handle, int markerId, String filePath, float width, float height);

    public static native boolean nativeSetMarkerAvoidRouteRule(long handle, int markerId, MarkerAvoidRouteRule markerAvoidRouteRule);

    public static native boolean nativeIsMarkerVisible(long handle, int markerId);

    /**
     * Padding arguments arrive in the order top, left, bottom, right, which differs from the left,
     * top, right, bottom order of android.graphics.Rect, so callers must not pass Rect fields
     * positionally.
     */
    public static native boolean nativeMapMarkerSetCollisionPadding(long handle, int markerId, int top, int left, int bottom, int right);

    public static native void nativeAdd3DModelMaterial(long handle, MaterialOptions materialOptions);

    /**
     * Adds a cluster item from an encoded byte array to the group chosen by groupIndex; the next
     * method adds the same kind of item from a ClusterData object instead.
     */
    public static native void nativeAddClusterItem(long handle, byte[] data, int groupIndex);

    public static native void nativeAddClusterItemWithObject(long handle, ClusterData clusterData, int index);

    /**
     * Links a child marker to a main marker; the two booleans are passed alongside the ids in a
     * single call rather than set separately.
     */
    public static native void nativeBindSubMainMarker(long handle, int mainMarkerId, int childMarkerId, boolean isShow, boolean ignoreHide);

    /**
     * Returns an int from native code and takes the marker to move plus the reference marker it is
     * placed relative to; nativeBringMarkerBelow has the same shape.
     */
    public static native int nativeBringMarkerAbove(long handle, int markerId, int referenceMarkerId);

    public static native int nativeBringMarkerBelow(long handle, int markerId, int referenceMarkerId);

    /**
     * Takes both an options object and a raw byte array; nativeModify4KCrossMap takes the same
     * pair plus the int id, so a junction map is rebuilt from both parts on every modify.
     */
    public static native int nativeCreate4KCrossMap(long handle, JunctionMapOptions junctionMapOptions, byte[] data);

    public static native int nativeCheck4KCrossMapStatus(long handle, int junctionId);

    public static native int nativeCreateCircle(long handle, CircleOptions circleOptions);

    /**
     * Two MarkerOptions give the normal and selected styles. moveAnimType is a float while the
     * grid, cluster-size and freeze-level settings are ints, and none of them is range-checked
     * before the call.
     */
    public static native int nativeCreateClusterGroup(long handle, byte[] data, MarkerOptions normalMarkerOptions, MarkerOptions selectedMarkerOptions, float moveAnimType, int gridSize, int minClusterSize, int maxClusterSize, int freezeMarkerScaleLevel, int freezeTextScaleLevel);

    /**
     * Declared with ArrayList rather than List, so callers must pass that concrete type. Styles
     * are strings here, and a priority argument is added that the byte-array variant lacks.
     */
    public static native int nativeCreateClusterGroupWithAgileMarker(long handle, ArrayList<ClusterData> clusterData, String agileNormalMarkerStyle, String agileSelectedMarkerStyle, float moveAnimType, int gridSize, int minClusterSize, int maxClusterSize, int freezeMarkerScaleLevel, int freezeTextScaleLevel, int priority);

    public static native int nativeCreateCommonLane(long handle, CommonLaneOptions commonLaneOption);

    public static native int nativeCreateGuideArea(long handle, GuideAreaOptions guideAreaOption);

    public static native int nativeCreateGuideArrow(long handle, GuideArrowOptions arrowOption);

    public static native int nativeCreateGuideLine(long handle, GuideLineOptions guideLineOption);

    public static native int nativeCreateLane(long handle, LaneOptions laneOption);

    /**
     * Returns the int that the marker setters in this class take as markerId or markerID.
     */
    public static native int nativeCreateMarker(long handle, MarkerOptions markerOptions);

    public static native int nativeCreateModel3D(long handle, Model3DOptions model3dOptions);

    public static native int nativeCreatePolyline(long handle, PolylineOptions polylineOptions);

    public static native int nativeCreateSpecialLane(long handle, SpecialLaneOptions specialLaneOption);

    public static native int nativeCreateTargetLane(long handle, TargetLaneOptions targetLaneOption);

    public static native int nativeCreateTurnWall(long handle, TurnWallOptions turnWallOption);

    public static native int nativeCreateRegularPolygon(long handle, RegularPolygonOptions regularPolygonOptions);

    public static native int nativeCreateRegionLane(long handle, RegionLaneOptions regionLaneOptions);

    public static native int nativeCreateRoadArea(long handle, RoadAreaOptions roadAreaOption);

    public static native int nativeCreateRoadAreaArrow(long handle, RoadAreaArrowOptions roadAreaOption);

    public static native int nativeCreateRoadAreaPro(long handle, RoadAreaProOptions roadAreaProOption);

    /**
     * The only create call that takes a batch; it returns a List of boxed Integers rather than a
     * single int.
     */
    public static native List<Integer> nativeCreatePolygons(long handle, List<PolygonOptions> polygonOptions);

    /**
     * Returns void, so a failed delete or an unknown id is not reported to Java.
     */
    public static native void nativeDeleteMarker(long handle, int markerID);

    public static native int nativeGetMapSceneType(long handle);

    /**
     * outPosArr must be allocated by the caller before the call. Native code fills it, and the
     * boolean result is the only sign of whether the data is valid.
     */
    public static native boolean nativeGetMarkerGroupPositionInfo(long handle, int groupId, int[] outPosArr);

    /**
     * Same pattern as the group query: areaArr is a caller-owned float array that native code
     * fills, and the boolean is returned alongside it.
     */
    public static native boolean nativeGetMarkerScreenArea(long handle, int markerId, float[] areaArr);

    public static native float nativeGetMaterialScale(long handle, int markerId);

    /**
     * Takes no handle, so it can be called without a map object. It has only left, right and top
     * margins, with no bottom margin, and returns a freshly built PointF array.
     */
    public static native PointF[] nativeGetRoundedPoints(Rect screenFrame, int angle, int radius, int leftMargin, int rightMargin, int topMargin);

    public static native void nativeGuidanceEvent4KCrossMap(long handle, int junctionId, GuidanceEventInfo eventInfo);

    /**
     * Takes no overlay id, unlike the marker setters; only the handle and the hidden flag with its
     * alpha reach native code.
     */
    public static native void nativeGuideLineSetHidden(long handle, boolean isHidden, float alpha);

    /**
     * The duration is a double here and in nativeModel3DSetUpdateDuration, while most other
     * numeric settings in this class are floats.
     */
    public static native void nativeGuideLineSetUpdateDuration(long handle, double value);

    public static native void nativeLaneSetLanes(long handle, List<LaneData> laneDataList);

    public static native void nativeModel3DAboveLocator(long handle, boolean isAbove);

    public static native void nativeModel3DSetAnimation(long handle, String animationName);

    public static native void nativeModel3DSetSpirits(long handle, List<SpiritOptions> spiritOptionList);

    /**
     * spiritArr is a raw long, materialCountArr and materials are arrays, and spiritNum is passed
     * separately, so the Java side does not tie the count to the array lengths; callers must keep
     * them consistent.
     */
    public static native void nativeModel3DSetSpiritsMaterialsWithAnimation(long handle, long spiritArr, int[] materialCountArr, Material[] materials, MaterialAnimation animation, int spiritNum);

    public static native void nativeModel3DSetUpdateDuration(long handle, double value);

    public static native void nativeModifyCircle(long handle, int circleId, CircleOptions circleOptions);

    public static native void nativeModifyGuideArea(long handle, GuideAreaOptions guideAreaOption);

    public static native void nativeModifyGuideAreaTraffic(long handle, TrafficOptions trafficOption);

    public static native void nativeModifyGuideArrow(long handle, GuideArrowOptions arrowOption);

    public static native void nativeModifyGuideLine(long handle, GuideLineOptions guideLineOption);

    public static native void nativeModifyCommonLane(long handle, CommonLaneOptions commonLaneOption);

    public static native void nativeModifyMarker(long handle, int markerID, MarkerOptions newMarkerOptions);

    public static native void nativeModifyMarkerAlpha(long handle, int markerID, float alpha);

    public static native void nativeModifyMarkerAngle(long handle, int markerID, float angle);

    public static native void nativeModifyMarkerColor(long handle, int id, int color);

    /**
     * Latitude comes before longitude in every coordinate modify; swapping them still compiles,
     * because both are doubles.
     */
    public static native void nativeModifyMarkerCoordinate(long handle, int markerID, double latitude, double longitude);

    public static native void nativeModifyMarkerCoordinate3D(long handle, int markerID, double latitude, double longitude, double altitude);

    /**
     * The Sync and 3D variants keep the same latitude and longitude order; the 3D forms add
     * altitude as a third double.
     */
    public static native void nativeModifyMarkerCoordinateSync(long handle, int markerID, double latitude, double longitude);

    public static native void nativeModifyMarkerCoordinateSync3D(long handle, int markerID, double latitude, double longitude, double altitude);

    public static native void nativeModifyMarkerScale(long handle, int markerID, float scaleX, float scaleY);

    /**
     * Replaces the image by URL string and applies scaleX and scaleY in the same call, so a scale
     * is required even when only the image changes.
     */
    public static native void nativeModifyMarkerImage(long handle, int markerID, String imageURL, float scaleX, float scaleY);

    public static native void nativeModifyMarkerScreenOffSet(long handle, int markerID, float offsetX, float offsetY);

    public static native void nativeModifyPolygon(long handle, int polygonId, PolygonOptions polygonOptions);

    public static native void nativeModifyPolyline(long handle, int polylineID, PolylineOptions polylineOptions);

    public static native void nativeModifyRegularPolygon(long handle, int polygonId, RegularPolygonOptions regularPolygonOptions);

    /**
     * Unlike nativeModifyCircle or nativeModifyPolygon, this modify and the target-lane, turn-wall
     * and region-lane modifies take no id; only the handle and the options reach native code.
     */
    public static native void nativeModifySpecialLane(long handle, SpecialLaneOptions TurnArrowVector);

    public static native void nativeModifyTargetLane(long handle, TargetLaneOptions targetLaneOption);

    public static native void nativeModifyTurnWall(long handle, TurnWallOptions turnWallOption);

    public static native void nativeModifyRegionLane(long handle, RegionLaneOptions regionLaneOptions);

    public static native void nativeOverrideJunctionStyles(long handle, String path, String content);

    public static native void nativeRemoveClusterItem(long handle, int groupIndex, int index);

    public static native void nativeRemoveClusterGroup(long handle, int groupIndex);

    /**
     * Removal is keyed by a long overlayPtr rather than an int id, so values returned by the
     * int-returning create calls cannot be passed here directly.
     */
    public static native void nativeRemoveCppOverlay(long handle, long overlayPtr);

    public static native void nativeRestoreAllMarkerHiddenStatus(long handle);

    /**
     * Returns an int status result, while nativeCheck4KCrossMapStatus reads the status back for
     * the same junctionId.
     */
    public static native int nativeSet4KCrossMapStatus(long handle, int junctionId, int status);

    public static native void nativeSetAgileMarkerAnimParam(long handle, int vectorMarkerIndex, String vectorMarkerClass, int animationType);

    public static native void nativeSetAgileMarkerCanvasParam(long handle, int vectorMarkerIndex, String vectorMarkerClass);

    public static native void nativeModify4KCrossMap(long handle, int id, JunctionMapOptions junctionMapOptions, byte[] data);

    /**
     * Takes the same index, class and animation type as nativeSetAgileMarkerAnimParam, so a stop
     * call must repeat the values used to start.
     */
    public static native void nativeStopAgileMarkerAnimParam(long handle, int vectorMarkerIndex, String vectorMarkerClass, int animationType);

    public static native void nativeSetAboveLocator(long handle, int markerId, boolean isAbove);

    /**
     * The label source is a raw long spiritPtr, not an object, so the Java side cannot check what
     * it refers to.
     */
    public static native void nativeSetAgileMarkerCategoryLabel(long handle, int markerId, long spiritPtr);

    public static native void nativeSetAllMarkerVisible(long handle, boolean isVisible);

    /**
     * Two booleans are passed together: the avoid flag and whether a fade is allowed.
     * nativeSetAvoidUI follows the same shape.
     */
    public static native void nativeSetAvoidLocator(long handle, int id, boolean isAvoid, boolean allowFade);

    public static native void nativeSetAvoidRouteRevive(long handle, int markerId, boolean revive);

    public static native void nativeSetAvoid3DEnable(long handle, int id, boolean isAvoid);

    public static native void nativeSetAvoidUI(long handle, int id, boolean isAvoidUI, boolean allowFade);

    public static native void nativeSetBindPoiID(long handle, int markerId, String poiId);

    /**
     * Properties go across as a String-to-String Map alongside an int method selector; nothing
     * here validates the keys.
     */
    public static native void nativeSetClusterGroupAgileMarkerOption(long handle, int index, String label, Map<String, String> properties, int method);

    public static native void nativeSetClusterGroupAgileStyle(long handle, int groupIndex, String vectorMarkerStyle);

    public static native void nativeSetClusterItemTextVisible(long handle, int groupIndex, int clusterIndex, boolean visible);

    public static native void nativeSetClusterVisible(long handle, int id, boolean visible);

    public static native void nativeSetImageLabelLabelVisible(long handle, int markerId, boolean visible);

    public static native void nativeSetImageLabelSpacing(long handle, int markerId, float textSpacing, float labelSpacing);

    public static native void nativeSetImageLabelImages(long handle, int markerId, String fontArray, String subTexts, String subLabels);

    public static native void nativeSetFadeInfos(long handle, List<RoadArea.FadeInfo> fadeInfos);

    public static native void nativeSetJunctionStyle(long handle, String path, String content);

    public static native void nativeSetMainMarker(long handle, int markerId, int referenceId);

    public static native void nativeSetMapSceneType(long handle, int mapType);


    /**
     * hideMarker applies to the whole call, so every rectangle in areaArray is treated the same
     * way.
     */
    public static native void nativeSetMarkerAvoidingUIAreas(long handle, Rect[] areaArray, boolean hideMarker);

    public static native void nativeSetMarkerAbsorbEnabled(long handle, boolean isEnable);

    /**
     * Levels are passed as a min and max pair, as in nativeSetMarkerScaleLevelRange; nothing here
     * enforces min not exceeding max.
     */
    public static native void nativeSetMarkerAvoidAnnoLevel(long handle, int markerId, int minLevel, int maxLevel);

    public static native void nativeSetMarkerAvoidDetailedRule(long handle, int markerId, MarkerAvoidDetailedRule markerAvoidDetailedRule);

    public static native void nativeSetMarkerCullType(long handle, int markerId, int frustumCullConfig);

    public static native void nativeSetMarkerDebugRectVisible(long handle, boolean isShowMarkerRect);

    public static native void nativeSetMarkerForceLoad(long handle, int markerId, boolean isForceLoad);

    public static native void nativeSetMarkerGeometryType(long handle, int markerId, int mode);

    public static native void nativeSetMarkerInteractive(long handle, int markerId, boolean isInteractive);

    public static native void nativeSetMarkerOnTop(long handle, int markerId, boolean onTop);

    public static native void nativeSetMarkerPlaceholderWhenOnlyDisplay(long handle, int markerId, boolean isPlaceholder);

    public static native void nativeSetMarkerPriority(long handle, int markerId, int priority);

    public static native void nativeSetMarkerRenderDebugContent(long handle, boolean isRenderDebugContent);

    public static native void nativeSetMarkerScaleLevelRange(long handle, int markerId, int minLevel, int maxLevel);

    public static native void nativeSetMarkerVisible(long handle, int markerId, boolean isVisible);

    public static native void nativeSetMaterialScale(long handle, int id, float scale);

    public static native void nativeSetOver3D(long handle, int markerId, boolean toTop);

    public static native void nativeSetReactScaleByLevel(long handle, int markerId, boolean isEnable);

    /**
     * The priority argument is an int named hashCode, passed without change.
     */
    public static native void nativeSetRenderPriority(long handle, int markerId, int hashCode);

    /**
     * Alpha is given as current, minimum and maximum values in one call.
     */
    public static native void nativeSetRoadAreaAlpha(long handle, float cur, float min, float max);

    public static native void nativeSetRoadAreaData(long handle, RoadArea.RoadAreaGeometry roadAreaGeometry);

    public static native void nativeSetRoadAreaTexture(long handle, String texturePath, int percentageLength, float speed);

    public static native void nativeSetRoadAreaStrokeTexture(long handle, String texturePath, float lineWidth);

    /**
     * The RoadAreaPro setters take a long named id as their first argument where the RoadArea
     * setters take handle.
     */
    public static native void nativeSetRoadAreaProAlpha(long id, float cur, float min, float max);

    public static native void nativeSetRoadAreaProAlphaRange(long id, float multiplier, float waveLength, float hiddenFront, float hiddenBack);

    public static native void nativeSetRoadAreaProStrokeWidth(long id, float strokeWidth);

    /**
     * isAlongPath is an int, not a boolean, so values other than 0 and 1 reach native code
     * unchanged.
     */
    public static native void nativeSetRoadAreaProTexture(long id, String filePath, int isAlongPath);

    public static native void nativeSetRoadAreaProFlowArrowProperties(long id, float width, float height, float spacingFactor);

    /**
     * Geometry is passed as a List here, but the RoadArea and RoadAreaPro geometry setters take a
     * single object.
     */
    public static native void nativeSetRoadAreaArrowGeometry(long handle, List<RoadAreaArrow.RoadAreaArrowGeometry> roadAreaArrowGeometry);

    public static native void nativeSetRoadAreaProGeometry(long id, RoadAreaPro.RoadAreaProGeometry roadAreaProGeometry);

    /**
     * Takes a List of boxed Booleans with no id, so one call covers every entry at once.
     */
    public static native void nativeSetRotateHead(long handle, List<Boolean> rotateMapArray);

    public static native void nativeStartMarkerDropDownAnimation(long handle, int markerId, boolean isEnableAnimation);

    /**
     * left and right are doubles while top is an int, so the three position values are not
     * interchangeable.
     */
    public static native void nativeUpdate4KCrossMapCarPos(long handle, int junctionId, double left, double right, int top);
}
