/*
 * Turns charging route nodes into map markers. showMarkers flattens each non-null parent node and
 * its non-null sub nodes into one list before passing it to the base layer; getMarkerOptions and
 * setMarkerConfig then build and configure one marker per item. Alternative nodes become four
 * corner icons plus a centre icon, or a single annotated marker once selected. Other nodes become
 * group markers rendered from a view. mParentMarkerCount, set by showMarkers, lets the priority
 * code treat charge index 1 and the last parent index as route ends. On focus changes,
 * onMarkerReload either rebuilds an alternative marker or restyles a main marker in place.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.ChargingRouteNode;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.ChargingRouteNodeMarkerView;
import com.tencent.wecarnavi.business.util.PoiUtils;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

public class ChargingRouteNodeMarkerLayer extends CustomMarkerLayer<ChargingRouteNode> {
    private static final String TAG = "ChargingRouteNodeMarkerLayer";
    /**
     * Number of non-null parent nodes in the last showMarkers call; sub nodes are not counted. The
     * priority code compares a node's charge index with this to spot the last parent as a route
     * end.
     */
    private int mParentMarkerCount;

    /**
     * Z-index for a non-alternative node. A selected node gets the fixed 78901. Otherwise the base
     * is layer priority times 100 (780 * 100 = 78000), plus 2 for a via point or plus 1 for a
     * route end (charge index 1 or equal to mParentMarkerCount). The via-point check comes first,
     * so a via point that is also an end still gets 78002.
     */
    private int getMarkerPriority(ChargingRouteNode routeNode, boolean isSelected) {
        boolean isRouteEndPoint = routeNode.getChargeIndex() == 1 || routeNode.getChargeIndex() == mParentMarkerCount;
        int priority = getLayerPriority() * 100;
        if (isSelected) {
            return 78901;
        } else if (routeNode.isViaPoint()) {
            // 途径点
            priority += 2;
        } else if (isRouteEndPoint) {
            // 路线终点
            priority += 1;
        }
        return priority;
    }

    /**
     * Alternative nodes sit one band lower: (780 - 1) * 100 = 77900, or 77901 when selected. Both
     * stay below every value getMarkerPriority returns (78000 and up).
     */
    private int getAlternativeMarkerPriority(boolean isSelected) {
        //先按大类的优先级来
        int priority = (getLayerPriority() - 1) * 100;
        if(isSelected){
            priority += 1;
        }
        return priority;
    }

    @Override
    public String getLayerType() {
        return "ChargingRouteNode";
    }

    /**
     * 图层优先级
     */
    @Override
    public int getLayerPriority() {
        return 780;
    }

    @Override
    public List<Marker> showMarkers(List<ChargingRouteNode> markerInfos) {
        // Reset before counting, so the count reflects only this call's parents and not earlier
        // calls.
        mParentMarkerCount = 0;
        List<ChargingRouteNode> allMarkerList = new ArrayList<>();
        for (ChargingRouteNode chargingRouteNode : markerInfos) {
            if (chargingRouteNode == null) {
                continue;
            }

            allMarkerList.add(chargingRouteNode);
            mParentMarkerCount++;
            // Sub nodes follow their parent directly, so the flattened order is parent, its subs,
            // then the next parent. A null or empty sub list adds nothing beyond the parent.
            ArrayList<ChargingRouteNode> chargingSubNodes = chargingRouteNode.getSubNodes();
            if (chargingSubNodes == null || chargingSubNodes.isEmpty()) {
                continue;
            }
            for (ChargingRouteNode chargingSubNode : chargingSubNodes) {
                if (chargingSubNode == null) {
                    continue;
                }
                allMarkerList.add(chargingSubNode);
            }
        }
        return super.showMarkers(allMarkerList);
    }

    @Override
    public MarkerOptions getMarkerOptions(ChargingRouteNode chargingRouteNode, int index) {
        // The builders below read the route result node's position without checking it, so a node
        // without one gets no marker.
        if (chargingRouteNode == null || chargingRouteNode.getRouteResultNode() == null) {
            TLog.w(TAG, "showMarker chargingRouteNode = null or routeResultNode = null");
            return null;
        }

        MarkerOptions markOptions;
        // The alternative builder falls back to the group builder when the node is not selected.
        // mVisibleMapRect comes from the base class and sizes the group's visual rect.
        if (chargingRouteNode.isAlternative()) {
            markOptions = createSubChargeNodeMarkerOptions(chargingRouteNode, mVisibleMapRect);
        } else {
            markOptions = createChargingRouteNodeMarkerOptions(chargingRouteNode, mVisibleMapRect);
        }
        return markOptions;
    }

    @Override
    public void setMarkerConfig(Marker marker, ChargingRouteNode chargingRouteNode, int index, MarkerOptions markerOptions) {
        boolean isAlternative = chargingRouteNode.isAlternative();
        boolean isSelected = chargingRouteNode.isSelected();
        int zIndex;
        if (isAlternative) {
            zIndex = getAlternativeMarkerPriority(isSelected);
        } else {
            zIndex = getMarkerPriority(chargingRouteNode, isSelected);
        }
        // The tag carries the index, layer type, node, options and z-index, so the click and
        // reload handlers can recover the node from the marker later.
        marker.setTag(new MarkerPoiInfo(index, "ChargingRouteNode", chargingRouteNode, markerOptions, zIndex));

        // A selected main node is passed straight to reloadMarker with focus true, so it starts in
        // its highlighted form.
        if (!isAlternative && isSelected) {
            reloadMarker(marker, true);
        }
        //默认选中的不避让
        marker.setAllowAvoidOtherMarker(!isSelected);
        marker.setZIndex(zIndex);
    }

    /**
     * 执行markerinfo的点击回调，取markerinfo中的信息
     */
    @Override
    public void handleMarkerClick(Marker marker, MarkerPoiInfo markerInfo, float offsetX, float offsetY) {
        if (null != mMarkerClickListener) {
            mMarkerClickListener.onMarkerSelected(marker, markerInfo, getLayerType());
        }
    }

    @Override
    public void onMarkerReload(Marker mapMarker, MarkerOptions markerOptions, MarkerPoiInfo markerInfo, boolean hasFocus) {
        // The node comes from the tag written by setMarkerConfig or by the selection handlers
        // below; a null node ends the reload.
        ChargingRouteNode chargingRouteNode = (ChargingRouteNode)markerInfo.getPoiInfo();
        if (chargingRouteNode == null) {
            return;
        }

        if (chargingRouteNode.isAlternative()) {
            onSubNodeSelectedChange(mapMarker, hasFocus, chargingRouteNode);
        } else {
            onMainNodeSelectedChange(mapMarker, hasFocus, chargingRouteNode);
        }

    }

    /**
     * Returns early when focus already matches the selected flag and no add-state change is
     * pending. Otherwise it clears the pending flag, removes the marker and shows a new one. A
     * selected sub node is an annotation marker and an unselected one is a group marker, so the
     * marker must be rebuilt rather than restyled.
     */
    private void onSubNodeSelectedChange(Marker marker, boolean hasFocus, ChargingRouteNode subNode) {
        //是否选中副节点
        if (hasFocus == subNode.isSelected() && !subNode.isAddStateChange()) {
            return;
        }

        if (subNode.isAddStateChange()) {
            subNode.setAddStateChange(false);
        }

        TLog.d(TAG, "onSubNodeSelectedChange marker = " + marker + ",isHighlight = " + hasFocus);
        removeMarker(marker);
        // The selected flag must be set before showMarker so that createSubChargeNodeMarkerOptions
        // picks the matching form.
        subNode.setSelected(hasFocus);
        Marker newMarker = showMarker(subNode);
        // The new marker gets a fresh tag carrying its own z-index, with index 0 and no options.
        newMarker.setTag(new MarkerPoiInfo(0, "ChargingRouteNode", subNode, null, newMarker.getZIndex()));

        //副节点选中时，刷新当前的marker为选中态
        if (hasFocus) {
            reloadMarker(newMarker, true);
        }
    }

    /**
     * Restyles the existing marker in place. The z-index follows getMarkerPriority's rules, except
     * that focus gives 78401; for example, an unfocused via point gets 78000 + 2 = 78002. The
     * group icons are then rebuilt for the new selected state.
     */
    private void onMainNodeSelectedChange(Marker mapMarker, boolean isHighlight, ChargingRouteNode mainNode) {
        TLog.d(TAG, "onMainNodeSelectedChange marker = " + mapMarker + ",isHighlight = " + isHighlight);

        //选中时层级更高
        int defaultSurface = getLayerPriority() * 100;
        boolean isRouteEndPoint = mainNode.getChargeIndex() == 1 || mainNode.getChargeIndex() == mParentMarkerCount;
        int zIndex = defaultSurface;
        if (isHighlight) {
            zIndex = 78401;
        } else {
            if (mainNode.isViaPoint()) {
                zIndex = defaultSurface + 2;
            } else if (isRouteEndPoint) {
                zIndex = defaultSurface + 1;
            }
        }
        // Set before updateGroupInfo, which builds one highlighted icon or four corner icons from
        // this flag.
        mainNode.setSelected(isHighlight);
        // The tag stores the z-index read before setZIndex below, so it holds the marker's
        // previous value.
        mapMarker.setTag(new MarkerPoiInfo(0, "ChargingRouteNode", mainNode, null, mapMarker.getZIndex()));
        mapMarker.setGroupInfo(updateGroupInfo(mapMarker.getGroupInfo(), mainNode));
        mapMarker.setZIndex(zIndex);
    }

    /**
     * Swaps the icons on the marker's existing group info and gives every icon the node's route
     * position, keeping icon and coordinate counts equal. The passed object is modified and
     * returned.
     */
    private MarkerGroupOptions.MarkerGroupInfo updateGroupInfo(MarkerGroupOptions.MarkerGroupInfo markerGroupInfo, ChargingRouteNode chargingRouteNode){
        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons = createChargingRouteNodeMarkerGroupIcons(chargingRouteNode);
        markerGroupInfo.setIcons(markerGroupIcons);

        List<GeoCoordinate> coordinates = new ArrayList<>();
        for (int i = 0; i < markerGroupIcons.length; i++) {
            coordinates.add(chargingRouteNode.getRouteResultNode().getPosOnRoute());
        }
        markerGroupInfo.setCoordinates(coordinates);

        return  markerGroupInfo;
    }

    /**
     * A selected sub node becomes one annotated marker: it shows the POI name and is anchored at
     * bottom centre on its route position. An unselected sub node reuses the group builder with
     * its corner icons.
     */
    private MarkerOptions createSubChargeNodeMarkerOptions(ChargingRouteNode chargingSubNode, Rect autoSizeRect) {
        if (chargingSubNode == null) {
            return null;
        }

        RouteResultNode routeResultNode = chargingSubNode.getRouteResultNode();
        if (routeResultNode == null) {
            return null;
        }

        if (chargingSubNode.isSelected()) {
            //选中态：带文字标注的单个marker
            PoiInfo info = convertRouteNodeToPoiInfo(routeResultNode);
            String showName = PoiUtils.getPoiName(info, false);
            TLog.d(TAG, "createChargingSubNodeMarkerOptions showName = " + showName + ",routeNodeName = "
                    + routeResultNode.getName());
            MarkerAnnotationOptions.MarkerAnnotationInfo markerAnnotationInfo = createMarkerAnnotationInfo(showName);
            MarkerAnnotationOptions markerOptions = new MarkerAnnotationOptions();
            markerOptions.setAnnotationInfo(markerAnnotationInfo);
            markerOptions.setAnchor(0.5f, 1.0f);
            markerOptions.setPosition(routeResultNode.getPosOnRoute());
            // Index -1 has no effect here, because the highlighted branch of
            // createSubChargeNodeMarkerBitmap picks its icon by added state alone.
            markerOptions.setIcon(createSubChargeNodeMarkerBitmap(-1, true, chargingSubNode.isAdded()));
            markerOptions.setClickable(true);
            markerOptions.setAvoidAnnotation(true);

            return markerOptions;
        } else {
            return createChargingRouteNodeMarkerOptions(chargingSubNode, autoSizeRect);
        }
    }

    /**
     * Copies only the uid, name and location into a new PoiInfo; a null node gives null.
     */
    private PoiInfo convertRouteNodeToPoiInfo(RouteNode node) {
        if (node == null) {
            return null;
        }

        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setPoiId(node.getUid());
        poiInfo.setPoiName(node.getName());
        poiInfo.setCoordinate(node.getLocation());
        return poiInfo;
    }

    /**
     * Builds a group marker whose icons all sit on the node's route position. It uses visual rect
     * type 1 with the enlarged rect from getAdjustedRect, and alternative nodes also get real-time
     * update.
     */
    private MarkerGroupOptions createChargingRouteNodeMarkerOptions(ChargingRouteNode chargingRouteNode, Rect autoSizeRect) {
        MarkerGroupOptions markerOptions = new MarkerGroupOptions();
        MarkerGroupOptions.MarkerGroupInfo groupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons = createChargingRouteNodeMarkerGroupIcons(chargingRouteNode);
        groupInfo.setIcons(markerGroupIcons);

        // 根据icons数量设置coordinates的数量和内容
        List<GeoCoordinate> coordinates = new ArrayList<>();
        for (int i = 0; i < markerGroupIcons.length; i++) {
            coordinates.add(chargingRouteNode.getRouteResultNode().getPosOnRoute());
        }
        groupInfo.setCoordinates(coordinates);

        // visual rect配置
        groupInfo.setVisualRectType(1);
        // A null autoSizeRect leads to a null visual rect.
        groupInfo.setVisualRect(getAdjustedRect(autoSizeRect));

        // 设置其他参数
        groupInfo.setAvoidAnnocation(false);
        if (chargingRouteNode.isAlternative()) {
            groupInfo.setRealTimeUpdate(true);
        }

        markerOptions.setGroupInfo(groupInfo);
        return markerOptions;
    }

    /**
     * A null node gives an empty array. A selected node gets one highlighted icon, centred
     * horizontally, with a vertical anchor from its name length. Otherwise there are four corner
     * icons with anchors (1,1), (0,1), (1,0), (0,0) in that order. Corner i must match the bitmap
     * drawn for index i, and alternatives add a fifth, centred icon.
     */
    private MarkerGroupOptions.MarkerGroupIcon[] createChargingRouteNodeMarkerGroupIcons(ChargingRouteNode chargingRouteNode) {
        MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcons = new MarkerGroupOptions.MarkerGroupIcon[]{};

        if (chargingRouteNode == null) {
            return markerGroupIcons;
        }

        if (chargingRouteNode.isSelected()) {
            // 选中状态，只生成一个icon
            markerGroupIcons = new MarkerGroupOptions.MarkerGroupIcon[1];
            MarkerGroupOptions.MarkerGroupIcon markerIcon = new MarkerGroupOptions.MarkerGroupIcon();
            markerIcon.setIcon(createChargingRouteNodeMarkerBitmap(chargingRouteNode, -1, true));
            // Reads the route result node's name, so that node and its name must be non-null here.
            markerIcon.setAnchor(0.5f, getChargingStationAdjustOffsetY(chargingRouteNode.getRouteResultNode().getName()));
            markerGroupIcons[0] = markerIcon;
        } else {
            // Alternatives get 5 slots, leaving index 4 for the centre icon added below; for main
            // nodes the loop fills the array exactly.
            markerGroupIcons = new MarkerGroupOptions.MarkerGroupIcon[chargingRouteNode.isAlternative() ? 5 : 4];

            List<PointF> anchors = new ArrayList<>();
            anchors.add(new PointF(1.0f, 1.0f));
            anchors.add(new PointF(0.0f, 1.0f));
            anchors.add(new PointF(1.0f, 0.0f));
            anchors.add(new PointF(0.0f, 0.0f));

            for (int i = 0; i < 4; i++) {
                MarkerGroupOptions.MarkerGroupIcon markerIcon = new MarkerGroupOptions.MarkerGroupIcon();
                markerIcon.setIcon(chargingRouteNode.isAlternative() ?
                        createSubChargeNodeMarkerBitmap(i, false, chargingRouteNode.isAdded())
                        : createChargingRouteNodeMarkerBitmap(chargingRouteNode, i, false));
                PointF point = anchors.get(i);
                markerIcon.setAnchor(point.x, point.y);
                markerGroupIcons[i] = markerIcon;
            }

            if (chargingRouteNode.isAlternative()) {
                MarkerGroupOptions.MarkerGroupIcon checkOutIcon = new MarkerGroupOptions.MarkerGroupIcon();
                checkOutIcon.setIcon(ScoutBusinessBitmapFactory.createDescriptorNotScale(ScoutBusinessBitmapFactory.Builder.with(
                        R.drawable.chargestation_pock_marker).build()));
                checkOutIcon.setAnchor(0.5f, 0.5f);
                markerGroupIcons[4] = checkOutIcon;
            }
        }
        return markerGroupIcons;
    }

    /**
     * A highlighted icon is 116 by 144 dp and is chosen by added state only. An unhighlighted icon
     * is 72 dp square, and index 0 to 3 picks the lt, rt, lb or rb variant. These match the group
     * anchors, for example anchor (1,1) for index 0 with the lt image.
     */
    private BitmapDescriptor createSubChargeNodeMarkerBitmap(int index, boolean isHighLight, boolean isAdded) {
        int markerIconResId = 0;
        int fullSmallRadius = isHighLight ? ResourceUtils.dp2px(116f) : ResourceUtils.dp2px(72f);
        int fullHeight = isHighLight ? ResourceUtils.dp2px(144f) : ResourceUtils.dp2px(72f);
        if (isHighLight) {
            markerIconResId = isAdded ?
                    R.drawable.alternative_charge_station_select_added
                    : R.drawable.alternative_charge_station_select;
        } else {
            switch (index) {
                case 0:
                    markerIconResId = isAdded ?
                            R.drawable.alternative_charge_station_added_lt
                            : R.drawable.alternative_charge_station_lt;
                    break;
                case 1:
                    markerIconResId = isAdded ?
                            R.drawable.alternative_charge_station_added_rt
                            : R.drawable.alternative_charge_station_rt;
                    break;
                case 2:
                    markerIconResId = isAdded ?
                            R.drawable.alternative_charge_station_added_lb
                            : R.drawable.alternative_charge_station_lb;
                    break;
                case 3:
                    markerIconResId = isAdded ?
                            R.drawable.alternative_charge_station_added_rb
                            : R.drawable.alternative_charge_station_rb;
                    break;
                default:
                    break;
            }
        }

        // The drawable bounds equal the bitmap size, so the image fills the whole bitmap.
        return ScoutBusinessBitmapFactory.Builder.with(ResourceUtils2.getDrawable(markerIconResId))
                .setBitmapSize(fullSmallRadius, fullHeight)
                .setDrawableBounds(new Rect(0, 0, fullSmallRadius, fullHeight))
                .buildDescriptor();
    }

    /**
     * Renders a ChargingRouteNodeMarkerView for the given corner index and highlight into a bitmap
     * at the map view's initial density. Wrap-content layout params let the view size itself.
     */
    private BitmapDescriptor createChargingRouteNodeMarkerBitmap(ChargingRouteNode chargingRouteNode, int index, boolean isHighLight) {
        View mapMarkerView = new ChargingRouteNodeMarkerView(getContext(), chargingRouteNode, index, isHighLight);
        mapMarkerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int density = ScoutCoreStatus.getMapViewInitialDensityDpi();
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(MBBitmapUtil.getViewDrawingCacheForDensity(mapMarkerView, density));
    }

    /**
     * Names longer than 8 characters use anchor 0.55 instead of 0.7; for example, a 10-character
     * name gives 0.55 and a 6-character name gives 0.7.
     */
    private float getChargingStationAdjustOffsetY(String strName) {
        return strName.length() > 8 ? 0.55f : 0.7f;
    }

    /**
     * The label uses font size 28, a halo of size 2 in the stroke colour, and the name colour for
     * the text.
     */
    private MarkerAnnotationOptions.MarkerAnnotationInfo createMarkerAnnotationInfo(String name) {
        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo =
                new MarkerAnnotationOptions.MarkerAnnotationInfo();
        byte[] textDirection = new byte[2];
        textDirection[0] = 2;
        textDirection[1] = 4;
        annotationInfo.setTextDirection(textDirection);

        annotationInfo.setFontSize(28f);
        annotationInfo.setEffect((byte) 2);
        annotationInfo.setHaloSize(2);
        annotationInfo.setBackgroundColor(ResourceUtils2.getColor(R.color.marker_name_stroke_color));
        annotationInfo.setTextColor(ResourceUtils2.getColor(R.color.marker_name_color));

        annotationInfo.setText(name);

        return annotationInfo;
    }

    /**
     * Returns a rect at the origin whose right and bottom edges are the input's plus the dp_400
     * and dp_200 pixel offsets; the input's left and top are dropped. A null input gives null.
     */
    private Rect getAdjustedRect(Rect rect) {
        if (rect == null) {
            return null;
        }

        Resources resources = AppUtils.getContext().getResources();
        Rect newRect = new Rect();
        newRect.left = 0;
        newRect.top = 0;

        newRect.right = rect.right + resources.getDimensionPixelOffset(R.dimen.dp_400);
        newRect.bottom = rect.bottom + resources.getDimensionPixelOffset(R.dimen.dp_200);

        TLog.v(TAG, "getAdjustedRect newRect = "+newRect+",rect = "+rect);
        return newRect;
    }
}
