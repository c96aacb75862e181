/*
 * Handles a voice request to join an existing team trip with a six-digit code. After the network
 * and active-trip checks, it either says a trip is already joined or, after a speech-idle delay,
 * asks a logged-in user for the code through SecondSRManager.setAddress. onText accepts exactly
 * six digits and passes them to joinFleet. It re-prompts on malformed input or feedback code 1
 * until mTryCount reaches 3, then ends with the quit line. init resets the counter on every
 * execute.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.NoFunctionWords;
import com.tencent.wecarnavi.agent.listener.FeedbackCallback;
import com.tencent.wecarnavi.agent.secondsr.SecondSRManager;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.action.Feedback;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

public class JoinFleetSRExecutor extends BaseSRExecutor {

    /**
     * Counts the non-empty answers since the last execute; a new prompt is allowed only while it
     * is below 3.
     */
    private int mTryCount;

    @Override
    public void execute(ParseResult result) {
        LogUtils2.log("Agent", "execute " + result.param);

        this.result = result;
        // The request goes ahead when the network is up or a trip is already valid; only when both
        // fail does the no-network reply play.
        if (NetworkUtil.isNetworkAvailable() || NaviCore.getTeamTripApi().isValid()) {
            init();
            AsrManager.getInstance().prepare();
            // Held for the whole dialog. The already-joined and not-logged-in paths release it
            // here, while the code prompt keeps it for onText.
            TMapAutoAgent.getInstance().holdTaskAndVrSprite();
            if (NaviCore.getTeamTripApi().isValid()) {
                LogUtils2.log("Agent", "TMapAuto.getTeamTripApi().isValid()");
                TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.agent_fleet_joined_no_need));
            } else {
                // Waits 3000 ms when speech is not idle and 0 ms otherwise, and checks login when
                // the runnable fires.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NaviCore.getAccountApi().isLogin()) {
                            SecondSRManager secondSRManager = new SecondSRManager();
                            // Asks for the code; the reply comes back through onText with the same
                            // request params.
                            secondSRManager.setAddress(AppContext.getContext().getString(R.string.agent_set_fleet_password_tts),
                                    JoinFleetSRExecutor.this, result.param);
                        } else {
                            TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.agent_login_wechat_then_join_fleet));
                            ActionManager.getInstance().bindWechat();
                            TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                        }
                    }
                }, AsrManager.getInstance().isSpeechIdle() ? 0L : 3000L);
            }
        } else {
            playNoFunctionTTS(NoFunctionWords.FLEET_NO_NETWORK);
        }
    }

    @Override
    public void onText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Counted before validation, so the third answer ends the dialog whether it was
            // malformed or rejected. For example, '12' (count 1, re-prompt), then '123456'
            // rejected with code 1 (count 2, re-prompt), then any third answer reaches count 3 and
            // quits on failure.
            mTryCount++;
            // Exactly six characters, all digits, such as '123456'. '12345' or '12a456' go to the
            // retry branch.
            if (text.length() == 6 && text.matches("\\d+")) {
                // Writes the code into the original request params under EXTRA_OPERA before the
                // join call reads them.
                result.param.putString("EXTRA_OPERA", text);
                ActionManager.getInstance().joinFleet(result.param);
                Feedback.getInstance().registerFeedbackCallback(new FeedbackCallback() {
                    @Override
                    public void notify(Intent intent) {
                        // A null feedback ends the dialog with the quit line.
                        if (intent == null) {
                            TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.agent_speech_quit_word));
                        } else {
                            int code = intent.getIntExtra("FEEDBACK_CODE", 0);
                            // Code 1 re-prompts with the error text while attempts remain. Any
                            // other code, including a missing FEEDBACK_CODE read as 0, is reported
                            // as a successful join.
                            if (code == 1) {
                                if (mTryCount < 3) {
                                    SecondSRManager secondSRManager = new SecondSRManager();
                                    secondSRManager.setAddress(AppContext.getContext().getString(R.string.agent_set_fleet_password_error_tts),
                                            JoinFleetSRExecutor.this, result.param);
                                } else {
                                    TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.agent_speech_quit_word));
                                }
                            } else {
                                TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.agent_join_team_trip_success));
                            }
                        }
                    }
                });
            } else if (mTryCount < 3) {
                SecondSRManager secondSRManager = new SecondSRManager();
                secondSRManager.setAddress(AppContext.getContext().getString(R.string.agent_set_fleet_password_error_tts),
                        JoinFleetSRExecutor.this, result.param);
            } else {
                TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.agent_speech_quit_word));
            }
        }
    }

    /**
     * Reset on each execute so earlier failed attempts do not shorten a new dialog.
     */
    private void init() {
        mTryCount = 0;
    }

    /**
     * Every ending above releases through releaseTaskAndVrSprite or playTTSAndReleaseTask.
     */
    @Override
    public boolean releaseTaskAfterSR() {
        return false;
    }

}
