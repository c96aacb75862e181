/*
 * Serves the HttpInterface contract for POST only, sending each request as a server-sent-event
 * stream through ISseHttpInterface, while the other request methods return false. Each POST draws
 * a fresh sseReqId from a static counter and records it in a map to the caller's reqId and in an
 * active set. cancelRequest does a reverse lookup in that map to find every sseReqId for a reqId
 * and cancels each one. cancelAllRequests and destroy cancel everything tracked and empty both
 * collections, and destroy also drops the client and listener.
 */
package com.tencent.tsdm.ai.impl;

import com.tencent.pangu.mapbase.DownloadCallback;
import com.tencent.pangu.mapbase.HttpCallback;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.tsdm.ai.bean.ISseHttpInterface;
import com.tencent.tsdm.ai.listener.ISseListener;
import com.tencent.tsdm.ai.util.AiLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * SSE HTTP请求处理实现类
 * <p>
 * 负责SSE流式请求的发送和管理，支持请求取消和资源清理。
 * 架构说明：
 * - ai-sdk层：使用自定义的sseReqId管理多次请求
 * - sse-native层：管理单次请求的生命周期
 * <p>
 * 线程安全性：
 * - 使用ConcurrentHashMap确保线程安全
 * - 使用AtomicInteger生成唯一请求ID
 *
 */
public class AiHttpSseImpl implements HttpInterface {
    private static final String TAG = "AiHttpSseImpl";
    /**
     * Static, so ids are unique across all instances in the process: the first POST gets 1.
     * incrementAndGet wraps to negative values after Integer.MAX_VALUE calls.
     */
    private static final AtomicInteger sReqIdGenerator = new AtomicInteger(0);

    /** 网络客户端接口，用于发送SSE请求 */
    ISseHttpInterface mNetworkClient;

    /** SSE事件监听器，处理流式数据回调 */
    ISseListener mSseListener;

    /**
     * SSE请求ID映射表 (sseReqId -> nativeReqId)
     */
    private final Map<Integer, Integer> mSseToReqIdMap = new ConcurrentHashMap<>();

    /** 当前活跃的SSE请求ID集合 */
    private final Set<Integer> mActiveSseReqIds = ConcurrentHashMap.newKeySet();

    /**
     * 构造函数
     *
     * @param data SSE HTTP接口
     * @param listener SSE事件监听器
     */
    public AiHttpSseImpl(ISseHttpInterface data, ISseListener listener) {
        mNetworkClient = data;
        mSseListener = listener;
    }

    /**
     * 取消所有正在进行的SSE请求
     */
    public void cancelAllRequests() {
        // With a null client no cancel calls are made, yet both collections are still cleared
        // below.
        if (mNetworkClient != null) {
            // Iteration over the concurrent set is weakly consistent, so an id added during the
            // loop may not be cancelled, though the clear afterwards still drops it from tracking.
            for (Integer sseReqId : mActiveSseReqIds) {
                AiLog.d(TAG, "cancelAllRequests sseReqId: " + sseReqId +
                        " (native reqId: " + mSseToReqIdMap.get(sseReqId) + ")");
                mNetworkClient.cancelSseRequest(sseReqId);
            }
        }
        mSseToReqIdMap.clear();
        mActiveSseReqIds.clear();
    }

