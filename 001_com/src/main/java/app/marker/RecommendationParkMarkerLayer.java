/*
 * Shows recommended parking lots as markers, either as group markers or as single icons, and
 * rebuilds their look on reload. createMarkers records the list in mParkInfos before delegating to
 * the base class. The interceptor then uses each tag's index to read the matching PoiParkInfo
 * back, so tag indices must match list positions. setDynamicInfos supplies per-uid PoiDynamic data
 * used by both build and reload. setGroupMode chooses between group options built from
 * ParkTagBuilder tags and single icons picked by indoor and park-area type, and zoom is captured
 * in registerListeners for every builder call.
 */
package app.marker;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.tsdm.map.layer.MarkerLayer;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.util.PoiUtils;
import app.park.ParkTagBuilder;
import app.park.RecommendParkLayerManager;
import app.util.PoiUtils2;
import app.skin3.ResourceUtils2;

import java.util.List;
import java.util.Map;

/**
 * 地图上推荐的停车场标点图层
 */
public class RecommendationParkMarkerLayer extends AbstractMarkerLayer {

    /**
     * Set by createMarkers and read by getParkInfoAt. When it is null or empty, every reload
     * returns before touching the marker.
     */
    public List<PoiParkInfo> mParkInfos;
    /**
     * Keyed by POI uid. When it is null or empty, markers are built without dynamic data.
     */
    public Map<String, PoiDynamic> mDynamicInfos;

    /**
     * Checked at build time and again on every reload, so a change in between reloads markers with
     * the other mode's styling.
     */
    public boolean groupMode = false;

    /**
     * A map scale snapshot passed to every option and icon builder in this class.
     */
    public float zoom;

    /**
     * The same builder produces the tags at build time and on reload, so group markers keep a
     * consistent tag set.
     */
    public final ParkTagBuilder groupHelper = new ParkTagBuilder();


    public RecommendationParkMarkerLayer() {
    }

    @Override
    public int getLayerType() {
        return 797;
    }

    @Override
    public void registerListeners() {
        // Captures the scale before the interceptor can run, so reloads never use an unset zoom.
        zoom = getMapScale();
        addReloadInterceptor(reloadInterceptor);
    }

    @Override
    public void unregisterListeners() {
        removeReloadInterceptor(reloadInterceptor);
    }

    @Override
    public <T> Marker buildMarker(T t, int i) {
        if (!(t instanceof PoiParkInfo)) {
            return null;
        }
        PoiParkInfo poiInfo = (PoiParkInfo) t;
        if (poiInfo == null) {
            return null;
        }
        TLog.d("RecommendationParkMarkerLayer", "showMarker , poiInfo.name = " + poiInfo.name);

        // The converted info is cast to DynamicPoiInfo so the dynamic data and the tag can share
        // one object.
        DynamicPoiInfo dynamicPoiInfo = (DynamicPoiInfo) PoiUtils2.toDynamicPoiInfoWithNameRule(poiInfo);
        // The uid lookup may still return null, and that null is passed on.
        if (mDynamicInfos != null && mDynamicInfos.size() > 0) {
            dynamicPoiInfo.setPoiDynamic(mDynamicInfos.get(poiInfo.uid));
        }

        Marker marker;
        if (groupMode) {
            // Here the map is read without the size check, so an empty map also gives a null
            // dynamic.
            PoiDynamic dynamic = mDynamicInfos != null ? mDynamicInfos.get(poiInfo.uid) : null;
            ParkTagBuilder.ParkTagResult tags = groupHelper.buildParkTags(poiInfo, dynamic);
            MarkerOptions options = MarkerUtils.createParkGroupOptions(dynamicPoiInfo, tags, zoom, false);
            options.setClickable(true);
            marker = addMarker(options);
            if (marker != null) {
                marker.setAllowAvoidOtherMarker(true);
                // set tag
                MarkerPoiInfo markerPoiInfo = new MarkerPoiInfo(i, 3, "RecommendationPark",
                        dynamicPoiInfo, options, marker.getZIndex());
                // Group markers never show text. Their reload path rebuilds group info and never
                // reads this flag.
                markerPoiInfo.setShowText(false);
                marker.setTag(markerPoiInfo);
            }
            return marker;
        }

        MarkerOptions options;

        // A three-way choice. An area that is not indoor uses POI options with style 3. An indoor
        // area whose type is "1" uses park options. Any other indoor type uses style 17; for
        // example, type "2" with an indoor area takes the last branch.
        boolean isParkNoParkBays = PoiUtils2.isNotIndoorParkArea(poiInfo);
        if (!isParkNoParkBays && "1".equals(poiInfo.poiInnerInfo.parkingAreaType)) {
            options = MarkerUtils.createParkMarkerOptions(dynamicPoiInfo, poiInfo, false);
        } else if (isParkNoParkBays) {
            // 无车位标记
            TLog.d("RecommendationParkMarkerLayer", "[Indoor-showMarker] , isParkNoParkBays = true");
            options = MarkerUtils.createPoiMarkerOptions(dynamicPoiInfo, 3,
                    false, zoom, true);

        } else {
            TLog.d("RecommendationParkMarkerLayer", "[Indoor-showMarker] , poiInnerInfo.parkingAreaType = " +
                    poiInfo.poiInnerInfo.parkingAreaType);
            options = MarkerUtils.createPoiMarkerOptions(dynamicPoiInfo, 17,
                    false, zoom, true);
        }

        options.setClickable(true);
        marker = addMarker(options);
        if (marker != null) {
            marker.setAllowAvoidOtherMarker(true);
            // set tag
            MarkerPoiInfo markerPoiInfo = new MarkerPoiInfo(i, 3, "RecommendationPark",
                    dynamicPoiInfo, options, marker.getZIndex());
            // With showText true, reloads switch this marker's label direction.
            markerPoiInfo.setShowText(true);
            marker.setTag(markerPoiInfo);
        }
        return marker;
    }

