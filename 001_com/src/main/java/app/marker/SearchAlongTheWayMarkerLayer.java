/*
 * Places route-search POI markers on the map and keeps them in step with realtime charging data.
 * createMarkers resets the layer, copies the incoming list into poiList and writes any stored
 * dynamicInfoMap counts into each PoiInfo through applyDynamicInfo and parseChargeNum; buildMarker
 * then turns each PoiInfo into a tagged marker. startIndex and endIndex must be set before
 * building, because they pick special styles and lift those two markers above the rest.
 * addDynamicInfo merges new counts and rebuilds from poiList. The reload interceptor, active
 * between registerListeners and unregisterListeners, refreshes icons and stacking when the
 * selection changes.
 */
package app.marker;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions.MarkerGroupIcon;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions.MarkerGroupInfo;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.ChargeRich;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.tsdm.map.layer.MarkerLayer.MarkerReloadInterceptor;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 路线POI检索扎标图层
 */
public class SearchAlongTheWayMarkerLayer extends AbstractMarkerLayer {

    private static final String TAG = "SearchAlongTheWayMarkerLayer";

    /**
     * Copy of the list last passed to createMarkers, and the source that addDynamicInfo rebuilds
     * from; it is null after clearMarkers.
     */
    public List<PoiInfo> poiList;
    /**
     * Positions of the route's start and end POIs in the list; -1 matches no list position, so no
     * marker gets start or end treatment.
     */
    public int startIndex = -1;
    public int endIndex = -1;
    /**
     * Fallback style passed to MarkerUtils and returned by getMarkerStyle, where a value of 0 is
     * replaced by 8.
     */
    public int defaultConnNum = 8;

    /**
     * Realtime charging JSON keyed by POI id. Entries pile up across addDynamicInfo calls, and a
     * later entry replaces an earlier one for the same id.
     */
    public Map<String, JSONObject> dynamicInfoMap = new HashMap<>();

    /**
     * Size of the latest list, which buildMarker uses to keep ordinary markers below the start and
     * end markers.
     */
    public int poiCount;

    @Override
    public int getLayerType() {
        return 880;
    }

    /**
     * Held in a final field so the same instance reaches both addReloadInterceptor and
     * removeReloadInterceptor.
     */
    public final MarkerReloadInterceptor reloadInterceptor = (marker, options, isSelected) -> handleMarkerReload(marker, options, isSelected);

    @Override
    public void registerListeners() {
        addReloadInterceptor(reloadInterceptor);
    }

    @Override
    public void unregisterListeners() {
        removeReloadInterceptor(reloadInterceptor);
    }

