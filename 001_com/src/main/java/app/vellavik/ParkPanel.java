/*
 * Contract between the park panel's host and its presenter. It covers lifecycle entry points
 * (onCreate, then onNewArguments for later Bundles), map marker clicks, list selection, layout
 * inputs (drawer rect, top offset), and queries for tab style and charge stations.
 * ParkPanelPresenter below implements it.
 */
package app.vellavik;

import android.graphics.Rect;
import android.os.Bundle;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;

import java.util.ArrayList;

/**
 * 语义上的 Presenter
 */
public interface ParkPanel {
    void onCreate(Bundle arguments);

    void adjustPadding(Rect drawer);

    void onNewArguments(Bundle arguments);

    void onMarkerClick(MarkerPoiInfo data);

    void onSelectedMarkerClick(Marker selectedPoint, PoiInfo poiInfo, float x, float y);

    void setContinuousRequest2(boolean continuous);

    void showData();

    void onItemSelected(int index, boolean replace);

    void setTopOffset(int topOffset);

    boolean isTabStyle();

    boolean recordDestPassed();

    void setEndPark(PoiParkInfoEX data, boolean markerReset);

    ArrayList<PoiParkInfoEX> getChargeStations();
}
