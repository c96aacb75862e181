/*
 * Shows up to three planned routes as selectable rows, a pager of POIs found along the selected
 * route, a banner for route-planning errors, and a start button that counts down to automatic
 * navigation. RouteDataManager supplies route summaries and draws the routes, and
 * RouteListPresenter drives the POI pager. User actions are forwarded to a MultiRouteViewListener,
 * which must be set before the overlay is hidden or a road-search page is shown, because those
 * paths call it without a null check. Road-search results are cached per route index in static
 * sparse arrays, so every instance shares them until clearSearchCaches runs.
 */
package com.tencent.wecarnavi.navisdk.fastui.multiroute;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.common.struct.Bound;
import com.tencent.wecarnavi.navisdk.api.event.NaviEventHandler;
import com.tencent.wecarnavi.navisdk.api.event.NaviEventManager;
import com.tencent.wecarnavi.navisdk.api.event.NavigateListener;
import com.tencent.wecarnavi.navisdk.api.event.RouteEventListener;
import com.tencent.wecarnavi.navisdk.api.event.TouchEventListener;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanManager;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanNode;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanOption;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanResult;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.TNRoutePlanPreferenceView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.TrafficImageView;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.IStatusBar;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.NaviDataTipView;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarManager;
import com.tencent.wecarnavi.navisdk.fastui.common.viewpager.CircleViewPager;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.model.RouteSummary;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.presenter.RouteDataManager;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.presenter.RouteListPresenter;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.ui.PoiPagerAdapter;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.ui.RouteSelectionListener;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.ui.RouteViewCallback;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Implements the click, route-event, preference-save, route-selection and view-callback interfaces
 * itself, so the presenter, the data manager and the preference view all call back into this one
 * instance.
 */