    /**
     * Only markers tagged with MarkerPoiInfo, as buildMarker does, are handled; any other marker
     * passes through unchanged.
     */
    private void handleMarkerReload(Marker marker, MarkerOptions options, boolean isSelected) {
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            MarkerPoiInfo markerInfo = (MarkerPoiInfo) marker.getTag();
            if (markerInfo != null) {
                // The selection is stored back in the tag so that later reads of the tag see the
                // current state.
                markerInfo.setSelected(isSelected);
                marker.setTag(markerInfo);
                if (!isSelected) {
                    // A deselected marker gets back the z-index kept in its tag, and fastest or
                    // nearest POIs stay out of marker avoidance.
                    marker.setAllowAvoidOtherMarker(!(markerInfo.isFastest() || markerInfo.isNearest()));
                    marker.setZIndex(markerInfo.getMarkerZIndex());
                }

                // Icons are rebuilt from the tag rather than from options, so the style follows
                // the current startIndex, endIndex and defaultConnNum.
                updateMarkerIcons(marker, markerInfo, isSelected, markerInfo.isTick());
            }

            if (isAnimated() && isSelected) {
                animateMarkerIn(marker);
            }
        }
    }

    @Override
    public <T> List<Marker> createMarkers(List<T> list) {
        // Starts from an empty layer so that a rebuild never leaves old markers under the new
        // ones.
        clear();

        if (list == null) {
            TLog.e(TAG, "list is null");
            return null;
        }

        // Must be set before any marker is built, because buildMarker's z-index arithmetic reads
        // it.
        poiCount = list.size();
        // The ArrayList copy holds the same PoiInfo objects as list, so the charge counts written
        // by applyDynamicInfo are already in the items handed on below.
        poiList = new ArrayList<>((List<PoiInfo>) (List<?>) list);

        applyDynamicInfo();

        return super.createMarkers(list);
    }

    @Override
    public <T> Marker buildMarker(T item, int index) {
        Marker marker = null;
        final MarkerOptions markerOptions;

        if (item instanceof PoiInfo) {
            PoiInfo info = (PoiInfo) item;
            // The style from getMarkerStyle and the start and end flags all depend on startIndex
            // and endIndex as they stand at build time.
            markerOptions = MarkerUtils.createIndexMarkerOptions(info, index, getMarkerStyle(index, info), false, false, !isHighlighted(), defaultConnNum, index == startIndex, index == endIndex, false, bounds, false);

            marker = addMarker(markerOptions);

            if (marker != null) {
                // 起终点要求置顶
                boolean startOrEnd = index == startIndex || index == endIndex;
                marker.setAllowAvoidOtherMarker(!startOrEnd);
                // Example with maxZIndex M and poiCount 5: a start at index 0 gets M, while an
                // ordinary POI at index 3 gets M - 8. Start and end therefore always sit above
                // every ordinary marker, and within each group a lower index sits higher.
                if (startOrEnd) {
                    marker.setZIndex(maxZIndex - index);
                } else {
                    marker.setZIndex(maxZIndex - poiCount - index);
                }

                // The tag records the index, the options, the final z-index and the start and end
                // flags for later reloads.
                MarkerPoiInfo markerInfo = new MarkerPoiInfo(index, "Route", info, markerOptions, marker.getZIndex(), index == startIndex, index == endIndex, false);
                marker.setTag(markerInfo);

                if (isAnimated()) {
                    animateMarkerIn(marker);
                }
            }
        }
        return marker;
    }

    /**
     * Merges the new entries and rebuilds every marker so the counts reach the icons; null or
     * empty input changes nothing and triggers no rebuild.
     */
    public void addDynamicInfo(Map<String, JSONObject> dynamicInfo) {
        TLog.d(TAG, "addDynamicInfo " + dynamicInfo);
        if (dynamicInfo == null || dynamicInfo.size() == 0) {
            return;
        }
        dynamicInfoMap.putAll(dynamicInfo);
        createMarkers(poiList);
    }

    /**
     * Example: with startIndex = endIndex = 3, index 3 gives 9 when isChargeable holds. A
     * start-only match gives 1 and an end-only match gives 2. Every other case falls back to
     * defaultConnNum, or to 8 when that is 0.
     */
    public final int getMarkerStyle(int index, PoiInfo poiInfo) {
        if (isChargeable(poiInfo) && startIndex == endIndex && startIndex == index) {
            return 9;
        } else if (isChargeable(poiInfo) && startIndex == index) {
            return 1;
        } else if (isChargeable(poiInfo) && endIndex == index) {
            return 2;
        }
        return defaultConnNum == 0 ? 8 : defaultConnNum;
    }

    public final boolean isChargeable(PoiInfo poiInfo) {
        return !PoiUtils2.isChargingStationPoi(poiInfo) || PoiUtils2.isGasStationPoi(poiInfo);
    }

    /**
     * Copies one POI's counts from dynamicInfoMap into its ChargeRich, creating RichInfo and
     * ChargeRich when they are absent. A POI with no entry is left untouched, and optInt yields 0
     * for any key missing from the JSON.
     */
    public final void parseChargeNum(PoiInfo poiInfo) {
        if (poiInfo != null) {
            JSONObject jsonObject = dynamicInfoMap.get(poiInfo.getPoiId());
            if (jsonObject == null) {
                return;
            }

            int superChargeNum = jsonObject.optInt("super_conn");    // 超快数量
            int fastChargeNum = jsonObject.optInt("new_quick_conn");     // 快充可用数量
            int slowChargeNum = jsonObject.optInt("normal_conn");     // 慢充可用数量
                int freeSuperChargeNum = jsonObject.optInt("free_super_conn");    // 超快可用数量
                int freeFastChargeNum = jsonObject.optInt("new_free_quick_conn");     // 免费快充可用数量
                int freeSlowChargeNum = jsonObject.optInt("free_normal_conn");     // 免费慢充可用数量

            TLog.d(TAG, "parseChargeNum" +
                    " fastChargeNum = " + fastChargeNum +
                    ",slowChargeNum = " + slowChargeNum +
                    ",freeFastChargeNum = " + freeFastChargeNum +
                    ",freeSlowChargeNum = " + freeSlowChargeNum);

            if (poiInfo.richInfo == null) {
                poiInfo.richInfo = new RichInfo();
            }

            if (poiInfo.richInfo.chargeRich == null) {
                poiInfo.richInfo.chargeRich = new ChargeRich();
            }

            poiInfo.richInfo.chargeRich.isRealtime = true; // 标记为实时充电信息
            poiInfo.richInfo.chargeRich.superChargeNum = superChargeNum;
            poiInfo.richInfo.chargeRich.fastChargeNum = fastChargeNum;
            poiInfo.richInfo.chargeRich.slowChargeNum = slowChargeNum;
            poiInfo.richInfo.chargeRich.freeSuperChargeNum = freeSuperChargeNum;
            poiInfo.richInfo.chargeRich.freeFastChargeNum = freeFastChargeNum;
            poiInfo.richInfo.chargeRich.freeSlowChargeNum = freeSlowChargeNum;
        }
    }

    /**
     * Takes effect only on the next build or icon refresh, since both indices are read while
     * markers are built and reloaded.
     */
    public void setStartEndIndex(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public void setDefaultConnNum(int defaultConnNum) {
        this.defaultConnNum = defaultConnNum;
    }

    /**
     * Swaps only the icons inside the marker's existing group info and keeps the rest. The style
     * and highlight come from the current layer state, while the selection and tag flags come from
     * the caller.
     */
    public final void updateMarkerIcons(Marker marker, MarkerPoiInfo markerPoiInfo, boolean selected, boolean showTag) {
        MarkerGroupInfo groupInfo = marker.getGroupInfo();
        MarkerGroupIcon[] icons = MarkerUtils.createMarkerGroupIcons(markerPoiInfo.getPoiInfo(), markerPoiInfo.getIndex(), getMarkerStyle(markerPoiInfo.getIndex(), markerPoiInfo.getPoiInfo()),
                selected, 1.0f, !isHighlighted(),
                defaultConnNum, markerPoiInfo.isFastest(), markerPoiInfo.isNearest(),
                markerPoiInfo.isRouteSearchToAroundSearch(), showTag);
        groupInfo.setIcons(icons);
        marker.setGroupInfo(groupInfo);
    }

    /**
     * Both the map and poiList must be non-empty; otherwise it logs and returns without touching
     * any POI.
     */
    public final void applyDynamicInfo() {
        if (dynamicInfoMap == null || dynamicInfoMap.size() <= 0) {
            TLog.e(TAG, "mDynamicInfoList is null!");
            return;
        }

        List<PoiInfo> poiList = this.poiList;
        if (poiList == null || poiList.size() <= 0) {
            TLog.e(TAG, "mPoiList is null!");
            return;
        }

        for (PoiInfo poiInfo : poiList) {
            parseChargeNum(poiInfo);
        }
    }

    @Override
    public void clearMarkers() {
        // Base markers go first, then the list is emptied and dropped; after this, addDynamicInfo
        // passes null to createMarkers, which logs and returns null.
        super.clearMarkers();
        if (poiList != null) {
            poiList.clear();
        }
        poiList = null;
        TLog.d(TAG, "clearAll");
    }
}
