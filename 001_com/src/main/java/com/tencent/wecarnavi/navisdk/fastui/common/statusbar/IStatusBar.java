package com.tencent.wecarnavi.navisdk.fastui.common.statusbar;

import android.view.View;

/**
 * Contract for a status bar view; callers can set its visibility, height, transparency, mode,
 * color and touch handling.
 */
public interface IStatusBar {

    /**
     * 设置状态栏是否可见
     *
     * @param visible
     */
    void setStatusBarVisible(boolean visible);

    /**
     * 设置来源设置状态栏是否可见
     *
     * @param visible
     * @param source
     */
    void setStatusBarVisibleFrom(boolean visible, Source source);

    /**
     * 设置状态栏高度
     *
     * @param height
     */
    void setStatusBarHeight(int height);


    /**
     * 设置状态栏是否透明
     *
     * @param transparent
     */
    void setStatusBarTransparent(boolean transparent);

    /**
     * 设置状态栏模式
     *
     * @param mode
     */
    void setStatusBarMode(int mode);

    /**
     * 设置状态栏点击事件
     *
     * @param listener
     */
    void setOnTouchListener(View.OnTouchListener listener);

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    void setStatusBarColor(int color);


    /**
     * Identifies which screen or feature asked to change status bar visibility, so callers can
     * request show or hide on behalf of a specific source through setStatusBarVisibleFrom.
     */
    public static enum Source {
        FEED_BACK,
        GPS_TEST,
        HOME_DISCLAIM,
        MAP_HOME_VIEW,
        DEFAULT_FRAGMENT,
        TRAFFIC_VIEW,
        DATA_TIP,
        ROUTE_GUIDE,
        TEAM_TRIP_SETTING,
        TEAM_TRIP_INVITE,
        STATUS_BAR_POP,
        ROUTE_PLAN_PREFERENCE
    }
}
