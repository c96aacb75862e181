/*
 * Keeps per-event lists of callbacks, each stored under a numeric string reference, and delivers
 * emitted events to them. A callback is either a script function or an OnEventListener.
 * emitWithData converts the payload only when a callback needs it, and each converted form is
 * reused for the rest of that dispatch. Script functions are posted to the looper of their
 * runtime, while OnEventListener callbacks run at once on the emitting thread. Both maps are
 * guarded by the instance lock, and releaseCallback and clear release the script handles they
 * drop.
 */
package card;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.script.ScriptContext;
import app.script.ScriptValue;
import com.tencent.selritra.vninjector.VLOptConfig;
import com.tencent.selritra.vnutil.tool.CallbackList;
import com.tencent.selritra.vnutil.tool.LogUtil;
import events.EventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBus {
    /**
     * Maps an event name to its callbacks. A list is created on the first registration for that
     * name and is replaced, never edited, on release.
     */
    public final Map<String, CallbackList<Object>> callbacks = new HashMap<>();
    /**
     * Maps a reference string to its callback, so releaseCallback can find the callback from the
     * ref that addCallback returned.
     */
    public final Map<String, Object> values = new HashMap<>();
    /**
     * One counter is shared by all events, so refs are unique per bus: the first addCallback
     * returns "0", the next "1", and so on.
     */
    public int eventCounter;
    public volatile EventListener listener;

    public EventListener getListener() {
        // With the flag on, a listener that already exists is returned without locking, and
        // volatile lets that unlocked read see the published object. With the flag off, every call
        // takes the lock.
        if (VLOptConfig.enableEventBusLockOpt) {
            if (listener != null) {
                return listener;
            }
        }
        synchronized (this) {
            if (listener == null) {
                listener = createListener();
            }
            return listener;
        }
    }

    public void emit(@NonNull String eventName, @Nullable ScriptValue args) {
        emitWithData(eventName, args, null);
    }

    public final void emitWithData(@NonNull String eventName, @Nullable ScriptValue args, @Nullable JSONObject data) {
        CallbackList<Object> cb;
        synchronized (this) {
            // Only the lookup is locked, so the list is iterated and callbacks run without the bus
            // lock held.
            cb = callbacks.get(eventName);
        }
        if (cb == null || cb.size() == 0) {
            return;
        }
        // The arguments are converted at most once and shared by all callbacks
        final String[] argsStr = new String[]{null};
        // This starts as data, so emitData never converts args. One-element arrays let the inner
        // callback objects update the cached forms.
        final JSONObject[] jsonArgs = new JSONObject[]{data};
        cb.forEach(new CallbackList.Callback<Object>() {
            @Override
            public void invoke(Object cb) {
                if (cb instanceof ScriptValue) {
                    final ScriptValue jsfn = (ScriptValue) cb;
                    final ScriptContext context = jsfn.getContext();
                    if (jsfn.isReleased() || context.isReleased()) {
                        return;
                    }
                    ScriptValue saveArg = null;
                    if (argsStr[0] == null) {
                        if (jsonArgs[0] != null) {
                            argsStr[0] = jsonArgs[0].toString();
                        } else {
                            if (args != null) {
                                // In the same context, a twin handle passes the value directly and
                                // argsStr stays null, so each later same-context callback gets its
                                // own twin. In any other context the value is turned into a string
                                // once and parsed again in each target context.
                                if (context.equals(args.getContext())) {
                                    saveArg = args.twin();
                                } else {
                                    argsStr[0] = com.tencent.selritra.easyscript.ScriptContext.stringifyJson(args);
                                }
                            }
                        }
                    }
                    final ScriptValue fSaveArg = saveArg;
                    // Script functions are called on the looper of their runtime
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            ScriptValue arg = fSaveArg;
                            if (arg == null) {
                                if (argsStr[0] != null) {
                                    arg = com.tencent.selritra.easyscript.ScriptContext.evalObject(context, argsStr[0]);
                                }
                                if (arg == null) {
                                    arg = context.createObject();
                                }
                            }
                            jsfn.callVoid(null, arg);
                            // Each run owns its arg, whether it is a twin, a parsed value or an
                            // empty object, and releases it after the call.
                            arg.release();
                        }
                    };
                    // Posting makes the call asynchronous, so emit returns before any script
                    // callback runs.
                    new Handler(context.getRuntime().getLooper()).post(runnable);
                } else {
                    // Any callback that is not a ScriptValue is cast to OnEventListener; register
                    // is the method that adds such callbacks.
                    OnEventListener jscb = (OnEventListener) cb;
                    if (jsonArgs[0] == null) {
                        // Example: a payload that was turned into a string for an earlier script
                        // callback is parsed here once, and later listeners reuse the result. A
                        // parse failure is logged, and an empty object is used.
                        if (!TextUtils.isEmpty(argsStr[0])) {
                            try {
                                jsonArgs[0] = new JSONObject(argsStr[0]);
                            } catch (JSONException e) {
                                LogUtil.errorWithException("VLEventBus", "", e);
                            }
                        } else {
                            if (args != null) {
                                Object obj = com.tencent.selritra.easyscript.ScriptContext.toJavaValue(args);
                                if (obj instanceof JSONObject) {
                                    jsonArgs[0] = (JSONObject) obj;
                                }
                            }
                        }
                        if (jsonArgs[0] == null) {
                            jsonArgs[0] = new JSONObject();
                        }
                    }
                    // Every listener receives the same JSONObject instance, so a change made by
                    // one is seen by the next.
                    jscb.onEvent(eventName, jsonArgs[0]);
                }
            }
        });
    }

    public final EventListener createListener() {
        return new EventListener() {
            @Nullable
            @Override
            public String addCallback(@NonNull String eventName, @Nullable ScriptValue callback) {
                // Values that are not functions are not registered and yield a null ref.
                if (callback != null && callback.isFunction()) {
                    return EventBus.this.addCallback(eventName, callback);
                }
                return null;
            }

            @Override
            public void releaseCallback(@NonNull String ref) {
                EventBus.this.releaseCallback(ref);
            }

            @Override
            public void emit(@NonNull String eventName, @Nullable ScriptValue args) {
                EventBus.this.emit(eventName, args);
            }
        };
    }

    public void emitData(@NonNull String eventName, @Nullable JSONObject args) {
        emitWithData(eventName, null, args);
    }

    @NonNull
    public String register(@NonNull String eventName, @NonNull OnEventListener callback) {
        return addCallback(eventName, callback);
    }

    public final synchronized String addCallback(@NonNull String eventName, @NonNull Object callback) {
        CallbackList<Object> cb = callbacks.get(eventName);
        if (cb == null) {
            cb = new CallbackList<>();
            callbacks.put(eventName, cb);
        }
        String ref = String.valueOf(eventCounter++);
        cb.add(callback);
        values.put(ref, callback);
        return ref;
    }

    public synchronized void clear() {
        // Handles are released before both maps are emptied, so refs handed out earlier then find
        // nothing to remove.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object cb = entry.getValue();
            com.tencent.selritra.easyscript.ScriptContext.releaseIfHandle(cb);
        }
        values.clear();
        callbacks.clear();
    }

    public final synchronized void releaseCallback(String ref) {
        // The reference map entry is removed and the callback is dropped from its event list.
        final Object obj = values.remove(ref);
        final boolean[] removed = new boolean[]{false};
        for (Map.Entry<String, CallbackList<Object>> entry : callbacks.entrySet()) {
            // An unknown ref yields null and the scan stops at once. Otherwise it stops after the
            // first list that held the callback.
            if (obj == null || removed[0]) {
                break;
            }
            final CallbackList<Object> kept = new CallbackList<>();
            entry.getValue().forEach(new CallbackList.Callback<Object>() {
                @Override
                public void invoke(Object cb) {
                    // Matching is by identity, and only the first occurrence is removed. A
                    // callback registered twice under two refs therefore stays in the list once
                    // after one release.
                    if (!removed[0] && cb == obj) {
                        removed[0] = true;
                    } else {
                        kept.add(cb);
                    }
                }
            });
            if (removed[0]) {
                // The old list object is left as it was, so an emit that fetched it before this
                // call still iterates every callback it held.
                entry.setValue(kept);
            }
        }
        com.tencent.selritra.easyscript.ScriptContext.releaseIfHandle(obj);
    }
}
