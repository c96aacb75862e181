package com.tencent.wecarnavi.plugin.logic;

import android.content.Context;

import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.plugin.base.IPluginContext;

/**
 * 上下文实现类
 */
public class PluginContext implements IPluginContext {

    /**
     * Version and process queries delegate to PackageUtils, so only the context is per-instance
     * state.
     */
    private Context mContext;

    public PluginContext(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getVersionCode() {
        return PackageUtils.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return PackageUtils.getVersionName();
    }

    @Override
    public boolean isMainProcess() {
        return PackageUtils.isMainProcess();
    }
}
