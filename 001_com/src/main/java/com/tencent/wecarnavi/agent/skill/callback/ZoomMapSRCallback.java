/*
 * Pairs ZoomMapSRParser with ZoomMapSRExecutor. The constructor fills the inherited parser and
 * executor fields with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.ZoomMapSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.ZoomMapSRParser;

public class ZoomMapSRCallback extends BaseSRCallback<ZoomMapSRParser, ZoomMapSRExecutor> {
    public ZoomMapSRCallback() {
        parser = new ZoomMapSRParser();
        executor = new ZoomMapSRExecutor();
    }
}
