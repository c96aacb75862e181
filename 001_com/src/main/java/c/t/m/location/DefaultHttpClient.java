/*
 * POSTs a body to a URL with 15-second connect and read timeouts and optional request headers. It
 * reads the reply only on HTTP 200, and reports timing and size to HttpClient.reportStatus. The
 * outcome comes back as a Bundle rather than an exception for non-200 replies.
 */
package c.t.m.location;

import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * HttpTransport over HttpURLConnection. Each request POSTs the body and answers a Bundle with the
 * response bytes under "data_bytes" and "httpstatus" 1 for HTTP 200, 0 otherwise.
 */
public class DefaultHttpClient implements HttpTransport {
    private static final int TIMEOUT_MS = 15000;

    @Override
    public Bundle request(String url, byte[] body) throws IOException {
        return requestWithHeaders(url, body, null);
    }

    @Override
    public Bundle requestWithHeaders(String url, byte[] body, HashMap<String, String> headers) throws IOException {
        long start = System.currentTimeMillis();
        boolean success = false;
        byte[] data = new byte[0];
        // Opening the connection happens before the try, so a malformed URL or open failure throws
        // without any status report.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = conn.getOutputStream();
            out.write(body == null ? new byte[0] : body);
            out.close();
            // Only 200 counts. A 204 or a 302 leaves success false and data empty, and the Bundle
            // then carries 0 bytes and httpstatus 0.
            success = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            if (success) {
                data = HttpClient.readBytes(conn.getInputStream());
            }
        } finally {
            // This runs on success and on any IOException. A connect timeout, for example, is
            // still reported with 0 bytes and success false, and then the exception propagates and
            // no Bundle is built.
            conn.disconnect();
            HttpClient.reportStatus(url, start, System.currentTimeMillis(), data.length, success);
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("data_bytes", data);
        bundle.putInt("httpstatus", success ? 1 : 0);
        return bundle;
    }
}
