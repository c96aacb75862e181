/*
 * Runs Server-Sent Events POST requests over OkHttp, one stream per caller-chosen reqId, and
 * forwards events and end states to the caller's ISseListener. sendSseRequest fills four maps
 * keyed by reqId (stream, caller listener, closed flag, active OkHttp listener) and starts the
 * stream. The per-request EventSourceListener reads those maps on every callback. A callback acts
 * only while its own listener object is still the active one for its reqId. The closed flag stops
 * a second terminal onSseError, after which cleanupRequest drops every entry for that reqId.
 */
package com.tencent.navicommon.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.ai.bean.ISseHttpInterface;
import com.tencent.tsdm.ai.listener.ISseListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * SSE (Server-Sent Events) 网络请求实现类
 * 继承 PanGuHttpImpl 以复用现有的网络配置
 */
public class PanguSseHttpImpl extends PanGuHttpImpl implements ISseHttpInterface {

    private static final String TAG = "PanguSseHttpImpl";

    // 默认SSE超时配置
    private static final int SSE_CONNECT_TIMEOUT_MS = 10 * 1000;  // 连接超时
    /**
     * For a stream, the read timeout bounds the silence between two chunks, not the whole
     * response. A long stream stays open as long as data keeps arriving within 60 s.
     */
    private static final int SSE_READ_TIMEOUT_MS = 60 * 1000;     // 读取超时
    private static final int SSE_WRITE_TIMEOUT_MS = 60 * 1000;    // 写入超时

    // 错误码定义
    private static final int ERROR_CODE_CONNECTION_CLOSED = -1;
    /**
     * CONNECTION_CLOSED (-1) marks a normal end, either a server close or the EOF case in
     * onFailure. This code (-2) covers every other failure, and onOpen uses 0 for the connected
     * notice.
     */
    private static final int ERROR_CODE_FAILURE = -2;

    // SSE专用的OkHttpClient（基于父类配置，添加SSE优化）
    private final OkHttpClient mSseHttpClient;

    // reqId -> EventSource 映射表，用于管理所有活动请求
    private final ConcurrentHashMap<Integer, EventSource> eventSourceMap = new ConcurrentHashMap<>();

    // reqId -> Listener 映射表
    private final ConcurrentHashMap<Integer, ISseListener> listenerMap = new ConcurrentHashMap<>();

    // reqId -> isClosed 标记表，防止重复回调
    private final ConcurrentHashMap<Integer, Boolean> requestClosedMap = new ConcurrentHashMap<>();

    // reqId -> 当前有效的 EventSourceListener，旧请求的回调据此被忽略
    private final ConcurrentHashMap<Integer, EventSourceListener> activeListenerMap = new ConcurrentHashMap<>();

