/*
 * Serves component APIs by name from one process-wide instance. init keeps the application
 * context, starts activity tracking and loads the Push component, and loadComp stores any further
 * API object under its name. getApi and loadApi look an API up in that map and check its class,
 * answering ERROR_COMP_NOT_LOADED when the name is absent or the object has another type. Load
 * listeners are kept per component name and get onSuccess when loadComp stores that name, or at
 * once on registration if it is already stored. The nested EventDispatcher delivers IPCEvents
 * inside this process to listeners subscribed by event name.
 */
package com.tencent.taes.framework;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tencent.taes.Log;
import com.tencent.taes.framework.bean.IPCEvent;
import com.tencent.taes.framework.interfaces.IEventListener;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.framework.listener.TAESLoadListener;
import com.tencent.taes.push.PushExRemoteApi;
import com.tencent.taes.push.server.PushDispatchBinder;
import com.tencent.taes.push.server.TaiPushBinder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TAES组件框架入口：按名称提供组件API（Account、Push、Location等）、组件加载通知与事件分发。
 * 组件由TAES平台服务提供，未加载的组件返回 ERROR_COMP_NOT_LOADED。
 */
public class TAESFrameworkManager {

    private static final String TAG = "TAESFrameworkManager";

    private static final String TAES_VERSION = "2.0.0";

    public static final int ERROR_COMP_NOT_LOADED = 1001;

    private static final String[] SMS_PKGS_PRIORITY = {"com.tencent.wecar", "com.tencent.taiservice"};

    /**
     * Created eagerly when the class loads, so getInstance needs no locking; until init runs,
     * mContext stays null and isDaySkin answers true.
     */
    private static final TAESFrameworkManager sInstance = new TAESFrameworkManager();

    /**
     * Component name to API object, written by loadComp and read by getApi and the listener code;
     * a concurrent map, so reads need no lock while loadComp writes.
     */
    private final Map<String, Object> mApis = new ConcurrentHashMap<>();
    /**
     * Per component name, the listeners waiting for it; a list is created on first registration
     * and stays in the map after its listeners are removed.
     */
    private final Map<String, List<TAESCommonListener>> mCompLoadListeners = new ConcurrentHashMap<>();
    private final EventDispatcher mEventDispatcher = new EventDispatcher();
    private Context mContext;

