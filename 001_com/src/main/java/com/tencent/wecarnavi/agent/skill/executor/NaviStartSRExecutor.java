/*
 * Handles a voice start-navigation request. It first brings the activity to the front, then
 * chooses by navigation state: it resumes paused guidance, reveals a hidden guidance view, says
 * guidance is already running, starts navigation when the app is in the foreground, or dispatches
 * navi on a POI detail page. Otherwise it hands the same ParseResult to a new NaviSRExecutor as a
 * destination request.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.content.Intent;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.business.navi.NaviStateManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.AsrProxy;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class NaviStartSRExecutor extends BaseSRExecutor {

    @Override
    public void execute(ParseResult parseResult) {
        LogUtils2.log("Agent", "execute " + parseResult.param);

        this.result = parseResult;
        startNavigation();
    }

    private void startNavigation() {
        ActionManager.getInstance().bringActivityToFront();
        // While navigating, only a paused state resumes; otherwise the hidden-view check decides
        // what is spoken.
        if (NaviStateManager.getInstance().isNavigating()) {
            if (NaviStateManager.getInstance().isNaviPaused()) {
                ActionManager.getInstance().resumeNavigation(result.param);
            } else {
                // A hidden guidance view gets an OK line and a broadcast of the rg.view action
                // with RECEIVER_TYPE 2.
                if (NaviStateManager.getInstance().isRgViewHidden()) {
                    TMapAutoAgent.getInstance().playTTS("好的");
                    Intent intent = new Intent("com.tencent.wecarnavi.rg.view");
                    intent.putExtra("RECEIVER_TYPE", 2);
                    AppContext.getContext().sendBroadcast(intent);
                } else {
                    TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.agent_you_are_in_navi));
                }
            }
        } else {
            // Not navigating and in the foreground: announces the start and starts navigation with
            // the request params.
            if (AsrManager.getInstance().isAppForeground()) {
                TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.agent_start_navigation_soon));
                ActionManager.getInstance().startNavigation(result.param);
            } else {
                // In the background, the POI detail page takes priority over a new destination
                // search.
                if (TMapAutoAgent.getInstance().isInPoiDetailPageView()) {
                    TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.sdk_confirm));
                    AsrProxy.getInstance().dispatch("navi");
                } else {
                    // The new executor reads KEYWORD from the same params, so an empty one makes
                    // it ask for a destination.
                    new NaviSRExecutor().execute(result);
                }
            }
        }
    }

}
