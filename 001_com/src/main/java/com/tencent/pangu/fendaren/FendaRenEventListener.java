/*
 * Receives callbacks from the map component, with one overridable method per event: taps on
 * routes, markers and nodes, via-point notices, tile-layer results, guide-line data, camera
 * status, bubble positions, debug data and more. The Java-bodied hooks do nothing, except that
 * onViaPointEvent returns false and onGuideAreaEndDistanceWithAllRoutes pulls the main route's
 * entry out of its argument and passes it to onGuideAreaEndDistance. A subclass therefore
 * overrides only the events it needs. A subclass that overrides
 * onGuideAreaEndDistanceWithAllRoutes without calling super cuts off onGuideAreaEndDistance on
 * that path. The nested DataProcessorListener is a separate contract that this class does not
 * implement.
 */
package com.tencent.pangu.fendaren;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.OverlayInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaEndDistance;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaEndDistanceWithAllRoutes;
import com.tencent.pangu.fendaren.api.common.CommonDebugInfo;
import com.tencent.pangu.fendaren.api.common.GuideLineData;
import com.tencent.pangu.fendaren.api.common.FendaRenEventInfo;
import com.tencent.pangu.fendaren.api.common.RouteLine;
import com.tencent.pangu.fendaren.api.common.ViaPointEvent;
import com.tencent.pangu.fendaren.api.scale.FenriZaStatus;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 事件监听器
 */
public class FendaRenEventListener extends NativeClassBase {
    private String TAG = "FendaRenEventListener";

    @Override
    public native void nativeNew();

    /**
     * Default hooks like this one are empty, so an event that the subclass does not override has
     * no effect.
     */
    public void onPassed(OverlayInfo info) {
    }

    /**
     * @deprecated 使用onOverlayInfo
     */

    @Deprecated
    public void onClick(OverlayInfo info) {
    }

    /**
     * 点选routeID对应的路线
     * param routeID
     */
    public void onTapRouteLine(String routeID) {
    }

    /**
     * 点选路线
     * param routeLineInfo
     */
    public void onTapRouteLineInfo(RouteLine routeLineInfo) {
    }

    /**
     * onTapRouteDestinationNode
     * <p>
     * 目的地点选回调
     * param node
     */
    public void onTapRouteDestinationNode(DestinationNode node) {
    }

    /**
     * onTapRouteMarker
     * <p>
     * 路线Marker点选回调
     *
     * @param routeResultNode 路线节点
     * @param gcStart         起点
     * @param gcEnd           终点
     */
    public void onTapRouteMarker(RouteResultNode routeResultNode, GeoCoordinate gcStart, GeoCoordinate gcEnd) {
    }


    /**
     * 收到途经点说明
     *
     * @param viaPointEvent 途经点事件类
     * @return 是否继续执行native默认逻辑
     */
    public boolean onViaPointEvent(ViaPointEvent viaPointEvent) {
        // Without an override the answer is always false; a subclass must return true itself to
        // get the other outcome the doc comment describes.
        return false;
    }

    /**
     * @deprecated 使用onViaPointEvent
     */
    @Deprecated
    public void onTapViaPointIndex(int gcPoint) {
    }

    /**
     * 路线节点点选回调
     */
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public void onTapRouteNode(RouteResultNode ResultNode) {
    }

    /**
     * 路上事件marker点击的回调
     * param resultNode
     */
    public void onTapTrafficEventMarker(RouteResultNode ResultNode) {
    }

    /**
     * 图标点击回调
     */
    public void onTapTileLayerMarker(ReturnMessage returnMessage, MapTileMarkerDetail marker) {
    }

    /**
     * 路段更新出错回调
     *
     * @param message 错误信息
     */
    public void onSegmentUpdateError(ReturnMessage message) {
    }

    /**
     * 路线创建完成回调
     *
     * @param zIndexMap 路线对应的zIndex
     */
    public void onRouteLinesCreated(HashMap<String, ArrayList<Integer>> zIndexMap) {
    }

    /**
     * 瓦片图层操作结果回调
     */
    public void onOperateTileLayerResult(ReturnMessage returnMessage, String day) {
        // The bare return behaves exactly like an empty body, as in the other hooks that end this
        // way.
        return;
    }

