/*
 * Starts guidance by running NaviStartSRExecutor on a "start_navigation" result with EXTRA_OPERA
 * set to 0.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.NaviStartSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * 开始导航
 */

public class NaviStartWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.i("Agent", "onWakeup " + keyword);
        // Unlike ContinueNaviWakeupCallback, no navigation-status check is made before the request
        // is sent, and the keyword is only logged.
        ParseResult parseResult = new ParseResult("start_navigation");
        parseResult.param.putInt("EXTRA_OPERA", 0);
        NaviStartSRExecutor naviStartSRExecutor = new NaviStartSRExecutor();
        naviStartSRExecutor.execute(parseResult);
    }
}
