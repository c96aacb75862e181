/*
 * Callback contract notified when a user picks either a search POI or a search city, each given
 * together with the keyword that produced it.
 */
package com.tencent.wecarnavi.agent.listener;

import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;

public interface PoiItemSelectCallback {
    void onPoiSelected(NaviSearchPoi poi, String keyword);

    void onSearchCitySelected(SearchCity poi, String keyword);
}
