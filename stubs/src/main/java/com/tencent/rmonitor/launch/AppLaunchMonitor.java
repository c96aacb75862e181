/**
 * Stand-in for the maker's performance monitoring SDK: AppLaunchMonitor, which measures the time from the application's onCreate to the first
 * landing activity's first resume.
 */
package com.tencent.rmonitor.launch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.tencent.rmonitor.common.logger.Logger;

import java.util.HashSet;
import java.util.Set;

public class AppLaunchMonitor {
    private static final AppLaunchMonitor INSTANCE = new AppLaunchMonitor();

    private final Set<String> landingActivities = new HashSet<>();
    private final Set<String> activitiesBeforeLanding = new HashSet<>();
    private boolean useActivityThreadHacker;
    private boolean checkActivityBeforeLanding;
    private long appCreateTime;
    private long launchCost = -1;

    public static AppLaunchMonitor getInstance() {
        return INSTANCE;
    }

    public void setUseActivityThreadHacker(boolean use) {
        useActivityThreadHacker = use;
    }

    public void addLandingActivityName(String name) {
        landingActivities.add(name);
    }

    public void enableCheckActivityBeforeLanding(boolean enable) {
        checkActivityBeforeLanding = enable;
    }

    public void addActivityNameBeforeLanding(String name) {
        activitiesBeforeLanding.add(name);
    }

    public void startOnApplicationOnCreate(Application application) {
        appCreateTime = SystemClock.uptimeMillis();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                String name = activity.getClass().getName();
                if (launchCost >= 0) {
                    return;
                }
                if (landingActivities.isEmpty() || landingActivities.contains(name)) {
                    launchCost = SystemClock.uptimeMillis() - appCreateTime;
                    Logger.INSTANCE.i("RMonitor_launch", "app launch cost " + launchCost + "ms, landing " + name);
                    application.unregisterActivityLifecycleCallbacks(this);
                } else if (checkActivityBeforeLanding && !activitiesBeforeLanding.contains(name)) {
                    // An activity outside the launch path ends the measurement without a result.
                    Logger.INSTANCE.i("RMonitor_launch", "launch interrupted by " + name
                            + (useActivityThreadHacker ? " (activity thread hook)" : ""));
                    launchCost = 0;
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
