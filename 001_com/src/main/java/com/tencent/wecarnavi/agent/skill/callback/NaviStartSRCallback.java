/*
 * Sets the navigation-start parser and executor on BaseSRCallback's inherited fields in the
 * constructor; no other member is declared.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.NaviStartSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.NaviStartSRParser;

public class NaviStartSRCallback extends BaseSRCallback<NaviStartSRParser, NaviStartSRExecutor> {
    public NaviStartSRCallback() {
        parser = new NaviStartSRParser();
        executor = new NaviStartSRExecutor();
    }
}
