package com.tencent.wecarnavi;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;

import app.core.AppContextProvider;
import app.navi.adapter.NaviInitializer;
import app.util5.AppContextHolder;

/**
 * The application: starts the init chain that the splash screen then waits for.
 */
public class TxMapApplication extends BaseApplication implements AppInitHelper.MountListener {
    private static final String TAG = "TxMapApplication";

    /**
     * Set when the app starts; the splash screen logs its jump cost from here.
     */
    public static long mSplashActivityStartTime;

    @Override
    public void onCreate() {
        super.onCreate();
        mSplashActivityStartTime = System.currentTimeMillis();
        AppContextHolder.init(this);
        AppContextProvider.application = this;
        NaviInitializer.initApplication(this, false);
        ServiceManager.getInstance().init(this, false);
        // NaviBizService.init runs NaviInitializer.init, then log, storage and permission setup.
        ServiceManager.getInstance().getNaviBizService().init(this);
        AppInitHelper.getInstance().init(this, this);
        AppInitHelper.getInstance().runHighestPriorityInit();
        ServiceManager.getInstance().registerNaviAIService(this);
    }

    @Override
    public void onMountTimeout() {
        TLog.e(TAG, "onMountTimeout");
    }

    @Override
    public void onSDCardMounted() {
        TLog.d(TAG, "onSDCardMounted");
    }
}
