/*
 * Switches between 2D and 3D map views by calling ActionManager.switchViewMode directly with the
 * result's parameters, without going through an executor.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class MapModeWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "taskId: " + TMapAutoAgent.getInstance().getTaskId());
        LogUtils2.i("Agent", "onWakeup " + keyword);
        ParseResult parseResult = new ParseResult("switch_view_mode");
        // "2D模式" gives EXTRA_OPERA 3 and "3D模式" gives 4. keyword.equals throws on a null keyword,
        // and any other phrase passes parameters without EXTRA_OPERA.
        if (keyword.equals("2D模式")){
            parseResult.param.putInt("EXTRA_OPERA", 3);
        }else if (keyword.equals("3D模式")){
            parseResult.param.putInt("EXTRA_OPERA", 4);
        }
        ActionManager.getInstance().switchViewMode(parseResult.param);
    }

}
