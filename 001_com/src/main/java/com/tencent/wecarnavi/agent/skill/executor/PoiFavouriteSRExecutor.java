/*
 * Adds or removes the detail-page favourite by matching the intent name case-insensitively against
 * two fixed strings; any other intent does nothing.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class PoiFavouriteSRExecutor extends BaseSRExecutor {
    /**
     * Unlike the other executors here, it neither stores the result nor holds the task or sprite.
     */
    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", result.intent);
        if ("add_to_favovite".equalsIgnoreCase(result.intent)) {
            ActionManager.getInstance().detailPageAddFavorite();
        } else if ("cancel_favourite".equalsIgnoreCase(result.intent)) {
            ActionManager.getInstance().detailPageCancelFavorite();
        }
    }
}
