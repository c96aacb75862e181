/*
 * Drives the entry screen shown over the map: the search box, the home and company commute area,
 * the recent-history list and a pager of recommendation cards. It also controls the map camera,
 * skew and follow mode while the screen is active. Lifecycle callbacks start and stop presenters,
 * timers and listeners, and keep recomputing view visibility from shared state: the split layout
 * mode, whether the cruise scene is active, the commuteFolded flag and whether
 * RecommendCardManager keeps a permanent card. The two presenters answer through the view
 * interfaces, and most results are posted to uiHandler before they touch views. Asset sync is
 * limited to once every three minutes and waits for an idle moment of the main looper.
 */
package com.tencent.navibiz.entry;

import app.debug.dialog.DialogManager.DialogBuilder;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.display.DisplayUtil;
import app.display.ExecutorUtil;
import app.diagnosis.DiagnosisManager;
import ui.dialog.TwoButtonNoTitleDialog;
import entry.EntryCallback;
import entry.EntryPresenter;
import entry.EntryPresenterContract;
import entry.EntryView;
import com.bumptech.glide.Glide;
import app.mapview.MapState;
import navi.biz.NaviEventManager;
import app.newenergy.route.RouteCalcModeManager;
import app.navi.guide.NaviSceneManager;
import app.device3.DensityAdapter;
import app.device3.ScreenAdaptManager;
import app.device3.ScreenAdapter2;
import app.skin3.ResourceUtils2;
import app.anim.AnimationConfig.Interpolators;
import app.util.ActivityTracker;
import app.util.AppUtils2;
import app.util.ExpiringWhitelist;
import app.util.MapUtils;
import app.util.PoiUtils2;
import app.util.ScreenRectUtils;
import app.util.NaviSettingsHelper;
import app.util.SystemUiUtils;
import zoom.ZoomConfig;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.commuteview.CommuteView;
import com.tencent.navibiz.history.navihistory.NaviHistoryAdapter;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.navihistory.NaviHistoryPresenter;
import com.tencent.navibiz.history.navihistory.NaviHistoryView;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.widget.WrapLinearLayoutManager;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.RedDotManager;
import com.tencent.navicommon.utils.SystemBarUtil;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.widget.UserLoginDialog;
import com.tencent.navicommon.widget.banner.BaseIndicatorView;
import com.tencent.navicommon.widget.card.CommendRecommendBtnCallback;
import com.tencent.navicommon.widget.card.CommonRecommendCardAdapter;
import com.tencent.navicommon.widget.card.CommonRecommendCardBean;
import com.tencent.navicommon.widget.card.RecommendCardManager;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view contracts of both presenters and several listener interfaces, so most public
 * overrides below are called from outside rather than by this class; it also hands itself to
 * rootLayout as that layout's anim listener.
 */
