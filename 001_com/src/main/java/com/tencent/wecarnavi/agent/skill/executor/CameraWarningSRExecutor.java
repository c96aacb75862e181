/*
 * Forwards a camera warning command to ActionManager, after the base helper holds the task and
 * sprite and registers a feedback callback.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class CameraWarningSRExecutor extends BaseSRExecutor {

    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.param);
        this.result = result;

        holdTaskVrSpriteAndRegisterFeedback(true);
        ActionManager.getInstance().setCameraWarning(result.param);
    }
}
