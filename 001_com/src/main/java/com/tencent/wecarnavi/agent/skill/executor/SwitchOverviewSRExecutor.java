/*
 * Shows the route overview by voice, but only while navigating, passing the request parameters to
 * ActionManager. When not navigating, it speaks a fixed not-in-navigation message.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.business.h.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * 
 * 路线总览执行类
 * 
 */
public class SwitchOverviewSRExecutor extends BaseSRExecutor {

    public SwitchOverviewSRExecutor() {

    }

    @Override
    public void execute(ParseResult parseResult) {
        LogUtils2.log("Agent", "execute " + parseResult.param);

        this.result = parseResult;
        if (NaviStatusManager.getInstance().isNavigating()) {
            ActionManager.getInstance().switchOverviewMode(parseResult.param);
        } else {
            String tts = AppContext.getContext().getString(R.string.agent_tts_not_in_navi_for_overview);
            // Unlike the other executors here, this uses playTTS with no hold or release around
            // it.
            TMapAutoAgent.getInstance().playTTS(tts);
        }
    }
}
