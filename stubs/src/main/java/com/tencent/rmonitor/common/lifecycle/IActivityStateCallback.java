/**
 * Stand-in for the maker's performance monitoring SDK: IActivityStateCallback, the activity and foreground/background events.
 */
package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;

public interface IActivityStateCallback {
    void onCreate(Activity activity);

    void onPostCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onForeground();

    void onBackground();
}
