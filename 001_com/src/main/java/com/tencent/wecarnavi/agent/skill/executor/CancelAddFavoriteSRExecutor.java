/*
 * Cancels the favorite on the POI detail page unless the keyword is exactly 集结点. Unlike the other
 * executors, it does not store result.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class CancelAddFavoriteSRExecutor extends BaseSRExecutor {

    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.intent);
        // 取消收藏
        if (!"集结点".equals(result.param.getString("KEYWORD", ""))) {
            ActionManager.getInstance().detailPageCancelFavorite();
        }
    }
}
