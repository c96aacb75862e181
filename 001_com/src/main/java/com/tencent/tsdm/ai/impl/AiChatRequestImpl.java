/*
 * Sends chat requests through a SecureHttpClient whose transport is an SSE adapter, parses each
 * streamed event and hands the results to the chat listener. A craftai_state event triggers a
 * follow-up state request on a second client built for the state URL. Both clients share one
 * AiHttpSseImpl, so cancelling through it stops streams of either kind. Each job is recorded in
 * the inherited mJobIds with status 1 running, 0 finished or 3 cancelled, and its id is kept in
 * mChatJobIds or mStateJobIds so cancellation knows which client owns it.
 */
package com.tencent.tsdm.ai.impl;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.securehttp.DataCallback;
import com.tencent.pangu.securehttp.SecureHttpClient;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.AiServiceConfig;
import com.tencent.tsdm.ai.bean.ChatContent;
import com.tencent.tsdm.ai.bean.ISseHttpInterface;
import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;
import com.tencent.tsdm.ai.listener.IAiChatListener;
import com.tencent.tsdm.ai.listener.IResourceListener;
import com.tencent.tsdm.ai.listener.ISseListener;
import com.tencent.tsdm.ai.util.AiLog;
import com.tencent.tsdm.ai.util.RequestUtil;
import com.tencent.tsdm.common.util.CraftAiDataParser;
import com.tencent.tsdm.common.util.GsonUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AiChatRequestImpl extends BaseRequestImpl {

    private static final String TAG = "AiChatRequestImpl";


    /**
     * Second client, used only for state requests; it shares mInnerNetworkClient with the chat
     * client but targets getStateUrl().
     */
    protected SecureHttpClient mStateHttpClient;

    /**
     * Set by each sendChatRequest and cleared by a cancel callback of the latest chat or by
     * destroy; while it is null, state events send nothing.
     */
    protected AiChatParam mChatParam;
    protected AiHttpSseImpl mInnerNetworkClient;

    private AiResourceRequestImpl mResourceRequestImpl;
    protected IAiChatListener mAiChatListener;
    protected IResourceListener mResourceListener;

    /**
     * Copied from chatContent.isCommand on each send; here it only decides whether the chat
     * response body is logged.
     */
    private boolean mNeedResourceData = false;
    /**
     * Incremented once per chat so that a late cancel callback can tell whether it belongs to the
     * newest chat.
     */
    private int mChatSeq = 0;

    // Track which jobIds belong to the chat SecureHttpClient and which to the state SecureHttpClient
    private final Set<Integer> mChatJobIds = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
    /**
     * Backed by ConcurrentHashMap, so callbacks can add and remove ids while cancelChatRequest
     * copies the sets, without a ConcurrentModificationException.
     */
    private final Set<Integer> mStateJobIds = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());

    /**
     * mSseListener is a field initializer, which Java runs before this body, so it is already
     * non-null when it is handed to AiHttpSseImpl here.
     */
    public AiChatRequestImpl(ISseHttpInterface networkClient, IAiChatListener listener, IResourceListener resourceListener) {
        mAiChatListener = listener;
        mResourceListener = resourceListener;
        if (mInnerNetworkClient == null) {
            mInnerNetworkClient = new AiHttpSseImpl(networkClient, mSseListener);
        }
        // Must run after mInnerNetworkClient is created, since both clients use it as their HTTP
        // implementation.
        updateHttpClient();
    }

    public void setResourceRequestImpl(AiResourceRequestImpl client) {
        mResourceRequestImpl = client;
    }

    public void setAgentName(AiChatParam.AgentType agentType) {
        mServiceConfig.agentName = RequestUtil.getIntentAgentName(agentType);
        AiLog.d(TAG, "setAgentName:" + mServiceConfig.agentName);
    }

    private String getStateUrl() {
        AiServiceConfig config = mServiceConfig;
        // For example, with isTest true the state URL is testServiceUrl followed by
        // stateInterface; otherwise serviceUrl is the base.
        String baseUrl = config.isTest ? config.testServiceUrl : config.serviceUrl;
        return baseUrl + mServiceConfig.stateInterface;
    }

    @Override
    public String getInterface() {
        return mServiceConfig.chatInterface;
    }

    @Override
    public void updateHttpClient() {
        // Both clients are rebuilt together so they keep the same transport, request type and
        // timeout from mAppConfig.
        mSecureHttpClient = new SecureHttpClient.Builder()
                .url(getUrl())
                .httpImpl(mInnerNetworkClient)
                .requestType(mAppConfig.reqType)
                .timeout(mAppConfig.reqTimeout)
                .build();

        mStateHttpClient = new SecureHttpClient.Builder()
                .url(getStateUrl())
                .httpImpl(mInnerNetworkClient)
                .requestType(mAppConfig.reqType)
                .timeout(mAppConfig.reqTimeout)
                .build();
    }

    public int sendChatRequest(AiChatParam aiChatParam, ChatContent chatContent) {
        // updateAppConfig runs before the params are built from mAppConfig.
        updateAppConfig();
        mChatParam = aiChatParam;
        // Captured by the callback: if chat 1 is cancelled after chat 2 has started, chatSeq 1
        // differs from mChatSeq 2, so chat 2's mChatParam is kept.
        final int chatSeq = ++mChatSeq;

        // Stays -1 if building the params or sending the request throws.
        int jobId = -1;
        try {
            Map<String, Object> params = RequestUtil.buildChatRequestParams(aiChatParam, chatContent, mServiceConfig, mAppConfig);
            mNeedResourceData = chatContent.isCommand;
            byte[] requestData = RequestUtil.paramsToBytes(params);
            AiLog.d(TAG, "sendChatRequest: " + new String(requestData));
            // A one-element array lets the anonymous callback set the flag, and the array also
            // serves as the lock shared with the bookkeeping after requestData returns.
            final boolean[] done = {false};
            jobId = mSecureHttpClient.requestData(requestData, new DataCallback() {
                @Override
                public void onCanceled(int jobId, boolean success, ReturnMessage returnMessage) {
                    AiLog.d(TAG, "onCanceled jobId: " + jobId + ", success: " + success + ", msg: " + returnMessage);
                    if (mAiChatListener != null) {
                        mAiChatListener.onChatCancelled();
                    }
                    // A cancel from the transport marks the job 3 and clears mChatParam if it still
                    // belongs to this chat. After that, craftai_state events are ignored, because
                    // triggerStateRequest needs mChatParam.
                    synchronized (done) {
                        done[0] = true;
                        // This overwrites a running record, so a job the transport cancelled is no
                        // longer treated as running by either cancel method.
                        mJobIds.put(jobId, new RequestRecord(jobId, 3));
                        mChatJobIds.remove(jobId);
                    }
                    if (chatSeq == mChatSeq) {
                        mChatParam = null;
                    }
                }

                @Override
                public void onResult(ReturnMessage returnMessage, int jobId, byte[] reqData, byte[] rspData) {
                    AiLog.d(TAG, "onResult jobId: " + jobId + ", msg: " + returnMessage);
                    synchronized (done) {
                        done[0] = true;
                        // Any result, whether success or an error in returnMessage, marks the job
                        // finished with status 0.
                        mJobIds.put(jobId, new RequestRecord(jobId, 0));
                        mChatJobIds.remove(jobId);
                    }
                    if (mNeedResourceData && (rspData != null && rspData.length > 0)) {
                        AiLog.d(TAG, "[sendChatRequest] onResult rsp:" + new String(rspData));
                    }
                }
            });
            AiLog.d(TAG, "sendChatRequest jobId: " + jobId);
            // The job is recorded as running only after requestData returns. If the callback fires
            // first, the job is not recorded as running.
            synchronized (done) {
                // Without this check, a callback that already ran would have its 0 or 3
                // overwritten by 1 and its id re-added, so a later cancel would try to stop a
                // finished job.
                if (!done[0]) {
                    mJobIds.put(jobId, new RequestRecord(jobId, 1));
                    mChatJobIds.add(jobId);
                }
            }
        } catch (Exception e) {
            AiLog.e(TAG, "sendChatRequest error", e);
        }
        return jobId;
    }

    // SSE callback
    private final ISseListener mSseListener = new ISseListener() {
        @Override
        public void onSseEvent(String lastEventId, String event, String message) {
            // Only the :keepalive event is handled specially; every other event name, including
            // none, goes to parseAiMessage.
            if (":keepalive".equals(event)) {
                handleKeepAlive(message);
            } else {
                parseAiMessage(message);
            }
        }

        @Override
        public void onSseError(int errorCode, String errorMessage) {
            // Transport errors go to the listener's onChatError without touching any job records.
            processAiError(errorCode, errorMessage);
        }
    };

    private void handleKeepAlive(String message) {
        AiLog.d(TAG, "handleKeepAlive: " + message);
    }

    private void triggerResourceRequest(String resourceId) {
        if (mResourceRequestImpl != null && mResourceListener != null) {
            mResourceRequestImpl.sendResourceRequest(mChatParam, resourceId, mResourceListener);
        }
    }

    private void triggerStateRequest(String stateId) {
        AiLog.d(TAG, "triggerStateRequest: " + stateId);
        // A cancelled or destroyed chat has a null mChatParam, so its state events send nothing.
        if (mChatParam != null) {
            sendStateRequest(stateId);
        }
    }

    public int sendStateRequest(String stateId) {
        AiLog.d(TAG, "sendStateRequest: " + stateId);
        updateAppConfig();

        int jobId = -1;
        try {
            // A fresh request id for each call: a random UUID's 36 characters minus its four
            // hyphens leaves 32 hex characters.
            String request_id = UUID.randomUUID().toString().replace("-", "");
            byte[] requestData = RequestUtil.paramsToBytes(RequestUtil.buildStateRequestParams(request_id, stateId));
            AiLog.d(TAG, "sendStateRequest: " + new String(requestData));
            final boolean[] done = {false};
            // Same bookkeeping as sendChatRequest, but on the state client and in mStateJobIds;
            // cancelling a state job neither clears mChatParam nor notifies the listener.
            jobId = mStateHttpClient.requestData(requestData, new DataCallback() {
                @Override
                public void onCanceled(int jobId, boolean success, ReturnMessage returnMessage) {
                    AiLog.d(TAG, "State onCanceled jobId: " + jobId + ", success: " + success + ", msg: " + returnMessage);
                    synchronized (done) {
                        done[0] = true;
                        mJobIds.put(jobId, new RequestRecord(jobId, 3));
                        mStateJobIds.remove(jobId);
                    }
                }

                @Override
                public void onResult(ReturnMessage returnMessage, int jobId, byte[] reqData, byte[] rspData) {
                    AiLog.d(TAG, "State onResult jobId: " + jobId);
                    if (rspData != null && rspData.length > 0) {
                        AiLog.d(TAG, "[requestState] onResult rsp:" + new String(rspData));
                    }
                    synchronized (done) {
                        done[0] = true;
                        mJobIds.put(jobId, new RequestRecord(jobId, 0));
                        mStateJobIds.remove(jobId);
                    }
                }
            });
            AiLog.d(TAG, "sendStateRequest jobId: " + jobId);
            synchronized (done) {
                if (!done[0]) {
                    mJobIds.put(jobId, new RequestRecord(jobId, 1));
                    mStateJobIds.add(jobId);
                }
            }
        } catch (Exception e) {
            AiLog.e(TAG, "sendStateRequest error", e);
        }
        return jobId;
    }

    private void parseAiMessage(String message) {
        AiLog.d(TAG, "parseAiMessage: " + message);
        // Every raw message, including the [DONE] terminator, reaches onChatStreamResult before
        // any parsing.
        if (mAiChatListener != null) mAiChatListener.onChatStreamResult(message);
        if ("[DONE]".equals(message)) return;
        try {
            JSONObject jsonObject = new JSONObject(message);
            // getString throws if type is missing and the catch below logs it, so non-JSON or
            // typeless events produce only the raw stream callback.
            String type = jsonObject.getString("type");
            if ("meta".equals(type)) {
                // The session id is stored in mAppConfig, which buildChatRequestParams receives on
                // later chats.
                mAppConfig.sessionId = jsonObject.getString("session_id");
            } else if ("craftai_state".equals(type)) {
                AiLog.d(TAG, "triggerStateRequest: " + jsonObject);
                if (jsonObject.has("state_id")) {
                    triggerStateRequest(jsonObject.getString("state_id"));
                }
            } else if ("craftai".equals(type)) {
                String templateId = jsonObject.getString("template_id");
                // Example: type craftai with template_id carmap_change_route and a data string is
                // parsed by parseRouteData and delivered through onChatCraftResult; a matching
                // event without data delivers nothing.
                if (templateId.equals("carmap_query_route") || templateId.equals("carmap_change_route")) {
                    if (jsonObject.has("data")) {
                        CraftAiRouteData routeData = CraftAiDataParser.parseRouteData(jsonObject.getString("data"));
                        AiLog.d(TAG, "craftAiRouteData: " + GsonUtils.toJson(routeData));
                        if (mAiChatListener != null) mAiChatListener.onChatCraftResult(routeData);
                    }
                } else if (templateId.equals("carmap_travel_plan")) {
                    if (jsonObject.has("data")) {
                        CraftAiTravelGuideData data = CraftAiDataParser.parseTravelGuideData(jsonObject.getString("data"));
                        AiLog.d(TAG, "craftAiTravelGuideData: " + GsonUtils.toJson(data));
                        if (mAiChatListener != null) mAiChatListener.onChatCraftResult(data);
                    }
                } else if (templateId.equals("carmap_cmd_operation")) {
                    if (jsonObject.has("data")) {
                        CraftAiCmdOperationData data = CraftAiDataParser.parseCmdOperationData(jsonObject.getString("data"));
                        AiLog.d(TAG, "craftAiCmdOperationData: " + GsonUtils.toJson(data));
                        if (mAiChatListener != null) mAiChatListener.onChatCraftResult(data);
                    }
                } else if (templateId.equals("carmap_poi_info") || templateId.equals("carmap_poi_operator") || templateId.equals("carmap_plan_route") || templateId.equals("carmap_poi_summary")) {
                    if (jsonObject.has("data")) {
                        // The template id is passed along because these four templates share one
                        // parser.
                        CraftAiMultiData data = CraftAiDataParser.parseMultiData(templateId, jsonObject.getString("data"));
                        AiLog.d(TAG, "craftAiMultiData: " + GsonUtils.toJson(data));
                        if (mAiChatListener != null) mAiChatListener.onChatCraftResult(data);
                    }
                } else {
                    // Unknown templates are logged and dropped; types other than meta,
                    // craftai_state and craftai are ignored silently.
                    AiLog.i(TAG, "parse message template_id failed");
                }
            }
        } catch (Exception e) {
            AiLog.e(TAG, "parse message error", e);
        }
    }

    private void processAiError(int errorCode, String errorMessage) {
        AiLog.e(TAG, "processAiError: " + errorMessage);
        if (mAiChatListener != null) {
            mAiChatListener.onChatError(errorCode, errorMessage);
        }
    }

    /**
     * Cancels all running chat and state requests of this instance.
     */
    public boolean cancelChatRequest() {
        AiLog.d(TAG, "cancelChatRequest: cancel all running requests, " +
                "mJobIds size=" + mJobIds.size() +
                ", chatJobIds=" + mChatJobIds +
                ", stateJobIds=" + mStateJobIds);

        // The return value only says whether the SSE client existed, so it is false after destroy
        // and true otherwise, even when nothing is running.
        boolean ret = false;

        // Cancel all SSE requests managed by AiHttpSseImpl
        if (mInnerNetworkClient != null) {
            mInnerNetworkClient.cancelAllRequests();
            AiLog.d(TAG, "cancelChatRequest: cancelled all SSE requests via AiHttpSseImpl");
            ret = true;
        }

        // Cancel native (SecureHttpClient) requests, iterating over a snapshot
        Set<Integer> chatJobIdsSnapshot = new HashSet<>(mChatJobIds);
        // Copies are iterated because callbacks may remove ids meanwhile; only status-1 records
        // are cancelled, and each one is marked 3 even when its client is null.
        for (Integer jobId : chatJobIdsSnapshot) {
            RequestRecord record = mJobIds.get(jobId);
            if (record != null && record.status == 1) {
                if (mSecureHttpClient != null) {
                    mSecureHttpClient.cancel(jobId);
                    AiLog.d(TAG, "cancelChatRequest: native cancel chat jobId: " + jobId);
                }
                record.status = 3;
            }
        }

        Set<Integer> stateJobIdsSnapshot = new HashSet<>(mStateJobIds);
        for (Integer jobId : stateJobIdsSnapshot) {
            RequestRecord record = mJobIds.get(jobId);
            if (record != null && record.status == 1) {
                if (mStateHttpClient != null) {
                    mStateHttpClient.cancel(jobId);
                    AiLog.d(TAG, "cancelChatRequest: native cancel state jobId: " + jobId);
                }
                record.status = 3;
            }
        }

        // The sets are cleared even of ids whose record was missing or not running.
        mChatJobIds.clear();
        mStateJobIds.clear();

        // The listener is told once here, however many jobs were cancelled, even none.
        if (mAiChatListener != null) mAiChatListener.onChatCancelled();
        return ret;
    }

    /**
     * Cancels a specific chat request by jobId.
     */
    public boolean cancelChatRequest(int jobId) {
        AiLog.d(TAG, "cancelChatRequest jobId: " + jobId);

        // Skip jobIds that are already cancelled or finished
        RequestRecord record = mJobIds.get(jobId);
        // A missing record does not stop the attempt, so ids this class never recorded are still
        // tried.
        if (record != null && record.status != 1) {
            AiLog.d(TAG, "cancelChatRequest: jobId " + jobId + " is not running, status: " + record.status);
            return false;
        }

        boolean ret = cancelSingleRequest(jobId);
        // The record becomes 3 only when some client reported success; otherwise it keeps its
        // status.
        if (ret && record != null) {
            record.status = 3;
        }
        return ret;
    }

    /**
     * Cancels a single request identified by jobId.
     * First tries to cancel as an SSE request via AiHttpSseImpl,
     * then tries to cancel as a native request via SecureHttpClient.
     */
    private boolean cancelSingleRequest(int jobId) {
        // The result is true if either the SSE cancel or the owning native client's cancel reports
        // success.
        boolean cancelled = false;

        // Try to cancel as SSE request
        if (mInnerNetworkClient != null) {
            boolean sseResult = mInnerNetworkClient.cancelRequest(jobId);
            AiLog.d(TAG, "cancelSingleRequest SSE cancel jobId: " + jobId + ", result: " + sseResult);
            cancelled = cancelled || sseResult;
        }

        // Try to cancel as native request via the appropriate SecureHttpClient
        if (mChatJobIds.contains(jobId)) {
            // The owner-set entry is removed whether or not the native cancel succeeded.
            if (mSecureHttpClient != null) {
                boolean nativeResult = mSecureHttpClient.cancel(jobId);
                AiLog.d(TAG, "cancelSingleRequest native chat cancel jobId: " + jobId + ", result: " + nativeResult);
                cancelled = cancelled || nativeResult;
            }
            mChatJobIds.remove(jobId);
        } else if (mStateJobIds.contains(jobId)) {
            if (mStateHttpClient != null) {
                boolean nativeResult = mStateHttpClient.cancel(jobId);
                AiLog.d(TAG, "cancelSingleRequest native state cancel jobId: " + jobId + ", result: " + nativeResult);
                cancelled = cancelled || nativeResult;
            }
            mStateJobIds.remove(jobId);
        } else {
            // jobId not tracked by this class; try both clients as fallback
            AiLog.d(TAG, "cancelSingleRequest: unknown jobId owner, try both clients, jobId: " + jobId);
            // Fallback results are ignored, so for an unknown id only the SSE result counts.
            if (mSecureHttpClient != null) {
                mSecureHttpClient.cancel(jobId);
            }
            if (mStateHttpClient != null) {
                mStateHttpClient.cancel(jobId);
            }
        }

        return cancelled;
    }

    /**
     * Releases all resources held by this implementation.
     * Cancels all running requests and clears all references.
     */
    @Override
    public void destroy() {
        // Cancelling first uses the clients and the listener while they are still set, so the
        // listener gets onChatCancelled before it is dropped.
        AiLog.d(TAG, "destroy");

        // Cancel all running requests first
        cancelChatRequest();

        // Release AiHttpSseImpl
        if (mInnerNetworkClient != null) {
            // After this, cancelChatRequest returns false and sends to no SSE client.
            mInnerNetworkClient.destroy();
            mInnerNetworkClient = null;
        }

        // Release native SecureHttpClient references
        mSecureHttpClient = null;
        mStateHttpClient = null;

        // Clear all listeners
        mAiChatListener = null;
        mResourceListener = null;

        // Clear request state
        mChatParam = null;
        mJobIds.clear();
        mChatJobIds.clear();
        mStateJobIds.clear();
    }
}
