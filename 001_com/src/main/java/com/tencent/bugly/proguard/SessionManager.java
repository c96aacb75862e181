/*
 * Keeps a session ID in SharedPreferences and tells registered listeners when it changes. Each
 * activity pause records the time and activity name. A later resume or the cold-start check
 * compares the elapsed time with sessionThreshold, and a longer gap creates and stores a new ID.
 * While enabled, a repeating task reloads the stored ID every sessionThreshold ms and reports it
 * if it differs from currentSessionId. Pause, resume and polling run on the monitor thread, while
 * checkColdStart runs on its caller's thread.
 */
package com.tencent.bugly.proguard;

import android.app.Activity;
import android.content.SharedPreferences;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.bugly.common.trace.TraceGenerator;
import com.tencent.bugly.common.utils.ContextUtil;
import com.tencent.rmonitor.common.lifecycle.IActivityStateCallback;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SessionManager implements IActivityStateCallback {
    public static final String KEY_BUGLY_SESSION_ID = "bugly_session_id";
    public static final String LOG_TAG = "VelleVel_SessionManager";
    /**
     * Default of 30,000 ms, used both as the idle gap that starts a new session and as the polling
     * interval of sessionCheckTask.
     */
    public static final long DEFAULT_THRESHOLD_MILLIS = 30 * 1000;
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    public static final String SESSION_PREFS_NAME = "SessionPrefs";
    public static final String KEY_CUR_SESSION_ID = "cur_session_id";
    public static final String KEY_LAST_PAUSE_ACTIVITY = "last_pause_activity_name";
    public static final String KEY_LAST_PAUSE_TIME = "last_pause_time";
    public interface SessionListener {
        void onSessionChanged(String sessionId, boolean isNewSession);
    }
    public static volatile SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public long sessionThreshold = DEFAULT_THRESHOLD_MILLIS;
    public final SharedPreferences prefs = PreferenceHolder.getInstance().getSharedPreferences(ContextUtil.getGlobalContext(),
            SESSION_PREFS_NAME, true);
    public List<SessionListener> listeners = new ArrayList<>();
    public boolean enabled = false;
    // 标记冷启动事件是否已经被处理过
    public boolean coldStartHandled = false;
    public String currentSessionId = "";
    public SessionCheckTask sessionCheckTask = new SessionCheckTask();
    public class SessionCheckTask implements Runnable {
        @Override
        public void run() {
            // Callers of createSessionId update currentSessionId themselves, so this only reports
            // IDs that changed in the preferences some other way, always with isNewSession false.
            String newSessionId = loadSessionId();
            if (!currentSessionId.equals(newSessionId)) {
                notifyListeners(newSessionId, false);
                currentSessionId = newSessionId;
            }

            // Reschedules only while enabled, so after setEnabled(false) a run already under way
            // does not restart the loop.
            if (enabled) {
                ThreadManager.runInMonitorThread(sessionCheckTask, sessionThreshold);
            }
        }
    }

    public SessionManager() {
        Logger.INSTANCE.i(LOG_TAG, "create new session manager object");
    }

    public void addListener(SessionListener listener) {
        // Duplicates are judged by equals and ignored, so a listener added twice is still called
        // once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if (enabled) {
            LifecycleCallback.register(this);
            currentSessionId = loadSessionId();
            // Listeners receive the stored ID at once with isNewSession false; the first periodic
            // check follows only after sessionThreshold ms.
            notifyListeners(currentSessionId, false);

            ThreadManager.runInMonitorThread(sessionCheckTask, sessionThreshold);
        } else {
            LifecycleCallback.unRegister(this);
            ThreadManager.cancelFromMonitorThread(sessionCheckTask);
        }
    }

    public void setSessionThreshold(long threshold) {
        // Accepts only values from 1 up to 86,399,999 ms. For example, 60000 is taken, while 0 or
        // a full day is ignored and the old value kept. A new value affects polling from the next
        // rescheduling on.
        if (threshold > 0 && threshold < ONE_DAY_MILLIS) {
            sessionThreshold = threshold;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String loadSessionId() {
        return prefs.getString(KEY_CUR_SESSION_ID, "default_session_id");
    }

    public final String createSessionId() {
        String sessionId = TraceGenerator.generateLaunchID();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // loadSessionId sees the new ID immediately.
        prefs.edit().putString(KEY_CUR_SESSION_ID, sessionId).apply();

        return sessionId;
    }

    public final void notifyListeners(String sessionId, boolean isNewSession) {
        for (SessionListener listener: listeners) {
            listener.onSessionChanged(sessionId, isNewSession);
        }
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onResume(final Activity activity) {
        ThreadManager.runInMonitorThread(
            new Runnable() {
                @Override
                public void run() {
                    // A missing pause time reads as 0, so currentTime - 0 exceeds any allowed
                    // threshold and a resume with no recorded pause starts a new session.
                    long lastPauseTime = prefs.getLong(KEY_LAST_PAUSE_TIME, 0);
                    String actName = prefs.getString(KEY_LAST_PAUSE_ACTIVITY, "");
                    long currentTime = System.currentTimeMillis();

                    // A negative stored pause time skips the check entirely.
                    if (lastPauseTime < 0) {
                        return;
                    }

                    // With the 30,000 ms default, a pause at t followed by a resume at t + 45,000
                    // gives 45,000 > 30,000 and starts a new session, while a resume at t + 20,000
                    // keeps the current one. New sessions here are reported with isNewSession
                    // true.
                    if ((currentTime - lastPauseTime) > sessionThreshold) {
                        String sessionId = createSessionId();
                        currentSessionId = sessionId;
                        notifyListeners(sessionId, true);

                        Logger.INSTANCE.i(LOG_TAG, "new session, "
                                + "session_id: " + sessionId + ", "
                                + "threshold: " + sessionThreshold + ", "
                                + "currentTime: " + currentTime + ", "
                                + "lastPauseTime: " + lastPauseTime + ", "
                                + "lastPauseActName: " + actName
                        );
                    }
                }
            }, 0
        );
    }

    @Override
    public void onPause(final Activity activity) {
        // The class name is read on the calling thread, so the posted task holds only the string
        // and not the activity.
        final String activityName = activity.getClass().getName();
        ThreadManager.runInMonitorThread(
            new Runnable() {
                @Override
                public void run() {
                    SharedPreferences.Editor editor = prefs.edit();
                    long currentTime = System.currentTimeMillis();
                    editor.putLong(KEY_LAST_PAUSE_TIME, currentTime);
                    editor.putString(KEY_LAST_PAUSE_ACTIVITY, activityName);
                    editor.apply();
                }
            }, 0
        );
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPostCreate(Activity activity) {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    public void checkColdStart() {
        if (!enabled) {
            return;
        }

        if (coldStartHandled) {
            return;
        }

        // Runs at most once per instance and only while enabled. The flag is set before the time
        // check, so a cold start within the threshold is not checked again.
        coldStartHandled = true;

        long lastPauseTime = prefs.getLong(KEY_LAST_PAUSE_TIME, 0);
        long currentTime = System.currentTimeMillis();

        if (lastPauseTime < 0) {
            return;
        }

        if ((currentTime - lastPauseTime) > sessionThreshold) {
            String sessionId = createSessionId();
            currentSessionId = sessionId;
            // Unlike a resume, the cold-start session is announced with isNewSession false.
            notifyListeners(sessionId, false);

            // Records the current time as a pause named "cold_start". An onResume right after
            // startup then sees a gap below the threshold and does not create a second session.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(KEY_LAST_PAUSE_TIME, currentTime);
            editor.putString(KEY_LAST_PAUSE_ACTIVITY, "cold_start");
            editor.apply();

            Logger.INSTANCE.i(LOG_TAG, "cold_start, new session, "
                    + "session_id: " + sessionId + ", "
                    + "threshold: " + sessionThreshold + ", "
                    + "currentTime: " + currentTime + ", "
                    + "lastPauseTime: " + lastPauseTime + ", "
                    + "lastPauseActName: " + "cold_start"
            );
        }
    }
}
