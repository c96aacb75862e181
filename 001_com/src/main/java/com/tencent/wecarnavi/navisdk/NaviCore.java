/*
 * Static access point to managers. The skin manager is created on first request, the route-plan
 * manager is built once at class load, and settings come from NaviSdk, so both entry points hand
 * out the same NaviSettings object.
 */
package com.tencent.wecarnavi.navisdk;

import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanManager;
import com.tencent.wecarnavi.navisdk.api.settings.NaviSettings;
import com.tencent.wecarnavi.navisdk.api.skin.SkinManager;

/**
 * SDK内核入口：各功能管理器的访问点
 */
public final class NaviCore {
    private static SkinManager sSkinManager;
    private static final RoutePlanManager sRoutePlanManager = new RoutePlanManager();

    private NaviCore() {
    }

    /**
     * Synchronized so that concurrent first calls create only one SkinManager.
     */
    public static synchronized SkinManager getSkinManager() {
        if (sSkinManager == null) {
            sSkinManager = new SkinManager();
        }
        return sSkinManager;
    }

    public static RoutePlanManager getRoutePlanApi() {
        return sRoutePlanManager;
    }

    public static NaviSettings getSettings() {
        return NaviSdk.getSettings();
    }
}
