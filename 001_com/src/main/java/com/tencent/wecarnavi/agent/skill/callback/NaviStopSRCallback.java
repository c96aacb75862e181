/*
 * Binds the navigation-stop parser and executor into the fields inherited from BaseSRCallback when
 * constructed; all else is inherited.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.NaviStopSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.NaviStopSRParser;

public class NaviStopSRCallback extends BaseSRCallback<NaviStopSRParser, NaviStopSRExecutor> {
    public NaviStopSRCallback() {
        parser = new NaviStopSRParser();
        executor = new NaviStopSRExecutor();
    }
}
