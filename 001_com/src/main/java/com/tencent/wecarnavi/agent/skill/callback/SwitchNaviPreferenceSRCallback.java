/*
 * Pairs SwitchNaviPreferenceParser with SwitchNaviPreferenceSRExecutor. The constructor fills the
 * parser and executor fields inherited from BaseSRCallback with one new instance of each per
 * callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.SwitchNaviPreferenceSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.SwitchNaviPreferenceParser;

public class SwitchNaviPreferenceSRCallback extends BaseSRCallback<SwitchNaviPreferenceParser, SwitchNaviPreferenceSRExecutor> {
    public SwitchNaviPreferenceSRCallback() {
        parser = new SwitchNaviPreferenceParser();
        executor = new SwitchNaviPreferenceSRExecutor();
    }
}
