package com.tencent.wecarnavi.navisdk;

import com.tencent.wecarnavi.navisdk.api.skin.SkinManager;

/**
 * SDK内核入口：各功能管理器的访问点
 */
public final class NaviCore {
    private static SkinManager sSkinManager;

    private NaviCore() {
    }

    public static synchronized SkinManager getSkinManager() {
        if (sSkinManager == null) {
            sSkinManager = new SkinManager();
        }
        return sSkinManager;
    }
}
