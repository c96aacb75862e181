/*
 * Runs one streaming AI chat turn at a time and passes its output to a Callback2 listener.
 * sendMessage marks the engine busy and gets scene data from the optional SceneProvider, or uses
 * an empty one. Only then does it send the chat request. The shared aiChatListener routes stream
 * text to processAiResult and typed craft results to emitResult. Text chunks build up in
 * textBuffers, so each update carries the whole reply so far, and "[DONE]" returns the engine to
 * idle. isWorking, jobId and isCancelling are shared by the request path, cancel and the
 * callbacks, which use them to drop late or unwanted events.
 */
package app.agent;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.PanguHttpFactory;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.ai.AiChat;
import com.tencent.tsdm.ai.AiService;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.ChatContent;
import com.tencent.tsdm.ai.bean.ExtParam;
import com.tencent.tsdm.ai.bean.SceneData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;
import com.tencent.tsdm.ai.listener.IAiChatListener;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine;

import app.voice.SceneProvider;

import java.util.HashMap;

import org.json.JSONObject;

public class SimpleAgentChatEngine implements IAgentChatEngine {

    private Callback2 listener;
    private String message;
    private String sessionId;
    private AiChat aiChat;
    /**
     * -1 means no request has been sent yet for the current message. sendMessage resets it so the
     * scene callback can tell whether the request is still to be sent.
     */
    private int jobId = -1;
    private INaviApiManager naviApiManager;
    /**
     * Set by sendMessage and cleared by "[DONE]", a forwarded error, cancel or a failed request.
     * While it is set, another sendMessage is refused with error -1.
     */
    private boolean isWorking;
    /**
     * Set by cancel so the error callback that follows a cancellation is not reported as a
     * failure. The next error or cancelled callback clears it.
     */
    private boolean isCancelling = false;

    /**
     * Holds stream text keyed by message type; only the "text" key gets filled. It is cleared on
     * done, error and cancellation, so each reply starts empty.
     */
    private final HashMap<String, StringBuilder> textBuffers = new HashMap<>();

    @Override
    public void setCallback(Callback2 callback) {
        this.listener = callback;
        // The manager is read once, in createAiChat, for the user location. Calling this before
        // the first sendMessage is what puts a location on the chat.
        naviApiManager =
                ServiceManager.getInstance().getNaviBizService().getNaviApiManager();
    }

    @Override
    public void cancel() {
        TLog.d("SimpleAgentChatEngine", "cancelChat mIsWorking= " + isWorking);
        if (isWorking) {
            isWorking = false;
            // While jobId is still -1 the scene data has not arrived yet. Clearing isWorking is
            // then enough, because the pending scene callback checks it and sends nothing.
            if (aiChat != null && jobId != -1) {
                isCancelling = true;
                TLog.d("SimpleAgentChatEngine", "cancelChat: " + jobId);
                aiChat.cancelAiChat();
            }
        }
    }

    @Override
    public void sendMessage(String message, String sessionId) {
        if (isWorking) {
            if (listener != null) {
                listener.onError(-1, "Already chatting");
            }
            return;
        }
        this.message = message;
        this.sessionId = sessionId;
        // The chat object is reused for every message until release, so the listener and location
        // fixed at creation apply to all later requests.
        if (aiChat == null) {
            aiChat = createAiChat();
        }
        jobId = -1;
        isWorking = true;
        // Without a provider this callback runs at once, inside this call, so isWorking and jobId
        // must already be set. The jobId check also means a provider that calls back twice
        // triggers only one request.
        requestSceneData(sceneData -> {
            if (isWorking && jobId == -1) {
                sendChatRequest(this.message, this.sessionId, sceneData);
            }
        });
    }

    /**
     * A new, empty ExtParam is returned every time; nothing from the provider call goes into it.
     */
    private ExtParam createExtParam() {
        SceneProvider provider = mChatContextProvider;
        if (provider != null) {
            provider.requestExtParam(null);
        }
        // 始终返回有效的ExtParam
        return new ExtParam();
    }

