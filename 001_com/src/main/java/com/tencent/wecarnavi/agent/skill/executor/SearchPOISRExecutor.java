/*
 * Answers a spoken place search. In screen mode while not navigating it opens a POI list.
 * Otherwise it searches the keyword and, on a single result, talks about it. A result in the
 * current city is described and followed by a yes/no question about navigating there. A result
 * elsewhere is described with a shortened address, and the task is released after the TTS. onText
 * interprets the reply using mNoResult, mRetry and mPoi.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.SimplePlayStateCallback;
import com.tencent.wecarnavi.agent.secondsr.SecondSRManager;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.ui.entry.ClassTypeCaster;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.navistatus.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.utils.DistrictUtils;
import com.tencent.wecarspeech.utils.HomeCompanyUtils;
import com.tencent.wecarspeech.utils.SearchPoiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地点
 */
public class SearchPOISRExecutor extends BaseSRExecutor {
    /**
     * Last single result; onText navigates to it or names it when repeating the question.
     */
    private SearchPoi mPoi;
    /**
     * Set by onNoResult so that the next recognized text is searched as a new keyword instead of
     * being read as a yes/no answer.
     */
    private boolean mNoResult;
    /**
     * Allows one repeat of the yes/no question for an unrecognized reply; onSingleResult sets it
     * and onText clears it.
     */
    private boolean mRetry;

    @Override
    public void execute(ParseResult result) {
        LogUtils2.log("Agent", "execute " + result.param);
        this.result = result;
        // ASR is exited before either branch. The posted work runs with no delay when ASR is
        // already idle and after 3000 ms otherwise. Only the voice branch holds the task, because
        // the list branch does not come back to this executor's callbacks.
        AsrController.getInstance().exitAsr();
        if (!AsrController.getInstance().isVoiceOnlyMode() && !NaviStatusManager.getInstance().isNavigating()) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //展示列表
                    result.param.putInt("FROM", 14);
                    ActionManager.getInstance().onNaviShowPoiList(result.param);
                }
            }, AsrController.getInstance().isAsrIdle() ? 0 : 3000);
        } else {
            TMapAutoAgent.getInstance().holdTaskAndVrSprite();
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String kw = result.param.getString("KEYWORD", "");
                    // Company words are converted before searching; other keywords pass through
                    // unchanged.
                    kw = HomeCompanyUtils.convertCompany(kw);
                    requestPoi(kw);
                }
            }, AsrController.getInstance().isAsrIdle() ? 0 : 3000);
        }
    }

    @Override
    public void onText(String word) {
        if (mNoResult) {
            requestPoi(word);
            mNoResult = false;
        } else {
            // "需要" means "needed" and starts navigation to mPoi. "不需要" means "not needed" and
            // speaks a confirmation, then releases the task. The first unrecognized reply repeats
            // the question naming mPoi, and a second one releases the task silently.
            switch (word) {
                case "需要":
                    navi(SearchPoiUtils.seachPoi2Bundle(ClassTypeCaster.castTo(mPoi), 0));
                    break;
                case "不需要":
                    TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.get().getString(R.string.sdk_confirm));
                    break;
                default:
                    if (mRetry) {
                        mRetry = false;
                        List<String> speakList = new ArrayList<>();
                        speakList.add("需要");
                        speakList.add("不需要");
                        String tts = String.format(AppContext.get().getString(R.string.agent_search_poi_retry_hint_word), mPoi.getName());
                        SecondSRManager secondSRManager = new SecondSRManager();
                        secondSRManager.startSecondSR(tts, speakList, this, result.param);
                    } else {
                        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                    }
                    break;
            }
        }

    }

    @Override
    public boolean releaseTaskAfterSR() {
        return false;
    }

    @Override
    public void onNoResult(String word) {
        // Sets the flag before the retry prompt so that the spoken answer reaches onText as a new
        // search word.
        mNoResult = true;
        SecondSRManager secondSRManager = new SecondSRManager();
        secondSRManager.setAddress(String.format(AppContext.get().getString(R.string.agent_can_not_find_location_try_again), word),
                AppContext.get().getString(R.string.agent_tts_time_out_search_poi),
                this, result.param);
    }

    @Override
    public boolean onSingleResult(String word, PoiSearchResult2 poiResult) {
        mPoi = poiResult.poiList.get(0);
        // Reads the first POI, so poiList must hold at least one entry. The method always returns
        // true, meaning the single result is fully handled here.
        if (!DistrictUtils.isCurrentCity(mPoi.getmCityInfo().cityName)) {
            String address;
            // Cuts the address before the alias. For example, address "5 Main St Mall" with alias
            // "Mall" gives start 10 and "5 Main St ". When the alias is at index 0 or absent (-1),
            // the full address is kept.
            int start = mPoi.getAddress().indexOf(mPoi.getAlias());
            if (start > 0) {
                address = mPoi.getAddress().substring(0, start);
            } else {
                address = mPoi.getAddress();
            }
            String hintWord = String.format(AppContext.get()
                    .getString(R.string.agent_search_poi_hint_word_not_in_city), mPoi.getName(), address);
            // The task is released whether the TTS completes or is interrupted, so it does not
            // stay held.
            TMapAutoAgent.getInstance().playTTS(hintWord, TMapAutoAgent.getInstance().getSrTaskId(),
                    new SimplePlayStateCallback() {
                        @Override
                        public void onPlayCompleted() {
                            TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                        }

                        @Override
                        public void onPlayInterrupted(int reason) {
                            TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                        }
                    });
        } else {
            String tts = SearchPoiUtils.getSearchPoiTts(mPoi);
            // Each single result in the current city re-arms one retry for an unrecognized yes/no
            // reply.
            mRetry = true;
            List<String> speakList = new ArrayList<>();
            speakList.add("需要");
            speakList.add("不需要");
            SecondSRManager secondSRManager = new SecondSRManager();
            secondSRManager.startSecondSR(tts, speakList, this, result.param);
        }
        return true;
    }
}
