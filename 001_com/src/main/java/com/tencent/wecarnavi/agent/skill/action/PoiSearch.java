/*
 * Runs one voice-driven poi search and turns its result into a callback or a selection widget.
 * request stores keyword, intent and the caller's param Bundle in fields that every later step
 * reads. It then either searches the current location, starts a keyword search through
 * AsrController, or feeds an already available result straight to mSearchPoi. mSearchPoi
 * unregisters itself, filters out empty results, and then hands off to PoiSearchCallback, uses the
 * first poi directly, or shows SRWidgetManager's list. Picking a city in that list reruns the
 * search in that city, which registers mSearchPoi again.
 */
package com.tencent.wecarnavi.agent.skill.action;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.PoiItemSelectCallback;
import com.tencent.wecarnavi.agent.listener.PoiSearchCallback;
import com.tencent.wecarnavi.agent.skill.base.QueryWord;
import com.tencent.wecarnavi.agent.ui.entry.ClassTypeCaster;
import com.tencent.wecarnavi.agent.ui.entry.SRWidgetManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.fastui.asr.listener.PoiResultListener;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;
import com.tencent.wecarspeech.utils.SearchPoiUtils;

import java.util.HashSet;

public class PoiSearch {

    private static final String TAG = PoiSearch.class.getSimpleName();
    private String keyword;
    private Bundle param;
    private PoiSearchCallback mPoiSearchCallback;
    private String intent;

    public PoiSearch(PoiSearchCallback callback) {
        mPoiSearchCallback = callback;
    }

    private void SendPoiToAction(NaviSearchPoi searchPoi) {

        // The poi is stored under poi_bundle in param, the same Bundle object passed to request,
        // so onGetPoi carries no data and the callback reads the poi from there. param must be set
        // by request first, or the put throws NullPointerException.
        Bundle bundle = SearchPoiUtils.seachPoi2Bundle(searchPoi, 0);
        param.putBundle("poi_bundle", bundle);
        if (mPoiSearchCallback != null) {
            mPoiSearchCallback.onGetPoi();
        }
    }

    private PoiResultListener mSearchPoi = new PoiResultListener() {

        @Override
        public void onShow(final Activity activity, PoiSearchResult2 poiResultPage) {
            LogUtils2.info("Agent", "onShow");

            // Detaching first means a result is handled once per registration; searchPoi registers
            // the listener again for each new search.
            AsrController.getInstance().setPoiResultListener((PoiResultListener) null);

            if (mPoiSearchCallback == null) {
                LogUtils2.info("Agent", "mPoiSearchCallback is null, so return");
                return;
            }

            // A zero task id ends handling without calling the callback at all, unlike the
            // empty-result cases below, which report onNoResult.
            long taskid = TMapAutoAgent.getInstance().getSrTaskId();
            if (taskid == 0) {
                LogUtils2.warn("Agent", "srTaskId is 0, maybe session interrupt, so return");
                return;
            }

            if(poiResultPage == null || (poiResultPage.mPoiList.size() < 1 && poiResultPage.mSearchCityList.size() < 1) ){
                LogUtils2.error("Agent", "poi search result failed");
                mPoiSearchCallback.onNoResult(keyword);
                return;
            }

            // Catches the city-only case where the first city has no pois: 0 pois with a first
            // city of 0 pois reports no result, while a first city with 3 pois falls through to
            // the list.
            if(poiResultPage.mPoiList.size() == 0 && poiResultPage.mSearchCityList.size()>0 && poiResultPage.mSearchCityList.get(0).poiCount == 0){
                LogUtils2.error("Agent", "poiResultPage.mSearchCityList.get(0).poiCount == 0");
                mPoiSearchCallback.onNoResult(keyword);
                return;
            }

            if (poiResultPage.mPoiList.size() == 1) {
                // onSingleResult returning true consumes the result; false lets it continue, and
                // isTellNaviStationSearch then takes the single poi directly.
                if (mPoiSearchCallback.onSingleResult(keyword, poiResultPage)) {
                    return;
                }
            }

            if (isTellNaviStationSearch(poiResultPage)) {
                SendPoiToAction(ClassTypeCaster.castTo(poiResultPage.mPoiList.get(0)));
            } else {
                // The callback returns the words to speak; an empty string aborts before any
                // widget is shown, so the callback can stop the flow this way.
                String ttsWord = mPoiSearchCallback.onMultiResult(keyword, poiResultPage);
                if (TextUtils.isEmpty(ttsWord)) {
                    LogUtils2.debug("Agent", "interrupt because tts word is empty, so do not show the widget");
                    return;
                }

                SRWidgetManager manager = SRWidgetManager.getInstance();
                manager.showSRWidget(poiResultPage, mPoiItemSelectCallback, intent, ttsWord);
            }
        }
    };

