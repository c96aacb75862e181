/*
 * Pairs SwitchMapVisualSRParser with SwitchViewModeSRExecutor, the same executor type
 * SwitchViewModeSRCallback uses. As a result, only the parser differs between the two callbacks.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.SwitchViewModeSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.SwitchMapVisualSRParser;

public class SwitchMapVisualSRCallback extends BaseSRCallback<SwitchMapVisualSRParser, SwitchViewModeSRExecutor> {
    public SwitchMapVisualSRCallback() {
        parser = new SwitchMapVisualSRParser();
        executor = new SwitchViewModeSRExecutor();
    }
}
