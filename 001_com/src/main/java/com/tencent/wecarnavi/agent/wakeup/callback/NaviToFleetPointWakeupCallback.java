/*
 * Requests navigation to the fleet meeting point by running NaviSRExecutor on a "navigation"
 * result.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.NaviSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class NaviToFleetPointWakeupCallback extends BaseWakeupCallback{

    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.i("Agent", "onWakeup " + keyword);
        ParseResult parseResult = new ParseResult("navigation");
        // The destination keyword is fixed to "集结点" whatever phrase fired, so the executor
        // receives the same term every time.
        parseResult.param.putString("KEYWORD","集结点");
        NaviSRExecutor naviSRExecutor = new NaviSRExecutor();
        naviSRExecutor.execute(parseResult);
    }
}
