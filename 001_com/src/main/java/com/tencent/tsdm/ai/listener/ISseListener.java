/*
 * Callback interface receiving server-sent events as event name, id and data, plus errors.
 */
package com.tencent.tsdm.ai.listener;

// SSE回调接口
public interface ISseListener {
    void onSseEvent(String event, String id, String data);
    void onSseError(int type, String msg);
}