public class MultiRouteView extends FrameLayout implements View.OnClickListener, RouteEventListener,
        TNRoutePlanPreferenceView.SaveCallback, RouteSelectionListener, RouteViewCallback {
    /**
     * Set by updateStartButtonText. When true, the start button and the countdown text use the
     * offline-navigation strings.
     */
    private boolean offlineNavi;
    private Context context;
    /**
     * Error code of the last route plan result read by refreshRouteTip. It is static, so it holds
     * the latest value across instances, and 0 means no tip is shown.
     */
    public static int routePlanCode;
    /**
     * Static, so it outlives this view. It becomes true once the generic error tip has been shown,
     * and then suppresses repeats of that tip for offline plans that have no destination name.
     */
    private static boolean dataTipShown = false;
    /**
     * Tracks whether this view currently shows the tip, so onResume can restore the status bar and
     * hide it.
     */
    private boolean dataTipVisible;
    private RoutePlanResult routePlanResult;

    private MultiRouteViewListener listener;

    /**
     * Road-search results keyed by route index. The four arrays are always written and cleared
     * together, so one index has matching POIs, keyword, search type and nearby flag.
     */
    private static SparseArray<ArrayList<SearchPoi>> poiListsByRoute = new SparseArray<ArrayList<SearchPoi>>();
    private static SparseArray<String> keywordsByRoute = new SparseArray<String>();
    private static SparseIntArray searchTypesByRoute = new SparseIntArray();
    private static SparseBooleanArray fromNearbyFlags = new SparseBooleanArray();

    private TNRoutePlanPreferenceView preferenceView;
    
    private RouteDataManager routeDataManager;
    
    private RouteListPresenter routeListPresenter;
    
    private CircleViewPager viewPager;
    private PoiPagerAdapter pagerAdapter;
    
    /**
     * Number of route rows shown. updateRouteCount clamps it to at most 3, and selectRoute passes
     * it to showRoutes.
     */
    private int routeNum = 1;
    /**
     * Selected route, 0 to 2. It indexes the scheme rows, the per-route caches and the route
     * summaries.
     */
    private int routeIndex = 0;
    /**
     * Seconds left before automatic navigation. countdownRunnable shows the value and then
     * decrements it, and both startCountdown and stopCountdown reset it to 9.
     */
    private int countdown = 9;
    
    private TouchEventListener touchEventListener;
    
    private NavigateListener navigateListener;
    
    /**
     * Forwards preference bundle changes to the listener, which must be set by then. Mode changes
     * are ignored.
     */
    private TNRoutePlanPreferenceView.RPModeChangeHandler preferenceChangeHandler = new TNRoutePlanPreferenceView.RPModeChangeHandler() {
        @Override
        public void onModeChanged(int newMode) {
        }

        @Override
        public void onBundleChanged(Bundle bundle) {
            listener.onPreferenceChanged(bundle);
        }
    };
    
    /**
     * Tells the presenter which POI page the user has swiped to. showRoutePage detaches this
     * listener around programmatic page changes so they are not echoed back.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        
        @Override
        public void onPageSelected(int position) {
            routeListPresenter.onPageSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The managers are created before findViews because findViews builds the pager adapter from
     * the presenter and ends in refreshRouteViews, which reads routeDataManager.
     */
    public MultiRouteView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.sdk_multi_route_main, this);
        routeDataManager = new RouteDataManager(this);
        routeListPresenter = new RouteListPresenter(this);
        findViews();
    }

    public MultiRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.sdk_multi_route_main, this);

        // Only this constructor switches the view to a software layer. The single-argument
        // constructor keeps the default layer type.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        routeDataManager = new RouteDataManager(this);
        routeListPresenter = new RouteListPresenter(this);

        findViews();
    }

    public void setMultiRouteViewListener(MultiRouteViewListener listener) {
        this.listener = listener;
    }

    /**
     * Undoes showDataTip: shows the status bar again for the DATA_TIP source and clears
     * dataTipVisible.
     */
    private void hideDataTip() {
        if (dataTipView != null) {
            dataTipView.setVisibility(View.GONE);
            StatusBarManager.getInstance().getStatusBar().setStatusBarVisibleFrom(true, IStatusBar.Source.DATA_TIP);
            dataTipVisible = false;
        }
    }

    /**
     * Hides the status bar while the tip is up. The cancel action goes back through hideDataTip,
     * so the status bar returns either way.
     */
    private void showDataTip() {
        if (dataTipView != null) {
            StatusBarManager.getInstance().getStatusBar().setStatusBarVisibleFrom(false, IStatusBar.Source.DATA_TIP);
            dataTipView.setCancelListener(new NaviDataTipView.TipListener() {
                
                @Override
                public void onAction() {
                    hideDataTip();
                }
            });
            dataTipView.setVisibility(View.VISIBLE);
            dataTipVisible = true;
        }
    }

    /**
     * Enables every route plan option of type 32 and writes the whole list back. This is the same
     * option that refreshRouteTip tests with isRoutePlanOptionOn(32). A null or empty list changes
     * nothing.
     */
    private void applyRouteFilter() {
        List<RoutePlanOption> options = NaviSdk.getRoutePlanController().getRoutePlanOptions();
        if (options != null && options.size() > 0) {
            for (RoutePlanOption opt : options) {
                if (opt.type == 32) {
                    opt.enabled = true;
                }
            }
            NaviSdk.getRoutePlanController().setRoutePlanOptions(options);
        }
    }

    /**
     * Reads the current plan result and shows a tip only for a nonzero error code. With a
     * destination and option 32 off, only code 2 gets a tip. Its "是" action enables option 32,
     * hides the tip and refreshes the POI list. In every other case the error message is shown,
     * and codes 3 or 4 with a non-empty first detail get a "查看详情" action that passes the detail to
     * the listener.
     */
    private void refreshRouteTip() {
        routePlanResult = NaviSdk.getRoutePlanController().getRoutePlanResult();

        routePlanCode = routePlanResult.errorCode;
        if (routePlanCode != 0) {
            // A destination counts as present only when its name is non-empty.
            boolean hasDestination = !TextUtils.isEmpty(NaviSdk.getSettings().getDestinationName());
            boolean isOffline = NaviSdk.getRoutePlanController().getRoutePlanMode() == 1;
            // 离线算路且已提示过时不再重复提示
            boolean alreadyTip = !hasDestination && dataTipShown && isOffline;

            if (!alreadyTip) {
                final String message = routePlanResult.errorMessage;
                boolean isFilterNoLimit = NaviSdk.getSettings().isRoutePlanOptionOn(32);
                // With a destination and the type-32 option off, codes other than 2 show nothing
                // and do not set dataTipShown.
                if (hasDestination && !isFilterNoLimit) {
                    if (routePlanCode == 2) {
                        dataTipView.setClickListener(new NaviDataTipView.TipListener() {

                            @Override
                            public void onAction() {
                                applyRouteFilter();
                                hideDataTip();
                                refreshRouteList();
                            }
                        });
                        // The confirm button reads "是". The tip has no icon and no cancel button.
                        dataTipView.showTip(message, "是", null, false);
                        showDataTip();
                    }
                } else {
                    final String detail;
                    // Stays null unless a usable detail is found below, so the tip carries only
                    // the message.
                    String action = null;

                    // Only codes 3 and 4 can carry a details link, and only the first entry of
                    // details is used.
                    if ((routePlanCode == 3 || routePlanCode == 4)
                            && routePlanResult.details != null && routePlanResult.details.size() > 0) {
                        detail = routePlanResult.details.get(0);
                        if (!TextUtils.isEmpty(detail)) {
                            dataTipView.setClickListener(new NaviDataTipView.TipListener() {

                                @Override
                                public void onAction() {
                                    if (listener != null) {
                                        listener.onShowDataTipDetail(detail);
                                    }
                                }
                            });
                            action = "查看详情";
                        }
                    }

                    dataTipView.showTip(message, action, null, false);
                    showDataTip();

                    // Set only in this branch, so the code-2 confirm tip never counts toward the
                    // repeat suppression above.
                    dataTipShown = true;
                }
            }
        }
    }

    /**
     * View references bound once in findViews. The slide-bar children are looked up inside
     * slideBar or moreSlideBar rather than in the whole layout.
     */
    ImageView backButton;
    public LinearLayout topLayout;
    ImageView preferenceButton;
    ImageView addPassPointButton;
    View slideBar;
    TrafficImageView trafficButton;
    NaviDataTipView dataTipView;
    Button startNaviButton;

    RelativeLayout moreTopLayout;
    ImageView moreCloseButton;
    View moreSlideBar;
    Button simulateNaviButton;
    Button routeDetailButton;
    Button lightNaviButton;

    /**
     * One row for each route index 0, 1 and 2, built in findViews.
     */
    SchemeItem schemeItem1;
    SchemeItem schemeItem2;
    SchemeItem schemeItem3;

    /**
     * Binds the views and wires the listeners, applies the skins, then fills the rows through
     * refreshRouteViews. The rows and the start button must exist before that last call.
     */
    private void findViews() {
        viewPager = (CircleViewPager) this.findViewById(ResourceIds.IdRes.sdk_mr_viewPager);
        // The adapter reads its pages through the presenter, so the presenter must already exist,
        // as both constructors ensure.
        pagerAdapter = new PoiPagerAdapter(routeListPresenter);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        
        topLayout = (LinearLayout) this.findViewById(ResourceIds.IdRes.sdk_mr_top_layout);
        moreTopLayout = (RelativeLayout) this.findViewById(ResourceIds.IdRes.sdk_mr_more_top_layout);

        backButton = (ImageView) this.findViewById(ResourceIds.IdRes.sdk_back_btn);

        slideBar = this.findViewById(ResourceIds.IdRes.sdk_multi_route_slide_bar);
        moreSlideBar = this.findViewById(ResourceIds.IdRes.sdk_more_slide_bar);

        trafficButton = (TrafficImageView) this.findViewById(ResourceIds.IdRes.sdk_mr_traffic_btn);
        dataTipView = (NaviDataTipView) this.findViewById(ResourceIds.IdRes.sdk_data_tip);

        startNaviButton = (Button) slideBar.findViewById(ResourceIds.IdRes.sdk_start_navi_btn);

        addPassPointButton = (ImageView) slideBar.findViewById(ResourceIds.IdRes.sdk_multi_route_add_passpoint);
        preferenceButton = (ImageView) slideBar.findViewById(ResourceIds.IdRes.sdk_multi_route_preference);

        moreCloseButton = (ImageView) moreSlideBar.findViewById(ResourceIds.IdRes.sdk_mr_more_close_btn);
        simulateNaviButton = (Button) moreSlideBar.findViewById(ResourceIds.IdRes.sdk_simulate_navi_btn);
        routeDetailButton = (Button) moreSlideBar.findViewById(ResourceIds.IdRes.sdk_route_detail_btn);
        lightNaviButton = (Button) moreSlideBar.findViewById(ResourceIds.IdRes.sdk_light_navi_btn);

        schemeItem1 = new SchemeItem(slideBar.findViewById(ResourceIds.IdRes.sdk_mr_scheme_1_rl), 0);
        schemeItem2 = new SchemeItem(slideBar.findViewById(ResourceIds.IdRes.sdk_mr_scheme_2_rl), 1);
        schemeItem3 = new SchemeItem(slideBar.findViewById(ResourceIds.IdRes.sdk_mr_scheme_3_rl), 2);

        // The secondary bar starts hidden. handleBack hides it again if it is showing.
        moreSlideBar.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        startNaviButton.setOnClickListener(this);
        moreCloseButton.setOnClickListener(this);
        // Returning true consumes every touch on the bar, so taps on its empty areas do not reach
        // views behind it.
        slideBar.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        moreSlideBar.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        simulateNaviButton.setOnClickListener(this);
        routeDetailButton.setOnClickListener(this);
        lightNaviButton.setOnClickListener(this);

        addPassPointButton.setOnClickListener(this);
        preferenceButton.setOnClickListener(this);
        applyStyles();

        // Runs last because it sets the start text, binds the rows and selects route 0, which
        // needs all the fields bound above.
        refreshRouteViews();

        Logger2.d("MultiRouteView", "FindView");
    }

    /**
     * The order matters: updateRouteCount sets routeNum before selectRouteIndex(0) passes it to
     * showRoutes, and stats are reported for route 0 afterwards.
     */
    public void refreshRouteViews() {
        updateStartButtonText();
        updateRouteCount();
        selectRouteIndex(0);
        reportRouteStats();
    }
    
    /**
     * Mode 0 forces offline and mode 1 forces online. Any other mode falls back to the preload
     * setting, where values 0 or 2 mean offline.
     */
    private void updateStartButtonText() {
        switch (NaviSdk.getRoutePlanController().getOfflineNaviMode()) {
            case 0:
                offlineNavi = true;
                break;
            case 1:
                offlineNavi = false;
                break;
            default:
                int gpsMode = NaviSdk.getSettings().getPreloadMode();
                offlineNavi = gpsMode == 0 || gpsMode == 2;
                break;
        }

        startNaviButton.setText(offlineNavi ? ViewUtils.getString(ResourceIds.StringRes.sdk_mr_start_offline_navi) : ViewUtils
                .getString(ResourceIds.StringRes.sdk_mr_start_navi));
    }

    /**
     * With show_road_search_result set, the bundle's search result is cached and its route
     * selected. Otherwise the search state is cleared and, unless KEY_AUTO_START_NAVI is false (it
     * defaults to true), the countdown starts and the error tip is checked 500 ms later.
     * hideOverlay here needs the listener already set.
     */
    public void applyLaunchBundle(Bundle bundle) {
        boolean showResult = bundle.getBoolean("show_road_search_result", false);

        if (showResult) {
            showRouteSearchResult(bundle);
        } else {
            routeListPresenter.clear();
            clearSearchCaches();
            hideOverlay();

            boolean autoStart = bundle.getBoolean("KEY_AUTO_START_NAVI", true);
            if (autoStart) {
                startCountdown();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshRouteTip();
                    }
                }, 500);
            }
        }
    }

    /**
     * Caches the result only when poi_list is present. A missing route_index reads as 0,
     * search_type defaults to -1 and the nearby flag defaults to false. The route is selected even
     * without a list, which shows its POIs or hides the pager.
     */
    public void showRouteSearchResult(Bundle data) {
        int routeIndex = data.getInt("route_index");

        if (data.containsKey("poi_list")) {
            ArrayList<SearchPoi> poiList = data.getParcelableArrayList("poi_list");
            poiListsByRoute.put(data.getInt("route_index"), poiList);
            String keyword = data.getString("keyword");
            keywordsByRoute.put(data.getInt("route_index"), keyword);
            searchTypesByRoute.put(data.getInt("route_index"),
                    data.getInt("search_type", -1));
            fromNearbyFlags.put(data.getInt("route_index"),
                    data.getBoolean("road_search_from_nearby_cmd", false));
        }

        selectRouteIndex(routeIndex);
    }

    /**
     * Unlike showDataTip, this leaves the status bar and dataTipVisible untouched. It also does
     * not use the int icon argument.
     */
    public void showDataTipWithIcon(String tip, String action, int icon, Drawable iconDrawable, boolean hasCancel) {
        dataTipView.setVisibility(View.VISIBLE);
        dataTipView.showTip(tip, action, iconDrawable, hasCancel);
    }

    /**
     * Hides only the tip view; the status bar and dataTipVisible are left as they are.
     */
    public void dismissDataTip() {
        dataTipView.setVisibility(View.GONE);
    }

    public void setCancelListener(NaviDataTipView.TipListener listener) {
        dataTipView.setCancelListener(listener);
    }

    public void setClickListener(NaviDataTipView.TipListener listener) {
        dataTipView.setClickListener(listener);
    }

    /**
     * Always reports the back press as handled. While the secondary bar is showing, it swaps back
     * to the main bar and the traffic button; otherwise the listener gets onBack.
     */
    public boolean handleBack() {
        if (moreSlideBar.isShown()) {
            moreSlideBar.setVisibility(View.INVISIBLE);
            slideBar.setVisibility(View.VISIBLE);
            trafficButton.setVisibility(View.VISIBLE);
        } else {
            if (listener != null) {
                listener.onBack();
            }
        }
        return true;
    }

    /**
     * 发送方案距离，时间
     */
    private void reportRouteStats() {
        // Reports only the first route: its distance as event 1032 and its duration as event 1033,
        // each in its own parameter map.
        RouteSummary rs = routeDataManager.getRouteSummary(0);
        if (rs != null) {
            HashMap<String, String> extra = new HashMap<String, String>();
            extra.put("distance", rs.distance + "");
            NaviSdk.getStatistics().reportEventWithParams("plan", "1032", extra);

            extra = new HashMap<String, String>();
            extra.put("duration", rs.duration + "");
            NaviSdk.getStatistics().reportEventWithParams("plan", "1033", extra);
        }
    }

    /**
     * Re-skins the bars, buttons and row backgrounds from resources. The (View) casts send the
     * Button to the View overload of applySkin with a drawable, while the uncast calls pass a
     * color resource. The traffic icon follows the current traffic setting.
     */
    private void applyStyles() {
        ViewUtils.applySkin(topLayout, ResourceIds.DrawableRes.sdk_mr_bg_top_color);
        ViewUtils.applySkin(backButton, ResourceIds.DrawableRes.sdk_mr_ic_back_selector);
        ViewUtils.applySkin(preferenceButton, ResourceIds.DrawableRes.sdk_rg_ic_settings_selector);
        ViewUtils.applySkin((View) startNaviButton, ResourceIds.DrawableRes.sdk_mr_bg_btn_selector);

        ViewUtils.applySkin((View) simulateNaviButton, ResourceIds.DrawableRes.sdk_mr_more_bg_selector);
        ViewUtils.applySkin(simulateNaviButton, ResourceIds.ColorRes.sdk_mr_list_type_text_color);

        ViewUtils.applySkin((View) lightNaviButton, ResourceIds.DrawableRes.sdk_mr_more_bg_selector);
        ViewUtils.applySkin(lightNaviButton, ResourceIds.ColorRes.sdk_mr_list_type_text_color);

        ViewUtils.applySkin((View) routeDetailButton, ResourceIds.DrawableRes.sdk_mr_more_bg_selector);
        ViewUtils.applySkin(routeDetailButton, ResourceIds.ColorRes.sdk_mr_list_type_text_color);

        ViewUtils.applySkin(addPassPointButton, ResourceIds.DrawableRes.sdk_mr_add_passpoint_selector);

        ViewUtils.applyBackgroundColor(moreSlideBar, ResourceIds.ColorRes.sdk_mr_more_preference_bg_color);

        ViewUtils.applySkin(trafficButton, NaviSdk.getSettings().isTrafficOn() ? ResourceIds.DrawableRes.sdk_ic_traffic_on
                : ResourceIds.DrawableRes.sdk_ic_traffic_off);
        
        ViewUtils.applySkin(dataTipView, ResourceIds.DrawableRes.sdk_panel_bg);
        
        ViewUtils.applySkin(schemeItem1.itemView, ResourceIds.DrawableRes.sdk_mr_list_item_selector);
        ViewUtils.applySkin(schemeItem2.itemView, ResourceIds.DrawableRes.sdk_mr_list_item_selector);
        ViewUtils.applySkin(schemeItem3.itemView, ResourceIds.DrawableRes.sdk_mr_list_item_selector);
    }

    /**
     * applyStyles sets only the row backgrounds, so the selected and unselected text colors are
     * reapplied afterwards for the current routeIndex. The isWrapContent flag is not read.
     */
    public void updateStyles(boolean isWrapContent) {
        Logger2.d("MultiRouteView", "updateStyles");

        trafficButton.refreshIcon();
        pagerAdapter.refreshStyles();
        dataTipView.refresh();
        
        applyStyles();
        if (this.routeIndex == 0) {
            this.schemeItem1.setSelectedState(true);
            this.schemeItem2.setSelectedState(false);
            this.schemeItem3.setSelectedState(false);
        } else if (1 == this.routeIndex) {
            this.schemeItem1.setSelectedState(false);
            this.schemeItem2.setSelectedState(true);
            this.schemeItem3.setSelectedState(false);
        } else if (2 == this.routeIndex) {
            this.schemeItem1.setSelectedState(false);
            this.schemeItem2.setSelectedState(false);
            this.schemeItem3.setSelectedState(true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger2.log("onSizeChanged w=" + w + ",h=" + h + " oldw=" + oldw + ",oldh=" + oldh);
    }

    /**
     * Re-selects the route 100 ms later on the view's handler, using whatever routeIndex holds
     * when the runnable runs.
     */
    public void refreshSchemeDelayed() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                selectRouteIndex(routeIndex);
            }
        }, 100);
    }
    
    /**
     * Reloads routes, removes this view from the event manager, and adds a new NaviEventHandler
     * and a new TouchEventListener. Each call registers fresh instances and replaces the
     * touchEventListener field. onResume adds this view back.
     */
    public void registerListeners() {
        routeDataManager.refreshRoutes();
        NaviEventManager.getInstance().removeListener(this);
        NaviEventManager.getInstance().addListener(new NaviEventHandler(context));
        
        touchEventListener = new TouchEventListener();
        NaviEventManager.getInstance().addListener(touchEventListener);
    }
    
    /**
     * Coming back to the screen re-registers this view, cancels any automatic start, and closes a
     * visible tip together with its status-bar change.
     */
    public void onResume() {
        NaviEventManager.getInstance().addListener(this);
        stopCountdown();
        if (dataTipVisible) {
            StatusBarManager.getInstance().getStatusBar().setStatusBarVisibleFrom(true, IStatusBar.Source.DATA_TIP);
            hideDataTip();
        }
    }

    /**
     * Observer callback from the listener interfaces; this view does nothing with it.
     */
    @Override
    public void update(Observable arg0, Object arg1) {
    }
    
    public int getRouteIndex() {
        return routeIndex;
    }

    /**
     * Both managers are attached and detached together with this view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.log(MultiRouteView.class.getSimpleName() + " onAttachedToWindow");
        routeDataManager.onAttach();
        routeListPresenter.onAttach();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.log(MultiRouteView.class.getSimpleName() + " onDetachedFromWindow");
        // The countdown is posted through ThreadUtils rather than this view's handler, so it must
        // be stopped here or it would keep running after detach.
        stopCountdown();
        routeDataManager.onDetach();
        routeListPresenter.onDetach();
    }

    /**
     * The caches are static, so this clears the search results seen by every instance.
     */
    public void clearSearchCaches() {
        poiListsByRoute.clear();
        keywordsByRoute.clear();
        searchTypesByRoute.clear();
        fromNearbyFlags.clear();
    }

    /**
     * Dispatches clicks by view id. Most actions go to the listener and are skipped when none is
     * set.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.IdRes.sdk_back_btn) {
            if (listener != null) {
                listener.onBack();
            }
        } else if (v.getId() == ResourceIds.IdRes.sdk_mr_traffic_btn) {
            // Turning traffic on needs a network connection and shows a toast otherwise. Turning
            // it off always works.
            if (!NaviSdk.getSettings().isTrafficOn() && !NetworkUtils.isNetworkConnected()) {
                ToastUtils.show(getContext(), ResourceIds.StringRes.sdk_traffic_not_net_tips);
                return;
            }

            NaviSdk.getSettings().setTrafficOn(!NaviSdk.getSettings().isTrafficOn());
            ViewUtils.applySkin(trafficButton,
                    NaviSdk.getSettings().isTrafficOn() ? ResourceIds.DrawableRes.sdk_ic_traffic_on : ResourceIds.DrawableRes.sdk_ic_traffic_off);
        } else if (v.getId() == ResourceIds.IdRes.sdk_start_navi_btn) {
            // Starts navigation on the selected route's label, and clears the search caches only
            // when a listener received the call.
            if (listener != null) {
                listener.onStartNavi(routeDataManager.getRouteSummary(routeIndex).label);
                clearSearchCaches();
            }
        } else if (v.getId() == ResourceIds.IdRes.sdk_simulate_navi_btn) {
            NaviSdk.getStatistics().reportEvent("plan", "1207");
            if (listener != null) {
                listener.onSimulateNavi();
            }
        } else if (v.getId() == ResourceIds.IdRes.sdk_route_detail_btn) {
            NaviSdk.getStatistics().reportEvent("plan", "1208");
            if (listener != null) {
                listener.onShowRouteDetail(routeIndex);
            }
        } else if (v.getId() == ResourceIds.IdRes.sdk_light_navi_btn) {
            NaviSdk.getStatistics().reportEvent("plan", "1065");
            if (listener != null) {
                listener.onStartLightNavi(routeDataManager.getRouteSummary(routeIndex).label);
                clearSearchCaches();
            }
        } else if (v.getId() == ResourceIds.IdRes.sdk_multi_route_add_passpoint) {
            if (listener != null) {
                listener.onAddPassPoint();
            }
        } else if (v.getId() == ResourceIds.IdRes.sdk_multi_route_preference) {
            if (listener != null) {
                resetRouteSelection();
                preferenceView = new TNRoutePlanPreferenceView(context, this);
                preferenceView.setRPModeChangeHandler(preferenceChangeHandler);
                addView(preferenceView);

                listener.onPreferenceShown();
            }
        }
    }
    
    public void resetRouteSelection() {
        routeListPresenter.resetSelection();
    }
    
    /**
     * Always passes true, so a user selection also shows the cached POIs for the route.
     */
    public void selectRouteIndex(int index) {
        selectRoute(index, true);
    }
    
    /**
     * Event 1041 is sent only when the index actually changes. The flag decides only whether the
     * cached POIs are shown. Indexes outside 0 to 2 still update routeIndex but leave every row's
     * selection state as it was.
     */
    @Override
    public void selectRoute(int index, boolean reportStats) {
        if (this.routeIndex != index) {
            NaviSdk.getStatistics().reportEvent("plan", "1041");
        }
        this.routeIndex = index;

        if (listener != null && reportStats) {
            showPoisForRoute(routeIndex);
        }
        
        if (index == 0) {
            this.schemeItem1.setSelectedState(true);
            this.schemeItem2.setSelectedState(false);
            this.schemeItem3.setSelectedState(false);
        } else if (1 == index) {
            this.schemeItem1.setSelectedState(false);
            this.schemeItem2.setSelectedState(true);
            this.schemeItem3.setSelectedState(false);
        } else if (2 == index) {
            this.schemeItem1.setSelectedState(false);
            this.schemeItem2.setSelectedState(false);
            this.schemeItem3.setSelectedState(true);
        }

        // The bound is null when the route has no cached POIs. It is passed to showRoutes together
        // with routeNum.
        Bound bound = calcBounds(poiListsByRoute.get(this.routeIndex));
        routeDataManager.setSelectedRoute(index);
        routeDataManager.showRoutes(this.routeNum, bound);
    }
    
    /**
     * Builds a bounding box around the POIs that have view coordinates, and returns null for a
     * null or empty list. Points (113.9, 22.5), (114.1, 22.4) and (113.8, 22.6) as longitude and
     * latitude give longitude 113.8 to 114.1 and latitude 22.4 to 22.6.
     */
    private Bound calcBounds(ArrayList<SearchPoi> nodes) {
        Bound bound = null;
        if (nodes != null && nodes.size() > 0) {
            bound = new Bound();
            for (int i = 0; i < nodes.size(); i++) {
                SearchPoi node = nodes.get(i);
                // Entries that are null or have no view coordinate are skipped and do not affect
                // the bound.
                if (null != node && null != node.getViewCoordinate()) {
                    // 尚未有有效坐标时以当前点初始化范围
                    if (bound.minLongitude <= 0.01) {
                        bound.minLongitude = bound.maxLongitude = node.getViewCoordinate().getLongitude();
                        bound.maxLatitude = bound.minLatitude = node.getViewCoordinate().getLatitude();
                    } else {
                        // After initialisation min is never above max, so a value cannot be below
                        // min and above max at once, which makes the else-if safe.
                        if (node.getViewCoordinate().getLongitude() < bound.minLongitude) {
                            bound.minLongitude = node.getViewCoordinate().getLongitude();
                        } else if (node.getViewCoordinate().getLongitude() > bound.maxLongitude) {
                            bound.maxLongitude = node.getViewCoordinate().getLongitude();
                        }

                        if (node.getViewCoordinate().getLatitude() < bound.minLatitude) {
                            bound.minLatitude = node.getViewCoordinate().getLatitude();
                        } else if (node.getViewCoordinate().getLatitude() > bound.maxLatitude) {
                            bound.maxLatitude = node.getViewCoordinate().getLatitude();
                        }
                    }
                }
            }
        }
        return bound;
    }
    
    /**
     * Empties the presenter first, so a route without results leaves no stale POIs. Missing search
     * types read as 0 and missing nearby flags read as false, the SparseIntArray and
     * SparseBooleanArray defaults.
     */
    private void showPoisForRoute(int routeIndex) {
        routeListPresenter.clear();

        ArrayList<SearchPoi> list = poiListsByRoute.get(routeIndex);
        if (list == null || list.size() == 0) {
            hideOverlay();
        } else {
            routeListPresenter.setPois(list, searchTypesByRoute.get(routeIndex), keywordsByRoute.get(routeIndex),
                    fromNearbyFlags.get(routeIndex));
            // Opens the pager on the presenter's selected item using type 22, the road-search page
            // type tested in showRoutePage.
            showRoutePage(routeListPresenter.getSelectedIndex(), 22);
        }
    }
    
    public int getRouteNum() {
        return routeNum;
    }
    
    /**
     * Width of the route bar, read from a dimension resource.
     */
    public int getMapLeft() {
        return ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_mutil_route_bar_width);
    }

    /**
     * Returns a POI only for search type 0 and a presenter selection inside the current route's
     * list; otherwise it returns null.
     */
    public SearchPoi getCurSelectSearchPoi() {
        SearchPoi pipData = null;
        if (pagerAdapter != null && pagerAdapter.getSearchType() == 0) {
            int index = getRouteIndex();
            ArrayList<SearchPoi> list = poiListsByRoute.get(index);
            int selPos = routeListPresenter.getSelectedIndex();
            if (list != null && list.size() > 0) {
                if (selPos >= 0 && selPos < list.size()) {
                    pipData = list.get(selPos);
                }
            }
        }
        return pipData;
    }
    
    /**
     * Returns true whenever the presenter exists, which the constructors guarantee.
     */
    public boolean refreshRouteList() {
        if (routeListPresenter != null) {
            routeListPresenter.refresh();
            return true;
        }
        return false;
    }
    
    public int getDefaultSelectedType() {
        if (routeListPresenter != null) {
            return routeListPresenter.getDefaultSelectedType();
        }
        return -1;
    }
    
    /**
     * Like refreshRouteViews, but selectRoute(0, false) skips showing POIs and no stats are
     * reported. The route data is then refreshed.
     */
    private void resetRoutes() {
        updateStartButtonText();
        updateRouteCount();
        selectRoute(0, false);
        routeDataManager.refreshRoutes();
    }
    
    /**
     * Shows and binds one row per route, with more than 3 routes capped at 3 (5 routes give
     * routeNum 3). A count of 0 matches no branch, so the rows keep their previous state. With a
     * single route, equalization is skipped and its label keeps width 100 from bindRouteInfo.
     */
    private void updateRouteCount() {
        routeNum = Math.min(routeDataManager.getRouteCount(), 3);
        if (routeNum == 1) {
            schemeItem1.showContent();
            schemeItem1.bindRouteInfo();
            
            schemeItem2.hideContent();
            schemeItem3.hideContent();
        } else if (routeNum == 2) {
            schemeItem1.showContent();
            schemeItem1.bindRouteInfo();
            
            schemeItem2.showContent();
            schemeItem2.bindRouteInfo();
            
            schemeItem3.hideContent();
            
            equalizeSchemeWidths(schemeItem1, schemeItem2);
        } else if (routeNum == 3) {
            schemeItem1.showContent();
            schemeItem1.bindRouteInfo();
            
            schemeItem2.showContent();
            schemeItem2.bindRouteInfo();
            
            schemeItem3.showContent();
            schemeItem3.bindRouteInfo();
            
            equalizeSchemeWidths(schemeItem1, schemeItem2, schemeItem3);
        }
    }
    
    /**
     * Measures each label's text in pixels and gives every label the widest width, truncated to
     * int, so the rows line up. Widths 80.5 and 120.7 make both labels 120. If no text has a
     * positive width, the widths are left alone.
     */
    private void equalizeSchemeWidths(SchemeItem... items) {
        if (items != null) {
            float maxWidth = -1;
            for (SchemeItem item : items) {
                TextView tv = item.schemeTypeText;
                float w = tv.getPaint().measureText(String.valueOf(tv.getText()));
                if (w > maxWidth) {
                    maxWidth = w;
                }
            }
            if (maxWidth > 0) {
                for (SchemeItem item : items) {
                    item.schemeTypeText.setWidth((int) maxWidth);
                }
            }
        }
    }
    
    /**
     * The parameter shadows the field, so the field is reached through this.listener.
     */
    @Override
    public void showDialog(String message, String title, boolean isCancelable, DialogInterface.OnCancelListener listener) {
        if (this.listener != null) {
            this.listener.onShowDialog(message, title, isCancelable, listener);
        }
    }
    
    @Override
    public void onNaviTipDismissed() {
        if (listener != null) {
            listener.onTipDismissed();
        }
    }
    
    /**
     * Clears the search state and hides the pager before rebuilding the rows, then checks the new
     * plan result for an error tip.
     */
    @Override
    public void reloadRoutes() {
        clearSearchCaches();
        hideOverlay();
        resetRoutes();
        refreshRouteTip();
    }
    
    @Override
    public void clearRoutePlan() {
        RoutePlanManager.getInstance().clear();
    }
    
    /**
     * 在翻页栏中显示type对应的poi
     * 
     * @param index 选中的页下标
     * @param type 搜索类型
     */
    @Override
    public void showRoutePage(int index, int type) {
        // Sizes the pager before any page is set, reading the adapter's page count as it is at
        // this point.
        layoutRouteViewPager();

        if (type == 5) {
            // Returns early when there are no route nodes, or when index 2 asks for a second node
            // that does not exist.
            if (RoutePlanManager.getInstance().getRouteNodes().size() == 0
                    || (index == 2 && RoutePlanManager.getInstance().getRouteNodes().size() < 2)) {
                return;
            }
            RoutePlanNode planNode = (RoutePlanNode) RoutePlanManager.getInstance().getRouteNodes().get(index - 1);
            SearchPoi poi = PoiConverter.toSearchPoi(planNode);
            poi.setTotalTime(0);
            poi.setDistanceToCenter(planNode.getDistanceToCenter());
            poi.setRoutePoiType(index == 1 ? 1 : 2);
            ArrayList<SearchPoi> poiDatas = new ArrayList<SearchPoi>();
            poiDatas.add(poi);
            pagerAdapter.setPoiList(poiDatas, type);
            pagerAdapter.notifyDataSetChanged();
        } else {
            ArrayList<SearchPoi> list = poiListsByRoute.get(getRouteIndex());
            if (pagerAdapter.getPoiList() != list) {
                pagerAdapter.setPoiList(list, type);
                pagerAdapter.setSearchType(searchTypesByRoute.get(getRouteIndex()));
                pagerAdapter.notifyDataSetChanged();
            }
        }

        viewPager.setVisibility(VISIBLE);
        // The page listener is removed while the page is set programmatically, so the presenter is
        // not told about a selection it made itself.
        viewPager.setOnPageChangeListener(null);
        viewPager.setCurrentItem(index, false);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Only road-search pages with search type 0 announce the keyword. The listener must be set
        // for this call.
        if (type == 22 && pagerAdapter.getSearchType() == 0) {
            listener.onRoadSearchShown(keywordsByRoute.get(getRouteIndex()));
        }
    }
    
    /**
     * Hiding the pager while search type 0 is active also tells the listener that the road search
     * was hidden, so the listener must be set.
     */
    public void hideOverlay() {
        viewPager.setVisibility(GONE);

        if (pagerAdapter.getSearchType() == 0) {
            listener.onRoadSearchHidden();
        }
    }
    
    public void setTrafficIcon(boolean traffic) {
        ViewUtils.applySkin(trafficButton, traffic ? ResourceIds.DrawableRes.sdk_ic_traffic_on
                : ResourceIds.DrawableRes.sdk_ic_traffic_off);
    }
    
    /**
     * Measures topLayout with unconstrained specs to get its natural width. The pager gets the
     * rest of this view's width minus three pager margins, so with a width of 1280, a top layout
     * of 400 and a margin of 20 it gets 820. Both branches set the same margins, and more than one
     * page also keeps two offscreen pages with a 6 px gap.
     */
    private void layoutRouteViewPager() {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        topLayout.measure(w, h);

        // 设置pager的位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();

        layoutParams.width = getWidth() - topLayout.getMeasuredWidth() - 3 * ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_poidetail_viewpager_margin);
        if (pagerAdapter.getCount() > 1) {
            // pager的位置以及容纳poi的容器
            layoutParams
                    .setMargins(
                            ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_poidetail_viewpager_margin),
                            0,
                            ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_poidetail_viewpager_margin),
                            ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_mutil_route_bar_margin_top));
            viewPager.setOffscreenPageLimit(2);
            viewPager.setPageMargin(6);
        } else {
            // pager的位置以及容纳poi的容器
            layoutParams
                    .setMargins(
                            ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_poidetail_viewpager_margin),
                            0,
                            ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_poidetail_viewpager_margin),
                            ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_mutil_route_bar_margin_top));
        }
        viewPager.setLayoutParams(layoutParams);
    }
    
    /**
     * Called when the preference panel is saved: the presenter is notified, then the panel added
     * by the preference click is removed and the listener is told it was hidden.
     */
    @Override
    public void onSaved() {
        routeListPresenter.onPreferenceSaved();
        if (preferenceView != null) {
            removeView(preferenceView);
        }
        if (listener != null) {
            listener.onPreferenceHidden();
        }
    }

    /**
     * Requires an open preference panel, since preferenceView is created only by the preference
     * button click.
     */
    public void setPreferenceRoute(int route, boolean checked) {
        preferenceView.refreshOption(route, checked);
    }
    
    /**
     * Any down or up event anywhere in this view, children included, cancels the automatic start
     * and notifies the touch listener. The event then goes to super, so touches are not
     * intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                stopCountdown();
                if (touchEventListener != null) {
                    touchEventListener.onUserTouch();
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /*****************************************************
     * 倒计时开始导航按钮
     *******************************************************/
    final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            startNaviButton.setText(offlineNavi ? ViewUtils.getFormattedString(
                    ResourceIds.StringRes.sdk_mr_start_navi_count_down_offline,
                    new Object[] { countdown }) : ViewUtils.getFormattedString(
                    ResourceIds.StringRes.sdk_mr_start_navi_count_down,
                    new Object[] { countdown }));
            countdown--;
            if (countdown < 0) {
                startNaviButton.setText(ViewUtils.getString(ResourceIds.StringRes.sdk_mr_start_navi));

                if (listener != null) {
                    listener.onStartNavi(routeDataManager.getRouteSummary(routeIndex).label);
                    clearSearchCaches();
                }
            } else {
                ThreadUtils.postDelayed(this, 1000);
            }
        }
    };

    /**
     * navigateListener is separate from the main listener and is used only by startNavigation.
     */
    public void setNavigateListener(NavigateListener navigateListener) {
        this.navigateListener = navigateListener;
    }
    
    @Override
    public void startNavigation() {
        if (navigateListener != null) {
            navigateListener.onNavigate();
        }
    }

    /**
     * Resets to 9 and runs the first tick immediately, so the button shows 9 at once.
     */
    public void startCountdown() {
        countdown = 9;
        ThreadUtils.post(countdownRunnable);
    }

    /**
     * Removes any pending tick, restores the normal start text for the current mode and resets to
     * 9, so a later startCountdown begins from the top.
     */
    public void stopCountdown() {
        ThreadUtils.removeCallbacks(countdownRunnable);
        startNaviButton.setText(offlineNavi ? ViewUtils.getString(ResourceIds.StringRes.sdk_mr_start_offline_navi) : ViewUtils
                .getString(ResourceIds.StringRes.sdk_mr_start_navi));
        countdown = 9;
    }

    /**
     * Total distance of the selected route, taken from the route detail rather than the summary.
     */
    public int getDistance() {
        return routeDataManager.getRouteDetail(routeIndex).totalDistance;
    }

    /**
     * One route row bound to a fixed route index. As an inner class it reads the outer routeIndex
     * and routeDataManager and calls the outer selection methods.
     */
    class SchemeItem {

        View itemView;
        public final int schemeIndex;

        private TextView distanceText;

        private TextView timeText;

        private TextView schemeTypeText;

        private TextView trafficLightCountText;

        private ImageView trafficLightIcon;
        private ImageView detailIcon;

        public SchemeItem(View itemView, int index) {
            this.itemView = itemView;
            this.schemeIndex = index;

            this.distanceText = (TextView) itemView.findViewById(ResourceIds.IdRes.sdk_total_dist_tv);
            this.timeText = (TextView) itemView.findViewById(ResourceIds.IdRes.sdk_total_time_tv);
            this.schemeTypeText = (TextView) itemView.findViewById(ResourceIds.IdRes.sdk_scheme_type_tv);
            this.trafficLightCountText = (TextView) itemView
                    .findViewById(ResourceIds.IdRes.sdk_mutil_route_traffic_light_count_text);
            this.trafficLightIcon = (ImageView) itemView.findViewById(ResourceIds.IdRes.sdk_multi_route_traffic_light_iv);
            this.detailIcon = (ImageView) itemView.findViewById(ResourceIds.IdRes.sdk_multi_route_detail_iv);

            // Tapping an unselected row selects its route. Tapping the selected row again opens
            // the route detail through routeDetailButton, which reports event 1208 and calls
            // onShowRouteDetail.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (routeIndex != schemeIndex) {
                        selectRouteIndex(schemeIndex);
                    } else {
                        routeDetailButton.callOnClick();
                    }
                }
            });
            
            detailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (routeIndex != schemeIndex) {
                        selectRouteIndex(schemeIndex);
                    } else {
                        routeDetailButton.callOnClick();
                    }
                }
            });
        }

        /**
         * Copies the route summary into the row. The label width is reset to 100 so that
         * equalizeSchemeWidths can widen it again. A null summary leaves the old text in place.
         */
        public void bindRouteInfo() {
            RouteSummary rs = routeDataManager.getRouteSummary(schemeIndex);
            if (null != rs) {
                this.distanceText.setText(rs.distance);
                this.timeText.setText(rs.duration);
                this.schemeTypeText.setText(rs.label);
                this.schemeTypeText.setWidth(100);
                this.trafficLightCountText.setText(String.valueOf(rs.trafficLightCount));
            }
        }

        /**
         * setSelected drives the row's selector background, and the text colors and icons are
         * switched to match.
         */
        public void setSelectedState(boolean selected) {
            if (selected) {
                this.itemView.setSelected(true);

                ViewUtils.applySkin(this.distanceText, ResourceIds.ColorRes.sdk_mr_list_type_selected_text_color);
                ViewUtils.applySkin(this.timeText, ResourceIds.ColorRes.sdk_mr_list_type_selected_text_color);
                ViewUtils.applySkin(this.schemeTypeText, ResourceIds.ColorRes.sdk_mr_list_type_selected_text_color);
                ViewUtils.applySkin(this.distanceText, ResourceIds.ColorRes.sdk_mr_list_type_selected_text_color);
                ViewUtils.applySkin(this.trafficLightCountText, ResourceIds.ColorRes.sdk_mr_list_type_selected_text_color);

                ViewUtils.applySkin(this.detailIcon, ResourceIds.DrawableRes.sdk_mr_ic_route_detail_focus_selector);
                ViewUtils.applySkin(this.trafficLightIcon, ResourceIds.DrawableRes.sdk_mr_traffic_light_select);
            } else {
                this.itemView.setSelected(false);

                ViewUtils.applySkin(this.distanceText, ResourceIds.ColorRes.sdk_mr_list_type_text_color);
                ViewUtils.applySkin(this.timeText, ResourceIds.ColorRes.sdk_mr_list_type_text_color);
                ViewUtils.applySkin(this.schemeTypeText, ResourceIds.ColorRes.sdk_mr_list_type_text_color);
                ViewUtils.applySkin(this.distanceText, ResourceIds.ColorRes.sdk_mr_list_type_text_color);
                ViewUtils.applySkin(this.trafficLightCountText, ResourceIds.ColorRes.sdk_mr_list_type_text_color);

                ViewUtils.applySkin(this.detailIcon, ResourceIds.DrawableRes.sdk_mr_ic_route_detail_selector);
                ViewUtils.applySkin(this.trafficLightIcon, ResourceIds.DrawableRes.sdk_mr_traffic_light);
            }
        }

        /**
         * Hides the row's content but keeps the row in the layout. Once it is not clickable, taps
         * on it no longer reach the row click listener.
         */
        public void hideContent() {

            this.distanceText.setVisibility(View.GONE);
            this.timeText.setVisibility(View.GONE);
            this.schemeTypeText.setVisibility(View.GONE);
            this.trafficLightIcon.setVisibility(View.GONE);
            this.trafficLightCountText.setVisibility(View.GONE);

            this.detailIcon.setVisibility(View.GONE);

            itemView.setClickable(false);
        }

        /**
         * Restores the content and makes the row respond to taps again, as updateRouteCount needs
         * for each row it shows.
         */
        public void showContent() {

            this.distanceText.setVisibility(View.VISIBLE);
            this.timeText.setVisibility(View.VISIBLE);
            this.schemeTypeText.setVisibility(View.VISIBLE);
            this.trafficLightIcon.setVisibility(View.VISIBLE);
            this.trafficLightCountText.setVisibility(View.VISIBLE);

            this.detailIcon.setVisibility(View.VISIBLE);

            itemView.setClickable(true);
        }

    }
    
}
