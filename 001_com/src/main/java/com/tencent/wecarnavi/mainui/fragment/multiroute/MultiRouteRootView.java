/*
 * Defines the contract for a multi-route panel: listener wiring, the route list and route
 * selection, showing and hiding the view pager and route detail, rerouting and loading state, and
 * saving and restoring state through a Bundle. It adds no behavior of its own. Both constructors
 * only pass through to FrameLayout, and every other member is abstract, left for subclasses to
 * implement.
 */
package com.tencent.wecarnavi.mainui.fragment.multiroute;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.mainui.fragment.maphome.view.NaviDataTipView;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.api.routeplan.GasStationPreference;
import com.tencent.wecarnavi.navisdk.business.navigation.NavigateListener;
import com.tencent.wecarnavi.navisdk.fastui.route.multiroute.MultiRouteViewListener;

import java.util.ArrayList;

public abstract class MultiRouteRootView extends FrameLayout {

    public MultiRouteRootView(@NonNull Context context) {
        super(context);
    }

    public MultiRouteRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The click and cancel setters take the same TipActionListener type, so one listener instance
     * may be passed to both.
     */
    public abstract void setClickListener(NaviDataTipView.TipActionListener listener);

    public abstract void setRouteInfo(GasStationPreference pref);

    public abstract void setCancelListener(NaviDataTipView.TipActionListener listener);

    public abstract void setMultiRouteViewListener(MultiRouteViewListener listener);

    public abstract void setNavigateListener(NavigateListener listener);

    public abstract void setRouteList(ArrayList<String> routeList);

    public abstract void setLoading(boolean isLoading);

    public abstract int getRouteNum();

    public abstract int getRouteIndex();

    public abstract void onRouteSelected();

    public abstract void onRouteChanged();

    public abstract void setIsReRoute(boolean isReRoute);

    public abstract boolean containsRoute(String taskId);

    public abstract void setVisibleState(boolean isVisible);

    /**
     * Differs from setSelectedIndex by taking an extra flag alongside the index.
     */
    public abstract void setRouteSelected(int taskIndex, boolean isNeedAdd);

    public abstract void onDestroyView();

    public abstract boolean isRerouting();

    public abstract boolean isEmpty();

    public abstract void setShowViewPager(boolean show);

    public abstract void refreshRoutes();

    public abstract int getDefaultSelectedType();

    public abstract void clearRoutes();

    public abstract void setEnabledState(boolean origEnabled);

    public abstract void showViewPager();

    public abstract void hideViewPager();

    public abstract void onCancel();

    public abstract void showRouteDetail();

    public abstract void hideRouteDetail();

    public abstract void onNavigate();

    /**
     * saveState and restoreState take a Bundle, following the usual Android instance-state
     * pattern.
     */
    public abstract void saveState(Bundle outState);

    public abstract void restoreState(Bundle savedInstanceState);

    public abstract void setSelectedIndex(int i);

    /**
     * 获取当前路线所对应的POI
     *
     * @return SearchPoi
     */
    public abstract SearchPoi getCurSelectSearchPoi();

    public abstract int getDistance();
}
