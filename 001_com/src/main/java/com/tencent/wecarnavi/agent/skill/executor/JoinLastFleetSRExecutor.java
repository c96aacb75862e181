/*
 * Handles a voice request to rejoin the most recently used team trip. It returns early when a trip
 * is already active, plays the no-network reply when offline, and says so when there is no last
 * team id. Otherwise it waits for speech to be idle and then calls either ActionManager's bind
 * action or joinLastfleet with the request params. A feedback callback registered right away plays
 * the success line on code 0.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.NoFunctionWords;
import com.tencent.wecarnavi.agent.listener.FeedbackCallback;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.action.Feedback;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.business.tts.TtsPlayer;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

public class JoinLastFleetSRExecutor extends BaseSRExecutor {

    @Override
    public void execute(ParseResult result) {
        LogUtils2.log("Agent", "execute " + result.param);

        this.result = result;
        // Checked before the network, so an active trip is reported even when offline.
        if (NaviCore.getTeamTripApi().isValid()) {
            TMapAutoAgent.getInstance().holdTaskAndVrSprite();
            TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.agent_fleet_joined_no_need));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            playNoFunctionTTS(NoFunctionWords.FLEET_NO_NETWORK);
        } else {
            // A null or empty last team id means there is nothing to rejoin.
            if (TextUtils.isEmpty(NaviCore.getTeamTripApi().getLastTeamId())) {
                TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.n_asr_common_253));
            } else {
                // Not logged in: speaks and releases now, but still falls through to the delayed
                // run, which checks login again and calls the bind action.
                if (!NaviCore.getAccountApi().isLogin()) {
                    TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                    TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.agent_login_wechat_then_join_fleet));
                }
                // Only the path that has a last team id prepares speech recognition.
                AsrManager.getInstance().prepare();
                // Waits 3000 ms when speech is not idle and 0 ms otherwise, and decides between
                // binding and joining when the runnable fires.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!NaviCore.getAccountApi().isLogin()) {
                            ActionManager.getInstance().bindWechat();
                        } else {
                            ActionManager.getInstance().joinLastfleet(result.param);
                        }
                    }
                }, AsrManager.getInstance().isSpeechIdle() ? 0L : 3000L);
                // Registered at once, before the delayed join runs, so it is in place when
                // joinLastfleet is called. It never releases the task.
                Feedback.getInstance().registerFeedbackCallback(new FeedbackCallback() {

                    @Override
                    public void notify(Intent intent) {
                        if (intent != null) {
                            int code = intent.getIntExtra("FEEDBACK_CODE", 0);
                            // A missing FEEDBACK_CODE reads as 0 and also plays the success line;
                            // null intents and other codes stay silent.
                            if (code == 0) {
                                TtsPlayer.getInstance().play(AppContext.getContext().getString(R.string.agent_join_last_fleet_success), false);
                            }
                        }
                    }
                });
            }
        }
    }
}
