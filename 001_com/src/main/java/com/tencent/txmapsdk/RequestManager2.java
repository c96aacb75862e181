/*
 * Sends HTTP requests and passes each successful reply to every registered callback, tagged with
 * the channel's current tag. write() wraps request() in a task and runs it either on a single
 * background thread or on the caller's thread. request() does the HTTP exchange and returns the
 * body, or null on any failure, and a null reply means no callback fires. The callback list, tag
 * and flag are shared between callers and the worker thread, hence the copy-on-write list and the
 * volatile fields.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Request channel: write() sends data to a URL and every registered callback receives the reply
 * under the channel's tag. While the flag is off (no network) writes are dropped.
 */
public class RequestManager2 {
    /**
     * Used for both the connect timeout and the read timeout, each applied on its own.
     */
    public static final int TIMEOUT_MS = 10000;

    /**
     * Copy-on-write, so a callback may register or unregister while a reply is being delivered
     * without disturbing the loop in write().
     */
    public final List<DataCallback2> callbacks = new CopyOnWriteArrayList<>();
    /**
     * A single thread, so asynchronous writes run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public volatile String tag = "";
    public volatile boolean enabled = true;

    /**
     * Registers a callback; a null callback or one already in the list is ignored, so no callback
     * receives the same reply twice.
     */
    public void dispatch(DataCallback2 cb) {
        if (cb != null && !callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    public void enqueue(DataCallback2 cb) {
        callbacks.remove(cb);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFlag(boolean flag) {
        enabled = flag;
    }

    /**
     * Posts data (a GET when data is null); applyId and businessCode go along as headers.
     */
    public void write(final String path, final byte[] data, boolean async, final int applyId, final int businessCode) {
        // When the channel is disabled or the path is null, the request is dropped silently and no
        // callback fires.
        if (!enabled || path == null) {
            return;
        }
        Runnable request = new Runnable() {
            @Override
            public void run() {
                byte[] reply = request(path, data, applyId, businessCode);
                if (reply != null) {
                    for (DataCallback2 cb : callbacks) {
                        // tag is read when the reply is delivered, so a setTag() call between
                        // write() and the reply changes the tag the callbacks see.
                        cb.onData(tag, reply, reply.length);
                    }
                }
            }
        };
        if (async) {
            executor.execute(request);
        } else {
            // In synchronous mode the caller is blocked for the whole exchange, and the callbacks
            // run on its thread.
            request.run();
        }
    }

    public byte[] request(String path, byte[] data, int applyId, int businessCode) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("applyId", String.valueOf(applyId));
            connection.setRequestProperty("businessCode", String.valueOf(businessCode));
            // Without a body the connection keeps its default GET method.
            if (data != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                os.write(data);
                os.close();
            }
            // Any status other than 200, including other 2xx codes, counts as a failure and yields
            // null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                TXLogUtil.logWarn("[TXRequest] " + path + " status " + connection.getResponseCode());
                return null;
            }
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            IoUtils.pipeStreams(is, bos);
            IoUtils.closeQuietly(is);
            return bos.toByteArray();
        } catch (Exception e) {
            TXLogUtil.logWarn("[TXRequest] " + path + " failed: " + e.getMessage());
            return null;
        } finally {
            // Disconnecting in finally frees the connection on success, on an error status and on
            // an exception alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void release() {
        callbacks.clear();
        // shutdownNow interrupts a running request and drops queued ones. An asynchronous write
        // after release is rejected by the executor, which throws to the caller.
        executor.shutdownNow();
    }
}
