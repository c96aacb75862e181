/*
 * Tracks activity lifecycle state for the whole process through one static callbacks object, which
 * registerCallbacks must attach to the Application before anything is recorded. Start and resume
 * events push weak references onto two concurrent deques, and stop and pause events remove them,
 * so the tail of each deque is the most recently started or resumed activity still held there. A
 * start counter moves with the same events, and three volatile flags follow only the main UI
 * activity. When that activity starts or stops, the tracker also broadcasts a foreground or
 * background status and passes the change to the AI service if one exists. Queries read these
 * static fields, and the main-created check can fall back to asking the system for its top running
 * task.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import navi.biz.NaviEventManager;

/**
 * 一些基本的业务活动判断，如Activity 的创建，启动，恢复等
 */
public class ActivityTracker
{
    /**
     * Set on create and cleared on destroy of the main UI activity; isMainActivityRunning can also
     * set it from the system task check.
     */
    public static volatile boolean isMainCreated = false;
    public static volatile boolean isMainStarted = false;
    /**
     * Raised on every start and lowered on every stop, so it counts the activities between onStart
     * and onStop; hasStartedActivities compares it with zero.
     */
    public static int sStartedActivityCount = 0;
    /**
     * Weak references let tracked activities be garbage collected; a cleared entry yields null
     * from get, so the getters can return null even when the deque is not empty.
     */
    public static Deque<WeakReference<Activity>> startedActivities = new ConcurrentLinkedDeque<>();
    /**
     * Uses the same scheme as startedActivities, but is fed by resume and pause events.
     */
    public static Deque<WeakReference<Activity>> resumedActivities = new ConcurrentLinkedDeque<>();
    public static volatile boolean isMainResumed = false; // 主界面是否恢复
    /**
     * Its handlers run for each lifecycle event of every activity in this application once
     * registerCallbacks has attached it.
     */
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks()
    {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle bundle)
        {
            if (activity instanceof MainUIActivity)
            {
                isMainCreated = true;
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity)
        {
            TLog.d("ActivityUtils", "onActivityStarted activity=" + activity);
            // 前后台切换判断
            if (activity instanceof MainUIActivity)
            {
                // Only the main UI activity decides foreground state; other activities starting do
                // not send APP_FOREGROUND.
                isMainStarted = true;
                NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.APP_FOREGROUND);
                // 同步下AI用户上下文app状态
                INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
                // The AI service and its user-setting context manager may both be absent, so each
                // is null-checked; this path passes 0 to isBackground, and the stop path passes 1.
                if (naviAIService != null)
                {
                    naviAIService.onAppForegroundStatusChange(true);
                    if (naviAIService.getUserSettingContextManager() != null)
                    {
                        naviAIService.getUserSettingContextManager().isBackground(0);
                    }
                }
            }

            // Every started activity is recorded, not only the main one, and the counter is raised
            // after the push.
            trackStarted(activity);
            sStartedActivityCount++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity)
        {
            TLog.d("ActivityUtils", "onActivityResumed activity=" + activity);
            if (activity instanceof MainUIActivity)
            {
                isMainResumed = true;
            }
            trackResumed(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity)
        {
            TLog.d("ActivityUtils", "onActivityPaused activity=" + activity);
            if (activity instanceof MainUIActivity)
            {
                isMainResumed = false;
            }
            // Removes the first entry whose referent is this activity; an activity that was never
            // added leaves the deque unchanged.
            untrackResumed(activity);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity)
        {
            TLog.d("ActivityUtils", "onActivityStopped activity=" + activity);
            if (activity instanceof MainUIActivity)
            {
                isMainStarted = false;
                NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.APP_BACKGROUND);
                // 同步下AI用户上下文app状态
                INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
                if (naviAIService != null)
                {
                    naviAIService.onAppForegroundStatusChange(false);
                    if (naviAIService.getUserSettingContextManager() != null)
                    {
                        naviAIService.getUserSettingContextManager().isBackground(1);
                    }
                }

            }
            // Pairs with the push and increment in onActivityStarted, so the counter returns to
            // zero once every started activity has stopped.
            untrackStarted(activity);
            sStartedActivityCount--;
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity)
        {
            if (activity instanceof MainUIActivity)
            {
                // The flag is cleared only on destroy, so it stays true while the main activity is
                // stopped but alive.
                isMainCreated = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle)
        {

        }
    };