    public PanguSseHttpImpl(String id) {
        super(id);
        // 创建SSE专用的OkHttpClient，基于父类配置并添加SSE超时设置
        mSseHttpClient = mDefaultHttpClient.newBuilder()
                .readTimeout(SSE_READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(SSE_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .connectTimeout(SSE_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();

        TLog.d(TAG, "PanguSseHttpImpl initialized with SSE timeout: read=" + SSE_READ_TIMEOUT_MS +
                "ms, write=" + SSE_WRITE_TIMEOUT_MS + "ms, connect=" + SSE_CONNECT_TIMEOUT_MS + "ms");
    }

    /**
     * Returns true whenever it completes, and failures surface later through onSseError. All
     * bookkeeping is stored before newEventSource, because that call starts the request at once
     * and its callbacks may run on another thread before this method returns.
     */
    @Override
    public boolean sendSseRequest(int reqId, String url, HashMap<String, String> header,
                                  byte[] body, int timeoutMs, ISseListener listener) {
        TLog.d(TAG, "sendSseRequest - reqId: " + reqId + ", url: " + url + ", timeoutMs: " + timeoutMs);

        // 检查 reqId 是否已存在（防止重复创建）
        if (eventSourceMap.containsKey(reqId)) {
            TLog.w(TAG, "reqId " + reqId + " already exists, canceling old request");
            cancelSseRequest(reqId);
        }

        // 保存 listener
        listenerMap.put(reqId, listener);

        // 标记请求未关闭
        requestClosedMap.put(reqId, false);

        // The returned listener captures reqId and looks everything up by it; callbacks from a
        // replaced request with the same reqId are ignored because it is no longer the active one.
        EventSourceListener eventSourceListener = createEventSourceListener(reqId);
        activeListenerMap.put(reqId, eventSourceListener);

        // 使用SSE专用的client，timeoutMs 仅用于日志
        OkHttpClient currentClient = mSseHttpClient;

        // 构建 POST 请求
        Request.Builder builder = new Request.Builder().url(url);
        // addHeader appends rather than replaces, so a caller-supplied Accept header becomes a
        // second value next to this one.
        builder.addHeader("Accept", "text/event-stream");

        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is required and is always labelled as UTF-8 JSON, whatever it contains.
        RequestBody requestBody = RequestBody.create(mediaType, body);
        builder.post(requestBody);

        // 创建并保存 EventSource
        EventSource.Factory factory = EventSources.createFactory(currentClient);
        EventSource eventSource = factory.newEventSource(builder.build(), eventSourceListener);
        eventSourceMap.put(reqId, eventSource);
        // The stream may already have ended, or been replaced, between newEventSource and the put
        // above. In that case cleanup has already run and the active listener differs, so the
        // entry just stored is taken back out. remove(key, value) removes it only while it still
        // maps to this stream.
        if (activeListenerMap.get(reqId) != eventSourceListener) {
            eventSourceMap.remove(reqId, eventSource);
        }

        TLog.d(TAG, "sendSseRequest success - reqId: " + reqId + ", active requests: " + eventSourceMap.size());
        return true;
    }

    /**
     * Removing the active listener first makes any later callback from this stream return early.
     * As a result, a cancelled request never gets a terminal onSseError. Returns false when no
     * stream is registered, for example after the stream already ended and was cleaned up.
     */
    @Override
    public boolean cancelSseRequest(int reqId) {
        TLog.d(TAG, "cancelSseRequest - reqId: " + reqId);

        // 标记已关闭，防止后续回调
        requestClosedMap.put(reqId, true);
        activeListenerMap.remove(reqId);

        // 从map中移除并取消请求
        EventSource eventSource = eventSourceMap.remove(reqId);
        ISseListener listener = listenerMap.remove(reqId);
        requestClosedMap.remove(reqId);

        if (eventSource != null) {
            eventSource.cancel();
            TLog.d(TAG, "cancelSseRequest success - reqId: " + reqId + ", remaining requests: " + eventSourceMap.size());
            return true;
        } else {
            TLog.w(TAG, "cancelSseRequest failed - reqId: " + reqId + " not found");
            return false;
        }
    }

    /**
     * 清理请求相关的所有资源
     */
    private void cleanupRequest(int reqId) {
        // Removing the active-listener marker here is what silences any later callback from the
        // same stream.
        activeListenerMap.remove(reqId);
        eventSourceMap.remove(reqId);
        listenerMap.remove(reqId);
        requestClosedMap.remove(reqId);
        TLog.d(TAG, "cleanupRequest - reqId: " + reqId + ", remaining requests: " + eventSourceMap.size());
    }

    /**
     * 创建EventSourceListener实例，为每个请求维护独立的closed状态
     */
    private EventSourceListener createEventSourceListener(int reqId) {
        // Ownership is decided by object identity, not by reqId. A reused reqId gets a new
        // listener object, so callbacks from the old stream fail the check below.
        return new EventSourceListener() {
            @Override
            public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
                if (activeListenerMap.get(reqId) != this) {
                    return;
                }
                String responseType = response.headers().get("Content-Type");
                TLog.d(TAG, "[reqId:" + reqId + "] Content-Type: " + responseType);

                // 标记请求已打开
                requestClosedMap.put(reqId, false);

                // The connected notice goes through onSseError with code 0, so callers must treat
                // 0 as success.
                ISseListener sseListener = listenerMap.get(reqId);
                if (sseListener != null) {
                    sseListener.onSseError(0, "connection connected");
                }
            }

            @Override
            public void onClosed(@NonNull EventSource eventSource) {
                if (activeListenerMap.get(reqId) != this) {
                    return;
                }
                TLog.d(TAG, "[reqId:" + reqId + "] connection closed");

                // 检查是否已经通过onFailure通知过了
                Boolean alreadyClosed = requestClosedMap.get(reqId);
                if (alreadyClosed != null && alreadyClosed) {
                    TLog.d(TAG, "[reqId:" + reqId + "] already notified, skip onClosed callback");
                    cleanupRequest(reqId);
                    return;
                }

                // 标记为已关闭
                requestClosedMap.put(reqId, true);

                // For example, a server that ends the stream cleanly reaches this point, and the
                // caller receives (-1, "connection closed by server").
                ISseListener sseListener = listenerMap.get(reqId);
                if (sseListener != null) {
                    sseListener.onSseError(ERROR_CODE_CONNECTION_CLOSED, "connection closed by server");
                }

                // 清理资源
                cleanupRequest(reqId);
            }

            @Override
            public void onEvent(@NonNull EventSource eventSource, @Nullable String id,
                                @Nullable String type, @NonNull String data) {
                if (activeListenerMap.get(reqId) != this) {
                    return;
                }
                // 检查请求是否仍然有效（防止已取消后继续回调）
                Boolean isClosed = requestClosedMap.get(reqId);
                // Events that arrive after the flag turns true are dropped, not queued.
                if (isClosed != null && isClosed) {
                    TLog.w(TAG, "[reqId:" + reqId + "] connection already closed, ignore event");
                    return;
                }

                TLog.d(TAG, "[reqId:" + reqId + "] received event - id = " + id + ", type：" + type + ", data：" + data);
                ISseListener sseListener = listenerMap.get(reqId);
                if (sseListener != null) {
                    sseListener.onSseEvent(id, type, data);
                }
            }

            @Override
            public void onFailure(@NonNull EventSource eventSource, @Nullable Throwable t,
                                  @Nullable Response response) {
                if (activeListenerMap.get(reqId) != this) {
                    return;
                }
                // 检查是否已经通知过了，防止重复回调
                Boolean alreadyClosed = requestClosedMap.get(reqId);
                if (alreadyClosed != null && alreadyClosed) {
                    TLog.d(TAG, "[reqId:" + reqId + "] already notified, skip onFailure callback");
                    cleanupRequest(reqId);
                    return;
                }

                // 标记为已关闭
                requestClosedMap.put(reqId, true);

                int errorCode;
                String errorMsg;
                if (t != null) {
                    TLog.e(TAG, "[reqId:" + reqId + "] connection failed: " + t.getMessage());
                    errorMsg = t.getMessage();
                    // A failure message containing "byteCount < 0" is treated as the server ending
                    // the stream, so it is reported like onClosed. For example, that message gives
                    // (-1, "connection closed by server"), while a timeout gives (-2, its
                    // message). A throwable with a null message gives -2 and a null message.
                    if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("byteCount < 0")) {
                        TLog.d(TAG, "[reqId:" + reqId + "] server closed connection normally (EOF)");
                        errorCode = ERROR_CODE_CONNECTION_CLOSED;
                        errorMsg = "connection closed by server";
                    } else {
                        errorCode = ERROR_CODE_FAILURE;
                    }
                } else {
                    // When there is no throwable, for example when OkHttp rejects a non-success
                    // HTTP response, the result is (-2, "unknown error"), and the status code is
                    // not passed on.
                    errorCode = ERROR_CODE_FAILURE;
                    errorMsg = "unknown error";
                }

                ISseListener sseListener = listenerMap.get(reqId);
                if (sseListener != null) {
                    sseListener.onSseError(errorCode, errorMsg);
                }

                // 清理资源
                cleanupRequest(reqId);
            }
        };
    }

    /**
     * 取消所有活动请求（可用于清理资源）
     */
    public void cancelAllRequests() {
        TLog.d(TAG, "cancelAllRequests - total: " + eventSourceMap.size());
        // ConcurrentHashMap's key-set iterator is weakly consistent, so cancelSseRequest removing
        // entries during the loop does not throw.
        for (Integer reqId : eventSourceMap.keySet()) {
            cancelSseRequest(reqId);
        }
    }

    /**
     * 获取当前活动请求数量
     */
    public int getActiveRequestCount() {
        return eventSourceMap.size();
    }
}
