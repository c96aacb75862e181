/*
 * Base fragment for map point-selection pages. It receives map tap callbacks through PoiMapView
 * and passes each one to a PoiClickHandler that was built with this fragment as its view. Its view
 * methods (showPoiMarker, focusPoi, showPoiPreview, moveToPoi) each open a detail fragment by
 * name, with a Bundle that records where the request came from. Three of them open
 * PoiDetailFragment. When the entry page is showing, the click and long-press paths also start a
 * new report session, push an "EntryFragment" tag onto the search back stack, and turn the map
 * overview on.
 */
package com.tencent.navibiz.selectpoint;

import android.os.Bundle;

import com.tencent.mapsdk2.api.controllers.OutdoorParkingTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IndoorTappedInfo;
import com.tencent.mapsdk2.api.models.data.Object3DInfo;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInfo;

import map.poi.MapTapListener;
import map.poi.PoiClickHandler;
import map.poi.PoiMapView;

import app.mapview.MapState;

import app.marker.OverlayLayerManager;

import search.SearchPageBackStack;

import app.util.EventReportManager;

public abstract class BaseSelectPointFragment extends BaseNavibizFragment implements PoiMapView {

    /**
     * Assigned in the instance initializer, so it exists before any constructor body of this class
     * or a subclass runs. Every map callback below depends on it.
     */
    public MapTapListener presenter;

    {
        presenter = new PoiClickHandler(this);
    }

    /**
     * 打开POI详情页
     */
    public final void openPoiDetail(final PoiInfo poi) {
        // The entry-page check reads the current page before openFragment is called. This bundle
        // carries only "poiInfo", with no source or marker keys.
        if (mainView.getCurrentFragment() instanceof EntryFragment) { // 来自首页
            EventReportManager.getInstance().createSessionId();
            SearchPageBackStack.pushFragmentTag("EntryFragment");
        }
        Bundle fragmentParams = new Bundle();
        fragmentParams.putParcelable("poiInfo", poi);
        openFragment("PoiDetailFragment", fragmentParams);
    }

    /**
     * 刷新选中marker
     */
    public void refreshSelectPoint(){
        // Refreshes the selected marker by running the presenter's blank-map-tap handling.
        presenter.onMapBlankTapped();
    }

    @Override
    public void showPoiMarker(PoiInfo poiInfo) {
        openPoiDetailFromClick(poiInfo);
    }

    /**
     * Variant for a POI tap. It adds source, marker type and report keys. From the entry page it
     * also sets isKeepScaleSize and switches the overview on before the detail page opens.
     */
    public void openPoiDetailFromClick(final PoiInfo poi) {
        Bundle bundle = new Bundle();
        if (mainView.getCurrentFragment() instanceof EntryFragment) {
            EventReportManager.getInstance().createSessionId();
            SearchPageBackStack.pushFragmentTag("EntryFragment");
            bundle.putBoolean("isKeepScaleSize", true);
            MapState.getInstance().setOverviewOn(true);
        }
        bundle.putString("from", "fromPoiClick");
        bundle.putString("markerType", "Poi");
        bundle.putParcelable("poiInfo", poi);
        bundle.putString("reportFrom", "homepage_click_icon");
        openFragment("PoiDetailFragment", bundle);
    }

    @Override
    public boolean isMapReady() {
        return false;
    }

    public void showPoiCard(Marker marker, PoiInfo poi, float v, float v1) {

    }

    @Override
    public void clearSelection() {

    }

    @Override
    public Marker findFavoriteMarker(PoiInfo poi) {
        return OverlayLayerManager.findMarkerInLayer(poi, mainView.getFavoriteLayer());
    }

    /**
     * 室内地图点击回调
     */
    @Override
    public <T> void onIndoorClick(T indoorTappedInfo) {
        // The generic map callbacks cast their argument to the concrete SDK type. An argument of
        // another type throws ClassCastException.
        presenter.onIndoorTapped((IndoorTappedInfo) indoorTappedInfo);
    }

