/*
 * Each call to start runs a new thread that sends a HEAD request to the recognition host and reads
 * the Date header of the response. It passes the result to the callback in seconds, or 0 on any
 * exception. The callback is read once, after the request ends, so the latest one set is used.
 */
package app.asr2;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the server time from the Date header of the recognition host, on a background thread.
 */
public class TimeRequest {
    public static final String TIME_URL = "https://asr.cloud.tencent.com/";

    /**
     * Volatile so the worker thread sees a callback set from another thread.
     */
    public volatile TimeCallback callback;

    public void setCallback(TimeCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long time = 0L;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(TIME_URL).openConnection();
                    conn.setRequestMethod("HEAD");
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // Forces the request to be sent, so the response headers exist before getDate
                    // reads them.
                    conn.getResponseCode();
                    // getDate gives milliseconds, or 0 when the header is absent; for example,
                    // 5999 ms becomes 5 s.
                    time = conn.getDate() / 1000L;
                } catch (Exception e) {
                    time = 0L;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                TimeCallback cb = callback;
                if (cb != null) {
                    cb.onTime(time);
                }
            }
        }).start();
    }
}
