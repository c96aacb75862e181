/*
 * execute sorts the request by KEYWORD and PASS_KEYWORD. If both are set, it goes to
 * SearchOnTheWaySRExecutor. If neither is set, a follow-up question goes out through
 * SecondSRManager. If only one is set while idle, navigation starts through NaviSRExecutor. During
 * navigation or voice interaction, the keyword becomes an along-route search, a stored home,
 * company or rally point, a POI list, or a requestPoi lookup that finishes in onGetPoi. mKeyword
 * is reset by init on each execute and carries an unset home, company or fleet keyword into onText
 * and onGetPoi.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.secondsr.SecondSRManager;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.ui.dialog.AgentAsrDialogProxy;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.business.navi.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.utils.HomeCompanyUtils;

/**
 * Voice executor for adding a waypoint during navigation; a simulation is refused.
 */
public class AddPOISRExecutor extends BaseSRExecutor {
    /**
     * Non-empty only after a home, company or rally point keyword had no stored place. onText then
     * looks up the answer directly, and onGetPoi passes this keyword to setHomeCompanyFleet.
     */
    private String mKeyword = "";

    @Override public void execute(final ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.param);
        this.result = result;

        // Returns before init, so nothing is held when location is unavailable.
        if (!isLocationAvailable()) {
            return;
        }
        // Clears mKeyword and holds the task and sprite; the branches below release them through
        // their own calls.
        init();
        // 导航中
        if (NaviStatusManager.getInstance().isNavigating() && NaviStatusManager.getInstance().isSimulating()) {
            TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.sdk_rg_simulate));
        } else {
            AsrController.getInstance().stopAsr();
            String keyword = result.param.getString("KEYWORD", "");
            String next = result.param.getString("PASS_KEYWORD", "");
            // For example, KEYWORD 加油站 with PASS_KEYWORD 公司 goes to the on-the-way search, and
            // both empty asks where to pass. Exactly one set while idle starts navigation instead.
            if ((!TextUtils.isEmpty(next) && !TextUtils.isEmpty(keyword))) {
                new SearchOnTheWaySRExecutor().execute(result);
            } else if ((TextUtils.isEmpty(next) && TextUtils.isEmpty(keyword))) {
                // The prompt wording depends on navigation and voice state. Both prompts register
                // this executor, so the answer returns through onText.
                if (!NaviStatusManager.getInstance().isNavigating() && !AsrController.getInstance().isWorking()) {
                    new SecondSRManager().setAddress(AppContext.getContext().getString(R.string.agent_speak_out_your_add_poi_not_navi),
                            AppContext.getContext().getString(R.string.agent_tell_me_your_destination), this, result.param);
                } else {
                    new SecondSRManager().setAddress(AppContext.getContext().getString(R.string.agent_speak_out_your_add_poi_in_navi),
                            AppContext.getContext().getString(R.string.agent_tts_time_out_add_poi), this, result.param);
                }
            } else if (!AsrController.getInstance().isWorking() && !NaviStatusManager.getInstance().isNavigating()) {
                // 未导航情况下，执行开始导航指令
                new NaviSRExecutor().execute(result);
            } else {
                // The converted form drives the along-route check and search; the raw keyword is
                // used by the other branches.
                String alongKeyword = alongSearchTypeConvert(keyword);
                // A command that came with a wakeup gets a confirmation dialog before the
                // along-route search instead of searching at once.
                if (result.isWakeup) {
                    alongSearchDialog(alongKeyword);
                } else {
                    if (PoiConverter.isAlongSearchType(alongKeyword)) {
                        alongSearch(alongKeyword);
                    } else if (HomeCompanyUtils.isHomeOrCompanyOrFleet(keyword)) {
                        Bundle bundle = isHomeCompanyFleetPointSet(keyword);
                        if (bundle != null) {
                            TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                            ActionManager.getInstance().addPoiVia(bundle);
                        } else {
                            mKeyword = keyword;
                        }
                    } else if (AsrController.getInstance().isWorking()) {
                        // During voice interaction, the keyword moves to PASS_KEYWORD with FROM 6
                        // and is shown as a POI list.
                        result.param.putInt("FROM", 6);
                        result.param.putString("PASS_KEYWORD", keyword);
                        ActionManager.getInstance().onNaviShowPoiList(result.param);
                        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                    } else {
                        LogUtils2.i("Agent", "requestPOI");
                        requestPoi(keyword);
                    }

                }

            }
        }
    }

    /**
     * Speaks the along-route prompt and shows a dialog on the UI thread, where its first button
     * runs alongSearch. No dialog appears without an activity, and the second button only logs.
     */
    private void alongSearchDialog(final String keyword) {
        LogUtils2.i("Agent", "alongSearchDialog");
        String content = String.format(AppContext.getContext().getString(R.string.agent_along_search), keyword);
        TMapAutoAgent.getInstance().playTTS(content);

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override public void run() {
                // 弹出沿途搜索确认框
                if (TMapAutoAgent.getInstance().getActivity() != null) {
                    AgentAsrDialogProxy dialog = new AgentAsrDialogProxy(TMapAutoAgent.getInstance().getActivity());
                    dialog.setTitle(String.format(AppContext.getContext().getString(R.string.agent_along_search_title), keyword));
                    dialog.setOnClickBtnListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override public void onClickFirstBtn(View view) {
                            LogUtils2.i("Agent", "confirm");
                            AddPOISRExecutor.this.alongSearch(keyword);
                        }

                        @Override public void onClickSecondBtn(View view) {
                            LogUtils2.i("Agent", "cancel");
                        }
                    });
                    dialog.show();
                }
            }
        });

    }

    /**
     * Releases the task held by init and hands the converted keyword to the along-route search
     * through result.param.
     */
    private void alongSearch(String keyword) {
        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
        result.param.putString("KEYWORD", keyword);
        ActionManager.getInstance().onSearchAlongRoute(result.param);
    }

    /**
     * A non-empty mKeyword means a home, company or fleet place was missing, so the answer is
     * looked up directly. Otherwise the answer becomes KEYWORD and execute reruns the whole
     * decision, which also resets mKeyword through init.
     */
    @Override public void onText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 如果是家或者公司，则再问一次地点
        if (!TextUtils.isEmpty(mKeyword)) {
            requestPoi(text);
        } else {
            // 二次确认
            result.param.putString("KEYWORD", text);
            execute(result);
        }
    }

    @Override public void onGetPoi() {
        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
        Bundle bundle = result.param.getBundle("poi_bundle");
        if (bundle != null) {
            // Hands mKeyword and the bundle to the base class before the waypoint is added;
            // mKeyword is empty for ordinary lookups.
            setHomeCompanyFleet(mKeyword, bundle);
            ActionManager.getInstance().addPoiVia(bundle);

        }
    }

    private void init() {
        mKeyword = "";
        TMapAutoAgent.getInstance().holdTaskAndVrSprite();
    }

    /**
     * Returns false because this executor holds the task in init and releases it in its own
     * branches.
     */
    @Override public boolean releaseTaskAfterSR() {
        return false;
    }

    @Override public boolean holdVrSpriteBeforeSR() {
        return false;
    }

    /**
     * Asks again with the missed keyword in the prompt, keeping this executor as the listener for
     * the next answer.
     */
    @Override public void onNoResult(String keyword) {
        new SecondSRManager().setAddress(String.format(AppContext.getContext().getString(R.string.agent_can_not_find_location_try_again), keyword),
                AppContext.getContext().getString(R.string.agent_tts_time_out_add_poi), this, result.param);
    }

}
