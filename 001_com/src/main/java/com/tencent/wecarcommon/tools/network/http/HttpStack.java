/*
 * Abstract transport: a subclass receives a timeout at construction and turns an HttpRequest into
 * an Apache HttpResponse. HttpExecutor holds the single instance it uses.
 */
package com.tencent.wecarcommon.tools.network.http;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * HTTP请求执行接口
 *
 */
abstract class HttpStack {
    protected int timeout;

    public HttpStack(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 处理http请求,并且返回请求结果
     *
     * @param request HttpRequest
     * @return 响应结果
     * @throws IOException
     */
    public abstract HttpResponse performRequest(HttpRequest request)
            throws IOException;
}
