/*
 * Ends navigation for any keyword by running NaviStopSRExecutor on a "cancel_navigation" result
 * flagged true.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.NaviStopSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class NaviCancelWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.i("Agent", "onWakeup " + keyword);
        ParseResult parseResult = new ParseResult("cancel_navigation", true);
        // EXTRA_OPERA and EXTRA_EXIT_TYPE are both set to 1 whatever the keyword, which is why
        // "取消导航", "结束导航" and "停止导航" behave the same.
        parseResult.param.putInt("EXTRA_OPERA", 1);
        parseResult.param.putInt("EXTRA_EXIT_TYPE", 1);
        NaviStopSRExecutor naviStopSRExecutor = new NaviStopSRExecutor();
        naviStopSRExecutor.execute(parseResult);
    }
}
