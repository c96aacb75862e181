/*
 * Pairs PoiPhoneCallSRParser with PoiPhoneCallSRExecutor. The constructor fills the parser and
 * executor fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.PoiPhoneCallSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.PoiPhoneCallSRParser;

public class PoiPhoneCallSRCallback extends BaseSRCallback<PoiPhoneCallSRParser, PoiPhoneCallSRExecutor> {
    public PoiPhoneCallSRCallback() {
        parser = new PoiPhoneCallSRParser();
        executor = new PoiPhoneCallSRExecutor();
    }
}
