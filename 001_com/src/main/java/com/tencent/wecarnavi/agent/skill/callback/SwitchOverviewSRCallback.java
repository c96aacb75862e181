/*
 * Pairs SwitchOverviewModeSRParser with SwitchOverviewSRExecutor. The constructor fills the parser
 * and executor fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.SwitchOverviewSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.SwitchOverviewModeSRParser;

public class SwitchOverviewSRCallback extends BaseSRCallback<SwitchOverviewModeSRParser, SwitchOverviewSRExecutor> {
    public SwitchOverviewSRCallback() {
        parser = new SwitchOverviewModeSRParser();
        executor = new SwitchOverviewSRExecutor();
    }
}
