/*
 * Resumes guidance by sending a "start_navigation" result to NaviStartSRExecutor, but only while
 * NaviStatusManager reports navigating or route guiding.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.NaviStartSRExecutor;
import com.tencent.wecarnavi.navisdk.business.navigation.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * @Description:    继续导航
 */
public class ContinueNaviWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.i("Agent", "onWakeup " + keyword);
        // When neither state holds, the wakeup does nothing beyond storing the task id and
        // logging. Unlike NaviStartWakeupCallback, no EXTRA_OPERA is set on the result.
        if (NaviStatusManager.getInstance().isNavigating() || NaviStatusManager.getInstance().isRouteGuiding()) {
            ParseResult parseResult = new ParseResult("start_navigation");
            NaviStartSRExecutor naviStartSRExecutor = new NaviStartSRExecutor();
            naviStartSRExecutor.execute(parseResult);
        }
    }
}
