/*
 * Sends a request over HttpURLConnection. buildUrl joins the request URI and topic, adding a slash
 * between them unless one side already has one, and appends the UTF-8 encoded query parameters.
 * send opens the connection with the request's method, fixed timeouts and headers, then writes the
 * body. It wraps the response headers and status code in a PutLogsResponse.
 */
package net.zallario;

import com.tencentcloudapi.cls.android.producer.common.Constants;
import com.tencentcloudapi.cls.android.producer.response.PutLogsResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import cls.request.HttpRequest2;
import cls.util.UrlParams;

public class HttpSender {
    public static String buildUrl(HttpRequest2 request) {
        String url = request.getUri().toString();

        // Example: base "a" with topic "t" gives "a/t", while base "a/" or topic "/t" gets no
        // extra slash; with a null topic a trailing slash is still added to a base without one.
        if (!url.endsWith("/") && (request.getTopic() == null || !request.getTopic().startsWith("/"))) {
            url += "/";
        }
        if (request.getTopic() != null) {
            url += request.getTopic();
        }
        String str = UrlParams.encode(request.getParameters(), "UTF-8");
        // No "?" is added when encoding returns null.
        if (str != null) {
            url += "?" + str;
        }
        return url;
    }

    /**
     * Sends the body and returns a response built from headers and status code. The stream is
     * closed after the status is read; if writing throws, the stream is closed and the connection
     * disconnected.
     */
    public static PutLogsResponse send(HttpRequest2 request) throws Exception {
        URL url = new URL(buildUrl(request));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(request.getMethod().toString());
        conn.setConnectTimeout(Constants.a);
        conn.setReadTimeout(Constants.b);
        conn.setDoOutput(true);
        conn.setDoInput(true);

        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }

        OutputStream os = conn.getOutputStream();
        try {
            os.write(request.getBody());
        } catch (IOException e) {
            try {
                os.close();
            } catch (IOException ignored) {
            }
            conn.disconnect();
            throw e;
        }
        // Reading the header fields makes the connection fetch the server's reply, so the headers
        // and status reflect the body that has already been written.
        PutLogsResponse response = new PutLogsResponse(conn.getHeaderFields());
        response.SetHttpStatusCode(conn.getResponseCode());
        os.close();

        return response;
    }
}
