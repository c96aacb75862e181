/*
 * Places perimeter-search POI markers and shows a name label for the selected one. createMarkers
 * resets the layer, copies the list into poiList and writes stored realtime charging counts into
 * each PoiInfo. buildMarker wraps each POI in a DynamicPoiInfo that carries its JSON entry before
 * building the group options. selectedIndex, highlighted2 and routeSearchMode must be set before
 * building, because they shape the options and the tag's source name. While the interceptor is
 * registered, each reload removes the previous label marker held in lastMarker. On selection it
 * then either redraws a favorite POI's icon with its nickname or adds a fresh annotation marker
 * above everything.
 */
package app.marker;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptorFactory;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions.MarkerAnnotationInfo;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions.MarkerGroupIcon;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions.MarkerGroupInfo;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.ChargeRich;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.tsdm.map.layer.MarkerLayer.MarkerReloadInterceptor;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.FavoriteNickNameMarkerView;

import app.device3.DensityAdapter;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 周边POI检索扎标图层
 */
public class SearchPerimeterMarkerLayer extends AbstractMarkerLayer {

    private static final String TAG = "SearchPerimeterMarkerLayer";

    /**
     * Copy of the list last passed to createMarkers, used by addDynamicInfo to rebuild; it is null
     * after clearMarkers.
     */
    public List<PoiInfo> poiList;
    /**
     * Passed to MarkerUtils wherever group options are built, both in buildMarker and on reload.
     */
    public int selectedIndex = 0;
    /**
     * Picks the source name stored in each tag: "RouteSearch" when true, "Search" otherwise.
     */
    public boolean routeSearchMode = false;

    /**
     * Passed to MarkerUtils next to the base isHighlighted() flag when group options are built.
     */
    public boolean highlighted2;
    public Map<String, JSONObject> dynamicInfoMap = new HashMap<>();

    /**
     * Separate annotation marker that carries the selected POI's name; it is removed at the start
     * of each handled reload.
     */
    public Marker lastMarker;

    /**
     * Size of the latest list, used to stack markers so that earlier results sit above later ones.
     */
    public int poiCount;

