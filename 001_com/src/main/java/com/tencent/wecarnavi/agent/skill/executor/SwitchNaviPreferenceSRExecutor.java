/*
 * Switches the route preference by voice. A missing EXTRA_OPERA (-1) gets an unsupported reply.
 * While offline, operations 0 (avoid congestion) and 4 (avoid restrictions) are refused with a
 * no-function message. Off the navi page and not navigating, a fixed message is spoken. Otherwise
 * the task is held, a callback forwarding to handleFeedback is registered, and then the switch is
 * requested.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.content.Intent;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.NoFunctionWords;
import com.tencent.wecarnavi.agent.listener.FeedbackCallback;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.action.Feedback;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.business.h.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * 导航偏好设置执行类
 * 
 */
public class SwitchNaviPreferenceSRExecutor extends BaseSRExecutor {

    public SwitchNaviPreferenceSRExecutor() {

    }

    @Override
    public void execute(ParseResult parseResult) {
        LogUtils2.log("Agent", "execute " + parseResult.param);
        this.result = parseResult;
        int type = parseResult.param.getInt("EXTRA_OPERA", -1);
        // Every playTTSAndReleaseTask here follows a holdTaskAndVrSprite, pairing each hold with
        // exactly one release.
        if (type == -1) {
            // 不支持的操作
            TMapAutoAgent.getInstance().holdTaskAndVrSprite();
            TMapAutoAgent.getInstance().playTTSAndReleaseTask("暂不支持");
        } else {
            // 离线不支持这几项
            if (!NetworkUtil.isNetworkAvailable()) {
                // Reads EXTRA_OPERA again without a default. Only 0 and 4 are refused offline;
                // other operations go on to the navigation checks.
                switch (parseResult.param.getInt("EXTRA_OPERA")) {
                    case 0:
                        playNoFunctionTTS(NoFunctionWords.SWITCH_PREFERENCE_NO_NETWORK, "躲避拥堵");
                        return;
                    case 4:
                        playNoFunctionTTS(NoFunctionWords.SWITCH_PREFERENCE_NO_NETWORK, "避开限行");
                        return;
                    default:
                        break;
                }
            }
            if (!AsrController.getInstance().isInNaviPage() && !NaviStatusManager.getInstance().isNavigating()) {
                TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                String tts = AppContext.getContext().getString(R.string.agent_cannot_switch_preference_not_in_navi);
                TMapAutoAgent.getInstance().playTTSAndReleaseTask(tts);
            } else {
                TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                AsrController.getInstance().prepareAction();
                // Registered before switchNaviPreference is called, so feedback sent during that
                // call already has a callback.
                Feedback.getInstance().registerFeedbackCallback(new FeedbackCallback() {
                    @Override
                    public void notify(Intent intent) {
                        SwitchNaviPreferenceSRExecutor.this.handleFeedback(intent);

                    }
                });
                ActionManager.getInstance().switchNaviPreference(parseResult.param);
            }
        }

    }
}
