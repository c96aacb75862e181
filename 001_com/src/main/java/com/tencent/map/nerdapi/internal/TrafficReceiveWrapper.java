/*
 * Wraps an HttpInterface so that received byte counts are reported to the listener held by Nerd.
 * GET and POST callbacks are wrapped in CallbackWrapper, which reports each response's length
 * under the request url. Downloads are wrapped in DownloadWrapper, which sums progress sizes and
 * reports the total under the file path when the download completes or fails. The listener is read
 * once per request, so a listener set later applies only to later requests; with no listener the
 * caller's callback is passed through unchanged. Cancel and both upload methods are forwarded
 * without any reporting.
 */
package com.tencent.map.nerdapi.internal;

import com.tencent.map.nerdapi.api.Nerd;
import com.tencent.pangu.mapbase.DownloadCallback;
import com.tencent.pangu.mapbase.HttpCallback;
import com.tencent.pangu.mapbase.HttpInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficReceiveWrapper implements HttpInterface {
    /**
     * The delegate that performs every request; this class only swaps the callbacks it is given.
     */
    private final HttpInterface http;

    public TrafficReceiveWrapper(HttpInterface http) {
        this.http = http;
    }

    @Override
    public boolean cancelRequest(int instanceId) {
        return http.cancelRequest(instanceId);
    }

    @Override
    public boolean download(int requestId, String url, HashMap<String, String> headers, DownloadCallback downloadCallback, String filePath, int timeoutMs) {
        // Looked up on each call, so a null listener at this moment means this download is neither
        // wrapped nor reported.
        Nerd.IHttpReceiveListener receiveListener = Nerd.getReceiveListener();
        DownloadCallback newCallback;
        if (receiveListener != null) {
            // Downloads are reported under filePath, not under the url.
            newCallback = new DownloadWrapper(filePath, downloadCallback, receiveListener);
        } else {
            newCallback = downloadCallback;
        }
        return http.download(requestId, url, headers, newCallback, filePath, timeoutMs);
    }

    @Override
    public boolean requestHttpGet(int instanceId, String url, HashMap<String, String> headers, HttpCallback callback, int timeOut) {
        // Same per-request lookup as download; only the url, not headers or instance id,
        // identifies the report.
        Nerd.IHttpReceiveListener receiveListener = Nerd.getReceiveListener();
        HttpCallback newCallback;
        if (receiveListener != null) {
            newCallback = new CallbackWrapper(url, callback, receiveListener);
        } else {
            newCallback = callback;
        }
        return http.requestHttpGet(instanceId, url, headers, newCallback, timeOut);
    }

    @Override
    public boolean requestHttpPost(int instanceId, String url, HashMap<String, String> headers, byte[] postData, HttpCallback callback, int timeOut) {
        Nerd.IHttpReceiveListener receiveListener = Nerd.getReceiveListener();
        HttpCallback newCallback;
        if (receiveListener != null) {
            newCallback = new CallbackWrapper(url, callback, receiveListener);
        } else {
            newCallback = callback;
        }
        return http.requestHttpPost(instanceId, url, headers, postData, newCallback, timeOut);
    }

    /**
     * Uploads keep the caller's callback, so their responses are not counted.
     */
    @Override
    public boolean requestHttpUpload(int requestId, String url, HashMap<String, String> headers, String filePath, long fileLength, HttpCallback httpCallback, int timeoutMs) {
        return http.requestHttpUpload(requestId, url, headers, filePath, fileLength, httpCallback, timeoutMs);
    }

    @Override
    public boolean requestHttpUploadEx(int requestId, String url, HashMap<String, String> headers, HashMap<String, String> form, String paramName, long paramFileSize, String fileData, HttpCallback httpCallback, int timeoutMs) {
        return http.requestHttpUploadEx(requestId, url, headers, form, paramName, paramFileSize, fileData, httpCallback, timeoutMs);
    }

    /**
     * In each of the three response variants, reports data.length to the listener before handing
     * the response to the inner callback; errors are forwarded without a report.
     */
    public static final class CallbackWrapper extends HttpCallback {
        private final String url;
        private final HttpCallback innerCallback;
        private final Nerd.IHttpReceiveListener receiveListener;

        public CallbackWrapper(String url, HttpCallback innerCallback, Nerd.IHttpReceiveListener receiveListener) {
            this.url = url;
            this.innerCallback = innerCallback;
            this.receiveListener = receiveListener;
        }

        @Override
        public boolean onHttpError(int inst, int threadId) {
            return innerCallback.onHttpError(inst, threadId);
        }

        @Override
        public boolean onHttpResponse(int inst, int threadId, byte[] data) {
            if (this.receiveListener != null) {
                receiveListener.onReceive(url, data.length);
            }
            return innerCallback.onHttpResponse(inst, threadId, data);
        }

        @Override
        public boolean onHttpResponseWithFlatHeaders(int inst, int threadId, byte[] data, Map<String, String> headers) {
            if (this.receiveListener != null) {
                receiveListener.onReceive(url, data.length);
            }
            return innerCallback.onHttpResponseWithFlatHeaders(inst, threadId, data, headers);
        }

        @Override
        public boolean onHttpResponseWithHeaders(int inst, int threadId, byte[] data, Map<String, List<String>> cookies) {
            if (this.receiveListener != null) {
                receiveListener.onReceive(url, data.length);
            }
            return innerCallback.onHttpResponseWithHeaders(inst, threadId, data, cookies);
        }
    }

    public static final class DownloadWrapper extends DownloadCallback {
        private final DownloadCallback callback;
        private final String fileName;
        private final Nerd.IHttpReceiveListener receiveListener;
        /**
         * Running total of the totalSize values passed to onDownloadProgress, reported by
         * whichever terminal callback arrives.
         */
        private long receiveSize = 0;

        public DownloadWrapper(String fileName, DownloadCallback callback, Nerd.IHttpReceiveListener receiveListener) {
            this.fileName = fileName;
            this.callback = callback;
            this.receiveListener = receiveListener;
        }

        @Override
        public boolean onDownloadComplete(int inst) {
            // The total is reported before forwarding, so the listener has it even if the inner
            // callback throws.
            this.receiveListener.onReceive(fileName, this.receiveSize);
            return callback.onDownloadComplete(inst);
        }

        @Override
        public boolean onDownloadError(int inst, int error) {
            // A failed download still reports what was counted so far; for example, progress calls
            // with totalSize 100 and then 50 report 150.
            this.receiveListener.onReceive(fileName, this.receiveSize);
            return callback.onDownloadError(inst, error);
        }

        @Override
        public boolean onDownloadProgress(int inst, int contentSize, byte[] data, int totalSize) {
            // Adds the totalSize argument, not data.length or contentSize.
            receiveSize += totalSize;
            return callback.onDownloadProgress(inst, contentSize, data, totalSize);
        }
    }
}
