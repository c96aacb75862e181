/*
 * Opens or closes the traffic report by voice, refusing only an EXTRA_OPERA 0 request when the
 * network is down.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class OpenCloseTrafficSRExecutor extends BaseSRExecutor {

    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.param);
        this.result = result;

        // Any nonzero EXTRA_OPERA goes through regardless of network; for example, 0 with no
        // network takes the else branch and speaks agent_no_network_to_query_traffic.
        if (NetworkUtil.isNetworkAvailable() || result.param.getInt("EXTRA_OPERA") != 0) { //打开没有网络提示
            // Passes true here, where the navigation-stop and open-close-app executors pass false.
            holdTaskVrSpriteAndRegisterFeedback(true);
            ActionManager.getInstance().openTrafficReport(result.param);
        } else {
            TMapAutoAgent.getInstance().holdTaskAndVrSprite();
            TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getInstance().getString(R.string.agent_no_network_to_query_traffic));
        }
    }
}