    private void sendChatRequest(String message, String sessionId, SceneData sceneData) {
        TLog.i("SimpleAgentChatEngine", "creatSceneData from provider: sceneType="
                + (sceneData != null ? sceneData.sceneType : "null")
                + ", sceneDescription="
                + (sceneData != null ? sceneData.sceneDescription : "null")
                + ", sceneData(NaviData)="
                + (sceneData != null ? GsonUtils.toJson(sceneData.sceneData) : "null")
                + ", fullSceneData=" + GsonUtils.toJson(sceneData));
        ChatContent chatContent = new ChatContent();
        chatContent.text = message;
        chatContent.isCommand = false;
        chatContent.extParam = createExtParam();
        chatContent.sceneData = sceneData;
        jobId = aiChat.requestAiChat(chatContent);
        // A jobId of -1 means no request was started. The engine then goes idle without telling
        // the listener.
        isWorking = jobId != -1;
        TLog.i("SimpleAgentChatEngine",
                "recognizeIntent: " + message + ", jobId: " + jobId
                        + ", sessionId: " + sessionId + ", chatContent: " + GsonUtils.toJson(chatContent));
    }

    /**
     * cancel runs first so a running job is cancelled before the chat object is destroyed.
     */
    @Override
    public void release() {
        cancel();
        if (aiChat != null) {
            aiChat.destroyChat();
            // Nulling the field makes the next sendMessage build a new chat.
            aiChat = null;
        }
    }

    private AiChat createAiChat() {
        AiChatParam aiChatParam = new AiChatParam();
        aiChatParam.agentType = AiChatParam.AgentType.CARAI_ENTRANCE;
        aiChatParam.isCraftAi = true;
        aiChatParam.sseHttpInterface = PanguHttpFactory.createSseHttp(8);
        aiChatParam.aiChatListener = aiChatListener;
        if (naviApiManager != null) {
            aiChatParam.userLocation = naviApiManager.getCurrentLocation();
        }
        AiService aiService = TSDM.getInstance().getService(AiService.class);
        return aiService.createAiChat(aiChatParam);
    }

    private final IAiChatListener aiChatListener = new IAiChatListener() {
        @Override
        public void onChatStreamResult(String result) {
            processAiResult(result);
        }

        @Override
        public void onChatError(int errorCode, String errorMsg) {
            TLog.e("SimpleAgentChatEngine", "onChatError: " + errorCode + ", " + errorMsg);
            // Codes 0 and -1 are ignored and leave all state as it was. Any other code ends the
            // turn.
            if (errorCode != 0 && errorCode != -1) {
                // Only a live turn that was not cancelled reaches the listener, and the error is
                // reported as -2. An error after cancel just resets the flags.
                if (!isCancelling) {
                    if (isWorking) {
                        textBuffers.clear();
                        if (listener != null) {
                            listener.onError(-2, errorMsg);
                        }
                    }
                }
                isCancelling = false;
                isWorking = false;
            }
        }

        @Override
        public void onChatCancelled() {
            TLog.d("SimpleAgentChatEngine", "onChatCancelled");
            // Reported to the listener as error -3 even for a cancel started by cancel().
            isCancelling = false;
            textBuffers.clear();
            if (listener != null) {
                listener.onError(-3, "onChatCancelled");
            }
        }

        @Override
        public void onChatCraftResult(CraftAiRouteData craftAiRouteData) {
            if (craftAiRouteData == null) {
                TLog.d("SimpleAgentChatEngine", "onChatCraftRouteResult: craftAiRouteData is null");
            }
        }

        @Override
        public void onChatResourceResult(String callbackUrl) {

        }

        @Override
        public void onChatCraftResult(CraftAiTravelGuideData craftAiTravelGuideData) {
            emitResult("craft_travel_guide", craftAiTravelGuideData);
        }
        @Override
        public void onChatCraftResult(CraftAiMultiData response) {
            TLog.i("SimpleAgentChatEngine", "onChatCraftResult send: poiInfo:"
                    + response.poiInfo + " summary:" + response.summary + " routePlan:" + response.routePlan);
            // A "routeplan_with_check" scene becomes "routeplan_auto_check" with selectState
            // "auto". This is done for summary and poiInfo separately, before the data is emitted.
            if (response.summary != null && "routeplan_with_check".equals(response.summary.scene)) {
                response.summary.scene = "routeplan_auto_check";
                response.summary.selectState = "auto";
            }
            if (response.poiInfo != null && "routeplan_with_check".equals(response.poiInfo.scene)) {
                response.poiInfo.scene = "routeplan_auto_check";
                response.poiInfo.selectState = "auto";
            }
            emitResult("craft_multi_data", response);
        }

        @Override
        public void onChatCraftResult(CraftAiCmdOperationData craftAiCmdOperationData) {
            TLog.i("SimpleAgentChatEngine", "onChatCraftResult send: craftAiCmdOperationData:" + GsonUtils.toJson(craftAiCmdOperationData));
            // The command data goes out twice: as a "craft_cmd_operation" data message and through
            // onOperation with the current sessionId.
            emitResult("craft_cmd_operation", craftAiCmdOperationData);
            if (listener != null) {
                listener.onOperation(craftAiCmdOperationData, sessionId);
            }
        }
    };

