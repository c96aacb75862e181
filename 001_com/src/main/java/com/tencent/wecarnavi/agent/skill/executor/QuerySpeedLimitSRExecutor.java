/*
 * Speaks the speed-limit tip carried in the parse result, holding the task and sprite first and
 * playing the text through playTTSAndReleaseTask.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class QuerySpeedLimitSRExecutor extends BaseSRExecutor {
    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.param);
        this.result = result;
        TMapAutoAgent.getInstance().holdTaskAndVrSprite();
        String speedTip = result.param.getString("speed_limit_tip");
        // A missing or empty speed_limit_tip falls back to the agent_network_not_connect string,
        // so something is always spoken.
        if (TextUtils.isEmpty(speedTip)) {
            speedTip = AppContext.getInstance().getString(R.string.agent_network_not_connect);
        }
        TMapAutoAgent.getInstance().playTTSAndReleaseTask(speedTip);

    }
}