public class EntryFragment extends BaseMarkerOperateFragment implements View.OnClickListener, EntryView,
        NaviHistoryView, EntryCallback, MainNaviViewApi.MainUILifecycleListener,
        RecommendCardManager.RecommendCardQueueChangeListener, CommendRecommendBtnCallback {

    private static final String TAG = "EntryFragment";
    public View topContainer; // 搜索框容器
    public CommuteView commuteView; // 通勤专区
    public RecyclerView historyRecyclerView;
    public ConstraintLayout historyContainer; // 历史记录专区
    public View adjustHeightView;
    public NaviHistoryAdapter historyAdapter;
    public View rootView;
    public ImageView addDestView;
    public TextView titleView;
    public RoundedShadowLayout restoreHistoryRoot; // 带阴影的还原历史容器
    public ViewGroup restoreHistoryTop;
    public FrameLayout userInfoLayout; // 用户头像
    public ImageView userHeadView;
    public ImageView searchIconView; // 搜索图标
    public TextView searchTipsView; // 搜索框文字
    public LinearLayout homeLayout;
    public LinearLayout companyLayout;
    public View searchCommuteDivider; // 分割线
    public RoundedShadowLayout searchLayoutOverlay;
    public EntryRootLayout rootLayout;
    public TwoButtonNoTitleDialog continueLastNaviDialog;
    public TwoButtonNoTitleDialog currentDialog;
    /**
     * Fold state to return to when the cruise scene ends. Only saveCommuteFoldedState writes it,
     * and the cruise fold passes isSaveFoldStatus false, so the value from before cruise survives.
     */
    public boolean savedCommuteFolded = false;
    /**
     * Set by onClose before it folds, and cleared by onRefresh or onMainUiReadyFlagReset; while it
     * is set, showHistoryList does not force the history container visible.
     */
    public boolean commuteFoldPending;
    public RoundedShadowLayout recommendShadowLayout;
    public ViewPager2 recommendViewPager;
    public BaseIndicatorView indicatorView;
    public UserLoginDialog loginDialog;
    /**
     * Set when the privacy-policy link in the login dialog is tapped. On the next onFragmentResume
     * the dialog opens again, once, if the user is still logged out, and the flag is cleared.
     */
    public boolean needShowLoginDialog;
    /**
     * Current fold state of the commute area. Most visibility methods read it, and
     * setCommuteFolded is the only place that assigns it.
     */
    public boolean commuteFolded = false;
    public String forbidEnterToast;

    /**
     * Read from the sotaUpdateEnable argument in initView; it gates the set-up, removal and
     * teardown of the version-update reminder in initView, onStop and onDestroy.
     */
    public boolean sotaEnabled = false;
    public WrapLinearLayoutManager layoutManager;
    /**
     * Time of the previous back press, used for the two-second double-press window. It starts at
     * 0, so the first press always shows the toast.
     */
    public long lastBackPressTime = 0L;
    /**
     * Created at most once by setupPageChangeListener; onDestroy unregisters it and sets it back
     * to null.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Marks a camera change that still has to be saved. onCameraChangeFinish sets it and
     * scaleSkewRunnable clears it; the runnable does nothing while it is false.
     */
    public volatile boolean pendingScaleUpdate = false;
    /**
     * Debounced save of scale and skew: onCameraChangeFinish reposts it 400 ms after the latest
     * change, and runPendingScaleUpdate can run it at once.
     */
    public final Runnable scaleSkewRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingScaleUpdate) {
                float scale = mapView.getScaleLevelF();
                float skew = mapView.getZalneVan();
                // Outside the 12 to 21 scale range, the hand-mode skew adjustment is refreshed
                // with false before the values are saved; for example a scale of 11.5 takes this
                // branch and 15 does not.
                if (scale < 12.0F || scale > 21.0F) {
                    getSceneMap().getScaleSkewController().refreshAdjustSkewByHandMode(false);
                }
                // Stores the values through the presenter, then reapplies the stored skew for the
                // current heading mode without pushing it onto the map right away.
                presenter.saveScaleAndSkew(scale, skew);
                applySkewForHeading(mainView.getHeadingMode(), false, false);
                pendingScaleUpdate = false;
            }
        }
    };

    /**
     * Static, so the throttle is shared by every instance of this fragment in the process. It is
     * set when a sync starts, not when it ends, so a failed sync still blocks a new one for the
     * whole interval.
     */
    public static long lastSyncTime = 0;
    /**
     * 3 × 60 × 1000 = 180000 ms must pass between the starts of two syncs.
     */
    private static final long SYNC_INTERVAL = 3 * 60 * 1000;
    /**
     * True from startSyncIfNeeded until the finally block of runAssetSync, or until onDestroy. It
     * is written under the instance lock and is volatile, so the unlocked check in
     * syncAssetsInIdle sees the latest value.
     */
    public volatile boolean syncInProgress = false;

    /**
     * Starts the sync once the main looper has no pending messages. It first cancels the 10 s
     * timeout, so normally only one of the two triggers reaches startSyncIfNeeded.
     */
    public class SyncIdleHandler implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            TLog.i(TAG, "queueIdle after - IdleHandler triggered");

            if (uiHandler != null) {
                uiHandler.removeCallbacks(syncTimeoutRunnable);
            }
            startSyncIfNeeded("idle");
            // Returning false makes MessageQueue drop this handler after one call, so
            // syncAssetsInIdle has to add it again for the next sync.
            return false;
        }
    }

    public final SyncIdleHandler idleHandler = new SyncIdleHandler();

    /**
     * Fallback posted by syncAssetsInIdle. If the looper has not gone idle within 10 s, it removes
     * the idle handler and starts the sync itself; the checks in startSyncIfNeeded still stop a
     * second start.
     */
    public final Runnable syncTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            TLog.w(TAG, "syncAssetsInIdle timeout, force sync");
            Looper.myQueue().removeIdleHandler(idleHandler);
            startSyncIfNeeded("timeout");
        }
    };

    /**
     * Both presenters are created with the fragment and given it as their view. They are final, so
     * the same instances serve the fragment's whole lifetime.
     */
    public final EntryPresenterContract presenter = new EntryPresenter(this);
    public final NaviHistoryPresenter historyPresenter = new NaviHistoryPresenter(this);
    /**
     * Adapter for recommendViewPager. Its data is loaded from RecommendCardManager's permanent
     * cache by refreshRecommendCardsData and updateRecommendCards.
     */
    public CommonRecommendCardAdapter recommendCardAdapter = new CommonRecommendCardAdapter(getContext());

    public boolean isDialogShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    public TwoButtonNoTitleDialog getContinueLastNaviDialog() {
        return continueLastNaviDialog;
    }

    /**
     * Runs on ExecutorUtil after startSyncIfNeeded. Any exception is logged, not thrown. The
     * finally block always clears syncInProgress under the same lock that set it, so after a
     * failure only the time limit holds back the next sync.
     */
    private void runAssetSync(String trigger) {
        try {
            ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().syncAllAssets();
            TLog.i(TAG, "executeSyncIfNeeded: sync completed. trigger: " + trigger);
        } catch (Exception e) {
            TLog.e(TAG, "executeSyncIfNeeded: sync failed. trigger: " + trigger, e);
        } finally {
            synchronized(this) {
                syncInProgress = false;
            }
        }
    }

    private void loadUserHead(String userImageUrl) {
        // The load is posted, so the fragment may be detached or its activity destroyed by the
        // time it runs. Glide.with throws for a destroyed activity, so the load is skipped in that
        // case.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // The image is requested as a square of the dp_66 dimension and center-cropped into the
        // head view.
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dp_66);
        Glide.with(getActivity())
                .load(userImageUrl)
                .override(dimensionPixelOffset, dimensionPixelOffset)
                .centerCrop()
                .into(userHeadView);
    }

    /**
     * Posted by notifyHomeOrCompanyChanged; it restarts the commute view's refresh.
     */
    private void refreshCommuteOnHomeCompany() {
        commuteView.startRefresh();
    }

    /**
     * Used by showTopContainer and, through uiHandler, by refreshCommuteView.
     */
    private void refreshCommuteCard() {
        commuteView.startRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_entry;
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    /**
     * Binds the views and click targets, then runs the start-up steps in order: destination
     * recommend refresh, presenter.onCreate, the continue-last-navi check, the GPS and
     * version-update prompts, initData, the layout refresh, and finally presenter.onViewReady.
     */
    @Override
    public void initView(View rootView) {
        this.rootView = rootView;
        topContainer = rootView.findViewById(R.id.top_container);
        commuteView = rootView.findViewById(R.id.commute_view);
        commuteView.setMainView(mainView);

        historyRecyclerView = rootView.findViewById(R.id.rv_resort_history);
        // A 10 ms remove and a 250 ms move let the remaining rows slide into place while the
        // height animation in initData shrinks the list.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setRemoveDuration(10);
        itemAnimator.setMoveDuration(250);
        historyRecyclerView.setItemAnimator(itemAnimator);
        historyContainer = rootView.findViewById(R.id.rv_resort_history_container);
        adjustHeightView = rootView.findViewById(R.id.view_adjust_height);
        // The view is enabled here; hideTopContainer and setSearchBoxContainer change its
        // visibility only while it is enabled.
        adjustHeightView.setEnabled(true);
        // In split portrait or split landscape other than SPLIT_LAND, the adjust view and the
        // recommend card are hidden from the start.
        boolean shouldHideOnSplitPort = ScreenAdapter2.isSplitPortOrLand()
                && ScreenAdaptManager.getInstance().getLayoutMode() != LayoutMode.SPLIT_LAND;
        adjustHeightView.setVisibility(shouldHideOnSplitPort ? View.GONE : View.VISIBLE);

        restoreHistoryRoot = rootView.findViewById(R.id.restore_history_root);
        restoreHistoryTop = rootView.findViewById(R.id.restore_history_top);
        addDestView = rootView.findViewById(R.id.iv_add_dest);
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setOnClickListener(this);
        addDestView.setOnClickListener(this);
        topContainer.setOnClickListener(this);

        searchLayoutOverlay = rootView.findViewById(R.id.main_search_layout_overlay_outer);
        updateSearchShadowColor();
        userInfoLayout = rootView.findViewById(R.id.cl_user_info);
        userInfoLayout.setOnClickListener(this);
        userHeadView = rootView.findViewById(R.id.iv_user_head);
        searchIconView = rootView.findViewById(R.id.iv_search);
        searchTipsView = rootView.findViewById(R.id.tv_search_tips);
        searchTipsView.setOnClickListener(this);
        searchCommuteDivider = rootView.findViewById(R.id.search_commute_divider);
        homeLayout = rootView.findViewById(R.id.fl_search_commute_home);
        companyLayout = rootView.findViewById(R.id.fl_search_commute_company);
        // homeLayout and companyLayout are passed to commuteView after lookup; this class still
        // sets their visibility in setSideViewsVisibility and setCommuteFolded.
        commuteView.bindViews(homeLayout, companyLayout);

        recommendShadowLayout = rootView.findViewById(R.id.recommend_shadow_layout);
        recommendViewPager = rootView.findViewById(R.id.recommend_card_vp2);
        indicatorView = rootView.findViewById(R.id.recommend_card_indicator);

        // onCardClicked shows the login dialog only when it exists, so it is created here before
        // the card adapter is attached.
        initLoginDialog();
        recommendViewPager.setAdapter(recommendCardAdapter);

        // The root of the layout must be an EntryRootLayout, or this cast throws
        // ClassCastException. The root receives this fragment as its anim listener, which
        // onDestroy clears.
        rootLayout = (EntryRootLayout) this.rootView;
        rootLayout.setAnimListener(this);
        rootLayout.initScrollOrientations();

        boolean isSplit2 = ScreenAdapter2.isSplitPortOrLand()
                && ScreenAdaptManager.getInstance().getLayoutMode() != LayoutMode.SPLIT_LAND;
        setCardVisibility(isSplit2 ? View.GONE : View.VISIBLE);

        Bundle data = getArguments();
        if (data != null) {
            sotaEnabled = data.getBoolean("sotaUpdateEnable", false);
        }

        // true forces the refresh on first entry; onResume later passes false.
        refreshDestinationRecommend(true); // 第一次进入页面

        presenter.onCreate();

        TLog.e(TAG, "initView mSotaEnable = " + sotaEnabled);
        // handled is the result of the continue-last-navi check, and the GPS-off prompt is checked
        // only when it is false. With sotaEnabled, showGpsOff is true when handled and otherwise
        // the result of the GPS check, and it is passed to the version-update reminder.
        boolean handled = presenter.checkContinueLastNavi();
        if (sotaEnabled) {
            ServiceManager.getInstance().getPartnerService()
                    .getVersionUpdateManager().initVersionUpdateManager(getActivity());
            TLog.e(TAG, "addExternalReminder");
            boolean showGpsOff = !handled ? mainView.checkToShowGpsOffDialog() : handled;
            ServiceManager.getInstance().getPartnerService().getVersionUpdateManager()
                    .addVersionUpdateReminder(getHostActivity(), true, showGpsOff);
        } else if (!handled) {
            mainView.checkToShowGpsOffDialog();
        }

        // initData configures historyRecyclerView, so it must come after the lookups above.
        initData();

        handleScreenChanged();

        presenter.onViewReady();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public boolean shouldUseBigLocator() {
        return true;
    }

    @Override
    public boolean isLocatorAdjustable() {
        return true;
    }

    @Override
    public boolean isSupportIndoorBar() {
        return true;
    }

    @Override
    public boolean interceptFreeModeEvent(int controlMode) {
        // Returns false for control modes 6, 10, 12 and 18, and true for every other mode.
        return controlMode != 6
                && controlMode != 10
                && controlMode != 12
                && controlMode != 18;
    }

    @Override
    public void resumeFollowMode() {
        super.resumeFollowMode();
    }

    /**
     * After the base refresh, it calls the onMapElementsRefreshed hook, which is empty here.
     */
    @Override
    public void refreshMapElements() {
        super.refreshMapElements();
        onMapElementsRefreshed();
    }

    @Override
    public void onMapElementsRefreshed() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Registers as the main UI lifecycle listener before the base creates the view;
        // onDestroyView clears the registration by passing null.
        mainView.setMainUILifecycleListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Installs the layout manager and adapter of the history list and its two listeners. Selecting
     * a row calculates a route to it; the item action deletes the row with a height animation.
     */
    public final void initData() {
        layoutManager = new WrapLinearLayoutManager(getContext());
        historyRecyclerView.setLayoutManager(layoutManager);
        historyAdapter = new NaviHistoryAdapter(getContext(), NaviHistoryAdapter.FROM_ENTRY);
        historyRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setSelectListener(new NaviHistoryAdapter.PoiSelectListener() {
            @Override
            public void onPoiSelected(PoiInfo poiInfo) {
                // A tap within 1200 ms of the previous accepted one, or while the fragment is not
                // showing, is ignored, so a quick double tap does not start two route
                // calculations.
                if (!AppUtils2.isIntervalPassed(TAG, 1200)) {
                    return;
                }
                if (!isFragmentShowing()) {
                    return;
                }
                DiagnosisManager.getInstance2()
                        .logUserOperation(3, UserOperation.HISTORY_TO_ROUTE);
                TLog.d(TAG, "NaviHistoryAdapter onItemClick poiid=" + poiInfo.getPoiId());
                if (mainView != null) {
                    mainView.updateActiveTime();
                    mainView.stopCruise();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "fromMainHistoryItemClick");
                    ArrayList<CommonPoiInfo> viaList = new ArrayList<>();
                    // Navi history entries bring their own via points and id. Any other PoiInfo
                    // routes with no via points and uses its POI id as the history id.
                    if(poiInfo instanceof NaviHistoryBean) {
                        NaviHistoryBean naviHistoryBean = (NaviHistoryBean)poiInfo;
                        viaList = naviHistoryBean.getViaList();
                        bundle.putString("naviHistoryID", naviHistoryBean.getId());
                    } else {
                        bundle.putString("naviHistoryID", poiInfo.getPoiId());
                    }
                    CalculateRouteExtraBean extraBean = new CalculateRouteExtraBean("history");
                    extraBean.setBundle(bundle);
                    // Routes from the current location to the selected POI; the bundle and the
                    // history tag mark where the request came from.
                    mainView.calculateRoute(PoiUtils2.getCurrentLocationPoi(), poiInfo, viaList, extraBean);
                }
            }
        });
        historyAdapter.setItemClickListener(new NaviHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, PoiInfo poiInfo, RecyclerView.ViewHolder holder) {
                // On capable devices the list height is pinned to its current pixels, the row is
                // deleted, and the height is animated down by the row's height over 400 ms. For
                // example, a 600 px list with a 120 px row goes from 600 to 480. At the end the
                // height returns to WRAP_CONTENT and the history is reloaded.
                if (AppUtils2.isNotLowPerformance()) {
                    int preHeight = historyRecyclerView.getHeight();
                    ViewGroup.LayoutParams layoutParams = historyRecyclerView.getLayoutParams();
                    // Pinning the height first keeps the list from jumping to its new wrap height
                    // before the animation starts.
                    layoutParams.height = preHeight;
                    historyRecyclerView.setLayoutParams(layoutParams);
                    // delete
                    historyPresenter.deleteItem(pos, poiInfo);
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(preHeight, preHeight - holder.itemView.getHeight());
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ViewGroup.LayoutParams layoutParams = historyRecyclerView.getLayoutParams();
                            layoutParams.height = (Integer) animation.getAnimatedValue();
                            historyRecyclerView.setLayoutParams(layoutParams);
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ViewGroup.LayoutParams layoutParams = historyRecyclerView.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            historyRecyclerView.setLayoutParams(layoutParams);
                            historyPresenter.loadNaviHistory();
                        }
                    });
                    valueAnimator.setDuration(400);
                    valueAnimator.setInterpolator(Interpolators.fastOutSlowIn());
                    valueAnimator.start();
                } else {
                    historyPresenter.deleteItem(pos, poiInfo);
                    uiHandler.postDelayed(historyPresenter::loadNaviHistory, 400);
                }
            }
        });
    }

    /**
     * Marks the user, home, company and title views as important for accessibility and sets what
     * they announce; each description lists several phrases separated by semicolons.
     */
    @Override
    public void initAccessibility(View layout) {
        super.initAccessibility(layout);
        layout.findViewById(R.id.cl_user_info).setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        layout.findViewById(R.id.cl_user_info).setContentDescription("个人中心;打开个人中心");
        layout.findViewById(R.id.fl_search_commute_home).setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        layout.findViewById(R.id.fl_search_commute_home).setContentDescription("家;回家");
        layout.findViewById(R.id.fl_search_commute_company).setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        layout.findViewById(R.id.fl_search_commute_company).setContentDescription("公司;去公司");

        layout.findViewById(R.id.tv_title).setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        layout.findViewById(R.id.tv_title).setContentDescription("管理;打开常去地点管理;常去地点;打开常去地点");
    }

    /**
     * Creates the dialog once, and only when a context is available. onDestroy dismisses it and
     * sets it to null, so a later call would build a new one.
     */
    public final void initLoginDialog() {
        if (loginDialog == null && getContext() != null) {
            loginDialog = new UserLoginDialog(this, new UserLoginDialog.OnLoginDialogClickListener() {
                @Override
                public void onLeftBtnClick(Dialog dialog) {
                    // The single-click guard keeps a double tap from opening the login fragment
                    // twice.
                    if (!AppUtils.isSingleClick(TAG)) {
                        return;
                    }
                    DiagnosisManager.getInstance2()
                            .logOperationSummary(UserOperation.LOGIN_PROTOCOL_AGREE);
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "RecommendCardAdapter");
                    // The dialog is dismissed before the login fragment opens; the from value in
                    // the bundle names the recommend card adapter as the source.
                    openFragment(ServiceManager.getInstance().getUserCenterService()
                            .getFragment(UserCenterConstant.FragmentType.LOGIN, bundle));
                }

                @Override
                public void onRightBtnClick(Dialog dialog) {
                    DiagnosisManager.getInstance2().logOperationSummary(UserOperation.LOGIN_PROTOCOL_DENY);
                    loginDialog.dismiss();
                }

                @Override
                public void onPrivacyPolicyClick(int linkType) {
                    // The flag is set only when recommendCardAdapter exists; onFragmentResume
                    // reads it to reopen the dialog on the next resume.
                    if (recommendCardAdapter != null) {
                        needShowLoginDialog = true;
                    }
                    DiagnosisManager.getInstance2().logUserOperation(
                            3, UserOperation.LOGIN_PROTOCOL_DETAIL);
                }
            });
        }
    }

    /**
     * 屏幕变化后刷新布局和推荐卡片
     */
    public final void handleScreenChanged() {
        // Order matters. The root width is updated first, then the card width type and the card
        // size are applied to it. Only outside the multi area, meaning split portrait or landscape
        // other than SPLIT_LAND, are the login and travel cards checked again.
        TLog.d(TAG, "handlerScreenChanged");
        refreshLayoutState();

        setCardWidthType(CardWidthType
                .buildWrapMatchCard()
                .addDefaultCardEdgeSpace(false)
                .build());

        refreshCardHeightWidth();

        final boolean isMultiPortArea = ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_LAND;
        final boolean isMultiArea = ScreenAdapter2.isSplitPortOrLand() && !isMultiPortArea;

        if (!isMultiArea) {
            judgeShowLoginCard();
            judgeShowTravelRecommendCard();
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // A second press within 2000 ms of the previous one shows the exit dialog; otherwise a
        // toast asks for another press. For example, presses at 0 and 1500 ms open the dialog,
        // while presses at 0 and 2500 ms show two toasts. The time is updated on every press, and
        // returning true always consumes the key.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            mainView.showExitAppDialog();
        } else {
            ToastUtil.show(getContext3(), R.string.press_again_to_exit_app);
        }
        lastBackPressTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // After a configuration change it recomputes the cards, user head, lane-line position,
        // range-circle rect, entry buttons and the search box for the current scene.
        // updateLayoutForMode runs last, so its per-layout visibility wins.
        super.onConfigurationChanged(newConfig);
        handleScreenChanged();
        refreshUserHead();
        updateLaneLinePosition();
        mainView.refreshRangeCircleMapRect();
        updateEntryBtnsForMode();
        setSearchBoxContainer(NaviSceneManager.getInstance().isCruiseScene());
        updateLayoutForMode();
    }

    @Override
    public void onResume() {
        // Calls the base class's onFragmentResume, not the override defined below, and does so
        // before super.onResume.
        super.onFragmentResume();
        super.onResume();
        TLog.e(TAG, "onResume");
        updateSearchShadowColor();

        // Row clicks are enabled again here and disabled in onStop, so taps while stopped are
        // dropped.
        if (null != historyAdapter) {
            historyAdapter.setClickable(true);
        }
        presenter.onResume();
        presenter.refreshOnResume();

        mainView.showGeneralScaleLevelView();

        mainView.getMainBtnViewApi().setNaviContinueOrReturnCarPositionBtnContent(true);

        // Reapplies the stored skew for the current heading mode, and pushes it to the map right
        // away only when no range is shown on the map.
        applySkewForHeading(mainView.getHeadingMode(), false, !mainView.isShowingRangeOnMap());

        // Outside the cruise scene, the setting and layer buttons appear except in split portrait,
        // weather is hidden in any split layout, and the top container is shown with a commute
        // refresh.
        if (!NaviSceneManager.getInstance().isCruiseScene()) {
            if (!ScreenAdapter2.isSplitPortrait()) {
                mainView.showSettingBtn();
                mainView.showLayerBtn();
            }

            LayoutMode layoutMode = ScreenAdaptManager.getInstance().getLayoutMode();
            // Falls back to ScreenAdapter2.isSplitMode when the layout mode is null.
            boolean isSplit3 = layoutMode != null ? layoutMode.isSplit() : ScreenAdapter2.isSplitMode();
            if (isSplit3) {
                mainView.getMainBtnViewApi().setEntryWeatherVisibility(View.GONE);
            }

            showTopContainer();
            mainView.getMainBtnViewApi().refreshEntryButtons();

        }

        // Restarts the 20 s restore-follow timer when a search district is shown or the scene is
        // cruise.
        scheduleRestoreFollow();

        presenter.afterResume();

        mainView.refreshScaleLevelPositionInCruise();

        mainView.checkIsNeedQueryRangeOnMap();

        if (ScreenAdapter2.isSplitMode()) {
            mainView.setGlobalCurrentTimeVisibility(View.GONE);
        } else {
            mainView.setGlobalCurrentTimeVisibility(View.VISIBLE);
        }

        // May schedule an asset sync; it returns at once when the last one started under three
        // minutes ago or one is still running.
        syncAssetsInIdle();

        // mapView.onStart is called only when destination recommend is enabled in the settings.
        // The refresh with false below then either refreshes the recommend data or clears it.
        if (SettingManager.NaviSettings.isDestinationRecommendEnabled()) {
            mapView.onStart();
        }
        refreshDestinationRecommend(false);
        mainView.getMainBtnViewApi().setSwitchCarHeadModeBtnVisibility(View.VISIBLE);


        if (mainView.isFreeMode()) {
            mainView.getMainBtnViewApi().setNaviContinueOrReturnCarPositionBtnContent(true);
            mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.VISIBLE);
            mainView.hideCurrentRoadNameView();
        }

        // The route calculation mode is switched to semi-auto each time this screen resumes.
        RouteCalcModeManager.getInstance().switchToSemiAuto();

        TLog.d(TAG, "non first: " + mainView.getNonFirstTimeIsNeedShowUserLoginStrongTipsFragment());
        // The login strong-tips page is scheduled only when no continue-last-navi dialog is held,
        // the main view's flag is set, the user center asks for the tips and the ACCESS_LOCATION
        // whitelist has not expired. The flag is cleared before posting, so the page is entered
        // once, 300 ms later.
        if (continueLastNaviDialog == null && mainView.getNonFirstTimeIsNeedShowUserLoginStrongTipsFragment()
                && ServiceManager.getInstance()
                .getUserCenterService().needPopUserLoginStrongTips()
                && !ExpiringWhitelist.isWhitelistExpired("ACCESS_LOCATION")) {
            mainView.setNonFirstTimeIsNeedShowUserLoginStrongTipsFragment(false);
            uiHandler.postDelayed(this::enterLoginStrongFragment, 300L);
        }
        // Brings the pager indicator in line with the current card count.
        if (indicatorView != null) {
            indicatorView.setIndicatorCount(RecommendCardManager.getInstance().getCurrentRecommendCardCount());
            indicatorView.calculateIndicatorCoordination();
        }

        if (ScreenAdapter2.isSplitMode()) {
            mainView.setEntrySceneBtnPositionAndStyle(false);
        }

        // For a logged-in user, the head image is reloaded and a detail-fragment lock in the user
        // center is released.
        if (ServiceManager.getInstance()
                .getUserCenterService().getUserInfoRepository().isLoginStatus()) {
            refreshUserHead();
            ServiceManager.getInstance().getUserCenterService()
                    .getScoutMobileNewManger()
                    .releaseDetailFragmentLock();
        }

        mapView.setArrowVisible(true);

        // The map zoom is reset on every resume; onFragmentResume resets it as well.
        resetMapZoom();
    }

    /**
     * Undoes most of onResume: history clicks off, route calculation and commute refresh stopped,
     * the external scale and skew config off, the version reminder removed, and entry buttons
     * hidden when not in cruise. It also stops the recommend timer, cancels the restore-follow
     * timer and hides the map arrow.
     */
    @Override
    public void onStop() {
        super.onStop();
        TLog.e(TAG, "onStop");

        if (null != historyAdapter) {
            historyAdapter.setClickable(false);
        }
        if (mainView != null) {
            mainView.stopRouteCalculate();
            mainView.hideLoading();
        }

        commuteView.stopRefresh();

        presenter.onStop();

        // false with zeros turns off the scale and skew that applySkewForHeading handed to the
        // scene controller.
        getSceneMap().getDefaultSceneController().useScaleSkewExternalConfig(false, 0, 0);

        TLog.e(TAG, "removeExternalReminder");
        if (sotaEnabled) {
            ServiceManager.getInstance().getPartnerService()
                    .getVersionUpdateManager().removeVersionUpdateReminder();
        }

        if (NaviSceneManager.getInstance().isCruiseScene()) {
            hideRouteLoading();
        } else {
            if (mainView != null) {
                mainView.getMainBtnViewApi().setSettingBtnVisibility(View.GONE);
                mainView.getMainBtnViewApi().setLayerBtnVisibility(View.GONE);
                mainView.hideSettingBtn();
                mainView.hideLayerBtn();
                mainView.hideReachPolygonBtn();
                mainView.getMainBtnViewApi().setEntryWeatherVisibility(View.GONE);
                mainView.getMainBtnViewApi().setReturnPositionBtnVisibility(View.GONE);
                mainView.getMainBtnViewApi().setSwitchCarHeadModeBtnVisibility(View.GONE);
                mainView.hideWechatUnbindNoticeView();
                mainView.dismissLastNaviDialog();
                // The range drawn on the map is cleared only while the main activity is started.
                if (ActivityTracker.isMainStarted()) {
                    mainView.clearRangeOnMap();
                }
            }
        }

        // The recommend timer is stopped only when all three recommend conditions still hold.
        if (shouldShowDestinationRecommend()) {
            ServiceManager.getInstance()
                    .getUserCenterService().getDestinationRecommend()
                    .stopDestinationRecommendRefreshTimer();
        }

        mapView.resetMapState();

        uiHandler.removeCallbacks(restoreFollowRunnable);
        ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger().shutdownZendaRaShare();

        mapView.setArrowVisible(false);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending runnables and the idle handler so none runs after destruction, and
        // resets syncInProgress. A sync already running on the executor still finishes and clears
        // the flag again.
        super.onDestroy();
        TLog.i(TAG, "onDestroy");
        if (sotaEnabled) {
            ServiceManager.getInstance().getPartnerService()
                    .getVersionUpdateManager().unInitVersionUpdateManager();
        }
        presenter.onDestroy();

        uiHandler.removeCallbacks(scaleSkewRunnable);
        uiHandler.removeCallbacks(syncTimeoutRunnable);
        Looper.myQueue().removeIdleHandler(idleHandler);
        syncInProgress = false;

        if (rootLayout != null) {
            rootLayout.clearAnimListener();
        }

        if (loginDialog != null) {
            loginDialog.dismissSafely();
            loginDialog = null;
        }

        // Setting the callback to null lets setupPageChangeListener create and register a new one.
        if (recommendViewPager != null) {
            recommendViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            pageChangeCallback = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The red dot listener and the recommend card listener added here are removed in
        // onDestroyView.
        RedDotManager.getInstance().addRedDotListener(redDotListener);
        if (presenter != null) {
            presenter.onViewCreated();
        }
        registerRecommendCardListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainView.setMainUILifecycleListener(null);
        RedDotManager.getInstance().removeRedDotListener(redDotListener);
        RecommendCardManager.getInstance().unregisterRecommendCardChangeListener(this);
        // Also drops the button callback that judgeShowLoginCard registered under key 1.
        RecommendCardManager.getInstance().unregisterRecommendCardBtnCallback(1);
    }

    /**
     * Passes the red dot visibility to setSkewEnabled, which shows or hides the home red dot in
     * mainView.
     */
    public final RedDotManager.IRedDotListener redDotListener = new RedDotManager.IRedDotListener() {
        @Override
        public void notifyAllRedDotRefresh(boolean visible) {
            setSkewEnabled(visible);
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDialogClosed() {
        super.onDialogClosed();
        // Closing a dialog also cancels any search still running in the presenter.
        presenter.cancelSearch();
    }

    @Override
    public void setSkewEnabled(boolean enabled) {
        // Logs an error and returns when mainView is null.
        if (mainView == null) {
            TLog.e(TAG, "setRedDotVisible: mMainView is null");
            return;
        }
        mainView.setHomeRedDotVisible(enabled);
    }

    /**
     * Reloads the user head and asks the presenter for favorite POIs; the answer arrives through
     * showFavoritePois.
     */
    public final void refreshFavoriteMarkersAndTitle() {
        refreshUserHead();
        loadFavoriteMarkers();
    }

    public final void loadFavoriteMarkers() {
        if (null != presenter) {
            presenter.requestFavoritePois();
        }
    }

    public void refreshFavorites() {
        presenter.requestFavoritePois();
    }

    @Override
    public void showFavoritePois(List<FavoritePoi> favoritePois) {
        // Markers are cleared first, so a null or empty result leaves no favorite markers on the
        // map.
        mainView.clearAllFavoriteMarker();
        if (favoritePois != null && !favoritePois.isEmpty()) {
            mainView.showAllFavoriteMarker(favoritePois);
        }
    }

    public final void refreshUserHead() {
        // The stored login info is a JSON string. When it is empty, the default head image is
        // shown. Otherwise headData goes to showUserFace, which posts the Glide load.
        String accountJsonStr = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getUserLoginInfo();
        if (!TextUtils.isEmpty(accountJsonStr)) {
            UserAccountInfo userAccountInfo = GsonUtils.fromJson(accountJsonStr, UserAccountInfo.class);
            showUserFace(userAccountInfo.headData);
        } else {
            this.userHeadView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_user_head));
        }
    }

    public final void updateSearchShadowColor() {
        // 更新搜索栏阴影色
        if (searchLayoutOverlay != null) {
            int color = ResourceUtils2.getColor(R.color.skin_shadow_color_entry_fragment_search);
            searchLayoutOverlay.setShadowColor(color);
            searchLayoutOverlay.invalidateShadowOutline();
        }
    }

    /**
     * All three must hold: logged in, destination recommend enabled in the navi settings, and
     * enabled in the debug config.
     */
    public final boolean shouldShowDestinationRecommend() {
        return ServiceManager.getInstance()
                .getUserCenterService().getUserInfoRepository().isLoginStatus()
                && SettingManager.NaviSettings.isDestinationRecommendEnabled()
                && SettingManager.DebugConfigSettings.isDestinationRecommendEnable2();
    }

    /**
     * When the conditions fail, the recommend data is cleared rather than left stale.
     */
    public final void refreshDestinationRecommend(boolean isForce) {
        //第一次进入页面 isForce=true
        if (shouldShowDestinationRecommend()) {
            ServiceManager.getInstance().getUserCenterService().getDestinationRecommend()
                    .refreshDestinationRecommendCard(isForce);
        } else {
            TLog.d(TAG, "refreshDestinationRecommendCard condition not meet");
            ServiceManager.getInstance()
                    .getUserCenterService().getDestinationRecommend()
                    .clearDestinationRecommendData();
        }
    }

    @Override
    public void onMapSurfaceSizeChanged(int w, int h) {
        super.onMapSurfaceSizeChanged(w, h);
        // A map surface resize leads to a viewport and gesture-center update.
        onVisibleRectSizeChanged(null);
    }

    @Override
    public void onVisibleRectSizeChanged(Rect rect) {
        // The rect argument is not used; the screen rect is always read, so null callers such as
        // onMapSurfaceSizeChanged work the same.
        Rect displayRect = ScreenRectUtils.getScreenRect(getContext());
        setViewport(displayRect, true);
        moveToBounds(displayRect, true);
    }

    @Override
    public void moveToBounds(Rect bounds, boolean makeupForNavi) {
        // Takes twice the container's bottom margin off a copy of the bounds, so the caller's rect
        // is unchanged; for example, a 20 px margin raises the bottom by 40 px. The right and
        // bottom edges of the computed half rect become the gesture and zoom center. The follow
        // flag is passed only when makeupForNavi is true and the heading mode follows.
        ViewConfigInfo viewConfigInfo = ScreenAdapter2.getViewConfigWithMargin();
        Rect tempBounds = new Rect(bounds);
        if (viewConfigInfo != null) {
            tempBounds.bottom -= viewConfigInfo.containerMarginBottom * 2;
        }

        Rect modifyBounds = ScreenRectUtils.computeHalfRect(tempBounds, makeupForNavi && isHeadingModeFollow());
        int x = modifyBounds.right;
        int y = modifyBounds.bottom;

        mapView.getUiSettings().setCustomerGestureCenter(x, y);
        mainView.updateMapZoomCenterViewPos(x, y);
    }

    @Override
    public PointF calculateScreenCenterOffset(Rect bounds, boolean swipe) {
        // The offset is the center of the bounds as a fraction of the screen, minus 0.5, so a rect
        // centered on the screen gives 0. Example: on a 1920 px wide screen, bounds from 0 to 960
        // give 960 / 3840 − 0.5 = −0.25. On the target screen size, SystemBarUtil sizes replace
        // those from DisplayUtil, and a swipe in a following heading mode adds the vision ratio to
        // Y.
        int screenWidth = DisplayUtil.getScreenWidth(this.getContext());
        int screenHeight = DisplayUtil.getScreenHeight(this.getContext());
        if (NaviSettingsHelper.isTargetScreenSize()) {
            screenHeight = SystemBarUtil.getScreenHeight(this.getContext());
            screenWidth = SystemBarUtil.getScreenWidth(this.getContext());
        }

        float offsetX = (bounds.left + bounds.right) / (screenWidth * 2.0f) - 0.5f;
        float offsetY = (bounds.top + bounds.bottom) / (screenHeight * 2.0f) - 0.5f;

        if (swipe && isHeadingModeFollow()) {
            offsetY += MapUtils.getVisionRatio(false);
        }

        return new PointF(offsetX, offsetY);
    }

    @Override
    public boolean isHeadingModeFollow() {
        int headingMode;
        // In the cruise scene the heading mode comes from MapState's navi style, otherwise from
        // mainView; modes 2 and 3 count as following.
        if (NaviSceneManager.getInstance().isCruiseScene()) {
            headingMode = MapState.getInstance().getNaviStyle();
        } else {
            headingMode = mainView.getHeadingMode();
        }

        return 2 == headingMode
                || 3 == headingMode;
    }

    /**
     * With useDefault, mode 2 takes the presenter's default skew and any other mode takes 0;
     * without it, the presenter's saved skew for that mode is used. Scale and skew always go to
     * the scene controller as external config. applyNow also sets the skew on the map, but only
     * outside cruise and only when it differs from the current value.
     */
    public void applySkewForHeading(int headingMode, boolean useDefault, boolean applyNow) {
        float skew;
        if (useDefault) {
            if (headingMode == 2) {
                skew = presenter.getDefaultZalneVan(headingMode);
            } else {
                skew = 0.0F;
            }
        } else {
            skew = presenter.getZalneVan(headingMode);
        }
        getSceneMap().getDefaultSceneController().useScaleSkewExternalConfig(true, presenter.getScale(headingMode), skew);
        if (applyNow && !NaviSceneManager.getInstance().isCruiseScene() && skew != mapView.getZalneVan()) {
            getSceneMap().getScaleSkewController().setZalneVan(skew);
        }
    }

    @Override
    public void onCardClicked() {
        // A tap on the login recommend card logs the operation and shows the login dialog if it
        // exists.
        DiagnosisManager.getInstance2().logUserOperation(3, UserOperation.RECOMMEND_CARD);
        if (loginDialog != null) {
            loginDialog.showSafely();
        }
    }

    @Override
    public void updateVisibleMapRect() {
        onVisibleRectSizeChanged(ScreenRectUtils.getScreenRect(getContext()));
    }

    @Override
    public boolean isShowCityActivity() {
        return SettingManager.LayerSettings.isCityActivityLayer();
    }

    @Override
    public void onMainUiReadyFlagReset() {
        // Clears the fold-pending mark so showHistoryList may show the history container again.
        commuteFoldPending = false;
    }

    /**
     * Stops cruise and tells the main view and the event manager that the continue dialog is up,
     * then shows a two-button dialog: confirm continues the last navigation, cancel drops it, and
     * dismiss clears the field. The field is set after showSafely; while it is non-null, onResume
     * does not schedule the login tips page.
     */
    @Override
    public void onMainUiReady() {
        if (mainView != null) {
            mainView.notifyHasShowedContinueLastNaviDialog(true);
            mainView.stopCruise();
        }

        NaviEventManager.getInstance().notifyShowContinueLastNaviDialog();
        TwoButtonNoTitleDialog naviDialog = new DialogBuilder(getHostActivity())
                .setMessage("即将继续上次导航")
                .setLeftText("确定")
                .setRightText("取消")
                .setLeftListener(this::onContinueLastNaviConfirm)
                .setRightListener(this::onContinueLastNaviCancel)
                .setOnDismissListener(this::onContinueLastNaviDismiss)
                .buildTwoButtonDialog();
        naviDialog.showSafely();
        continueLastNaviDialog = naviDialog;
    }

    /**
     * Confirming only records that the strong tips were popped; unlike cancel and dismiss, it does
     * not open the tips page.
     */
    private void onContinueLastNaviConfirm(DialogInterface dialogInterface) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
        mainView.updateActiveTime();
        dialogInterface.dismiss();
        presenter.continueLastNavi();
        mainView.notifyHasShowedContinueLastNaviDialog(false);
        checkLoginStrongTips(false);
    }

    private void onContinueLastNaviCancel(DialogInterface dialogInterface) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        mainView.updateActiveTime();
        dialogInterface.dismiss();
        presenter.cancelLastNavi();
        mainView.notifyHasShowedContinueLastNaviDialog(false);
        checkLoginStrongTips(true);
    }

    /**
     * Clearing the stored dialog lets onResume schedule the login tips again; this path may also
     * open the tips page.
     */
    private void onContinueLastNaviDismiss(DialogInterface dialogInterface) {
        continueLastNaviDialog = null;
        mainView.notifyHasShowedContinueLastNaviDialog(false);
        checkLoginStrongTips(true);
    }

    /**
     * Both branches mark the tips as popped when the user center still needs them; only
     * enterFragment true also opens the tips fragment.
     */
    public final void checkLoginStrongTips(boolean enterFragment) {
        if (enterFragment) {
            if (ServiceManager.getInstance().getUserCenterService().needPopUserLoginStrongTips()) {
                ServiceManager.getInstance().getUserCenterService()
                        .setUserLoginStrongTipsDialogFragmentPoppedUpStatus(true);
                mainView.enterUserLoginStrongFragment();
            }
        } else if (ServiceManager.getInstance().getUserCenterService().needPopUserLoginStrongTips()) {
            ServiceManager.getInstance().getUserCenterService()
                    .setUserLoginStrongTipsDialogFragmentPoppedUpStatus(true);
        }
    }

    /**
     * The commute refresh is started when the container is shown, and hideTopContainer stops it.
     */
    public void showTopContainer() {
        refreshCommuteCard();
        topContainer.setVisibility(View.VISIBLE);
    }

    public void hideTopContainer() {
        commuteView.stopRefresh();
        topContainer.setVisibility(View.GONE);
        // adjustHeightView is hidden only while it is enabled, which initView sets.
        if (adjustHeightView.isEnabled()) {
            adjustHeightView.setVisibility(View.GONE);
        }
    }

    /**
     * With 0 or 1 card, only the indicator visibility and the card height change. With 2 or more,
     * the page listener is set up, the indicator gets the count and position, and the pager moves
     * to the manager's current adding position if that is a valid index; for example, 3 cards and
     * position 5 leave the pager where it is.
     */
    public final void updateRecommendIndicator() {
        final int cardsCount = RecommendCardManager.getInstance().getCurrentRecommendCardCount();
        if (cardsCount <= 1) {
            updateIndicatorVisibility(cardsCount);
            updateRecommendCardHeight(cardsCount);
            return;
        }

        updateIndicatorVisibility(cardsCount);

        updateRecommendCardHeight(cardsCount);

        final int currentPagerIdx = RecommendCardManager.getInstance().getCurrentAddingCardTypePosition();

        setupPageChangeListener();

        indicatorView.setIndicatorCount(cardsCount);
        indicatorView.setIndicatorCurrentPos(currentPagerIdx);
        indicatorView.calculateIndicatorCoordination();

        // 确保索引在有效范围内
        if (currentPagerIdx >= 0 && currentPagerIdx < cardsCount) {
            recommendViewPager.setCurrentItem(currentPagerIdx, true);
        }
    }

    public final void updateIndicatorVisibility(int cardsCount) {
        // The indicator is shown only for two or more cards.
        indicatorView.setVisibility(cardsCount >= 2 ? View.VISIBLE : View.GONE);
    }

    public final void updateRecommendCardHeight(int cardsCount) {
        if (recommendShadowLayout == null) {
            return;
        }
        // Two or more cards use dp_236 and fewer use dp_216; without the shadow layout the method
        // returns early.
        int dimenRes = cardsCount >= 2 ? R.dimen.dp_236 : R.dimen.dp_216;
        ViewGroup.LayoutParams lp = recommendShadowLayout.getLayoutParams();
        lp.height = getResources().getDimensionPixelOffset(dimenRes);
        recommendShadowLayout.setLayoutParams(lp);
    }

    public final void setupPageChangeListener() {
        // A second call returns early, so the callback is registered at most once until onDestroy
        // clears it.
        if (pageChangeCallback != null) {
            return;
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                TLog.d(TAG, "position: " + position);
                if (indicatorView != null) {
                    indicatorView.setIndicatorCurrentPos(position);
                    indicatorView.calculateIndicatorCoordination();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };
        recommendViewPager.registerOnPageChangeCallback(pageChangeCallback);
    }
    /**
     * A quick check before scheduling: it returns when the last sync started under three minutes
     * ago or one is running. Otherwise it adds the idle handler and a 10 s timeout, and whichever
     * runs first removes the other and calls startSyncIfNeeded. Example: with the last sync at 100
     * s and a resume at 250 s, only 150 s of the 180 s have passed, so nothing is scheduled.
     */
    public final void syncAssetsInIdle() {
        if (System.currentTimeMillis() - lastSyncTime < SYNC_INTERVAL) {
            return;
        }

        if (syncInProgress) {
            TLog.i(TAG, "syncAssetsInIdle already in progress, skip");
            return;
        }

        TLog.i(TAG, "syncAssetsInIdle");
        Looper.myQueue().addIdleHandler(idleHandler);
        // 10s超时
        uiHandler.postDelayed(syncTimeoutRunnable, 10000);
    }

    /**
     * Repeats both checks under the instance lock, because the idle handler and the timeout can
     * both reach this point. The first caller sets syncInProgress and lastSyncTime before leaving
     * the lock, so a second caller sees the flag and skips. The sync itself is handed to
     * ExecutorUtil.
     */
    public final void startSyncIfNeeded(String trigger) {
        synchronized (this) {
            if (syncInProgress) {
                TLog.i(TAG, "executeSyncIfNeeded: sync already in progress, skip. trigger: " + trigger);
                return;
            }
            if (System.currentTimeMillis() - lastSyncTime < SYNC_INTERVAL) {
                TLog.i(TAG, "executeSyncIfNeeded: sync too frequent, skip. trigger: " + trigger);
                return;
            }

            syncInProgress = true;
            lastSyncTime = System.currentTimeMillis();
        }

        TLog.i(TAG, "executeSyncIfNeeded: start sync. trigger: " + trigger);
        ExecutorUtil.execute(() -> runAssetSync(trigger));
    }

    private void enterLoginStrongFragment() {
        mainView.enterUserLoginStrongFragment();
    }

    @Override
    public void showHistoryList(List<PoiInfo> historyList, int homeCompanyCount) {
        // Posts to uiHandler before touching the adapter. The history container is forced visible
        // only when it has rows, no fold is pending or in effect, and the screen is not split.
        // judgeShowCommuteView then checks the commute area again, because its rule depends on
        // whether history exists.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                updateHistoryList(historyList, homeCompanyCount);
                if (historyAdapter != null
                        && historyAdapter.getItemCount() > 0
                        && !commuteFoldPending
                        && !commuteFolded
                        && !ScreenAdapter2.isSplitMode()) {
                    historyContainer.setVisibility(View.VISIBLE);
                    historyContainer.setAlpha(1f);
                }
                judgeShowCommuteView();
            }
        });
    }

    public final void updateHistoryList(List<PoiInfo> historyList, int homeCompanyCount) {
        // When frequent-POI recommend is off and the list is longer than homeCompanyCount, only
        // the first homeCompanyCount entries are shown. For example, 5 entries with a count of 2
        // keep entries 0 and 1, and a count of 0 gives an empty list. subList is a view of the
        // original list. A null list or a negative count is passed through unchanged.
        if (historyList != null
                && homeCompanyCount >= 0
                && historyList.size() > homeCompanyCount
                && !SettingManager.DebugConfigSettings.isFrequentPoiRecommendEnable()) {
            List<PoiInfo> truncated = historyList.subList(0, homeCompanyCount);
            historyAdapter.setHistoryList(truncated, homeCompanyCount);
        } else {
            historyAdapter.setHistoryList(historyList, homeCompanyCount);
        }
    }

    @Override
    public void onHistoryRemoved(int pos) {
        if (null == historyAdapter) {
            return;
        }

        // If the row's view holds focus, the focus is cleared before the adapter removes that
        // position.
        View focusOwnerView = layoutManager.findViewByPosition(pos);
        if (null != focusOwnerView && focusOwnerView.hasFocus()) {
            focusOwnerView.clearFocus();
        }

        historyAdapter.removeItem(pos);
    }

    @Override
    public int getAnimationRes(boolean enter) {
        return -1;
    }

    /**
     * clearAnimation stops any fade started by setViewVisibilityAnimated before the visibility is
     * set directly; null views are skipped.
     */
    public final void setSideViewsVisibility(int visibility) {
        if (companyLayout != null) {
            companyLayout.clearAnimation();
            companyLayout.setVisibility(visibility);
        }
        if (homeLayout != null) {
            homeLayout.clearAnimation();
            homeLayout.setVisibility(visibility);
        }
        if (searchCommuteDivider != null) {
            searchCommuteDivider.clearAnimation();
            searchCommuteDivider.setVisibility(visibility);
        }
    }

    public final void setCommuteViewVisibility(int visibility) {
        if (commuteView != null) {
            commuteView.setVisibility(visibility);
        }
    }

    /**
     * In split mode the commute area is always hidden and the home, company and divider views are
     * shown. Otherwise the two are exclusive: shouldShow true shows the commute area and hides the
     * side views.
     */
    public final void updateCommuteVisibility(boolean shouldShow) {
        if (ScreenAdapter2.isSplitMode()) {
            setCommuteViewVisibility(View.GONE);
            setSideViewsVisibility(View.VISIBLE);
        } else {
            setCommuteViewVisibility(shouldShow ? View.VISIBLE : View.GONE);
            setSideViewsVisibility(shouldShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The two bottom views that animateBottomContainers slides and fades together.
     */
    public final ArrayList<View> getBottomViews() {
        ArrayList<View> views = new ArrayList<>();
        views.add(restoreHistoryRoot);
        views.add(recommendShadowLayout);
        return views;
    }

    /**
     * Each bottom view gets a translationY animation, 0 to −200 px when folding and −200 to 0 when
     * unfolding, and an alpha animation from 1 to 0 or 0 to 1. All four animations play together
     * for 400 ms.
     */
    public final void animateBottomContainers(final boolean fold) {
        TLog.d(TAG, "entryBottomContainerAnimator:" + fold);
        List<Animator> list = new ArrayList<>();
        final ArrayList<View> views = getBottomViews();
        for (View view : views) {
            ObjectAnimator translationYAnim = fold
                    ? ObjectAnimator.ofFloat(view, "translationY", 0, -200)
                    : ObjectAnimator.ofFloat(view, "translationY", -200, 0);
            list.add(translationYAnim);
            // alpha
            ObjectAnimator alphaAnim = fold
                    ? ObjectAnimator.ofFloat(view, "alpha", 1, 0)
                    : ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            list.add(alphaAnim);
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(list.toArray(new ObjectAnimator[0]));

        set.setDuration(400);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setRslBottomVisibility(View.VISIBLE);
                adjustHeightView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end the folded views become GONE. adjustHeightView comes back with a 500
                // ms fade-in outside the cruise scene and stays hidden in it.
                setRslBottomVisibility(fold ? View.GONE : View.VISIBLE);
                boolean shouldShow = !NaviSceneManager.getInstance().isCruiseScene();
                adjustHeightView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
                if (shouldShow) {
                    ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(adjustHeightView, "alpha", 0, 1);
                    alphaAnim2.setDuration(500);
                    alphaAnim2.start();
                }
            }
        });

        set.start();
    }

    /**
     * restoreHistoryRoot takes the given visibility. recommendShadowLayout is visible only when
     * that value is VISIBLE and the manager keeps a permanent card; in every other case, INVISIBLE
     * included, it becomes GONE.
     */
    public final void setRslBottomVisibility(int visibility) {
        TLog.d(TAG, "setRslBottomVisible:" + visibility);
        boolean isRemainCard = RecommendCardManager.getInstance().isRemainRecommendCard();

        restoreHistoryRoot.setVisibility(visibility);
        if (isRemainCard && visibility == View.VISIBLE) {
            recommendShadowLayout.setVisibility(View.VISIBLE);
        } else {
            recommendShadowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The history top is hidden only when it is visible and either the commute area is folded or
     * the split mode is not SPLIT_LAND; here the split test is isSplitMode rather than
     * isSplitPortOrLand. A visible history container is always hidden.
     */
    public final void hideHistoryViews() {
        LayoutMode layoutMode = ScreenAdaptManager.getInstance().getLayoutMode();
        boolean isMultiPortArea = layoutMode == LayoutMode.SPLIT_LAND;
        boolean isMultiArea = ScreenAdapter2.isSplitMode();

        if (restoreHistoryTop != null && restoreHistoryTop.getVisibility() == View.VISIBLE
                && (commuteFolded || (isMultiArea && !isMultiPortArea))) {
            restoreHistoryTop.setVisibility(View.GONE);
        }
        if (historyContainer != null && historyContainer.getVisibility() == View.VISIBLE) {
            historyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The history top follows the fold state; the container shows only when unfolded and the
     * adapter has rows.
     */
    public final void updateRestoreTopVisible() {
        if (restoreHistoryTop != null) {
            restoreHistoryTop.setVisibility(commuteFolded ? View.GONE : View.VISIBLE);
        }
        boolean shouldShow = !commuteFolded
                && historyAdapter != null
                && historyAdapter.getItemCount() > 0;
        if (historyContainer != null) {
            historyContainer.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same rule for the top, but the history container is always hidden; updateLayoutForMode uses
     * it for SPLIT_LAND.
     */
    public final void updateRestoreTopVisibleLite() {
        if (restoreHistoryTop != null) {
            restoreHistoryTop.setVisibility(commuteFolded ? View.GONE : View.VISIBLE);
        }
        if (historyContainer != null) {
            historyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Screen mode 2 places the lane line at dp_24 and mode 1 at dp_140; any other mode leaves it
     * unchanged. Sizes come from the application context's resources.
     */
    public final void updateLaneLinePosition() {
        int mode = DensityAdapter.getCurrentScreenMode(AppUtils2.getAppContext().getResources());
        if (mode == 2) {
            mainView.updateLaneLinePos(AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_24));
        } else if (mode == 1) {
            mainView.updateLaneLinePos(AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_140));
        }
    }

    public final void judgeShowCommuteView() {
        // Hidden when (not small or has history) and (small, or a permanent card, cruise or
        // folded). Traced: a small screen with no history keeps it shown, a small screen with
        // history hides it, and a normal screen hides it if a card, cruise or the fold applies,
        // else shows it. The result goes through updateCommuteVisibility, so split mode still
        // hides it.
        boolean isShow = true;
        boolean isSmall = SystemUiUtils.isSmallWidthLandscape();
        boolean hasData = (null != historyAdapter && historyAdapter.getItemCount() > 0);
        boolean isRemainCard = RecommendCardManager.getInstance().isRemainRecommendCard();
        boolean isCruize = NaviSceneManager.getInstance().isCruiseScene();

        // 小屏有历史记录时不显示通勤专区；非小屏时有推荐卡片、巡航或折叠状态下不显示
        if ((!isSmall || hasData) && (isSmall || isRemainCard || isCruize || commuteFolded)) {
            isShow = false;
        }

        TLog.d(TAG, "[judgeShowCommuteView] isSmallScreen: " + isSmall +
                "; hasData: " + hasData +
                "; isRemainCard: " + isRemainCard +
                "; isCruise: " + isCruize +
                "; isShow: " + isShow);
        updateCommuteVisibility(isShow);
    }

    /**
     * Loads the manager's permanent card cache into the pager adapter, then updates the indicator,
     * the card height and the pager position.
     */
    public final void refreshRecommendCardsData() {
        if (null != recommendCardAdapter) {
            recommendCardAdapter.setDataList(RecommendCardManager.getInstance().getRecommendCardPermanentCache());
            recommendCardAdapter.notifyDataSetChanged();
        }
        updateRecommendIndicator();
    }

    public final void registerRecommendCardListener() {
        RecommendCardManager.getInstance().registerRecommendCardChangeListener(this);
    }

    @Override
    public void onRecommendCardChange() {
        // Runs updateRecommendCards on the UI thread through ThreadUtils.
        ThreadUtils.runOnUiThread(this::updateRecommendCards);
    }

    /**
     * Does nothing in the multi area. With a permanent card and the commute area folded, commute
     * and cards stay hidden and only non-empty data is put into the adapter, so unfolding shows
     * current cards. Unfolded, the card replaces the commute area and the indicator is updated
     * before notifyDataSetChanged. Without a permanent card, the card is hidden and the commute
     * area shown unless folded.
     */
    private void updateRecommendCards() {
        final boolean isMultiPortArea = ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_LAND;
        final boolean isMultiArea = ScreenAdapter2.isSplitPortOrLand() && !isMultiPortArea;
        if (isMultiArea) {
            return;
        }
        final boolean isCardPermanent = RecommendCardManager.getInstance().isRemainRecommendCard();
        if (isCardPermanent) {
            if (commuteFolded) {
                // 折叠状态下只更新卡片数据，不显示
                updateCommuteVisibility(false);
                setCardVisibility(View.GONE);
                List<CommonRecommendCardBean> dataList = RecommendCardManager.getInstance().getRecommendCardPermanentCache();
                if (dataList == null || dataList.isEmpty()) {
                    TLog.d(TAG, "onRecommendCardChange folded but data empty");
                    return;
                }
                recommendCardAdapter.setDataList(dataList);
                recommendCardAdapter.notifyDataSetChanged();
                TLog.d(TAG, "onRecommendCardChange folded but data updated: recommendCardBeanList.size=" + dataList.size());
                return;
            }
            updateCommuteVisibility(false);
            setCardVisibility(View.VISIBLE);
            List<CommonRecommendCardBean> dataList = RecommendCardManager.getInstance().getRecommendCardPermanentCache();
            recommendCardAdapter.setDataList(dataList);
            //更新指示器
            updateRecommendIndicator();
            recommendCardAdapter.notifyDataSetChanged();
        } else {
            updateCommuteVisibility(!commuteFolded);
            setCardVisibility(View.GONE);
        }
    }

    /**
     * The login card is shown when the screen is not a small-width landscape and the user center
     * asks for it: the card is added, this fragment is registered as the button callback under key
     * 1, and the page listener is set up once two or more cards exist. Otherwise the card and
     * callback 1 are removed.
     */
    public final void judgeShowLoginCard() {
        TLog.i(TAG, "judgeShowLoginCard" + SystemUiUtils.isSmallWidthLandscape());
        boolean isShow = !SystemUiUtils.isSmallWidthLandscape() && ServiceManager.getInstance().getUserCenterService()
                .isNeedShowUserLoginRecommendCard();
        if (isShow) {
            CommonRecommendCardBean card = RecommendCardManager.getInstance().generateCommonRecommendCard(
                    R.drawable.bg_entry_recommend,
                    5,
                    R.layout.common_recommend_layout,
                    1,
                    R.drawable.ic_home_association,
                    R.string.main_activity_user_login_week_tips_card_title_text,
                    getContext3().getString(R.string.main_activity_user_login_week_tips_card_tips_text),
                    getContext3().getString(R.string.main_activity_user_login_week_tips_card_detail_text),
                    R.string.main_activity_user_login_week_login_btn_text,
                    null
            );
            RecommendCardManager.getInstance().addRecommendCard(card);
            RecommendCardManager.getInstance().registerRecommendCardBtnCallback(1, this); // 新增监听

            if (RecommendCardManager.getInstance().getCurrentRecommendCardCount() >= 2) {
                setupPageChangeListener();
            }
        } else {
            TLog.i(TAG, "removeHandCarLinkLogin");
            RecommendCardManager.getInstance().removeRecommendCard(1);
            RecommendCardManager.getInstance().unregisterRecommendCardBtnCallback(1);
        }
    }

    public final void judgeShowTravelRecommendCard() {
        // 判断是否展示运营卡片
        TLog.d(TAG, "judgeShowTravelRecommendCard");
        // With no travel recommend service, any card already under 7 is left as it is.
        if (ServiceManager.getInstance().getUserCenterService().getUserTravelRecommend() == null) {
            return;
        }
        CommonRecommendCardBean cardBean = ServiceManager.getInstance()
                .getUserCenterService()
                .getUserTravelRecommend()
                .getRecommendCardBean();// 可能为空

        // Card 7 is removed before the current bean is added, so each call reflects the service's
        // present bean; when the bean is null the card stays removed.
        RecommendCardManager.getInstance().removeRecommendCard(7);

        if (cardBean != null) {
            TLog.d(TAG, "addTravelRecommendCard");
            RecommendCardManager.getInstance().addRecommendCard(cardBean);
        }
    }

    /**
     * Lays out first, which ends in handleScreenChanged. Outside the multi area it reopens the
     * login dialog once if requested and logged out, and checks the login and travel cards again.
     * Card visibility is posted to the UI thread, favorites and head are refreshed, history
     * reloads outside cruise, and satellite mode, search district and road-name position are
     * reset.
     */
    @Override
    public void onFragmentResume() {
        TLog.d(TAG, "onFragmentResume");

        handleFragmentResumeLayout();

        boolean isLogin = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus();

        final boolean isMultiPortArea = ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_LAND;
        final boolean isMultiArea = ScreenAdapter2.isSplitPortOrLand() && !isMultiPortArea;

        if (!isMultiArea) {
            if (null != recommendCardAdapter) {
                if (loginDialog != null && needShowLoginDialog && !isLogin) {
                    loginDialog.show();
                    needShowLoginDialog = false;
                }
            }
            judgeShowLoginCard();
            judgeShowTravelRecommendCard();
        }

        ThreadUtils.runOnUiThread(this::refreshRecommendCardVisibility);

        refreshFavoriteMarkersAndTitle();

        mainView.setViewsAboutScaleYLimit(0, 0);
        updateMainBtnPosition();

        if (!NaviSceneManager.getInstance().isCruiseScene()) {
            historyPresenter.loadNaviHistory();
        }

        if (SettingManager.LayerSettings.isModeLayer()) {
            mainView.setSatelliteMode(true, false);
        } else {
            mainView.setSatelliteMode(false, false);
        }
        mainView.saveSearchDistrictAndCoordinate(-1, null, null, null);
        mainView.showSearchDistrictAreaPolygon(null);
        mainView.updateRoadNamePos(true);
        resetMapZoom();
    }

    public final void resetMapZoom() {
        // With navi zoom enabled the scale comes from the map view's navi scale level, otherwise
        // from its default level; both use a default AnimationParam.
        if (ZoomConfig.getInstance().isNaviZoomEnabled()) {
            mainView.getIMapView().setScaleLevel(mainView.getIMapView().getNaviScaleLevel(), new AnimationParam());
        } else {
            mapView.setScaleLevel(mainView.getIMapView().getDefaultScaleLevel(), new AnimationParam());
        }
    }

    /**
     * Without a permanent card, the card is hidden and the commute area shown unless folded. With
     * one, a fold hides the card and an unfolded state refreshes the card data; either way the
     * commute area ends hidden.
     */
    private void refreshRecommendCardVisibility() {
        if (!RecommendCardManager.getInstance().isRemainRecommendCard()) {
            if (commuteFolded) {
                updateCommuteVisibility(false);
                setCardVisibility(View.GONE);
            } else {
                updateCommuteVisibility(true);
                setCardVisibility(View.GONE);
            }
            return;
        }

        if (commuteFolded) {
            setCardVisibility(View.GONE);
        } else {
            judgeShowCommuteView();
            refreshRecommendCardsData();
        }
        updateCommuteVisibility(false);
    }

    /**
     * In split layouts, SPLIT_PORT hides cards, adjust view and history; SPLIT_LAND shows cards
     * unless folded, shows the adjust view and hides history; other split modes show cards and
     * history unless folded. Outside split, the scale, feedback and map-scale buttons are shown
     * first. Both paths end with handleScreenChanged, the search box and updateLayoutForMode,
     * which can override visibility set here.
     */
    public final void handleFragmentResumeLayout() {
        LayoutMode layoutMode = ScreenAdaptManager.getInstance().getLayoutMode();
        boolean isSplit2 = layoutMode != null ? layoutMode.isSplit() : ScreenAdapter2.isSplitMode();

        if (isSplit2) {
            TLog.d(TAG, "multi-scene onFragmentResume");
            mainView.onEntryMultiConfigurationChanged();

            refreshLayoutState();
            if (NaviSceneManager.getInstance().isCruiseScene()) {
                mainView.onCruiseUpdateView(true);
            }

            if (layoutMode == LayoutMode.SPLIT_PORT) {
                setCardVisibility(View.GONE);
                adjustHeightView.setVisibility(View.GONE);
                hideHistoryViews();
            } else if (layoutMode == LayoutMode.SPLIT_LAND) {
                if (!commuteFolded) {
                    setCardVisibility(View.VISIBLE);
                }
                adjustHeightView.setVisibility(View.VISIBLE);
                hideHistoryViews();
            } else {
                if (!commuteFolded) {
                    setCardVisibility(View.VISIBLE);
                    restoreHistoryViews();
                }
                adjustHeightView.setVisibility(View.VISIBLE);
            }
        } else {
            if (SettingManager.NaviSettings.isScaleBtnEnabled()) {
                // 展示比例尺调整按钮
                mainView.getMainBtnViewApi().setScaleAddBtnVisibilityImmediate(View.VISIBLE);
                mainView.getMainBtnViewApi().setScaleReduceBtnVisibilityImmediate(View.VISIBLE);
            }
            // 是否展示反馈按钮
            if (isFeedbackEnabled()) {
                mainView.getMainBtnViewApi().setFeedbackBtnVisibility(View.VISIBLE);
            }
            mainView.getMainBtnViewApi().setMapScaleVisibility(View.VISIBLE);
            if (!commuteFolded) {
                setCardVisibility(View.VISIBLE);
                restoreHistoryViews();
            }
            adjustHeightView.setVisibility(View.VISIBLE);
        }

        handleScreenChanged();
        setSearchBoxContainer(NaviSceneManager.getInstance().isCruiseScene());
        updateLayoutForMode();
    }

    /**
     * The hide flag in the app feature config wins; otherwise the debug setting decides.
     */
    public final boolean isFeedbackEnabled() {
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isHideFeedbackButton()) {
            return false;
        }
        return SettingManager.DebugConfigSettings.isFeedbackBtnEnable();
    }

    /**
     * Sets the final visibility per layout. SPLIT_PORT hides cards, history and adjust view.
     * SPLIT_LAND follows the fold state, always hides the history list and shows the adjust view
     * outside cruise. Other split modes hide everything in split portrait or landscape, or use the
     * split rule in split landscape. Without split, the full fold and history rules apply.
     */
    public final void updateLayoutForMode() {
        LayoutMode layoutMode = ScreenAdaptManager.getInstance().getLayoutMode();
        if (layoutMode == LayoutMode.SPLIT_PORT) {
            setCardVisibility(View.GONE);
            hideHistoryViews();
            if (adjustHeightView != null) {
                adjustHeightView.setVisibility(View.GONE);
            }
        } else if (layoutMode == LayoutMode.SPLIT_LAND) {
            updateCommuteVisibilityForFold(commuteFolded);
            updateRestoreTopVisibleLite();
            if (adjustHeightView != null && NaviSceneManager.getInstance() != null) {
                adjustHeightView.setVisibility(NaviSceneManager.getInstance().isCruiseScene()
                        ? View.GONE
                        : View.VISIBLE);
            }
        } else if (ScreenAdapter2.isSplitMode()) {
            if (ScreenAdapter2.isSplitPortOrLand()) {
                setCardVisibility(View.GONE);
                hideHistoryContainer();
                if (adjustHeightView != null) {
                    adjustHeightView.setVisibility(View.GONE);
                }
            } else if (ScreenAdapter2.isSplitLandscape()) {
                updateCommuteVisibilityForFold(commuteFolded);
                updateRestoreTopVisibleLiteSplit();
                if (adjustHeightView != null) {
                    adjustHeightView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            updateCommuteVisibilityForFold(commuteFolded);
            updateRestoreTopVisible();
            if (adjustHeightView != null && NaviSceneManager.getInstance() != null) {
                adjustHeightView.setVisibility(NaviSceneManager.getInstance().isCruiseScene()
                        ? View.GONE
                        : View.VISIBLE);
            }
        }
    }

    @Override
    public void onLocatorFreeModeSet() {
        // Posts to the UI thread, where the button is updated only if it is not already visible.
        uiHandler.postToUIThread(this::showReturnPositionBtn);
    }

    private void showReturnPositionBtn() {
        int visibility = mainView.getMainBtnViewApi().getNaviContinueOrReturnCarPositionBtnVisibility();
        if (visibility != View.VISIBLE) {
            mainView.getMainBtnViewApi().setNaviContinueOrReturnCarPositionBtnContent(true);
            mainView.getMainBtnViewApi().setNaviContinueOrReturnCarPositionBtnVisibility(true);
            mainView.hideCurrentRoadNameView();
        }
    }

    /**
     * Split mode shows the full-screen button instead of weather; other modes do the reverse.
     */
    public final void updateEntryBtnsForMode() {
        if (ScreenAdapter2.isSplitMode()) {
            mainView.getMainBtnViewApi().setEntryWeatherVisibility(View.GONE);
            mainView.getMainBtnViewApi().setFullScreenBtnVisibility(View.VISIBLE);
        } else {
            mainView.getMainBtnViewApi().setEntryWeatherVisibility(View.VISIBLE);
            mainView.getMainBtnViewApi().setFullScreenBtnVisibility(View.GONE);
        }

        mainView.refreshScaleLevelPositionInCruise();
    }

    /**
     * Resizes the root for the scene, refreshes GPS info and the share button width in portrait
     * only, then resets the commute view.
     */
    public final void refreshLayoutState() {
        updateRootWidth(NaviSceneManager.getInstance().isCruiseScene());

        if (!ScreenAdapter2.isLandscape()) {
            mainView.updateGpsInfoAndLayoutParams();
            mainView.refreshZendaRaShareBtnWidth();
        }

        commuteView.reset();
    }

    /**
     * 根据巡航状态和分屏模式设置根布局宽度
     *
     * @param isInCruiseMode 是否处于巡航
     */
    public final void updateRootWidth(boolean isInCruiseMode) {
        // Cruise uses cruise_card_width. Otherwise SPLIT_PORT fills the parent, SPLIT_LAND and no
        // split use entry_fragment_root_width, and other split portrait or landscape layouts take
        // the screen width minus dp_30 on each side; for example, if dp_30 is 45 px on a 1080 px
        // screen, the width is 990 px. Returns early before the view exists.
        if (this.rootView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();

        if (isInCruiseMode) {
            layoutParams.width = getResources().getDimensionPixelOffset(
                    R.dimen.cruise_card_width);
        } else {
            LayoutMode layoutMode = ScreenAdaptManager.getInstance().getLayoutMode();
            if (layoutMode == LayoutMode.SPLIT_PORT) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (layoutMode == LayoutMode.SPLIT_LAND) {
                layoutParams.width = getResources().getDimensionPixelOffset(
                        R.dimen.entry_fragment_root_width);
            } else if (ScreenAdapter2.isSplitPortOrLand()) {
                layoutParams.width = ScreenAdapter2.getScreenWidthPx()
                        - getResources().getDimensionPixelOffset(R.dimen.dp_30) * 2;
            } else {
                layoutParams.width = getResources().getDimensionPixelOffset(
                        R.dimen.entry_fragment_root_width);
            }
        }
        this.rootView.setLayoutParams(layoutParams);
    }

    public final void setCardVisibility(int visibility) {
        if (null != recommendShadowLayout) {
            recommendShadowLayout.setVisibility(visibility);
        }
    }

    /**
     * Without animation the visibility is set at once. With animation the view is made VISIBLE
     * first so a fade-out can be drawn, a 400 ms alpha animation runs, and the final VISIBLE or
     * GONE is set when it ends.
     */
    public final void setViewVisibilityAnimated(final View vIew, final boolean visible, boolean shouldAnim) {
        if (!shouldAnim) {
            vIew.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            Animation anim = visible
                    ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0);
            anim.setDuration(400);
            vIew.setVisibility(View.VISIBLE);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    vIew.setVisibility(visible ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            vIew.startAnimation(anim);
        }
    }

    @Override
    public void onClose() {
        // Marks the fold as pending before folding and saving, so a history result that arrives
        // meanwhile does not bring the list back.
        commuteFoldPending = true;
        setCommuteFolded(true, true);
    }

    @Override
    public void onRefresh() {
        // Clears the pending mark, then unfolds and saves the state.
        commuteFoldPending = false;
        setCommuteFolded(false, true);
    }

    /**
     * Does nothing when the state is unchanged, so the animation never replays. Otherwise it
     * records and optionally saves the state, resets commute and card visibility and slides the
     * bottom containers. Home, company and divider fade in when folded or when a permanent card
     * exists, and fade out otherwise. History views are hidden on fold and restored on unfold.
     */
    public final void setCommuteFolded(boolean isFold, boolean isSaveFoldStatus) {
        TLog.i(TAG, "onCommuteCardChanged:" + isFold + " isSaveFoldStatus:" + isSaveFoldStatus);

        if (commuteFolded == isFold) {
            return;
        }
        commuteFolded = isFold;
        if (isSaveFoldStatus) {
            saveCommuteFoldedState();
        }
        updateCommuteVisibilityForFold(isFold);
        animateBottomContainers(isFold);
        boolean isRemainCard = isFold || RecommendCardManager.getInstance().isRemainRecommendCard();
        setViewVisibilityAnimated(searchCommuteDivider, isRemainCard, true);
        setViewVisibilityAnimated(homeLayout, isRemainCard, true);
        setViewVisibilityAnimated(companyLayout, isRemainCard, true);
        if (isFold) {
            hideHistoryViews();
        } else {
            restoreHistoryViews();
        }
    }

    // 重置通勤专区的visibility
    public final void updateCommuteVisibilityForFold(boolean isFold) {
        // Folded hides the commute area and the cards. Unfolded runs judgeShowCommuteView only
        // when there is no permanent card, and shows the card only when there is one and the
        // layout is outside the multi area.
        if (isFold) {
            updateCommuteVisibility(false);
            setCardVisibility(View.GONE);
        } else {
            if (!RecommendCardManager.getInstance().isRemainRecommendCard()) {
                judgeShowCommuteView();
            }
            final boolean isMultiPortArea = ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_LAND;
            final boolean isMultiArea = ScreenAdapter2.isSplitPortOrLand() && !isMultiPortArea;

            final boolean isCardPermanent = RecommendCardManager.getInstance().isRemainRecommendCard();
            if (isCardPermanent && !isMultiArea) {
                setCardVisibility(View.VISIBLE);
            } else {
                setCardVisibility(View.GONE);
            }
        }
    }

    /**
     * Only views that are GONE are revealed: the top when not split or in SPLIT_LAND, the root
     * always, and the list only when it has rows, is unfolded and the screen is not split.
     */
    public final void restoreHistoryViews() {
        LayoutMode layoutMode = ScreenAdaptManager.getInstance().getLayoutMode();
        boolean isMultiPortArea = layoutMode == LayoutMode.SPLIT_LAND;
        boolean isMultiArea = ScreenAdapter2.isSplitMode();

        if (restoreHistoryTop != null && restoreHistoryTop.getVisibility() == View.GONE
                && (!isMultiArea || isMultiPortArea)) {
            restoreHistoryTop.setVisibility(View.VISIBLE);
        }
        if (restoreHistoryRoot != null && restoreHistoryRoot.getVisibility() == View.GONE) {
            restoreHistoryRoot.setVisibility(View.VISIBLE);
        }
        if (historyContainer != null
                && historyContainer.getVisibility() == View.GONE
                && historyAdapter != null
                && historyAdapter.getItemCount() > 0
                && !commuteFolded
                && !isMultiArea /*isMultiArea时，一直 GONE*/) {
            historyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both views without conditions; updateLayoutForMode uses it for split portrait and
     * landscape.
     */
    public final void hideHistoryContainer() {
        if (restoreHistoryTop != null) {
            restoreHistoryTop.setVisibility(View.GONE);
        }
        if (historyContainer != null) {
            historyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPoiCard(Marker marker, PoiInfo poi, float openProportion, float slideOffset) {
        // After the base shows the card, a marker tagged with MarkerPoiInfo also has its
        // new-energy marker highlighted with the tag's type.
        super.showPoiCard(marker, poi, openProportion, slideOffset);
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
                getSceneMap().getNewEnergyController().setNewEnergyMarkerHighlight(poi, markerPoiInfo.getType());
            }
        }
    }

    @Override
    public boolean onOverlayClick(List<BaseOverlay> overlays, float x, float y, int polygonIndex) {
        // Any overlay tap switches to free follow mode before the base handles it.
        DiagnosisManager.getInstance2().logOperationSwitch(UserOperation.OVERLAY_CLICK);
        mainView.setFreeFollowMode();
        return super.onOverlayClick(overlays, x, y, polygonIndex);
    }

    @Override
    public <T> void onPoiClick(T selectedItem) {
        // POI taps are ignored in the CRUISE scene.
        if (mainView.getMainSceneMap().getCurrentSceneType() != SceneMap.SceneMapType.CRUISE) {
            super.onPoiClick(selectedItem);
        }
    }

    @Override
    public <T> void onTouchMap(T info) {
        // info must be a MapEventInfo, or the cast throws. Event type 4 goes to the base handler
        // and type 2 restarts the restore-follow timer; other types are ignored.
        int respType = ((MapEventInfo) info).getMapEventType();
        switch (respType) {
            case 4:
                super.onTouchMap(info);
                break;
            case 2:
                scheduleRestoreFollow();
                break;
            default:
                break;
        }
    }

    public void notifyHomeOrCompanyChanged() {
        // The commute refresh is skipped in the cruise scene.
        boolean isCruiseScene = NaviSceneManager.getInstance().isCruiseScene();
        TLog.d(TAG, "notifyHomeOrCompanyChanged inCruiseMode=" + isCruiseScene);
        if (!isCruiseScene) {
            uiHandler.postToUIThread(this::refreshCommuteOnHomeCompany);
        }
    }

    @Override
    public void refreshCommuteView() {
        uiHandler.postToUIThread(this::refreshCommuteCard);
    }

    /**
     * Same rule as updateRestoreTopVisibleLite; updateLayoutForMode uses it in the split-landscape
     * branch.
     */
    public final void updateRestoreTopVisibleLiteSplit() {
        if (restoreHistoryTop != null) {
            restoreHistoryTop.setVisibility(commuteFolded ? View.GONE : View.VISIBLE);
        }
        if (historyContainer != null) {
            historyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Entering cruise stops the commute refresh, shows the plain search text and icon, hides the
     * user head, and folds without saving, so savedCommuteFolded keeps its value from before
     * cruise. Leaving cruise restores the head and the destination text, restarts the refresh, and
     * outside the multi area restores the saved fold state; in the multi area, updateLayoutForMode
     * does the layout instead. judgeShowCommuteView runs last in both cases.
     */
    public void setSearchBoxContainer(boolean isCruiseScene) {
        updateRootWidth(isCruiseScene);
        if (isCruiseScene) {
            commuteView.stopRefresh();
            searchTipsView.setText(getText(R.string.search));
            mainView.modifyAllSpeedViewStartMarginEnterCuries();
            userInfoLayout.setVisibility(View.GONE);
            searchIconView.setVisibility(View.VISIBLE);
            setCommuteFolded(true, false);
            commuteView.updateIcons();
            if (adjustHeightView.isEnabled()) {
                adjustHeightView.setVisibility(View.GONE);
            }
        } else {
            searchTipsView.setText(getText(R.string.search_destination));
            userInfoLayout.setVisibility(View.VISIBLE);
            searchIconView.setVisibility(View.GONE);

            commuteView.startRefresh();
            if (adjustHeightView.isEnabled()){
                adjustHeightView.setVisibility(View.VISIBLE);
            }
            boolean isMultiLand = ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_LAND;
            final boolean isMultiArea = ScreenAdapter2.isSplitPortOrLand() && !isMultiLand;
            if (isMultiArea) {
                updateLayoutForMode();
            } else {
                setCommuteFolded(savedCommuteFolded, true);
            }
        }
        judgeShowCommuteView();
    }

    public void saveCommuteFoldedState() {
        savedCommuteFolded = commuteFolded;
    }

    /**
     * Runs a waiting camera update now instead of after the 400 ms delay, and removes the posted
     * copy so it does not run twice.
     */
    public void runPendingScaleUpdate() {
        if (pendingScaleUpdate) {
            uiHandler.removeCallbacks(scaleSkewRunnable);
            scaleSkewRunnable.run();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int reason) {
        super.onCameraChangeFinish(cameraPosition, reason);
        // Only changes in the DEFAULT scene while at least RESUMED are saved. Each change removes
        // and reposts the runnable, so a burst of moves leads to one save 400 ms after the last.
        if (getSceneMap().getCurrentSceneType() == SceneMap.SceneMapType.DEFAULT
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            pendingScaleUpdate = true;
            uiHandler.removeCallbacks(scaleSkewRunnable);
            uiHandler.postDelayed(scaleSkewRunnable, 400);
        }
    }

    /**
     * Always cancels first, so at most one restore is pending; a new one is posted for 20 s only
     * while a search district is shown or the scene is cruise.
     */
    public void scheduleRestoreFollow() {
        uiHandler.removeCallbacks(restoreFollowRunnable);
        if (mainView.getSearchDistrict() != null || NaviSceneManager.getInstance().isCruiseScene()) {
            uiHandler.postDelayed(restoreFollowRunnable, 20000);
        }
    }

    public void cancelRestoreFollow() {
        if (uiHandler != null && restoreFollowRunnable != null) {
            uiHandler.removeCallbacks(restoreFollowRunnable);
        }
    }

    /**
     * Clears the search district and its polygon, returns to follow mode and recomputes the
     * viewport; in cruise it also hides the return button and shows the road name.
     */
    public final Runnable restoreFollowRunnable = new Runnable() {
        @Override
        public void run() {
            mainView.saveSearchDistrictAndCoordinate(-1, null, null, null);
            mainView.showSearchDistrictAreaPolygon(null);
            mainView.restoreFollowMode();
            onVisibleRectSizeChanged(null);
            if (NaviSceneManager.getInstance().isCruiseScene()) {
                mainView.getMainBtnViewApi().setNaviContinueOrReturnCarPositionBtnVisibility(false);
                mainView.showCurrentRoadNameView();
            }
        }
    };

    @Override
    public void onItemBound(int position, int total) {
    }

    @Override
    public void showWeather(int iconId, int color) {
        // Weather updates are posted to the UI thread before they reach the main button view.
        uiHandler.postToUIThread(() -> updateMainBtnWeather(iconId, color));
    }

    private void updateMainBtnWeather(int iconId, int color) {
        mainView.getMainBtnViewApi().updateWeatherIcon(iconId, color);
    }

    @Override
    public void showWeatherText(String temperature, String refreshTime, String refreshResultTips) {
        uiHandler.postToUIThread(() -> updateMainBtnText(temperature, refreshTime, refreshResultTips));
    }

    private void updateMainBtnText(String t, String refreshTime, String refreshResultTips) {
        mainView.getMainBtnViewApi().updateWeatherText(t, refreshTime, refreshResultTips);
    }

    @Override
    public void showLoginOut() {
        // Sets the head back to the default image at the dp_66 size, and initialises user assets
        // for the partner service's getWecarId value with 0.
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dp_66);
        Glide.with(getContext())
                .load(ResourceUtils2.getDrawable(R.drawable.ic_user_head))
                .override(dimensionPixelOffset, dimensionPixelOffset)
                .centerCrop()
                .into(userHeadView);

        ServiceManager.getInstance()
                .getUserCenterService().getUserAssetsRepository()
                .initAssets(ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId(), 0);
    }

    @Override
    public void refreshTrafficEventIcon() {
        // The traffic event icon is shown only outside the cruise scene.
        if (!NaviSceneManager.getInstance().isCruiseScene()) {
            mainView.showTrafficEventIcon();
        }
    }

    @Override
    public Context getContext3() {
        return getContext();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        updateSearchShadowColor();
        commuteView.updateIcons();
        refreshUserHead();
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while navigating or in the commute scene, and within 500 ms of the
        // last accepted one. The checks below are separate ifs: the search targets open
        // SearchMainFragment, the user area opens the user center, or in split portrait shows the
        // cached toast, and the title or add icon opens FrequentFragment.
        if (NaviSceneManager.getInstance().isNavigating() || NaviSceneManager.getInstance().isCommuteScene()) {
            TLog.d(TAG, "current is in navi");
            return;
        }

        int viewId = view.getId();
        if (!AppUtils2.isIntervalPassed(TAG, 500)) {
            return;
        }

        boolean isAddDest = viewId == R.id.iv_add_dest || viewId == R.id.tv_title;

        if (viewId == R.id.top_container || viewId == R.id.tv_search_tips) {
            TLog.d(TAG, "openFragment TAG_SEARCH_MAIN");
            mainView.stopCruise();
            DiagnosisManager.getInstance2().logUserOperation(1, UserOperation.ENTER_SEARCH);
            mainView.openFragment("SearchMainFragment", null);
        }
        if (viewId == R.id.cl_user_info) {
            DiagnosisManager.getInstance2().logUserOperation(1, UserOperation.USER_CENTER);

            if (ScreenAdapter2.isSplitPortrait()) {
                // The toast text is read once and then reused.
                if (forbidEnterToast == null) {
                    forbidEnterToast = getResources().getString(R.string.forbid_enter_toast_in_multi_scene);
                }
                ToastUtil.show(getContext(), forbidEnterToast);
            } else {
                mainView.enterUserCenter(false);
            }
        }

        if (isAddDest) {
            DiagnosisManager.getInstance2().logUserOperation(1, UserOperation.FREQUENT_POI_LIST);
            openFragment("FrequentFragment", null);
        }
    }

    @Override
    public void showUserFace(String url) {
        // Posted so the Glide load runs on uiHandler, where loadUserHead checks the activity
        // first.
        uiHandler.post(() -> loadUserHead(url));
    }

    @Override
    public void showHomeCompanyMarkers(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> viaList) {
        if (mainView != null) {
            // Starts a route calculation from start to end through the via points, tagged
            // continue; nothing happens when mainView is null.
            mainView.calculateRoute(start, end, viaList, "continue");
        }
    }
}
