/*
 * Drives the route-choice screen shown before navigation. It holds up to three route rows, a pager
 * of search results found along the selected route, a countdown start button, a route preference
 * dialog and a tip banner. MultiRoutePresenter supplies route summaries, route data, selection and
 * the map viewport, while RoutePoiPresenter owns along-route search and paging; both get this view
 * as their view and are attached only while it is in a window. Search results are cached per route
 * index in static sparse arrays: handleRouteResult fills them, showRoutePois, computeBounds and
 * showViewPager read them, and clearRouteResults empties them for every instance. Route changes
 * all pass through setRouteIndex, which keeps the presenters, cached POIs, map viewport and row
 * styling in step.
 */
package com.tencent.wecarnavi.mainui.fragment.multiroute;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.commonui.countdown.CountdownProgressBar;
import com.tencent.wecarnavi.commonui.countdown.CountdownView;
import com.tencent.wecarnavi.mainui.fragment.maphome.view.NaviDataTipView;
import com.tencent.wecarnavi.mainui.widget.LoadingView;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.base.struct.BoundingBox;
import com.tencent.wecarnavi.navisdk.api.base.struct.ScreenRect;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.api.routeplan.GasStationPreference;
import com.tencent.wecarnavi.navisdk.api.routeplan.RouteData;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanNode;
import com.tencent.wecarnavi.navisdk.api.routeplan.RouteTipInfo;
import com.tencent.wecarnavi.navisdk.business.observer.MessageCenter;
import com.tencent.wecarnavi.navisdk.business.observer.MessageObserver;
import com.tencent.wecarnavi.navisdk.business.observer.NavigateListener;
import com.tencent.wecarnavi.navisdk.business.observer.TrafficObserver;
import com.tencent.wecarnavi.navisdk.business.observer.VoiceObserver;
import com.tencent.wecarnavi.navisdk.business.routeplan.RoutePlanManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapViewManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.VoiceProxy;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ScaleLevelView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ZoomView;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.IStatusBar;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarManager;
import com.tencent.wecarnavi.navisdk.fastui.common.util.DisplayUtil;
import com.tencent.wecarnavi.navisdk.fastui.common.viewpager.CircleViewPager;
import com.tencent.wecarnavi.navisdk.fastui.datatip.helper.DataTipHelper;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.AsrTipView;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.model.RouteSummary;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.presenter.MultiRoutePresenter;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.presenter.RoutePoiPresenter;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.view.IMultiRouteView;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.view.IRoutePoiView;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.view.MultiRouteViewListener;
import com.tencent.wecarnavi.navisdk.fastui.util.CollectionUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.pal.energy.EnergyBalance;
import com.tencent.wecarnavi.pal.energy.EnergyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 多路线页面
 * 装载了所有控件的RootView
 */
