/*
 * Zooms the map on a wake-up keyword: 放大地图 sets EXTRA_OPERA to 0 and 缩小地图 sets it to 1 on a
 * zoom_map ParseResult, which a new ZoomMapSRExecutor then executes.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.ZoomMapSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class ZoomMapWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long iCurrentTimestamp, String strCMD, String strKW) {
        super.onWakeup(iCurrentTimestamp, strCMD, strKW);
        LogUtils2.info("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.info("Agent", "onWakeup " + strKW);

        ParseResult parseResult = new ParseResult("zoom_map");
        // Other keywords skip both branches, and the executor receives the ParseResult without
        // EXTRA_OPERA.
        if (strKW.equals("放大地图")) {
            parseResult.param.putInt("EXTRA_OPERA", 0);
        } else if (strKW.equals("缩小地图")) {
            parseResult.param.putInt("EXTRA_OPERA", 1);
        }
        new ZoomMapSRExecutor().execute(parseResult);
    }
}
