/*
 * Handles "search along the way" requests. A pass-through point (PASS_KEYWORD) is resolved first,
 * then a destination (KEYWORD), and both are handed to quickNaviToPoi. In screen mode while not
 * navigating, ordinary keywords open a POI list instead. Each leg is taken from a saved
 * home/company/fleet point, a keyword already marked as a point, or a search whose result comes
 * back through onGetPoi. mIsWay tells onGetPoi which leg a found POI fills, and init() resets it
 * and mKeyword on every execute.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.secondsr.SecondSRManager;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.business.navistatus.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarspeech.utils.DistrictUtils;
import com.tencent.wecarspeech.utils.HomeCompanyUtils;
import com.tencent.wecarspeech.utils.SearchPoiUtils;

/**
 * 沿途搜索
 */
public class SearchOnTheWaySRExecutor extends BaseSRExecutor {
    /**
     * True while the pass-through point is being searched. onGetPoi clears it once that point is
     * found, so the next POI is taken as the destination.
     */
    private boolean mIsWay;

    /**
     * Home/company/fleet word whose saved point was missing; passed with the next found POI to
     * setHomeCompanyFleet.
     */
    private String mKeyword = "";//用于点的搜索的临时存储

    @Override
    public void execute(ParseResult result) {
        LogUtils2.log("Agent", "execute " + result.param);
        this.result = result;
        init();

        String keyword = result.param.getString("KEYWORD", "");
        String passKeyword = result.param.getString("PASS_KEYWORD", "");
        // The converted pass keyword is written back so that later steps see the converted form.
        passKeyword = alongSearchTypeConvert(passKeyword);
        result.param.putString("PASS_KEYWORD", passKeyword);

        // The list is offered only when neither word is home/company/fleet. If either is, the
        // voice path runs even on screen and when not navigating.
        if (!HomeCompanyUtils.isHomeOrCompanyOrFleet(passKeyword) &&
                !HomeCompanyUtils.isHomeOrCompanyOrFleet(keyword)) {
            // Releases the task before showing the list, because the list flow does not come back
            // to this executor's callbacks.
            if (!AsrController.getInstance().isVoiceOnlyMode() && !NaviStatusManager.getInstance().isNavigating()) {
                TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                //展示列表
                result.param.putInt("FROM", 7);
                ActionManager.getInstance().onNaviShowPoiList(result.param);
            } else {
                //先处理途经点的逻辑,判断passKeyword是否是点
                if (PoiConverter.isPoint(passKeyword)) {
                    SearchPoiUtils.addPoi(result.param, passKeyword);
                    checkDest(keyword);
                } else {
                    // mIsWay is set before requestPoi so that onGetPoi and onNoResult treat the
                    // answer as the pass-through point.
                    mIsWay = true;
                    requestPoi(passKeyword);
                }
            }

        } else {
            //其中一个是HomeCompanyFleet
            //判断passKeyword是否是HomeCompanyFleet或者点
            if (HomeCompanyUtils.isHomeOrCompanyOrFleet(passKeyword)) {
                //先外面对passKeyword点的判断,然后对keyword点判断
                Bundle bundle = isHomeCompanyFleetPointSet(passKeyword);
                // A saved pass point goes through onTheWay at once. A missing one sets mIsWay and
                // mKeyword without searching, so the POI that arrives next in onGetPoi is stored
                // under that word.
                if (bundle != null) {
                    onTheWay(result.param, bundle);
                } else {
                    mKeyword = passKeyword;
                    mIsWay = true;
                }
            } else {
                //keyword是HomeCompanyFleet
                if (PoiConverter.isPoint(passKeyword)) {
                    SearchPoiUtils.addPoi(result.param, passKeyword);
                    checkDest(keyword);
                } else {
                    mIsWay = true;
                    requestPoi(passKeyword);
                }
            }
        }
    }

    /**
     * Leaves mIsWay untouched and relies on onGetPoi having cleared it before any destination
     * search.
     */
    private void checkDest(String keyword) {
        if (HomeCompanyUtils.isHomeOrCompanyOrFleet(keyword)) {
            Bundle bundle = isHomeCompanyFleetPointSet(keyword);
            if (bundle != null) {
                onTheWayDest(result.param, bundle);
            } else {
                mKeyword = keyword;
            }
        } else {
            requestPoi(keyword);
        }
    }

