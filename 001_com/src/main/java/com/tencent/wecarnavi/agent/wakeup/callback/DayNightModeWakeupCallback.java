/*
 * Maps a day, night or auto phrase to an EXTRA_OPERA code on a "switch_night_mode" result and runs
 * SwitchNightModeSRExecutor with it.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.SwitchNightModeSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class DayNightModeWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.i("Agent", "onWakeup " + keyword);
        ParseResult parseResult = new ParseResult("switch_night_mode");
        // The codes are "白天模式" 0, "黑夜模式" 1 and "自动模式" 2. A keyword matching none of them leaves
        // EXTRA_OPERA unset, yet the executor still runs. A null keyword throws
        // NullPointerException at the switch.
        switch (keyword) {
            case "白天模式":
                parseResult.param.putInt("EXTRA_OPERA", 0);
                break;
            case "黑夜模式":
                parseResult.param.putInt("EXTRA_OPERA", 1);
                break;
            case "自动模式":
                parseResult.param.putInt("EXTRA_OPERA", 2);
                break;
        }
        SwitchNightModeSRExecutor switchNightModeSRExecutor = new SwitchNightModeSRExecutor();
        switchNightModeSRExecutor.execute(parseResult);
    }
}