    public static TAESFrameworkManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the given one, so an Activity passed in is not
        // held by this singleton.
        mContext = context.getApplicationContext();
        ActivityLifecycleHelper.getInstance().registerActivityLifecycleCallbacks(mContext);
        loadPushComp();
        Log.d(TAG, "init version " + TAES_VERSION);
    }

    /**
     * Push组件：进程内的推送分发服务，消息来自推送长连接（TaiPushBinder启动MqttManager）
     */
    private synchronized void loadPushComp() {
        // Keeps a second init from creating another push binder and replacing the Push API already
        // stored; the method is synchronized so two concurrent init calls cannot both pass this
        // check.
        if (mApis.containsKey("Push")) {
            return;
        }
        // Constructed before the Push API is stored; no reference to it is kept in this class.
        new TaiPushBinder();
        loadComp("Push", new PushExRemoteApi(new PushDispatchBinder(), null));
    }

    /**
     * 装入组件（Push，或平台应用提供的Account等）：此后getApi按名称提供其API，并通知该组件的加载监听
     */
    public void loadComp(String compName, Object api) {
        // Storing before notifying means a listener that calls getApi from onSuccess already finds
        // the API; a second loadComp with the same name replaces the object and notifies the
        // listeners again.
        mApis.put(compName, api);
        List<TAESCommonListener> listeners = mCompLoadListeners.get(compName);
        if (listeners != null) {
            for (TAESCommonListener listener : listeners) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 初始化完成后回调listener
     */
    public void init(Context context, TAESCommonListener listener) {
        init(context);
        // This method only ever calls onSuccess, synchronously on the calling thread, after init
        // has finished.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public String getTAESVersion() {
        return TAES_VERSION;
    }

    @SuppressWarnings("unchecked")
    public <T> APIResult<T> getApi(String compName, Class<T> apiClass, Bundle extra) {
        Object api = mApis.get(compName);
        // isInstance is false for null, so an unknown name and an object of another type both end
        // as ERROR_COMP_NOT_LOADED; e.g. after init, getApi("Push", PushExRemoteApi.class, null)
        // succeeds while getApi("Account", ...) fails until loadComp("Account", api) runs.
        if (apiClass.isInstance(api)) {
            return new APIResult<>(APIResult.SUCCESS, null, (T) api);
        }
        return new APIResult<>(ERROR_COMP_NOT_LOADED, compName + " not loaded", null);
    }

    public <T> void loadApi(String compName, Class<T> apiClass, Bundle extra, TAESLoadListener<T> listener) {
        APIResult<T> result = getApi(compName, apiClass, extra);
        if (listener == null) {
            return;
        }
        if (result.isSuccess()) {
            // An exception thrown by the listener's onSuccess is logged and swallowed, so it is
            // not reported back through onFail.
            try {
                listener.onSuccess(result.data);
            } catch (Exception e) {
                Log.e(TAG, "loadApi " + compName + " onSuccess error: " + e);
            }
        } else {
            listener.onFail(result.code, result.message);
        }
    }

    /**
     * 组件加载完成后回调；组件已加载时立即回调onSuccess
     */
    public void registerCompLoadListener(String compName, TAESCommonListener listener) {
        List<TAESCommonListener> listeners;
        // The lock makes look-up-or-create atomic, so two first registrations for one name cannot
        // each put their own list and lose a listener.
        synchronized (mCompLoadListeners) {
            listeners = mCompLoadListeners.get(compName);
            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<>();
                mCompLoadListeners.put(compName, listeners);
            }
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // This fires on every call for a loaded component, including a repeat registration of a
        // listener already in the list, and runs on the caller's thread.
        if (mApis.containsKey(compName)) {
            listener.onSuccess();
        }
    }

    public void unregisterCompLoadListener(String compName, TAESCommonListener listener) {
        List<TAESCommonListener> listeners = mCompLoadListeners.get(compName);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public EventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }

    public Activity getCurrentShowActivity() {
        return ActivityLifecycleHelper.getInstance().getCurrentShowActivity();
    }

    /**
     * 系统当前不是夜间模式即为白天皮肤
     */
    public boolean isDaySkin() {
        // Before init there is no configuration to read, so the day skin is assumed.
        if (mContext == null) {
            return true;
        }
        // The mask leaves UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED; only YES
        // returns false, so an undefined mode counts as day.
        int nightMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode != Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 短信能力提供方的包名，按优先级排列
     */
    public String[] getSMSPkgsPriority() {
        // Returns a copy so a caller that edits the array cannot change the order seen by later
        // callers.
        return SMS_PKGS_PRIORITY.clone();
    }

    /**
     * 进程内组件事件分发
     */
    public static class EventDispatcher {

        /**
         * Event name to subscribers; CopyOnWriteArrayList lets publish iterate a snapshot while
         * others subscribe or unsubscribe.
         */
        private final Map<String, List<IEventListener>> mListeners = new ConcurrentHashMap<>();

        public void subscribe(String eventName, IEventListener listener) {
            List<IEventListener> listeners;
            // Same atomic look-up-or-create as registerCompLoadListener, so concurrent first
            // subscriptions share one list.
            synchronized (mListeners) {
                listeners = mListeners.get(eventName);
                if (listeners == null) {
                    listeners = new CopyOnWriteArrayList<>();
                    mListeners.put(eventName, listeners);
                }
            }
            // Subscribing the same listener to one event twice in sequence keeps one entry, so it
            // is called once per publish.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void unsubscribe(String eventName, IEventListener listener) {
            List<IEventListener> listeners = mListeners.get(eventName);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }

        public void publish(IPCEvent event) {
            List<IEventListener> listeners = mListeners.get(event.name);
            // Events nobody has subscribed to are dropped.
            if (listeners == null) {
                return;
            }
            // Listeners run in order on the publishing thread; an exception from one propagates to
            // the publisher and the rest of the list is skipped.
            for (IEventListener listener : listeners) {
                listener.onEvent(event);
            }
        }
    }
}
