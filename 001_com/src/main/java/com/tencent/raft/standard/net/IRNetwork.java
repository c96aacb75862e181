/*
 * The SDK's network contract. requestWithMethod sends a GET or POST with headers, query params and
 * an untyped payload, then answers through INetworkResult: onSuccess with the content, or onFail
 * with a ResultInfo message. getNetworkStatus reports the connection kind.
 */
package com.tencent.raft.standard.net;

import java.util.Map;

public interface IRNetwork {
    public class ResultInfo {
        public String errorMessage;
    }

    enum HttpMethod {
        GET, POST
    }

    /**
     * Network kinds as the SDK reports them in its events.
     */
    enum NetworkStatus {
        UNKNOWN(0), WIFI(1), MOBILE(2), NONE(3);

        public final int value;

        NetworkStatus(int value) {
            this.value = value;
        }
    }

    interface INetworkResult {
        void onSuccess(Object resultContent);

        void onFail(ResultInfo resultInfo);
    }

    void requestWithMethod(HttpMethod method, String url, Map<String, String> headers, Map<String, String> params,
            Object payload, INetworkResult result);

    NetworkStatus getNetworkStatus();
}
