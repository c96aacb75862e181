/*
 * Bridges speech-recognition events to a parser/executor pair. Each event records its id as the
 * current task on TMapAutoAgent, logs app and SDK versions, parses the semantic string with parser
 * and passes the resulting ParseResult to executor. Subclasses must assign parser and executor
 * before the first event, since onSREvent dereferences both.
 */
package com.tencent.wecarnavi.agent.skill.base;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.clientsdk.interfaces.ISREventCallback;
import com.tencent.wecarspeech.utils.PackageUtils;

public class BaseSRCallback<T extends BaseSRParser, V extends BaseSRExecutor> implements ISREventCallback {
    private static final String TAG = BaseSRCallback.class.getSimpleName();

    protected T parser;

    protected V executor;

    protected long taskId;

    @Override
    public void onSREvent(long id, String semantic) {
        // taskId keeps the id of the latest event, and getSessionId returns it.
        taskId = id;
        LogUtils2.info("Agent", "wecarnavi version: " + PackageUtils.getAppVersionName(ContextHolder.getContext()) +
            " wecarspeech version: " + PackageUtils.getPelvelixVersionName(ContextHolder.getContext()) +
            " clientsdk version: " + TMapAutoAgent.getInstance().getClientSdkVersion());
        LogUtils2.info("Agent", parser.getClass().getSimpleName() + " callback semantic: " + semantic);
        TMapAutoAgent.getInstance().setSrTaskId(id);
        TMapAutoAgent.getInstance().setTaskId(id);
        ParseResult result = (ParseResult) parser.parseSemantic(semantic);
        executor.execute(result);
    }

    public long getSessionId() {
        return taskId;
    }

    @Override
    public void onSREventWithDoa(long id, String semantic, int doa) {
        // The doa value is ignored; the event is handled exactly like onSREvent.
        onSREvent(id, semantic);
    }
}
