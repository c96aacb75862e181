/*
 * Turns a spoken query into a domain, intent and slots result by sending it as a command to an AI
 * chat and parsing the streamed reply. recognizeIntent resets per-request state, starts a
 * ten-second timeout on the main thread, replaces the chat after five requests and sets the agent
 * type. It sends the request once the ext parameters arrive. Stream chunks collect in
 * resultBuilder until "[DONE]", when the text is parsed as JSON and handed to the listener.
 * cancel, the timeout and chat errors each clear isRecognizing. init must run first, because it
 * creates the handler the timeout depends on.
 */
package app.agent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.PanguHttpFactory;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.ai.AiChat;
import com.tencent.tsdm.ai.AiService;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.ChatContent;
import com.tencent.tsdm.ai.bean.ExtParam;
import com.tencent.tsdm.ai.bean.NaviData;
import com.tencent.tsdm.ai.bean.SceneData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;
import com.tencent.tsdm.ai.listener.IAiChatListener;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.voice.SceneProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleIntentRecognitionEngine implements IIntentRecognitionEngine {

    private IntentRecognitionListener listener;
    /**
     * Collects streamed "text" chunks for the current request. cancel and the timeout set it to
     * null, which makes updateChatMessage drop any late chunks.
     */
    private StringBuilder resultBuilder;
    private IntentResultCallback result;
    /**
     * isRecognizing marks a request in progress; isDone is set once "[DONE]" arrives.
     */
    private boolean isRecognizing, isDone = false;
    private INaviApiManager naviApiManager;
    private IMainApiManager mainApiManager;
    private String finalResult;
    private Handler handler;
    private static final long TIMEOUT_MS = 10000; // 10秒超时
    private String query;
    private String sessionId;
    /**
     * Number of requests sent on the current chat, used by the replacement rule in
     * recognizeIntent.
     */
    private int aiChatCount;
    private AiChat aiChat;
    private int jobId;
    /**
     * Kept as a single instance so removeCallbacks can find and remove the posted timeout.
     */
    private final Runnable timeoutRunnable = this::handleTimeout;

    @Nullable
    private SceneProvider mChatContextProvider;

    @Override
    public void init(IntentRecognitionListener callback) {
        TLog.i("SimpleIntentRecognitionEngine", "init");
        this.listener = callback;
        // The handler uses the main looper, so handleTimeout runs on the main thread. Without init
        // it stays null and no timeout is ever scheduled.
        handler = new Handler(Looper.getMainLooper());
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        naviApiManager = ServiceManager.getInstance().getNaviBizService().getNaviApiManager();
    }

    @Override
    public void cancel() {
        TLog.i("SimpleIntentRecognitionEngine", "cancelIntent mIsRecognizing: " + isRecognizing);
        if (isRecognizing) {
            isRecognizing = false;
            cancelTimeoutTimer();
            if (aiChat != null ) {
                aiChat.cancelAiChat(jobId);
            }
            // Clearing resultBuilder makes chunks still arriving for the cancelled job be ignored.
            resultBuilder = null;
            finalResult = null;
            isDone = false;
            result = null;
        }
    }

    @Override
    public void recognizeIntent(String query, String sessionId) {
        TLog.i("SimpleIntentRecognitionEngine", "recognizeIntent: " + query + ", sessionId: " + sessionId + ", mIsRecognizing: " + isRecognizing);
        if (isRecognizing) {
            if (listener != null) {
                listener.onError(-1, "Already recognizing");
            }
            return;
        }
        // Any earlier job on the reused chat is cancelled before this request starts.
        if (aiChat != null) {
            aiChat.cancelAiChat();
        }
        isRecognizing = true;
        resultBuilder = new StringBuilder();
        result = null;
        finalResult = null;
        isDone = false;
        this.query = query;
        this.sessionId = sessionId;
        startTimeoutTimer();
        // Each chat serves five requests and is then replaced. Calls one to five run with counts 1
        // to 5. The sixth call raises the count to 6, destroys the chat, creates a new one and
        // resets the count to 1.
        aiChatCount++;
        if (aiChat == null || aiChatCount > 5) {
            if (aiChat != null) {
                aiChat.destroyChat();
            }
            aiChat = createAiChat();
            aiChatCount = 1;
        }
        // The agent type is chosen for each request, because whether the chat page is showing can
        // change between calls.
        updateAgentType();
        // The request is sent only when the ext parameters arrive. Without a provider that happens
        // at once, inside this call.
        requestExtParam(extParam -> {
            ChatContent chatContent = new ChatContent();
            chatContent.text = query;
            chatContent.isCommand = true;
            // Scene data is read from the map when the request is sent.
            chatContent.sceneData = createSceneData();
            chatContent.extParam = extParam;
            jobId = aiChat.requestAiChat(chatContent);
            TLog.i("SimpleIntentRecognitionEngine",
                    "recognizeIntent: " + query + ", jobId: " + jobId
                            + ", sessionId: " + sessionId + ", chatContent: " + GsonUtils.toJson(chatContent));
        });

    }


    @Override
    public void release() {
        TLog.i("SimpleIntentRecognitionEngine", "release");
        cancel();
        if (aiChat != null) {
            aiChat.cancelAiChat();
            aiChat.destroyChat();
            aiChat = null;
        }
        if (handler != null) {
            // Once the handler is dropped, a later recognizeIntent schedules no timeout until init
            // runs again.
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
    }

    private void updateChatMessage(String message) {
        TLog.d("SimpleIntentRecognitionEngine", "updateChatMessage: " + message);
        // A null builder means the request was cancelled or timed out, so the chunk is dropped.
        if (resultBuilder == null) {
            return;
        }
        if (!"[DONE]".equals(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                String type = jsonObject.getString("type");
                if ("text".equals(type)) {
                    // getString throws when "msg" is missing; the chunk is then logged and
                    // skipped.
                    resultBuilder.append(jsonObject.getString("msg"));
                }
            } catch (Exception e) {
                TLog.e("SimpleIntentRecognitionEngine", "parse message error: " + e.getMessage());
            }
        } else {
            isDone = true;
            cancelTimeoutTimer();
            // The accumulated text must itself be a JSON object. For example,
            // {"domain":"chat","intent":"surround","slots":["a"]} gives domain "chat", intent
            // "surround" and the slot list ["a"]. A missing domain or intent becomes an empty
            // string, and missing slots give an empty list.
            finalResult = resultBuilder.toString();
            try {
                JSONObject jsonObject = new JSONObject(finalResult);
                String domain = jsonObject.optString("domain");
                String intent = jsonObject.optString("intent");
                JSONArray slots = jsonObject.optJSONArray("slots");
                List<String> slotList = new ArrayList<>();
                if (slots != null && slots.length() > 0) {
                    for (int i = 0; i < slots.length(); i++) {
                        String slot = slots.optString(i);
                        slotList.add(slot);
                    }
                }
                // Confidence is always 1.0.
                result = new IntentResultCallback(domain, intent, 1.0F, slotList, query, sessionId);
                tryNotifyIntentResult();
            } catch (JSONException e) {
                TLog.e("SimpleIntentRecognitionEngine", e.getMessage());
                // A reply that is not valid JSON ends the request with error -1, which is reported
                // only if the request was still in progress.
                boolean wasRecognizing = isRecognizing;
                isRecognizing = false;
                if (wasRecognizing && listener != null) {
                    listener.onError(-1, "Invalid intent result");
                }
            }
        }
    }

    private void tryNotifyIntentResult() {
        String text = finalResult;
        IIntentRecognitionEngine.IntentResultCallback intentResult = result;
        TLog.i("SimpleIntentRecognitionEngine", "tryNotifyIntentResult: " + intentResult +
                " mIsRecognizing:" + isRecognizing + ", mDone: " + isDone);
        //处理指令附带text多段返回,等文本返回结束后再返回意图
        if (intentResult != null && isRecognizing) {
            // For chat/surround, chat/traffic and navigation_map/refresh_route, the result waits
            // until the stream is done and then gets the full reply text through setText. Other
            // intents are sent without text.
            if (("chat".equals(intentResult.getDomain()) &&
                        ("surround".equals(intentResult.getIntent()) ||
                        "traffic".equals(intentResult.getIntent()))
                    ) || ("navigation_map".equals(intentResult.getDomain())
                    && "refresh_route".equals(intentResult.getIntent()))) {
                if (!isDone) {
                    TLog.e("SimpleIntentRecognitionEngine", "tryNotifyIntentResult text not done: " + text
                            + ", " + intentResult);
                    return;
                }
                intentResult.setText(text);
            }
            if (listener != null) {
                // isRecognizing is cleared before onResult, so the listener can start a new
                // recognition from inside the callback. With no listener, the request stays marked
                // as in progress.
                isRecognizing = false;
                listener.onResult(intentResult);
            }
        }
    }


    private SceneData createSceneData() {
        SceneData sceneData = new SceneData();
        if (mainApiManager != null) {
            SceneMap.SceneMapType currentSceneType = ((SceneMap) mainApiManager.getSceneMap()).getCurrentSceneType();
            // ROUTE and NAVIGATION map to ROUTE and NAVI, and any other map type maps to HOME.
            // Without mainApiManager, the SceneData keeps its defaults and gets no NaviData.
            switch (currentSceneType) {
                case ROUTE -> sceneData.sceneType = SceneData.SceneType.ROUTE;
                case NAVIGATION -> sceneData.sceneType = SceneData.SceneType.NAVI;
                default -> sceneData.sceneType = SceneData.SceneType.HOME;
            }
            sceneData.sceneData = new NaviData();
        }
        return sceneData;
    }

    private AiChat createAiChat() {
        TLog.i("SimpleIntentRecognitionEngine", "createAiChat");
        AiChatParam aiChatParam = new AiChatParam();
        aiChatParam.sseHttpInterface = PanguHttpFactory.createSseHttp(8);
        if (naviApiManager != null) {
            aiChatParam.userLocation = naviApiManager.getCurrentLocation();
        }

        aiChatParam.aiChatListener = new IAiChatListener() {
            @Override
            public void onChatError(int code, String message) {
                TLog.e("SimpleIntentRecognitionEngine", "onChatError: " + code + ", " + message);
                // Codes 0 and -1 are ignored. Any other code is passed on unchanged if a request
                // is running, and in every case it ends the request and stops the timeout.
                if (code != 0 && code != -1) {
                    if (isRecognizing) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                    isRecognizing = false;
                    cancelTimeoutTimer();
                }
            }

            @Override
            public void onChatStreamResult(String result) {
                updateChatMessage(result);
            }

            @Override
            public void onChatResourceResult(String callbackUrl) {

            }

            @Override
            public void onChatCraftResult(CraftAiTravelGuideData craftAiTravelGuideData) {

            }

            @Override
            public void onChatCraftResult(CraftAiMultiData response) {

            }

            @Override
            public void onChatCraftResult(CraftAiCmdOperationData craftAiCmdOperationData) {

            }

            @Override
            public void onChatCraftResult(CraftAiRouteData craftAiRouteData) {

            }

            @Override
            public void onChatCancelled() {
                TLog.e("SimpleIntentRecognitionEngine", "onChatCancelled");
            }
        };
        return TSDM.getInstance().getService(AiService.class).createAiChat(aiChatParam);
    }

    private void updateAgentType() {
        if (aiChat != null) {
            AiChatParam.AgentType agentType = AiChatParam.AgentType.CARAI_DING_DANG;
            INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
            if (naviAIService != null && naviAIService.isChatPageShowing()) {
                // The intent-recognition agent type is used only while the chat page is showing;
                // otherwise the default type set above is used.
                agentType = AiChatParam.AgentType.CARAI_CHAT_INTENT_RECOGNITION;
            }
            aiChat.setAgentType(agentType);
        }
    }

    // 设置ChatContextProvider
    public void setChatContextProvider(@Nullable SceneProvider provider) {
        mChatContextProvider = provider;
    }

    private void requestExtParam(SceneProvider.ParamCallback callback) {
        SceneProvider provider = mChatContextProvider;
        if (provider != null) {
            provider.requestExtParam(callback);
        } else {
            callback.onExtParam(new ExtParam());
        }
    }

    private void startTimeoutTimer() {
        if (handler != null) {
            // Removing first keeps at most one timeout pending, so each new request restarts the
            // ten seconds.
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
            TLog.i("SimpleIntentRecognitionEngine", "启动超时计时器: " + TIMEOUT_MS + "ms");
        }
    }

    private void cancelTimeoutTimer() {
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            TLog.i("SimpleIntentRecognitionEngine", "取消超时计时器");
        }
    }

    private void handleTimeout() {
        TLog.w("SimpleIntentRecognitionEngine", "意图识别超时, sessionId: " + sessionId);
        // With no listener the timeout does nothing, and the request stays marked as in progress.
        if (isRecognizing && listener != null) {
            isRecognizing = false;
            if (aiChat != null) {
                aiChat.cancelAiChat(jobId);
            }
            // Clearing the buffers drops stream data that arrives after the timeout.
            resultBuilder = null;
            finalResult = null;
            isDone = false;
            result = null;
            listener.onTimeout(sessionId);
        }
    }
}
