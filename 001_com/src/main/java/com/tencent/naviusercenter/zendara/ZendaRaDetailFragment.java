/*
 * Shows one group meet plan as a card over the map, with a trip tab and a member tab held in a
 * ViewPager2. The plan comes from the constructor or the model cache. It is fed to
 * ZendaRaDetailViewModel, which loads the plan again by groupId and publishes it through LiveData;
 * the header and tab titles follow each result. layoutMapCard sizes the card for landscape,
 * split-portrait or portrait and keeps the map buttons next to it. It also works out the map area
 * that ZendaRaManager updates and member-area results are framed into. Lifecycle callbacks enter
 * and leave the detail state in ZendaRaManager, register the member listener, and set and restore
 * the map zoom limit and locator settings.
 */
package com.tencent.naviusercenter.zendara;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.share.util.ViewConfig;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.naviusercenter.R;
import com.tencent.tsdm.usercenter.group.GroupMember;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.group.Stage;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.zendara.ZendaRaModel;

import app.share.util.UserOperationRecorder;

import app.display.DisplayUtil;

import app.ixtetia.ZendaRaManager;

import app.skin3.ResourceUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人同行：线下碰面详情
 */
public class ZendaRaDetailFragment extends BaseNewFragment implements View.OnClickListener {
    private static final String PREFIX = "ZendaRaDetailFragment";

    public IMapApiManager mapApiManager;
    public IMainApiManager mainApiManager;
    public INaviApiManager naviApiManager;

    public TextView titleView;
    public TextView mapSwitchView;
    public TextView routeSwitchView;
    public View mapButtonLayout;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    // 多人同行：线下碰面 数据
    public int selectedTab = 0;
    /**
     * Gates saving the page index: onPageSelected stores the position in shared preferences only
     * once setupViewPager has set this to true.
     */
    public boolean pagerReady = false;
    public PlanDetailData planDetail; // 详情数据
    public long groupId; // 同行圈id
    /**
     * Created in onCreate from ViewModelProvider, so it is shared with child pages that receive
     * it, such as the member page in setupViewPager.
     */
    public ZendaRaDetailViewModel viewModel;
    public TripPlanDetailFragment tripPlanFragment;
    public ZendaRaFriendFragment friendFragment;
    public ZendaRaTabAdapter tabAdapter;
    public TabLayoutMediator tabLayoutMediator;
    public SceneMap sceneMap;
    /**
     * Last rect sent to the map, cached by updateVisibleMapRect so the route-switch click can send
     * it again without a new computation.
     */
    public final RectF visibleMapRect = new RectF();
    /**
     * Layout rect sent together with visibleMapRect; it is always overwritten as a pair with it.
     */
    public final Rect devRect = new Rect();
    /**
     * Screen-space map area from computeMapRect; it stays null until layoutMapCard has run, and
     * updateVisibleMapRect ignores calls while it is null.
     */
    public Rect mapRect;

    /**
     * Registered in onViewCreated and removed in onDestroyView, so updates arrive only while a
     * view exists.
     */
    public final ZendaRaManager.GroupMemberListener groupInfoListener = new ZendaRaManager.GroupMemberListener() {
        @Override
        public void onGroupMembersUpdated(long planId, List<GroupMember> groupMembers) {
            // Ignores updates for other plans; while groupId is still 0, only updates carrying
            // plan id 0 pass this check.
            if (planId != groupId) {
                return;
            }
            // While the view model reports blocking, member updates are dropped, not queued, so
            // the next update after blocking ends is the first one applied.
            if (viewModel != null && viewModel.isBlocking()) {
                TLog.d(PREFIX, "onGroupInfoReceived blocked");
                return;
            }
            // The callback may come from any thread, so the view work is posted to the UI thread.
            mHandler.postToUIThread(() -> updateSelf(groupMembers));
        }

        // Runs on the UI thread and re-checks that the fragment is still attached with a view,
        // since that may have changed between the post and its execution.
        private void updateSelf(List<GroupMember> groupMembers) {
            if (!isAdded() || getView() == null) {
                return;
            }
            if (friendFragment == null) {
                return;
            }
            // Only the first member flagged isMe is passed to the member page; later ones are
            // skipped by the break.
            for (GroupMember member : groupMembers) {
                // 查找本人
                if (member.isMe) {
                    // 更新好友共享状态
                    friendFragment.updateSelfShareState(member);
                    break;
                }
            }
        }
    };

