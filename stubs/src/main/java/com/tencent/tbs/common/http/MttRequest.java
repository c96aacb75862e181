// Stand-in for the host browser's HTTP request (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.http;

public class MttRequest {
    public static final byte METHOD_GET = 0;
    public static final byte METHOD_POST = 1;
    public boolean mForceNoReferer;
    private String url;
    private String referer;
    private byte method;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public byte getMethod() {
        return method;
    }

    public void setMethod(byte method) {
        this.method = method;
    }
}
