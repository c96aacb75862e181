/*
 * Holds one chat turn as an ordered list of ChatMessage elements and folds incoming engine
 * messages into it. A user turn keeps only its text. An assistant turn sends each message through
 * appendMessage, which adds a DeepThinkMessage and a TravelGuideMessage loading element on the
 * first call. It then inserts data, day-plan and route elements among them according to the
 * message tag. A SceneTask session, passed to create or built from the first multi-data payload,
 * can intercept messages and receives POI selections. The lifecycle flags finished, stopped,
 * suspended, cancelled and streamFinished control cancelAll, pauseAll and the speaking and history
 * checks.
 */
package chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;

import java.util.ArrayList;
import java.util.UUID;

import app.ai.AiSceneUtils;
import app.route2.SceneTask;
import poi.model.ResultItem;
import poi.model.SinglePoi;

/**
 * 消息包装器，管理消息列表和会话状态
 */
public class MessageWrapper {
    /**
     * Epoch milliseconds for wrappers made with the no-arg constructor, otherwise the message
     * timestamp; create also uses it as the session task id.
     */
    public final long createTime;
    /**
     * A random id with a "custom_" prefix for locally created wrappers; the message constructor
     * fills it from the message's getContent() instead.
     */
    public final String messageId;
    public final boolean fromUser;

    public interface Listener {
        void onChanged(MessageWrapper wrapper);
    }
    public String userText;
    /**
     * Order matters here: findElement returns the first match, and appendMessage's index-1 inserts
     * place new elements right after the first one, which appendMessage adds as a DeepThinkMessage
     * when the list is empty.
     */
    public final ArrayList<ChatMessage> items = new ArrayList<>();
    @Nullable public SceneTask session;
    public boolean stopped;
    // 会话状态
    public boolean finished; // 会话已完结
    public Listener listener;
    public SceneTask.SceneCallback sessionListener;
    /**
     * Set by pauseAll; with stopped it makes isStopped true.
     */
    public boolean suspended;
    public boolean loading = false;
    /**
     * Set when a craft_cmd_operation message arrives, and it makes needSpeak false.
     */
    public boolean cancelled = false;
    // 流式回复已结束、TTS 尚未收尾；finish 置位，页面收尾后清除
    public boolean streamFinished;

    public MessageWrapper() {
        createTime = System.currentTimeMillis();
        messageId = "custom_" + UUID.randomUUID().toString();
        fromUser = false;
    }

    /**
     * For a user message only the text is kept in userText; any other type goes through
     * appendMessage, which marks the wrapper finished at once when newMessage is true.
     */
    public MessageWrapper(@NonNull IAgentChatEngine.ChatMessage message, boolean newMessage) {
        createTime = message.getTimestamp();
        messageId = message.getContent();
        fromUser = message.getType() == IAgentChatEngine.MessageType.USER;
        if (fromUser) {
            this.userText = message.getMessageId();
        } else {
            appendMessage(message, newMessage);
        }
    }

    /**
     * Null or empty content is ignored, and without an AiMultiDataMessage the text is only logged,
     * not stored.
     */
    public static void addTextElement(@NonNull MessageWrapper message, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        AiMultiDataMessage element = message.findElement(AiMultiDataMessage.class);
        if (element != null) {
            element.addTextElement(content);
        } else {
            TLog.i("MessageWrapper", "addTextElement: replyMessage is null, content=" + content);
        }
    }

    @NonNull
    public static MessageWrapper create(@Nullable SceneTask session) {
        MessageWrapper wrapper = new MessageWrapper();
        // A session is attached only if its task id is 0, and it is then stamped with this
        // wrapper's create time; a session that already has an id is not attached.
        if (session != null && session.getTaskId() == 0) {
            wrapper.session = session;
            session.setTaskId(wrapper.getCreateTime());
        }
        // Seeding with a THINKING message and newMessage false builds the DeepThinkMessage and
        // TravelGuideMessage pair without marking the wrapper finished.
        wrapper.addMessage(new IAgentChatEngine.ChatMessage("", IAgentChatEngine.MessageType.THINKING, wrapper.getMessageId()), false);
        return wrapper;
    }

