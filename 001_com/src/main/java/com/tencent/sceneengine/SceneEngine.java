/*
 * Receives scene messages from the push service, filters them by expiry and by pluggable condition
 * validators, and either stores or dispatches them. handleMessage parses JSON, drops messages
 * isActive rejects, hands those isTriggered rejects to MetaMsgManager, and otherwise notifies the
 * foreground or background listener list. Condition types map to ConditionValidator instances
 * registered by integer type, and a message with any condition type lacking a validator is neither
 * active nor triggered. The engine also posts fuel-station searches as JSON to a scene API and
 * returns the parsed data list as MossInfo objects through IQueryCallback.
 */
package com.tencent.sceneengine;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.sceneengine.model.MossInfo;
import com.tencent.sceneengine.model.SceneMessage;
import com.tencent.sceneengine.model.StopCond;
import com.tencent.sceneengine.model.TriggerCond;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushMessageObserver;

import app.display.ExecutorUtil;
import app.display.GsonUtil;
import app.log.LogUtils2;
import net.jalvovia.HttpClient;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景化消息分发
 *
 * 包括接收push消息，舍弃失效的消息，存储未触发的消息并分发已触发的消息
 */
public class SceneEngine {

    private static final String logDir = Environment.getExternalStorageDirectory().getPath() + "/tencent/wecarspeech/log";
    private final String naviPackage = "com.tencent.wecarnavi";
    private final String pushServiceName = "com.tencent.wecarbase.cloud.service.TaiPushService";

    private IPushExApi pushApi;
    private String tag = "";

    /**
     * volatile so the double-checked locking in getInstance cannot hand out a partly built engine.
     */
    private volatile static SceneEngine instance;
    /*
        key: 条件类型
        value: 与此类型相关联的验证器
    */
    private Map<String, ConditionValidator> validators;
    /**
     * Receives messages handled with fromReceiver false, which is the path used by the push
     * subscription.
     */
    private List<SceneMessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Receives only messages handled with fromReceiver true; the push subscription never delivers
     * to this list.
     */
    private List<SceneMessageListener> backgroundListeners = new CopyOnWriteArrayList<>();

    private Handler handler = new Handler();

    private SceneEngine() {
        // ConcurrentHashMap lets registration and lookups happen from different threads without
        // extra locking.
        validators = new ConcurrentHashMap<>();
    }

    public static SceneEngine getInstance() {
        if (instance == null) {
            synchronized (SceneEngine.class) {
                if (instance == null) {
                    instance = new SceneEngine();
                }
            }
        }
        return instance;
    }

    /**
     * True only when a validator is registered under the string form of the type, e.g. type 7 is
     * looked up as "7".
     */
    public boolean hasValidator(int key) {
        ConditionValidator validator = validators.get(keyOf(key));
        return validator != null;
    }

    public ConditionValidator getValidator(int key) {
        return validators.get(keyOf(key));
    }

    private String keyOf(int type) {
        return String.valueOf(type);
    }

    /**
     * Null validators are ignored; registering the same type again replaces the earlier validator.
     */
    public void registerValidator(int type, ConditionValidator validator) {
        if (validator != null) {
            validators.put(keyOf(type), validator);
        }
    }

