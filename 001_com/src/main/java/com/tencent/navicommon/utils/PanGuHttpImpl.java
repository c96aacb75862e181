/*
 * Sends GET, POST and file-upload requests and downloads over OkHttp, all asynchronously, and
 * reports each result to the caller's HttpCallback or DownloadCallback under the caller's reqId.
 * Two clients are built once in the constructor. The default client has a whole-call timeout and
 * serves GET and POST. The slower client has longer per-phase timeouts and no call timeout, and
 * serves upload and download. Each enqueued Call is kept in mSparseCall under its reqId so
 * cancelRequest can reach it, and the completion callbacks remove it. Before sending, a
 * network-availability check can short-circuit a request with an asynchronous error, and outcomes
 * are fed to a diagnosis success/failure counter.
 */
package com.tencent.navicommon.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.tencent.navicommon.diagnosis.CommonDiagnosisManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.DownloadCallback;
import com.tencent.pangu.mapbase.HttpCallback;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.taes.util.ThreadPool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import httpdns.HttpDnsLookup;

public class PanGuHttpImpl implements HttpInterface {
    /**
     * Per-phase timeouts in milliseconds for the default client used by GET and POST.
     */
    private static final int CONNECT_TIME_OUT_MILLS = 5000;
    private static final int READ_TIME_OUT_MILLS = 10000;
    private static final int WRITE_TIME_OUT_MILLS = 10000;
    /**
     * Longer per-phase timeouts for the second client, which serves uploads as well as downloads.
     */
    private static final int DOWNLOAD_CONNECT_TIME_OUT_MILLS = 10000;
    private static final int DOWNLOAD_READ_TIME_OUT_MILLS = 15000;
    private static final int DOWNLOAD_WRITE_TIME_OUT_MILLS = 15000;
    /**
     * 网络请求重试次数
     **/
    public static final int NETWORK_REQUEST_RETRY_COUNT = 1;
    /**
     * Whole-call limit in milliseconds, applied only to the default client. Under OkHttp's call
     * timeout, the retry attempts made by the interceptor must also finish inside these 30 s.
     */
    public static final int CALL_TIMEOUT = 30 * 1000;
    
    public static final int PANGU_SEARCH_TIMEOUT_MS = 10 * 1000;
    public static final int PANGU_ROUTE_TIMEOUT_MS = 15 * 1000;

    /**
     * Log tag for every message from this instance; the constructor appends its argument, so
     * "Search" gives "PanGuHttpImpl_Search".
     */
    private String mHttpTag = "PanGuHttpImpl_";
    /**
     * Maps reqId to its in-flight Call. OkHttp callbacks run on dispatcher threads, so every
     * access synchronizes on this object. A duplicate reqId overwrites the earlier Call:
     * cancelRequest then reaches only the newer one, and whichever finishes first removes the
     * shared entry.
     */
    private SparseArray<Call> mSparseCall = new SparseArray<>();

    /**
     * Passed as the Dns resolver to both clients, so every hostname lookup goes through it.
     */
    public final HttpDnsLookup mTencentHttpDNS = new HttpDnsLookup();
    protected final OkHttpClient mDefaultHttpClient;
    private final OkHttpClient mDownLoadHttpClient;

    /**
     * Both clients are created here and reused for all requests, so their connection pools and
     * dispatchers are shared across calls.
     */
    public PanGuHttpImpl(String tag) {
        mHttpTag += tag;
        mDefaultHttpClient = newHttpClientInstance(CONNECT_TIME_OUT_MILLS, READ_TIME_OUT_MILLS, WRITE_TIME_OUT_MILLS, true);
        mDownLoadHttpClient = newHttpClientInstance(DOWNLOAD_CONNECT_TIME_OUT_MILLS, DOWNLOAD_READ_TIME_OUT_MILLS, DOWNLOAD_WRITE_TIME_OUT_MILLS, false);
    }

