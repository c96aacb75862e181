/*
 * Installs the navigation parser and executor into the inherited BaseSRCallback fields at
 * construction; the base class supplies everything else.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.NaviSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.NaviSRParser;

public class NaviSRCallback extends BaseSRCallback<NaviSRParser, NaviSRExecutor> {
    public NaviSRCallback() {
        parser = new NaviSRParser();
        executor = new NaviSRExecutor();
    }
}
