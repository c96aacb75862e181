/*
 * Handles a voice navigation request by keyword. An empty keyword leads to a spoken destination
 * prompt whose answer re-enters execute through onText. A home, company or fleet keyword navigates
 * at once when that point is stored. Other keywords are searched with requestPoi when the app is
 * in the foreground or navigating, and otherwise handed to onNaviShowPoiList after an OK line. The
 * search callbacks navigate, re-prompt, or, during an active team trip, ask whether a single
 * result should become the fleet point, with mIsSetFleet and mFleetPointPoi carrying that choice
 * into onText.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.SimplePlayStateCallback;
import com.tencent.wecarnavi.agent.secondsr.SecondSRManager;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.ui.entry.ClassTypeCaster;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.business.navi.NaviStateManager;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarspeech.utils.HomeCompanyUtils;
import com.tencent.wecarspeech.utils.SearchPoiUtils;

import java.util.ArrayList;
import java.util.List;

public class NaviSRExecutor extends BaseSRExecutor {

    /**
     * The keyword after convertCompany. onText uses it to pick FROM and the callbacks use it to
     * tell home, company or fleet apart.
     */
    private String mKeyword;
    /**
     * Set only by onSingleResult; while true, onText reads the answer as the fleet-point choice.
     */
    private boolean mIsSetFleet;
    /**
     * Set to true only for home, company or fleet keywords and never reset by init, so it keeps
     * that value for later requests on this instance.
     */
    private boolean mHoldVrSpriteBeforeSR;
    /**
     * Set to false only for home, company or fleet keywords; like the field above, init does not
     * reset it.
     */
    private boolean mReleaseTaskAfterSR;
    /**
     * The single search result offered as a fleet point and used by both choices in onText.
     */
    private Bundle mFleetPointPoi;

    @Override
    public void execute(ParseResult parseResult) {
        LogUtils2.log("Agent", "execute " + parseResult.param);

        this.result = parseResult;
        AsrManager.getInstance().prepare();
        // A missing KEYWORD reads as an empty string.
        String keyword = parseResult.param.getString("KEYWORD", "");
        // Runs before the keyword is stored, so it clears the previous mKeyword and mIsSetFleet
        // and holds the task again.
        init();
        keyword = HomeCompanyUtils.convertCompany(keyword);
        mKeyword = keyword;
        // An empty keyword waits 3000 ms when speech is not idle and 0 ms otherwise, then asks for
        // a destination.
        if (keyword.isEmpty()) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SecondSRManager secondSRManager = new SecondSRManager();
                    secondSRManager.setAddress(AppContext.getContext().getString(R.string.agent_where_you_go),
                            AppContext.getContext().getString(R.string.agent_tell_me_your_destination), NaviSRExecutor.this, result.param);
                }
            }, AsrManager.getInstance().isSpeechIdle() ? 0L : 3000L);
        } else {
            if (HomeCompanyUtils.isHomeOrCompanyOrFleet(keyword)) {
                mHoldVrSpriteBeforeSR = true;
                mReleaseTaskAfterSR = false;
                // A null bundle leaves this method without speaking or releasing the task.
                Bundle bundle = isHomeCompanyFleetPointSet(keyword);
                if (bundle != null) {
                    TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.sdk_confirm));
                    navi(bundle);
                }
            } else {
                // Foreground or navigating searches in place; otherwise the request is handed over
                // as a POI list.
                if (AsrManager.getInstance().isAppForeground() || NaviStateManager.getInstance().isNavigating()) {
                    requestPoi(keyword);
                } else {
                    // A request with intent add_POI carries the keyword as PASS_KEYWORD and FROM
                    // 6; every other intent gets FROM 1.
                    if (parseResult.intent.equals("add_POI")) {
                        parseResult.param.putString("PASS_KEYWORD", keyword);
                        parseResult.param.putInt("FROM", 6);
                    } else {
                        parseResult.param.putInt("FROM", 1);
                    }
                    // The release and the POI-list hand-off run in onPlayEnd, after the OK line;
                    // onPlayCompleted does nothing.
                    TMapAutoAgent.getInstance().playTTS("好的", TMapAutoAgent.getInstance().getSrTaskId(), new SimplePlayStateCallback() {
                        @Override
                        public void onPlayCompleted() {

                        }

                        @Override
                        public void onPlayEnd() {
                            TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                            ActionManager.getInstance().onNaviShowPoiList(result.param, result.getPoiResultPage());
                        }
                    });

                }
            }
        }
    }

    @Override
    public void onText(String text) {
        // Answers here come from the two-choice prompt in onSingleResult: 设为集结点 (set as fleet
        // point), 直接导航 (navigate directly), or anything else, which releases the task.
        if (mIsSetFleet) {
            switch (text) {
                case "设为集结点":
                    TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.sdk_confirm));
                    // Adds the point first and then navigates to the same bundle.
                    ActionManager.getInstance().addFleetPoint(mFleetPointPoi);
                    navi(mFleetPointPoi);
                    break;
                case "直接导航":
                    TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.sdk_confirm));
                    navi(mFleetPointPoi);
                    break;
                default:
                    TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                    break;
            }
        } else {
            // An empty KEYWORD means this answer is the destination from the first prompt. It is
            // stored and execute runs again from the top, including init.
            if (TextUtils.isEmpty(result.param.getString("KEYWORD", ""))) {
                result.param.putString("KEYWORD", text);
                execute(result);
            } else {
                // KEYWORD is already set, for example after the onNoResult re-prompt, so the
                // answer replaces it and is searched or listed directly without re-running
                // execute.
                result.param.putString("KEYWORD", text);
                if (AsrManager.getInstance().isAppForeground() || NaviStateManager.getInstance().isNavigating()) {
                    requestPoi(text);
                } else {
                    // FROM follows the earlier keyword mKeyword, not the new text: 家 (home) gives
                    // 22, 公司 (company) 23, 集结点 (fleet point) 24, and anything else 1.
                    switch (mKeyword) {
                        case "家":
                            result.param.putInt("FROM", 22);
                            break;
                        case "公司":
                            result.param.putInt("FROM", 23);
                            break;
                        case "集结点":
                            result.param.putInt("FROM", 24);
                            break;
                        default:
                            result.param.putInt("FROM", 1);
                            break;
                    }

                    TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                    ActionManager.getInstance().onNaviShowPoiList(result.param);

                }
            }
        }
    }

    /**
     * Releases the task first. A missing poi_bundle then ends here without navigating.
     */
    @Override
    public void onGetPoi() {
        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
        Bundle bundle = result.param.getBundle("poi_bundle");
        if (bundle != null) {
            setHomeCompanyFleet(mKeyword, bundle);
            //设为集结点并且导航
            if (!HomeCompanyUtils.isHomeOrCompanyOrFleet(mKeyword) && "set_fleet_and_navi".equals(result.param.getString("action_intent"))) {
                ActionManager.getInstance().addFleetPoint(bundle);
            }
            navi(bundle);
        }

    }

    /**
     * Converts only the first POI, so the list must not be empty. Returns true only when it
     * started the fleet-point question; otherwise it plays OK, navigates and returns false.
     */
    @Override
    public boolean onSingleResult(String keyword, PoiSearchResult2 reportData) {
        boolean alreadyPlayAndNavi = false;
        Bundle bundle = SearchPoiUtils.seachPoi2Bundle(ClassTypeCaster.castTo(reportData.poiList.get(0)), 0);

        if (!HomeCompanyUtils.isHomeOrCompanyOrFleet(mKeyword) && NaviCore.getTeamTripApi().isValid()) {
            // With no fleet point set, the direct-or-set prompt is used; with one already set, the
            // direct-or-set-new prompt is used.
            String tip = NaviCore.getTeamTripApi().getFleetPoint() == null
                    ? AppContext.getContext().getString(R.string.agent_direct_navi_or_set_fleet)
                    : AppContext.getContext().getString(R.string.agent_direct_navi_or_set_new_fleet);
            List<String> comfirmList = new ArrayList<>();
            comfirmList.add("直接导航");
            comfirmList.add("设为集结点");
            // Set before the prompt so the answer is routed to the fleet-point branch of onText.
            mIsSetFleet = true;
            mFleetPointPoi = bundle;
            SecondSRManager secondSRManager = new SecondSRManager();
            secondSRManager.startSecondSR(tip, comfirmList, this, result.param);

            alreadyPlayAndNavi = true;
        } else {
            TMapAutoAgent.getInstance().playTTS("好的");
            navi(bundle);
        }
        return alreadyPlayAndNavi;
    }

    /**
     * Every execute, including the re-entry from onText, holds the task and sprite again here.
     * mFleetPointPoi and the two SR flags are left as they were.
     */
    private void init() {
        mKeyword = "";
        mIsSetFleet = false;
        TMapAutoAgent.getInstance().holdTaskAndVrSprite();
    }

    /**
     * Reports the flag set in execute for home, company or fleet keywords.
     */
    @Override
    public boolean holdVrSpriteBeforeSR() {
        return mHoldVrSpriteBeforeSR;
    }

    /**
     * Reports the flag set in execute; it stays false, its default, until a home, company or fleet
     * keyword is seen.
     */
    @Override
    public boolean releaseTaskAfterSR() {
        return mReleaseTaskAfterSR;
    }

    /**
     * Re-prompts with the keyword formatted into the not-found text. The answer normally returns
     * to onText with KEYWORD still set, so it is searched again directly.
     */
    @Override
    public void onNoResult(String keyword) {
        SecondSRManager secondSRManager = new SecondSRManager();
        secondSRManager.setAddress(String.format(AppContext.getContext().getString(R.string.agent_can_not_find_location_try_again), keyword),
                AppContext.getContext().getString(R.string.agent_tell_me_your_destination), this, result.param);
    }

}
