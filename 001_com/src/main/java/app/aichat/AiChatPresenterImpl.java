/*
 * Drives an AI chat session for a view. Outgoing text goes to the navigation AI service through
 * requestAiChat, and the streamed reply comes back through chatListener into handleStreamChunk.
 * Each chunk is a JSON object whose type picks one of five cumulative buffers, and that buffer's
 * full text is written onto the single in-progress RecordBean, which is handed to the view after
 * every chunk. A chunk equal to [DONE] marks that bean visible and clears the buffers. init
 * registers tripListener so trip recommendations appear as AI messages, and unInit destroys the
 * chat and unregisters it. Speech-recognition callbacks in recognizeListener route partial and
 * final text to the view's input fields, or send it as a user message.
 */
package app.aichat;

import android.text.TextUtils;

import app.chat.model.RecordBean;
import app.location2.LocationController;
import app.trip.TripEventManager;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.asr.IAudioException;
import com.tencent.navicommon.service.asr.IAudioRecognizeRequest;
import com.tencent.navicommon.service.asr.IAudioRecognizeResult;
import com.tencent.navicommon.service.asr.IAudioRecognizeResultListener;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.PanguHttpFactory;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.AiSugSearchParam;
import com.tencent.tsdm.ai.bean.ChatContent;
import com.tencent.tsdm.ai.bean.RecommendQuestions;
import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;
import com.tencent.tsdm.ai.bean.miniapp.MiniAppList;
import com.tencent.tsdm.ai.bean.poi.Poi;
import com.tencent.tsdm.ai.bean.poi.PoiList;
import com.tencent.tsdm.ai.bean.route.DriveRoute;
import com.tencent.tsdm.ai.listener.IAiChatListener;
import com.tencent.tsdm.ai.listener.IRecommendQuestionListener;
import com.tencent.tsdm.ai.listener.IResourceListener;
import com.tencent.wecarnavi.business.trip.bean.TripEvent;
import com.tencent.wecarnavi.business.trip.listener.ITripListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AiChatPresenterImpl implements AiChatPresenter {

    private static final String TAG = "AiChatToolPresenter";
    /**
     * Receives every reply and recognition result; handleStreamChunk, showFailedMsg and
     * showRecognizedResult skip their view work when it is null.
     */
    public final AiChatView view;
    public List<RecordBean> messageHistory = new CopyOnWriteArrayList<>();
    /**
     * The reply being assembled. It is null until sendMessage, sendCmdMessage or cacheMessage
     * first runs, and each of them replaces it, so stream chunks are written onto whichever bean
     * was created most recently.
     */
    public RecordBean currentMessage;

    /**
     * One buffer per chunk type. Each holds everything received for that type since the last
     * reset, so the bean is given the whole text so far rather than only the newest piece.
     */
    public StringBuilder textBuffer = new StringBuilder();
    public StringBuilder stepBuffer = new StringBuilder();
    public StringBuilder agentStepBuffer = new StringBuilder();
    public StringBuilder resourceBuffer = new StringBuilder();
    public StringBuilder operationBuffer = new StringBuilder();

    /**
     * Set by init so that sendMessage can initialize lazily; unInit leaves it true.
     */
    public boolean initialized = false;
    public AiChatPresenterImpl(AiChatView view) {
        this.view = view;
    }

    @Override
    public void init() {
        prepareChat();
        TripEventManager.getInstance().init();
        // From this point trip recommendations reach tripListener, which appends them to the view
        // as finished AI messages.
        TripEventManager.getInstance().addListener(tripListener);
        initialized = true;
    }

    @Override
    public void sendMessage(RecordBean message) {
        if (!initialized) {
            init();
        }
        // Buffers are cleared and currentMessage is replaced before the service check, so this
        // happens even when the service is missing, and any chunks still arriving from an earlier
        // request are written into the new bean.
        resetBuffers();
        // Only the id and title of the outgoing message are copied; its name, which carries the
        // session id, is not.
        currentMessage = new RecordBean(message.getId(), message.getTitle(), false, false);
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        if (naviAIService == null) {
            TLog.e(TAG, "sendMessage: NaviAIService is null, skip requestAiChat");
            return;
        }

        ChatContent question = new ChatContent();
        question.text = message.getTitle();
        question.isCommand = false;

        // buildChatParam attaches chatListener, so the streamed reply arrives in
        // onChatStreamResult and from there in handleStreamChunk.
        naviAIService.requestAiChat(buildChatParam(), question);
    }

    @Override
    public void sendCmdMessage(RecordBean message) throws JSONException {
        resetBuffers();
        currentMessage = new RecordBean(message.getId(), message.getTitle(), false, false);
        ChatContent command = new ChatContent();
        command.text = message.getTitle();
        command.isCommand = true;

        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        if (naviAIService == null) {
            TLog.e(TAG, "sendCmdMessage: NaviAIService is null, skip requestAiChat");
            return;
        }
        naviAIService.requestAiChat(buildChatParam(), command);
    }

    @Override
    public void cacheMessage(RecordBean message) {
        resetBuffers();
        currentMessage = new RecordBean(message.getId(), message.getTitle(), false, false);
    }

    @Override
    public void requestRecommendQuestions() {
        AiSugSearchParam sugSearchParam = new AiSugSearchParam();
        sugSearchParam.searchType = 2;
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        if (naviAIService == null) {
            TLog.e(TAG, "sendSugSearchMessage: NaviAIService is null, skip requestAiSugSearch");
            return;
        }

        // Results, cancellation and errors are only written to the log; nothing is passed on to
        // the view.
        naviAIService.requestAiSugSearch(sugSearchParam, new IRecommendQuestionListener() {
            @Override
            public void onCanceled(int jobId, boolean isCanceled, int errorCode, String errorMsg) {
                TLog.d(TAG, "jobId: " + jobId + ", isCanceled: " + isCanceled + ", errorCode: " + errorCode + ", errorMsg:" + errorMsg);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                TLog.d(TAG, "onError: " + errorCode + ", " + errorMsg);
            }

            @Override
            public void onRecommendQuestionResult(List<RecommendQuestions> recommendQuestions) {
                TLog.d(TAG, "onRecommendQuestionResult: " + GsonUtils.toJson(recommendQuestions));
            }
        });
    }

    /**
     * Builds a new param on each call and reads the city and location at that moment, so every
     * request carries the current position; the two listeners are this presenter's own fields.
     */
    public final AiChatParam buildChatParam() {
        AiChatParam aiChatParam = new AiChatParam();
        aiChatParam.userCity = LocationController.getInstance().getDistrictInfo().getCityName();
        aiChatParam.userLocation = LocationController.getInstance().getCurrentLocation2();
        aiChatParam.aiChatListener = chatListener;
        aiChatParam.resourceListener = resourceListener;
        aiChatParam.sseHttpInterface = PanguHttpFactory.createSseHttp(8);
        return aiChatParam;
    }

    public final void prepareChat() {
    }

    /**
     * Called once per streamed piece. For example, the chunks {"type":"text","msg":"Hel"} and then
     * {"type":"text","msg":"lo"} grow textBuffer to Hel and then Hello, and setUrl receives Hel
     * and then Hello, so the bean always holds the full text so far.
     */
    public final void handleStreamChunk(String chunk) {
        TLog.d(TAG, "updateChatMessage: " + chunk);
        boolean isDone = "[DONE]".equals(chunk);
        if (!isDone) {
            try {
                JSONObject responseJson = new JSONObject(chunk);
                // getString throws when type or the key a branch needs is absent. The catch below
                // logs this, and the bean still goes to the view unchanged; unknown types are
                // ignored in the same way.
                String messageType = responseJson.getString("type");
                if ("text".equals(messageType)) {
                    textBuffer.append(responseJson.getString("msg"));
                    currentMessage.setUrl(textBuffer.toString());
                } else if ("step".equals(messageType)) {
                    stepBuffer.append(responseJson.getString("msg"));
                    currentMessage.setMd5(stepBuffer.toString());
                } else if ("agent_step".equals(messageType)) {
                    agentStepBuffer.append(responseJson.getString("msg"));
                    currentMessage.setPath(agentStepBuffer.toString());
                } else if ("resource".equals(messageType)) {
                    // Resource chunks carry their payload under the resource key rather than msg.
                    resourceBuffer.append(responseJson.getString("resource"));
                    currentMessage.setThumbPath(resourceBuffer.toString());
                } else if ("operation".equals(messageType)) {
                    operationBuffer.append(responseJson.getString("msg"));
                    currentMessage.setTag(operationBuffer.toString());
                } else if ("meta".equals(messageType)) {
                    // The session id replaces the bean's name instead of being appended. The
                    // view's appendAiMessage stores this name as the session id that is stamped on
                    // later outgoing messages.
                    currentMessage.setName(responseJson.getString("session_id"));
                }
            } catch (Exception e) {
                TLog.e(TAG, "parse message error: " + e.getMessage());
            }
        } else {
            // [DONE] is not parsed as JSON. It makes the bean visible and clears the buffers, so
            // the next reply starts from empty text.
            currentMessage.setVisible(true);
            resetBuffers();
        }

        // Every chunk, including [DONE] and chunks that fail to parse, hands the same
        // currentMessage object to the view again.
        if (view != null) {
            currentMessage.setEnabled(false);
            view.appendAiMessage(currentMessage);
        }
    }

    /**
     * Assigns new builders rather than clearing the existing ones. Runs at the start of every
     * outgoing or cached message and again on [DONE].
     */
    public final void resetBuffers() {
        agentStepBuffer = new StringBuilder();
        stepBuffer = new StringBuilder();
        resourceBuffer = new StringBuilder();
        textBuffer = new StringBuilder();
        operationBuffer = new StringBuilder();
    }


    /**
     * Only onChatStreamResult feeds the UI; the craft, resource, cancel and error callbacks log
     * their data or do nothing.
     */
    public IAiChatListener chatListener = new IAiChatListener() {
        @Override
        public void onChatCraftResult(CraftAiRouteData routeData) {
            TLog.d(TAG, "onChatCraftResult: " + routeData);
        }

        @Override
        public void onChatCraftResult(CraftAiTravelGuideData craftAiTravelGuideData) {
            TLog.d(TAG, "onChatCraftTravelGuideResult: " + craftAiTravelGuideData);
        }

        @Override
        public void onChatCraftResult(CraftAiCmdOperationData craftAiCmdOperationData) {

        }

        @Override
        public void onChatCraftResult(CraftAiMultiData craftAiCmdOperationData) {
            TLog.d(TAG, "onChatCraftResult: " + craftAiCmdOperationData);
        }

        @Override
        public void onChatResourceResult(String resourceInfo) {
            TLog.d(TAG, "onChatResourceResult: " + resourceInfo);
        }

        @Override
        public void onChatStreamResult(String streamJsonString) {
            handleStreamChunk(streamJsonString);
        }

        @Override
        public void onChatCancelled() {
            TLog.d(TAG, "onChatCancelled");
        }

        @Override
        public void onChatError(int errorCode, String errorMsg) {
            TLog.d(TAG, "onChatError: " + errorCode + ", " + errorMsg);
        }
    };

    /**
     * Each callback here only logs its data, serialized as JSON.
     */
    public IResourceListener resourceListener = new IResourceListener() {
        @Override
        public void onPoiListDataChange(PoiList poiList) {
            TLog.d(TAG, "onPoiListDataChange: " + GsonUtils.toJson(poiList));
        }

        @Override
        public void onRouteListDataChange(List<DriveRoute> list) {
            TLog.d(TAG, "onRouteListDataChange: " + GsonUtils.toJson(list));
        }

        @Override
        public void onMiniAppListDataChange(MiniAppList miniAppList) {
            TLog.d(TAG, "onMiniAppListDataChange: " + GsonUtils.toJson(miniAppList));
        }

        @Override
        public void onPoiDataChanged(Poi poi) {
            TLog.d(TAG, "onPoiDataChanged: " + GsonUtils.toJson(poi));
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            TLog.d(TAG, "onError: " + errorCode + ", " + errorMsg);
        }
    };

    @Override
    public void unInit() {
        // destroyChat receives a freshly built param, not the one used by the requests; the trip
        // listener is then removed, so tripListener no longer appends to the view.
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        if (naviAIService != null) {
            naviAIService.destroyChat(buildChatParam());
        } else {
            TLog.e(TAG, "unInit: NaviAIService is null, skip destroyChat");
        }
        TripEventManager.getInstance().removeListener(tripListener);
        TripEventManager.getInstance().reset();
    }

    @Override
    public void stopSpeaking() {

    }

    @Override
    public void cancelSpeaking() {

    }

    @Override
    public void startSpeaking() {

    }
    /**
     * Shows each recommended trip event as a finished AI message with id 0. It uses the
     * recommendation text and falls back to the point name when that text is null or empty.
     */
    public final ITripListener tripListener = new ITripListener() {

        @Override
        public void onRecommendEventChanged(TripEvent tripEvent) {
            TLog.d(TAG, "onRecommendEventChanged: " + GsonUtils.toJson(tripEvent));
            String text = TextUtils.isEmpty(tripEvent.recommendation) ? tripEvent.pointName : tripEvent.recommendation;
            RecordBean recommendMessage = new RecordBean(0L, text, true, true);
            view.appendAiMessage(recommendMessage);
        }
    };

        /**
         * Logs whichever of the three error texts are non-empty. setSpeakingState(true) then
         * re-enables the start-speech button and disables stop and cancel, so the user can start
         * speaking again.
         */
        public final void showFailedMsg(String clientErrInfo, String serverErrInfo, String serverResp) {
        TLog.d(TAG, "showFailedMsg clientErrInfo = " + clientErrInfo);
        if (!TextUtils.isEmpty(serverResp)) {
            TLog.d(TAG, "rc_log onFailure response.. :" + serverResp);
        }
        if (!TextUtils.isEmpty(clientErrInfo)) {
            TLog.d(TAG, "rc_log clientException onFailure..:" + clientErrInfo);
        }
        if (!TextUtils.isEmpty(serverErrInfo)) {
            TLog.d(TAG, "rc_log serverException onFailure..:  msg : " + serverErrInfo);
        }
        if (view != null) {
            view.setSpeakingState(true);
        }
    }


    /**
     * Slices are partial results and only fill an input field; segments are final and go through
     * showRecognizedResult, which may send them.
     */
    public IAudioRecognizeResultListener recognizeListener = new IAudioRecognizeResultListener() {
        @Override
        public void onSuccess(IAudioRecognizeRequest recognizeRequest, String fvk) {
        }

        @Override
        public void onSliceSuccess(IAudioRecognizeRequest recognizeRequest, IAudioRecognizeResult result, int seq) {
            TLog.d(TAG, "onSliceSuccess");
            // Null or empty partial text is dropped, so a blank slice does not wipe what the field
            // already shows.
            if (TextUtils.isEmpty(result.getText())) {
                return;
            }
            String text = result.getText();
            // With the mini-app field focused the text goes there without being sent (immediate is
            // false); otherwise it replaces the main input text.
            if (view.isMiniAppInputFocused()) {
                view.updateRecognizedText(text, false);
            } else {
                view.setInputText(result.getText());
            }
        }

        @Override
        public void onSegmentSuccess(IAudioRecognizeRequest recognizeRequest, IAudioRecognizeResult result, int index) {
            TLog.d(TAG, "rc_log onSegmentSuccess msg=" + result.getText() + ", i=" + index);
            showRecognizedResult(result);
        }

        @Override
        public void onFailure(IAudioRecognizeRequest recognizeRequest, IAudioException clientException, IAudioException serverException, String response) {
            TLog.d(TAG, "rc_log onFailure");
            // Missing exceptions become empty strings, which showFailedMsg leaves out of its log.
            String clientMsg = "";
            if (clientException != null) {
                clientMsg = clientException.getMessage();
            }
            String serverMsg = "";
            if (serverException != null) {
                serverMsg = serverException.getMessage();
            }
            showFailedMsg(clientMsg, serverMsg, response);
        }
    };
    /**
     * The speaking state is reset before the null-result check, so the buttons recover even when
     * no result comes. With the mini-app field focused, the text is set there and, because
     * immediate is true, cached through sendMiniAppMessage; otherwise it is sent as a normal chat
     * message and the main input is cleared.
     */
    public final void showRecognizedResult(IAudioRecognizeResult recognizeResult) {
        if (view == null) {
            TLog.e(TAG, "showRecognizedSuccessMsg mView == null");
            return;
        }

        view.setSpeakingState(true);
        if (recognizeResult == null) {
            TLog.e(TAG, "showRecognizedSuccessMsg result == null");
            return;
        }
        String msg = recognizeResult.getText();
        TLog.d(TAG, "showRecognizedSuccessMsg result = " + msg);
        if (view.isMiniAppInputFocused()) {
            view.updateRecognizedText(msg, true);
        }  else {
            view.sendUserMessage(msg);
            view.clearInputField();
        }
    }
}
