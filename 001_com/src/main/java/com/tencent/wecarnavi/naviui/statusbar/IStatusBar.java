/*
 * Contract for a status bar widget: icon and background resources, expanded and detail state, a
 * progress value, a lock flag, and left, right and touch listeners. Source names the screen that
 * asks for expansion, so setExpandedFrom can act differently per caller.
 */
package com.tencent.wecarnavi.naviui.statusbar;

import android.view.View;

/**
 * 状态栏交互接口。
 */
public interface IStatusBar {
    /**
     * 调用方来源。
     */
    enum Source {
        FEED_BACK,
        GPS_TEST,
        HOME_DISCLAIM,
        MAP_HOME_VIEW,
        DEFAULT_FRAGMENT,
        TRAFFIC_VIEW,
        DATA_TIP,
        ROUTE_GUIDE,
        TEAM_TRIP_SETTING,
        TEAM_TRIP_INVITE
    }

    void setIconRes(int resId);

    void setBackgroundRes(int resId);

    void setExpanded(boolean expanded);

    /**
     * Same as setExpanded, but also passes the caller's Source.
     */
    void setExpandedFrom(boolean expanded, Source from);

    void setDetailVisible(boolean detailVisible);

    /**
     * The range of progress is set by the implementation.
     */
    void setProgress(int progress);

    void setLocked(boolean locked);

    void setLeftClickListener(View.OnClickListener listener);

    void setRightClickListener(View.OnClickListener listener);

    void setTouchListener(View.OnTouchListener listener);
}
