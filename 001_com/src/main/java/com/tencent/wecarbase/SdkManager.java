/*
 * A singleton facade over WeCarBaseSDK. Initialization state, context, the keep-alive flag and
 * device ids are passed through to WeCarBaseSDK. Extras are kept only in this object and cleared
 * by release.
 */
package com.tencent.wecarbase;

import android.content.Context;

import com.tencent.wecarbase.config.AppConfig;
import com.tencent.wecarbase.config.SDKConfig;
import com.tencent.wecarbase.config.SdkConfig;
import com.tencent.wecarbase.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 面向宿主的 SDK 入口, 状态取自 WeCarBaseSDK
 */
public class SdkManager {
    private static final String TAG = SdkManager.class.getSimpleName();

    /**
     * Volatile with double-checked locking, so the instance is built once and every thread sees it
     * fully constructed.
     */
    private static volatile SdkManager sInstance;

    private final Map<String, String> mExtras = new HashMap<>();

    public static SdkManager getInstance() {
        if (sInstance == null) {
            synchronized (SdkManager.class) {
                if (sInstance == null) {
                    sInstance = new SdkManager();
                }
            }
        }
        return sInstance;
    }

    private SdkManager() {
    }

    public boolean isInitialized() {
        return WeCarBaseSDK.getInstance().hasInitialized();
    }

    public Context getSDKContext() {
        return WeCarBaseSDK.getInstance().getContext();
    }

    /**
     * 由 WeCarBaseSDK 的配置得出, 应用包名为宿主包名; 未初始化时为 null
     */
    public SdkConfig getSdkConfig() {
        // Builds a fresh SdkConfig on each call, holding only the host package name. A missing
        // service config also returns null.
        SDKConfig config = WeCarBaseSDK.getInstance().getConfig();
        if (config == null || config.getServiceConfig() == null) {
            return null;
        }
        return new SdkConfig(new AppConfig(config.getServiceConfig().getHostPackageName()));
    }

    public void setKeepAlive(boolean keepAlive) {
        WeCarBaseSDK.getInstance().setKeepAliveFlag(keepAlive);
    }

    public void setUniqueIds(Map<String, String> ids) {
        WeCarBaseSDK.getInstance().addDeviceIds(ids);
    }

    /**
     * Replaces rather than merges: setExtras({a=1}) followed by setExtras({b=2}) leaves only b=2.
     * Passing null empties the map.
     */
    public synchronized void setExtras(Map<String, String> extras) {
        mExtras.clear();
        if (extras != null) {
            mExtras.putAll(extras);
        }
        LogUtils.d(TAG, "setExtras " + mExtras);
    }

    /**
     * Clears only the local extras; WeCarBaseSDK state is untouched.
     */
    public synchronized void release() {
        mExtras.clear();
    }
}
