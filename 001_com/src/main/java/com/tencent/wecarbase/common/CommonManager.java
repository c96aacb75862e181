/*
 * Singleton holding the application context taken from the service context in init; release sets
 * it back to null.
 */
package com.tencent.wecarbase.common;

import android.content.Context;

/**
 * 保存 SDKService 的上下文，服务销毁时清除
 */
public class CommonManager {
    private static final CommonManager sInstance = new CommonManager();
    private Context mContext;

    public static CommonManager getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context) {
        // Stores the application context rather than the given context itself.
        mContext = context.getApplicationContext();
    }

    public synchronized void release() {
        mContext = null;
    }
}
