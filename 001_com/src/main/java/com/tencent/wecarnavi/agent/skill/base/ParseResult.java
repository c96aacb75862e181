/*
 * Holds one parse outcome: the intent, a wakeup flag, a Bundle of extra parameters that parsers
 * add flags to, and an optional POI result page.
 */
package com.tencent.wecarnavi.agent.skill.base;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;

/**
 * 业务的解析结果
 */

public class ParseResult {
    public String intent; // 意图
    public boolean isWakeup;
    public Bundle param;
    private PoiSearchResult2 poiResultPage;

    public ParseResult(String intent, boolean wakeup) {
        this.intent = intent;
        param = new Bundle();
        isWakeup = wakeup;
    }

    /**
     * isWakeup keeps its default of false here.
     */
    public ParseResult(String intent) {
        this.intent = intent;
        param = new Bundle();
    }

    public ParseResult(String intent, @NonNull Bundle param) {
        this.intent = intent;
        // Stores the caller's Bundle itself, so later puts are visible through both references.
        this.param = param;
    }

    public PoiSearchResult2 getPoiResultPage() {
        return poiResultPage;
    }

    public void setPoiResultPage(PoiSearchResult2 poiResultPage) {
        this.poiResultPage = poiResultPage;
    }
}