    public void addListener(SceneMessageListener listener, boolean background) {
        List<SceneMessageListener> list = background ? backgroundListeners : listeners;
        // A listener is added at most once per list, but the same listener may sit in both lists
        // and then gets both kinds of messages.
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Removes from both lists, so the caller does not need to pass the background flag used when
     * adding.
     */
    public void removeListener(SceneMessageListener listener) {
        listeners.remove(listener);
        backgroundListeners.remove(listener);
    }

    /**
     * ANDs one group: returns false at the first condition its validator rejects. Null entries,
     * conditions without a validator and a null or empty group all count as passing.
     */
    private boolean checkTriggerConds(List<TriggerCond> list) {
        if (list != null && list.size() > 0) {
            for (TriggerCond triggerCond : list) {
                if (triggerCond != null) {
                    ConditionValidator validator = getValidator(triggerCond.triggerCondType);
                    if (validator != null) {
                        boolean ret = validator.matchesTriggerCond(triggerCond);
                        if (!ret) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Same AND rule for one stop-condition group, using matchesStopCond.
     */
    private boolean checkStopConds(List<StopCond> list) {
        if (list != null && list.size() > 0) {
            for (StopCond stopCond : list) {
                if (stopCond != null) {
                    ConditionValidator validator = getValidator(stopCond.stopCondType);
                    if (validator != null) {
                        boolean ret = validator.matchesStopCond(stopCond);
                        if (!ret) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true at the first non-null condition, in any group, whose type has no registered
     * validator; null or empty outer and inner lists give false. The whole list is logged as JSON
     * before the scan.
     */
    public boolean hasUnknownTriggerCondType(List<List<TriggerCond>> oldAllList) {
        LogUtils2.logInfo("SceneEngine", "hasUnKnownTriggerConditionType oldAllList=" + GsonUtil.toJson(oldAllList));
        if (oldAllList != null && oldAllList.size() > 0) {
            for (List<TriggerCond> list : oldAllList) {
                if (list != null && list.size() > 0) {
                    for (TriggerCond triggerCond : list) {
                        if (triggerCond != null) {
                            if (!hasValidator(triggerCond.triggerCondType)) {
                                LogUtils2.logError("SceneEngine", "cannot find validator for triggerCondType=" + triggerCond.triggerCondType);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        LogUtils2.logInfo("SceneEngine", "hasUnKnownTriggerConditionType end false");
        return false;
    }

    /**
     * Stop-condition counterpart of hasUnknownTriggerCondType, checking stopCondType against the
     * same validator map.
     */
    public boolean hasUnknownStopCondType(List<List<StopCond>> oldAllList) {
        LogUtils2.logInfo("SceneEngine", "hasUnKnownStopConditionType oldAllList=" + GsonUtil.toJson(oldAllList));
        if (oldAllList != null && oldAllList.size() > 0) {
            for (List<StopCond> list : oldAllList) {
                if (list != null && list.size() > 0) {
                    for (StopCond stopCond : list) {
                        if (stopCond != null) {
                            if (!hasValidator(stopCond.stopCondType)) {
                                LogUtils2.logError("SceneEngine", "cannot find validator for stopCondType=" + stopCond.stopCondType);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        LogUtils2.logInfo("SceneEngine", "hasUnKnownStopConditionType end false");
        return false;
    }

    /**
     * Treats trigger groups as an OR of ANDs: triggered when any group passes checkTriggerConds.
     * Example: groups [[A],[B,C]] with A false and B, C true is triggered; with A and C false it
     * is not. No groups at all means triggered, and a null or empty group also passes.
     */
    public boolean isTriggered(final SceneMessage message) {
        if (message == null) {
            return false;
        }
        // Unknown types are rejected before evaluation, because checkTriggerConds would otherwise
        // treat a condition without a validator as passing.
        if (hasUnknownTriggerCondType(message.getTriggerCond())) {
            LogUtils2.logDebug("SceneEngine", "isValid   hasUnknownTriggerConditionType=true msgId=" + message.getMsgId());
            return false;
        }
        if (hasUnknownStopCondType(message.getStoppedCond())) {
            LogUtils2.logDebug("SceneEngine", "isValid   hasUnKnownStopConditionType=true msgId=" + message.getMsgId());
            return false;
        }
        boolean triggered = true;
        boolean allTriggered = false;
        if (message.getTriggerCond() != null && message.getTriggerCond().size() > 0) {
            for (List<TriggerCond> eventTriggerCond : message.getTriggerCond()) {
                if (checkTriggerConds(eventTriggerCond)) {
                    allTriggered = true;
                    break;
                }
            }
        } else {
            allTriggered = true;
            LogUtils2.logDebug("SceneEngine", "triggerCond is null" + "  msgId = " + message.getMsgId());
        }
        triggered = allTriggered;
        if (!triggered) {
            LogUtils2.logDebug("SceneEngine", "msg is not triggered now" + "  msgId = " + message.getMsgId());
        }
        return triggered;
    }

    /**
     * Decides whether a message may still be kept: not expired, every condition type known, and at
     * least one stop-condition group passing checkStopConds, with no groups at all counting as
     * passing.
     */
    public boolean isActive(final SceneMessage message) {
        if (message == null) {
            return false;
        }
        // Expiry is compared in whole seconds: msgExpTime 1000 with current time 1001 is expired,
        // while equal values stay active.
        long curTimeStamp = System.currentTimeMillis() / 1000L;
        long msgExpTime = message.getMsgExpTime();
        long msgEventTime = message.getEventTime();
        if (msgExpTime < curTimeStamp) {
            LogUtils2.logDebug("SceneEngine", "msg expired!" + "  msgId=" + message.getMsgId() + " current = " + curTimeStamp + ", msgEventTime=" + msgEventTime + ", msgExpTime = " + msgExpTime);
            return false;
        }
        if (hasUnknownTriggerCondType(message.getTriggerCond())) {
            LogUtils2.logDebug("SceneEngine", "isValid   hasUnknownTriggerConditionType=true msgId=" + message.getMsgId());
            return false;
        }
        if (hasUnknownStopCondType(message.getStoppedCond())) {
            LogUtils2.logDebug("SceneEngine", "isValid   hasUnKnownStopConditionType=true msgId=" + message.getMsgId());
            return false;
        }
        boolean isValid = true;
        boolean allStopped = false;
        // Same OR of ANDs as isTriggered: groups [[S1],[S2]] with S1 failing and S2 passing keep
        // the message active.
        if (message.getStoppedCond() != null && message.getStoppedCond().size() > 0) {
            for (List<StopCond> eventStopCond : message.getStoppedCond()) {
                if (checkStopConds(eventStopCond)) {
                    allStopped = true;
                    break;
                }
            }
        } else {
            allStopped = true;
            LogUtils2.logDebug("SceneEngine", "stoppedcond is null" + " msgId = " + message.getMsgId());
        }
        isValid = allStopped;
        if (!isValid) {
            LogUtils2.logDebug("SceneEngine", "msg is invalid" + " msgId = " + message.getMsgId());
        }
        return isValid;
    }

    // 通知外部
    private void notifyListeners(final SceneMessage message, boolean fromReceiver) {
        if (message == null) {
            LogUtils2.logDebug("SceneEngine", "no message");
            return;
        }

        // fromReceiver true switches delivery to backgroundListeners; otherwise only the
        // foreground list is used.
        List<SceneMessageListener> list = this.listeners;
        if (fromReceiver) {
            list = backgroundListeners;
        }
        LogUtils2.logDebug("SceneEngine", "notifyMessage thread=" + Thread.currentThread());
        // Iterating a copy-on-write list walks a snapshot, so listeners added or removed during
        // delivery only affect later messages.
        for (final SceneMessageListener listener : list) {
            if (listener != null) {
                LogUtils2.logDebug("SceneEngine", "listener " + listener.toString());
                // Each callback is handed to ExecutorUtil.execute instead of being called inline
                // on this thread.
                ExecutorUtil.execute(() -> {
                    listener.onSceneMessage(message);
                });
            } else {
                LogUtils2.logError("SceneEngine", "ISceneMessageListener listener is null");
            }
        }
    }

    private void subscribeMessages(@NonNull IPushExApi pushApi) {
        // Subscribes to the "scenemsg" topic; each string in a received batch is handled on its
        // own with fromReceiver false, and a null batch is ignored.
        pushApi.subscribe("scenemsg", new PushMessageObserver() {
            @Override
            public void onMessageReceived(List<String> list) {
                LogUtils2.logError("SceneEngine", "onMessageReceived  list.size=" + (list == null ? 0 : list.size()));
                if (list != null) {
                    for (String json : list) {
                        handleMessage(json, false);
                    }
                }
            }
        });
    }

    /**
     * Single entry point for incoming JSON: parse, drop if inactive, store if active but not
     * triggered, else notify. Parse exceptions and a null result end here with only a log.
     * Example: an unexpired message without trigger conditions is delivered at once, while one
     * whose only trigger group fails is kept by MetaMsgManager.
     */
    public void handleMessage(String json, boolean fromReceiver) {
        LogUtils2.logError("SceneEngine", "TaiSceneMsg onMessageReceived msg = " + json + ", fromReceiver=" + fromReceiver);
        SceneMessage sceneMessage;
        try {
            sceneMessage = GsonUtil.fromJson(json, SceneMessage.class);
        } catch (Exception e) {
            LogUtils2.logError("SceneEngine", "parse json failed: " + e.getMessage());
            return;
        }
        if (sceneMessage == null) {
            return;
        }

        // 拿Stop和过去的时间去验证
        if (!isActive(sceneMessage)) {
            LogUtils2.logDebug("SceneEngine", "TaiSceneMsg onMessageReceived msg is invalid now, discard it.");
            return;
        }

        // 拿trigger和当前的事件去验证
        if (!isTriggered(sceneMessage)) {
            // 存储
            LogUtils2.logDebug("SceneEngine", "TaiSceneMsg onMessageReceived msg is not triggered now, store it.");
            // Stored messages follow MetaMsgManager's per-type rule, so an older message of an
            // already stored type is not kept.
            MetaMsgManager.getInstance().addMessage(sceneMessage);
        } else {
            LogUtils2.logDebug("SceneEngine", "message show " + sceneMessage.getPayload());
            // 通知外部
            notifyListeners(sceneMessage, fromReceiver);
        }
    }

    /**
     * Waits for the framework's "Push" component to load, then fetches IPushExApi and subscribes
     * the engine to scene messages.
     */
    private static class PushApiLoadListener implements TAESCommonListener {

        SceneEngine engine;

        public PushApiLoadListener(SceneEngine engine) {
            this.engine = engine;
        }

        @Override
        public void onFail(int i, String s) {
            LogUtils2.logError("SceneEngine", "connectPushApi onFail errorCode:" + i + " msg:" + s);
        }

        @Override
        public void onSuccess() {
            // Unregisters first, so this listener handles only one successful load.
            TAESFrameworkManager.getInstance().unregisterCompLoadListener("Push", this);
            APIResult<IPushExApi> apiAPIResult = TAESFrameworkManager.getInstance().getApi("Push", IPushExApi.class, null);
            // A null result, a failed result or missing data leaves pushApi unset and nothing
            // subscribed.
            if (apiAPIResult == null || !apiAPIResult.isSuccess() || apiAPIResult.data == null) {
                LogUtils2.logError("SceneEngine", "connectPushApi apiAPIResult error " + apiAPIResult);
                return;
            }
            engine.pushApi = apiAPIResult.data;
            engine.subscribeMessages(engine.pushApi);
            LogUtils2.logError("SceneEngine", "connectPushApi apiAPIResult pushApi: " + engine.pushApi);
        }
    }

    /**
     * Only FUEL maps to a search keyword; any other category fails with code 103 before a request
     * is built.
     */
    @Keep
    public void queryMiniProgramsAlongRoute(Category category, String lat, String lng, String routeId, final IQueryCallback queryCallback) {
        String keyword = "";
        switch (category) {
            case FUEL:
                keyword = "加油站";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(keyword)) {
            if (queryCallback != null) {
                queryCallback.onFailed(103, "invalid request params," + "category " + category.name() + " not supported yet");
            }
            return;
        }

        // The request asks for the first page of 10 results; the longitude argument is sent under
        // the key "lon" and the route id under "routeid".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", keyword);
            jsonObject.put("pageSize", 10);
            jsonObject.put("pageIndex", 1);
            jsonObject.put("lat", lat);
            jsonObject.put("lon", lng);
            jsonObject.put("routeid", routeId);
        } catch (JSONException e) {
            // A failure building the body is reported with the same code 103 as an unsupported
            // category.
            LogUtils2.logErrorThrowable("SceneEngine", "queryMiniProgramsAlongRoute JSONException e = ", e);
            if (queryCallback != null) {
                queryCallback.onFailed(103, "invalid request params");
            }
            return;
        }

        HttpClient.getInstance().postJson("https://scene-api.example/appletapi/yantu/search/", null, jsonObject, new HttpClient.ResponseCallback<String>() {
            @Override
            public void onResponse(int i, String s) {
                LogUtils2.logDebug("SceneEngine", "queryMiniProgramsAlongRoute onResponse i = " + i + " s = " + s);
                // Failure codes: a null body gives 102 and an unparsable body gives 101, while
                // transport failures pass through the client's own code and message.
                if (s == null) {
                    if (queryCallback != null) {
                        queryCallback.onFailed(102, "empty result");
                    }
                    return;
                }
                JSONObject js = null;
                try {
                    js = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (js == null) {
                    if (queryCallback != null) {
                        queryCallback.onFailed(101, "msg parse error");
                    }
                    return;
                }
                // The TypeToken subclass carries List<MossInfo> so Gson can build typed elements;
                // the "data" field is read as text and is empty when absent.
                Type listType = new MossInfoListToken().getType();
                List<MossInfo> ret = GsonUtil.fromJsonType(js.optString("data"), listType);
                if (queryCallback != null) {
                    // Success passes the response code along with the parsed list.
                    queryCallback.onSuccess(i, ret);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtils2.logError("SceneEngine", "queryMiniProgramsAlongRoute onFailure i = " + i + " s = " + s);
                if (queryCallback != null) {
                    queryCallback.onFailed(i, s);
                }
            }
        });
    }

    /**
     * Same flow and failure codes as queryMiniProgramsAlongRoute, but posts to the tag search
     * endpoint with a ratio value and no route id.
     */
    @Keep
    public void queryMiniProgramsNearby(Category category, String lat, String lng, float ratio, final IQueryCallback queryCallback) {
        String keyword = "";
        switch (category) {
            case FUEL:
                keyword = "加油站";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(keyword)) {
            if (queryCallback != null) {
                queryCallback.onFailed(103, "invalid request params," + "category " + category.name() + " not supported yet");
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", keyword);
            // ratio is sent as given; no range is checked here.
            jsonObject.put("ratio", ratio);
            jsonObject.put("pageSize", 10);
            jsonObject.put("pageIndex", 1);
            jsonObject.put("lat", lat);
            jsonObject.put("lon", lng);
        } catch (JSONException e) {
            LogUtils2.logErrorThrowable("SceneEngine", "queryMiniProgramsNearby JSONException e = ", e);
            if (queryCallback != null) {
                queryCallback.onFailed(103, "invalid request params");
            }
            return;
        }

        HttpClient.getInstance().postJson("https://scene-api.example/appletapi/tag/search/", null, jsonObject, new HttpClient.ResponseCallback<String>() {
            @Override
            public void onResponse(int i, String s) {
                LogUtils2.logDebug("SceneEngine", "queryMiniProgramsNearby onResponse i = " + i + " s = " + s);
                if (s == null) {
                    if (queryCallback != null) {
                        queryCallback.onFailed(102, "empty result");
                    }
                    return;
                }
                JSONObject js = null;
                try {
                    js = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (js == null) {
                    if (queryCallback != null) {
                        queryCallback.onFailed(101, "msg parse error");
                    }
                    return;
                }
                Type listType = new MossInfoListToken().getType();
                List<MossInfo> ret = GsonUtil.fromJsonType(js.optString("data"), listType);
                if (queryCallback != null) {
                    queryCallback.onSuccess(i, ret);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtils2.logError("SceneEngine", "queryMiniProgramsNearby onFailure i = " + i + " s = " + s);
                if (queryCallback != null) {
                    queryCallback.onFailed(i, s);
                }
            }
        });
    }
}
