/*
 * Runs a traffic-ahead query on wake-up: after base handling and logging, a query_traffic_ahead
 * ParseResult with no parameters goes to a new QueryTrafficSRExecutor.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.QueryTrafficSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class QueryTrafficAheadWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long iCurrentTimestamp, String strCMD, String strKW) {
        super.onWakeup(iCurrentTimestamp, strCMD, strKW);
        LogUtils2.info("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.info("Agent", "onWakeup " + strKW);

        // strKW is only logged, so any keyword routed to this callback triggers the same query.
        ParseResult parseResult = new ParseResult("query_traffic_ahead");
        new QueryTrafficSRExecutor().execute(parseResult);
    }
}