    /**
     * 根据reqId取消对应的SSE请求
     * <p>
     * 根据映射表找到对应的sseReqId并取消
     *
     * @param reqId 要取消的请求ID
     * @return 是否取消成功
     */
    @Override
    public boolean cancelRequest(int reqId) {
        // The result is the OR of every cancelSseRequest result. For example, if sseReqIds 5 and 6
        // both map to reqId 3 and their cancels return false and true, the method returns true.
        boolean result = false;
        if (mNetworkClient != null) {
            // 查找所有映射到该reqId的sseReqId
            List<Integer> toRemove = new ArrayList<>();
            // A linear scan, because the map is keyed by sseReqId. Several entries can share one
            // reqId when a caller reuses it across POSTs.
            for (Map.Entry<Integer, Integer> entry : mSseToReqIdMap.entrySet()) {
                if (entry.getValue().equals(reqId)) {
                    toRemove.add(entry.getKey());
                }
            }

            if (!toRemove.isEmpty()) {
                for (Integer sseReqId : toRemove) {
                    AiLog.d(TAG, "cancelRequest reqId: " + reqId + " -> sseReqId: " + sseReqId);
                    // The tracking entries are removed before the cancel call, so they are gone
                    // even when the cancel returns false.
                    mSseToReqIdMap.remove(sseReqId);
                    mActiveSseReqIds.remove(sseReqId);
                    boolean cancelResult = mNetworkClient.cancelSseRequest(sseReqId);
                    result |= cancelResult;
                }
            } else {
                // 没有找到映射，不取消任何请求
                AiLog.d(TAG, "cancelRequest no mapping for reqId: " + reqId + ", nothing to cancel");
                // With no mapping, nothing is cancelled. Native and SSE ids come from separate
                // counters, so reqId cannot be used as an SSE id.
                result = false;
            }
        }
        return result;
    }

    /**
     * 清理资源，取消所有请求
     */
    public void destroy() {
        // Afterwards mNetworkClient is null, so requestHttpPost and cancelRequest return false
        // until a new instance is made.
        cancelAllRequests();
        mNetworkClient = null;
        mSseListener = null;
    }

    // ==================== HTTPInterface 接口实现 ====================

    /**
     * HTTP GET请求（SSE不支持）
     */
    @Override
    public boolean requestHttpGet(int reqId, String url, HashMap<String, String> headers,
                                  HttpCallback callback, int currentFlag) {

        // This false, like the false from the upload and download methods below, tells the caller
        // that nothing was sent.
        return false;
    }

    /**
     * HTTP POST请求SSE实现
     * <p>
     * 为每次SSE请求生成唯一的sseReqId
     *
     * @param reqId     请求ID，用于标识SSE传输
     * @param url       请求URL
     * @param headers   请求头
     * @param body      请求体数据
     * @param callback  HTTP回调接口
     * @param reqTag    请求标签
     * @return 是否发送成功
     */
    @Override
    public boolean requestHttpPost(int reqId, String url, HashMap<String, String> headers, byte[] body,
                                   HttpCallback callback, int reqTag) {
        if(mNetworkClient != null) {
            // Writes into the caller's own headers map, replacing any Accept value already there.
            headers.put("Accept", "text/event-stream");
            // 为每次SSE请求生成唯一ID
            int sseReqId = sReqIdGenerator.incrementAndGet();
            // The mapping is recorded before the send and kept whatever sendSseRequest returns;
            // only cancelRequest, cancelAllRequests or destroy remove it.
            mSseToReqIdMap.put(sseReqId, reqId);
            mActiveSseReqIds.add(sseReqId);
            AiLog.d(TAG, "requestHttpPost reqId: " + reqId + " -> sseReqId: " + sseReqId +
                    ", active count: " + mActiveSseReqIds.size());
            // Every request is given the same mSseListener, and the HttpCallback argument is not
            // passed on.
            boolean ret = mNetworkClient.sendSseRequest(sseReqId, url, headers, body, reqTag, mSseListener);
            return ret;
        }
        return false;
    }

    /**
     * HTTP 上传请求
     */
    @Override
    public boolean requestHttpUpload(int reqId, String url, HashMap<String, String> headers, String filePath,
                                     long fileSize, HttpCallback callback, int reqTag) {
        return false;
    }

    /**
     * HTTP 上传请求扩展
     */
    @Override
    public boolean requestHttpUploadEx(int cmdId, String url, HashMap<String, String> headers, HashMap<String, String> bodyForm,
                                       String context, long callbackContext, String paramName, HttpCallback callback, int reqTag) {
        return false;
    }

    /**
     * 下载请求
     */

    @Override
    public boolean download(int requestId, String url, HashMap<String, String> headers, DownloadCallback downloadCallback, String filePath, int timeoutMs) {
        return false;
    }
}
