/*
 * Maps a wake-up keyword to a map orientation change: EXTRA_OPERA becomes 6 for 车头朝上 or 5 for
 * 正北朝上. The param bundle goes straight to ActionManager.switchViewMode rather than through an
 * executor.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class OrientationWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long iCurrentTimestamp, String strCMD, String strKW) {
        super.onWakeup(iCurrentTimestamp, strCMD, strKW);
        LogUtils2.info("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.info("Agent", "onWakeup " + strKW);
        ParseResult parseResult = new ParseResult("change_map_orientation");
        // A null strKW throws here, and an unmatched keyword reaches switchViewMode without
        // EXTRA_OPERA.
        if (strKW.equals("车头朝上")) {
            parseResult.param.putInt("EXTRA_OPERA", 6);
        } else if (strKW.equals("正北朝上")) {
            parseResult.param.putInt("EXTRA_OPERA", 5);
        }
        ActionManager.getInstance().switchViewMode(parseResult.param);
    }
}
