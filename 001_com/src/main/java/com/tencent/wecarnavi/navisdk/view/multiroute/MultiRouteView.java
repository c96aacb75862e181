/*
 * Shows up to three planned routes as rows in a bottom slide bar, with a hidden extra bar holding
 * simulate, light navigation and route detail buttons. Button taps go through onClick to the
 * RouteViewListener, and row taps go through RouteSchemeView to selectRoute. selectRoute
 * highlights the row, passes the index to the presenter's overlay, merges the bounds of the shown
 * routes and fits the map to them. The countdownRunnable, once posted, reposts itself each second
 * and then starts navigation. Touch down or up, detaching and triggerStartNavi reset the
 * countdown. Attach and detach add and remove the presenter's location and map route-selection
 * listeners, so the two must stay paired.
 */
package com.tencent.wecarnavi.navisdk.view.multiroute;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.compositeui.map.jni.map.MapGestureObserver;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapEnvironment;
import com.tencent.wecarnavi.navisdk.R;
import com.tencent.wecarnavi.navisdk.api.location.LocationManager;
import com.tencent.wecarnavi.navisdk.api.route.bounds.RouteBounds;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanManager;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.utils.common.HandlerUtils;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;
import com.tencent.wecarnavi.navisdk.view.listener.NaviStateListener;
import com.tencent.wecarnavi.navisdk.view.listener.NavigateListener;
import com.tencent.wecarnavi.navisdk.view.listener.RouteTouchListener;
import com.tencent.wecarnavi.navisdk.widget.ToastHelper;

import java.util.HashMap;
import java.util.Observable;

/**
 * 多方案选择主界面View
 */
