/*
 * Leaves the current fleet by running CancelFleetSRExecutor on a "cancel_fleet" result built with
 * its second constructor argument set to true and no parameters; the keyword is only logged.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.CancelFleetSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class CancelFleetWakeupCallback extends BaseWakeupCallback{
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "onWakeup " + keyword);
        ParseResult parseResult = new ParseResult("cancel_fleet", true);
        CancelFleetSRExecutor cancelFleetSRExecutor = new CancelFleetSRExecutor();
        cancelFleetSRExecutor.execute(parseResult);
    }
}
