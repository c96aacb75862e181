package com.tencent.tsdm.ai.bean;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.tsdm.ai.listener.ISseListener;

import java.util.HashMap;

/**
 * Adds SSE streaming on top of plain HTTP; reqId is the key later passed to cancelSseRequest.
 */
public interface ISseHttpInterface extends HttpInterface {
    boolean sendSseRequest(int reqId, String url, HashMap<String, String> header, byte[] context, int timeOut,
            ISseListener sseListener);

    boolean cancelSseRequest(int requestId);
}