    // Whether the first poi is used directly instead of showing the result list.
    private boolean isTellNaviStationSearch(PoiSearchResult2 poiResultPage) {
        // For example, intent surround_search_location with 4 pois returns true and the first poi
        // is taken, while the same 4 pois under another intent return false and go to the list.
        // keyword equals current_location only after request has mapped a current-location phrase.
        if (poiResultPage.mPoiList.size() == 1 || keyword.equals("current_location") ||
                (intent.equals("surround_search_location") && poiResultPage.mPoiList.size() > 0)) {
            return true;
        }

        return false;
    }

    /**
     * Widget callbacks reuse the keyword, intent and param fields of this search, so a newer
     * request that replaces those fields changes what a later selection uses.
     */
    private PoiItemSelectCallback mPoiItemSelectCallback = new PoiItemSelectCallback() {
        @Override
        public void onPoiSelected( NaviSearchPoi poiInfo, String targetIntent) {
            LogUtils2.debug("Agent", "intent: " + intent + " actionType: "
                    + targetIntent);
            // An empty targetIntent leaves any earlier action_intent in param untouched.
            if (!TextUtils.isEmpty(targetIntent)) {
                param.putString("action_intent", targetIntent);
            }

            SendPoiToAction(poiInfo);
        }

        @Override
        public void onSearchCitySelected(SearchCity city, String targetIntent) {
            if (city != null) {
                // Re-searches the same keyword limited to the chosen city; the non-empty city
                // makes searchPoi send NEED_DIRECT false.
                searchPoi(keyword, city.cityName, param);
            }

        }

    };

    public void request(String keyWord, String intentName, Bundle argument,PoiSearchResult2 poiResult) {
        LogUtils2.debug("Agent", "poi request keyword: " + keyWord + " intent: " + intentName
                + " param: " + argument);

        intent = intentName;
        param = argument;
        keyword = keyWord;

        // keyWord must be non-null, since isEmpty is called on it; an empty keyword returns after
        // the fields are stored, with no search and no callback.
        if (keyword.isEmpty()) {
            return;
        }

        // QueryWord.mQuery maps to HashSets of phrases. A keyword in the current_location set is
        // replaced by that marker, which isTellNaviStationSearch later checks, and a
        // current-location search starts instead of a keyword search.
        if (QueryWord.mQuery.containsKey("current_location") && ((HashSet) QueryWord.mQuery.get("current_location")).contains(keyword)) {
            keyword = "current_location";
            AsrController.getInstance().setPoiResultListener(mSearchPoi);
            AsrController.getInstance().searchCurrentLocation();
        } else if( poiResult == null || (poiResult.mPoiList.size() == 0 && poiResult.mSearchCityList.size() == 0)){
            searchPoi(keyWord, "", argument);
        }else {
            mSearchPoi.onShow(null,poiResult);
        }
    }


    /**
     * The parameters keyword and param shadow the fields of the same name, and the Runnable reads
     * the parameter. The listener is set before the search is sent, so the result reaches
     * mSearchPoi.
     */
    private void searchPoi(String keyword, String city, Bundle param) {
        AsrController.getInstance().setPoiResultListener(mSearchPoi);

        final Bundle bundle = new Bundle();
        bundle.putString("KEYWORD", keyword);
        bundle.putString("CITY", city);

        // Center coordinates default to 0 when absent; RANGE is copied only when nonzero, since
        // getInt returns 0 for a missing key.
        bundle.putDouble("CENTERLAT", param.getDouble("CENTERLAT", 0.f));
        bundle.putDouble("CENTERLNG", param.getDouble("CENTERLNG", 0.f));
        if(param.getInt("RANGE")!=0){
            bundle.putInt("RANGE",param.getInt("RANGE"));
        }
        // NEED_DIRECT is true only for a search with no city outside the query_poi_traffic intent.
        // For example, a search from request gives true, while a city picked from the list gives
        // false.
        if (TextUtils.isEmpty(city) && !"query_poi_traffic".equals(intent)) {
            bundle.putBoolean("NEED_DIRECT", true);
        } else {
            bundle.putBoolean("NEED_DIRECT", false);
        }

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A missing surround_search reads as false, which gives a plain searchPoi rather
                // than searchAround.
                if (param.getBoolean("surround_search")) {
                    AsrController.getInstance().searchAround(bundle);
                } else {
                    AsrController.getInstance().searchPoi(bundle);
                }
            }
        });
    }
}
