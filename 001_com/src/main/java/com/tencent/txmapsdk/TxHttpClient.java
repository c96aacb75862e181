/*
 * Implements the map engine's HTTP interface in one of two ways: it forwards each call to another
 * HttpInterface, or it runs GET and POST requests on a private thread pool through an
 * INetProvider. Each request copies its headers and rewrites the host only in the test
 * environment. It also wraps the callback so a registered traffic listener sees response sizes.
 * Running tasks are kept in a map keyed by request id and guarded by this object's monitor, so
 * cancelRequest can interrupt them, and each task removes its own entry when it ends. Upload and
 * download calls are not supported and return false.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.TencentMapInitializer;
import com.tencent.mapsdk2.api.listeners.provider.INetProvider;
import com.tencent.mapsdk2.api.models.data.NetResponse;
import com.tencent.mapsdk2.api.utils.IHttpReceiveListener;
import com.tencent.mapsdk2.api.utils.ShellConfig;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.DownloadCallback;
import com.tencent.pangu.mapbase.HttpCallback;
import com.tencent.pangu.mapbase.HttpInterface;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TxHttpClient implements HttpInterface {
    public static final byte[] LOCK = new byte[1];

    /**
     * Starts at 10000 and increments before returning, so the first id handed out is 10001.
     */
    public final static AtomicInteger requestIdCounter = new AtomicInteger(10000);
    public static int nextRequestId() {
        return requestIdCounter.addAndGet(1);
    }

    /**
     * Wraps another callback so the byte count of each successful response is reported to the
     * traffic listener before being passed on; errors are forwarded without being counted.
     */
    public final static class TrafficCallback extends HttpCallback {
        public final String url;
        public final IHttpReceiveListener listener;
        public final HttpCallback     callback;
        public TrafficCallback(String url, IHttpReceiveListener listener, HttpCallback callback) {
            this.url = url;
            this.listener = listener;
            this.callback = callback;
        }
        @Override
        public boolean onHttpError(int id, int err) {
            return callback.onHttpError(id, err);
        }

        @Override
        public boolean onHttpResponse(int id, int status, byte[] data) {
            if (listener != null) {
                listener.onReceive(url, data.length);
            }
            return callback.onHttpResponse(id, status, data);
        }

        /**
         * Headers are dropped and the call is routed through onHttpResponse so the response is
         * still counted.
         */
        @Override
        public boolean onHttpResponseWithHeaders(int id, int rcode, byte[] data, Map<String, List<String>> hdr) {
            return onHttpResponse(id, rcode, data);
        }
    }

    /**
     * Keyed by request id and touched only while holding this object's monitor; it is null after
     * the delegate constructor.
     */
    public Map<Integer, Future<?>> futures;

    public ThreadPoolExecutor      executor;
    public INetProvider netProvider;

    public TxHttpClient(INetProvider netProvider) {
        this.netProvider = netProvider;
        executor = new PriorityThreadPool(5, 10, 60, TimeUnit.SECONDS,
                new PriorityBlockingQueue<>(), new NamedThreadFactory("mapsdk-http-thread"));
        // Lets idle core threads end after 60 seconds, so an unused client holds no threads.
        executor.allowCoreThreadTimeOut(true);
        futures = new HashMap<>();
    }

    public HttpInterface delegate;

    /**
     * Leaves executor, futures and netProvider null; with a non-null delegate, every request and
     * cancel returns from the delegate branch before touching them.
     */
    public TxHttpClient(HttpInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean requestHttpGet(int requestId, String url, HashMap<String, String> header, HttpCallback callback, int opt) {
        // Copied so later changes to the caller's map cannot affect the queued request; a null
        // header becomes an empty map.
        final HashMap<String, String> headerMap = new HashMap<>();
        if (header != null) {
            headerMap.putAll(header);
        }
        // 请求地址只做域名替换
        final String finalUrl = resolveUrl(url);
        if (!headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                TXLogUtil.c("requestHttpGet, url:" + finalUrl + ", header key:" + entry.getKey() + ", header value:" + entry.getValue());
            }
        }
        IHttpReceiveListener listener = TencentMapInitializer.getTrafficListener();
        if (listener != null) {
            // Wrapped before the delegate branch so delegated requests are counted too; the
            // listener is given the original URL, not the rewritten one.
            callback = new TrafficCallback(url, listener, callback);
        }
        if (delegate != null) {
            return delegate.requestHttpGet(requestId, finalUrl, headerMap, callback, opt);
        }
        final HttpCallback callback1 = callback;
        try {
            synchronized (this) {
                Future<?> future = executor.submit(() -> TxHttpClient.this.doGet(finalUrl, headerMap, callback1, requestId));
                // The task removes its entry under the same lock, so the removal cannot run before
                // this put.
                trackFuture(requestId, future);
            }
        } catch (Exception e) {
            // A submission failure, such as a rejection by the pool, is reported as error code
            // 100, and the request is never tracked.
            callback.onHttpError(requestId, 100);
            return false;
        }
        return true;
    }

    @Override
    public boolean requestHttpPost(int requestId, String url, HashMap<String, String> header, byte[] data, HttpCallback callback, int opt) {
        // 拷贝一份Map，避免外头乱搞数据
        final HashMap<String, String> headerMap = new HashMap<>();
        if (header != null) {
            headerMap.putAll(header);
        }
        // 请求地址只做域名替换
        final String finalUrl = resolveUrl(url);
        if (!headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                TXLogUtil.c("requestHttpPost, url:" + finalUrl + ", header key:" + entry.getKey() + ", header value:" + entry.getValue());
            }
        }
        IHttpReceiveListener listener = TencentMapInitializer.getTrafficListener();
        if (listener != null) {
            callback = new TrafficCallback(url, listener, callback);
        }
        if (delegate != null) {
            return delegate.requestHttpPost(requestId, finalUrl, headerMap, data, callback, opt);
        }
        final HttpCallback callback1 = callback;
        try {
            synchronized (this) {
                Future<?> future = executor.submit(() -> TxHttpClient.this.doPost(finalUrl, data, headerMap, callback1, requestId));
                trackFuture(requestId, future);
            }
        } catch (Exception e) {
            callback.onHttpError(requestId, 100);
            return false;
        }
        return true;
    }

    @Override
    public boolean requestHttpUploadEx(int requestId, String url, HashMap<String, String> header,
                                       HashMap<String, String> params, String paramKey, long paramVal, String fName, HttpCallback callback, int opt) {
        // Unsupported: returns false without invoking the callback or consulting the delegate.
        return false;
    }

    @Override
    public boolean requestHttpUpload(int requestId, String url, HashMap<String, String> header,
                                     String paramKey, long paramVal, HttpCallback callback, int opt) {
        return false;
    }

    @Override
    public boolean download(int requestId, String url, HashMap<String, String> header, DownloadCallback callback, String paramKey, int paramVal) {
        return false;
    }

    @Override
    public boolean cancelRequest(int requestId) {
        if (delegate != null) {
            return delegate.cancelRequest(requestId);
        }
        // Reached with null fields only when the delegate constructor was given null.
        if (futures == null) {
            TXLogUtil.c("[TXDM] No need to cancel: empty tasks");
            return false;
        }
        if (executor == null) {
            TXLogUtil.c("[TXDM] No need to cancel: empty pool");
            return false;
        }
        // Because the entry is removed rather than read, a second cancel for the same id returns
        // false; an id whose task already finished has no entry either.
        Future<?> future = trackFuture(requestId, null);
        if (future == null) {
            return false;
        }
        // Passing true interrupts the worker if the task is running; a task still queued will not
        // start.
        future.cancel(true);
        return true;
    }

    /**
     * A null future removes and returns the entry for requestId, or null if there is none;
     * otherwise the future is stored, replacing any entry with that id, so when ids are reused the
     * first task to finish removes the later one's entry.
     */
    public final synchronized Future<?> trackFuture(int requestId, Future<?> future) {
        if (future == null) {
            return futures.remove(requestId);
        }
        futures.put(requestId, future);
        return future;
    }

    public final String resolveUrl(String url) {
        // Outside the test environment URLs pass through unchanged.
        if (!ShellConfig.isUsingTestEnv()) {
            return url;
        }
        // 先根据URL进行分型
        int type = ServerEndpoints.resolveTypeId(url);
        // A negative type means the URL matched no known endpoint.
        if (type < 0) {
            return url;
        }
        // 看看是否有设定就绪
        if (!ShellConfig.isTestHost(type)) {
            return url;
        }
        // 准备替换域名
        return ServerEndpoints.replaceTypeName(url, type);
    }

    // 发送GET请求
    private void doGet(String url, HashMap requestHeader, HttpCallback callback, int requestId) {
        // Runs on a pool thread; the finally block drops the tracking entry even if the callback
        // throws, so finished requests do not accumulate in the map.
        try {
            // Any null response or provider failure is reported as 404, and any response as 200,
            // whatever the real status.
            NetResponse netResponse;
            try {
                // Only RuntimeException is caught; an Error from the provider skips the callback
                // but still reaches the finally block.
                netResponse = netProvider.doGet(url, "", 1, requestHeader, false);
            } catch (RuntimeException e) {
                netResponse = null;
            }
            if (netResponse == null) {
                callback.onHttpError(requestId, HttpURLConnection.HTTP_NOT_FOUND);
            } else {
                callback.onHttpResponse(requestId, HttpURLConnection.HTTP_OK, netResponse.getData());
                // Logged after the callback, so a callback that throws skips this log line.
                TXLogUtil.c("[Http]", "DoGet url:" + url + ",datasize:" + netResponse.getData().length);
            }
        } finally {
            trackFuture(requestId, null);
        }
    }

    // 发送POST请求
    private void doPost(String url, byte[] data, HashMap requestHeader, HttpCallback callback, int requestId) {
        // Mirrors doGet: provider RuntimeExceptions and null responses become HTTP 404 errors, any
        // response is passed on as 200, and the entry is dropped in finally.
        try {
            NetResponse netResponse;
            try {
                netResponse = netProvider.doPost(url, "", data, 1, requestHeader, false);
            } catch (RuntimeException e) {
                netResponse = null;
            }
            if (netResponse == null) {
                callback.onHttpError(requestId, HttpURLConnection.HTTP_NOT_FOUND);
            } else {
                callback.onHttpResponse(requestId, HttpURLConnection.HTTP_OK, netResponse.getData());
                TXLogUtil.c("[Http]", "DoPost url:" + url + ",datasize:" + netResponse.getData().length);
            }
        } finally {
            trackFuture(requestId, null);
        }
    }

}
