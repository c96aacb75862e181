/*
 * Pairs the add-favorite parser with its executor by filling BaseSRCallback's inherited fields in
 * the constructor; every other behaviour comes from the base class.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.AddFavoriteSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.AddFavoriteSRParser;

public class AddFavoriteSRCallback extends BaseSRCallback<AddFavoriteSRParser, AddFavoriteSRExecutor> {
    public AddFavoriteSRCallback() {
        parser = new AddFavoriteSRParser();
        executor = new AddFavoriteSRExecutor();
    }
}