    @Override
    public int getLayerType() {
        return 785;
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

    private void handleMarkerReload(Marker marker, MarkerOptions options, boolean isSelected) {
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            MarkerPoiInfo markerInfo = (MarkerPoiInfo) marker.getTag();
            int index = 0;
            if (markerInfo != null) {
                index = markerInfo.getIndex();
                markerInfo.setSelected(isSelected);
                marker.setTag(markerInfo);
            }
            // Removing the old label first means that reloading any marker takes down the label of
            // the previous selection.
            if (lastMarker != null) {
                removeMarker(lastMarker);
            }
            PoiInfo poiInfo = markerInfo.getPoiInfo();
            // Options are rebuilt only to obtain fresh group icons for the new selection state;
            // the marker itself is kept.
            MarkerGroupOptions markerOptions = (MarkerGroupOptions) MarkerUtils.createSecondLevelViaGroupOptions(poiInfo, index, selectedIndex, isSelected, highlighted2, isHighlighted(), bounds, markerInfo.isTick());
            // 更新图标
            MarkerGroupInfo groupInfo = markerOptions.getGroupInfo();
            if (isSelected) {
                // A favorite POI gets its nickname drawn into the icon itself instead of a
                // separate label marker.
                if (poiInfo instanceof FavoritePoi) {
                    TLog.i(TAG, "poiInfo is FavoritePoi");
                    setFavoriteIcon(groupInfo, poiInfo);
                } else {
                    lastMarker = addMarker(createAnnotationOptions(poiInfo));
                    // Integer.MAX_VALUE keeps the label above every marker in the layer.
                    lastMarker.setZIndex(Integer.MAX_VALUE);
                }
            } else {
                // Restores the build-time stacking. For example, with poiCount 5, index 0 gets
                // minZIndex + 5 and index 4 gets minZIndex + 1, so earlier results stay on top.
                marker.setZIndex(minZIndex + poiCount - index);
            }
            marker.setGroupInfo(groupInfo);

            // A selected marker is kept out of marker avoidance, and a deselected one joins it
            // again.
            marker.setAllowAvoidOtherMarker(!isSelected);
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

        // Must be set before building, because buildMarker's z-index arithmetic reads it.
        poiCount = list.size();
        // The copy shares the PoiInfo objects with list, so the counts written by applyDynamicInfo
        // are seen by buildMarker.
        poiList = new ArrayList<>((List<PoiInfo>) (List<?>) list);

        applyDynamicInfo();

        return super.createMarkers(list);
    }

    @Override
    public <T> Marker buildMarker(T item, int index) {
        Marker marker = null;
        final MarkerOptions markerOptions;

        if (item instanceof PoiInfo) {
            PoiInfo poiInfo = (PoiInfo) item;
            if (poiInfo == null) {
                return null;
            }
            // The wrapper gets the POI's JSON entry, or null when the map has no entry for that
            // id.
            DynamicPoiInfo dynamicPoiInfo = new DynamicPoiInfo(poiInfo);
            if (dynamicInfoMap != null && dynamicInfoMap.size() > 0) {
                dynamicPoiInfo.setDynamicInfo(dynamicInfoMap.get(poiInfo.poiId));
            }
            markerOptions = MarkerUtils.createSecondLevelViaGroupOptions(dynamicPoiInfo, index, selectedIndex, false, highlighted2, isHighlighted(), bounds, false);
            marker = addMarker(markerOptions);

            if (marker != null) {
                TLog.d(TAG, "showMarker markerOptions markerId" + marker.getId());

                String sourceName = routeSearchMode ? "RouteSearch" : "Search";
                // The tag holds the DynamicPoiInfo rather than the raw POI, so reloads and labels
                // work on the wrapped object.
                MarkerPoiInfo markerInfo = new MarkerPoiInfo(index, sourceName, dynamicPoiInfo, markerOptions, marker.getZIndex());
                markerInfo.setTextColorId(R.color.marker_name_color);
                markerInfo.setBackgroundColorId(R.color.marker_name_stroke_color);
                marker.setTag(markerInfo);

                if (isAnimated()) {
                    animateMarkerIn(marker);
                }

                marker.setAllowAvoidOtherMarker(true);
                // Example: with poiCount 3, indices 0, 1 and 2 get minZIndex + 3, + 2 and + 1,
                // which handleMarkerReload restores on deselection.
                marker.setZIndex(minZIndex + poiCount - index);
            }
        }
        return marker;
    }

    /**
     * Merges the new entries over existing ones and rebuilds every marker; null or empty input
     * changes nothing.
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
     * Picks the vertical anchor from text lengths. Example: name "abc" (under 7 chars) with a null
     * nickname gives 0.53, and a name of 7 or more with a nickname under 10 gives 0.51.
     */
    public final float getNickNameAnchor(String name, String nickname) {
        boolean flag1 = name != null && name.length() < 7;
        boolean flag2 = nickname != null && nickname.length() < 10;
        if (flag1) {
            return flag2 ? 0.6F : 0.53F;
        } else {
            return flag2 ? 0.51F : 0.46F;
        }
    }

    /**
     * Builds the standalone label used for a selected POI, placed at the POI's coordinate and set
     * to avoid other annotations.
     */
    public final MarkerAnnotationOptions createAnnotationOptions(PoiInfo info) {
        MarkerAnnotationOptions option = new MarkerAnnotationOptions();
        option.setPosition(info.getCoordinate());
        MarkerAnnotationInfo annotationInfo = MarkerUtils.createDefaultAnnotationInfo();
        String text = MarkerUtils.getMarkerName(info);
        annotationInfo.setText(text);
        annotationInfo.setTextDirection(MarkerUtils.TEXT_DIRECTION_ALT);
        float iconSpace;
        // A name containing a tab gets 80 of icon space instead of 50.
        if (text.contains("\t")) {
            iconSpace = 80.0F;
        } else {
            iconSpace = 50.0F;
        }
        annotationInfo.setIconSpace(iconSpace);
        annotationInfo.setBackgroundColor(MarkerUtils.getStrokeColor());
        annotationInfo.setTextColor(MarkerUtils.getTextColor());
        option.setAvoidAnnotation(true);
        option.setAnnotationInfo(annotationInfo);
        return option;
    }

    /**
     * Copies one POI's counts from dynamicInfoMap into its ChargeRich, creating RichInfo and
     * ChargeRich when absent. A POI with no entry is left untouched, and optInt yields 0 for any
     * missing key.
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
                    ",freeSlowChargeNum = " + freeSlowChargeNum +
                    ",superChargeNum = " + superChargeNum +
                    ",freeSuperChargeNum = " + freeSuperChargeNum);

            if (poiInfo.richInfo == null) {
                poiInfo.richInfo = new RichInfo();
            }

            if (poiInfo.richInfo.chargeRich == null) {
                poiInfo.richInfo.chargeRich = new ChargeRich();
            }

            poiInfo.richInfo.chargeRich.isRealtime = true; // 标记为实时充电信息
            poiInfo.richInfo.chargeRich.fastChargeNum = fastChargeNum;
            poiInfo.richInfo.chargeRich.slowChargeNum = slowChargeNum;
            poiInfo.richInfo.chargeRich.freeFastChargeNum = freeFastChargeNum;
            poiInfo.richInfo.chargeRich.freeSlowChargeNum = freeSlowChargeNum;
            poiInfo.richInfo.chargeRich.superChargeNum = superChargeNum;
            poiInfo.richInfo.chargeRich.freeSuperChargeNum = freeSuperChargeNum;
        }
    }

    /**
     * Read only when options are built, so it must be set before createMarkers or before the next
     * reload.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setRouteSearchMode(boolean routeSearchMode) {
        this.routeSearchMode = routeSearchMode;
    }

    public void setHighlighted2(boolean highlighted) {
        this.highlighted2 = highlighted;
    }

    /**
     * Requires poiinfo to be a FavoritePoi and info to hold at least one icon. The first icon's
     * bitmap is drawn together with the nickname and display name into a view, rendered at the app
     * density, and then installed as the only icon.
     */
    public final void setFavoriteIcon(MarkerGroupInfo info, PoiInfo poiinfo) {
        FavoritePoi favoritePoi = (FavoritePoi) poiinfo;
        String displayName = MarkerUtils.getMarkerName(poiinfo);
        BitmapDescriptor bitmapDescriptor = info.getIcons()[0].getIcon();
        View view = new FavoriteNickNameMarkerView(AppUtils2.getAppContext(),
                bitmapDescriptor.getBitmap(AppUtils2.getAppContext()),
                favoritePoi.getNickName(),
                displayName);
        Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(view,
                DensityAdapter.getAppDensityDpi());

        MarkerGroupIcon markerGroupIcon = new MarkerGroupIcon();
        markerGroupIcon.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap, true, 1.0f));
        // Horizontal anchor stays centred; the vertical one comes from getNickNameAnchor for the
        // same name and nickname.
        markerGroupIcon.setAnchor(0.5F, getNickNameAnchor(displayName, favoritePoi.getNickName()));
        markerGroupIcon.setEdge(new Rect(5, 0, 5, 30));
        info.setIcons(new MarkerGroupIcon[]{markerGroupIcon});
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
