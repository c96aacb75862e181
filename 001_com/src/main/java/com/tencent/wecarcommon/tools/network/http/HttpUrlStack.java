/*
 * Sends one HttpRequest over HttpURLConnection and turns the reply into an Apache HttpResponse.
 * performRequest applies the inherited timeout to both connect and read, copies the request
 * headers, and writes the body for POST and PUT only. It then reads the status and builds a
 * response whose entity wraps the connection's body stream unread, with the response headers
 * added.
 */
package com.tencent.wecarcommon.tools.network.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/** Sends a request through HttpURLConnection and hands the answer back as an HttpResponse. */
class HttpUrlStack extends HttpStack {

    /** Names of the HttpRequest.Method constants, by value. */
    private static final String[] METHOD_NAMES = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    public HttpUrlStack(int timeout) {
        super(timeout);
    }

    @Override
    public HttpResponse performRequest(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        int method = request.getMethod();
        // The method value indexes METHOD_NAMES directly, so a value outside the array throws
        // ArrayIndexOutOfBoundsException before anything is sent.
        connection.setRequestMethod(METHOD_NAMES[method]);
        // Only POST and PUT enable output, add the Content-Type header and write getBody; every
        // other method goes out without a body.
        if (method == HttpRequest.Method.POST || method == HttpRequest.Method.PUT) {
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type", request.getBodyContentType());
            OutputStream out = connection.getOutputStream();
            try {
                out.write(request.getBody());
                // The close is inside the try, so a failed write or close both reach the catch,
                // which closes quietly, disconnects and rethrows the first error.
                out.close();
            } catch (IOException e) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                connection.disconnect();
                throw e;
            }
        }
        // getResponseCode returns -1 when no valid HTTP status can be read, and that case becomes
        // an IOException.
        int code = connection.getResponseCode();
        if (code == -1) {
            throw new IOException("no response code from " + request.getUrl());
        }
        // The protocol is always reported as HTTP/1.1, whatever version the server used.
        BasicHttpResponse response = new BasicHttpResponse(
                new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), code, connection.getResponseMessage()));
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream in;
        // getInputStream throws for error statuses such as 404, so the body then comes from the
        // error stream, which can be null when there is no body.
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        entity.setContent(in);
        // The length is -1 when the server sent none.
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        response.setEntity(entity);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The status line appears under a null key and is skipped; a header sent several times
            // keeps only its first value.
            if (header.getKey() != null) {
                response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
            }
        }
        return response;
    }
}
