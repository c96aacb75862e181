/*
 * Answers a place phone-call request by speaking a short acknowledgement, holding the task and
 * sprite, and sending the call command to the AsrProxy singleton.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.AsrProxy;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class PoiPhoneCallSRExecutor extends BaseSRExecutor {
    static final String MAKE_CALL = "call";

    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", result.toString());
        // The TTS is queued before the hold, and the parse result's parameters are never read.
        TMapAutoAgent.getInstance().playTTS("好的");
        TMapAutoAgent.getInstance().holdTaskAndVrSprite();
        AsrProxy.getInstance().startCommand(MAKE_CALL);
    }
}
