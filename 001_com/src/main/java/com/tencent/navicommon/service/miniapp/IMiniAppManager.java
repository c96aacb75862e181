package com.tencent.navicommon.service.miniapp;

/**
 * MiniApp manager.
 */
public interface IMiniAppManager {
    /**
     * Registers the listener for miniApp launch requests
     */
    void registerMiniAppLaunchListener();

    /**
     * Add WXApp to start and end event monitoring
     */
    void addMiniAppResponseListener(IMiniAppResponseListener listener);

    /**
     * Remove WXApps from start and end event monitoring
     */
    void removeMiniAppResponseListener(IMiniAppResponseListener listener);

    /**
     * Start the WXApp
     */
    void launchMiniApp(String srcAppId, String path, int miniAppType, int entryScene,
            int mainActivityHashCode, int openFirstActivityWhenMinProgramOpen);
}
