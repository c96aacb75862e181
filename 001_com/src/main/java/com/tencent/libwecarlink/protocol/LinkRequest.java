/*
 * Provides a request message with a unique session id, a failure code and a map of string-keyed
 * params.
 */
package com.tencent.libwecarlink.protocol;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

public class LinkRequest extends BaseLinkProtocol {
    public int requestFailCode;
    public HashMap<String, Object> params = new HashMap<>();

    public LinkRequest(String cmd, int requestFailCode) {
        this.operator = LinkCmd.REQUEST;
        this.cmd = cmd;
        // The id is the cmd plus a random UUID, for example "0001@" followed by a UUID, so
        // repeated requests with the same cmd still differ.
        this.sessionId = cmd + "@" + UUID.randomUUID();
        this.requestFailCode = requestFailCode;
    }

    public LinkRequest(String cmd) {
        // The failure code defaults to RESULT_ERROR_DEFAULT (40001).
        this(cmd, LinkResultCode.RESULT_ERROR_DEFAULT);
    }

    public void setParamByKey(String key, String value) {
        // TextUtils.isEmpty is true for null or "", so such keys are skipped silently. A null
        // value is still stored.
        if (!TextUtils.isEmpty(key)) {
            params.put(key, value);
        }
    }

    @Override
    public String toString() {
        return "LinkRequest{" +
                "params=" + params +
                ", requestFailCode=" + requestFailCode +
                "} ";
    }
}
