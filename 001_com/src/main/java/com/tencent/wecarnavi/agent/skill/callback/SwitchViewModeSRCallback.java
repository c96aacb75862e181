/*
 * Pairs SwitchViewModeSRParser with SwitchViewModeSRExecutor. The constructor fills the parser and
 * executor fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.SwitchViewModeSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.SwitchViewModeSRParser;

public class SwitchViewModeSRCallback extends BaseSRCallback<SwitchViewModeSRParser, SwitchViewModeSRExecutor> {
    public SwitchViewModeSRCallback() {
        parser = new SwitchViewModeSRParser();
        executor = new SwitchViewModeSRExecutor();
    }
}
