/*
 * Sends the same stop request as NaviCancelWakeupCallback: a "cancel_navigation" result with
 * EXTRA_OPERA and EXTRA_EXIT_TYPE set to 1, run through NaviStopSRExecutor.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.NaviStopSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * 退出导航
 */
public class NaviCloseWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.i("Agent", "onWakeup " + keyword);
        ParseResult parseResult = new ParseResult("cancel_navigation", true);
        parseResult.param.putInt("EXTRA_OPERA", 1);
        parseResult.param.putInt("EXTRA_EXIT_TYPE", 1);
        // This is the only difference from the cancel callback: exit_navi_app is set to true on
        // the same request.
        parseResult.param.putBoolean("exit_navi_app", true);
        NaviStopSRExecutor naviStopSRExecutor = new NaviStopSRExecutor();
        naviStopSRExecutor.execute(parseResult);
    }
}
