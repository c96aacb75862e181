/*
 * Switches the map view mode by voice. It stores the request, holds the task and registers
 * feedback through the base helper with true, then asks ActionManager to switch using the request
 * parameters.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * 切换视图模式执行类
 * 
 */
public class SwitchViewModeSRExecutor extends BaseSRExecutor {

    public SwitchViewModeSRExecutor() {

    }

    @Override
    public void execute(ParseResult parseResult) {
        LogUtils2.log("Agent", "execute " + parseResult.param);

        this.result = parseResult;
        holdTaskVrSpriteAndRegisterFeedback(true);
        ActionManager.getInstance().switchViewMode(parseResult.param);
    }

}
