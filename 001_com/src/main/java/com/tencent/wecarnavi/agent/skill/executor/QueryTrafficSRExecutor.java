/*
 * Handles voice requests about traffic: with no network it speaks a fixed phrase, otherwise it
 * dispatches on the intent. Traffic ahead goes straight to ActionManager. Traffic around a named
 * place either opens a POI list on screen or starts a keyword search. A route query resolves its
 * origin and then its destination through searches or saved home/company/fleet points, then asks
 * RouteCostManager for the result. The overridden search callbacks read result.param and the
 * fields mDest and mKeyword to know which leg a found POI belongs to. init() must run at the start
 * of each execute so these fields start clean.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.NoFunctionWords;
import com.tencent.wecarnavi.agent.listener.ITTSFeedback;
import com.tencent.wecarnavi.agent.secondsr.SecondSRManager;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.action.distance.RouteCostManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.ui.entry.ClassTypeCaster;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.navistatus.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.CommonDialogs;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;
import com.tencent.wecarspeech.utils.DistrictUtils;
import com.tencent.wecarspeech.utils.HomeCompanyUtils;
import com.tencent.wecarspeech.utils.SearchPoiUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 查询路况
 */
public class QueryTrafficSRExecutor extends BaseSRExecutor {

    /**
     * Home/company/fleet word whose saved point was missing; onGetPoi hands it to
     * setHomeCompanyFleet together with the POI found next. It is empty after init() and is not
     * cleared once an origin is stored.
     */
    private String mKeyword = "";
    /**
     * False while the route origin is being resolved and true from the moment checkDest starts on
     * the destination. It picks the prompt wording in onNoResult and onMultiResult, and decides
     * whether onGetPoi stores an origin or finishes the route query.
     */
    private boolean mDest;

