/*
 * Pairs SurroundSearchSRParser with SurroundSearchSRExecutor. The constructor fills the parser and
 * executor fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.SurroundSearchSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.SurroundSearchSRParser;

public class SurroundSearchSRCallback extends BaseSRCallback<SurroundSearchSRParser, SurroundSearchSRExecutor> {
    public SurroundSearchSRCallback() {
        parser = new SurroundSearchSRParser();
        executor = new SurroundSearchSRExecutor();
    }
}
