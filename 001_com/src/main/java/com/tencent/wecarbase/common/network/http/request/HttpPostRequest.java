/*
 * Sends a JSON body by POST and returns the status code and response text, retrying the whole
 * exchange on I/O errors. execute makes up to retryCount attempts, at least one, and rethrows the
 * last error when all of them fail. Each attempt opens a new connection with ten-second connect
 * and read timeouts and disconnects it when done.
 */
package com.tencent.wecarbase.common.network.http.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 以 json 为请求体的 POST 请求，失败时按 retryCount 重试
 */
public class HttpPostRequest {
    private static final int TIMEOUT_MS = 10000;
    private final int retryCount;
    private final String url;
    private final String body;

    public HttpPostRequest(int retryCount, String url, String body) {
        this.retryCount = retryCount;
        this.url = url;
        this.body = body;
    }

    public HttpResponse execute() throws IOException {
        IOException last = null;
        // Example: a retryCount of 3 allows three attempts, while 0 or a negative count still
        // allows one. An HTTP error status does not throw, so it is returned without a retry.
        for (int i = 0; i < Math.max(1, retryCount); i++) {
            try {
                return post();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    private HttpResponse post() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // For status 400 and above the body comes from the error stream; if that stream is
            // null, the body is null.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new HttpResponse(code, in == null ? null : read(in));
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = is.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        }
    }
}
