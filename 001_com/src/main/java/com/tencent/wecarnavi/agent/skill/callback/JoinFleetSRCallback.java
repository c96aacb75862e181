/*
 * At construction, binds the join-fleet parser and executor to the fields inherited from
 * BaseSRCallback; nothing else is defined here.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.JoinFleetSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.JoinFleetSRParser;

public class JoinFleetSRCallback extends BaseSRCallback<JoinFleetSRParser, JoinFleetSRExecutor> {
    public JoinFleetSRCallback() {
        parser = new JoinFleetSRParser();
        executor = new JoinFleetSRExecutor();
    }
}