public class MultiRouteView extends MultiRouteRootView implements View.OnClickListener,
        CountdownProgressBar.OnCountdownListener, RoutePreferenceDialog.Callback, MessageObserver,
        IMultiRouteView, IRoutePoiView {

    /**
     * Kept so onResume can create the VoiceObserver and the settings click can build the
     * preference dialog.
     */
    private Context context;
    private View contentView;
    /**
     * Recomputed by updateStartButtonText; startAutoNavi and resetStartButton only read it, so
     * they show the label for the mode last computed there.
     */
    private boolean offlineMode = false;
    /**
     * Number of route rows in use, set to min(route count, 3) by updateRouteCount and passed to
     * updateViewport; starts at 1 before any count is read.
     */
    private int routeNum = 1;
    /**
     * Selected route, 0, 1 or 2 for the three rows; changed only in setRouteIndex and read by the
     * start button, the distance and the POI lookups.
     */
    private int routeIndex = 0;
    /**
     * Static, so it is shared by all instances. Once checkLimitDisplay has shown a tip, a later
     * limited state with no destination name shows nothing.
     */
    private static boolean tipShownOnce = false;

    /**
     * Last tip info read in checkLimitDisplay; its type and details decide which banner appears.
     */
    private RouteTipInfo routeInfo;
    private static int tipState;

    /**
     * Wraps dataTipView so onStyleChanged can restyle the banner.
     */
    private DataTipHelper dataTipHelper;

    /**
     *    每条路线的沿途搜索结果<br/>
     */
    private static SparseArray<ArrayList<SearchPoi>> routePois = new SparseArray<ArrayList<SearchPoi>>();
    /**
     * These arrays run parallel to routePois, keyed by the same route index and filled together in
     * handleRouteResult; missing keys read as null, 0 and false in showRoutePois.
     */
    private static SparseArray<String> routeKeywords = new SparseArray<String>();
    private static SparseIntArray routeSearchTypes = new SparseIntArray();
    private static SparseBooleanArray routeFromNearby = new SparseBooleanArray();

    private MultiRouteViewListener listener;
    private NavigateListener navigateListener;
    private TrafficObserver trafficListener;

    private RoutePreferenceDialog routeDialog;

    /**
     * Clears reRouteFlag before onRouteDismiss, so this dismissal does not resume the POI
     * presenter and the flag is re-armed to true, then hands the chosen preferences to the
     * listener.
     */
    private RoutePreferenceDialog.NaviRemoteStub dialogListener = new RoutePreferenceDialog.NaviRemoteStub() {
        @Override
        public void onConfirm(Bundle bundle) {
            reRouteFlag.set(false);

            onRouteDismiss();
            if (listener != null) {
                listener.onPreferenceChanged(bundle);
            }
        }
    };

    /**
     * Created anew in each onResume and removed again in onPause.
     */
    private VoiceObserver voiceListener = null;

    private MultiRoutePresenter routePresenter;
    private RoutePoiPresenter poiPresenter;

    private CircleViewPager routePager;
    /**
     * Built over the POI presenter, so the pager pages come from that presenter's results.
     */
    private RouteAdapter routeAdapter;

    private ScaleLevelView scaleLevelView;
    private ImageView backButton;
    private CountdownView startButton;
    private ImageView settingsButton;
    private ImageView refreshButton;
    private TextView titleText;
    private TextView subtitleText;

    private RouteItemView firstRouteItem;
    private RouteItemView secondRouteItem;
    private RouteItemView thirdRouteItem;

    private LinearLayout topBar;
    private LinearLayout bottomPanel;
    private LinearLayout bottomBar;

    private LoadingView loadingView;
    private View routeBar;
    private ZoomView zoomView;
    private AsrTipView asrTipView;

    private PopupWindow routePopup = null;

    /**
     * Starts true; onRouteDismiss resumes the POI presenter only while it is true. Back navigation
     * and dialog confirmation set it false, which makes the next dismissal skip the resume and set
     * it back to true.
     */
    private AtomicBoolean reRouteFlag = new AtomicBoolean(true);

    /**
     * Posted 100 ms after onResume and removed on detach; re-runs selectRoute on the current index
     * so cached POIs, the viewport and the row styles are applied again.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            selectRoute(routeIndex);
        }
    };

    /**
     * Only page selections are forwarded. showViewPager unregisters this listener while it sets
     * the page itself, so pages it sets are not reported to the POI presenter.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {}

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        @Override
        public void onPageSelected(int arg0) {
            poiPresenter.onPageSelected(arg0);
        }
    };

    /**
     * Inflates layout 2130968894 straight into this view, then creates both presenters before
     * initViews, because RouteAdapter is built over the POI presenter.
     */
    public MultiRouteView(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(
                2130968894, this);
        routePresenter = new MultiRoutePresenter(this);
        poiPresenter = new RoutePoiPresenter(this);

        initViews();
    }

    /**
     * Same set-up as the single-argument constructor, used when the view is inflated from XML.
     */
    public MultiRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(
                2130968894, this);
        routePresenter = new MultiRoutePresenter(this);
        poiPresenter = new RoutePoiPresenter(this);

        initViews();
    }

    @Override
    public void setMultiRouteViewListener(MultiRouteViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils2.debug(MultiRouteView.class.getSimpleName() + " onAttachedToWindow");
        // Presenters stay attached only while the view is in a window; onDetachedFromWindow
        // detaches them in the same order.
        routePresenter.onAttach();
        poiPresenter.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils2.debug(MultiRouteView.class.getSimpleName() + " onDetachedFromWindow");
        routePresenter.onDetach();
        poiPresenter.onDetach();

        // Drops any pending refresh so selectRoute cannot run after the view has left the window.
        removeCallbacks(refreshRunnable);
    }

    /**
     * True while the banner is shown through showDataTip; onPause uses it to give the status bar
     * back before hiding the banner.
     */
    private boolean dataTipVisible;

    private com.tencent.wecarnavi.mainui.fragment.maphome.view.NaviDataTipView dataTipView;

    /**
     * Hides the banner and shows the status bar again for the DATA_TIP source; with no tip view
     * nothing changes.
     */
    private void hideDataTip() {
        if (dataTipView != null) {
            dataTipView.setVisibility(View.GONE);
            StatusBarManager.getInstance().getStatusBar().setVisible(true, IStatusBar.Source.DATA_TIP);
            dataTipVisible = false;
        }
    }

    /**
     * Hides the status bar for the same DATA_TIP source and wires the banner's cancel action to
     * hideDataTip, so both are undone together.
     */
    private void showDataTip() {
        if (dataTipView != null) {
            StatusBarManager.getInstance().getStatusBar().setVisible(false, IStatusBar.Source.DATA_TIP);
            dataTipView.setCancelListener(new NaviDataTipView.TipActionListener() {
                @Override
                public void onTipAction() {
                    hideDataTip();
                }
            });
            dataTipView.setVisibility(View.VISIBLE);
            dataTipVisible = true;
        }
    }

    /**
     * Marks every stored preference of type 32 as checked and writes the whole list back; a null
     * or empty list writes nothing.
     */
    private void markRouteDataRead() {
        List<GasStationPreference> readList = NaviCore.getRoutePlanApi().getPreferences();
        if (readList != null && readList.size() > 0) {
            for (GasStationPreference preference : readList) {
                if (preference.type == 32) {
                    preference.checked = true;
                }
            }

            NaviCore.getRoutePlanApi().setPreferences(readList);
        }
    }

    /**
     * Shows the route tip banner from getRouteTipInfo. Type 0 shows nothing. Otherwise a tip can
     * appear when a destination name exists, when no tip has been shown yet, or when the limit
     * state is not 1.
     */
    private void checkLimitDisplay() {
        routeInfo = NaviCore.getRoutePlanApi().getRouteTipInfo();
        tipState = routeInfo.type;

        if (tipState != 0) {
            boolean hasDestination = !TextUtils.isEmpty(NaviCore.getSettingApi().getDestinationName());
            boolean isLimited = (NaviCore.getRoutePlanApi().getLimitState() == 1);
            LogUtils2.debug("checkLimitDisplay " + isLimited);
            if (hasDestination || !tipShownOnce || !isLimited) {
                String tipText = routeInfo.text;
                boolean hasTip = NaviCore.getSettingApi().hasPreference(32);
                final String firstItem;
                String actionText = null;
                // With no destination name, or with preference 32 present, the text is shown and
                // tipShownOnce set. Types 3 and 4 add a "查看详情" action that opens the first detail
                // entry if it is not empty. Example: type 3 with details ["A"] shows that action
                // for "A"; type 1 passes a null action text.
                if (!hasDestination || hasTip) {
                    if (tipState == 3
                            || tipState == 4) {
                        if (routeInfo.details != null && routeInfo.details.size() > 0) {
                            firstItem = routeInfo.details.get(0);
                            if (!TextUtils.isEmpty(firstItem)) {
                                dataTipView.setClickListener(new NaviDataTipView.TipActionListener() {
                                    @Override
                                    public void onTipAction() {
                                        if (listener != null) {
                                            listener.onShowLimitDetail(firstItem);
                                        }
                                    }
                                });
                                actionText = "查看详情";
                            }
                        }
                    }

                    dataTipView.showTip(tipText, actionText, null, false);
                    showDataTip();
                    tipShownOnce = true;
                } else {
                    // Destination set and preference 32 absent: only type 2 shows a banner here.
                    // Its "是" action marks preference 32 as read, hides the banner and clears the
                    // along-route search. tipShownOnce is left unchanged on this path.
                    if (tipState == 2) {
                        dataTipView.setClickListener(new NaviDataTipView.TipActionListener() {
                            @Override
                            public void onTipAction() {
                                markRouteDataRead();
                                hideDataTip();
                                clearSearch();
                            }
                        });

                        dataTipView.showTip(tipText, "是", null, false);
                        showDataTip();
                    }
                }
            }
        }
    }

    private void initViews() {
        /*
         * 装载所有路线下的POI的列表<br/>
         */
        routePager = (CircleViewPager) findViewById(R.id.pager);
        routeAdapter = new RouteAdapter(poiPresenter);
        routePager.setAdapter(routeAdapter);
        routePager.setOnPageChangeListener(pageListener);

        /*
         * 比例尺<br/>
         */
        scaleLevelView = (ScaleLevelView) findViewById(R.id.scale_view);

        bottomBar = (LinearLayout) findViewById(R.id.sdk_mr_bottom_bar);
        topBar = (LinearLayout) findViewById(R.id.sdk_mr_top_bar);

        /*
         * 返回键
         */
        backButton = (ImageView) findViewById(R.id.sdk_mr_title_back);
        /*
         * 路线列表<br/>
         * 路线列表Item,设置/开始沿途搜/开始导航<br/>
         */
        routeBar = findViewById(R.id.sdk_mr_bottom_routes);
        dataTipView = (NaviDataTipView) this.findViewById(R.id.data_tip_container);
        /*
         * 开始导航按钮<br/>
         */
        startButton = (CountdownView) routeBar.findViewById(R.id.sdk_bt_start_navi);
        refreshButton = (ImageView) routeBar.findViewById(R.id.sdk_mr_btn_refresh);
        settingsButton = (ImageView) routeBar.findViewById(R.id.sdk_mr_btn_settings);
        titleText = (TextView) findViewById(R.id.sdk_mr_title);
        subtitleText = (TextView) findViewById(R.id.sdk_mr_title_text1);
        /*
         * 第一条路线
         */
        firstRouteItem = new RouteItemView(routeBar.findViewById(R.id.sdk_mr_route_first), 0);
        /*
         * 第二条路线
         */
        secondRouteItem = new RouteItemView(routeBar.findViewById(R.id.sdk_mr_route_second), 1);
        /*
         * 第三条路线
         */
        thirdRouteItem = new RouteItemView(routeBar.findViewById(R.id.sdk_mr_route_third), 2);

        loadingView = (LoadingView) findViewById(R.id.sdk_mr_loading);

        bottomPanel = (LinearLayout) findViewById(R.id.sdk_mr_bottom_panel);

        /*
         * 缩放按钮
         */
        zoomView = (ZoomView) findViewById(R.id.sdk_zoom_view);

        asrTipView = (AsrTipView) findViewById(R.id.sdk_asr_tip_view);

        // 竖屏
        if (DensityUtil.getOrientation() == 1) {
            // The portrait layout is set in code: the voice tip goes below the route bar at the
            // right, the zoom view to the bottom-right and the scale bar to the bottom-left, all
            // using the same margin dimension.
            RelativeLayout.LayoutParams asrParams = new RelativeLayout.LayoutParams(FastUiUtils.getDimen(2131300144),
                    FastUiUtils.getDimen(2131300141));
            asrParams.addRule(RelativeLayout.BELOW, routeBar.getId());
            asrParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            asrParams.topMargin = FastUiUtils.getDimen(2131300143);
            asrParams.rightMargin = FastUiUtils.getDimen(2131300142);
            asrTipView.setLayoutParams(asrParams);

            // 缩放按钮放到右下角
            RelativeLayout.LayoutParams zoomParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            zoomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            zoomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            zoomParams.rightMargin = FastUiUtils.getDimen(2131300142);
            zoomParams.bottomMargin = FastUiUtils.getDimen(2131300142);
            zoomView.setLayoutParams(zoomParams);

            RelativeLayout.LayoutParams scaleLevelParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            scaleLevelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            scaleLevelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            scaleLevelParams.leftMargin = FastUiUtils.getDimen(2131300142);
            scaleLevelParams.bottomMargin = FastUiUtils.getDimen(2131300142);
            scaleLevelView.setLayoutParams(scaleLevelParams);
        }

        backButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        // Consumes every touch on the route bar, so touches on its empty areas are not handed to
        // views lying beneath it.
        routeBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;
            }
        });

        refreshButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);

        dataTipHelper = new DataTipHelper(dataTipView);

        // Applies the day or night drawables once at creation; onStyleChanged calls it again on
        // each switch.
        refreshStyles();
    }

    @Override
    public void onPageShown(boolean restore) {
        scaleLevelView.setMapView(MapViewManager.getInstance().getMapView());

        titleText.setText(poiPresenter.getTitle());
        updateStartButtonText();
        updateRouteCount();
        reportRouteStats();

        dataTipView.setTipHeaderVisibility(View.GONE);
        dataTipView.setTipCancelLayoutVisibility(View.GONE);
        dataTipView.setTipClickLayoutVisibility(View.GONE);
        dataTipView.startAutoCancelTimer();
        dataTipView.setSupportGesture(true);

        if (!restore) {
            poiPresenter.init();
        }

        routePresenter.showRoutes();
    }

    /**
     * Queues one delayed refresh; two calls before it runs queue two runs, since the same Runnable
     * is posted twice.
     */
    private void postRefresh() {
        postDelayed(refreshRunnable, 100);
    }

    private void updateStartButtonText() {
        int naviMode = NaviCore.getRoutePlanApi().getNaviMode();
        // offlineMode follows the navi mode here: modes 0 and 2 give the offline label, any other
        // mode gives the normal label.
        offlineMode = (naviMode == 0 || 2 == naviMode);

        startButton.setText(offlineMode ? ResourceUtils.getString(R.string.sdk_mr_start_offline_navi)
                : ResourceUtils.getString(R.string.sdk_mr_start_navi));
    }

    @Override
    public void onRouteDataUpdate(Bundle args) {
        // Road-search results only update the cached POIs and the selection. Any other update
        // clears presenter results and all per-route caches and hides the pager.
        if (args.getBoolean("show_road_search_result", false)) {
            handleRouteResult(args);
        } else {
            poiPresenter.clearResults();

            clearRouteResults();

            hideViewPager();

            // Auto start defaults to true when the key is missing; the countdown starts at once
            // and the tip check runs 500 ms later.
            boolean autoStart = args.getBoolean("KEY_AUTO_START_NAVI", true);

            if (autoStart) {
                startAutoNavi();

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkLimitDisplay();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void handleRouteResult(Bundle args) {
        // A missing route_index reads as 0. The caches are written only when poi_list is present,
        // with search type -1 and nearby false as defaults. The route is selected either way, so
        // the cached list is shown.
        int selectedIndex = args.getInt("route_index");

        if (args.containsKey("poi_list")) {
            ArrayList<SearchPoi> poisList = args
                    .getParcelableArrayList("poi_list");

            routePois.put(args.getInt("route_index"), poisList);
            String keyword = args.getString("keyword");
            routeKeywords.put(args.getInt("route_index"), keyword);
            routeSearchTypes.put(args.getInt("route_index"),
                    args.getInt("search_type", -1));
            routeFromNearby.put(args.getInt("route_index"),
                    args.getBoolean("road_search_from_nearby_cmd", false));
        }

        selectRoute(selectedIndex);
    }

    @Override
    public void dismissDataTip() {
        dataTipView.setVisibility(View.GONE);
    }

    @Override
    public void setCancelListener(NaviDataTipView.TipActionListener listener) {
        dataTipView.setCancelListener(listener);
    }

    @Override
    public void setClickListener(NaviDataTipView.TipActionListener listener) {
        dataTipView.setClickListener(listener);
    }

    /*
     * 点击返回键，返回地图
     */
    @Override
    public boolean onBackPressed() {
        if (listener != null) {
            reRouteFlag.set(false);
            listener.onBack();
        }
        return true;
    }

    /**
     * Sends the first route's distance and duration as two "plan" events, 1032 and 1033; nothing
     * is sent when route 0 has no summary.
     */
    private void reportRouteStats() {
        RouteSummary clientPosition = routePresenter.getRouteSummary(0);
        if (clientPosition != null) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("distance", "" + clientPosition.distance);
            NaviSdk.getStatistics().reportEventWithParams("plan", "1032", param);

            HashMap<String, String> param2 = new HashMap<String, String>();
            param2.put("duration", "" + clientPosition.duration);
            NaviSdk.getStatistics().reportEventWithParams("plan", "1033", param2);
        }
    }

    /**
     * Re-applies drawables and text colours to the fixed controls. Orientation 2 uses the
     * landscape row selector and drawable 2130838470 for both the top and bottom bars; any other
     * orientation uses the portrait set.
     */
    private void refreshStyles() {
        FastUiUtils.setImage(backButton,
                R.drawable.n_poi_list_detail_back_ic);
        FastUiUtils.setImage(settingsButton,
                R.drawable.sdk_rg_ic_settings_selector);
        startButton.updateStyle();
        FastUiUtils.setTextColor(titleText, R.color.sdk_mr_title_text_color);
        FastUiUtils.setTextColor(subtitleText, R.color.sdk_mr_title_text1_color);
        FastUiUtils.setImage(refreshButton, 2130839828);

        if (DensityUtil.getOrientation() == 2) {
            FastUiUtils.setBackground(topBar, 2130838470);
            FastUiUtils.setBackground(firstRouteItem.itemView,
                    R.drawable.sdk_mr_list_item_landscape_selector);
            FastUiUtils.setBackground(secondRouteItem.itemView,
                    R.drawable.sdk_mr_list_item_landscape_selector);
            FastUiUtils.setBackground(thirdRouteItem.itemView,
                    R.drawable.sdk_mr_list_item_landscape_selector);
        } else {
            FastUiUtils.setBackground(topBar, R.drawable.sdk_mr_bg_top_color);
            FastUiUtils.setBackground(firstRouteItem.itemView, R.drawable.sdk_mr_list_item_selector);
            FastUiUtils.setBackground(secondRouteItem.itemView, R.drawable.sdk_mr_list_item_selector);
            FastUiUtils.setBackground(thirdRouteItem.itemView, R.drawable.sdk_mr_list_item_selector);
        }
        FastUiUtils.setBackground(bottomBar,
                DensityUtil.getOrientation() == 2 ? 2130838470
                        : R.drawable.n_common_ui_bg_shadow_port);

        zoomView.updateStyle();
        asrTipView.updateStyle();

    }

    @Override
    public void onStyleChanged(boolean isday) {
        LogUtils2.error("MultiRouteView", "updateStyles");
        dataTipHelper.updateStyle();
        routeAdapter.updateStyles();
        dataTipView.refreshStyle();
        scaleLevelView.updateStyle();
        refreshStyles();
        if (routeDialog != null && routeDialog.isShowing()) {
            routeDialog.refreshStyles();
            routeDialog.refreshContent();
        }
        if (routeIndex == 0) {
            firstRouteItem.setSelectedStyle(true);
            secondRouteItem.setSelectedStyle(false);
            thirdRouteItem.setSelectedStyle(false);
        } else if (1 == routeIndex) {
            firstRouteItem.setSelectedStyle(false);
            secondRouteItem.setSelectedStyle(true);
            thirdRouteItem.setSelectedStyle(false);
        } else if (2 == routeIndex) {
            firstRouteItem.setSelectedStyle(false);
            secondRouteItem.setSelectedStyle(false);
            thirdRouteItem.setSelectedStyle(true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils2.debug("onSizeChanged w=" + w + ",h=" + h + " oldw=" + oldw + ",oldh=" + oldh);
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onResume() {
        MessageCenter.getInstance().removeObserver(this);

        voiceListener = new VoiceObserver(context);
        MessageCenter.getInstance().addObserver(voiceListener);

        trafficListener = new TrafficObserver();
        MessageCenter.getInstance().addObserver(trafficListener);

        postRefresh();
    }

    @Override
    public void onPause() {
        MessageCenter.getInstance().addObserver(this);
        if (voiceListener != null) {
            MessageCenter.getInstance().removeObserver(voiceListener);
        }
        if (trafficListener != null) {
            MessageCenter.getInstance().removeObserver(trafficListener);
        }
        resetStartButton();

        if (dataTipVisible) {
            StatusBarManager.getInstance().getStatusBar().setVisible(true, IStatusBar.Source.DATA_TIP);
            hideDataTip();
        }
    }

    @Override
    public void onRouteStop() {
        routePresenter.onStop();
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    @Override
    public int getRouteIndex() {
        return routeIndex;
    }

    @Override
    public void clearRouteResults() {
        routePois.clear();
        routeKeywords.clear();
        routeSearchTypes.clear();
        routeFromNearby.clear();
    }

    @Override
    public void onClick(View button) {
        if (button.getId() == R.id.sdk_mr_title_back) {
            if (listener != null) {
                reRouteFlag.set(false);
                listener.onBack();
            }
        } else if (button.getId() == R.id.sdk_bt_start_navi) {
            if (listener != null) {
                // Uses the label of the selected route's summary, then drops the cached search
                // results and stops voice playback.
                listener.onStartNavi(routePresenter.getRouteSummary(routeIndex).label);
                clearRouteResults();
                VoiceProxy.getInstance().stop();
            }
        } else if (button.getId() == R.id.sdk_mr_route_third_icon) {
            NaviSdk.getStatistics().reportEvent("plan", "1207");
            if (listener != null) {
                listener.onShareRoute();
            }

        } else if (button.getId() == R.id.sdk_mr_list_item_icon) {
            // 路线图标的点击由RouteItemView处理
        } else if (button.getId() == R.id.sdk_mr_route_second_icon) {
            NaviSdk.getStatistics().reportEvent("plan", "1065");
            if (listener != null) {
                listener.onRouteListDetail(routePresenter.getRouteSummary(routeIndex).label);
                clearRouteResults();
            }
        } else if (button.getId() == R.id.sdk_mr_btn_refresh) {
            if (listener != null) {
                listener.onRefresh();
            }

        } else if (button.getId() == R.id.sdk_mr_btn_settings) {
            if (listener != null) {
                // Pauses the POI presenter, then replaces any open dialog with a new
                // RoutePreferenceDialog built with 2131427564 and this view as callback.
                // dialogListener receives its confirmation.
                onRoutePagePrev();
                if (routeDialog != null) {
                    routeDialog.dismiss();
                    routeDialog = null;
                }
                routeDialog = new RoutePreferenceDialog(context, 2131427564, this);
                routeDialog.setRemoteStub(dialogListener);
                routeDialog.show();
            }
        }
    }

    @Override
    public void onRoutePagePrev() {
        poiPresenter.pause();
    }

    @Override
    public void onRoutePageNext() {
        poiPresenter.resume();
    }

    @Override
    public void selectRoute(int index) {
        setRouteIndex(index, true);
    }

    @Override
    public void setRouteIndex(int index, boolean needUpdate) {
        if (routeIndex != index) {
            // 切换了路线，清除历史数据
            routePresenter.clearHistory();
            NaviSdk.getStatistics().reportEvent("plan",
                    "1041");
        }
        routeIndex = index;
        if (listener != null && needUpdate) {
            showRoutePois(routeIndex);
        }

        routePresenter.selectRoute(index);

        BoundingBox receiveBounds = computeBounds(routePois.get(routeIndex));

        int newViewPort = routeNum;

        routePresenter.updateViewport(newViewPort, receiveBounds, getMarkerAvoidRect());

        // Only indices 0, 1 and 2 restyle rows and may move the map. Only row 0 also resets the
        // start button when its quota is short.
        if (index == 0) {
            firstRouteItem.setSelectedStyle(true);
            secondRouteItem.setSelectedStyle(false);
            thirdRouteItem.setSelectedStyle(false);
            moveMapToRoute(firstRouteItem);
            if (firstRouteItem.insufficientQuota) {
                resetStartButton();
            }
        } else if (1 == index) {
            firstRouteItem.setSelectedStyle(false);
            secondRouteItem.setSelectedStyle(true);
            thirdRouteItem.setSelectedStyle(false);
            moveMapToRoute(secondRouteItem);
        } else if (2 == index) {
            firstRouteItem.setSelectedStyle(false);
            secondRouteItem.setSelectedStyle(false);
            thirdRouteItem.setSelectedStyle(true);
            moveMapToRoute(thirdRouteItem);
        }
    }

    /**
     * Moves the map only for a row whose quota is below its route distance. The target is the
     * point getPointByQuota gives for that quota; a null or invalid point leaves the map where it
     * is.
     */
    private void moveMapToRoute(RouteItemView routeItem) {
        if (routeItem.insufficientQuota) {
            LatLng informationCodePt = NaviCore.getRoutePlanApi().getPointByQuota((double) routeItem.quota);
            if (informationCodePt != null && informationCodePt.isValid()) {
                routePresenter.moveTo(informationCodePt);
            }
        }
    }

    /**
     * 返回地图可视区域，坐标为View内的坐标
     *
     * @return 地图获取可视区域
     */
    @Override
    public ScreenRect getMapVisibleScreenRect() {
        ScreenRect rect = new ScreenRect();
        if (routeBar != null && routeBar.getRight() > 0) {
            rect.left = routeBar.getRight();
        } else {
            rect.left = ResourceUtils.getDimen(R.dimen.sdk_mutil_route_bar_width)
                    + ResourceUtils.getDimen(R.dimen.sdk_rg_common_margin);
        }

        rect.right = DensityUtil.getScreenWidth()
                - (ResourceUtils.getDimen(R.dimen.sdk_common_btn_size) + ResourceUtils.getDimen(R.dimen.sdk_rg_common_margin));
        rect.top = ResourceUtils.getDimen(R.dimen.sdk_common_btn_size)
                + ResourceUtils.getDimen(R.dimen.sdk_rg_common_margin);

        rect.bottom = DensityUtil.getScreenHeight()
                - (ResourceUtils.getDimen(R.dimen.sdk_common_btn_size) + ResourceUtils.getDimen(R.dimen.sdk_rg_common_margin));

        // 横竖屏，通用地图可视区域坐标
        Context context = getContext();
        int statusBar = DisplayUtil.getStatusBarHeight(context); // 顶部状态栏
        int softKey = DisplayUtil.getNavigationBarHeight(context);
        int fixMargin = ResourceUtils.getDimen(R.dimen.sdk_rg_common_margin) * 2; // 两边控件加边距
        int scaleLevel = ResourceUtils.getDimen(R.dimen.n_common_map_margin_horizon) + ResourceUtils.getDimen(R.dimen.sdk_zoom_view_width); // 缩放控件宽度加边距
        int buttonHeight = ResourceUtils.getDimen(R.dimen.sdk_common_btn_size);

        // Each edge starts from the screen inset by twice the common margin, with the status bar
        // height added to the top.
        rect.left = fixMargin; // 左边 = 边距 * 2
        rect.top = statusBar + fixMargin; // 上边 = 状态栏高度 + 边距 * 2
        rect.right = DisplayUtil.getScreenWidth(context) - fixMargin; // 右边 = 屏幕宽度 - 边距 * 2
        rect.bottom = DisplayUtil.getScreenHeight(context) - fixMargin;

        // Example, portrait: margin 10 (fixMargin 20), status bar 40, screen 1080x1920, route bar
        // bottom 300, button 80, no navigation bar, zoom column 100. That gives left 20, top
        // 40+20+300=360, right 1060-100=960 and bottom 1900-80=1820.
        if (DensityUtil.getOrientation() == 1) { // 竖屏
            int bottom = routeBar != null ? routeBar.getBottom() : 0; // 路线栏底部
            // A route bar not yet laid out has bottom 0, so the bar height dimension is used
            // instead.
            if (bottom <= 0) {
                bottom = ResourceUtils.getDimen(R.dimen.sdk_mutil_route_bar_height);
            }
            rect.top += bottom;

            rect.bottom -= (buttonHeight + softKey);

            rect.right -= scaleLevel;

        } else { // 横屏
            // In landscape the route bar's right edge moves the left edge in. The zoom column and
            // navigation bar trim the right edge, and the button height trims the bottom.
            int right = routeBar != null ? routeBar.getRight() : 0; // 路线栏右边
            if (right <= 0) {
                right = ResourceUtils.getDimen(R.dimen.sdk_mutil_route_bar_width);
            }
            rect.left += right;

            rect.right -= (scaleLevel + softKey);

            rect.bottom -= buttonHeight;
        }

        return rect;
    }

    /**
     * Returns null for a null or empty list. A left edge at or below 0.01 marks the box as
     * unseeded, so the first POI with a coordinate sets all four edges and later ones only widen
     * them. Example: (116.3, 39.9) then (116.5, 39.8) gives left 116.3, right 116.5, top 39.9 and
     * bottom 39.8.
     */
    private BoundingBox computeBounds(ArrayList<SearchPoi> poiList) {
        BoundingBox bounds = null;
        if (poiList != null && poiList.size() > 0) {
            bounds = new BoundingBox();

            for (int i = 0; i < poiList.size(); i++) {
                SearchPoi poi = poiList.get(i);
                if (poi != null && poi.getViewCoordinate() != null) {
                    if (bounds.left <= 0.01) {
                        bounds.left = bounds.right = poi.getViewCoordinate()
                                .getLongitude();
                        bounds.top = bounds.bottom = poi.getViewCoordinate()
                                .getLatitude();
                    } else {
                        // An else-if is enough here, because left never exceeds right, so one
                        // point cannot lie beyond both edges.
                        if (poi.getViewCoordinate().getLongitude() < bounds.left) {
                            bounds.left = poi.getViewCoordinate().getLongitude();
                        } else if (poi.getViewCoordinate().getLongitude() > bounds.right) {
                            bounds.right = poi.getViewCoordinate().getLongitude();
                        }

                        if (poi.getViewCoordinate().getLatitude() < bounds.bottom) {
                            bounds.bottom = poi.getViewCoordinate().getLatitude();
                        } else if (poi.getViewCoordinate().getLatitude() > bounds.top) {
                            bounds.top = poi.getViewCoordinate().getLatitude();
                        }
                    }
                }
            }

        }
        return bounds;
    }

    /**
     * Loads one route's cached results into the POI presenter, or hides the pager when nothing is
     * cached. The pager opens at the presenter's selected index, and type 22 makes showViewPager
     * report the result to the listener.
     */
    private void showRoutePois(int index) {
        poiPresenter.clearResults();

        ArrayList<SearchPoi> poiList = routePois.get(index);

        if (poiList == null || poiList.size() == 0) {
            hideViewPager();
        } else {
            poiPresenter.setResults(poiList, routeSearchTypes.get(index),
                    routeKeywords.get(index), routeFromNearby.get(index));
            int selectedIndex = poiPresenter.getSelectedIndex();
            showViewPager(selectedIndex, 22);
        }
    }

    @Override
    public int getRouteNum() {
        return routeNum;
    }

    public int getMapLeft() {
        // Width of the route bar from its dimension resource, whether or not the bar has been laid
        // out.
        return ResourceUtils.getDimen(R.dimen.sdk_mutil_route_bar_width);
    }

    @Override
    public SearchPoi getCurSelectSearchPoi() {
        SearchPoi searchPoi = null;
        if (routeAdapter != null && routeAdapter.getResultType() == 0) {
            int routeIndex = getRouteIndex();
            ArrayList<SearchPoi> poiList = routePois.get(routeIndex);
            int curSelected = poiPresenter.getSelectedIndex();
            if (poiList != null && poiList.size() > 0 && curSelected >= 0 && curSelected < poiList.size()) {
                searchPoi = poiList.get(curSelected) != null ? poiList.get(curSelected) : null;
            }
        }
        return searchPoi;
    }

    @Override
    public boolean clearSearch() {
        return searchKeyword("");
    }

    @Override
    public boolean searchKeyword(String keyword) {
        boolean search = false;
        if (poiPresenter != null) {
            search = true;
            poiPresenter.search(keyword);
        }
        return search;
    }

    @Override
    public int getDefaultSelectedType() {
        if (poiPresenter != null) {
            return poiPresenter.getDefaultSelectedType();
        }
        return -1;
    }

    /**
     * Order matters. The start label and row contents are refreshed first, then the selection goes
     * back to route 0 without reloading the pager, and showRoutes redraws the routes last.
     */
    private void refreshAll() {
        updateStartButtonText();
        updateRouteCount();
        setRouteIndex(0, false);
        routePresenter.showRoutes();

    }

    /**
     * Shows one row per route, up to three. A count of 5 gives routeNum 3 with all rows refreshed
     * and shown; a count of 2 hides the third row. A count of 0 matches no branch, so the rows
     * keep their old state while routeNum becomes 0.
     */
    private void updateRouteCount() {
        int count = routePresenter.getRouteCount();

        routeNum = Math.min(count, 3);

        if (routeNum == 1) {
            firstRouteItem.refreshItem();
            firstRouteItem.showItem();
            secondRouteItem.hideItem();
            thirdRouteItem.hideItem();
        } else if (routeNum == 2) {
            firstRouteItem.refreshItem();
            firstRouteItem.showItem();
            secondRouteItem.refreshItem();
            secondRouteItem.showItem();
            thirdRouteItem.hideItem();
        } else if (routeNum == 3) {
            firstRouteItem.refreshItem();
            firstRouteItem.showItem();
            secondRouteItem.refreshItem();
            secondRouteItem.showItem();
            thirdRouteItem.refreshItem();
            thirdRouteItem.showItem();
        }
    }

    @Override
    public void showDialog(String title, String message, boolean cancelable,
                           DialogInterface.OnCancelListener cancelListener) {
        if (listener != null) {
            listener.showDialog(title, message, cancelable, cancelListener);
        }
    }

    @Override
    public void onShowRouteDetail() {
        if (listener != null) {
            listener.onShowRouteDetail();
        }
    }

    @Override
    public void onRoutesUpdated(Boolean resetSearch) {
        if (resetSearch) {
            clearRouteResults();
        }

        hideViewPager();

        refreshAll();

        checkLimitDisplay();

        if (listener != null) {
            listener.onRoutesUpdated();
        }
    }

    @Override
    public void showViewPager(int selectedIndex, int type) {

        if (type == 5) {
            // Nothing is shown without via nodes, or when the second is asked for but fewer than
            // two exist; e.g. one via node with selectedIndex 2 returns here.
            if (RoutePlanManager.getInstance().getViaNodes().size() == 0
                    || (selectedIndex == 2
                    && RoutePlanManager.getInstance().getViaNodes().size() < 2)) {
                LogUtils2.debug("showViewPager return selectedIndex "
                        + selectedIndex + "size "
                        + RoutePlanManager.getInstance().getViaNodes().size());
                return;
            }
            LogUtils2.debug("showViewPager index " + selectedIndex);
            RoutePlanNode tmpNode = null;
            ArrayList<RoutePlanNode> temList = RoutePlanManager.getInstance()
                    .getViaNodes();
            if (temList != null) {
                int tmpSize = temList.size();
                // Entries past the second are removed from the list getViaNodes returned. An index
                // of 0 or above the remaining size leaves tmpNode null and returns below.
                while (tmpSize > 2) {
                    temList.remove(tmpSize - 1);
                    tmpSize--;
                }
                int size = temList.size();
                if ((selectedIndex > 0) && (selectedIndex <= size)) {
                    tmpNode = temList.get(selectedIndex - 1);
                }
            }

            if (tmpNode == null) {
                return;
            }

            SearchPoi searchPoi = PoiConverter.toSearchPoi(tmpNode);
            if (searchPoi == null) {
                return;
            }
            searchPoi.setTotalTime(0);
            searchPoi.setDistanceToCenter(tmpNode.getDistanceToCenter());
            searchPoi
                    .setRoutePoiType(selectedIndex == 1 ? 1 : 2);

            if (listener != null) {
                listener.onShowViaPoi(searchPoi);
            }
        } else {
            ArrayList<SearchPoi> poiList = routePois.get(getRouteIndex());

            if (routeAdapter.getData() != poiList) {
                routeAdapter.setData(poiList, type);

                routeAdapter.setSearchType(routeSearchTypes.get(getRouteIndex()));

                routeAdapter.notifyDataSetChanged();
            }
        }

        // The page listener is detached while the page is set in code, so this selection is not
        // reported to the POI presenter, and is then attached again.
        routePager.setVisibility(View.VISIBLE);
        routePager.setOnPageChangeListener(null);
        routePager.setCurrentItem(selectedIndex, false);
        routePager.setOnPageChangeListener(pageListener);

        if (type == 22) {
            if (listener != null) {
                listener.onRoadSearchResult(routeAdapter.getResultType(), routeKeywords.get(getRouteIndex()));
            }
        }
    }

    public void hideViewPager() {
        // Only an adapter result type of 0 tells the listener that search results were hidden.
        routePager.setVisibility(View.GONE);

        if (routeAdapter.getResultType() == 0) {
            if (listener != null) {
                listener.onHideSearchResult();
            }
        }
    }

    @Override
    public void onNetworkChanged(boolean offlineMode) {
    }

    @Override
    public void setIsReRoute(boolean isReroute) {
        reRouteFlag.set(isReroute);
    }

    @Override
    public void onRouteDismiss() {
        if (reRouteFlag.get()) {
            poiPresenter.resume();
        } else {
            reRouteFlag.set(true);
        }
        if (routeDialog != null) {
            routeDialog.dismiss();
        }
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }

    @Override
    public void applyRoutePlan(GasStationPreference plan) {
        poiPresenter.applyPreference(plan);

        if (routeDialog != null) {
            routeDialog.dismiss();
        }
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }

    @Override
    public void updateDialogPage(int pageId, boolean offlineMode) {
        routeDialog.updatePage(pageId, offlineMode);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                resetStartButton();
                if (trafficListener != null) {
                    trafficListener.onUserInteraction();
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setNavigateListener(NavigateListener listener) {
        this.navigateListener = listener;
    }

    @Override
    public void onNavigateRequested() {
        if (navigateListener != null) {
            navigateListener.onNavigate();
        }
    }

    /**
     * Sets the label from the current offlineMode and starts the countdown with this view as its
     * listener.
     */
    public void startAutoNavi() {
        startButton.setText(offlineMode ? ResourceUtils.getString(R.string.sdk_mr_start_offline_navi)
                : ResourceUtils.getString(R.string.sdk_mr_start_navi));
        startButton.start(this);
    }

    @Override
    public void resetStartButton() {
        startButton.setText(offlineMode ? ResourceUtils.getString(R.string.sdk_mr_start_offline_navi)
                : ResourceUtils.getString(R.string.sdk_mr_start_navi));
        startButton.reset();
    }

    @Override
    public int getDistance() {
        return routePresenter.getRouteData(routeIndex).distance;
    }

    @Override
    public void setShowViewPager(boolean show) {
    }

    /**
     * Used when the selected row is tapped again: it reports the choice without changing the
     * selection.
     */
    private void reselectRoute() {
        onRouteChosen(routeIndex);
    }

    /**
     * 选中路线后通知监听者
     *
     * @param index 路线的index
     */
    private void onRouteChosen(int index) {
        NaviSdk.getStatistics().reportEvent("plan",
                "1208");

        if (listener != null) {
            listener.onRouteChosen(index);
        }
    }

    /**
     * Wraps one route row of the route bar; index is its fixed route position and the label shows
     * index + 1. refreshItem recomputes the flags, and showItem uses them to decide which labels
     * are visible.
     */
    class RouteItemView {
        View itemView;
        private TextView indexText;
        private TextView distanceText;
        private TextView typeText;
        private TextView redLightText;
        private TextView tollText;
        private ImageView iconView;
        private TextView hintText;
        private boolean hasRedLights = false;
        private boolean hasTolls = false;
        private boolean hasSelectedPlan = false;
        /**
         * Set when the energy balance is below this route's distance; quota keeps the last balance
         * read and starts at -1.
         */
        private boolean insufficientQuota = false;
        private int quota = -1;

        public final int index;

        public RouteItemView(View anchor, int index) {
            itemView = anchor;
            this.index = index;

            indexText = (TextView) itemView.findViewById(R.id.sdk_mr_list_item_id);
            indexText.setText(String.valueOf(index + 1));
            distanceText = (TextView) itemView.findViewById(R.id.sdk_mr_list_item_distance);
            typeText = (TextView) itemView.findViewById(R.id.sdk_mr_list_item_route_type);
            redLightText = (TextView) itemView.findViewById(R.id.sdk_mr_list_item_red_lights);
            tollText = (TextView) itemView.findViewById(R.id.sdk_mr_list_item_tolls);
            iconView = (ImageView) itemView.findViewById(R.id.sdk_mr_list_item_icon);
            hintText = (TextView) itemView.findViewById(R.id.sdk_mr_list_item_dialog);

            // Tapping another row selects that route; tapping the selected row only reports the
            // choice through reselectRoute.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (routeIndex != RouteItemView.this.index) {
                        selectRoute(RouteItemView.this.index);
                    } else {
                        reselectRoute();
                    }
                }
            });

            // Reports the choice, shows that route's POIs and updates the presenter selection and
            // viewport. It does not change routeIndex or the row styles as setRouteIndex does.
            iconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRouteChosen(RouteItemView.this.index);

                    if (listener != null) {
                        showRoutePois(RouteItemView.this.index);
                    }

                    BoundingBox receiveBounds = computeBounds(routePois.get(RouteItemView.this.index));

                    routePresenter.selectRoute(RouteItemView.this.index);

                    routePresenter.updateViewport(routeNum, receiveBounds, getMarkerAvoidRect());

                }
            });
        }

        /**
         * Fills the row from its route summary; with no summary nothing changes. Traffic lights
         * and tolls above zero become text and are flagged for showItem, e.g. 12 lights give
         * "红绿灯12" and a toll of 15 gives "15元".
         */
        public void refreshItem() {
            RouteSummary dashboard = routePresenter.getRouteSummary(index);

            if (dashboard != null) {
                distanceText.setText(dashboard.duration + " · "
                        + dashboard.distance);
                typeText.setText(dashboard.label);

                if (dashboard.trafficLights > 0) {
                    hasRedLights = true;
                    redLightText.setText("红绿灯" + String.valueOf(dashboard.trafficLights));
                } else {
                    hasRedLights = false;
                    redLightText.setText(null);
                }

                if (dashboard.toll > 0) {
                    hasTolls = true;
                    tollText.setText(String.valueOf(dashboard.toll) + "元");
                } else {
                    hasTolls = false;
                    tollText.setText(null);
                }

                // Both energy flags are cleared before each check, so only the current balance
                // decides them.
                insufficientQuota = false;

                hasSelectedPlan = false;

                EnergyBalance balance = EnergyManager.getInstance()
                        .getBalance();

                // The quota check runs only for energy types 2 and 4 with a balance present.
                // Otherwise both flags stay false and quota keeps its previous value.
                boolean isEnergyCompanyAllocated = EnergyManager.getInstance()
                        .getEnergyType() == 2
                        || EnergyManager.getInstance()
                        .getEnergyType() == 4;

                if (isEnergyCompanyAllocated && balance != null) {
                    quota = balance.getValue();
                    RouteData planData = routePresenter.getRouteData(index);
                    // Example: a balance of 50000 against a route distance of 80000 marks the
                    // quota short. With 90000, the route status for 80000 decides hasSelectedPlan,
                    // which is set for statuses 2 and 3.
                    if (quota < planData.distance) {
                        insufficientQuota = true;
                        hintText.setText(ResourceUtils.getString(2131231420));
                    } else {
                        int routeStatus = EnergyManager.getInstance().getRouteStatus(planData.distance);
                        if (routeStatus == 2
                                || routeStatus == 3) {
                            hasSelectedPlan = true;
                        } else {
                            hasSelectedPlan = false;
                        }

                        hintText.setText(ResourceUtils.getString(2131231421));
                    }

                }
            }

        }

        /**
         * Swaps colours and drawables between the selected and the normal set; the hint text
         * colour is the same in both.
         */
        public void setSelectedStyle(boolean selected) {
            if (selected) {
                itemView.setSelected(true);
                ResourceUtils.setTextColor(indexText, R.color.sdk_mr_list_id_selected_text_color);
                ResourceUtils.setTextColor(distanceText, R.color.sdk_mr_list_dist_selected_text_color);
                ResourceUtils.setTextColor(typeText, R.color.sdk_mr_list_type_selected_text_color);
                ResourceUtils.setTextColor(tollText, R.color.sdk_mr_list_type_selected_text_color);
                ResourceUtils.setTextColor(redLightText, R.color.sdk_mr_list_type_selected_text_color);
                ResourceUtils.setImage(iconView, 2130839846);

                ResourceUtils.setBackground((View) typeText, 2130840436);
                ResourceUtils.setTextColor(hintText, 2131558609);
                ResourceUtils.setBackground((View) hintText, 2130840432);
            } else {
                itemView.setSelected(false);
                ResourceUtils.setTextColor(indexText, R.color.sdk_mr_list_id_text_color);
                ResourceUtils.setTextColor(distanceText, R.color.sdk_mr_list_dist_text_color);
                ResourceUtils.setTextColor(typeText, R.color.sdk_mr_list_type_text_color);
                ResourceUtils.setTextColor(tollText, R.color.sdk_mr_list_type_text_color);
                ResourceUtils.setTextColor(redLightText, R.color.sdk_mr_list_type_text_color);
                ResourceUtils.setImage(iconView, 2130839848);

                ResourceUtils.setBackground((View) typeText, 2130840434);
                ResourceUtils.setTextColor(hintText, 2131558609);
                ResourceUtils.setBackground((View) hintText, 2130840430);
            }
        }

        /**
         * Hides every part of the row and makes it non-clickable. A row flagged as short of quota
         * also clears the presenter's history.
         */
        public void hideItem() {
            indexText.setVisibility(View.GONE);
            distanceText.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
            tollText.setVisibility(View.GONE);
            redLightText.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);

            itemView.setClickable(false);
            hintText.setVisibility(View.GONE);

            if (insufficientQuota) {
                routePresenter.clearHistory();
            }
        }

        /**
         * Shows index, distance and icon, plus tolls and traffic lights only where refreshItem
         * found them. The hint replaces the route type label when quota is short or a plan is
         * selected.
         */
        public void showItem() {
            indexText.setVisibility(View.VISIBLE);
            distanceText.setVisibility(View.VISIBLE);

            if (hasTolls) {
                tollText.setVisibility(View.VISIBLE);
            } else {
                tollText.setVisibility(View.GONE);
            }

            if (hasRedLights) {
                redLightText.setVisibility(View.VISIBLE);
            } else {
                redLightText.setVisibility(View.GONE);
            }

            iconView.setVisibility(View.VISIBLE);
            itemView.setClickable(true);
            if (insufficientQuota || hasSelectedPlan) {
                hintText.setVisibility(View.VISIBLE);
                typeText.setVisibility(View.GONE);
            } else {
                typeText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showContent() {
        loadingView.setVisibility(View.GONE);

        bottomPanel.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRouteBack() {
        if (listener != null) {
            listener.onStartNavi(routePresenter.getRouteSummary(routeIndex).label);
        }
        clearRouteResults();
    }

    /**
     * Collects areas the map keeps markers out of: zoom view, scale bar and route bar, each
     * shifted down by the status bar height, plus the status bar strip itself. addRectAreas packs
     * these into bundles, and the status bar's own area bundle is appended last when present.
     */
    private List<Bundle> getMarkerAvoidRect() {
        List<Bundle> rectAreas = new ArrayList<Bundle>();

        List<Rect> uiRect = new ArrayList<Rect>();

        // 系统状态栏高度
        int statusBar = DisplayUtil.getStatusBarHeight(getContext());

        // 缩放按钮
        Rect zoom = new Rect(zoomView.getLeft(),
                zoomView.getTop() + statusBar,
                zoomView.getRight(),
                zoomView.getBottom() + statusBar);
        uiRect.add(zoom);

        // 比例尺
        Rect leftDown = new Rect(scaleLevelView.getLeft(),
                scaleLevelView.getTop() + statusBar,
                scaleLevelView.getRight(),
                scaleLevelView.getBottom() + statusBar);
        uiRect.add(leftDown);

        // 路线栏
        Rect leftRect = new Rect(routeBar.getLeft(),
                routeBar.getTop() + statusBar,
                routeBar.getRight(),
                routeBar.getBottom() + statusBar);
        uiRect.add(leftRect);

        // 顶部状态栏
        Rect state = new Rect(0, 0, DisplayUtil.getScreenWidth(getContext()), statusBar);
        uiRect.add(state);

        addRectAreas(rectAreas, uiRect);

        // 状态栏控件区域
        Bundle rect = StatusBarManager.getInstance().getStatusBar().getAreaBundle();
        if (rect != null) {
            rectAreas.add(rect);
        }

        return rectAreas;
    }

    /**
     * Adds one bundle per rectangle in list order, with its four edges under the ui_areas_rect_*
     * keys. A null target or an empty source adds nothing.
     */
    private void addRectAreas(List<Bundle> rectAreas, List<Rect> rects) {
        if (rectAreas != null) {
            if (!CollectionUtils.isEmpty(rects)) {
                for (Rect rect : rects) {
                    Bundle tmpRect = new Bundle();

                    tmpRect.putInt("ui_areas_rect_left", rect.left);
                    tmpRect.putInt("ui_areas_rect_right", rect.right);
                    tmpRect.putInt("ui_areas_rect_top", rect.top);
                    tmpRect.putInt("ui_areas_rect_bottom", rect.bottom);

                    rectAreas.add(tmpRect);
                }
            }
        }
    }

    @Override
    public void showAsrTips(ArrayList<String> asrTips) {
        if (asrTipView != null) {
            asrTipView.setTips(asrTips);
        }
    }
}
