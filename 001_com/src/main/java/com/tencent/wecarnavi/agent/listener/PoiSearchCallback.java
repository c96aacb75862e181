/*
 * Callback contract for the outcomes of a POI search for a keyword: several results, exactly one
 * result, a fetched POI, or no result.
 */
package com.tencent.wecarnavi.agent.listener;

import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;

public interface PoiSearchCallback {
    String onMultiResult(String keyword, PoiSearchResult2 result);

    boolean onSingleResult(String keyword, PoiSearchResult2 result);

    void onGetPoi();

    void onNoResult(String keyword);
}
