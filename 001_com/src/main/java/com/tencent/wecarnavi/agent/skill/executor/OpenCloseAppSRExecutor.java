/*
 * Routes an open-or-close-app request by its EXTRA_OPERA value. A value of 0, which is also what a
 * missing key yields, brings the activity to the front; any other value takes one of three paths.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class OpenCloseAppSRExecutor extends BaseSRExecutor {

    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.param);
        this.result = result;

        int type = result.param.getInt("EXTRA_OPERA");
        if (type == 0) {
            ActionManager.getInstance().bringActivityToFront();
        } else {
            // With no ASR proxy, only the n_asr_common_805 prompt is played.
            if (AsrController.getInstance().getProxy() == null) {
                TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getInstance().getString(R.string.n_asr_common_805));
            } else if (result.isWakeup) {
                if (!AsrController.getInstance().isAsrForeground()) {
                    ActionManager.getInstance().bringActivityToFront();
                }
                new NaviStopSRExecutor().execute(result);

            } else {
                this.holdTaskVrSpriteAndRegisterFeedback(false);
                ActionManager.getInstance().openCloseApp(result.param);
            }
        }
    }
}
