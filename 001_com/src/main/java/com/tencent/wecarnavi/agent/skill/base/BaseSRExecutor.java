/*
 * Shared base for speech-command executors. A subclass's execute receives a ParseResult and uses
 * these helpers to turn home, company or rally-point destinations into POI bundles, start
 * navigation, run POI searches that report back through the PoiSearchCallback methods here, and
 * speak or release the voice task. The result field links these steps: requestPoi, onGetPoi and
 * isHomeCompanyFleetPointSet read it, so it must hold the current parse result before they run.
 * Each helper decides for itself whether a spoken reply keeps or releases the TMapAutoAgent task.
 */
package com.tencent.wecarnavi.agent.skill.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.FeedbackCallback;
import com.tencent.wecarnavi.agent.listener.PoiSearchCallback;
import com.tencent.wecarnavi.agent.listener.SRSemanticTextCallback;
import com.tencent.wecarnavi.agent.secondsr.SecondSRManager;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.action.Feedback;
import com.tencent.wecarnavi.agent.skill.action.PoiSearch;
import com.tencent.wecarnavi.agent.ui.entry.ClassTypeCaster;
import com.tencent.wecarnavi.navisdk.api.favorite.FavoritePoi;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.District;
import com.tencent.wecarnavi.navisdk.business.fleet.FleetPointManager;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.utils.MathUtil;
import com.tencent.wecarspeech.utils.SearchPoiUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class BaseSRExecutor implements PoiSearchCallback, SRSemanticTextCallback {
    /**
     * Parse result of the current command; its intent, param and page feed requestPoi, and its
     * param is where onGetPoi looks for poi_bundle.
     */
    protected ParseResult result;


    public abstract void execute(ParseResult parseResult);

    /**
     * Returns null when no rally point exists; otherwise the point's POI is converted and packed
     * with index 0, the same path that getHome and getCompany use.
     */
    protected Bundle getFleetPoint() {
        Bundle poiBundle = null;
        FleetPointManager.FleetPoint point = NaviCore.getFleetPointManager().getFleetPoint();
        if (point != null) {
            poiBundle = SearchPoiUtils.seachPoi2Bundle(ClassTypeCaster.castTo(PoiConverter.convert(point.getPoi())), 0);
        }
        return poiBundle;
    }

    protected Bundle getHome() {
        Bundle poiBundle = null;
        FavoritePoi favoritePoi = NaviCore.getFavoriteManager().getHome();
        if (favoritePoi != null) {
            poiBundle = SearchPoiUtils.seachPoi2Bundle(ClassTypeCaster.castTo(PoiConverter.convert(favoritePoi)), 0);
        }
        return poiBundle;
    }

    protected Bundle getCompany() {
        Bundle poiBundle = null;
        FavoritePoi favoritePoi = NaviCore.getFavoriteManager().getCompany();
        if (favoritePoi != null) {
            poiBundle = SearchPoiUtils.seachPoi2Bundle(ClassTypeCaster.castTo(PoiConverter.convert(favoritePoi)), 0);
        }
        return poiBundle;
    }

    protected void navi(Bundle poiBundle) {
        LogUtils2.debug("Agent", "navi bundle: " + poiBundle);
        // Releases the voice task and sprite before handing the bundle to quickNaviToPoi.
        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
        ActionManager.getInstance().quickNaviToPoi(poiBundle);
    }

    protected void requestPoi(String poiType) {
        // This executor is passed as the search callback, so the search reports back through the
        // PoiSearchCallback methods below.
        PoiSearch poiSearch = new PoiSearch(this);
        poiSearch.request(poiType, result.intent, result.param, result.getPoiResultPage());
    }

    @Override
    public void onGetPoi() {
        // Nothing happens when result.param holds no poi_bundle entry; otherwise navigation starts
        // at once.
        Bundle poiBundle = result.param.getBundle("poi_bundle");
        if (poiBundle != null) {
            navi(poiBundle);
        }
    }

    @Override
    public void onNoResult(String poiType) {
        // The no-result prompt is formatted with poiType, and the task is released after it is
        // spoken.
        TMapAutoAgent.getInstance().playTTSAndReleaseTask(String.format(ContextHolder.getContext().getString(R.string.agent_no_poi_item_tts), poiType));
    }

    @Override
    public boolean onSingleResult(String poiType, PoiSearchResult2 result) {
        // Returns false for any result without inspecting it.
        return false;
    }

    @Override
    public String onMultiResult(String poiType, PoiSearchResult2 result) {
        // selectCity stays empty unless the last valid district and the result name different
        // cities.
        String selectCity = "";
        District currDistrict = TNGeoLocationManager.getInstance().getLastValidDistrict();
        if (currDistrict != null && currDistrict.cityName != null && result != null) {
            if (!currDistrict.cityName.equals(result.cityInfo.cityName)) {
                selectCity = result.cityInfo.cityName;
            }
        }
        String tts = null;
        // There are three outcomes. Results in another city give the in-city prompt with that city
        // and poiType, but a single result there yields null. Results in the current city, or with
        // no district known, give the plain select prompt. A null or empty result gives the
        // choose-city prompt. Example: district A, result city B and three POIs return the B
        // prompt; one POI returns null.
        if (result != null && result.poiList.size() > 0) {
            if (selectCity != null && !selectCity.isEmpty()) {
                tts = String.format(ContextHolder.getContext().getString(R.string.agent_select_item_in_city_tts), selectCity, poiType);
                int size = result.poiList.size();
                LogUtils2.info("Agent", tts + "size:" + size);
                if (size <= 1) {
                    tts = null;
                }
            } else {
                tts = String.format(ContextHolder.getContext().getString(R.string.agent_select_item_tts), poiType);
            }
        } else {
            tts = ContextHolder.getContext().getString(R.string.agent_select_city_item_tts);
        }
        return tts;
    }

    /**
     * 识别结果
     */
    @Override
    public void onText(String text) {
    }

    protected Bundle isHomeCompanyFleetPointSet(String poiType) {
        Bundle poiBundle = null;
        // For 家 (home) and 公司 (company), a missing entry starts a second recognition round that
        // asks the user to set it, using result.param. For 集结点 (rally point), that prompt appears
        // only while in a fleet; otherwise a message says to start a fleet first. Any other type
        // returns null with no side effects, so null alone does not mean a prompt was started.
        switch (poiType) {
            case "家":
                poiBundle = getHome();
                if (poiBundle == null) {
                    SecondSRManager secondSRManager = new SecondSRManager();
                    secondSRManager.setAddress(String.format(ContextHolder.getContext().getString(R.string.agent_set_home_or_company), poiType), this, result.param);
                }
                break;
            case "公司":
                poiBundle = getCompany();
                if (poiBundle == null) {
                    SecondSRManager secondSRManager = new SecondSRManager();
                    secondSRManager.setAddress(String.format(ContextHolder.getContext().getString(R.string.agent_set_home_or_company), poiType), this, result.param);
                }
                break;
            case "集结点":
                poiBundle = getFleetPoint();
                if (poiBundle == null) {
                    if (NaviCore.getFleetPointManager().isInFleet()) {
                        SecondSRManager secondSRManager = new SecondSRManager();
                        secondSRManager.setAddress(ContextHolder.getContext().getString(R.string.agent_set_not_fleet_point_and_set_tts), this, result.param);
                    } else {
                        TMapAutoAgent.getInstance().playTTSAndReleaseTask(ContextHolder.getContext().getString(R.string.agent_start_fleet_then_navi_to_fleet_point));
                    }
                }
                break;
            default:
                break;
        }

        return poiBundle;
    }

    protected boolean isLocationAvailable() {
        // Speaks the no-location message with playTTS rather than playTTSAndReleaseTask.
        if (TNGeoLocationManager.getInstance().getLastValidLocation() == null) {
            TMapAutoAgent.getInstance().playTTS(ContextHolder.getContext().getString(R.string.agent_no_location));
            return false;
        }
        return true;
    }

    protected void setHomeCompanyFleet(String poiType, @NonNull Bundle bundle) {
        // Uses the same three type words as isHomeCompanyFleetPointSet; any other type is ignored.
        switch (poiType) {
            case "家":
                ActionManager.getInstance().setHome(bundle);
                break;
            case "公司":
                ActionManager.getInstance().setCompany(bundle);
                break;
            case "集结点":
                ActionManager.getInstance().addFleetPoint(bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 沿途搜索类型转换
     */
    protected String alongSearchTypeConvert(@NonNull String type) {
        // along_search_type maps target types to sets of words. The first key whose set contains
        // type is returned, so a word listed under two keys resolves by map iteration order.
        // Unknown words, or an unloaded mQuery, return type unchanged.
        if (QueryWord.mQuery != null) {
            Map<String, Set<String>> queryMap = (Map<String, Set<String>>) QueryWord.mQuery.get("along_search_type");
            for (String targetType : queryMap.keySet()) {
                if (queryMap.get(targetType).contains(type)) {
                    return targetType;
                }
            }
        }
        return type;
    }

    // ========================= feedback ===========================
    protected void handleFeedback(Intent intent) {
        if (intent != null) {
            // A non-empty FEEDBACK_WORD is spoken and the task is then released; a null intent or
            // an empty word only releases the task and sprite.
            String feedbackTTS = intent.getStringExtra("FEEDBACK_WORD");
            LogUtils2.debug("Agent", "play tts: " + feedbackTTS);
            if (!TextUtils.isEmpty(feedbackTTS)) {
                TMapAutoAgent.getInstance().playTTSAndReleaseTask(feedbackTTS);
            } else {
                TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
            }
        } else {
            TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
        }
    }

    protected void holdTaskVrSpriteAndRegisterFeedback(boolean appendAsr) {
        // With appendAsr false the task is not held first. Each call registers a new callback that
        // routes to handleFeedback.
        if (appendAsr) {
            TMapAutoAgent.getInstance().holdTaskAndVrSprite();
        }
        Feedback.getInstance().registerFeedbackCallback(new FeedbackCallback() {
            @Override
            public void notify(Intent intent) {
                handleFeedback(intent);
            }
        });
    }

    /**
     * Both hooks return true for every executor unless a subclass overrides them.
     */
    @Override
    public boolean holdVrSpriteBeforeSR() {
        return true;
    }

    @Override
    public boolean releaseTaskAfterSR() {
        return true;
    }

    protected void playNoFunctionTTS(String[] options) {
        // Null or empty options return silently. Otherwise the task is held, one entry chosen by
        // MathUtil.randInt(options.length) is spoken, and the task is released with it.
        if (options == null || options.length == 0) {
            return;
        }
        TMapAutoAgent.getInstance().holdTaskAndVrSprite();
        int randIndex = MathUtil.randInt(options.length);
        TMapAutoAgent.getInstance().playTTSAndReleaseTask(options[randIndex]);
    }

    protected void playNoFunctionTTS(String[] options, String word) {
        if (options == null || options.length == 0) {
            return;
        }
        // Same as the one-argument form, except that the chosen entry is a format string filled
        // with word.
        TMapAutoAgent.getInstance().holdTaskAndVrSprite();
        int randIndex = MathUtil.randInt(options.length);
        TMapAutoAgent.getInstance().playTTSAndReleaseTask(String.format(options[randIndex], word));
    }

    protected boolean isCurrentLocation(String word) {
        // Expects QueryWord.mQuery to be loaded, since unlike alongSearchTypeConvert it is read
        // without a null check; the current_location value must be a HashSet.
        return QueryWord.mQuery.containsKey("current_location") && ((HashSet) QueryWord.mQuery.get("current_location")).contains(word);
    }
}
