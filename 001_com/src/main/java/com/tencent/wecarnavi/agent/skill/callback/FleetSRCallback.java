/*
 * Sets the fleet parser and executor on BaseSRCallback's inherited fields when constructed; all
 * other behaviour is inherited.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.FleetSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.FleetSRParser;

public class FleetSRCallback extends BaseSRCallback<FleetSRParser, FleetSRExecutor> {
    public FleetSRCallback() {
        parser = new FleetSRParser();
        executor = new FleetSRExecutor();
    }
}