    @Override
    public void onText(String word) {
        if (!TextUtils.isEmpty(word)) {
            requestPoi(word);
        }
    }

    @Override
    public boolean releaseTaskAfterSR() {
        return false;
    }

    @Override
    public void onGetPoi() {
        Bundle bundle = result.param.getBundle("poi_bundle");
        if (bundle != null) {
            setHomeCompanyFleet(mKeyword, bundle);
            // The flag and mKeyword are cleared before onTheWay, because onTheWay may start the
            // destination search at once. Its result must then arrive with mIsWay false.
            if (mIsWay) {
                mIsWay = false;
                mKeyword = "";
                onTheWay(result.param, bundle);
            } else {
                onTheWayDest(result.param, bundle);
            }
        }
    }

    @Override
    public void onNoResult(String word) {
        // The retry prompt asks either for the stop to add or for the destination, according to
        // mIsWay.
        if (mIsWay) {
            SecondSRManager secondSRManager = new SecondSRManager();
            secondSRManager.setAddress(String.format(AppContext.get().getString(R.string.agent_can_not_find_location_try_again), word),
                    AppContext.get().getString(R.string.agent_tts_time_out_add_poi),
                    this, result.param);
        } else {
            SecondSRManager secondSRManager = new SecondSRManager();
            secondSRManager.setAddress(String.format(AppContext.get().getString(R.string.agent_can_not_find_location_try_again), word),
                    AppContext.get().getString(R.string.agent_tell_me_your_destination),
                    this, result.param);
        }
    }

    @Override
    public String onMultiResult(String word, PoiSearchResult2 poiResult) {
        // The city comes from cityResult, not from the first POI; results outside the current city
        // get the base wording. An empty list in the current city gets the city-choice prompt.
        if (!DistrictUtils.isCurrentCity(poiResult.cityResult.cityName)) {
            return super.onMultiResult(word, poiResult);
        } else {
            if (poiResult.poiList.size() > 0) {
                if (mIsWay) {
                    return String.format(AppContext.get().getString(R.string.agent_select_add_poi_item_tts), word);
                } else {
                    return String.format(AppContext.get().getString(R.string.agent_select_item_as_destination_tts), word);
                }
            } else {
                return AppContext.get().getString(R.string.agent_select_city_item_tts);
            }
        }
    }

    private void init() {
        mKeyword = "";
        mIsWay = false;
    }

    /**
     * Adds the pass point, then decides how to find the destination. When KEYWORD is marked as a
     * hypernym or matches a POI category, a surround search is requested centred on the pass
     * point's LAT/LON. Otherwise the destination is resolved like a normal keyword.
     */
    public void onTheWay(Bundle bundle, Bundle pointBundle) {
        LogUtils2.log("Agent", "onTheWay bundle: " + bundle);
        SearchPoiUtils.addPoi(bundle, pointBundle);
        String keyword = bundle.getString("KEYWORD", "");
        if (bundle.getBoolean("destination_hypernym")
                || NaviCore.getPoiCategoryManager().matchCategory(keyword) != null) {
            LogUtils2.log("Agent", "surround search destination on the location");
            bundle.putDouble("CENTERLAT", pointBundle.getDouble("LAT"));
            bundle.putDouble("CENTERLNG", pointBundle.getDouble("LON"));
            bundle.putBoolean("surround_search", true);
            requestPoi(keyword);
        } else {
            checkDest(keyword);
        }
    }

    /**
     * Final step: releases the task, adds the destination after the pass point already in the
     * bundle, and starts navigation with that bundle.
     */
    private void onTheWayDest(Bundle bundle, Bundle pointBundle) {
        LogUtils2.log("Agent", "onTheWayDest bundle: " + bundle);
        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
        SearchPoiUtils.addPoi(bundle, pointBundle);
        ActionManager.getInstance().quickNaviToPoi(bundle);
    }
}
