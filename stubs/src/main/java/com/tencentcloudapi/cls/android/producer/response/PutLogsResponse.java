/*
 * Stand-in for the cloud log service (CLS) producer SDK: the answer to a log upload, its headers and HTTP status.
 */
package com.tencentcloudapi.cls.android.producer.response;

import java.util.List;
import java.util.Map;

public class PutLogsResponse {
    public final Map<String, List<String>> headers;
    public int httpStatusCode;

    public PutLogsResponse(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public void SetHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }
}
