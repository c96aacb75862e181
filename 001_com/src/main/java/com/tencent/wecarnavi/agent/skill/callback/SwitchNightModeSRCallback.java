/*
 * Pairs SwitchNightModeSRParser with SwitchNightModeSRExecutor. The constructor fills the parser
 * and executor fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.SwitchNightModeSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.SwitchNightModeSRParser;

public class SwitchNightModeSRCallback extends BaseSRCallback<SwitchNightModeSRParser, SwitchNightModeSRExecutor> {
    public SwitchNightModeSRCallback() {
        parser = new SwitchNightModeSRParser();
        executor = new SwitchNightModeSRExecutor();
    }
}
