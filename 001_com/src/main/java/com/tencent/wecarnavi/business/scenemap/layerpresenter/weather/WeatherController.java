/*
 * Shows weather along a route on two marker layers: one for every weather point, and one filtered
 * to the codes the extreme layer reports as extreme. It also keeps two flags: one for whether the
 * weather button should appear and one for whether the extreme layer may be shown. init or
 * initWeatherMarkerLayer fetch the layers from the map, the show methods fill them, and setVisible
 * toggles them while honouring the extreme flag. showRouteWeatherMarkers hides new-energy, NOA and
 * route-explain displays and turns the extreme flag off, while showExtremeWeatherMarkers turns it
 * back on. Highlighting a normal marker resets the previous highlight and then reloads the chosen
 * marker as selected.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.weather;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AdCodeUtils;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchExtremeWeatherMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchWeatherMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.BaseLayerController;

import java.util.ArrayList;
import java.util.List;

public class WeatherController extends BaseLayerController {
    private static final String TAG = "WeatherController";

    /**
     * Compared directly against RouteVisitor.getLength() in adjustWeatherDisplayEnable.
     */
    public static final long ONE_HUNDRED_KILOMETER = 100 * 1000L;

    public static final long ONE_KILOMETER = 1000L;
    /**
     * Changed only by setShowWeatherBtn, or by updateShowWeatherBtn, which can only raise it to
     * true.
     */
    private volatile boolean mShowWeatherBtn = false;
    /**
     * Starts true. It is cleared by showRouteWeatherMarkers, set again by
     * showExtremeWeatherMarkers, and read by setVisible.
     */
    private volatile boolean mShouldShowExtremeWeatherMarker = true;

    @Nullable
    private SearchWeatherMarkerLayer mNormalMarkerLayer;

    @Nullable
    private SearchExtremeWeatherMarkerLayer mExtremeMarkerLayer;

    @Nullable
    private Map mMap;

    public WeatherController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
        TLog.d(TAG, "WeatherController constructed");
    }
    /**
     * Unlike initWeatherMarkerLayer, this always replaces both layer references with fresh
     * lookups.
     */
    public void init() {
        final Map map = mSceneMap.getMap();
        mMap = map;
        if (map == null) {
            TLog.w(TAG, "init ignored: map is null");
            return;
        }
        TLog.d(TAG, "init");

        mNormalMarkerLayer = mMap.getCustomLayerController().getCustomLayer(SearchWeatherMarkerLayer.class);

        mExtremeMarkerLayer = mMap.getCustomLayerController().getCustomLayer(SearchExtremeWeatherMarkerLayer.class);
    }

    /**
     * Looks a layer up only if it is still missing, then fills both layers; a null or empty list
     * leaves the current markers untouched.
     */
    public void initWeatherMarkerLayer(ArrayList<WeatherInfo> weatherList) {
        final Map map = mSceneMap.getMap();
        mMap = map;
        if (map == null) {
            TLog.w(TAG, "init ignored: map is null");
            return;
        }
        TLog.d(TAG, "initWeatherMarkerLayer");

        if (mNormalMarkerLayer == null) {
            mNormalMarkerLayer = mMap.getCustomLayerController().getCustomLayer(SearchWeatherMarkerLayer.class);
        }

        if (mExtremeMarkerLayer == null) {
            mExtremeMarkerLayer = mMap.getCustomLayerController().getCustomLayer(SearchExtremeWeatherMarkerLayer.class);
        }
        if (weatherList != null && !weatherList.isEmpty()) {
            showNormalWeatherMarkers(weatherList);
            showExtremeWeatherMarkers(weatherList);
        }
    }

    @Override
    public void onDestroy() {
        // There is no destroyed flag; a second call finds both layers null and only logs.
        TLog.d(TAG, "onDestroy");
        if (mNormalMarkerLayer != null) {
            mNormalMarkerLayer.remove();
            mNormalMarkerLayer = null;
        }
        if (mExtremeMarkerLayer != null) {
            mExtremeMarkerLayer.remove();
            mExtremeMarkerLayer = null;
        }
        mMap = null;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void setVisible(boolean visible) {
        TLog.d(TAG, "setVisible: " + visible);
        if (visible) {
            showNormalWeatherLayer();
            // The extreme layer is shown only while the flag allows it, so after
            // showRouteWeatherMarkers only normal markers reappear.
            if (mShouldShowExtremeWeatherMarker) {
                showExtremeWeatherLayer();
            }
        } else {
            hideNormalWeatherMarkers();
            hideExtremeWeatherMarkers();
        }
    }

    public void setNormalWeatherVisibleRect(Rect visibleRect) {
        if (mNormalMarkerLayer != null) {
            mNormalMarkerLayer.setVisibleRect(visibleRect);
        }
    }

    public void setExtremeWeatherVisibleRect(Rect visibleRect) {
        if (mExtremeMarkerLayer != null) {
            mExtremeMarkerLayer.setVisibleRect(visibleRect);
        }
    }

    public void clearNormalWeatherMarkers() {
        if (mNormalMarkerLayer != null) {
            mNormalMarkerLayer.clear();
        }
    }
    public void clearExtremeWeatherMarkers() {
        if (mExtremeMarkerLayer != null) {
            mExtremeMarkerLayer.clear();
        }
    }

    @Nullable
    public List<Marker> getNormalWeatherMarkerList() {
        // Null when the layer is missing; otherwise whatever list the layer holds, which may
        // itself be null.
        return mNormalMarkerLayer == null ? null : mNormalMarkerLayer.getMarkerList();
    }

    @Nullable
    public String getNormalWeatherOverlayId() {
        return mNormalMarkerLayer == null ? null : mNormalMarkerLayer.getLayerUid();
    }

    public void hideNormalWeatherMarkers() {
        if (mNormalMarkerLayer != null) {
            mNormalMarkerLayer.hide();
        }
    }

    public void hideExtremeWeatherMarkers() {
        if (mExtremeMarkerLayer != null) {
            mExtremeMarkerLayer.hide();
        }
    }

    public void reloadNormalWeatherMarkers() {
        if (mNormalMarkerLayer != null) {
            mNormalMarkerLayer.reloadAllMarkers();
        }
    }

    public void reloadNormalWeatherMarker(Marker marker, boolean selected) {
        if (mNormalMarkerLayer != null && marker != null) {
            mNormalMarkerLayer.reloadMarker(marker, selected);
        }
    }

    public void showNormalWeatherLayer() {
        if (mNormalMarkerLayer != null) {
            mNormalMarkerLayer.show();
        }
    }

    public void setShouldShowExtremeWeatherMarker(boolean set) {
        TLog.d(TAG, "setShouldShowExtremeWeatherMarker: " + set);
        mShouldShowExtremeWeatherMarker = set;
    }

    public boolean shouldShowExtremeWeatherMarker() {
        return mShouldShowExtremeWeatherMarker;
    }

    public boolean shouldShowWeatherBtn() {
        return mShowWeatherBtn;
    }

    public void setShowWeatherBtn(boolean showWeatherBtn) {
        TLog.d(TAG, "setShowWeatherBtn: " + showWeatherBtn);
        mShowWeatherBtn = showWeatherBtn;
    }

    public void showExtremeWeatherLayer() {
        if (mExtremeMarkerLayer != null) {
            mExtremeMarkerLayer.show();
        }
    }

    public void setNormalNeedScale(boolean needScale) {
        if (mNormalMarkerLayer != null) {
            mNormalMarkerLayer.setNeedScale(needScale);
        }
    }

    public void showNormalWeatherMarkers(List<WeatherInfo> weatherList) {
        TLog.d(TAG, "showNormalWeatherMarkers, list.size = " +
                (weatherList == null ? 0 : weatherList.size()));
        if (mNormalMarkerLayer != null && weatherList != null) {
            mNormalMarkerLayer.showMarkers(weatherList);
        }
    }

    /**
     * Example: from three entries where one has an extreme statCode, the extreme layer is cleared,
     * that one entry is drawn and route explanations are hidden. If the chargeable via-points
     * layer is showing, or no entry is extreme, the layer is left empty.
     */
    public void showExtremeWeatherMarkers(@Nullable List<WeatherInfo> weatherList) {
        TLog.d(TAG, "showExtremeWeatherMarkers, list.size = " +
                (weatherList == null ? 0 : weatherList.size()));
        // Set before the null-layer check, so the flag is raised even when nothing can be drawn.
        setShouldShowExtremeWeatherMarker(true);

        if (mExtremeMarkerLayer == null) {
            return;
        }
        final List<WeatherInfo> extremeWeatherList = new ArrayList<>();
        if (weatherList != null) {
            for (WeatherInfo info : weatherList) {
                if (info  != null && mExtremeMarkerLayer.isExtremeWeather(info.statCode)) {
                    extremeWeatherList.add(info);
                }
            }
        }

        TLog.d(TAG, "showExtremeWeatherMarkers extremeWeatherList size:" + extremeWeatherList.size());


        // Cleared before the early returns, so old extreme markers never outlive a list that has
        // none.
        mExtremeMarkerLayer.clear();

        if (getSceneMap().getNewEnergyController().isChargeableViaPointsLayerShowing() || extremeWeatherList.isEmpty()) {
            return;
        }

        // Route explanations are hidden only when extreme markers are about to be drawn.
        mSceneMap.getExplainController().setRouteExplainVisible(false, true, true);
        mExtremeMarkerLayer.showMarkers(extremeWeatherList);
    }

    /**
     * Switches the map to route-weather display by hiding new-energy layers, NOA markers and route
     * explanations. It also clears the extreme flag, so a later setVisible(true) keeps the extreme
     * layer hidden until showExtremeWeatherMarkers runs.
     */
    public void showRouteWeatherMarkers(ArrayList<WeatherInfo> weatherList) {
        TLog.d(TAG, "showRouteWeatherMarkerList");
        getSceneMap().getNewEnergyController().hideNewEnergyLayers();
        if (mNormalMarkerLayer != null) {
            mNormalMarkerLayer.showMarkers(weatherList);
        }

        getSceneMap().getNoaController().hideNoaMarkers();

        getSceneMap().getExplainController().setRouteExplainVisible(false, true, true);

        setShouldShowExtremeWeatherMarker(false);
    }
    /**
     * position indexes the layer's marker list; because the highlight is reset first, an
     * out-of-range position or a null entry leaves no marker highlighted.
     */
    public void handleWeatherItemClick(int position, WeatherInfo weatherInfo) {
        if (mNormalMarkerLayer == null) {
            return;
        }
        mNormalMarkerLayer.resetHighLightMarker();

        List<Marker> markerList = mNormalMarkerLayer.getMarkerList();
        if (markerList != null && position >= 0 && position < markerList.size()) {
            Marker marker = markerList.get(position);
            if (marker != null) {
                mNormalMarkerLayer.reloadMarker(marker, true);
            }
        }
    }
    /**
     * True only when the layer exists and its marker list is non-null and non-empty; the list is
     * fetched twice.
     */
    public boolean hasExtremeWeatherMarkers() {
        return mExtremeMarkerLayer != null && mExtremeMarkerLayer.getMarkerList() != null && !mExtremeMarkerLayer.getMarkerList().isEmpty();
    }

    public boolean hasNormalWeatherMarkers() {
        return mNormalMarkerLayer != null && mNormalMarkerLayer.getMarkerList() != null && !mNormalMarkerLayer.getMarkerList().isEmpty();
    }

    public boolean isExtremeWeather(int statCode) {
        return mExtremeMarkerLayer != null && mExtremeMarkerLayer.isExtremeWeather(statCode);
    }

    public void resetNormalWeatherHighlight() {
        if (mNormalMarkerLayer != null) {
            mNormalMarkerLayer.resetHighLightMarker();
        }
    }

    /**
     * The selected state is read from the marker's tag after the reset. A marker whose tag still
     * reports selected is not reloaded, and a null marker only clears the highlight.
     */
    public void selectNormalWeatherMarker(@Nullable Marker marker) {
        if (mNormalMarkerLayer == null) {
            return;
        }
        mNormalMarkerLayer.resetHighLightMarker();
        if (!isMarkerSelected(marker) && marker != null) {
            mNormalMarkerLayer.reloadMarker(marker, true);
        }
    }

    /**
     * True only for a MarkerPoiInfo tag that reports selected; a null marker or any other tag
     * gives false.
     */
    private static boolean isMarkerSelected(@Nullable Marker marker) {
        if (marker == null) {
            return false;
        }
        if (marker.getTag() instanceof MarkerPoiInfo) {
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            return markerPoiInfo != null && markerPoiInfo.isSelected();
        }
        return false;
    }

    public void updateShowWeatherBtn(RouteVisitor lastRouteVisitor) {
        // OR-ing keeps the flag true once any route qualifies, until setShowWeatherBtn(false)
        // clears it.
        mShowWeatherBtn |= adjustWeatherDisplayEnable(lastRouteVisitor);
        TLog.d(TAG, "updateShowWeatherBtn mShowWeatherBtn: " + mShowWeatherBtn);
    }

    /**
     * AdCodeUtils.getCitySize counts the cities from the route's city borders. Example: a route
     * spanning 2 cities with length 150000 gives true, the same route with length 80000 gives
     * false, and a single-city route gives false whatever its length. lastRouteVisitor must not be
     * null.
     */
    private boolean adjustWeatherDisplayEnable(RouteVisitor lastRouteVisitor) {
        boolean showWeatherBtn = false;
        ArrayList cityBorders = lastRouteVisitor.getCityBorders();
        int citySize = AdCodeUtils.getCitySize(cityBorders);
        boolean isCrossCity = false;

        if (citySize > 1) {
            TLog.d(TAG, "adjustWeatherDisplayEnable cityBorders.size = " + cityBorders.size() +
                    ",citySize = " + citySize + ", routeId = " + lastRouteVisitor.getRouteId());
            isCrossCity = true;
        }
        int length = lastRouteVisitor.getLength();
        TLog.i(TAG, "adjustWeatherDisplayEnable," + "isCrossCity:" + isCrossCity + ",length = " + length
                + ",routeId = " + lastRouteVisitor.getRouteId());
        // The comparison is strict, so a route of exactly ONE_HUNDRED_KILOMETER does not enable
        // the button.
        if (isCrossCity && (length > ONE_HUNDRED_KILOMETER)) {
            showWeatherBtn = true;
        }

        return showWeatherBtn;
    }
}