    public void removeLoadingElement() {
        TravelGuideMessage loadingElement = findElement(TravelGuideMessage.class);
        if (loadingElement != null) {
            items.remove(loadingElement);
        }
    }

    /**
     * Looks in the first AiMultiDataMessage for a SinglePoi whose index equals id; when found, it
     * forwards the POI to selectPoi only if a change listener is set, and returns true either way.
     */
    public boolean removeCardById(int id) {
        AiMultiDataMessage element = findElement(AiMultiDataMessage.class);
        if (element != null) {
            for (ResultItem result : element.getElements()) {
                if (result instanceof SinglePoi) {
                    SinglePoi poi = (SinglePoi) result;
                    if (poi.getIndex() == id) {
                        if (listener != null) {
                            selectPoi(poi.toSearchPoiInfo());
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Turning loading on marks the TravelGuideMessage as played; turning it off only clears the
     * flag.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            TravelGuideMessage element = findElement(TravelGuideMessage.class);
            if (element != null) {
                element.setHasPlayed(true);
            }
        }
    }

    /**
     * Does nothing once finished; otherwise it sets stopped, clears loading and calls onDetach on
     * every element.
     */
    public void cancelAll() {
        if (finished) {
            return;
        }
        stopped = true;
        setLoading(false);
        for (ChatMessage element : items) {
            element.onDetach();
        }
    }

    /**
     * Runs only when refresh is true and the wrapper is not yet finished, so later calls do
     * nothing; streamFinished stays set until setStreamFinished(false).
     */
    public void finish(boolean refresh) {
        if (finished || !refresh) {
            return;
        }
        for (ChatMessage element : items) {
            element.onStart();
        }
        finished = true;
        streamFinished = true;
    }

    /**
     * Does nothing once finished; otherwise it sets suspended, clears loading and calls onRefresh
     * on every element.
     */
    public void pauseAll() {
        if (finished) {
            return;
        }
        suspended = true;
        setLoading(false);
        for (ChatMessage element : items) {
            element.onRefresh();
        }
    }

    /**
     * The callback is forwarded only when a TravelGuideMessage exists; otherwise it is dropped.
     */
    public void setRecognitionListener(IIntentRecognitionEngine.IntentResultCallback listener) {
        TravelGuideMessage element = findElement(TravelGuideMessage.class);
        if (element != null) {
            element.setCallback(listener);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSessionListener(SceneTask.SceneCallback sessionListener) {
        this.sessionListener = sessionListener;
        // The listener is also stored so that a session created later in appendMessage is given it
        // too.
        if (session != null) {
            session.setListener(sessionListener);
        }
    }

    /**
     * The day plan counts from one: currentIndex 0 selects day 1, while the multi-data mode
     * receives the raw index.
     */
    public void updateProgress(int currentIndex) {
        AiMultiDataMessage element = findElement(AiMultiDataMessage.class);
        if (element != null) {
            element.setMode(currentIndex);
        }
        DayPlanMessage element2 = findElement(DayPlanMessage.class);
        if (element2 != null) {
            element2.selectDay(currentIndex + 1);
        }
    }

    /**
     * 追加消息并更新对应类型的对话元素
     */
    public void addMessage(@NonNull IAgentChatEngine.ChatMessage message, boolean newMessage) {
        if (message.getType() == IAgentChatEngine.MessageType.USER) {
            userText = message.getMessageId();
        } else {
            appendMessage(message, newMessage);
        }
    }

    public final void appendMessage(IAgentChatEngine.ChatMessage message, boolean newMessage) {
        // Rejects null and any message whose user or non-user side differs from this wrapper's;
        // since addMessage already routes USER messages away, a non-user wrapper drops any USER
        // message that reaches here.
        if (message == null // null message
                ||
                fromUser != (message.getType() == IAgentChatEngine.MessageType.USER)) { // 类型不匹配
            return;
        }
        // The text is read from getMessageId(), as in addMessage and the constructor.
        String content = message.getMessageId();
        DeepThinkMessage deepThinkElement = findElement(DeepThinkMessage.class);
        // On an empty list this puts the DeepThinkMessage at index 0, and the TravelGuideMessage
        // below is then appended after it.
        if (deepThinkElement == null) {
            deepThinkElement = ChatMessage.create(this, DeepThinkMessage.class);
            items.add(deepThinkElement);
        }
        if (message.getType() == IAgentChatEngine.MessageType.THINKING) {
            deepThinkElement.setLabel(content);
        }

        TravelGuideMessage loadingElement = findElement(TravelGuideMessage.class);
        if (loadingElement == null) {
            loadingElement = ChatMessage.create(this, TravelGuideMessage.class);
            items.add(loadingElement);
        }
        if (message.getType() == IAgentChatEngine.MessageType.ASSISTANT) {
            // An ASSISTANT message with empty text carries a tagged payload; non-empty text is the
            // reply itself and goes to the else branch.
            if (TextUtils.isEmpty(content)) {
                if (message.matchesTag("craft_travel_guide")) {
                    CraftAiTravelGuideData guideData =
                            message.getPayloadAs(CraftAiTravelGuideData.class);
                    if (guideData != null) {
                        DayPlanMessage travelElement = findElement(DayPlanMessage.class);
                        if (travelElement == null) {
                            travelElement = ChatMessage.create(this, DayPlanMessage.class);
                            // Index 1 puts the day plan right after the first element, and once it
                            // exists the multi-data element is capped at 500 dp wide.
                            items.add(1, travelElement);
                            AiMultiDataMessage multiDataElement = findElement(AiMultiDataMessage.class);
                            if (multiDataElement != null) {
                                multiDataElement.setMaxWidthDp(500);
                            }
                        }
                        travelElement.loadGuide(guideData);
                    }
                    if (listener != null) {
                        listener.onChanged(this);
                    }
                } else if (message.matchesTag("craft_multi_data")) {
                    CraftAiMultiData multiData = message.getPayloadAs(CraftAiMultiData.class);
                    if (multiData != null) {
                        // The first multi-data payload sets the scene and creates the session with
                        // this wrapper's create time, wiring in any stored session listener.
                        if (session == null) {
                            session = SceneTask.createTask(AiSceneUtils.getScene(multiData), createTime);
                            if (session != null) {
                                session.setListener(sessionListener);
                            }
                        }
                        // An intercepted message still calls finish, but it adds no element and
                        // sends no change notification.
                        if (session != null && session.interceptMessage(message)) { // 拦截消息，不做显示
                            finish(newMessage);
                            return;
                        }
                        AiMultiDataMessage element = findElement(AiMultiDataMessage.class);
                        if (element == null) {
                            element = ChatMessage.create(this, AiMultiDataMessage.class);
                            items.add(1, element);
                        }
                        element.appendAiMultiData(multiData);
                    }
                    if (listener != null) {
                        listener.onChanged(this);
                    }
                } else if ("route_result".equals(message.getTag())) {
                    RouteMessage routeMessage = message.getPayloadAs(RouteMessage.class);
                    if (routeMessage != null) {
                        // The loading element is marked as played before the route is swapped in,
                        // and only one RouteMessage is kept.
                        setLoading(true);
                        RouteMessage oldElement = findElement(RouteMessage.class);
                        if (oldElement != null) {
                            items.remove(oldElement);
                        }
                        // Example: items [DeepThink, TravelGuide] of size 2 get the route at index
                        // 1, giving [DeepThink, Route, TravelGuide], so the element that was last
                        // stays last.
                        if (getLoadingElement() != null && !items.isEmpty()) {
                            items.add(items.size() - 1, routeMessage);
                        } else {
                            items.add(routeMessage);
                        }
                    }
                    if (listener != null) {
                        listener.onChanged(this);
                    }
                } else if (message.matchesTag("step")) {
                    String text = message.getPayloadAs(String.class);
                    if (!TextUtils.isEmpty(text)) {
                        AiMultiDataMessage element = findElement(AiMultiDataMessage.class);
                        if (element == null) {
                            element = ChatMessage.create(this, AiMultiDataMessage.class);
                            items.add(1, element);
                        }
                        element.addStreamingText(text);
                    }
                } else if (message.matchesTag("craft_cmd_operation")) {
                    // Removing the loading element makes needSpeak false; the next appendMessage
                    // call creates a new one at the end of the list.
                    cancelled = true;
                    items.remove(loadingElement);
                }
            } else {
                // Plain reply text ends the thinking state and replaces the data element's input
                // text, which getDisplayText returns.
                deepThinkElement.setInProgress(false);
                AiMultiDataMessage element = findElement(AiMultiDataMessage.class);
                if (element == null) {
                    element = ChatMessage.create(this, AiMultiDataMessage.class);
                    element.setInputText(content);
                    items.add(1, element);
                } else {
                    element.setInputText(content);
                }
            }
        }
        // Every message that passes the guard reaches finish, so any call with newMessage true
        // finishes the wrapper, and after that cancelAll and pauseAll do nothing.
        finish(newMessage);
    }

    public @Nullable TravelGuideMessage getLoadingElement() {
        return findElement(TravelGuideMessage.class);
    }

    public ArrayList<ChatMessage> getItems() {
        return items;
    }

    public RouteMessage getRouteElement() {
        return findElement(RouteMessage.class);
    }

    public @Nullable DayPlanMessage getTravelGuideElement() {
        return findElement(DayPlanMessage.class);
    }

    /**
     * User turns show userText and other turns show the data element's input text; the result is
     * an empty string when either is missing.
     */
    @NonNull
    public String getDisplayText() {
        if (isFromUser()) {
            return userText != null ? userText : "";
        } else {
            AiMultiDataMessage element = findElement(AiMultiDataMessage.class);
            if (element != null) {
                return element.getInputText();
            } else {
                return "";
            }
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns the first element in list order that is an instance of clazz, subclasses included,
     * or null if there is none.
     */
    public <T extends ChatMessage> T findElement(Class<T> clazz) {
        for (ChatMessage element : items) {
            if (clazz.isInstance(element)) {
                return clazz.cast(element);
            }
        }
        return null;
    }

    @Nullable
    public String getSessionId() {
        // The session's scene type serves as the session id, and it is null when there is no
        // session.
        return session == null ? null : session.getSceneType();
    }

    public @Nullable SceneTask getSession() {
        return session;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPoiText(PoiInfo poi) {
        return session != null ? session.getAiRouteName(poi) : null;
    }

    /**
     * True only while loading and the scene is neither a route-plan check nor an on-way search;
     * with no session, both scene checks receive null.
     */
    public boolean isWaitingReply() {
        return loading && !AiSceneUtils.isRoutePlanCheckScene(getSessionId()) && !AiSceneUtils.isOnwaySearchScene(getSessionId());
    }

    /**
     * Covers both cancelAll, which sets stopped, and pauseAll, which sets suspended.
     */
    public boolean isStopped() {
        return stopped || suspended;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * A finished wrapper whose stream end has already been handled.
     */
    public boolean isHistory() {
        // finish sets both flags together, so this is true only after streamFinished has been
        // cleared.
        return finished && !streamFinished;
    }

    public boolean isStreamFinished() {
        return streamFinished;
    }

    public void setStreamFinished(boolean streamFinished) {
        this.streamFinished = streamFinished;
    }

    /**
     * Speech is needed only while the wrapper is not stopped, suspended or cancelled and the
     * TravelGuideMessage is still in the list.
     */
    public boolean needSpeak() {
        return !isStopped() && !cancelled && getLoadingElement() != null;
    }

    public boolean needShowRoute() {
        return hasRouteElement();
    }

    public boolean checkText(String text) {
        return session.containsPoi(text);
    }

    @Nullable
    public CraftAiMultiData filterData(CraftAiMultiData data) {
        // Without a session the data is returned unchanged.
        return session != null ? session.filterData(data) : data;
    }

    public boolean isSessionActive() {
        // Active means a session exists and is waiting for the user to make a choice.
        return session != null && session.isWaitingUserSelect();
    }

    public boolean hasRouteElement() {
        return getRouteElement() != null;
    }

    public boolean isFromUser() {
        return fromUser;
    }

    public boolean hasTravelGuideElement() {
        return getTravelGuideElement() != null;
    }

    /**
     * This and confirmPoi are ignored when no session is attached.
     */
    public void selectPoi(PoiInfo poi) {
        if (session != null) {
            session.onPoiSelected(poi);
        }
    }

    public void confirmPoi(PoiInfo poi) {
        if (session != null) {
            session.onPoiPreview(poi);
        }
    }
}
