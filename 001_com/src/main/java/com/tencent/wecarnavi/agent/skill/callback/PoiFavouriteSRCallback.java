/*
 * Pairs PoiFavouriteSRParser with PoiFavouriteSRExecutor. The constructor fills the parser and
 * executor fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.PoiFavouriteSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.PoiFavouriteSRParser;

public class PoiFavouriteSRCallback extends BaseSRCallback<PoiFavouriteSRParser, PoiFavouriteSRExecutor> {
    public PoiFavouriteSRCallback() {
        parser = new PoiFavouriteSRParser();
        executor = new PoiFavouriteSRExecutor();
    }
}
