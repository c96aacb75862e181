package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;

/**
 * Stand-in for the maker's performance monitoring SDK: IActivityStateCallback, with the members the app calls.
 */
public interface IActivityStateCallback {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onPostCreate(Activity activity);

    void onForeground();

    void onBackground();
}
