/*
 * Singleton recording the application context and whether this process is the host; calling init
 * again overwrites both.
 */
package com.tencent.wecarbase.common;

import android.content.Context;

/**
 * 公共工具的初始化：记录上下文与是否为宿主进程
 */
public class CommonUtils {
    private static final CommonUtils sInstance = new CommonUtils();
    private Context mContext;
    private boolean mIsHost;

    public static CommonUtils getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context, boolean isHost) {
        mContext = context.getApplicationContext();
        mIsHost = isHost;
    }
}
