/*
 * Tracks a spoken POI search: the type that was requested, the step being searched now, and the
 * via and end POIs that were found. setSearchType records the request and chooses the first step.
 * next moves to the following step for two-step searches, and reset returns everything to the
 * state of a new instance. A via-then-end or end-nearby search starts on the via step and then
 * moves to the end step. When the current step is DT_START, next moves it to DT_END.
 */
package com.tencent.wecarnavi.agent.ui.data;

import android.support.annotation.Keep;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.model.models.PoiModel;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;

@Keep
public class SearchPoiSRData {

    public static final int SEARCH_TYPE_INVALID = -1;
    public static final int SEARCH_TYPE_TRY_SCENE = -2;
    public static final int SEARCH_TYPE_TRY_WHERE = -3;
    public static final int SEARCH_TYPE_END = 1;
    public static final int SEARCH_TYPE_ON_THE_WAY = 3;
    public static final int SEARCH_TYPE_VIA = 6;
    public static final int SEARCH_TYPE_VIA_END = 7;
    public static final int SEARCH_TYPE_HOME = 9;
    public static final int SEARCH_TYPE_COMPANY = 10;
    public static final int SEARCH_TYPE_MEETING_PLACE = 11;
    public static final int SEARCH_TYPE_DT_START = 12;
    public static final int SEARCH_TYPE_DT_END = 13;
    public static final int SEARCH_TYPE_SURROUND = 15;
    public static final int SEARCH_TYPE_JOIN_FLEET = 17;
    public static final int SEARCH_TYPE_NAV_TO_HOME = 22;
    public static final int SEARCH_TYPE_NAV_TO_COMPANY = 23;
    public static final int SEARCH_TYPE_NAV_TO_MEETING_PLACE = 24;
    public static final int SEARCH_TYPE_END_NEARBY = 26;
    public static final int SEARCH_TYPE_SURROUND_END = 999;

    public String mRawText;

    /**
     * searchType keeps the requested type, while currentSearchType is the step in progress. Both
     * start at -1.
     */
    private int searchType = SEARCH_TYPE_INVALID;
    private int currentSearchType = SEARCH_TYPE_INVALID;

    public PoiModel mViaPoi;        /* 途径地点 */
    public PoiModel mEndPoi;        /* 目的地 */
    public NaviSearchPoi mViaSearchPoi;
    @Keep
    public NaviSearchPoi mEndSearchPoi;

    public SearchPoiSRData() {
        searchType = SEARCH_TYPE_INVALID;
        currentSearchType = SEARCH_TYPE_INVALID;
        mViaPoi = null;
        mEndPoi = null;
        mViaSearchPoi = null;
        mEndSearchPoi = null;
    }

    public void setSearchType(int type) {
        searchType = type;
        // For example, setSearchType(7) stores 7 but sets the current step to 6, so the via point
        // is searched first. Type 26 does the same, and every other type becomes its own current
        // step.
        if (SEARCH_TYPE_VIA_END == type) {
            currentSearchType = SEARCH_TYPE_VIA;
        } else if (SEARCH_TYPE_END_NEARBY == type) {
            currentSearchType = SEARCH_TYPE_VIA;
        } else {
            currentSearchType = type;
        }
        LogUtils2.log("Agent", "setSearchType " + type + ":" + currentSearchType);
    }

    public int getSearchType() {
        return searchType;
    }

    public int getCurrentSearchType() {
        return currentSearchType;
    }

    public void reset() {
        LogUtils2.log("Agent", "reset");
        searchType = SEARCH_TYPE_INVALID;
        currentSearchType = SEARCH_TYPE_INVALID;
        mViaPoi = null;
        mEndPoi = null;
        mViaSearchPoi = null;
        mEndSearchPoi = null;
    }

    public void next() {
        // Each branch moves forward only once, so a second call to next leaves END in place.
        if (SEARCH_TYPE_END_NEARBY == searchType) {
            if (SEARCH_TYPE_VIA == currentSearchType) {
                currentSearchType = SEARCH_TYPE_END;
            }
        } else if (SEARCH_TYPE_VIA_END == searchType) {
            if (SEARCH_TYPE_VIA == currentSearchType) {
                currentSearchType = SEARCH_TYPE_END;
            }
        } else if (SEARCH_TYPE_DT_START == currentSearchType){
            currentSearchType = SEARCH_TYPE_DT_END;
        }
        LogUtils2.log("Agent", "next currentSearchType=" + currentSearchType + " searchType=" + searchType);
    }
}
