/*
 * At construction, wires the traffic-layer open-and-close parser and executor into
 * BaseSRCallback's inherited fields; no other behaviour is added here.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.OpenCloseTrafficSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.OpenCloseTrafficSRParser;

public class OpenCloseTrafficSRCallback extends BaseSRCallback<OpenCloseTrafficSRParser, OpenCloseTrafficSRExecutor> {
    public OpenCloseTrafficSRCallback() {
        parser = new OpenCloseTrafficSRParser();
        executor = new OpenCloseTrafficSRExecutor();
    }
}