    /**
     * Call this once before relying on any flag, counter or deque here, since nothing is recorded
     * until the callbacks are registered.
     */
    public static void registerCallbacks(Application app)
    {
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    public static void trackStarted(Activity activity)
    {
        addStartedActivity(activity);
    }

    public static void trackResumed(Activity activity)
    {
        addResumedActivity(activity);
    }

    public static void untrackResumed(Activity activity)
    {
        removeResumedActivity(activity);
    }

    public static void untrackStarted(Activity activity)
    {
        removeStartedActivity(activity);
    }

    /**
     * Null is ignored, and duplicates are not checked, so an activity added twice without removal
     * gets two entries.
     */
    public static void addStartedActivity(Activity activity)
    {
        if (activity != null)
        {
            WeakReference<Activity> wrActivity = new WeakReference<>(activity);
            startedActivities.add(wrActivity);
        }
    }

    public static void addResumedActivity(Activity activity)
    {
        if (activity != null)
        {
            WeakReference<Activity> wrActivity = new WeakReference<>(activity);
            resumedActivities.add(wrActivity);
        }
    }

    /**
     * 检索上一个启动的 Activity
     */
    public static Activity getLastStartedActivity()
    {
        Activity lastActivity = null;
        if (startedActivities.isEmpty())
        {
            // 为空返回null
            return null;
        }
        // peekLast is called once; in a concurrent deque a second call could return a different
        // element, or null.
        WeakReference<Activity> lastRef = startedActivities.peekLast();
        // A cleared weak reference also gives null here, so null means either no started activity
        // or one already collected.
        if (lastRef != null)
        {
            lastActivity = lastRef.get();
        }
        return lastActivity;
    }

    /**
     * 获取最后恢复 Activity
     */
    public static Activity getLastResumedActivity()
    {
        // peekLast returns null rather than throwing if another thread empties the deque.
        WeakReference<Activity> lastRef = resumedActivities.peekLast();
        if (lastRef != null)
        {
            return lastRef.get();
        }
        return null;
    }



    /**
     * Asks ActivityManager for just one task and compares its top activity's class name with cls;
     * without an app context it returns false, and a match ends the loop early.
     */
    public static boolean isActivityRunningInSystem(Class<?> cls)
    {
        boolean isActivityRunning = false;
        String activityClassName = cls.getName();
        if (AppUtils2.getAppContext() != null)
        {
            ActivityManager activityManager = (ActivityManager) AppUtils2.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskList = activityManager.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo info : runningTaskList)
            {
                ComponentName topActivity = info.topActivity;
                if (topActivity != null)
                {
                    if (topActivity.getClassName().equals(activityClassName))
                    {
                        isActivityRunning = true;
                        break;
                    }
                }
            }
        }
        TLog.d("ActivityUtils", "double check isMainActivityRunning ,isActivityRunning = " + isActivityRunning + ", " + activityClassName);
        return isActivityRunning;
    }

    /**
     * 判断当前的 Activity 是否有创建
     */
    public static boolean isMainActivityRunning()
    {
        // The system check runs only while the flag is false, and a positive result latches it to
        // true until onActivityDestroyed clears it.
        if (!isMainCreated && isActivityRunningInSystem(MainUIActivity.class))
        {
            isMainCreated = true;
        }
        TLog.d("ActivityUtils", "isMainActivityRunning = " + isMainCreated);
        return isMainCreated;
    }

    /**
     * 获取栈顶是否有 Activity
     */
    public static boolean hasStartedActivities()
    {
        // For example, after two starts and one stop the counter is 1, so this returns true.
        return sStartedActivityCount > 0;
    }

    public static boolean isMainResumed()
    {
        return isMainResumed;
    }

    public static boolean isMainStarted()
    {
        return isMainStarted;
    }

    /**
     * 移除启动的activity
     */
    public static void removeStartedActivity(Activity activity)
    {
        // Matches by identity against each referent and removes only the first match; the
        // concurrent deque's iterator allows this removal while other threads change the deque.
        for (Iterator<WeakReference<Activity>> iterator = startedActivities.iterator(); iterator.hasNext(); )
        {
            WeakReference<Activity> wrActivity = iterator.next();
            Activity ac = wrActivity.get();
            if (ac == activity)
            {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 移除已恢复的activity
     */
    public static void removeResumedActivity(Activity activity)
    {
        // Uses the same identity scan, applied to resumedActivities.
        for (Iterator<WeakReference<Activity>> iterator = resumedActivities.iterator(); iterator.hasNext(); )
        {
            WeakReference<Activity> wrActivity = iterator.next();
            Activity ac = wrActivity.get();
            if (ac == activity)
            {
                iterator.remove();
                break;
            }
        }
    }

}
