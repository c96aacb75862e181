/*
 * Provides a no-op mini-app service. Its manager accepts listener registration and launch calls
 * but keeps nothing and launches nothing.
 */
package com.tencent.navicommon.service.miniapp;

import android.content.Context;

/**
 * miniapp 服务的空实现。
 */
public class DefaultMiniAppService implements IMiniAppService {

    @Override
    public void init(Context context) {

    }

    @Override
    public IMiniAppManager getMiniAppManager() {
        // Returns a fresh DefaultMiniAppManager on every call, so two calls never share an
        // instance. This does no harm because the manager holds no state.
        return new DefaultMiniAppManager();
    }

    public static class DefaultMiniAppManager implements IMiniAppManager {
        @Override
        public void registerMiniAppLaunchListener() {

        }

        @Override
        public void addMiniAppResponseListener(IMiniAppResponseListener listener) {

        }

        @Override
        public void removeMiniAppResponseListener(IMiniAppResponseListener listener) {

        }

        @Override
        public void launchMiniApp(String srcAppId, String path, int miniAppType, int entryScene,
                int mainActivityHashCode, int openFirstActivityWhenMinProgramOpen) {

        }

    }
}
