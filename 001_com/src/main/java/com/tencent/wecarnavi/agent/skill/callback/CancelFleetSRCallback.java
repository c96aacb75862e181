/*
 * Wires the cancel-fleet parser and executor into the inherited BaseSRCallback fields in the
 * constructor; the base class does the rest.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.CancelFleetSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.CancelFleetSRParser;

public class CancelFleetSRCallback extends BaseSRCallback<CancelFleetSRParser, CancelFleetSRExecutor> {
    public CancelFleetSRCallback() {
        parser = new CancelFleetSRParser();
        executor = new CancelFleetSRExecutor();
    }
}