    /**
     * Always returns true, so outcomes reach the caller only through the callback. A null headers
     * map or a URL that Request.Builder rejects throws inside the try. That exception becomes
     * onHttpError(reqId, 3) on a ThreadPool task, not on the calling thread.
     */
    @Override
    public boolean requestHttpGet(final int reqId, final String url, final HashMap<String, String> headers, final HttpCallback callback, int timeoutMS) {
        try {
            // With no network, the error is posted after 50 ms and true is still returned, so the
            // caller treats the request as accepted.
            if (checkNetworkIfInvalid(reqId, callback)) {
                return true;
            }
            TLog.i(mHttpTag, "requestHttpGet reqId = " + reqId + ",timeoutMs=" + timeoutMS + ", url = " +url);
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            // The reqId tag lets the retry interceptor print which request failed.
            builder.tag(reqId);
            Request request = builder.build();
            final Call call = mDefaultHttpClient.newCall(request);
            final long begin = System.currentTimeMillis();
            // The Call is registered before enqueue. If it were stored afterwards, a fast callback
            // could run its remove first and leave a stale entry that cancelRequest would later
            // find.
            synchronized (mSparseCall) {
                mSparseCall.put(reqId, call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    TLog.e(mHttpTag, "onFailure reqId "+ reqId+", url = " + url, e);
                    printNetworkStatus();
                    // Transport failures, including a cancelled call, all reach the callback here
                    // as -1.
                    callback.onHttpError(reqId, -1);
                    synchronized (mSparseCall) {
                        mSparseCall.remove(reqId);
                    }
                    onRequestResultCount(false);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // begin was taken before enqueue, so the cost includes dispatcher queueing
                        // and any retry attempt.
                        long timeCost = System.currentTimeMillis() - begin;
                        TLog.i(mHttpTag, "requestHttpGet onResponse code: +" + response.code() + " url:" + url + " reqId:" + reqId + ", time cost="+timeCost+"ms");
                        byte[] content = null;
                        ResponseBody responseBody = response.body();
                        // A missing body is passed on as null content rather than treated as an
                        // error.
                        if (null != responseBody) {
                            content = responseBody.bytes();
                        }
                        Map<String,List<String>> headers = response.headers().toMultimap();
                        // Any HTTP status, 404 included, goes to the callback as a normal response
                        // and is counted as a success. The callback's boolean result is ignored
                        // here, unlike in requestHttpPost.
                        callback.onHttpResponseWithHeaders(reqId, response.code(), content, headers);
                        TLog.d(mHttpTag, "requestHttpGet onResponse onHttpResponseWithHeaders end reqID = " + reqId);
                        onRequestResultCount(true);
                    } catch (Exception e) {
                        printNetworkStatus();
                        callback.onHttpError(reqId, -1);
                        TLog.e(mHttpTag, "requestHttpGet onResponse Exception reqId = " + reqId+", url = " + url, e);
                        onRequestResultCount(false);
                    } finally {
                        // Runs on every exit from onResponse, so the entry is removed even when
                        // the callback throws.
                        synchronized (mSparseCall) {
                            mSparseCall.remove(reqId);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Setup failures use code 3, which separates them from the -1 used for network and
            // transport errors.
            ThreadPool.runHighestTaskDelay(() -> {
                if (callback != null) {
                    callback.onHttpError(reqId, 3);
                }
                onRequestResultCount(false);
            }, 0);
            TLog.e(mHttpTag, "requestHttpGet Exception: " + e.toString());
        }
        return true;
    }

    /**
     * The flow matches requestHttpGet, but here the callback's return value decides the diagnosis
     * count. A null data array throws on the logging line and ends in error 3.
     */
    @Override
    public boolean requestHttpPost(final int reqId, final String url, HashMap<String, String> headers, byte[] data, final HttpCallback callback, int timeoutMS) {
        try {
            if (checkNetworkIfInvalid(reqId, callback)) {
                return true;
            }
            TLog.i(mHttpTag, "requestHttpPost start reqId = " + reqId + ", url: " + url + ", timeoutMs=" + timeoutMS + ", data.length=" + data.length + ", headers = " + headers);
            // A caller-supplied Content-Type header sets the body's media type; otherwise JSON in
            // UTF-8 is used. MediaType.parse returns null for a malformed value, which leaves the
            // body without a media type.
            RequestBody reqBody = RequestBody.create(MediaType.parse(headers.containsKey("Content-Type")
                    ? headers.get("Content-Type") : "application/json; charset=utf-8"), data);
            Request.Builder builder = new Request.Builder();
            builder.url(url).post(reqBody);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            builder.tag(reqId);
            Request request = builder.build();
            final Call call = mDefaultHttpClient.newCall(request);
            final long begin = System.currentTimeMillis();
            synchronized (mSparseCall) {
                mSparseCall.put(reqId, call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    long timeCost = System.currentTimeMillis() - begin;
                    TLog.e(mHttpTag, "requestHttpPost onFailure reqId = " + reqId+", url = " + url+", time cost="+timeCost+"ms", e);
                    printNetworkStatus();
                    callback.onHttpError(reqId, -1);
                    synchronized (mSparseCall) {
                        mSparseCall.remove(reqId);
                    }
                    onRequestResultCount(false);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        long timeCost = System.currentTimeMillis() - begin;
                        TLog.i(mHttpTag, "requestHttpPost onResponse: code: +" + response.code() + " url: " + url + " reqId:" + reqId+", time cost="+timeCost+"ms,data length="+data.length);
                        // A null body throws here and falls into the catch, so the callback
                        // receives -1.
                        byte[] content = response.body().bytes();
                        boolean result  = callback.onHttpResponseWithHeaders(reqId, response.code(), content, response.headers().toMultimap());
                        TLog.d(mHttpTag, "requestHttpPost onResponse onHttpResponseWithHeaders end reqID = " + reqId);
                        // A false result from the callback counts as a failed request. It is then
                        // followed by onHttpError(reqId, 3), so the callback sees both a response
                        // and an error for the same reqId.
                        onRequestResultCount(result);
                        if (!result) {
                            boolean callbackResult = callback.onHttpError(reqId, 3);
                            TLog.e(mHttpTag, "callback.onHttpResponseWithHeaders fail result = " + callbackResult);
                        }
                    } catch (Exception e) {
                        // The cost is measured again here because this path can run long after the
                        // response line was logged.
                        long timeCost = System.currentTimeMillis() - begin;
                        TLog.e(mHttpTag, "requestHttpPost onResponse exception reqId = " + reqId+", url = " + url+", time cost="+timeCost+"ms", e);
                        printNetworkStatus();
                        callback.onHttpError(reqId, -1);
                        onRequestResultCount(false);
                    } finally {
                        synchronized (mSparseCall) {
                            mSparseCall.remove(reqId);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ThreadPool.runHighestTaskDelay(() -> {
                if (callback != null) {
                    callback.onHttpError(reqId, 3);
                }
                onRequestResultCount(false);
            }, 0);
            TLog.e(mHttpTag, "requestHttpPost Exception: " + e);
        }
        return true;
    }

    /**
     * This method has no outer try, so a null headers map or a rejected URL throws straight to the
     * caller. A missing file returns false without any callback. The request goes through the
     * slower client, which has no whole-call limit.
     */
    @Override
    public boolean requestHttpUpload(final int reqId, final String url, HashMap<String, String> headers,
            String filePath, long fileLength, final HttpCallback callback, int timeoutMS) {
        if (checkNetworkIfInvalid(reqId, callback)) {
            return true;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        TLog.i(mHttpTag,"requestHttpUpload start reqId = " + reqId+", url: " +url + ", timeoutMs=" + timeoutMS);
        // The body streams the file from disk when the request is written instead of loading it
        // into memory first.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey().toString(), entry.getValue().toString());
        }
        builder.tag(reqId);
        Request request = builder.post(body).build();
        final long begin = System.currentTimeMillis();
        Call call = mDownLoadHttpClient.newCall(request);
        // Registered before enqueue for the same ordering reason as in requestHttpGet.
        synchronized (mSparseCall) {
            mSparseCall.put(reqId, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long timeCost = System.currentTimeMillis() - begin;
                TLog.e(mHttpTag, "requestHttpUpload onFailure reqId = "+ reqId+", url = " + url+", time cost="+timeCost+"ms", e);
                printNetworkStatus();
                callback.onHttpError(reqId, -1);
                synchronized (mSparseCall) {
                    mSparseCall.remove(reqId);
                }
                onRequestResultCount(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                long timeCost = System.currentTimeMillis() - begin;
                TLog.i(mHttpTag, "requestHttpUpload onResponse: url: " +url + " reqId:" + reqId+", time cost="+timeCost+"ms");
                try {
                    byte[] content = response.body().bytes();
                    // The callback's return value is not checked, and any status code counts as a
                    // success.
                    callback.onHttpResponseWithHeaders(reqId, response.code(), content,
                            response.headers().toMultimap());
                    TLog.d(mHttpTag, "requestHttpUpload onResponse onHttpResponseWithHeaders end reqID = " + reqId);
                    onRequestResultCount(true);
                } catch (Exception e) {
                    TLog.e(mHttpTag, "requestHttpUpload onResponse exception reqId = "+ reqId+", url = " + url, e);
                    printNetworkStatus();
                    callback.onHttpError(reqId, -1);
                    onRequestResultCount(false);
                } finally {
                    synchronized (mSparseCall) {
                        mSparseCall.remove(reqId);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Returns false at once and never calls httpCallback, so callers get no asynchronous result
     * from this method.
     */
    @Override
    public boolean requestHttpUploadEx(int reqId, String url, HashMap<String, String> headers,
            HashMap<String, String> form, String paramName, long paramFileSize, String fileData,
            HttpCallback httpCallback, int timeoutMS) {
        return false;
    }

    /**
     * The entry is left in the map; the cancelled call's failure or response path removes it. An
     * unknown or already finished reqId returns false. Otherwise the result is Call.isCanceled(),
     * which is true once cancel() has run.
     */
    @Override
    public boolean cancelRequest(int reqId) {
        synchronized (mSparseCall) {
            Call call = mSparseCall.get(reqId);
            if (null != call) {
                call.cancel();
                // The lock is held across cancel(), so a completing callback cannot remove this
                // entry mid-cancel.
                boolean res = call.isCanceled();
                TLog.i(mHttpTag, "cancelRequest reqId=" + reqId+",isCanceled="+res);
                return res;
            }
        }
        TLog.d(mHttpTag, "cancelRequest reqId=" + reqId+" not found, cannot cancel");
        return false;
    }

    /**
     * An empty URL returns false synchronously with no callback; any other path returns true. An
     * empty filePath gives a null target file, and the body is then streamed to the callback in
     * chunks instead of written to disk.
     */
    @Override
    public boolean download(final int reqId, final String url, HashMap<String, String> headers,
            final DownloadCallback callback, String filePath, int timeoutMS) {
        try {
            if (TextUtils.isEmpty(url)) {
                TLog.e(mHttpTag, "download url is empty!");
                return false;
            }
            // This overload reports no-network through onDownloadError and, unlike the
            // HttpCallback version, does not touch the diagnosis counter.
            if (checkNetworkIfInvalid(reqId, callback)) {
                return true;
            }
            TLog.i(mHttpTag, "download start reqId = " + reqId + ", url: " + url + ", timeoutMs=" + timeoutMS + ", filepath = " + filePath);
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
                TLog.d(mHttpTag, "download start reqId = "+ reqId+ " headerkey="+entry.getKey()+", headervalue="+entry.getValue());
            }
            builder.tag(reqId);

            // The File is created here so the callback can reach it as a final variable.
            final File downloadFile = !TextUtils.isEmpty(filePath) ? new File(filePath) : null;
            Request request = builder.build();
            final Call call = mDownLoadHttpClient.newCall(request);
            final long begin = System.currentTimeMillis();
            synchronized (mSparseCall) {
                mSparseCall.put(reqId, call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    long timeCost = System.currentTimeMillis() - begin;
                    TLog.e(mHttpTag, "download onFailure reqId = " + reqId+", url = " + url+", time cost="+timeCost+"ms", e);
                    printNetworkStatus();
                    // Code 2 marks a download ended by cancelRequest; other transport failures use
                    // -1.
                    if (call.isCanceled()) {
                        callback.onDownloadError(reqId, 2);
                    } else {
                        callback.onDownloadError(reqId, -1);
                    }

                    synchronized (mSparseCall) {
                        mSparseCall.remove(reqId);
                    }
                    onRequestResultCount(false);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    long timeCost = System.currentTimeMillis() - begin;
                    TLog.i(mHttpTag, "download onResponse: url: " + url + " reqId:" + reqId+", time cost="+timeCost+"ms");
                    // The count is made as soon as headers arrive, before the body is read, so
                    // later body or length errors are not counted again.
                    onRequestResultCount(true);
                    // The whole body is read and written on the OkHttp callback thread, so this
                    // thread stays busy until the transfer ends.
                    doOnDownloadResponse(reqId, url, call, response, downloadFile, callback);
                }
            });
        } catch (Exception e) {
            ThreadPool.runHighestTaskDelay(() -> {
                if (callback != null) {
                    callback.onDownloadError(reqId, 3);
                }
                onRequestResultCount(false);
            }, 0);
            TLog.e(mHttpTag, "download Exception: " + e );
        }
        return true;
    }

    /**
     * A 1 MiB buffer is allocated for each response. The HTTP status is only passed to
     * onDownloadProgress; any body with a nonzero length is consumed. All branches end in exactly
     * one onDownloadComplete or onDownloadError, and the finally block closes the streams and
     * removes the reqId.
     */
    private void doOnDownloadResponse(int reqId, String url, Call call, Response res, @Nullable File download,
            DownloadCallback callback) {
        InputStream is = null;
        RandomAccessFile raf = null;
        final byte[] buf = new byte[1024 * 1024];
        try {
            ResponseBody body = res.body();
            if (body != null) {
                long contentLength = body.contentLength();
                // OkHttp reports -1 when the length is unknown, so that case also enters this
                // branch. The final length check then accepts whatever was read up to end of stream.
                if (contentLength != 0) {
                    is = body.byteStream();
                    if (download != null) {
                        // Mode "rwd" creates the file if it is missing and writes each block's
                        // content synchronously to the storage device.
                        raf = new RandomAccessFile(download, "rwd");
                    }
                    // 文件写
                    if (raf != null) {
                        int len = 0;
                        long totalDownSize = 0;
                        // Data is appended after any bytes already in the file, which assumes the
                        // response holds only the remainder. With 300 bytes on disk and
                        // contentLength 700, total is 1000. After 350 more bytes the log shows
                        // (350+300)/1000*1000 = 650, in thousandths.
                        long startPos = download.length();
                        raf.seek(startPos);
                        long total = contentLength + startPos;
                        TLog.d(mHttpTag, "download startPoint="+startPos+", contentLength="+contentLength+", total="+total+", reqId="+reqId);

                        // Cancellation is checked before each read and again after it, so a block
                        // read after cancelRequest is dropped instead of written.
                        while (!call.isCanceled()) {
                            len = is.read(buf);
                            if (len == -1)
                                break;

                            if (!call.isCanceled()) {
                                raf.write(buf, 0, len);

                                totalDownSize += len;
                                // An unknown length with an empty file gives total = -1, which
                                // suppresses the progress log.
                                if (total > 0) {
                                    TLog.v(mHttpTag, "download onResponse onDownload Progress downloadSum=" + totalDownSize+", progress="+((totalDownSize+startPos)*1.0f/total)*1000+", total="+total);
                                }
                                // File mode sends no data, only the count of bytes received in
                                // this response, which excludes startPos.
                                callback.onDownloadProgress(reqId, res.code(), null, (int) totalDownSize);

                            } else {
                                TLog.w(mHttpTag, "download onResponse loop: cancel Download downloadSum="+totalDownSize);
                                callback.onDownloadError(reqId, 2);
                                // This return still runs the finally block, so the streams close
                                // and the reqId is removed.
                                return;
                            }

                        }
                        // Cancellation between the last read and this check is reported as code 2,
                        // not as completion.
                        if (!call.isCanceled()) {
                            TLog.d(mHttpTag, "download onResponse: length check " + " reqId=" + reqId+", downloadSum="+totalDownSize+", contentLength="+contentLength+",readLength="+len);
                            // When a length is announced, completion requires the byte count to
                            // match it exactly. A short body is reported as error -1, even though the bytes
                            // already written stay in the file.
                            if (contentLength < 0 || totalDownSize == contentLength) {
                                TLog.i(mHttpTag, "download onResponse: all length check will onDownloadComplete reqId=" + reqId);
                                callback.onDownloadComplete(reqId);
                            } else {
                                printNetworkStatus();
                                TLog.w(mHttpTag, "download onResponse: all length check Err! downloadSum="+totalDownSize+", startPoint="+startPos+", contentLength="+contentLength);
                                callback.onDownloadError(reqId, -1);
                            }
                        } else {
                            TLog.i(mHttpTag, "download onResponse: cancel Download  downloadSum="+totalDownSize);
                            callback.onDownloadError(reqId, 2);
                        }
                    } else {
                        // Streaming mode has no target file. When a read fills the whole buffer,
                        // the shared buffer itself is passed and the next read overwrites it, so
                        // the callback must use or copy the data before returning. Shorter reads
                        // get a fresh exact-size copy.
                        int len;
                        int totalDownSize = 0;
                        while (!call.isCanceled()) {
                            len = is.read(buf);
                            if (len == -1)
                                break;

                            totalDownSize += len;
                            byte[] out = buf;
                            if (len != buf.length) {
                                out = new byte[len];
                                System.arraycopy(buf,0,out,0,len);
                            }
                            callback.onDownloadProgress(reqId, res.code(), out, totalDownSize);
                        }
                        if (!call.isCanceled()) {
                            // Same rule as the file branch: with a known length the total must
                            // match exactly. Here there is no resume offset, so the comparison
                            // covers the whole body.
                            if (contentLength < 0 || totalDownSize == contentLength) {
                                TLog.i(mHttpTag, "download onResponse file null: all length check will onDownloadComplete reqId=" + reqId);
                                callback.onDownloadComplete(reqId);
                            } else {
                                printNetworkStatus();
                                TLog.w(mHttpTag, "download onResponse file null: all length check Err! downloadSum="
                                        + totalDownSize + ", startPoint=" + 0 + ", contentLength=" + contentLength);
                                callback.onDownloadError(reqId, -1);
                            }
                        } else {
                            callback.onDownloadError(reqId, 2);
                        }
                    }
                } else {
                    // A body that announces zero length is treated as a failed download.
                    callback.onDownloadError(reqId, -1);
                }
            } else {
                callback.onDownloadError(reqId, -1);
            }
        } catch (Exception e) {
            TLog.e(mHttpTag, "download onResponse exception", e);
            // Cancelling mid-read usually makes the stream throw. Checking isCanceled here turns
            // that into code 2 instead of a generic -1.
            if (call.isCanceled()) {
                callback.onDownloadError(reqId, 2);
            } else {
                callback.onDownloadError(reqId, -1);
            }
        } finally {
            TLog.d(mHttpTag, "download finally remove reqId=" + reqId);
            // Both streams are closed in one try, so if is.close() throws, raf stays open; the
            // failure is only logged.
            try {
                if (is != null) {
                    is.close();
                }
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ex) {
                TLog.d(mHttpTag,"download steam close exception!");
            }
            // Removal happens here on every exit path of the response handler, including the early
            // return on cancel.
            synchronized (mSparseCall) {
                mSparseCall.remove(reqId);
            }
        }
    }

    /**
     * Both clients are restricted to HTTP/1.1 and use the shared DNS resolver. Only the default
     * client gets the whole-call timeout.
     */
    private OkHttpClient newHttpClientInstance(int connectTimeOutMills, int readTimeOutMills, int writeTimeOutMills, boolean isDefaultClient) {
        // The application interceptor below makes retryTimes + 1 attempts. With the value 1, a
        // request is sent at most twice.
        int retryTimes = NETWORK_REQUEST_RETRY_COUNT;
        TLog.e(mHttpTag, "newHttpClientInstance retryTimes=" + retryTimes
                + ", connectTimeoutMs=" + connectTimeOutMills
                + ",readTimeoutMs= " + readTimeOutMills
                + ", writeTimeoutMs=" + writeTimeOutMills);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dns(mTencentHttpDNS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectTimeout(connectTimeOutMills, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOutMills, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOutMills, TimeUnit.MILLISECONDS);
        if (isDefaultClient) {
            builder.callTimeout(CALL_TIMEOUT, TimeUnit.MILLISECONDS); // 整个网络请求过程超时策略
        }
        return builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Attempts i = 0 and i = 1 run for a count of 1. An IOException on the last
                    // attempt is rethrown and reaches the caller's onFailure. Non-IO exceptions
                    // are not retried, and the trailing return is reached only if retryTimes is
                    // negative.
                    for (int i = 0; i <= retryTimes; i++) {
                        try {
                            return chain.proceed(request);
                        } catch (IOException e) {
                            TLog.e(mHttpTag, "request not success, reqId: " + request.tag() + " retryNum:"+ i, e);
                            if (i == retryTimes) {
                                throw e;
                            }
                        }
                    }
                    return null;
                }
            }).build();
    }

    /**
     * Returns true when the adapter service reports no network. The failure is counted
     * immediately, while onHttpError(-1) reaches the callback 50 ms later on a ThreadPool task.
     */
    private boolean checkNetworkIfInvalid(int reqId, HttpCallback callback) {
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            ThreadPool.runHighestTaskDelay(() -> {
                if (callback != null) {
                    callback.onHttpError(reqId, -1);
                    TLog.i(mHttpTag, "checkNetwork isNetworkAvailable = false, reqId = " + reqId);
                }
            }, 50);
            onRequestResultCount(false);
            return true;
        }
        return false;
    }

    /**
     * Download counterpart of the check above; it reports through onDownloadError and records
     * nothing in the diagnosis counter.
     */
    private boolean checkNetworkIfInvalid(int reqId, DownloadCallback callback) {
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            ThreadPool.runHighestTaskDelay(() -> {
                if (callback != null) {
                    callback.onDownloadError(reqId, -1);
                    TLog.i(mHttpTag, "checkNetwork isNetworkAvailable = false, reqId = " + reqId);
                }
            }, 50);
            return true;
        }
        return false;
    }

    /**
     * Feeds one success or failure to the shared diagnosis manager, which keeps the request
     * statistics.
     */
    private void onRequestResultCount(boolean result) {
        CommonDiagnosisManager.getInstance().networkRequestCount(result);
    }

    /**
     * Called on error paths so the log shows whether the device considered the network available
     * when the failure happened.
     */
    private void printNetworkStatus() {
        TLog.d(mHttpTag, "printNetworkStatus isNetworkAvailable is " + ServiceManager.getInstance().getAdapterService().isNetworkAvailable());
    }
}
