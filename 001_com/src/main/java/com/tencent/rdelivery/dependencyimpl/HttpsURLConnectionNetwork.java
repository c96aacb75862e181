/*
 * Implements IRNetwork over HttpURLConnection and blocks the calling thread. requestWithMethod
 * builds the URL with its query params, sets method, timeouts and headers, and writes any POST
 * body. It then passes the UTF-8 response text to onSuccess, or a message to onFail through the
 * fail helper. getNetworkStatus maps Android's active network onto NetworkStatus.
 */
package com.tencent.rdelivery.dependencyimpl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.tencent.raft.standard.net.IRNetwork;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The hub's network dependency, made over HttpsURLConnection.
 */
public class HttpsURLConnectionNetwork implements IRNetwork {
    /**
     * 15 000 ms, used as both the connect and the read timeout; when it expires the exception is
     * reported through onFail.
     */
    private static final int TIMEOUT_MS = 15000;
    private final Context context;

    public HttpsURLConnectionNetwork(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void requestWithMethod(HttpMethod method, String url, Map<String, String> headers, Map<String, String> params,
            Object payload, INetworkResult result) {
        HttpURLConnection connection = null;
        try {
            // params become query parameters for every method, POST included; with a url ending
            // ?a=1 and params {b=2}, the request goes to ?a=1&b=2.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // A body is sent only for POST with a non-null payload. A byte[] goes as it is,
            // anything else as its String.valueOf text in UTF-8, so an Integer 7 sends the bytes
            // of "7".
            if (method == HttpMethod.POST && payload != null) {
                connection.setDoOutput(true);
                byte[] body = payload instanceof byte[] ? (byte[]) payload
                        : String.valueOf(payload).getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success; a 204 or a 404 ends in onFail, for example with the
            // message "http code 404".
            if (code != HttpURLConnection.HTTP_OK) {
                fail(result, "http code " + code);
                return;
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    response.write(buffer, 0, n);
                }
            }
            result.onSuccess(new String(response.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            fail(result, String.valueOf(e));
        } finally {
            // Runs on every path (success, HTTP error or exception), so the connection is released
            // each time.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void fail(INetworkResult result, String message) {
        ResultInfo info = new ResultInfo();
        info.errorMessage = message;
        result.onFail(info);
    }

    @Override
    public NetworkStatus getNetworkStatus() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service, no active network, or a network that is not connected
        // all map to NONE; a connected type other than Wi-Fi or mobile, such as Ethernet, gives
        // UNKNOWN.
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkStatus.WIFI;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkStatus.MOBILE : NetworkStatus.UNKNOWN;
    }
}
