// Stand-in for the host browser's HTTP response (com.tencent.common, absent here).
package com.tencent.common.http;

public class MttResponse {
    private final Integer statusCode;
    private final long contentLength;
    private final String location;
    private final MttInputStream inputStream;

    public MttResponse(Integer statusCode, long contentLength, String location, MttInputStream inputStream) {
        this.statusCode = statusCode;
        this.contentLength = contentLength;
        this.location = location;
        this.inputStream = inputStream;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getLocation() {
        return location;
    }

    public MttInputStream getInputStream() {
        return inputStream;
    }
}