    private void processAiResult(String message) {
        TLog.d("SimpleAgentChatEngine", "processAiResult: " + message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ChatMessage chatMessage = null;
        boolean isDone = false;
        if (!"[DONE]".equals(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // getString throws when "type" is missing. The catch below logs it, and since
                // chatMessage is still null, nothing is sent.
                String type = jsonObject.getString("type");

                if ("text".equals(type)) {
                    String msg = jsonObject.optString("msg");
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    // Each chunk is appended before the whitespace check, so spaces stay in the
                    // reply. For example, chunks "Hi", " " and "there" give updates "Hi" and "Hi
                    // there". The lone space sends nothing but is kept in the buffer.
                    StringBuilder sb = getOrCreateBuffer(type).append(msg);
                    boolean allWhitespace = msg.chars().allMatch(Character::isSpaceChar);
                    if (allWhitespace) {
                        return;
                    }
                    chatMessage = new ChatMessage(sb.toString(),
                            MessageType.ASSISTANT, sessionId);
                } else {
                    // Types not listed below leave chatMessage null, so nothing is sent for them.
                    switch (type) {
                        case "step":
                        case "duty":
                        case "recommended_questions": {
                            // 非文本消息直接作为数据下发
                            String msg = jsonObject.optString("msg");
                            // These types go out as data messages with null text. They are never
                            // buffered, and the early return skips the shared send at the end.
                            chatMessage = new ChatMessage(null,
                                    MessageType.ASSISTANT, sessionId, msg, type);
                            if (listener != null) {
                                listener.onMessageUpdate(chatMessage, false);
                            }
                            return;
                        }
                        case "agent_step":
                            // A message is sent only while no buffer exists, and its text is the
                            // new, empty buffer. Creating that buffer makes the map non-empty, so
                            // later agent_step events send nothing until the buffers are cleared.
                            if (textBuffers.isEmpty()) {
                                String text = getOrCreateBuffer("text").toString();
                                chatMessage = new ChatMessage(text,
                                        MessageType.ASSISTANT, sessionId);

                            }
                            break;
                    }
                }

            } catch (Exception e) {
                TLog.e("SimpleAgentChatEngine", "parse message error: " + e.getMessage());
            }
        } else {
            // The whole buffered text goes out with isDone true. The buffers are then cleared and
            // the turn ends, so the next sendMessage is accepted.
            isDone = true;
            chatMessage = new ChatMessage(getOrCreateBuffer("text").toString(),
                    MessageType.ASSISTANT, sessionId);
            textBuffers.clear();
            isWorking = false;
        }

        if (listener != null && chatMessage != null) {
            listener.onMessageUpdate(chatMessage, isDone);
        }
    }

    @NonNull
    private StringBuilder getOrCreateBuffer(String type) {
        // computeIfAbsent creates the builder on first use, so callers never get null.
        return textBuffers.computeIfAbsent(type, k -> new StringBuilder());
    }

    private void emitResult(String type, Object data) {
        if (listener != null) {
            // Craft results go out with null text, a data object and a type tag. They are never
            // marked done, so they do not end the turn.
            listener.onMessageUpdate(new ChatMessage(null,
                            MessageType.ASSISTANT, sessionId, data, type),
                    false);
        }
    }

    private void requestSceneData(SceneProvider.SceneCallback callback) {
        SceneProvider provider = mChatContextProvider;
        if (provider != null) {
            // The provider decides when the callback runs, and the request is sent only then.
            provider.registerCallback(callback);
        } else {
            // 如果没有设置provider，返回空的SceneData
            callback.onScene(new SceneData());
            TLog.w("SimpleAgentChatEngine", "creatSceneData: mChatContextProvider is null! 返回空的SceneData");
        }
    }
    
    /**
     * Optional source of scene data and ext parameters; when null, empty objects are used instead.
     */
    @Nullable
    private SceneProvider mChatContextProvider;

    public void setChatContextProvider(@Nullable SceneProvider provider) {
        TLog.i("SimpleAgentChatEngine", "setChatContextProvider: provider=" + (provider != null ? provider.getClass().getSimpleName() : "null"));
        mChatContextProvider = provider;
    }
}
