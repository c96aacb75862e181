/*
 * Runs a nearby POI search from a voice request, optionally around an anchor place given as
 * PASS_KEYWORD. execute holds the task and then, after a delay, does one of three things: resolves
 * the anchor through checkLocation, turns the keyword into an along-route search while navigating,
 * or requests POIs around the current center. The mLocation flag marks the phase in which the
 * anchor place itself is being looked up. onGetPoi, onMultiResult and onNoResult read that flag to
 * decide whether a result is the anchor, which is then searched around, or the final POI to
 * navigate to.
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
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.h.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.utils.HomeCompanyUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 周边搜索执行类
 * 
 */
public class SurroundSearchSRExecutor extends BaseSRExecutor {
    /**
     * A home, company or fleet name whose point was unset when checked; setHomeCompanyFleet
     * receives it when the anchor POI arrives. It is empty otherwise.
     */
    private String mKeyword = "";
    /**
     * True while the anchor place, not the final POI list, is being looked up. init clears it, and
     * it is cleared again once the anchor is resolved.
     */
    private boolean mLocation;

    @Override
    public void execute(final ParseResult result) {
        LogUtils2.log("Agent", "execute " + result.param);
        this.result = result;
        final String keywordExcludePre = result.param.getString("KEYWORD", "");
        // An empty KEYWORD only logs an error; no hold is taken, so nothing needs releasing.
        if (!TextUtils.isEmpty(keywordExcludePre)) {
            init();
            AsrController.getInstance().prepareAction();
            // Runs after 0 ms if the ASR controller is initialized and after 3000 ms otherwise.
            // The delay is evaluated now, when postDelayed is called, not when the runnable runs.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String passKeyword = result.param.getString("PASS_KEYWORD", "");
                    // The anchor is resolved first only when no POI result page is attached; with
                    // a page present, the code falls through to the keyword search.
                    if (!TextUtils.isEmpty(passKeyword) && result.getPoiResultPage() == null) {
                        checkLocation(passKeyword);
                        return;
                    }
                    if (AsrController.getInstance().isAgentSearchEnabled()) {
                        int distance = result.param.getInt("RANGE");
                        // 沿途搜索类型
                        String keyword = alongSearchTypeConvert(keywordExcludePre);
                        // Along-route search is chosen only when the converted keyword is valid,
                        // RANGE is 0 or absent, and the user is on the navi page or navigating.
                        // For example, RANGE 500 always goes to the surround search.
                        if (PoiConverter.isValid(keyword) && distance == 0 && (AsrController.getInstance().isInNaviPage() || NaviStatusManager.getInstance().isNavigating())) {
                            TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                            // KEYWORD is overwritten with the converted type so the along-route
                            // action receives it.
                            result.param.putString("KEYWORD", keyword);
                            ActionManager.getInstance().onSearchAlongRoute(result.param);
                        } else {
                            result.param.putBoolean("surround_search", true);
                            requestPoi(keywordExcludePre);
                        }
                    } else {
                        // With agent search disabled, the map app shows the list itself, using
                        // FROM 15 and any attached result page.
                        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                        result.param.putInt("FROM", 15);
                        ActionManager.getInstance().onNaviShowPoiList(result.param, result.getPoiResultPage());
                    }

                }
            }, AsrController.getInstance().isInitialized() ? 0 : 3000);
        } else {
            LogUtils2.e("Agent", "search keyword is empty");
        }
    }

    /**
     * Starts the anchor phase. A home, company or fleet name with a stored point (a Bundle with
     * LAT and LON) is searched around directly. An unset one is kept in mKeyword with mLocation
     * still true. Any other name is searched as a POI under the intent surround_search_location.
     */
    private void checkLocation(String passKeyword) {
        mLocation = true;
        if (HomeCompanyUtils.isHomeOrCompanyOrFleet(passKeyword)) {
            Bundle b = isHomeCompanyFleetPointSet(passKeyword);
            if (b != null) {
                mLocation = false;
                nearbySearch(b);
            } else {
                mKeyword = passKeyword;
            }
        } else {
            result.intent = "surround_search_location";
            requestPoi(passKeyword);
        }
    }

    /**
     * Makes the anchor's LAT and LON the search center, then searches the original KEYWORD around
     * it, or hands the list to the map app when agent search is disabled.
     */
    private void nearbySearch(Bundle b) {
        result.param.putDouble("CENTERLAT", b.getDouble("LAT"));
        result.param.putDouble("CENTERLNG", b.getDouble("LON"));
        if (AsrController.getInstance().isAgentSearchEnabled()) {
            result.param.putBoolean("surround_search", true);
            requestPoi(result.param.getString("KEYWORD", ""));
        } else {
            TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
            result.param.putInt("FROM", 15);
            ActionManager.getInstance().onNaviShowPoiList(result.param);
        }
    }

    /**
     * Text from a follow-up turn becomes the new anchor name and is searched at once; mLocation is
     * not changed here.
     */
    @Override
    public void onText(String passKeyword) {
        if (!TextUtils.isEmpty(passKeyword)) {
            result.param.putString("PASS_KEYWORD", passKeyword);
            requestPoi(passKeyword);
        }
    }

    /**
     * A chosen POI arrives in poi_bundle. In the anchor phase with no result page, it becomes the
     * center, and is saved as home, company or fleet when mKeyword names one. Otherwise it is the
     * destination passed to navi.
     */
    @Override
    public void onGetPoi() {
        Bundle b = result.param.getBundle("poi_bundle");
        if (b != null) {
            // 判断是否需要自动导航，如果没有得到结果，则确定地点步骤
            if (mLocation && result.getPoiResultPage() == null) {
                mLocation = false;
                // Switching the intent back to search makes the next POI result count as the final
                // list.
                result.intent = "search";
                setHomeCompanyFleet(mKeyword, b);
                nearbySearch(b);
            } else {
                navi(b);
            }
        }
    }

    /**
     * Clears anchor state left from an earlier request and takes the hold that the later release
     * calls end.
     */
    private void init() {
        mKeyword = "";
        mLocation = false;
        TMapAutoAgent.getInstance().holdTaskAndVrSprite();
    }

    /**
     * Returns false; execute takes the hold itself in init, and only once a keyword is present.
     */
    @Override
    public boolean holdVrSpriteBeforeSR() {
        return false;
    }

    /**
     * 多结果时，根据结果是否在指定范围内生成播报文本
     * 
     * @param queryText
     *            查询文本
     * @param poiResult
     *            解析好的查询结果
     * @return 查询结果提示tts
     */
    @Override
    public String onMultiResult(String queryText, PoiSearchResult2 poiResult) {
        LogUtils2.log("Agent", result.param + "");
        String tts = "";
        // 根据查询结果给出不同形式的语音播报
        if (mLocation) {
            // 重设位置时采用通用tts
            tts = super.onMultiResult(queryText, poiResult);
        } else if (poiResult.poiList.size() == 0) {
            tts = super.onMultiResult(queryText, poiResult);
        } else {
            // 是否要根据距离筛选结果
            if (needFilterPoiResult(poiResult)) {
                // Runs only when some but not all POIs are in range, so only the in-range ones
                // remain.
                filterPoiResult(poiResult);
                }
            String poiName = result.param.getString("PASS_KEYWORD", "");
            String range = result.param.getString("poi_range", "");
            String range_unit = result.param.getString("poi_unit", "");
            int range_single_unit = result.param.getInt("RANGE", 0);
            // PASS_KEYWORD fills the anchor slot and poi_range plus poi_unit fill the range slot,
            // which is empty when RANGE is 0. For example, RANGE 1000, poi_range "1" and poi_unit
            // "km" give "1km内".
            if (isWithinDistance(String.valueOf(range_single_unit), poiResult.poiList)) {
                tts = String
                        .format(ContextHolder.getContext().getString(R.string.agent_select_item_tts_with_distance), poiName,
                                range_single_unit == 0 ? "" : (range + range_unit + "内"), queryText);
            } else {
                tts = String.format(ContextHolder.getContext().getString(R.string.agent_select_item_tts_not_in_distance), poiName,
                        range_single_unit == 0 ? "" : (range + range_unit + "内"), queryText);
            }
        }
        return tts;
    }

    /**
     * 是否在距离之内有结果,指定距离范围内从poi列表中选择结果
     */
    private boolean isWithinDistance(String location, ArrayList<SearchPoi> mPoiList) {
        // RANGE 0 means no limit, so this returns true. Otherwise the first POI at or under the
        // limit returns true; for example, 800 against a limit of 1000.
        if (location != null && location.equals("0")) {
            return true;
        }
        for (int i = 0; i < mPoiList.size(); i++) {
            if (mPoiList.get(i).getDistanceToCenter() <= Float.valueOf(location)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0结果时的播报处理
     */
    @Override
    public void onNoResult(String query) {
        // In the anchor phase, a missing place starts another recognition turn through
        // SecondSRManager with two prompts and this executor, instead of ending the task.
        if (mLocation) {
            SecondSRManager manager = new SecondSRManager();
            manager.setAddress(
                    String.format(ContextHolder.getContext().getString(R.string.agent_can_not_find_location_try_again), query),
                    ContextHolder.getContext().getString(R.string.agent_tell_me_your_destination), this, result.param);
        } else {
            // Outside the anchor phase, the task ends with a spoken no-result message naming the
            // anchor and the query.
            TMapAutoAgent.getInstance().playTTSAndReleaseTask(
                    String.format(ContextHolder.getContext().getString(R.string.agent_do_not_find_surround_keyword),
                            result.param.getString("PASS_KEYWORD", ""), query));
        }
    }

    /**
     * Returns false; this class releases explicitly through releaseTaskAndVrSprite or
     * playTTSAndReleaseTask.
     */
    @Override
    public boolean releaseTaskAfterSR() {
        return false;
    }

    /**
     * 是否需要根据距离过滤一下结果
     */
    private boolean needFilterPoiResult(PoiSearchResult2 poiResult) {
        // Filtering is needed only when RANGE is non-zero and the list is mixed. For example, 3 of
        // 5 POIs under 1000 gives true, while 0 or 5 of 5 gives false and the list stays whole.
        boolean needFilter = false;
        int distance = result.param.getInt("RANGE");
        // 0 表示无限制
        if (distance != 0) {
            int count = 0;
            // 统计指定范围内的结果数
            for (SearchPoi poi : poiResult.poiList) {
                // Uses strict less-than, while isWithinDistance uses at-or-under and
                // filterPoiResult keeps POIs exactly at RANGE.
                if (poi.getDistanceToCenter() < distance) {
                    ++count;
                }
            }
            if (count > 0 && count < poiResult.poiList.size()) {
                needFilter = true;
            }
        }
        return needFilter;
    }

    /**
     * 过滤不在指定周边范围的结果
     */
    private void filterPoiResult(PoiSearchResult2 poiResult) {
        int distance = result.param.getInt("RANGE");
        // Iterator.remove lets the list shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<SearchPoi> itr = poiResult.poiList.iterator();
        while (itr.hasNext()) {
            SearchPoi p = itr.next();
            if (p.getDistanceToCenter() > distance) {
                itr.remove();
            }
        }
    }
}