    @Override
    public String getFragmentTag() {
        return PREFIX;
    }

    /**
     * Used by the system when the fragment is restored; groupId is read back in onCreate.
     */
    public ZendaRaDetailFragment() {
    }

    /**
     * Used when a cached plan is at hand; groupId stays 0 here and onCreate takes it from the
     * plan's planId.
     */
    public ZendaRaDetailFragment(PlanDetailData planDetail) {
        TLog.d(PREFIX, "ZendaRaDetailFragment constructor with cache data");
        this.planDetail = planDetail;
    }

    /**
     * Long.parseLong throws NumberFormatException for a non-numeric id. The cache lookup may
     * return null, in which case onCreate relies on loadPlan alone.
     */
    public ZendaRaDetailFragment(String groupId) {
        this.groupId = Long.parseLong(groupId);
        this.planDetail = ZendaRaModel.getInstance().getPlanDetail(this.groupId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_group_meet_detail;
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 for the portrait bottom-card layout and 0 otherwise (landscape, or card at the
        // top).
        return isBottomCardMode()
                ?
                1
                :
                0;
    }

    @Override
    public void initView(View view) {
        TLog.d(PREFIX, "initView");
        titleView = view.findViewById(R.id.tv_title);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewpager);

        View ivBack = view.findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(this);
        }

        mapButtonLayout = view.findViewById(R.id.map_button_layout);
        // Order matters: setupMapButtons finds the button views that layoutMapCard then hides or
        // positions. The title and pager are built after that, from whatever planDetail is set at
        // that point.
        setupMapButtons();
        layoutMapCard();
        updatePlanName();
        setupViewPager();
    }

