/*
 * Synchronous HTTP helper for the location SDK. Each request first passes the resisting switch and
 * the optional traffic monitor, then runs on HttpURLConnection. It is reported with its timing and
 * response size to the status listener and, when interception is on, recorded in the monitor; the
 * callback comes last. The switches, listener and monitor are static and shared by every caller.
 */
package c.t.m.location;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * HTTP of the location SDK. Requests run on the calling thread and call back before they return.
 * While resisting, or when the traffic of the intercepted module is over its limit, requests fail
 * without being sent. Finished requests go to the registered status listener.
 */
public class HttpClient {
    /**
     * Used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MS = 15000;

    private static volatile HttpStatusListener sStatusListener;
    private static volatile TrafficMonitor sTrafficMonitor;
    private static volatile boolean sInterceptEnabled;
    private static volatile boolean sResisting;

    /**
     * The answer of a request as text.
     */
    public interface ResponseCallback {
        void onSuccessed(String response);

        void onFailed(String reason);
    }

    /**
     * The answer of a request as bytes.
     */
    public interface Callback {
        void onSuccessed(byte[] data);

        void onFailed(String message);
    }

    public static void registerStatusListener(HttpStatusListener listener) {
        sStatusListener = listener;
    }

    /**
     * Hands one finished request to the registered listener, if any.
     */
    public static void reportStatus(String url, long startTime, long endTime, long size, boolean success) {
        HttpStatusListener listener = sStatusListener;
        if (listener != null) {
            // costTime is derived here as end minus start.
            listener.onHttpRequestStatusDataChanged(url, startTime, endTime, endTime - startTime, size, success);
        }
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        // The stream is closed in finally even when a read throws.
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * The charset a content type names, UTF-8 when it names none.
     */
    public static String getCharset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    // For "text/html; charset=\"GBK\"" this yields GBK if the platform supports
                    // it. An unsupported name is skipped, and with no other charset part UTF-8 is
                    // returned.
                    String name = p.substring("charset=".length()).replace("\"", "").trim();
                    if (Charset.isSupported(name)) {
                        return name;
                    }
                }
            }
        }
        return "UTF-8";
    }

    /**
     * Turns the traffic limits of a module on (with its config) or off.
     */
    public static synchronized void setIntercept(boolean enable, HttpInterceptConfig config) {
        sInterceptEnabled = enable;
        // Enabling with a null config turns limits on with whatever monitor already exists, none
        // at first; disabling keeps the monitor and its config for a later enable.
        if (enable && config != null) {
            if (sTrafficMonitor == null) {
                sTrafficMonitor = new TrafficMonitor();
            }
            sTrafficMonitor.setConfig(config);
        }
    }

    /**
     * Unlike setIntercept(false), this also destroys and drops the monitor, so a later enable
     * needs a new config.
     */
    public static synchronized void clearIntercept() {
        sInterceptEnabled = false;
        if (sTrafficMonitor != null) {
            sTrafficMonitor.destroy3();
            sTrafficMonitor = null;
        }
    }

    /**
     * While resisting, no request is sent.
     */
    public static void setResisting(Context context, boolean resisting) {
        sResisting = resisting;
        Logger2.coreLog("HTTP_INT", "resisting:" + resisting);
    }

    public static void post(String url, byte[] body, final ResponseCallback callback) {
        execute(url, body, Collections.<String, String>emptyMap(), new Callback() {
            @Override
            public void onSuccessed(byte[] data) {
                // The body is always decoded as UTF-8; the response content type is not consulted.
                callback.onSuccessed(new String(data, Charset.forName("UTF-8")));
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }

    public static void post(String url, byte[] body, Callback callback) {
        execute(url, body, Collections.<String, String>emptyMap(), callback);
    }

    public static void post(String url, byte[] body, Map<String, String> headers, Callback callback) {
        execute(url, body, headers, callback);
    }

    public static void get(String url, Callback callback) {
        execute(url, null, Collections.<String, String>emptyMap(), callback);
    }

    /**
     * A request with a body is a POST, one without a GET.
     */
    private static void execute(String url, byte[] body, Map<String, String> headers, Callback callback) {
        // Read once, so the limit check and the traffic record use the same network state.
        boolean wifi = DeviceIdProvider.isWifiReady();
        // A local copy, so a concurrent clearIntercept cannot null it between the check and the
        // traffic update below.
        TrafficMonitor monitor = sTrafficMonitor;
        if (sResisting) {
            // Refused requests fail before any connection is made and are neither reported nor
            // counted as traffic.
            callback.onFailed("resisting");
            return;
        }
        if (sInterceptEnabled && monitor != null && monitor.isOverLimit(url, wifi)) {
            callback.onFailed("intercepted");
            return;
        }
        long start = System.currentTimeMillis();
        HttpURLConnection conn = null;
        byte[] data = null;
        String error = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // headers must not be null; the public overloads pass an empty map when they have
            // none.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            // A zero-length body still makes a POST; without a body HttpURLConnection sends GET by
            // default.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Sends the body with a Content-Length header instead of buffering it inside the
                // connection.
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            // Only 200 is success; for example 204 or 404 fails as "http 204" or "http 404".
            if (code == HttpURLConnection.HTTP_OK) {
                data = readBytes(conn.getInputStream());
            } else {
                error = "http " + code;
            }
        } catch (Throwable e) {
            // Any throwable, errors included, becomes the failure text through its toString.
            error = String.valueOf(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // The reported size is the response length, 0 for any failure; the traffic record also
        // gets the request body length.
        long size = data == null ? 0 : data.length;
        reportStatus(url, start, System.currentTimeMillis(), size, data != null);
        if (sInterceptEnabled && monitor != null) {
            monitor.updateUrlTraffic(Logger2.isEnabled(), url, String.valueOf(DeviceIdProvider.getNetworkType()),
                    body == null ? 0 : body.length, size, wifi);
        }
        // Callbacks run after the connection is closed and the status is reported; an exception
        // thrown by a callback reaches the caller of post or get.
        if (data != null) {
            callback.onSuccessed(data);
        } else {
            callback.onFailed(error);
        }
    }
}
