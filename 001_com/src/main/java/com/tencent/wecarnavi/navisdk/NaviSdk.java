/*
 * Public static entry point that mostly forwards. Skins come from NaviCore, the traffic manager is
 * MapState's instance, statistics come from StatisticsManager's instance, and settings is one
 * NaviSettings built at class load and shared with NaviCore.getSettings().
 */
package com.tencent.wecarnavi.navisdk;

import com.tencent.wecarnavi.navisdk.api.settings.NaviSettings;
import com.tencent.wecarnavi.navisdk.api.skin.SkinManager;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;

import app.mapview.MapState;

/**
 * SDK对外入口：各功能管理器的访问点
 */
public final class NaviSdk {
    private static final NaviSettings sSettings = new NaviSettings();

    private NaviSdk() {
    }

    public static SkinManager getSkinManager() {
        return NaviCore.getSkinManager();
    }

    public static MapState getTrafficManager() {
        return MapState.getInstance();
    }

    public static StatisticsManager getStatistics() {
        return StatisticsManager.getInstance();
    }

    public static NaviSettings getSettings() {
        return sSettings;
    }
}