    @Override
    public void onClick(View v) {
        // Debounces by PREFIX, so a second tap on any of the three buttons within the debounce
        // window is dropped.
        if (!AppUtils.isSingleClick(PREFIX)) {
            TLog.w(PREFIX, "click too fast");
            return;
        }
        if (v.getId() == R.id.iv_back) {
            UserOperationRecorder.record(UserOperation.BACK);
            back();
        } else if (v.getId() == R.id.tv_map_switch) {
            UserOperationRecorder.record(UserOperation.SWITCH_MAP_MODE);
            // Both map buttons act only through the trip page; before setupViewPager creates it,
            // or after clearOldFragments nulls it, clicks are only recorded.
            if (tripPlanFragment != null) {
                tripPlanFragment.switchMapMode();
            }
        } else if (v.getId() == R.id.tv_route_switch) {
            UserOperationRecorder.record(UserOperation.SWITCH_TRAVEL_ROUTE_MODE);
            if (tripPlanFragment != null) {
                tripPlanFragment.switchRouteMode();
                // Switching the route mode may move the map, so the last cached visible rect and
                // layout rect are sent to the map again.
                updateVisibleMapRect(visibleMapRect, devRect);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked only when groupId is 0, so an id given to the String constructor is never
        // replaced by a saved one.
        if (savedInstanceState != null && groupId == 0) {
            groupId = savedInstanceState.getLong("group_meet_detail_group_id", 0L);
        }
        mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        naviApiManager = ServiceManager.getInstance().getNaviBizService().getNaviApiManager();
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        viewModel = new ViewModelProvider(this).get(ZendaRaDetailViewModel.class);
        if (planDetail != null) {
            ZendaRaDetailViewModel zendaRaDetailViewModel = viewModel;
            zendaRaDetailViewModel.parseData(planDetail);
            // With the cached-plan constructor groupId is derived here before loadPlan, so the
            // load uses the plan's own id.
            if (groupId == 0 && planDetail.plan != null) {
                groupId = planDetail.plan.planId;
            }
        }

        // Always loads, even with cached data; a SUCCESS result later calls applyPlanDetail and
        // parseData again in handleDetailResource.
        viewModel.loadPlan(groupId);
        sceneMap = mapApiManager.get(SceneMap.class);
        // get last tab index
        selectedTab = (Integer) LocalDataStoreUtils.getSP(getContext(), "group_meet_detail_last_tab",
                Integer.class, 0);
        // 最大缩放级别设为17
        mapApiManager.setMaxScaleLevel(17);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the no-argument constructor path can recover the plan id in onCreate.
        outState.putLong("group_meet_detail_group_id", groupId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the locator and zoom changes made in onFragmentResume and onCreate; the zoom cap
        // is reset to the controller's maximum level, not to a value saved earlier.
        if (sceneMap != null) {
            if (sceneMap.getLocatorViewController() != null) {
                sceneMap.getLocatorViewController().setLocatorTransparentDisable(false);
            }
            if (mapApiManager != null && sceneMap.getScaleSkewController() != null) {
                int maxScaleLevel =  sceneMap.getScaleSkewController().getMaxZoomScaleLevel();
                mapApiManager.setMaxScaleLevel(maxScaleLevel);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the display mode applied at the end of layoutMapCard before the view goes away.
        mainApiManager.clearUserCenterDisplayMode();
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        if (viewPager != null) {
            // Detaching the mediator and dropping the adapter lets the pager release its pages;
            // restoreViewPagerIfNeeded later reattaches the stored adapter if the same pager is
            // reused.
            viewPager.setAdapter(null);
        }
        ZendaRaManager.getInstance().removeOnGroupInfoListener(groupInfoListener);
        super.onDestroyView();
    }

    @Override
    public void onFragmentResume() {
        // Runs on every resume, so the main view position and locator setting are reapplied after
        // returning from another screen.
        super.onFragmentResume();
        // 导航态隐藏导航场景按钮
        if (naviApiManager.isInNaviSceneMode()) {
            // Only hidden when in navi scene mode; nothing here shows the button again.
            naviApiManager.setNaviSceneBtnVisible(false);
        }
        // 发送参数
        updateMainViewPosition();
        // 禁用定位点透明
        sceneMap.getLocatorViewController().setLocatorTransparentDisable(true);
        // 释放详情页锁
        ZendaRaManager.getInstance().releaseDetailFragmentLock();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Pairs with enterZendaRaDetail in onStart.
        ZendaRaManager.getInstance().exitZendaRaDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause, including when another screen covers this one.
        ZendaRaManager.getInstance().shutdownZendaRaShare();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the groupId from the constructor, saved state or cached plan, whichever onCreate
        // ended with.
        ZendaRaManager.getInstance().enterZendaRaDetail(groupId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view lifecycle, so each new view gets fresh observers and a
        // replay of the latest LiveData values.
        observeViewModel();
        ZendaRaManager.getInstance().addOnGroupInfoListener(groupInfoListener);
        // Runs after the observers and listener are set; it only acts when the pager exists but
        // has no adapter.
        restoreViewPagerIfNeeded();
    }

    public final void observeViewModel() {
        // Plan results update the header and tabs; member-area results frame the map inside
        // mapRect.
        viewModel.getPlanLiveData().observe(getViewLifecycleOwner(), this::handleDetailResource);
        viewModel.getMemberAreaLiveData().observe(getViewLifecycleOwner(), this::handleMapRectResource);
    }

    private void handleMapRectResource(Resource<RectF> resource) {
        if (resource.getStatus() == Resource.Status.SUCCESS) {
            // Passes mapRect as the layout rect; if layoutMapCard has not set it yet,
            // updateVisibleMapRect returns without doing anything.
            updateVisibleMapRect(resource.getData(), mapRect);
        } else {
            resource.getStatus();
        }
    }

    private void handleDetailResource(Resource<PlanDetailData> resource) {
        // A null resource is skipped; a status other than the three handled cases matches no
        // branch.
        if (resource == null) return;

        TLog.d(PREFIX, "getTeamMeetDetail: " + resource.getStatus());
        switch (resource.getStatus()) {
            case LOADING:
                showLoading(getString(R.string.user_group_meet_loading));
                break;
            case SUCCESS:
                hideLoading();
                PlanDetailData data = resource.getData();
                // applyPlanDetail stores the new data in planDetail, so the parse below works on
                // the freshly loaded plan; with null data planDetail keeps its old value and that
                // is parsed again.
                applyPlanDetail(data);
                if (planDetail != null) {
                    viewModel.parseData(planDetail);
                }
                break;
            case ERROR:
                hideLoading();
                showToast(getString(R.string.user_group_meet_network_err_tips));
                break;
        }
    }

    /**
     * Only feeds the view model; unlike applyPlanDetail it leaves the header and tab titles
     * unchanged, and null data is ignored.
     */
    public void updatePlanDetail(PlanDetailData planDetail) {
        if (viewModel != null && planDetail != null) {
            viewModel.parseData(planDetail);
        }
    }

    public void applyPlanDetail(PlanDetailData planDetail) {
        if (planDetail == null) {
            return;
        }
        // Stored before the titles are updated, so updatePlanName and buildTabTitles later read
        // this plan.
        this.planDetail = planDetail;

        // The header changes only when both plan and membersCard exist; otherwise the previous
        // title stays.
        if (planDetail.plan != null && planDetail.membersCard != null) {
            if (titleView != null) {
                titleView.setText(planDetail.plan.planName);
            }
        }
        // Tab titles are updated on every call, and show 0 for missing stages or members.
        updateMemberTabTitle(planDetail);
        updateTripTabTitle(planDetail);
    }

    /**
     * Sets a SUCCESS value on the shared plan LiveData, which also reaches this fragment's own
     * observer. handleDetailResource then hides loading, applies the same plan again and calls
     * parseData.
     */
    public void publishPlanDetail(PlanDetailData planDetail) {
        if (planDetail == null) {
            return;
        }
        // 更新本页UI
        applyPlanDetail(planDetail);
        // 更新子页UI
        viewModel.getPlanLiveData().setValue(Resource.success(planDetail));
    }

    public TextView getMapSwitchView() {
        return mapSwitchView;
    }

    public TextView getRouteSwitchView() {
        return routeSwitchView;
    }

    public final void layoutMapCard() {
        // Read once, so all three branches below use the same split-portrait state.
        boolean isSplitPort = isLayoutSplitPort();
        View cardView = mRootView.findViewById(R.id.root_rsl);
        // Landscape uses a wrap/match card type and portrait a full-screen one; both turn off the
        // automatic shadow, default edge space and left-bottom button space.
        CardWidthType.Builder widthBuilder = isLandScape() ?
                CardWidthType.buildWrapMatchCard()
                :
                CardWidthType.buildFullScreenCard();
        CardWidthType mCardWidthType = widthBuilder.addAutoGlobalShadow(false)
                .addDefaultCardEdgeSpace(false)
                .leftBottomButtonSpace(false)
                .build();
        setCardWidthType(mCardWidthType);

        // Three layouts: landscape gives a fixed-width card at full height, split portrait fills
        // the screen, and plain portrait uses half the screen height.
        if (isLandScape()) {
            // 横屏页面：卡片宽度为 width_page_landscape_common
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.width_page_landscape_common);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cardView.setLayoutParams(layoutParams);
        } else if (isSplitPort) {
            // 分屏：卡片全屏
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cardView.setLayoutParams(layoutParams);
        } else {
            // 设置卡片高度为屏幕高度的 1/2，高度需要减去边距
            int margin_page = (int) ResourceUtils2.getDimenPx(R.dimen.margin_page);
            int screenHeight = DisplayUtil.getScreenHeight(getContext());
            // Example: a 1920 px screen with a 24 px margin_page gives 960 - 24 = 936 px.
            // mCardHeight is only set in this branch and is later used by computeMapRect and
            // updateMainViewPosition.
            mCardHeight = screenHeight / 2 - margin_page;
            // 更新卡片布局高度
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = mCardHeight;
            cardView.setLayoutParams(layoutParams);
        }
        // Runs after sizing so split-portrait mode hides the buttons even though setupMapButtons
        // only checked navi scene mode.
        updateMapButtonVisibility();
        // 刷新卡片宽高
        mainApiManager.refreshCardHeightWidth();

        // Computed after the card height is set and the card size refreshed, since the portrait
        // rects subtract mCardHeight.
        mapRect = computeMapRect();
        // 更新地图按钮布局位置
        if (isLandScape()) {
            // Cloning from mRootView assumes the root is a ConstraintLayout; otherwise the cast
            // throws ClassCastException.
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) mRootView);
            // 设置 root_rsl 位于父容器的左侧
            set.connect(cardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(cardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(cardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.clear(cardView.getId(), ConstraintSet.END);
            // Clears the top link so the button column is held only by its start and bottom links,
            // to the right of the card.
            set.clear(mapButtonLayout.getId(), ConstraintSet.TOP);
            // 设置 mapButtonLayout 位于 root_rsl 的右侧
            set.connect(mapButtonLayout.getId(), ConstraintSet.START, cardView.getId(), ConstraintSet.END);
            set.setMargin(mapButtonLayout.getId(), ConstraintSet.START, (int) ResourceUtils2.getDimenPx(R.dimen.dp_16));
            set.connect(mapButtonLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            // 应用约束
            set.applyTo((ConstraintLayout) mRootView);
        } else {
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) mRootView);
            // Bottom-card mode (portrait, fragment not on top) docks the card to the bottom with
            // the buttons above it; otherwise the card sits at the top and the buttons sit at the
            // screen bottom.
            if (isBottomCardMode()) {
                // 清除顶部约束
                set.clear(cardView.getId(), ConstraintSet.TOP);
                // 设置 root_rsl 底部约束
                set.connect(cardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                // Start is reset to the parent with margin 0 in both portrait branches, which
                // undoes the landscape offset from the card edge.
                set.connect(mapButtonLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                // 设置 mapButtonLayout 的起始边缘与父容器对齐
                set.setMargin(mapButtonLayout.getId(), ConstraintSet.START, 0);
                // 更新底部约束，依赖于 root_rsl 的顶部
                set.connect(mapButtonLayout.getId(), ConstraintSet.BOTTOM, cardView.getId(), ConstraintSet.TOP);
                // 底部间距16dp
                int bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                set.setMargin(mapButtonLayout.getId(), ConstraintSet.BOTTOM, bottomMargin);
                // 应用约束
                set.applyTo((ConstraintLayout) mRootView);
            } else {
                // 清除 root_rsl 底部约束，设置顶部约束
                set.clear(cardView.getId(), ConstraintSet.BOTTOM);
                set.connect(cardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(mapButtonLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                // 设置 mapButtonLayout 的起始边缘与父容器对齐
                set.setMargin(mapButtonLayout.getId(), ConstraintSet.START, 0);
                // 底部与父容器对齐
                set.connect(mapButtonLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set.applyTo((ConstraintLayout) mRootView);
            }
        }
        // 更新地图显示类型
        mainApiManager.applyUserCenterDisplayMode();
    }

    /**
     * True only in portrait while ViewConfig reports the fragment is not on top; it selects the
     * bottom-docked card, the show area type and the portrait map rect.
     */
    public final boolean isBottomCardMode() {
        return !isLandScape() && !ViewConfig.isFragmentOnTop();
    }

    /**
     * Tells the main view which edge the card covers: in portrait the card height plus a dp_16
     * margin goes on the bottom in bottom-card mode and on the top otherwise.
     */
    public final void updateMainViewPosition() {
        // 发送参数
        if (isLandScape()) {
            mainApiManager.setMainViewPosition(0, new Rect());
        } else {
            int topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16); // 转换为像素值
            // Example: with mCardHeight 936 and dp_16 at 16 px, bottom-card mode sends Rect(0, 0,
            // 0, 952) and top mode sends Rect(0, 952, 0, 0).
            int top = isBottomCardMode() ? 0 : (mCardHeight + topMargin);
            int bottom = isBottomCardMode() ? (mCardHeight + topMargin) : 0;
            mainApiManager.setMainViewPosition(0, new Rect(0, top, 0, bottom));
        }
        // Index 1 is sent a different unit rect for landscape and portrait.
        if (isLandScape()) {
            mainApiManager.setMainViewPosition(1, new Rect(0, 0, 1, 0));
        } else {
            mainApiManager.setMainViewPosition(1, new Rect(0, 0, 0, 1));
        }
    }

    /**
     * Wires both map buttons to this fragment's onClick; layoutMapCard may still hide the whole
     * button group afterwards.
     */
    public final void setupMapButtons() {
        if (mapButtonLayout != null) {
            // 初始化地图按钮点击事件
            mapSwitchView = mapButtonLayout.findViewById(R.id.tv_map_switch);
            routeSwitchView = mapButtonLayout.findViewById(R.id.tv_route_switch);
            if (mapSwitchView != null) {
                mapSwitchView.setOnClickListener(this);
            }
            if (routeSwitchView != null) {
                routeSwitchView.setOnClickListener(this);
            }
            // 导航场景模式下隐藏按钮
            mapButtonLayout.setVisibility(naviApiManager.isInNaviSceneMode() ? View.GONE : View.VISIBLE);
        }
        // 隐藏全局地图及收藏Marker图层
        mapApiManager.hideGlobalMap();
        // The global map and the "Favorite" marker layer are hidden whether or not the button
        // layout exists.
        mapApiManager.hideMarkersLayer("Favorite");
    }

    /**
     * No-op before initView has found the button layout.
     */
    public final void updateMapButtonVisibility() {
        if (mapButtonLayout == null) {
            return;
        }
        // 分屏或导航中隐藏
        boolean hidden = isLayoutSplitPort() || naviApiManager.isInNaviSceneMode();
        // GONE, not INVISIBLE, so the hidden buttons take no space in the constraint layout.
        mapButtonLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public final void updatePlanName() {
        // Falls back to an empty title when the plan, its plan or membersCard is missing, the same
        // rule applyPlanDetail uses.
        String planName = "";
        if (planDetail != null && planDetail.plan != null && planDetail.membersCard != null) {
            planName = planDetail.plan.planName;
        }
        if (titleView != null) {
            titleView.setText(planName);
        }
    }

    /**
     * Builds a fresh trip page and member page each time; fragments left over from a screen change
     * are removed first.
     */
    public final void setupViewPager() {
        // 清除旧的 Fragment
        clearOldFragments();
        // Runs after clearOldFragments, so old child fragments may already be removed even when
        // the pager or tab views are missing.
        if (viewPager == null || tabLayout == null) {
            return;
        }
        // 初始化 tab fragment
        tripPlanFragment = new TripPlanDetailFragment(groupId, planDetail);
        // Shares this fragment's view model with the member page, so parseData calls made here
        // reach it.
        friendFragment = ZendaRaFriendFragment.newInstance(groupId, planDetail, viewModel);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(tripPlanFragment);
        fragmentList.add(friendFragment);
        List<String> titleList = buildTabTitles();
        // init adapter
        tabAdapter = new ZendaRaTabAdapter(this, fragmentList);
        viewPager.setAdapter(tabAdapter);
        // A limit of 1 keeps the other one of the two pages created while hidden.
        viewPager.setOffscreenPageLimit(1);
        // Stops ViewPager2 from saving its own state, so only the stored tab index decides the
        // starting page.
        viewPager.setSaveEnabled(false);
        // Swiping is off; pages change only through tab selection.
        viewPager.setUserInputEnabled(false);
        pagerReady = true;
        // Jumps to the last stored tab without animation; the value comes from shared preferences
        // and defaults to 0.
        viewPager.setCurrentItem(selectedTab, false);
        // Registered after the initial setCurrentItem, so it only handles later page changes.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // remember last selected tab
                if (pagerReady) {
                    selectedTab = position;
                    LocalDataStoreUtils.putSP(getContext(), "group_meet_detail_last_tab", position);
                }
                TLog.d(PREFIX, "onPageSelected: " + position);
                // Restyles every tab so only the one for the new page shows the selected color and
                // indicator.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        updateTabUi(tab, i == position);
                    }
                }
            }
        });

        // The mediator creates one tab per adapter page and binds each through bindTabView with
        // titles fixed at build time; updateMemberTabTitle and updateTripTabTitle change them
        // later.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> bindTabView(titleList, tab, position));
        tabLayoutMediator.attach();
        // Posted so it runs after the mediator has created the custom tab views, which bindTabView
        // draws unselected.
        viewPager.post(this::refreshTabSelection);
        // Added after the mediator, so this also reacts to selections the mediator makes;
        // setCurrentItem here animates, unlike the initial jump.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
                // Moves the pager for taps on a tab; the pager callback above then stores the
                // index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Skips positions without a title, so a tab beyond the title list keeps no custom view.
     */
    private void bindTabView(List<String> titleList, TabLayout.Tab tab, int position) {
        // Positions outside 0..size-1 are ignored.
        if (position < 0 || position >= titleList.size()) {
            return;
        }
        View tabView = createTabView(titleList.get(position));
        tab.setCustomView(tabView);
        // Every new tab starts unselected; refreshTabSelection fixes the current one afterwards.
        updateTabUi(tab, false);
    }

    /**
     * Builds the trip title first and the member title second, matching the page order in
     * setupViewPager.
     */
    public final List<String> buildTabTitles() {
        List<String> titles = new ArrayList<>();
        int stageCount = countStages(planDetail);
        // Example: stages of types walk, collection and drive count as 2, giving the title 行程·2.
        titles.add("行程·" + (stageCount > 0 ? stageCount : 0));
        int groupCount = countMembers(planDetail);
        titles.add("成员·" + (groupCount > 0 ? groupCount : 0));
        return titles;
    }

    /**
     * When checkScreenChange is false, existing child fragments and the page references are kept.
     */
    public final void clearOldFragments() {
        // On true, every child fragment is removed, not only the two pages.
        if (checkScreenChange()) {
            TLog.e(PREFIX, "clearOldFragment checkScreenChange true");
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (Fragment fragment : fragments) {
                    TLog.d(PREFIX, "remove fragment: " + fragment.getClass().getCanonicalName());
                    transaction.remove(fragment);
                }
                // commitAllowingStateLoss lets the removal go through even after the state has
                // been saved.
                transaction.commitAllowingStateLoss();
            }
            // Nulled so the map-button clicks skip the trip page until setupViewPager creates a
            // new one.
            tripPlanFragment = null;
            friendFragment = null;
        } else {
            TLog.e(PREFIX, "clearOldFragment checkScreenChange false");
        }
    }

    /**
     * Paints selection from the pager's current item, which setupViewPager set to selectedTab.
     */
    private void refreshTabSelection() {
        int position = viewPager.getCurrentItem();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                updateTabUi(tab, i == position);
            }
        }
    }

    /**
     * Reattaches the adapter and mediator kept from an earlier view when the pager has none; it
     * relies on setupViewPager having created both.
     */
    public final void restoreViewPagerIfNeeded() {
        // A pager with an adapter is left untouched.
        if (viewPager != null && viewPager.getAdapter() == null) {
            TLog.d(PREFIX, "restoreTabViewPagerIfNeeded: reattach viewpager");
            int pos = viewPager.getCurrentItem();
            viewPager.setAdapter(tabAdapter);
            viewPager.setCurrentItem(pos, false);
            // Attaching again rebuilds the tabs through bindTabView for the restored adapter.
            tabLayoutMediator.attach();
        }
    }

    /**
     * Logs and forwards to updateTabUi; called from the tab selection listener.
     */
    public final void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        TLog.d(PREFIX, "updateTabStyle position=" + tab.getPosition() + " selected=" + isSelected);
        updateTabUi(tab, isSelected);
    }

    /**
     * Tabs without a custom view are skipped; the custom view must contain both tv_travel_des and
     * iv_indicator.
     */
    public final void updateTabUi(TabLayout.Tab tab, boolean isSelected) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tvTravelDes = tabView.findViewById(R.id.tv_travel_des);
            TLog.d(PREFIX, "updateTabUI tab = " + tvTravelDes.getText() + ", isSelected = " + isSelected);
            tvTravelDes.setSelected(isSelected);
            tvTravelDes.setTextColor(isSelected ? ResourceUtils2.getColor(R.color.text_main_major) : ResourceUtils2.getColor(R.color.text_main_minor));
            ImageView ivIndicator = tabView.findViewById(R.id.iv_indicator);
            ivIndicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Inflated with a null parent, so the tab layout supplies the layout params when the view is
     * set.
     */
    public final View createTabView(String title) {
        View tabView = getLayoutInflater().inflate(R.layout.tab_travel, null);
        TextView tvTravelDes = tabView.findViewById(R.id.tv_travel_des);
        tvTravelDes.setText(title);
        // 无障碍
        boolean isTripTab = title != null && title.contains("行程");
        // A title containing the trip word is read out as the trip tab; any other title, including
        // null, as the member tab.
        tabView.setContentDescription(isTripTab ? "行程" : "成员");
        tabView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // init listener
        tabView.setOnClickListener((v) -> selectTabByFlag(isTripTab, v));
        return tabView;
    }

    /**
     * Maps the flag to index 0 for the trip tab and 1 for the member tab, matching the order in
     * setupViewPager.
     */
    private void selectTabByFlag(boolean isTripTab, View v) {
        // Selecting through TabLayout fires the selection listener, which moves the pager.
        tabLayout.selectTab(tabLayout.getTabAt(isTripTab ? 0 : 1));
    }

    /**
     * Counts stages except those whose stageType equals "collection"; null data or a null list
     * gives 0.
     */
    public final int countStages(PlanDetailData planDetail) {
        int count = 0;
        if (planDetail != null && planDetail.stages != null) {
            for (Stage stage : planDetail.stages) {
                // 排除 collection 类型的 stage
                if ("collection".equals(stage.stageType)) {
                    // The literal is compared first, so a null stageType is counted, not skipped.
                    continue;
                }
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the member list size, or 0 when any link in the chain is null.
     */
    public final int countMembers(PlanDetailData planDetail) {
        if (planDetail != null && planDetail.membersCard != null && planDetail.membersCard.members != null) {
            return planDetail.membersCard.members.size();
        }
        return 0;
    }

    /**
     * Updates the second tab only; it needs both tabs to exist, so it does nothing before
     * setupViewPager.
     */
    public final void updateMemberTabTitle(PlanDetailData detail) {
        // Fewer than two tabs means the pager has not been bound yet.
        if (tabLayout == null || tabLayout.getTabCount() < 2) {
            return;
        }
        int count = countMembers(detail);
        // Index 1 is the member tab, matching the page order.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null) {
            String title = "成员·" + (count > 0 ? count : 0);
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView tv = customView.findViewById(R.id.tv_travel_des);
                if (tv != null) {
                    tv.setText(title);
                }
            } else {
                // Falls back to plain tab text when no custom view was bound.
                tab.setText(title);
            }
        }
    }

    /**
     * Same as updateMemberTabTitle but for tab 0, counting stages through countStages.
     */
    public final void updateTripTabTitle(PlanDetailData detail) {
        // Needs only one tab to exist.
        if (tabLayout == null || tabLayout.getTabCount() < 1) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        String title = "";
        int count = countStages(detail); // 行程数不含 collection 类型的 stage
        if (tab != null) {
            title = "行程·" + (count > 0 ? count : 0);
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView tv = customView.findViewById(R.id.tv_travel_des);
                if (tv != null) {
                    tv.setText(title);
                }
            } else {
                tab.setText(title);
            }
        }
    }

    /**
     * 获取成员地图可视范围
     */
    public final Rect computeMapRect() {
        // Uses the full screen size; each branch insets by half of dp_350 on the sides and leaves
        // room for the card.
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        int screenHeight = DisplayUtil.getScreenHeight(getContext());

        // Half of this width is cut from each side. Example: with a 1080 px screen and 350 px
        // here, portrait gives left 175 and right 1080 - 175 = 905.
        int mapWidth = getResources().getDimensionPixelOffset(R.dimen.dp_350);
        Rect rect = new Rect();

        int margin_page = getResources().getDimensionPixelOffset(R.dimen.margin_page);
        // Landscape starts to the right of the card width plus margin_page; bottom-card mode
        // subtracts the card height from the bottom; the top-card mode adds it to the top.
        if (isLandScape()) {
            int mapStartEdge = margin_page + getResources().getDimensionPixelOffset(R.dimen.user_travel_guide_detail_card_width);
            // In landscape the left edge is the card edge plus half the map width; top and bottom
            // use fixed dp_164 and dp_100 offsets.
            rect.set(mapStartEdge + mapWidth / 2,
                    DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164),
                    screenWidth - margin_page - mapWidth / 2,
                    screenHeight - margin_page - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_100));
        } else if (isBottomCardMode()) {
            // 底部卡片模式
            rect.set(mapWidth / 2,
                    DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164),
                    screenWidth - mapWidth / 2,
                    screenHeight - mCardHeight - margin_page - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_100));
        } else {
            // The card sits at the top here, so the top edge is dp_190 plus mCardHeight.
            rect.set(mapWidth / 2,
                    DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_190) + mCardHeight,
                    screenWidth - mapWidth / 2,
                    screenHeight - margin_page - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_100));
        }
        return rect;
    }

    /**
     * Sends a content rect and a layout rect to the map, then shows the small locator and makes it
     * visible; nothing happens while either argument is null.
     */
    public void updateVisibleMapRect(@NonNull RectF mapRect, @Nullable Rect layoutRect) {
        if (mapRect == null || layoutRect == null) {
            return;
        }
        // An all-zero rect means no area, so the cached rects and the map are left as they were.
        if (mapRect.left == 0 && mapRect.top == 0 && mapRect.right == 0 && mapRect.bottom == 0) {
            return;
        }
        // Cached before the map call so the route-switch click can send the same pair again.
        visibleMapRect.set(mapRect);
        devRect.set(layoutRect);
        TLog.d(PREFIX, "updateVisibleMapRect rect=" + mapRect + " devRect=" + layoutRect);
        // The boolean is always true from this fragment.
        mapApiManager.updateVisibleMapRect(mapRect, layoutRect, true);
        mapApiManager.showSmallLocator();
        mapApiManager.setLocatorVisible(true);
    }

}