    @Override
    public void execute(ParseResult result) {
        LogUtils2.log("Agent", "execute " + result.param);
        // result is stored before init() because every callback and posted Runnable later reads
        // this.result rather than the argument.
        this.result = result;
        init();
        // Without a network no intent is dispatched and no task is held, so nothing has to be
        // released afterwards.
        if (!NetworkUtil.isNetworkConnected()) {
            playNoFunctionTTS(NoFunctionWords.QUERY_TRAFFIC_NO_NETWORK);
        } else {
            final String keyword = result.param.getString("KEYWORD", "");
            switch (result.intent) {
                case "query_traffic_ahead": {
                    //查看前方路况
                    ActionManager.getInstance().queryTrafficAhead(result.param);
                    break;
                }
                // With an empty KEYWORD this case does nothing at all: no list, no search, no TTS.
                case "query_poi_traffic": {
                    //查看周边路况
                    if (!TextUtils.isEmpty(keyword)) {
                        // A list is shown only when the screen UI is usable (not voice-only) and
                        // navigation is not running; in every other case the keyword is searched
                        // by voice.
                        if (!AsrController.getInstance().isVoiceOnlyMode() && !NaviStatusManager.getInstance().isNavigating()) {
                            //展示列表
                            result.param.putInt("FROM", 25);
                            result.param.putBoolean("NEED_DIRECT", false);
                            ActionManager.getInstance().onNaviShowPoiList(result.param);
                        } else {
                            // The task and sprite are held before the search so that the
                            // conversation stays open until a callback releases it. The search is
                            // posted with no delay when ASR is already idle and 3000 ms later
                            // otherwise.
                            AsrController.getInstance().exitAsr();
                            TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestPoi(keyword);
                                }
                            }, AsrController.getInstance().isAsrIdle() ? 0 : 3000);
                        }
                    }
                    break;
                }
                case "query_route_traffic": {
                    //查询某段路况
                    TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                    AsrController.getInstance().exitAsr();
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String origin = result.param.getString("origin", "");
                            String destination = result.param.getString("destination", "");
                            // With no destination there is no route to resolve, so the task is
                            // released at once. When navigating, the distance and time of the
                            // current trip are asked for; otherwise a tip is spoken.
                            if (TextUtils.isEmpty(destination)) {
                                TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                                if (NaviStatusManager.getInstance().isNavigating()) {
                                    ActionManager.getInstance().askDistanceTime(result.param);
                                } else {
                                    String tips = AppContext.get().getString(R.string.agent_distance_time_not_in_navi);
                                    TMapAutoAgent.getInstance().playTTS(tips);
                                }
                            } else {
                                // An empty origin is searched with the literal keyword meaning
                                // "current location" instead of being skipped.
                                if (TextUtils.isEmpty(origin)) {
                                    //当前位置
                                    requestPoi("当前位置");
                                } else if (HomeCompanyUtils.isHomeOrCompanyOrFleet(origin)) {
                                    Bundle bundle = isHomeCompanyFleetPointSet(origin);
                                    if (bundle != null) {
                                        SearchPoiUtils.addPoi(result.param, bundle);
                                        checkDest(destination);
                                    } else {
                                        mKeyword = origin;
                                    }
                                } else {
                                    requestPoi(origin);
                                }
                            }
                        }
                    }, AsrController.getInstance().isAsrIdle() ? 0 : 3000);
                    break;
                }
            }
        }
    }

    /**
     * mDest is set before any branch so that a search started here, or a later onGetPoi, treats
     * its POI as the destination.
     */
    private void checkDest(String keyword) {
        mDest = true;
        if (HomeCompanyUtils.isHomeOrCompanyOrFleet(keyword)) {
            Bundle bundle = isHomeCompanyFleetPointSet(keyword);
            if (bundle != null) {
                onDest(bundle);
            } else {
                mKeyword = keyword;
            }
        } else {
            requestPoi(keyword);
        }
    }

    /**
     * Uses the first POILIST entry as the origin and destBundle as the destination. With no
     * POILIST or an empty one, nothing happens: no dialog is shown and the task is not released.
     * The progress dialog stays up until RouteCostManager calls ttsFeedback, which dismisses it,
     * speaks the text and releases the task.
     */
    private void onDest(Bundle destBundle) {
        ArrayList<Bundle> list = result.param.getParcelableArrayList("POILIST");
        if (list != null && list.size() >= 1) {
            Bundle orBundle = list.get(0);
            final CommonDialogs.ProgressDialog dialog = CommonDialogs.getInstance()
                    .createProgressDialog(TMapAutoAgent.getInstance().getActivity());
            dialog.setMessage(AppContext.get().getString(R.string.agent_distance_time_query));
            dialog.show();
            new RouteCostManager(new NaviSearchPoi(orBundle), new NaviSearchPoi(destBundle))
                    .setTtsFeedback(new ITTSFeedback() {
                @Override
                public void ttsFeedback(final String text) {
                    dialog.dismiss();
                    LogUtils2.log("Agent", "ttsFeedback " + text);
                    LogUtils2.log("Agent", "srTask " + TMapAutoAgent.getInstance().getSrTaskId());
                    LogUtils2.log("Agent", "task " + TMapAutoAgent.getInstance().getTaskId());
                    TMapAutoAgent.getInstance().playTTSAndReleaseTask(text);
                }
            }).handleRoutCostReq();
        }
    }

    /**
     * Returns false because this executor releases the task itself on each finishing path (onDest
     * feedback, traffic search or error TTS).
     */
    @Override
    public boolean releaseTaskAfterSR() {
        return false;
    }

    @Override
    public void onGetPoi() {
        // A missing poi_bundle ends the callback silently, without releasing the task.
        Bundle bundle = result.param.getBundle("poi_bundle");
        if (bundle == null) {
            return;
        }
        switch (result.intent) {
            case "query_route_traffic": {
                // mKeyword may be empty here; it is non-empty only when a home/company/fleet point
                // was missing.
                setHomeCompanyFleet(mKeyword, bundle);
                String name = bundle.getString("POINAME");
                if (!TextUtils.isEmpty(name)) {
                    // Every hyphen is removed from the name, e.g. "A-B Road" becomes "AB Road".
                    bundle.putString("POINAME", name.replace("-", ""));
                }
                // The first POI found is stored as the origin and the destination check follows. A
                // POI found after checkDest has run completes the query.
                if (mDest) {
                    onDest(bundle);
                } else {
                    SearchPoiUtils.addPoi(result.param, bundle);
                    checkDest(result.param.getString("destination", ""));
                }
                break;
            }
            case "query_poi_traffic": {
                // Place traffic is final here: the task is released and the POI is shown through
                // onSearchTraffic with EXTRA_TYPE 1.
                TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                bundle.putInt("EXTRA_TYPE", 1);
                ActionManager.getInstance().onSearchTraffic(bundle);
                break;
            }
            default:
        }
    }

    @Override
    public void onNoResult(String word) {
        // For route queries the retry prompt names the leg being resolved (destination if mDest,
        // start otherwise). Other intents use the variant without a second prompt string.
        if (result.intent.equals("query_route_traffic")) {
            if (mDest) {
                SecondSRManager secondSRManager = new SecondSRManager();
                secondSRManager.setAddress(String.format(AppContext.get().getString(R.string.agent_can_not_find_location_try_again), word),
                        AppContext.get().getString(R.string.agent_tell_me_your_dest_point),
                        this, result.param);
            } else {
                SecondSRManager secondSRManager = new SecondSRManager();
                secondSRManager.setAddress(String.format(AppContext.get().getString(R.string.agent_can_not_find_location_try_again), word),
                        AppContext.get().getString(R.string.agent_tell_me_your_start_poi),
                        this, result.param);
            }
        } else {
            SecondSRManager secondSRManager = new SecondSRManager();
            secondSRManager.setAddress(String.format(AppContext.get().getString(R.string.agent_can_not_find_location_try_again), word),
                    this, result.param);
        }

    }

    @Override
    public boolean onSingleResult(String word, PoiSearchResult2 poiResult) {
        // Only place-traffic queries are handled here; other intents return false and leave the
        // single result to the caller.
        if (result.intent.equals("query_poi_traffic")) {
            // The city of the first POI decides the case, so poiList must hold at least one entry.
            // Only POIs in the current city are filtered down to road-like places. Returning true
            // after the spoken message means the result was consumed and the task released.
            if (DistrictUtils.isCurrentCity(poiResult.poiList.get(0).getmCityInfo().cityName)) {
                filterPoi(poiResult);
                if (poiResult.poiList.size() > 0) {
                    return false;
                } else {
                    TMapAutoAgent.getInstance().playTTSAndReleaseTask(String.format(
                            AppContext.get().getString(R.string.agent_do_not_find_poi_in_current_city_tts), word));
                    return true;
                }
            } else {
                TMapAutoAgent.getInstance().playTTSAndReleaseTask(String.format(
                        AppContext.get().getString(R.string.agent_do_not_find_poi_in_current_city_tts), word));
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public String onMultiResult(String word, PoiSearchResult2 poiResult) {
        if (result.intent.equals("query_poi_traffic")) {
            String tts = "";
            // For place traffic the prompt is returned only when more than one road-like POI
            // remains. Exactly one remaining POI is stored as poi_bundle and passed to onGetPoi
            // directly, which releases the task. In both of those cases and on zero, an empty
            // string is returned.
            if (poiResult.poiList.size() > 0 && DistrictUtils.isCurrentCity(poiResult.poiList.get(0).getmCityInfo().cityName)) {
                filterPoi(poiResult);
                if (poiResult.poiList.size() > 1) {
                    tts = String.format(AppContext.get().getString(R.string.agent_select_traffic_poi_tts),
                            poiResult.poiList.get(0).getmCityInfo().cityName, word);
                } else if (poiResult.poiList.size() == 1) {
                    Bundle bundle = SearchPoiUtils.seachPoi2Bundle(ClassTypeCaster.castTo(poiResult.poiList.get(0)), 0);
                    result.param.putBundle("poi_bundle", bundle);
                    onGetPoi();
                } else {
                    TMapAutoAgent.getInstance().playTTSAndReleaseTask(String.format(
                            AppContext.get().getString(R.string.agent_do_not_find_poi_in_current_city_tts), word));
                }
            } else {
                TMapAutoAgent.getInstance().playTTSAndReleaseTask(String.format(
                        AppContext.get().getString(R.string.agent_do_not_find_poi_in_current_city_tts), word));
            }
            return tts;
        } else {
            // For route queries a non-empty list gives a prompt asking the user to pick the
            // destination or the start according to mDest. An empty list falls back to the base
            // wording.
            if (poiResult.poiList.size() > 0) {
                if (mDest) {
                    return String.format(AppContext.get().getString(R.string.agent_select_item_for_destination_tts), word);
                } else {
                    return String.format(AppContext.get().getString(R.string.agent_select_item_for_start_tts), word);
                }
            } else {
                return super.onMultiResult(word, poiResult);
            }
        }
    }

    /**
     * Returns false; the hold is done explicitly in execute before each delayed search instead.
     */
    @Override
    public boolean holdVrSpriteBeforeSR() {
        return false;
    }

    @Override
    public void onText(String word) {
        // Text from a second recognition round is searched again as a new keyword; empty text is
        // ignored and nothing is released.
        if (!TextUtils.isEmpty(word)) {
            requestPoi(word);
        }
    }

    private void init() {
        mKeyword = "";
        mDest = false;
    }

    /**
     * Removes, in place, every POI that is not road-like. A POI is kept when its class string
     * equals one of three road categories (bridge, road name, other road attachment) or its name
     * contains "tunnel". For example, a shopping mall whose name lacks "tunnel" is dropped, while
     * a bridge entry stays.
     */
    private void filterPoi(PoiSearchResult2 poiResult) {
        Iterator<SearchPoi> iterator = poiResult.poiList.iterator();
        while (iterator.hasNext()) {
            SearchPoi poi = iterator.next();
            if (!"基础设施:道路附属:桥".equals(poi.getClasses()) && !
                    "地名地址:道路名".equals(poi.getClasses()) && !
                    "基础设施:道路附属:其它道路附属".equals(poi.getClasses()) && !
                    (!TextUtils.isEmpty(poi.getName()) && poi.getName().contains("隧道"))) {
                iterator.remove();
            }
        }
    }
}