    /**
     * 室内地图内三维对象被拾取时的回调
     *
     * @param fromUser 是否由用户点击引起
     */
    @Override
    public <T> void onObject3DPicked(T pickedObject3d, boolean fromUser) {
        presenter.onObject3DTapped((Object3DInfo) pickedObject3d, fromUser);
    }

    /**
     * 当用户点击路边/路面停车位时，会收到此回调
     */
    @Override
    public <T> void onOutdoorParkingTapped(T outdoorParkingTappedInfo) {
        presenter.onOutdoorParkingTapped((OutdoorParkingTappedInfo) outdoorParkingTappedInfo);
    }

    /**
     * 当用户点击地图poi时，会收到此回调
     */
    @Override
    public <T> void onPoiClick(T poiInfo) {
        // This is the map SDK's PoiInfo, a different class from the searchbiz PoiInfo used
        // elsewhere in this class.
        presenter.onMapPoiTapped((com.tencent.mapsdk2.api.models.data.PoiInfo) poiInfo);
    }

    @Override
    public <T> void onTouchMap(T mapEventInfo) {
        MapEventInfo info = (MapEventInfo) mapEventInfo;
        // Only event type 4 is passed to the presenter, together with the event's POI. Every other
        // type is ignored.
        switch (info.getMapEventType()) {
            case 4:
                presenter.onPoiTapped(info.getPoiInfo());
                break;
        }
    }

    @Override
    public boolean isNightMode() {
        return true;
    }

    @Override
    public boolean isLocationEnabled() {
        return true;
    }

    @Override
    public void refreshMap() {

    }

    /**
     * Long-press variant. It does the same entry-page setup as the click path but sets "from" to
     * "fromLongPress" and adds no report source.
     */
    public void openPoiDetailFromLongPress(PoiInfo poi) {
        Bundle bundle = new Bundle();
        if (mainView.getCurrentFragment() instanceof EntryFragment) { // 来自首页
            EventReportManager.getInstance().createSessionId();
            SearchPageBackStack.pushFragmentTag("EntryFragment");
            bundle.putBoolean("isKeepScaleSize", true);
            MapState.getInstance().setOverviewOn(true);
        }
        bundle.putString("markerType", "Poi");
        bundle.putString("from", "fromLongPress");
        bundle.putParcelable("poiInfo", poi);
        openFragment("PoiDetailFragment", bundle);
    }

    @Override
    public void focusPoi(PoiInfo poiInfo) {
        openPoiDetailFromLongPress(poiInfo);
    }

    /**
     * Opens CityActivityDetailFragment keyed by the performance id. The map camera is not moved
     * here.
     */
    @Override
    public void moveToPoi(String performanceUniqueId) {
        Bundle bundle = new Bundle();
        bundle.putString("performanceUniqueId", performanceUniqueId);
        bundle.putString("from","fromMain");
        openFragment("CityActivityDetailFragment", bundle);
    }

    @Override
    public String getPerformanceUniqueId(String methodName) {
        return mainView.getPerformanceUniqueId(methodName);
    }

    @Override
    public void bindMarkerPoi(Marker marker, PoiInfo poiInfo) {
        // Forwards to showPoiCard with both float arguments set to 0, so a subclass that overrides
        // showPoiCard receives the binding.
        showPoiCard(marker, poiInfo, 0.0f, 0.0f);
    }

    @Override
    public void showPoiPreview(PoiInfo poi) {
        openPoiDetail(poi);
    }

    @Override
    public GeoCoordinate getCenterCoordinate() {
        return mainView.getSelectPointCenterCoordinate();
    }

    @Override
    public boolean interceptFreeModeEvent(int actionId){
        // Action ids 4 and 17 are consumed here by returning true. Any other id goes to the base
        // fragment's handling.
        if(actionId == 4
                || actionId == 17){
            return true;
        }
        return super.interceptFreeModeEvent(actionId);
    }
}
