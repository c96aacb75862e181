/*
 * Holds the page's activity and the host handler set by the web view; release drops both
 * references so the engine no longer keeps the activity.
 */
package com.tencent.wecarbase.h5;

import android.app.Activity;
import android.os.Handler;

/**
 * 页面插件的宿主：插件通过宿主 Handler 通知页面返回、关闭、显示
 */
public class PluginEngine {
    private Activity mActivity;
    private Handler mHandler;

    public PluginEngine(Activity activity) {
        mActivity = activity;
    }

    void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void release() {
        mActivity = null;
        mHandler = null;
    }
}
