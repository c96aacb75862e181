/*
 * Base for modules exposed over the IPC component: it keeps the module name given at construction
 * and publishes the method names that have been added to mMethods.
 */
package com.tencent.wecarspeech.comm.ktipc;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanvenex.component.ipc.IPCBaseModule;
import com.tencent.wecarspeech.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * IPC Module 的基类
 */
@Keep
public abstract class ServiceBaseIPCModule extends IPCBaseModule {
    private static final String TAG = "ServiceBaseIPCModule";

    protected String mModuleName;
    protected List<String> mMethods;

    public ServiceBaseIPCModule(@NonNull Context context,
                                @NonNull String moduleName) {
        super(context);

        // 指定 KtIPC 的模块名
        mModuleName = moduleName;

        mMethods = new ArrayList<String>();
        // The list exists before this overridable hook runs, so a subclass override can add names;
        // it runs before the subclass's own field initializers and constructor body.
        initMethods();
    }

    /**
     * 初始化所有方法
     */
    public void initMethods() {

    }

    /**
     * 返回本模块公布的方法名
     */
    @Override
    public String[] methods() {
        // Builds a new array on each call.
        return mMethods.toArray(new String[mMethods.size()]);
    }

    /**
     * 返回 KtIPC 模块名
     */
    @Override
    public String name() {
        LogUtils.d(TAG, "name, mModuleName:" + mModuleName);
        return mModuleName;
    }

}