public class MultiRouteView extends FrameLayout implements View.OnClickListener, NaviStateListener,
        RouteSelectionListener {

    /**
     * Assigned only by the one-argument constructor; after the two-argument constructor it stays
     * null, so getContext() is the reliable source there.
     */
    public Context context;
    /**
     * Holds the route data, the route overlay, the merged bounds and the listeners this view
     * registers on attach; it must exist before initViews runs.
     */
    public RoutePresenter routePresenter;  // 多方案路线的View逻辑处理类
    /**
     * 选路View
     */
    LinearLayout topLayout;
    RelativeLayout moreTopLayout;
    ImageView backButton;
    public ImageView trafficButton;
    /**
     * 底部滑动条View
     */
    public View slideBar;  // 底部滑动条
    /**
     * Starts GONE; the close buttons set it INVISIBLE, and triggerStartNavi does nothing while it
     * is VISIBLE.
     */
    public View moreSlideBar;  // 更多底部滑动条
    Button startNaviButton;  // 真实导航按钮
    Button simulateNaviButton;  // 模拟导航按钮
    Button lightNaviButton;  // 轻导航按钮
    Button routeDetailButton;  // 路线详情按钮
    ImageView moreCloseButton;  // 更多底部条关闭按钮
    ImageView addPassPointButton;  // 添加途经点按钮
    /**
     * Each wraps one row inside slideBar; its index 0, 1 or 2 is also the route index passed to
     * the presenter and to selectRoute.
     */
    public RouteSchemeView routeScheme1;  // 第1/2/3条路线的view
    public RouteSchemeView routeScheme2;
    public RouteSchemeView routeScheme3;
    // 领航偏好
    TextView preferenceText;

    /**
     * Every callback site checks it for null first, so with no listener set, taps only update this
     * view and statistics.
     */
    public RouteViewListener routeListener;  // 线路点击的监听类
    /**
     * Called on each touch down and up that passes through onInterceptTouchEvent, after the
     * countdown is reset.
     */
    public RouteTouchListener touchListener;  // 界面触摸的监听类
    private NavigateListener navigateListener;

    /**
     * Rows shown, recomputed by updateSchemeVisibility as min(route count, 3); selectRoute merges
     * the bounds of this many routes.
     */
    public int routeNum = 1;
    /**
     * Index of the highlighted row; start, light navigation and route detail all read the route at
     * this index.
     */
    public int selectedIndex = 0;
    /**
     * Value shown on the start button by the next run of countDownRunnable; resetCountDown sets it
     * back to 9.
     */
    public int countDown = 9;
    /**
     * Set in initViews from the net mode; it picks the offline or online start label and countdown
     * text.
     */
    private boolean offline = false;
    // 倒计时结束后自动开始导航
    public final Runnable countDownRunnable = new Runnable() {
        @Override
        public final void run() {
            startNaviButton.setText(offline ? SdkResourcesUtils.formatString(
                    R.string.sdk_mr_start_navi_count_down_offline, new Object[]{countDown}) :
                    SdkResourcesUtils.formatString(R.string.sdk_mr_start_navi_count_down, new Object[]{countDown}));
            // Decrementing after setting the text is why 0 is shown once before navigation starts.
            --countDown;
            if (countDown < 0) {
                startNaviButton.setText(SdkResourcesUtils.getString(R.string.sdk_mr_start_navi));
                if (routeListener != null) {
                    // Uses the scheme type of the route selected when the countdown ends, not when
                    // it began.
                    routeListener.onStartNavi(routePresenter.getRouteInfo(selectedIndex).schemeType);
                }
            } else {
                // Self-repost keeps the chain going; removeCallbacks in resetCountDown is what
                // breaks it.
                HandlerUtils.postDelayed(this, 1000L);
            }
        }
    };

    public MultiRouteView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root puts the layout's views under this FrameLayout, which is
        // what lets initViews find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.
                sdk_multi_route_main, this);
        // Software rendering is set only on this constructor path; the one-argument constructor
        // keeps the default layer type.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Created before initViews, because initViews reaches routeData and routeOverlay through
        // it in updateSchemeVisibility and selectRoute.
        routePresenter = new RoutePresenter(this);
        initViews();
    }

    public MultiRouteView(final Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.
                sdk_multi_route_main, this);
        routePresenter = new RoutePresenter(this);
        initViews();
    }

    public void setMultiRouteViewListener(RouteViewListener listener) {
        routeListener = listener;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Looks up views, wires listeners, applies the theme, sets the start label from the net
        // mode, binds the route rows, selects route 0 and reports route statistics.
        topLayout = (LinearLayout) findViewById(R.id.sdk_mr_top_layout);
        moreTopLayout = (RelativeLayout) findViewById(R.id.sdk_mr_more_top_layout);

        backButton = (ImageView) findViewById(R.id.sdk_back_btn);
        slideBar = findViewById(R.id.sdk_multi_route_slide_bar);
        moreSlideBar = findViewById(R.id.sdk_more_slide_bar);

        trafficButton = (ImageView) findViewById(R.id.sdk_mr_traffic_btn);
        // The start and pass-point buttons and the preference text are searched inside slideBar;
        // the extra buttons are searched inside moreSlideBar.
        startNaviButton = (Button) slideBar.findViewById(R.id.sdk_start_navi_btn);
        addPassPointButton = (ImageView) slideBar.findViewById(R.id.sdk_multi_route_add_passpoint);

        preferenceText = (TextView) slideBar.findViewById(R.id.sdk_multi_route_preference);

        moreCloseButton = (ImageView) moreSlideBar.findViewById(R.id.sdk_mr_more_close_btn);
        simulateNaviButton = (Button) moreSlideBar.findViewById(R.id.sdk_simulate_navi_btn);
        routeDetailButton = (Button) moreSlideBar.findViewById(R.id.sdk_route_detail_btn);
        lightNaviButton = (Button) moreSlideBar.findViewById(R.id.sdk_light_navi_btn);

        // 1,2,3三条路的view
        routeScheme1 = new RouteSchemeView(
                slideBar.findViewById(R.id.
                        sdk_mr_scheme_1_rl), 0);
        // The second argument must follow the presenter's route order, since bindData and
        // selectRoute use it as the route index.
        routeScheme2 = new RouteSchemeView(
                slideBar.findViewById(R.id.
                        sdk_mr_scheme_2_rl), 1);
        routeScheme3 = new RouteSchemeView(
                slideBar.findViewById(R.id.
                        sdk_mr_scheme_3_rl), 2);
        moreSlideBar.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        trafficButton.setOnClickListener(this);
        startNaviButton.setOnClickListener(this);
        moreCloseButton.setOnClickListener(this);
        // Returning true consumes touches that reach the bar's own background so they stop at the
        // bar; child buttons still receive their clicks first.
        slideBar.setOnTouchListener(new View.OnTouchListener() {
            // 添加拦截器，不让onTouch事件向下传递
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        moreSlideBar.setOnTouchListener(new View.OnTouchListener() {
            // 添加拦截器，不让onTouch事件向下传递
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        simulateNaviButton.setOnClickListener(this);
        routeDetailButton.setOnClickListener(this);
        lightNaviButton.setOnClickListener(this);
        addPassPointButton.setOnClickListener(this);
        preferenceText.setOnClickListener(this);

        // Sets backgrounds, images and colours, including the traffic icon, before any text is
        // set.
        applyTheme();

        // Net mode 0 counts as offline; every other value counts as online.
        switch (RoutePlanManager.getInstance().getNetMode()) {
            case 0:
                offline = true;
                break;
            default:
                offline = false;
        }
        startNaviButton.setText(offline ?
                SdkResourcesUtils.getString(R.string.sdk_mr_start_offline_navi) :
                SdkResourcesUtils.getString(R.string.sdk_mr_start_navi));

        // Must run before selectRoute, because it sets routeNum, which selectRoute uses to merge
        // bounds.
        updateSchemeVisibility();
        // selectedIndex is already 0 here, so this first selection reports no 1041 event.
        selectRoute(0);
        RouteInfo info = routePresenter.getRouteInfo(0);
        // With no info for route 0, both statistics events are skipped.
        if (info != null) {
            HashMap param = new HashMap<>();
            // Values are sent as strings, built by concatenating with an empty string.
            param.put("distance", "" + info.distance);
            StatisticsManager.getInstance().reportEventWithParams("plan", "1032", param);

            param = new HashMap<>();
            param.put("duration", "" + info.duration);
            StatisticsManager.getInstance().reportEventWithParams("plan", "1033", param);
        }
    }

    /**
     * 应用主题
     */
    public final void applyTheme() {
        // Can be called again to reapply all resources; the traffic icon is chosen from the
        // current traffic state each time.
        SdkResourcesUtils.setBackground(topLayout, R.drawable.sdk_mr_bg_top);
        SdkResourcesUtils.setImage(backButton, R.drawable.sdk_mr_ic_back_selector);

        SdkResourcesUtils.setBackgroundColor(preferenceText, R.color.sdk_multi_preference_color_selector);

        SdkResourcesUtils.setBackground(startNaviButton, R.drawable.sdk_mr_bg_btn_normal);
        SdkResourcesUtils.setBackground(trafficButton, R.drawable.sdk_common_btn_bg_selector);

        SdkResourcesUtils.setImage(moreCloseButton, R.drawable.sdk_common_ic_close_selector);
        SdkResourcesUtils.setBackground(simulateNaviButton, R.drawable.sdk_mr_more_bg_selector);
        SdkResourcesUtils.setTextColor(simulateNaviButton, R.color.sdk_mr_list_type_text_color);

        SdkResourcesUtils.setBackground(lightNaviButton, R.drawable.sdk_mr_more_bg_selector);
        SdkResourcesUtils.setTextColor(lightNaviButton, R.color.sdk_mr_list_type_text_color);

        SdkResourcesUtils.setBackground(routeDetailButton, R.drawable.sdk_mr_more_bg_selector);
        SdkResourcesUtils.setTextColor(routeDetailButton, R.color.sdk_mr_list_type_text_color);
        SdkResourcesUtils.setImage(addPassPointButton, R.drawable.sdk_mr_add_passpoint_selector);

        SdkResourcesUtils.setBackgroundColor(moreSlideBar, R.color.sdk_mr_more_preference_bg_color);

        SdkResourcesUtils.setImage(trafficButton, NetworkState.getInstance().isTrafficOn() ?
                R.drawable.sdk_ic_traffic_on :
                R.drawable.sdk_ic_traffic_off);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        new StringBuilder("onSizeChanged w=").append(w).append(",h=").append(h).
                append(" oldw=").append(oldw).append(",oldh=").append(oldh);
    }

    /**
     * Observer callback; every notification is ignored.
     */
    @Override
    public void update(Observable o, Object arg) {

    }

    public int getRouteIndex() {
        return selectedIndex;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new StringBuilder().append(MultiRouteView.class.getSimpleName()).append(" onAttachedToWindow");

        RoutePresenter presenter = routePresenter;
        // Registered here and removed in onDetachedFromWindow; without the removal, location and
        // map selection callbacks would keep reaching the presenter after the view is gone.
        LocationManager.getInstance().addListener(presenter.locationListener);
        presenter.routeOverlay.showRoutes();
        // Map route taps are delivered to the presenter's routeSelectedListener for the current
        // map handle.
        MapGestureObserver.addOnRouteSelectedListener(MapEnvironment.instance.mapHandle,
                presenter.routeSelectedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        new StringBuilder().append(MultiRouteView.class.getSimpleName()).append(" onDetachedFromWindow");

        RoutePresenter presenter = routePresenter;
        LocationManager.getInstance().removeListener(presenter.locationListener);
        MapGestureObserver.removeOnRouteSelectedListener(MapEnvironment.instance.mapHandle,
                presenter.routeSelectedListener);
        // Stops a pending countdown so it cannot start navigation after the view has left the
        // window.
        resetCountDown();
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdk_back_btn) {  // 退出按钮
            if (routeListener != null) {
                routeListener.onBack();
            }
        } else if (v.getId() == R.id.sdk_mr_traffic_btn) {  // 实时路况打开关闭按钮
            // Turning traffic on needs a connection, but turning it off does not; for example,
            // when traffic is off and there is no network, a toast is shown and the state is
            // unchanged.
            if (!NetworkState.getInstance().isTrafficOn() && !NetworkUtils.isConnected()) {
                ToastHelper.show(getContext(), R.string.sdk_traffic_not_net_tips);
            } else {
                NetworkState.getInstance().setTrafficOn(!NetworkState.getInstance().isTrafficOn());
                // The icon is read back from NetworkState after toggling, so it matches the stored
                // state.
                SdkResourcesUtils.setImage(trafficButton, NetworkState.getInstance().isTrafficOn() ?
                        R.drawable.sdk_ic_traffic_on : R.drawable.sdk_ic_traffic_off);
            }
        } else if (v.getId() == R.id.sdk_mr_more_close_btn) {  // 更多按钮层的关闭按钮
            // INVISIBLE rather than GONE, so the bar keeps its layout space while the main slide
            // bar and traffic button return.
            moreSlideBar.setVisibility(View.INVISIBLE);
            slideBar.setVisibility(View.VISIBLE);
            trafficButton.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.sdk_mr_preference_close_btn) {  // 领航偏好按钮相关的关闭按钮
            moreSlideBar.setVisibility(View.INVISIBLE);
            slideBar.setVisibility(View.VISIBLE);
            trafficButton.setVisibility(View.VISIBLE);
            if (routeListener != null) {
                routeListener.onPreferenceClose();
            }
        } else if (v.getId() == R.id.sdk_start_navi_btn) {
            if (routeListener != null) {
                routeListener.onStartNavi(routePresenter.getRouteInfo(selectedIndex).schemeType);
            }
        } else if (v.getId() == R.id.sdk_simulate_navi_btn) {
            // The statistics event is reported even when no listener is set.
            StatisticsManager.getInstance().report("plan", "1207");

            if (routeListener != null) {
                routeListener.onSimulateNavi();
            }
        } else if (v.getId() == R.id.sdk_route_detail_btn) {
            StatisticsManager.getInstance().report("plan", "1208");
            if (routeListener != null) {
                // Passes the row index, while start and light navigation pass the scheme type.
                routeListener.onRouteDetail(selectedIndex);
            }
        } else if (v.getId() == R.id.sdk_light_navi_btn) {
            StatisticsManager.getInstance().report("plan", "1065");
            if (routeListener != null) {
                routeListener.onLightNavi(routePresenter.getRouteInfo(selectedIndex).schemeType);
            }
        } else if (v.getId() == R.id.sdk_multi_route_add_passpoint) {
            if (routeListener != null) {
                routeListener.onAddPassPoint();
            }
        } else if (v.getId() == R.id.sdk_multi_route_preference) {
            if (routeListener != null) {
                routeListener.onPreference();
            }
        }
    }

    @Override
    public final void selectRoute(int index) {
        if (selectedIndex != index) {
            StatisticsManager.getInstance().report("plan", "1041");
        }
        // 多方案选择界面，点击不同的方案进行路线 icon/bounds/icon 更新
        selectedIndex = index;

        if (0 == index) {  // 第一条路
            routeScheme1.applySelectedStyle(true);
            routeScheme2.applySelectedStyle(false);
            routeScheme3.applySelectedStyle(false);
        } else if (1 == index) {  // 第二条路
            routeScheme1.applySelectedStyle(false);
            routeScheme2.applySelectedStyle(true);
            routeScheme3.applySelectedStyle(false);
        } else if (2 == index) {  // 第三条路
            routeScheme1.applySelectedStyle(false);
            routeScheme2.applySelectedStyle(false);
            routeScheme3.applySelectedStyle(true);
        }
        routePresenter.routeOverlay.setSelectedRoute(index);
        RoutePresenter presenter = routePresenter;
        int routeNum = this.routeNum;
        // 重置RouteBounds
        presenter.routeOverlay.resetBounds();
        // 取第一条路的经纬度边界，并赋值给mergedBounds
        presenter.mergedBounds = presenter.routeData.getRouteBounds(0);
        // Example: route 0 is left 116.3, top 40.0, right 116.5, bottom 39.9, and route 1 is
        // 116.2, 40.1, 116.4, 39.95. The merge gives 116.2, 40.1, 116.5, 39.9, because top takes
        // the larger value and bottom the smaller.
        for (int i = 1; i < routeNum; i++) {
            // 取各条路的经纬度边界，循环后合并到mergedBounds
            RouteBounds mergeBounds1 = presenter.routeData.getRouteBounds(i);
            presenter.mergedBounds.left = Math.min(presenter.mergedBounds.left, mergeBounds1.left);
            presenter.mergedBounds.top = Math.max(presenter.mergedBounds.top, mergeBounds1.top);
            presenter.mergedBounds.right = Math.max(presenter.mergedBounds.right, mergeBounds1.right);
            presenter.mergedBounds.bottom = Math.min(presenter.mergedBounds.bottom, mergeBounds1.bottom);
        }
        // Half of the view height from routeData, plus 40, goes to fitBounds as its last argument;
        // for example, a height of 600 gives 340.
        int height = presenter.routeData.getViewHeight() / 2;
        // 路线进行经纬度边界移动适配
        presenter.routeOverlay.fitBounds(
                presenter.mergedBounds.left, presenter.mergedBounds.top,
                presenter.mergedBounds.right, presenter.mergedBounds.bottom, height + 40);
    }

    /**
     * Does nothing while the extra bar is visible; otherwise it stops the countdown and goes
     * through the same onClick path as a tap on start.
     */
    public final void triggerStartNavi() {
        if (moreSlideBar.getVisibility() != View.VISIBLE) {
            resetCountDown();
            startNaviButton.callOnClick();
        }
    }

    public int getRouteNum() {
        return routeNum;
    }

    /**
     * The pixel width of the route bar taken from the dimension resources.
     */
    public int getMapLeft() {
        return SdkResourcesUtils.getDimensionPixelSize(R.dimen.sdk_mutil_route_bar_width);
    }

    /**
     * 更新页面上的几条路显示情况,信息内容绑定
     */
    public final void updateSchemeVisibility() {
        // 根据路线获取到本次请求成功的可显示的路线条数
        routeNum = Math.min(routePresenter.routeData.getRouteCount(),
                3);
        if (routeNum == 1) {
            routeScheme1.showContent();
            routeScheme1.bindData();
            routeScheme2.hideContent();
            routeScheme3.hideContent();
        } else if (routeNum == 2) {
            routeScheme1.showContent();
            routeScheme1.bindData();
            routeScheme2.showContent();
            routeScheme2.bindData();
            routeScheme3.hideContent();
            // Runs after bindData, which has already reset each type text to width 100 and set its
            // text, so the widest text can be measured.
            adjustSchemeWidth(routeScheme1, routeScheme2);
        } else if (routeNum == 3) {
            routeScheme1.showContent();
            routeScheme1.bindData();
            routeScheme2.showContent();
            routeScheme2.bindData();
            routeScheme3.showContent();
            routeScheme3.bindData();
            adjustSchemeWidth(routeScheme1, routeScheme2, routeScheme3);
        }
    }

    /**
     * 让各方案的策略文字宽度统一为其中最宽的一个
     */
    private static void adjustSchemeWidth(RouteSchemeView... schemeViews) {
        // Example: measured widths of 80.4 and 120.7 give both texts width 120, because of the int
        // cast. If every text measures 0, no width changes.
        float maxWidth = -1.0F;
        for (RouteSchemeView view : schemeViews) {
            TextView textView = view.schemeTypeText;
            float textWidthF = textView.getPaint().measureText(String.valueOf(textView.getText()));
            maxWidth = textWidthF > maxWidth ? textWidthF : maxWidth;
        }
        if (maxWidth > 0.0F) {
            for (RouteSchemeView view : schemeViews) {
                view.schemeTypeText.setWidth((int) maxWidth);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sees touch down and up anywhere in this view, including on buttons and rows. It returns
        // the superclass result, so it never takes the event away from the children.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                resetCountDown();
                if (touchListener != null) {
                    touchListener.onTouch();
                }
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onRefresh() {
    }

    // 停止开始导航的倒计时并重设其开始时间
    public final void resetCountDown() {
        // Removes any pending run, restores the plain start label and sets countDown back to 9;
        // with nothing pending, only the label and counter change.
        HandlerUtils.removeCallbacks(countDownRunnable);
        startNaviButton.setText(offline ?
                SdkResourcesUtils.getString(R.string.sdk_mr_start_offline_navi) :
                SdkResourcesUtils.getString(R.string.sdk_mr_start_navi));
        countDown = 9;
    }

    public void setNavigateListener(NavigateListener listener) {
        navigateListener = listener;
    }

    /**
     * View类中RouteSchemeView的定义
     */
    // 定义类，用于将数据绑定到1，2，3，三条路中进行展示（距离，耗时，策略，红绿灯数量）
    public final class RouteSchemeView {

        /**
         * Fixed row position, used both to fetch this row's route info and as the index handed to
         * selectRoute.
         */
        public final int index;
        View rootView;
        private TextView distText;
        private TextView timeText;
        TextView schemeTypeText;
        private TextView trafficLightCountText;
        private ImageView trafficLightIcon;
        private ImageView detailIcon;

        public RouteSchemeView(View rootView, int index) {
            this.rootView = rootView;
            this.index = index;
            distText = (TextView) rootView.findViewById(R.id.sdk_total_dist_tv);
            timeText = (TextView) rootView.findViewById(R.id.sdk_total_time_tv);
            schemeTypeText = (TextView) rootView.findViewById(R.id.sdk_scheme_type_tv);
            trafficLightCountText = (TextView) rootView.findViewById(
                    R.id.sdk_mutil_route_traffic_light_count_text);
            trafficLightIcon = (ImageView) rootView.findViewById(
                    R.id.sdk_multi_route_traffic_light_iv);
            detailIcon = (ImageView) rootView.findViewById(
                    R.id.sdk_multi_route_detail_iv);

            // A tap on an unselected row selects it. A tap on the selected row acts as a route
            // detail tap, which also reports 1208.
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIndex != index) {
                        // 点击的方案和选中方案是不同的话，就切换选中方案
                        selectRoute(index);
                    } else {
                        // 点击的就是当前选中的方案，则跳转路线详情方案
                        routeDetailButton.callOnClick();
                    }
                }
            });
        }

        // 绑定数据
        public final void bindData() {
            RouteInfo info = routePresenter.getRouteInfo(index);
            // With no info for this index, the row keeps whatever text it showed before.
            if (info != null) {
                distText.setText(info.distance);
                timeText.setText(info.duration);
                schemeTypeText.setText(info.schemeType);
                // Width is reset to 100 so adjustSchemeWidth can widen it; with a single route,
                // adjustSchemeWidth is not called and the width stays 100.
                schemeTypeText.setWidth(100);
                trafficLightCountText.setText(String.valueOf(info.trafficLightCount));
            }
        }

        // 选中状态
        public final void applySelectedStyle(boolean selected) {
            // Only the background differs between states: the selected row gets the sdk_black_20
            // colour and the others have their background cleared. Text colours and icons are the
            // same for both states.
            if (selected) {
                SdkResourcesUtils.setBackgroundColor(rootView, R.color.sdk_black_20);
            } else {
                rootView.setBackgroundDrawable(null);
            }

            SdkResourcesUtils.setTextColor(distText, R.color.sdk_mr_list_type_text_color);
            SdkResourcesUtils.setTextColor(timeText, R.color.sdk_mr_list_type_text_color);
            SdkResourcesUtils.setTextColor(schemeTypeText, R.color.sdk_mr_list_type_text_color);
            SdkResourcesUtils.setTextColor(distText, R.color.sdk_mr_list_type_text_color);
            SdkResourcesUtils.setTextColor(trafficLightCountText, R.color.sdk_mr_list_type_text_color);
            SdkResourcesUtils.setImage(trafficLightIcon, R.drawable.sdk_mr_traffic_light);
            SdkResourcesUtils.setImage(detailIcon, R.drawable.sdk_mr_ic_route_detail_selector);
        }

        // 隐藏线路种类
        public final void hideContent() {
            // Hides the children but leaves rootView itself visible and not clickable, so an
            // unused row keeps its place and ignores taps.
            distText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            schemeTypeText.setVisibility(View.GONE);
            trafficLightIcon.setVisibility(View.GONE);
            trafficLightCountText.setVisibility(View.GONE);
            detailIcon.setVisibility(View.GONE);
            rootView.setClickable(false);
        }

        // 显示
        public final void showContent() {
            distText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            schemeTypeText.setVisibility(View.VISIBLE);
            trafficLightIcon.setVisibility(View.VISIBLE);
            trafficLightCountText.setVisibility(View.VISIBLE);
            detailIcon.setVisibility(View.VISIBLE);
            // Makes the row tappable again, which its click listener needs in order to select the
            // route.
            rootView.setClickable(true);
        }
    }
}
