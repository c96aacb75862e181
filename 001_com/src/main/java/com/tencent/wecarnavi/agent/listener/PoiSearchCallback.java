package com.tencent.wecarnavi.agent.listener;

import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult;

public interface PoiSearchCallback {
    String onMultiResult(String keyword, PoiSearchResult result);

    boolean onSingleResult(String keyword, PoiSearchResult result);

    void onGetPoi();

    void onNoResult(String keyword);
}
