/*
 * Pairs SelfPositioningSRParser with SelfPositioningSRExecutor. The constructor fills the parser
 * and executor fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.SelfPositioningSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.SelfPositioningSRParser;

public class SelfPositioningSRCallback extends BaseSRCallback<SelfPositioningSRParser, SelfPositioningSRExecutor> {
    public SelfPositioningSRCallback() {
        parser = new SelfPositioningSRParser();
        executor = new SelfPositioningSRExecutor();
    }
}
