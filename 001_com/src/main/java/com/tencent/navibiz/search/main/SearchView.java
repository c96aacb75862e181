/*
 * Screen callbacks the presenter uses to get the chosen district and its center and a Context for
 * strings, and to open a POI detail or a list built from origin, destination and via points.
 */
package com.tencent.navibiz.search.main;

import app.host.TtsCapableView;

import android.content.Context;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;

public interface SearchView extends TtsCapableView {
    String getSearchDistrictName();

    GeoCoordinate getSearchDistrictCenterCoordinate();

    Context getContext();

    void showPoiDetail(PoiInfo poiInfo);

    void showCommonPoiList(CommonPoiInfo origin, CommonPoiInfo destination, ArrayList<CommonPoiInfo> viaList, String from);
}
