/*
 * Turns a recognized wake-up keyword into a traffic-layer command. After the base handling and
 * logging, it builds an open_traffic_report ParseResult, sets EXTRA_OPERA to 0 for 打开路况 or 1 for
 * 关闭路况, and hands it to a new OpenCloseTrafficSRExecutor.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.OpenCloseTrafficSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class NaviTrafficReportWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long iCurrentTimestamp, String strCMD, String strKW) {
        super.onWakeup(iCurrentTimestamp, strCMD, strKW);
        LogUtils2.info("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.info("Agent", "onWakeup " + strKW);
        ParseResult parseResult = new ParseResult("open_traffic_report");
        // Any other keyword leaves EXTRA_OPERA unset, and the executor still runs.
        if (strKW.equals("打开路况")) {
            parseResult.param.putInt("EXTRA_OPERA", 0);
        } else if (strKW.equals("关闭路况")) {
            parseResult.param.putInt("EXTRA_OPERA", 1);
        }
        new OpenCloseTrafficSRExecutor().execute(parseResult);
    }
}
