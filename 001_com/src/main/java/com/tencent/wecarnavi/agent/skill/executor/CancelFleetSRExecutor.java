/*
 * Leaves a fleet by voice. A fleet member hears a warning and gets a confirmation dialog, and
 * cancelFleet runs only if the first button is pressed. Outside a fleet, cancelFleet runs at once
 * with the same result.param.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.view.View;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.ui.dialog.AgentAsrDialogProxy;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class CancelFleetSRExecutor extends BaseSRExecutor {

    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.param);
        this.result = result;

        if (NaviCore.getFleetPointManager().isInFleet()) {
            String ttsText = AppContext.getContext().getString(R.string.agent_fleet_exit_cannot_share_tts);
            TMapAutoAgent.getInstance().playTTS(ttsText);
            // Brings the activity forward only when the voice UI is not showing, because the
            // dialog below is built only when an activity exists.
            if (!AsrController.getInstance().isShowing()) {
                ActionManager.getInstance().bringActivityToFront();
            }
            // The dialog is built on the UI thread. With no activity, no dialog appears and
            // cancelFleet is never called.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 弹出退出车队确认框
                    if (TMapAutoAgent.getInstance().getActivity() != null) {
                        AgentAsrDialogProxy dialog = new AgentAsrDialogProxy(TMapAutoAgent.getInstance().getActivity());
                        dialog.setTitle(AppContext.getContext().getString(R.string.agent_ask_exit_fleet));
                        dialog.setMessage(AppContext.getContext().getString(R.string.agent_fleet_exit_cannot_share_tts));
                        dialog.setOnClickBtnListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onClickFirstBtn(View view) {
                                LogUtils2.i("Agent", "confirm");
                                // Reads result.param through the field set in execute.
                                ActionManager.getInstance().cancelFleet(result.param);
                            }

                            @Override
                            public void onClickSecondBtn(View view) {
                                // Declining only speaks an acknowledgement and logs; the fleet is
                                // kept.
                                TtsManager.getInstance().speak(AppContext.getContext().getString(R.string.sdk_confirm), false);
                                LogUtils2.i("Agent", "cancel");
                            }
                        });
                        dialog.show();
                    }
                }
            });

        } else {
            // Outside a fleet no confirmation is asked.
            ActionManager.getInstance().cancelFleet(result.param);
        }
    }


}