    /**
     * Sets desiredVisible and records the list before the base class creates the markers, so the
     * reload lookups see the same list.
     */
    @Override
    public <T> List<Marker> createMarkers(List<T> list) {
        desiredVisible = true;
        // The cast is unchecked. Non-PoiParkInfo elements still reach buildMarker, which returns
        // null for them.
        mParkInfos = (List<PoiParkInfo>) list;
        return super.createMarkers(list);
    }

    /**
     * Rebuilds one marker's look from its tag index and the recorded list. Group mode replaces the
     * group info. Otherwise it resets the label colors, picks the icon with the same three-way
     * rule as buildMarker, and adjusts the label direction.
     */
    public final MarkerLayer.MarkerReloadInterceptor reloadInterceptor = new MarkerLayer.MarkerReloadInterceptor() {
        @Override
        public void onMarkerReload(Marker marker, MarkerOptions markerOptions, boolean highlight) {
            if (marker == null || !(marker.getTag() instanceof MarkerPoiInfo)) {
                return;
            }

            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();

            // With no recorded list, not even the selected flag is updated.
            if (mParkInfos == null || mParkInfos.size() == 0) {
                return;
            }

            if (markerPoiInfo != null) {
                // The index stored at build time is the marker's position in mParkInfos.
                int index = markerPoiInfo.getIndex();

                markerPoiInfo.setSelected(highlight);
                marker.setTag(markerPoiInfo);

                if (groupMode) {
                    PoiParkInfo poiInfo = getParkInfoAt(index);
                    if (poiInfo == null) {
                        return;
                    }

                    Map<String, PoiDynamic> map = mDynamicInfos;
                    PoiDynamic dynamic = (map != null ? map.get(poiInfo.uid) : null);
                    ParkTagBuilder.ParkTagResult tags = groupHelper.buildParkTags(poiInfo, dynamic);

                    MarkerPoiInfo markerPoiInfo1 = markerPoiInfo;
                    PoiInfo poiInfo1 = markerPoiInfo1.getPoiInfo();
                    DynamicPoiInfo dynamicPoiInfo = null;
                    // If the tag's POI is not a DynamicPoiInfo, group options are built with null
                    // POI info.
                    if (poiInfo1 instanceof DynamicPoiInfo) {
                        dynamicPoiInfo = (DynamicPoiInfo) poiInfo1;
                    }

                    MarkerGroupOptions options = MarkerUtils.createParkGroupOptions(dynamicPoiInfo, tags, zoom, highlight);

                    if (highlight) {
                        // The z-index is only raised here. A deselected marker keeps whatever
                        // z-index it already has.
                        marker.setZIndex(Integer.MAX_VALUE);
                    }
                    marker.setGroupInfo(options.getGroupInfo());

                    return;
                }

                // When delta is zero or less, the label colors are reset to the resource colors. A
                // positive delta keeps the current colors.
                int delta = computeDeltaMinutes(markerPoiInfo.getPoiInfo());

                MarkerAnnotationOptions.MarkerAnnotationInfo info = marker.getAnnotationInfo();
                if (delta <= 0 && info != null) {
                    info.setBackgroundColor(ResourceUtils2.getColor(R.color.marker_name_stroke_color));
                    info.setTextColor(ResourceUtils2.getColor(R.color.marker_name_color));
                }

                PoiParkInfo poiInfo = getParkInfoAt(index);
                if (poiInfo == null) {
                    return;
                }

                boolean isParkNoParkBays = PoiUtils2.isNotIndoorParkArea(poiInfo);

                if (!isParkNoParkBays && "1".equals(poiInfo.poiInnerInfo.parkingAreaType)) {
                    marker.setIcon(MarkerUtils.createParkIcon(markerPoiInfo.getPoiInfo(), poiInfo, highlight, false));
                } else if (isParkNoParkBays) {
                    // 无车位标记
                    TLog.d("RecommendationParkMarkerLayer", "[Indoor-showMarker] , isParkNoParkBays = true");
                    marker.setIcon(MarkerUtils.createMarkerIcon(markerPoiInfo.getPoiInfo(), 3, highlight, zoom));
                } else {
                    TLog.d("RecommendationParkMarkerLayer", "[Indoor-showMarker] , poiInnerInfo.parkingAreaType = " +
                            poiInfo.poiInnerInfo.parkingAreaType);
                    // The icon is numbered from the tag index. Deselecting a marker in this branch
                    // also clears the destination elevator marker.
                    marker.setIcon(MarkerUtils.createIndexIconScaled(index, 17, highlight, zoom));

                    // 如果是取消选中则需要移除目的地楼层标记
                    if (!highlight) {
                        RecommendParkLayerManager.getInstance().removeDestinationElevatorMarker();
                    }
                }

                // The text direction changes only when showText is set. The annotation info is
                // reapplied whenever it is non-null.
                if (markerOptions instanceof MarkerAnnotationOptions) {
                    MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo =
                            ((MarkerAnnotationOptions) markerOptions).getAnnotationInfo();
                    if (annotationInfo != null) {
                        if (markerPoiInfo.isShowText()) {
                            annotationInfo.setTextDirection(highlight
                                    ? MarkerUtils.TEXT_DIRECTION_MAIN : MarkerUtils.TEXT_DIRECTION_START);
                            TLog.d("RecommendationParkMarkerLayer", "reloadMarker , marker = " + marker);
                        }
                        marker.setAnnotationInfo(annotationInfo);
                    }
                }
            }
        }
    };

    /**
     * mParkInfos must be non-null, which the interceptor checks before calling. Example: with a
     * size of 3, index 3 logs a warning and returns null.
     */
    public final PoiParkInfo getParkInfoAt(int index) {
        if (index < 0 || index >= mParkInfos.size()) {
            TLog.w("RecommendationParkMarkerLayer", "onMarkerReload: index out of bounds, " +
                    "index=" + index + ", size=" + mParkInfos.size());
            return null;
        }
        return mParkInfos.get(index);
    }

    /**
     * Returns 0 for null or charge-station POIs. Otherwise it converts positive seconds to whole
     * minutes by integer division: 150 gives 2, 59 gives 0, and any negative value gives 0.
     */
    public final int computeDeltaMinutes(PoiInfo poiInfo) {
        if (poiInfo == null || PoiUtils.isChargeStation(poiInfo)) {
            return 0;
        }
        int deltaSecond = poiInfo.getDeltaTime();

        return deltaSecond > 0 ? deltaSecond / 60 : 0;
    }


    public void setDynamicInfos(Map<String, PoiDynamic> dynamicInfos) {
        // Keeps the caller's map reference, so later changes to it show up at the next build or
        // reload.
        mDynamicInfos = dynamicInfos;
    }

    public void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
    }
}
