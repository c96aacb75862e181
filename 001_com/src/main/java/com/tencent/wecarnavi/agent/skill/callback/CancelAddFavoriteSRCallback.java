/*
 * Plugs the parser and executor that cancel adding a favorite into BaseSRCallback's inherited
 * fields during construction; nothing else is overridden.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.CancelAddFavoriteSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.CancelAddFavoriteSRParser;

public class CancelAddFavoriteSRCallback extends BaseSRCallback<CancelAddFavoriteSRParser, CancelAddFavoriteSRExecutor> {
    public CancelAddFavoriteSRCallback() {
        parser = new CancelAddFavoriteSRParser();
        executor = new CancelAddFavoriteSRExecutor();
    }
}
