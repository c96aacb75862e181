/*
 * Fills BaseSRCallback's parser and executor fields with the pair for rejoining the last fleet;
 * the class adds nothing beyond this constructor.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.JoinLastFleetSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.JoinLastFleetSRParser;

public class JoinLastFleetSRCallback extends BaseSRCallback<JoinLastFleetSRParser, JoinLastFleetSRExecutor> {
    public JoinLastFleetSRCallback() {
        parser = new JoinLastFleetSRParser();
        executor = new JoinLastFleetSRExecutor();
    }
}
