/*
 * Answers any wake-up keyword routed here by running a new SwitchOverviewSRExecutor on a
 * switch_overview_mode ParseResult. strKW is only logged, so every keyword triggers the same
 * action with no EXTRA_OPERA set.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.SwitchOverviewSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class OverviewWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long iCurrentTimestamp, String strCMD, String strKW) {
        super.onWakeup(iCurrentTimestamp, strCMD, strKW);
        LogUtils2.info("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.info("Agent", "onWakeup " + strKW);

        ParseResult parseResult = new ParseResult("switch_overview_mode");
        new SwitchOverviewSRExecutor().execute(parseResult);
    }
}
