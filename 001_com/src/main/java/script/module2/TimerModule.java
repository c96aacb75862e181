/*
 * Gives scripts setTimeout and clearTimeout, backed by a Handler on the engine runtime's looper,
 * so callbacks run on that looper's thread. setTimeout twins the receiver and callback, stores the
 * task in a SparseArray under a fresh id and posts it with the delay. When the task runs, it
 * removes its entry, calls the callback unless the context is released, then releases its twins.
 * clearTimeout removes one pending task and release on the module removes all of them, each
 * releasing the twins. The scheduler is created lazily by the first timer call.
 */
package script.module2;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.script.ScriptCallback;
import app.script.ScriptValue;

import com.tencent.selritra.easyscript.CachedScriptValue;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.LogUtil;

public class TimerModule extends CachedScriptValue {
    public TimerScheduler scheduler;

    public TimerModule(ScriptContext scriptContext) {
        super(scriptContext);
    }

    @Override
    public void bindValue(ScriptValue scriptValue) {
        scriptValue.registerFunction("setTimeout", new ScriptCallback() {
            @Override
            public Object invoke(ScriptValue thisObj, ScriptValue args) {
                ScriptValue callback = args.getScriptValue(0);
                int timeout = args.getInteger(1);
                int id = schedulerOf(TimerModule.this).schedule(thisObj, callback, timeout);
                // schedule keeps its own twin inside the task, so the argument's handle can be
                // released right away.
                callback.release();
                return id;
            }
        });

        scriptValue.registerFunction("clearTimeout", new ScriptCallback() {
            @Override
            public Object invoke(ScriptValue thisObj, ScriptValue args) {
                int id = args.getInteger(0);
                schedulerOf(TimerModule.this).cancel(id);
                return null;
            }
        });
    }

    @Override
    public void release() {
        super.release();
        // The scheduler exists only if a timer function was called, so otherwise there is nothing
        // to clear.
        if (scheduler != null) {
            scheduler.clearAll();
        }
    }

    public final TimerScheduler getScheduler() {
        if (scheduler == null) {
            scheduler = new TimerScheduler(getContext().getEngineRuntime().getLooper());
        }
        return scheduler;
    }

    public static class TimerScheduler {
        public final Handler handler;
        public final SparseArray<TimerCallback> tasks = new SparseArray<>();

        /**
         * Last id handed out; the first id is 1.
         */
        public int count;

        public TimerScheduler(Looper looper) {
            handler = new Handler(looper);
        }

        public interface TimerCallback extends Runnable {
            void release();
        }

        public void cancel(int id) {
            TimerCallback task = tasks.get(id);
            if (task != null) {
                handler.removeCallbacks(task);
                tasks.remove(id);
                task.release();
            }
        }

        public final int nextId() {
            count++;
            // After Integer.MAX_VALUE the increment wraps: 2147483647 becomes -2147483648 and is
            // reset to 0, so this call returns 0 and the next returns 1 again.
            if (count < 0) {
                count = 0;
            }
            return count;
        }

        public void clearAll() {
            // A null token removes every pending callback and message on this handler, not only
            // the tracked tasks.
            handler.removeCallbacksAndMessages(null);
            for (int i = 0; i < tasks.size(); i++) {
                tasks.valueAt(i).release();
            }
            tasks.clear();
        }

        public int schedule(ScriptValue thisObj, ScriptValue callback, long timeout) {
            final int id = nextId();
            // With a null thisObj the callback is later called with a null receiver.
            final ScriptValue thisTwin = thisObj != null ? thisObj.twin() : null;
            final ScriptValue callbackTwin = callback.twin();

            TimerCallback task = new TimerCallback() {
                @Override
                public void run() {
                    // Removed before calling, so a clearTimeout from inside the callback, or a
                    // later clearAll, finds no entry and does not release the twins a second time.
                    TimerScheduler.this.tasks.remove(id);
                    if (callbackTwin.getContext().isReleased()) return;
                    try {
                        callbackTwin.callVoid(thisTwin);
                    } catch (Throwable error) {
                        LogUtil.errorWithException("TimerModule", "", error);
                    } finally {
                        // Runs after a normal return or a caught error, so a fired task releases
                        // its twins once.
                        release();
                    }
                }

                @Override
                public void release() {
                    if (thisTwin != null) {
                        thisTwin.release();
                    }
                    callbackTwin.release();
                }
            };
            tasks.put(id, task);
            // The delay is in milliseconds; setTimeout's int is widened to long here.
            handler.postDelayed(task, timeout);
            return id;
        }
    }

    public static TimerScheduler schedulerOf(TimerModule timerModule) {
        return timerModule.getScheduler();
    }
}
