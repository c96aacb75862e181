/*
 * Handles a voice request to stop navigation or to leave the navigation app. execute branches on
 * the parsed result. A wake-up request opens a confirm dialog: it asks to leave navigation while
 * navigation is running, unless exit_navi_app is set, and otherwise asks to leave the app. A
 * non-wake-up request either stops the current listening or cancels navigation. Each dialog first
 * speaks its title plus a sure-or-cancel prompt, then builds an AgentAsrDialogProxy inside a
 * posted runnable; its first button performs the action and its second button only speaks
 * sdk_confirm when given a null view.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.FeedbackCallback;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.action.Feedback;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.ui.dialog.AgentAsrDialogProxy;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.business.navi.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

public class NaviStopSRExecutor extends BaseSRExecutor {
    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.param);
        // The result is stored in the inherited result field before branching, so it is set on
        // every path, including the dialog ones.
        this.result = result;

        if (result.isWakeup) {
            // Bundle.getBoolean yields false for a missing key, so without exit_navi_app a running
            // navigation gets the navigation-status dialog; when navigation is not started, or the
            // flag is true, the app-exit dialog is shown instead.
            if (NaviStatusManager.getInstance().isNaviStarted() && !result.param.getBoolean("exit_navi_app")) {
                this.exitNaviStatusDialog(result.param);
            } else {
                exitNaviAppDialog(result.param);
            }
        } else {
            // With no ASR proxy nothing is cancelled: the task and sprite are held and the
            // n_asr_common_805 prompt is played through playTTSAndReleaseTask.
            if (AsrController.getInstance().getProxy() != null) {
                // An active listening session is only stopped; navigation is cancelled only when
                // the recognizer is idle, after holding the task and sprite with feedback
                // registered.
                if (AsrController.getInstance().isListening()) {
                    AsrController.getInstance().stopListening();
                } else {
                    this.holdTaskVrSpriteAndRegisterFeedback(false);
                    ActionManager.getInstance().cancelNavigation(result.param);
                }
            } else {
                TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getInstance().getString(R.string.n_asr_common_805));
            }
        }
    }

    private void exitNaviAppDialog(final Bundle bundle) {
        LogUtils2.i("Agent", "exitNaviAppDialog bundle: " + bundle);
        String tts = AppContext.getInstance().getString(R.string.agent_exit_navi)
                + AppContext.getInstance().getString(R.string.agent_please_speak_sure_or_cancel);
        TMapAutoAgent.getInstance().playTTS(tts);
        // The dialog is built 100 ms after the prompt is queued; if no activity exists by then,
        // the task and sprite are released and nothing is shown.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TMapAutoAgent.getInstance().getActivity() != null) {
                    AgentAsrDialogProxy dialogProxy = new AgentAsrDialogProxy(TMapAutoAgent.getInstance().getActivity());
                    dialogProxy.setTitle(AppContext.getInstance().getString(R.string.agent_exit_navi));
                    dialogProxy.setOnClickBtnListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onClickFirstBtn(final View v) {
                            LogUtils2.i("Agent", "confirm");
                            // The callback is registered before exitNaviApp runs, so any feedback
                            // that exitNaviApp produces can reach it.
                            Feedback.getInstance().registerFeedbackCallback(new FeedbackCallback() {
                                @Override
                                public void notify(Intent intent) {
                                    // The feedback word is spoken only when this confirm came with
                                    // a null view and the intent carries a non-empty FEEDBACK_WORD
                                    // extra.
                                    if (v == null && intent != null) {
                                        String word = intent.getStringExtra("FEEDBACK_WORD");
                                        LogUtils2.i("Agent", "play tts: " + word);
                                        if (!TextUtils.isEmpty(word)) {
                                            TtsManager.getInstance().playTts(word, false);
                                        }
                                    }
                                }
                            });
                            ActionManager.getInstance().exitNaviApp(bundle);
                        }

                        @Override
                        public void onClickSecondBtn(final View v) {
                            LogUtils2.i("Agent", "cancel");
                            // Only a null view speaks sdk_confirm; with a non-null view this
                            // method just logs.
                            if (v == null) {
                                TtsManager.getInstance().playTts(AppContext.getInstance().getString(R.string.sdk_confirm), false);
                            }
                        }
                    });
                    dialogProxy.show();

                } else {
                    TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                }
            }
        }, 100);
    }

    /**
     * 当前语音处于导航状态下，用户说取消导航时，会触发确认弹窗，确认后可取消导航
     */
    public void exitNaviStatusDialog(final Bundle bundle) {
        LogUtils2.i("Agent", "exitNaviStatusDialog bundle: " + bundle);
        String tts = AppContext.getInstance().getString(R.string.agent_exit_navi_status)
                + AppContext.getInstance().getString(R.string.agent_please_speak_sure_or_cancel);
        TMapAutoAgent.getInstance().playTTS(tts);
        // Unlike the app-exit dialog, this one is posted without delay, and nothing is released
        // when no activity exists.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (TMapAutoAgent.getInstance().getActivity() != null) {
                    AgentAsrDialogProxy dialogProxy = new AgentAsrDialogProxy(TMapAutoAgent.getInstance().getActivity());
                    dialogProxy.setTitle(AppContext.getInstance().getString(R.string.agent_exit_navi_status));
                    dialogProxy.setOnClickBtnListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onClickFirstBtn(final View view) {
                            LogUtils2.i("Agent", "confirm");
                            // Navigation state is checked again at click time, since it may have
                            // ended while the dialog was open; in that case confirming does
                            // nothing.
                            if (NaviStatusManager.getInstance().isNaviStarted()) {
                                ActionManager.getInstance().cancelNavigation(bundle);
                            }
                        }

                        @Override
                        public void onClickSecondBtn(final View view) {
                            LogUtils2.i("Agent", "cancel");
                            // As in the app-exit dialog, only a null view triggers the sdk_confirm
                            // prompt, here played through TMapAutoAgent rather than TtsManager.
                            if (view == null) {
                                TMapAutoAgent.getInstance().playTTS(AppContext.getInstance().getString(R.string.sdk_confirm));
                            }
                        }
                    });
                    dialogProxy.show();
                }
            }
        });
    }
}
