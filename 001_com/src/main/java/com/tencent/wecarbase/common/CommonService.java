/*
 * Common part of the SDK service: start and stop only log and flip a started flag, and the context
 * is used only for the package name in the start log.
 */
package com.tencent.wecarbase.common;

import android.content.Context;

import com.tencent.wecarbase.utils.LogUtils;

/**
 * SDKService 中的公共服务，随服务启动、停止
 */
public class CommonService {
    private static final String TAG = "CommonService";
    private final Context mContext;
    private boolean mStarted;

    public CommonService(Context context) {
        mContext = context;
    }

    public void start() {
        LogUtils.d(TAG, "start, pkg = " + mContext.getPackageName());
        mStarted = true;
    }

    public void stop() {
        LogUtils.d(TAG, "stop, started = " + mStarted);
        mStarted = false;
    }
}
