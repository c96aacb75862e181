/*
 * Handles a voice request to start a team trip (fleet). With the network up, or a trip already
 * valid, it does one of three things: it asks a yes/no question through SecondSRManager, it says a
 * trip is already running, or it launches the trip after a short delay. Otherwise it plays the
 * no-network reply. Spoken answers come back through onText, which either launches the trip or,
 * after a launch feedback, decides whether the returned destination becomes the fleet point.
 * mDestAddFleet and mDestPoi carry that second question from the feedback callback into onText,
 * and init clears both on every execute.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.content.Intent;
import android.os.Bundle;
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
import com.tencent.wecarnavi.navisdk.business.tts.TtsPlayer;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class FleetSRExecutor extends BaseSRExecutor {

    /**
     * Extras of a launch feedback with code 2. They are read in onText only while mDestAddFleet is
     * true, and are null right after init.
     */
    private Bundle mDestPoi;
    /**
     * True once the destination question has been asked, so onText treats the next answer as being
     * about the fleet point rather than about launching.
     */
    private boolean mDestAddFleet;

    @Override
    public void execute(ParseResult parseResult) {
        LogUtils2.log("Agent", "execute " + parseResult.param);

        this.result = parseResult;
        // Only when the network is down and no trip is valid does the no-network reply play.
        if (NetworkUtil.isNetworkAvailable() || NaviCore.getTeamTripApi().isValid()) {
            // Resets state from a previous request before any prompt can call back into onText.
            init();
            AsrManager.getInstance().prepare();
            // Asks first only when the user is logged in, no trip is active and the app is in the
            // foreground. For example, logged in but in the background skips straight to the
            // delayed launch below.
            if (NaviCore.getAccountApi().isLogin() && !NaviCore.getTeamTripApi().isValid()
                    && AsrManager.getInstance().isAppForeground()) {
                List<String> comfirmList = new ArrayList<>();
                comfirmList.add("需要"); // needed
                comfirmList.add("不需要"); // not needed
                SecondSRManager secondSRManager = new SecondSRManager();
                // The chosen answer reaches onText with mDestAddFleet still false, so 需要 launches
                // the trip and anything else releases the task.
                secondSRManager.startSecondSR(AppContext.getContext().getString(R.string.agent_fleet_start_interrupt_others),
                        comfirmList, this, parseResult.param);
            } else {
                // Reached when not logged in, when a trip is already valid, or when the app is in
                // the background.
                if (NaviCore.getTeamTripApi().isValid()) {
                    TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.agent_fleet_started_no_need));
                } else {
                    // Holds the task and sprite across the delay, since nothing else in this path
                    // holds them.
                    TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                    // Waits 3000 ms when speech is not idle and 0 ms otherwise, then reads the
                    // login state again at run time rather than reusing the earlier check.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (NaviCore.getAccountApi().isLogin()) {
                                launchTeamTrip();
                            } else {
                                // Not logged in: speaks the login prompt and releases the task,
                                // then calls ActionManager's bind action.
                                TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.agent_login_wechat_then_set_start_fleet));
                                ActionManager.getInstance().bindWechat();
                            }
                        }
                    }, AsrManager.getInstance().isSpeechIdle() ? 0L : 3000L);

                }
            }
        } else {
            playNoFunctionTTS(NoFunctionWords.FLEET_NO_NETWORK);
        }
    }

    /**
     * Launches with the request params and registers one feedback callback. A null intent only
     * releases the task. Code 2 with extras stores them and asks about the fleet point; code 2
     * without extras releases nothing. Any other code releases the task, and code 0 (also the
     * value when FEEDBACK_CODE is missing) also plays the success line.
     */
    private void launchTeamTrip() {
        ActionManager.getInstance().launchTeamTrip(result.param);
        Feedback.getInstance().registerFeedbackCallback(new FeedbackCallback() {
            @Override
            public void notify(Intent intent) {
                if (intent == null) {
                    TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                } else {
                    int code = intent.getIntExtra("FEEDBACK_CODE", 0);
                    if (code == 2) {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            mDestPoi = bundle;
                            List<String> comfirmList = new ArrayList<>();
                            comfirmList.add("需要"); // needed
                            comfirmList.add("不需要"); // not needed
                            // Must be set before the prompt so the answer is routed to the
                            // fleet-point branch of onText.
                            mDestAddFleet = true;
                            SecondSRManager secondSRManager = new SecondSRManager();
                            secondSRManager.startSecondSR(AppContext.getContext().getString(R.string.agent_set_dest_as_fleet_point),
                                    comfirmList, FleetSRExecutor.this, bundle);
                        }
                    } else {
                        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                    }
                    if (code == 0) {
                        TtsPlayer.getInstance().play(AppContext.getContext().getString(R.string.agent_launch_team_trip_success), false);
                    }
                }

            }
        });
    }

    /**
     * Null or empty text is ignored and leaves the task held.
     */
    @Override
    public void onText(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (mDestAddFleet) {
                // Releases before checking the answer, so an answer that matches neither choice
                // ends the dialog silently.
                TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                if (text.equals("需要")) {
                    // Copies NAME into POINAME, or an empty string if NAME is absent, inside the
                    // stored feedback extras before they go to addFleetPoint.
                    mDestPoi.putString("POINAME", mDestPoi.getString("NAME", ""));
                    ActionManager.getInstance().addFleetPoint(mDestPoi);
                    Feedback.getInstance().registerFeedbackCallback(new FeedbackCallback() {
                        @Override
                        public void notify(Intent intent) {
                            if (intent != null) {
                                int code = intent.getIntExtra("FEEDBACK_CODE", 0);
                                // Only code 0, or a missing code, is spoken; other codes and null
                                // intents stay silent.
                                if (code == 0) {
                                    TtsPlayer.getInstance().play(AppContext.getContext().getString(R.string.agent_set_dest_for_fleet_point), false);
                                }
                            }
                        }
                    });
                } else if (text.equals("不需要")) {
                    TtsPlayer.getInstance().play(AppContext.getContext().getString(R.string.sdk_confirm), false);
                }
            } else {
                // The confirmation plays for any answer. Only 需要 launches the trip, and every
                // other text releases the task.
                TtsPlayer.getInstance().play(AppContext.getContext().getString(R.string.sdk_confirm), false);
                if (text.equals("需要")) {
                    launchTeamTrip();
                } else {
                    TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                }
            }
        }
    }

    /**
     * Called at the start of each accepted execute, so a stale destination cannot leak into a new
     * dialog.
     */
    private void init() {
        mDestAddFleet = false;
        mDestPoi = null;
    }

    /**
     * This executor releases the task and sprite itself in the branches above.
     */
    @Override
    public boolean releaseTaskAfterSR() {
        return false;
    }
}
