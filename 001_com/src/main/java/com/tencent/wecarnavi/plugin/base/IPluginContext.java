package com.tencent.wecarnavi.plugin.base;

import android.content.Context;

/**
 * 插件上下文
 */
public interface IPluginContext {

    /**
     * Application-level context supplied by the host.
     */
    Context getContext();

    int getVersionCode();

    String getVersionName();

    boolean isMainProcess();
}
