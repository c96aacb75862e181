/*
 * Callbacks the nearby-search presenter uses to drive its screen: map controls, follow mode,
 * destination text, category groups, stack depth, marker refresh, and showing or hiding the POI,
 * search-center and search-result layers.
 */
package com.tencent.navibiz.search.nearby;

import android.content.Context;

import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;

import map.poi.PoiMapView;

public interface SearchNearbyView extends PoiMapView {

    Context getContext();

    void hideMapControls();

    void showMapControls();

    void setFreeFollowMode();

    void setDestinationText(String address);

    void showCategories(List<List<NearbyCategoryData.CategoryBean>> categories);

    int getStackDepth();

    void showPoiLayer();

    void showSearchCenterLayer();

    void hideSearchCenterLayer();

    void hideSearchResults();

    void refreshMarker(PoiInfo poiInfo);

    void clearSearchResults();
}