    /**
     * guideline center line回调
     */
    public void onGuidanceAreaCenterLine(GuideAreaCenterLineData guideAreaCenterLine) {
        return;
    }

    /**
     * 非渲染线程回调[proto]接口
     *
     * param data GuidelineCenterLine数据
     */
    public void onGuideLineCenterLineDataUpdateProto(byte[] data) {
        // The center line data arrives here as a raw byte array rather than the object form that
        // onGuidanceAreaCenterLine receives.
        return;
    }

    /**
     * 导航与非导航态数据流回调接口
     * param guideLineData
     */
    public void onGuideLineDataUpdate(GuideLineData guideLineData) {
        return;
    }

    /**
     * 多条路线下的宫格回调数据, 主路线的数据转给onGuideAreaEndDistance
     *
     * @param end 所有路线的宫格数据
     */
    public void onGuideAreaEndDistanceWithAllRoutes(GuideAreaEndDistanceWithAllRoutes end) {
        // A null argument is ignored, and onGuideAreaEndDistance is then not called at all.
        if (end != null) {
            // Only the entry keyed by mainRouteId is forwarded, and the other routes' entries are
            // not passed on. Example: with endDistances {r1: A, r2: B} and mainRouteId r2, B is
            // forwarded; with mainRouteId r3 nothing is forwarded.
            if (end.endDistances.containsKey(end.mainRouteId)) {
                // If the map holds the main id with a null value, containsKey still succeeds and
                // that null is forwarded as is.
                onGuideAreaEndDistance(end.endDistances.get(end.mainRouteId));
            }
        }
    }


    /**
     * 主路线的宫格回调数据
     *
     * @param guideAreaEndDistance 主路线的宫格数据
     */
    public void onGuideAreaEndDistance(GuideAreaEndDistance guideAreaEndDistance) {
        return;
    }

    /**
     * 地图组件事件回调
     */
    public void onFendaRenEvent(FendaRenEventInfo fendaRenEventInfo) {
    }
    
    
    /**
     * Empty hook that receives a frame rate as an int; a subclass must override it to see the
     * value.
     */
    public void onNotifyFPS(int fps){}

    /**
     * This interface is nested here, but FendaRenEventListener does not implement it, so an
     * implementor must be a different object or a subclass that adds it.
     */
    public interface DataProcessorListener {
        String onViewRequired(int mapLevel);

        void onViewIdle(String viewId, int status);

        /**
         * Carries a target latitude, longitude, heading and zoom level as doubles, followed by an
         * int change type, in that order.
         */
        void onViewCameraChange(double tarLat, double tarLng, double tarHeading, double tarZoomLevel, int changeType);
    }

    public native void mockAllMethods();

    /**
     * 俯视角动画结束
     */
    public void onOverLookAnimationFinished() {
    }

    /**
     * 小地图已挂载
     */
    public void onOverviewMapAttached(ReturnMessage returnMessage) {
    }

    /**
     * 小地图已卸载
     */
    public void onOverviewMapDetached(ReturnMessage returnMessage) {
    }

    /**
     * 相机状态回调
     */
    public void onFenriZaStatus(FenriZaStatus fenriZaStatus) {
    }

    /**
     * 路线生长动画结束
     */
    public void onRouteLineGrowFinished(ReturnMessage returnMessage) {
    }

    /**
     * 通知上层气泡位置
     *
     * @param layerID   图层ID
     * @param bubbleSet 气泡位置容器/气泡位置信息
     */
    public void onNotifyMapBubblePositions(int layerID, BubbleCandidatePositionContainer bubbleSet) {
    }

    /**
     * 上层DebugView的数据通道输入
     *
     * @param commonDebugInfo map scale debug info
     */
    public void onCommonDebugInfo(CommonDebugInfo commonDebugInfo) {
    }

    /**
     * 点击回调
     *
     * @param str 点位的信息
     */
    public void onClick(String str) {
    }

    /**
     * 覆盖物信息回调
     *
     * @param str 覆盖物信息
     */
    public void onOverlayInfo(String str) {
    }
}
