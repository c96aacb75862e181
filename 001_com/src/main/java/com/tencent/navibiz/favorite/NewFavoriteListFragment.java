/*
 * Shows the user's saved places as a card with home and company entries, two tabs that switch
 * between a flat favorites list and a list of label groups, and dialogs for editing or deleting
 * the home and company entries. A FavoritePresenter loads the data and calls back into
 * showAllFavorites, showFavLabels and the marker methods. A route presenter turns a chosen place
 * into a route calculation, and on success the route list is opened or returned to. The viewMode
 * field (1 for the flat list, 2 for groups) is shared state that decides which list is visible,
 * which empty-state text appears and whether incoming data rebuilds a list. Voice entry points
 * select, delete or page through items relative to the first fully visible row, and one stored
 * callback reports each voice request's result when the route succeeds, fails or is cancelled.
 * initView must run before the other view methods, since it sets fragmentArgs and finds the views
 * they use.
 */
package com.tencent.navibiz.favorite;

import app.host.NaviSdkOperator;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mapview.MapState;

import app.navi.view.RouteView;

import app.diagnosis.DiagnosisManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.dialog.TwoBtnCommonDialog;
import com.tencent.navicommon.base.dialog.TwoBtnCommonNoTitleDialog;
import com.tencent.navicommon.base.dialog.TwoVerticalBtnCommonDialog;
import com.tencent.navicommon.base.listener.ISDKOperateResultCallback;
import com.tencent.navicommon.base.listener.ISpeechModeListener;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.navicommon.widget.WrapLinearLayoutManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.userassets.FavLabelData;

import app.favorite.FavoriteListView;
import app.favorite.FavoritePresenter;
import app.favorite.FavoritePresenterImpl;

import app.skin3.ResourceUtils2;

import navi.biz.NaviEventManager;

import app.marker.OverlayLayerManager;

import search.SearchPageBackStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that serves as the presenter's favorites view and the route presenter's route view, and
 * also answers voice operations through the operator interface.
 */
public class NewFavoriteListFragment extends BaseMarkerOperateFragment implements View.OnClickListener, FavoriteListView, RouteView, ISpeechModeListener, NaviSdkOperator {
    private static final String TAG = "NewFavoriteListFragment";
    /**
     * Argument bundle read in initView, or an empty bundle when none was passed; later steps write
     * detail and route keys into this same bundle before handing it to the next fragment.
     */
    public Bundle fragmentArgs;
    public ViewGroup topContainer;
    public View backView;

    // 家/公司入口
    public ConstraintLayout homeRootLayout;
    public ImageView homeIcon;
    public TextView homeText;
    public ConstraintLayout homeSetLayout;
    public ConstraintLayout companyRootLayout;
    public ImageView companyIcon;
    public TextView companyText;
    public ConstraintLayout companySetLayout;

    // 分类切换
    public TextView collectSwitchText;
    public View collectSwitchBar;
    public TextView groupSwitchText;
    public View groupSwitchBar;

    // 收藏列表
    public RecyclerView favoriteRecyclerView;
    public NewFavoriteListAdapter favoriteAdapter;
    public WrapLinearLayoutManager favoriteLayoutManager;

    // 空状态
    public ImageView noGroupIcon;
    public TextView noGroupText;

    // 分组列表
    public RecyclerView groupRecyclerView;
    public GroupListAdapter groupAdapter;
    public WrapLinearLayoutManager groupLayoutManager;

    // 编辑弹框
    public TwoVerticalBtnCommonDialog favoriteOperateDialog;
    /**
     * POI that the edit and delete dialogs act on; it is set from the cached home or company entry
     * when a set layout is tapped, and the delete dialog's listener reads it at click time.
     */
    public FavoritePoi editingPoi;
    public boolean dialogShown;

    // 删除确认弹框
    public TwoBtnCommonNoTitleDialog deleteConfirmDialog;
    public boolean deleteConfirmPending;

    // 当前视图：1=收藏列表，2=分组列表
    public int viewMode = 1;
    // 最近一次展示的分组标签（读取之后才刷新，过时的刷新跳过）
    private volatile int labelsShown;

    public FavoritePresenter favoritePresenter;
    /**
     * Posts view updates to the UI thread for speech mode, favorites and labels; route failure
     * uses the inherited uiHandler instead.
     */
    public final UIHandler uiHandler4 = new UIHandler();

    // 缓存家/公司
    public FavoritePoi homeFavoritePoi;
    /**
     * Both are taken from the first two entries of the list passed to showAllFavorites, and the
     * matching one is set to null when its entry is deleted through the confirm dialog; a null
     * value makes a tap on the entry open the setup page instead of starting a route.
     */
    public FavoritePoi companyFavoritePoi;

    // 自动导航倒计时（控制UI是否展示倒计时）
    public boolean needCountDownAutoNavi = true;

    /**
     * True when the argument "isChildFragment" is set; then the card loses its margins, corners,
     * shadow and header, the base animation is skipped, and navigateHomeOrCompany passes the
     * caller's "from" on.
     */
    public boolean isChildFragment = false;

    public RouteCalculateContract.Presenter routePresenter;
    /**
     * Result callback of the pending voice request; requestRoute sets it, invokeOperateCallback
     * clears it after reporting once, and onDestroy drops it.
     */
    public ISDKOperateResultCallback operateCallback;

    /**
     * Both presenters are created here, before any view exists, so the route presenter gets
     * whatever getSceneMap returns at construction time.
     */
    public NewFavoriteListFragment() {
        favoritePresenter = new FavoritePresenterImpl(this);
        routePresenter = new RouteCalculatePresenter(this, getSceneMap());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite_list_new;
    }

    @Override
    public String getFragmentTag() {
        return "NewFavoriteListFragment";
    }

    @Override
    public void initView(View view) {

        // Landscape uses a wrap-width card and portrait a full-screen one; both add the global
        // shadow and leave out the default edge space.
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                                                  .addAutoGlobalShadow(true, true)
                                                  .addDefaultCardEdgeSpace(false).build());
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                                                  .addAutoGlobalShadow(true, true)
                                                  .addDefaultCardEdgeSpace(false).build());
        }

        // A missing argument bundle is replaced by an empty one, so later getString and getBoolean
        // calls return their defaults instead of failing on null.
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        favoritePresenter.setArguments(fragmentArgs);

        topContainer = view.findViewById(R.id.top_container);
        backView = view.findViewById(R.id.iv_back);

        // 家/公司入口
        homeRootLayout = view.findViewById(R.id.home_root_layout);
        homeIcon = view.findViewById(R.id.iv_home);
        homeText = view.findViewById(R.id.tv_set_home);
        homeSetLayout = view.findViewById(R.id.v_dot_home_set);
        companyRootLayout = view.findViewById(R.id.company_root_layout);
        companyIcon = view.findViewById(R.id.iv_company);
        companyText = view.findViewById(R.id.tv_set_company);
        companySetLayout = view.findViewById(R.id.v_dot_company_set);

        // 分类切换
        collectSwitchText = view.findViewById(R.id.tv_collect_switch);
        collectSwitchBar = view.findViewById(R.id.switch_collect_bar);
        groupSwitchText = view.findViewById(R.id.tv_group_switch);
        groupSwitchBar = view.findViewById(R.id.switch_group_bar);

        // 列表
        favoriteRecyclerView = view.findViewById(R.id.rv_favorite_list);
        groupRecyclerView = view.findViewById(R.id.rv_group_list);

        // 空状态
        noGroupIcon = view.findViewById(R.id.iv_no_group_bg);
        noGroupText = view.findViewById(R.id.tv_no_group);

        // Applies the starting viewMode of 1, so only the flat list and its tab highlight are
        // visible before any data arrives.
        updateSwitchState();

        bindClickListeners();
        initFavoriteList();
        initGroupList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads fragmentArgs, which initView assigns, so this relies on initView having run before
        // this call.
        isChildFragment = fragmentArgs.getBoolean("isChildFragment", false);
        if (isChildFragment) {
            // The root view's layout params are cast to margin params and zeroed so the child card
            // fills its container.
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            margin.setMargins(0, 0, 0, 0);
            if(view instanceof RoundedShadowLayout) {
                RoundedShadowLayout roundedShadowLayout = (RoundedShadowLayout)view;
                roundedShadowLayout.setCornerRadius(0);
                roundedShadowLayout.setHiddenShadow(true, true, true, true);
            }
            topContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getAnimationRes(boolean enter) {
        // A child fragment returns -1 here instead of the base class's animation resource.
        return this.isChildFragment ? -1 : super.getAnimationRes(enter);
    }

    @Override
    public void initAccessibility(View view) {
        super.initAccessibility(view);

        if (collectSwitchText != null) {
            collectSwitchText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // Each description is copied from the tab text at this moment, so a later text change
            // is not reflected unless this runs again.
            collectSwitchText.setContentDescription(collectSwitchText.getText().toString());
        }

        if (groupSwitchText != null) {
            groupSwitchText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            groupSwitchText.setContentDescription(groupSwitchText.getText().toString());
        }
    }

    @Override
    public void initSpeechMode() {
        // Runs only once both the list view and its adapter exist, and posts the update so it
        // happens on the UI thread even when a speech-mode change arrives from another thread. Row
        // indexes are shown while the map state reports locked on.
        if(favoriteRecyclerView != null && favoriteAdapter != null) {
            uiHandler4.postToUIThread(new Runnable() {
                @Override
                public void run() {
                    favoriteAdapter.setShowIndex(MapState.getInstance().isLockedOn());
                    favoriteAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        TLog.d(TAG, "onFragmentResume: " + viewMode);
        // Both modes re-subscribe to favorites; group mode also calls refresh, the same call made
        // when the group tab is chosen.
        if (viewMode == 1) {
            favoritePresenter.subscribe();
        } else {
            favoritePresenter.subscribe();
            favoritePresenter.refresh();
        }

        // Paired with the OUT status sent in onFragmentStop, so the list is reported as shown only
        // between resume and stop.
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.FAVORITE_LIST_VIEW_IN);
        initSpeechMode();

        // The scroll window view is pointed at whichever list the current mode shows, so paging
        // acts on the visible list.
        if (viewMode == 1) {
            if (mUpdateScrollWindowViewListener != null) {
                mUpdateScrollWindowViewListener.updateScrollWindowView(favoriteRecyclerView);
            }
        } else if (viewMode == 2) {
            if (mUpdateScrollWindowViewListener != null) {
                mUpdateScrollWindowViewListener.updateScrollWindowView(groupRecyclerView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onGlobalCalculateRouteBegin() {

    }

    @Override
    public void showFavoritePoi(CommonPoiInfo poi) {
        // A favorite passed here becomes the start point of the next route calculation.
        routePresenter.setStartPoi(poi);
    }

    @Override
    public void onPoiSelected(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPointList, String reportFrom) {
        // The no-POI or offline flag is judged from the destination only, and it travels with the
        // report source in the extra bean to the route calculation.
        boolean isInNoPoiOrOfflineScene = favoritePresenter.isNoPoiScene(endPoi);
        TLog.d(TAG, "triggerRouteCalculate isInNoPoiOrOfflineScene:" + isInNoPoiOrOfflineScene);
        routePresenter.calculateRoute(startPoi, endPoi, viaPointList, new CalculateRouteExtraBean(reportFrom, isInNoPoiOrOfflineScene));
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        routePresenter.onStop();
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.FAVORITE_LIST_VIEW_OUT);
    }

    public final void initFavoriteList() {
        // Whether "from" equals "fromAddRoutePoint" and whether the presenter is in via-point mode
        // are fixed into the adapter when it is created, so both hold for this list's lifetime.
        String from = fragmentArgs.getString("from");
        favoriteLayoutManager = new WrapLinearLayoutManager(getContext());
        favoriteRecyclerView.setLayoutManager(favoriteLayoutManager);

        boolean isViaPointMode = favoritePresenter.isViaPointMode();
        boolean fromAddRoutePoint = "fromAddRoutePoint".equals(from);
        favoriteAdapter = new NewFavoriteListAdapter(getContext(), isViaPointMode, fromAddRoutePoint);
        favoriteAdapter.setListener(new FavoriteListAdapter.FavoriteActionListener() {
            @Override
            public void onDeleteClick(int position, FavoritePoi poi) {
                TLog.d(TAG,"点击删除收藏点："+poi.getPoiName());
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DELETE_FAVORITE_POI);
                // Deletion goes through the presenter with the row position, then refreshList
                // re-subscribes so the list is rebuilt from the presenter's data.
                favoritePresenter.onItemDeleteAt(position, poi);
                refreshList();
            }

            @Override
            public void onContentClick(FavoritePoi poi) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                favoritePresenter.onItemClick(poi, "favorite");
            }

            @Override
            public void onSelectClick(FavoritePoi poi) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_POI_DETAIL);
                // Opens the detail page first and then records this page's tag on the search back
                // stack.
                goToDetailPage(convertToPoiInfo(poi));
                SearchPageBackStack.pushFragmentTag("FavoriteListFragment");
            }

            @Override
            public void onEditClick(FavoritePoi poi) {
                // Acts only when mainView exists, because navigateHomeOrCompany opens the setup
                // page through it. A home POI opens the home editor and any other POI opens the
                // company editor.
                if (mainView != null) {
                    DiagnosisManager.getInstance2().logOperationSummary(poi.isHome() ? UserOperation.ENTER_HOME : UserOperation.ENTER_COMPANY);
                    navigateHomeOrCompany(poi.isHome());
                }
            }
        });
        favoriteRecyclerView.setAdapter(favoriteAdapter);
    }

    public final void initGroupList() {
        // Called from initView and again on every switch to the group tab, so each switch builds a
        // fresh adapter and layout manager, and the new adapter gets labels and groups only when
        // showFavLabels posts them.
        groupLayoutManager = new WrapLinearLayoutManager(getContext());
        groupRecyclerView.setLayoutManager(groupLayoutManager);

        groupAdapter = new GroupListAdapter(getContext());
        groupAdapter.setItemClickListener(new GroupListAdapter.ItemClickListener() {
            @Override
            public void onGroupClick(String title, ArrayList<FavoritePoi> list) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_FAVORITE_LIST);
                Bundle bundle = new Bundle();
                // The tapped group's title and its POIs go to the label group page under
                // "label_title" and "label_data".
                bundle.putString("label_title", title);
                bundle.putParcelableArrayList("label_data", list);
                openFragment("FavLabelGroupFragment", bundle);
            }
        });
        groupRecyclerView.setAdapter(groupAdapter);
    }

    public final void bindClickListeners() {
        // All seven views share this fragment as their listener, and onClick tells them apart by
        // view id.
        backView.setOnClickListener(this);
        homeRootLayout.setOnClickListener(this);
        companyRootLayout.setOnClickListener(this);
        homeSetLayout.setOnClickListener(this);
        companySetLayout.setOnClickListener(this);
        collectSwitchText.setOnClickListener(this);
        groupSwitchText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are compared against the views found in initView, so each branch needs its view to
        // exist.
        if(id == backView.getId()){
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            mainView.popBackView();
        }else if (id == homeRootLayout.getId()) {
            TLog.d(TAG, "onClick[mLayoutHome]: " + homeFavoritePoi);
            // With a cached home entry the tap runs the same item action as a list row; with none
            // it opens the home setup page.
            if (homeFavoritePoi != null) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                favoritePresenter.onItemClick(homeFavoritePoi,"favorite");
            } else { //如果家未设置，则跳转到设置页面
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_HOME);
                navigateHomeOrCompany(true);
            }
        } else if (id == companyRootLayout.getId()) {
            TLog.d(TAG, "onClick[mLayoutCompany]: " + companyFavoritePoi);
            if (companyFavoritePoi != null) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                favoritePresenter.onItemClick(companyFavoritePoi,"favorite");
            } else { //如果公司未设置，则跳转到设置页面
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_COMPANY);
                navigateHomeOrCompany(false);
            }
        } else if (id == collectSwitchText.getId()) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_FAVORITE_LIST);
            // Switching back to the flat list hides the empty views left over from group mode,
            // which updateSwitchState does not touch, and re-subscribes to the presenter.
            viewMode = 1;
            updateSwitchState();
            hideEmptyViews();
            favoritePresenter.subscribe();
        } else if (id == groupSwitchText.getId()) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_FAVORITE_LIST);
            viewMode = 2;
            updateSwitchState();
            // The group list is rebuilt before refresh is requested, so labels that arrive
            // afterwards land in the new adapter.
            initGroupList();
            favoritePresenter.refresh();
        } else if (id == homeSetLayout.getId()) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_HOME);
            // The cached entry becomes the dialog target, and the dialog is rebuilt for it before
            // it is shown.
            editingPoi = homeFavoritePoi;
            showEditDialog();
            dialogShown = true;
            if (favoriteOperateDialog != null) favoriteOperateDialog.showSafely();
        } else if (id == companySetLayout.getId()) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_COMPANY);
            editingPoi = companyFavoritePoi;
            showEditDialog();
            dialogShown = true;
            if (favoriteOperateDialog != null) favoriteOperateDialog.showSafely();
        }
    }

    public final void updateSwitchState() {
        // Afterwards exactly one tab bar and one list are visible; values other than 1 or 2 change
        // nothing.
        if (viewMode == 1) {
            groupSwitchBar.setVisibility(View.GONE);
            groupSwitchText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
            collectSwitchBar.setVisibility(View.VISIBLE);
            collectSwitchText.setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));

            favoriteRecyclerView.setVisibility(View.VISIBLE);
            if (mUpdateScrollWindowViewListener != null) {
                mUpdateScrollWindowViewListener.updateScrollWindowView(favoriteRecyclerView);
            }
            groupRecyclerView.setVisibility(View.GONE);
        } else if (viewMode == 2) {
            groupSwitchBar.setVisibility(View.VISIBLE);
            groupSwitchText.setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
            collectSwitchBar.setVisibility(View.GONE);
            collectSwitchText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));

            favoriteRecyclerView.setVisibility(View.GONE);
            groupRecyclerView.setVisibility(View.VISIBLE);
            if (mUpdateScrollWindowViewListener != null) {
                mUpdateScrollWindowViewListener.updateScrollWindowView(groupRecyclerView);
            }
        }
    }

    public final void updateHomeCompanyViews(FavoritePoi home, FavoritePoi company) {
        // 家
        if (home != null && home.isHome() && home.isValid()) {
            homeSetLayout.setVisibility(View.VISIBLE);
            homeIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_home));
            homeText.setText(home.getPoiName());
        } else {
            homeRootLayout.setClickable(true);
            homeSetLayout.setVisibility(View.INVISIBLE);
            homeIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_home_notlogin));
            homeText.setText(getResources().getString(R.string.click_to_set_home));
        }

        // 公司
        if (company != null && company.isCompany() && company.isValid()) {
            companySetLayout.setVisibility(View.VISIBLE);
            companyIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_work));
            companyText.setText(company.getPoiName());
        } else {
            companyRootLayout.setClickable(true);
            companySetLayout.setVisibility(View.INVISIBLE);
            companyIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_work_notlogin));
            companyText.setText(getResources().getString(R.string.click_to_set_company));
        }

    }

    /**
     * 将家或公司入口恢复为未设置状态
     * @param isHome 是否是home
     */
    public final void updateNotLoginEntries(boolean isHome) {
        // The flag chooses which entry is reset; the cached POI fields are not changed here, so
        // callers clear them themselves, as the delete dialog does.
        if (isHome) {
            homeRootLayout.setClickable(true);
            homeSetLayout.setVisibility(View.INVISIBLE);
            homeIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_home_notlogin));
            homeText.setText(getResources().getString(R.string.click_to_set_home));
        } else {
            companyRootLayout.setClickable(true);
            companySetLayout.setVisibility(View.INVISIBLE);
            companyIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_work_notlogin));
            companyText.setText(getResources().getString(R.string.click_to_set_company));
        }
    }

    private void updateHomeAndCompany(FavoritePoi home, FavoritePoi company) {
        updateHomeCompanyViews(home, company);
    }

    /**
     * Used in list mode, where the same incoming list also feeds the flat favorites list.
     */
    private void updateHomeCompanyAndList(FavoritePoi home, FavoritePoi company, List<FavoritePoi> mixedList) {
        updateHomeCompanyViews(home, company);
        updateFavoriteList(mixedList);
    }


    public final void showEditDialog() {
        // No dialog is built without a context or a target POI. Otherwise each call replaces the
        // dialog with a new one titled with the POI's name, whose two buttons lead to
        // onModifyAddressClick and onDeleteAddressClick.
        if (getContext() == null || editingPoi == null) return;

        if (favoriteOperateDialog != null) {
            favoriteOperateDialog = null;
        }
        favoriteOperateDialog = new TwoVerticalBtnCommonDialog(getContext(), editingPoi.getPoiName(), "修改地址", "删除地址",
                this::onModifyAddressClick, this::onDeleteAddressClick);
    }

    private void onModifyAddressClick(View v) {
        // Opens the home or company editor for the target and closes the edit dialog; nothing
        // happens when no target is set.
        if (editingPoi != null) {
            DiagnosisManager.getInstance2().logOperationSummary(editingPoi.isHome() ? UserOperation.ENTER_HOME : UserOperation.ENTER_COMPANY);
            navigateHomeOrCompany(editingPoi.isHome());
            if (favoriteOperateDialog != null) favoriteOperateDialog.dismissSafely();
            dialogShown = false;
        }
    }

    private void onDeleteAddressClick(View v) {
        // The confirm dialog is built, only the first time, before the edit dialog closes, so it
        // exists when showSafely is called unless there is no context.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DELETE_FAVORITE_POI);
        showDeleteDialog();
        if (favoriteOperateDialog != null) favoriteOperateDialog.dismissSafely();
        if (deleteConfirmDialog != null) deleteConfirmDialog.showSafely();
        dialogShown = false;
        deleteConfirmPending = true;
    }

    public final void showDeleteDialog() {
        if (getContext() == null) return;
        // Built once and reused; its listeners read editingPoi when clicked, so the confirm always
        // acts on the entry most recently chosen in onClick.
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = new TwoBtnCommonNoTitleDialog(getContext(), "确定删除该收藏点吗?", "确定", "取消",
                    new TwoBtnCommonDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftBtnClick(Dialog dialog) {
                            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
                            // The cached entries are matched with equals, and at most one is
                            // cleared, home checked first, so a later tap on that entry opens the
                            // setup page instead of starting a route.
                            if (homeFavoritePoi != null && homeFavoritePoi.equals(editingPoi)) {
                                homeFavoritePoi = null;
                            } else if (companyFavoritePoi != null && companyFavoritePoi.equals(editingPoi)) {
                                companyFavoritePoi = null;
                            }

                            favoritePresenter.onItemDelete(editingPoi);
                            if (deleteConfirmDialog != null) deleteConfirmDialog.dismissSafely();
                            deleteConfirmPending = false;
                            refreshList();
                            // The entry to reset is chosen from the deleted POI's own type, so
                            // deleting the company entry resets the company entry.
                            updateNotLoginEntries(editingPoi.isHome());
                        }

                        @Override
                        public void onRightBtnClick(Dialog dialog) {
                            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
                            // Cancelling only closes the dialog; editingPoi stays set.
                            deleteConfirmPending = false;
                            if (deleteConfirmDialog != null) deleteConfirmDialog.dismissSafely();
                        }
                    });
        }
    }

    @Override
    public boolean isGuiding() {
        // True when the last row is fully visible, so the list cannot page further down. For an
        // empty list the last position is -1 and the count 0, and -1 >= -1 gives true.
        LinearLayoutManager layoutManager = (LinearLayoutManager) favoriteRecyclerView.getLayoutManager();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        int count = layoutManager.getItemCount();
        return last >= count -1;
    }

    @Override
    public boolean isRouteReady() {
        // True only when row 0 is fully visible; with no rows the position is -1 and the result is
        // false.
        LinearLayoutManager layoutManager = (LinearLayoutManager) favoriteRecyclerView.getLayoutManager();
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        return first == 0;
    }

    @Override
    public int getNaviState() {
        // Reports the number of rows in the flat list, or -1 before the adapter exists.
        return favoriteAdapter == null ? -1 : favoriteAdapter.getItemCount();
    }


    @Override
    public String getRouteText(int phone, boolean currentPage) {
        TLog.d(TAG, "onItemActionSelect:" + phone);

        // The spoken number is an offset from the first fully visible row. With row 3 first and
        // offset 2 the index is 5; with 5 rows (last index 4) that is out of range and null is
        // returned. For a valid POI the row is deleted through the presenter and its name
        // returned; otherwise the result is null.
        LinearLayoutManager layoutManager = (LinearLayoutManager) favoriteRecyclerView.getLayoutManager();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int index = firstCompletelyVisibleItemPosition + phone;
        if (index > layoutManager.getItemCount() - 1) {
            return null;
        }

        FavoritePoi poi = favoriteAdapter.getItem(index);
        if (poi != null && poi.isValid()) {
            favoritePresenter.onItemDeleteAt(index, poi);
            return poi.getPoiName();
        }

        return null;
    }

    @Override
    public String requestRoute(int phone, boolean autoNaviCountDown, ISDKOperateResultCallback result) {
        TLog.d(TAG, "onItemSelect:" + phone);

        // Uses the same offset rule as getRouteText. For a valid POI the countdown flag is stored,
        // and the item action runs with the source "favorite_asr_click", which
        // showRouteCalculateSuccess checks before passing that flag on.
        LinearLayoutManager layoutManager = (LinearLayoutManager) favoriteRecyclerView.getLayoutManager();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int index = firstCompletelyVisibleItemPosition + phone;
        if (index > layoutManager.getItemCount() - 1) {
            return null;
        }

        FavoritePoi poi = favoriteAdapter.getItem(index);
        if (poi != null && poi.isValid()) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
            this.needCountDownAutoNavi = autoNaviCountDown;
            // Only one voice request callback is kept at a time. While one is pending, that
            // earlier one is failed and cleared, and the new result callback is stored in its
            // place. The item click still goes ahead.
            if (operateCallback != null) {
                invokeOperateCallback(false, "还在执行中");
            }
            operateCallback = result;

            favoritePresenter.onItemClick(poi, "favorite_asr_click");

            // The name is returned at once; the route outcome reaches the stored callback later.
            return poi.getPoiName();
        }

        return null;
    }

    @Override
    public void notifySpeechModeChanged() {
        // Re-applies the row index setting after a speech mode change.
        initSpeechMode();
    }

    @Override
    public void navigateHomeOrCompany(boolean isHome) {
        String from = fragmentArgs.getString("from");
        Bundle bundle = new Bundle();
        // The conditional covers the whole OR, so the caller's "from" becomes editFrom only for a
        // child fragment with a non-empty "from". For example, a child opened with
        // "fromAddRoutePoint" passes that value, while a non-child always passes
        // "fromNewFavorite". The "from" key itself is always "fromNewFavorite".
        String editFrom = !isChildFragment || TextUtils.isEmpty(from) ? "fromNewFavorite" : from;
        bundle.putString("from", "fromNewFavorite");
        bundle.putString("editFrom", editFrom);
        bundle.putString("editType", isHome ? "home" : "company");
        mainView.openFragment("HomeAndCompanyFragment", bundle);
    }

    @Override
    public void stopGuidance() {
        TLog.d(TAG, "handleAsrNextPage");
        // Scrolls one page down. The page size is the last fully visible position minus the first
        // visible one, and the target is the last visible position plus that, capped at the last
        // row. Example: first visible 0, last fully visible 4, last visible 5 and 20 rows give a
        // page size of 4 and a target of min(9, 19) = 9, which scrolling brings into view.
        LinearLayoutManager layoutManager = (LinearLayoutManager) favoriteRecyclerView.getLayoutManager();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int visibleItemCountPrePage = lastCompletelyVisibleItemPosition - firstVisibleItemPosition;
        int nextPageLastVisiblePosition = Math.min(lastVisibleItemPosition + visibleItemCountPrePage, layoutManager.getItemCount() - 1);

        TLog.d(TAG, "lastCompletelyVisibleItemPosition:" + lastCompletelyVisibleItemPosition
                + ",lastVisibleItemPosition:" + lastVisibleItemPosition
                + ",firstVisibleItemPosition:" + firstVisibleItemPosition
                + ",firstCompletelyVisibleItemPosition:" + firstCompletelyVisibleItemPosition
                + ",nextPageLastVisiblePosition:" + nextPageLastVisiblePosition
                + ",visibleCountPrePage:" + visibleItemCountPrePage);
        layoutManager.scrollToPosition(nextPageLastVisiblePosition);
    }

    @Override
    public void resetNavi() {
        TLog.d(TAG, "handleAsrPrePage");
        // Scrolls one page up with the same page size, aiming at the first fully visible position
        // minus it and never below 0. Example: first fully visible 10 with page size 4 gives 6,
        // and first fully visible 2 gives max(-2, 0) = 0.
        LinearLayoutManager layoutManager = (LinearLayoutManager) favoriteRecyclerView.getLayoutManager();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int visibleItemCountPrePage = lastCompletelyVisibleItemPosition - firstVisibleItemPosition;
        int prePageLastVisiblePosition = Math.max(firstCompletelyVisibleItemPosition - visibleItemCountPrePage, 0);

        TLog.d(TAG, "lastCompletelyVisibleItemPosition:" + lastCompletelyVisibleItemPosition
                + ",lastVisibleItemPosition:" + lastVisibleItemPosition
                + ",firstVisibleItemPosition:" + firstVisibleItemPosition
                + ",firstCompletelyVisibleItemPosition:" + firstCompletelyVisibleItemPosition
                + ",prePageLastVisiblePosition:" + prePageLastVisiblePosition
                + ",visibleCountPrePage:" + visibleItemCountPrePage);
        layoutManager.scrollToPosition(prePageLastVisiblePosition);
    }

    public final PoiInfo convertToPoiInfo(FavoritePoi favPoi) {
        // The address fills both the show name and the address field, and the coordinate is built
        // with longitude first, then latitude.
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setPoiName(favPoi.getPoiName());
        poiInfo.setPoiShowName(favPoi.getAddress());
        poiInfo.setAddress(favPoi.getAddress());
        GeoCoordinate point = new GeoCoordinate(favPoi.getLongitude(), favPoi.getLatitude());
        poiInfo.setCoordinate(point);
        poiInfo.setPoiId(favPoi.getPoiId());
        return poiInfo;
    }

    public final void goToDetailPage(PoiInfo poi) {
        // Clears the route display before the detail page opens: the route layer is detached, the
        // route explanation is hidden only when a map view exists (otherwise an error is logged),
        // and the markers of getNoaController are hidden.
        OverlayLayerManager.detachRouteLayer();
        if(mapView != null) {
            getSceneMap().getExplainController().setRouteExplainVisible(false,true,true);
        }else{
            TLog.e(TAG, "goToDetailPage,mTxMapView is null");
        }
        getSceneMap().getNoaController().hideNoaMarkers();
        // The detail POI and "from" are written into the shared argument bundle, so those keys
        // stay in fragmentArgs and go with it to later fragments such as the route list.
        if (fragmentArgs == null) {
            fragmentArgs = new Bundle();
        }
        fragmentArgs.putParcelable("poiInfo", poi);
        fragmentArgs.putString("from", "fromNewFavorite");
        openFragment("PoiDetailFragment", fragmentArgs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter; a pending voice callback is dropped without receiving a result.
        favoritePresenter.onDestroy();
        operateCallback = null;
    }

    @Override
    public void showAllFavorites(List<FavoritePoi> poiList) {
        // A null or empty list changes nothing. Otherwise the first two entries are taken as home
        // and company and cached at once, while the views update on the UI thread; in group mode
        // only the entries refresh and the hidden flat list is not rebuilt.
        if (poiList == null || poiList.isEmpty()) return;

        FavoritePoi home = poiList.get(0);
        FavoritePoi company = poiList.get(1);
        homeFavoritePoi = home;
        companyFavoritePoi = company;

        if (viewMode == 1) {
            uiHandler4.postToUIThread(() -> updateHomeCompanyAndList(home, company, poiList));
        } else {
            uiHandler4.postToUIThread(() -> updateHomeAndCompany(home, company));
        }
    }

    @Override
    public void showMergedFavorites(List<FavoritePoi> mergedPoiList) {
        // Markers are cleared first so that markers of removed favorites disappear, and they are
        // drawn again only for a non-empty list.
        mainView.clearAllFavoriteMarker();
        if (!mergedPoiList.isEmpty()) {
            mainView.showAllFavoriteMarker(mergedPoiList);
        }
    }

    @Override
    public void removeFavoriteMarker(FavoritePoi poi) {
        mainView.removeFavoriteMarker(poi);
    }


    @Override
    public void notifyItemRemoved(int position) {
        // A focused row loses its focus before removal, so focus does not stay on a view that is
        // leaving the list.
        View viewByPosition = favoriteLayoutManager.findViewByPosition(position);
        if (viewByPosition != null && viewByPosition.hasFocus()) {
            viewByPosition.clearFocus();
        }
        favoriteAdapter.removeItem(position);
    }

    /**
     * 刷新收藏列表
     */
    public void refreshList() {
        TLog.d(TAG,"refreshList");
        // Refreshing is only a re-subscribe to the presenter; no view is changed here.
        favoritePresenter.subscribe();
    }

    public final void showEmptyState() {
        // Both empty views share one text whose message depends on the current mode; the caller
        // decides when the list is empty.
        noGroupIcon.setVisibility(View.VISIBLE);
        noGroupText.setVisibility(View.VISIBLE);

        if (viewMode == 1) {
            //空状态下需要展示的文案
            noGroupText.setText(R.string.new_favlabel_group_no_data_tips_text);
        } else {
            //空状态下需要展示的文案
            noGroupText.setText(R.string.new_favorite_no_group_tips_text);
        }
    }

    public final void hideEmptyViews() {
        noGroupIcon.setVisibility(View.GONE);
        noGroupText.setVisibility(View.GONE);
    }

    /**
     * 过滤掉“来自微信”标签后刷新分组列表
     */
    @Override
    public void showFavLabels(List<FavLabelData> labelList) {
        // Null input is treated as no labels. The label with that fixed name is skipped, and the
        // groups are built from the remaining labels, so labels and groups line up by index.
        List<FavLabelData> newList = new ArrayList<>();

        if (labelList != null) {
            for (FavLabelData item : labelList) {
                if ("来自微信".equals(item.name)) continue;
                newList.add(item);
            }
        }

        ArrayList<ArrayList<FavoritePoi>> groups = buildGroupedPois(newList);
        // Labels read on a worker thread are posted; a newer read shown meanwhile (on the main
        // thread, from a pull) is not overwritten by the older one.
        int shown = nextLabelsShown();
        uiHandler4.postToUIThread(() -> {
            if (shown != labelsShown) return;
            groupAdapter.setLabelList(newList);
            groupAdapter.setPoiGroups(groups);
            if (viewMode == 2) refreshGroupList(newList);
        });
    }

    /**
     * Synchronized so that two reads taking a number at once get distinct numbers, and the
     * volatile field lets the posted task see the latest one. Example: reads take 1 and then 2;
     * when the task for 1 runs after 2 was taken, 1 != 2 and it returns without touching the
     * adapter.
     */
    private synchronized int nextLabelsShown() {
        return ++labelsShown;
    }

    private void refreshGroupList(List<FavLabelData> labelList) {
        // An empty label list hides the group list and shows the group-mode empty text; in either
        // case the flat list is hidden before the adapter redraws.
        if (labelList.isEmpty()) {
            groupRecyclerView.setVisibility(View.GONE);
            showEmptyState();
        } else {
            hideEmptyViews();
            groupRecyclerView.setVisibility(View.VISIBLE);
        }

        favoriteRecyclerView.setVisibility(View.GONE);

        groupAdapter.notifyDataSetChanged();
    }

    /**
     * 构建分组列表数据
     */
    public final ArrayList<ArrayList<FavoritePoi>> buildGroupedPois(List<FavLabelData> labelList) {
        // Returns null when the presenter has no favorites list. Otherwise a POI joins a group
        // once for each of its label ids that equals the group's busiKey, so a POI with several
        // labels appears in several groups and a repeated id adds it again. Example: labels A and
        // B with POI p holding ids [A, B] give [[p], [p]].
        List<FavoritePoi> all = favoritePresenter.getFavorites();
        if (all == null) return null;

        ArrayList<ArrayList<FavoritePoi>> tempList = new ArrayList<>();
        // One list is built per label, in label order. Labels with an empty busiKey get an empty
        // list.
        for (int index = 0; index < labelList.size(); ++index) {
            String labelType = labelList.get(index).busiKey;
            tempList.add(index, new ArrayList<FavoritePoi>());
            if (TextUtils.isEmpty(labelType)) continue;

            for (FavoritePoi item : all) {
                List<String> labels = item.getLabelIds();
                if (labels == null || labels.isEmpty()) continue;

                for (String label : labels) {
                    if (labelType.equals(label)) {
                        tempList.get(index).add(item);
                    }
                }
            }
        }
        return tempList;
    }

    public final void updateFavoriteList(List<FavoritePoi> poiList) {
        List<FavoritePoi> favoriteOnlyList = new ArrayList<>();
        for (FavoritePoi poi : poiList) {
            // Only entries of favorite type 0 are listed; entries of other types in the same list
            // are left out.
            if (poi.getFavoriteType() == 0) {
                favoriteOnlyList.add(poi);
            }
        }
        favoriteAdapter.setItems(favoriteOnlyList);
        favoriteRecyclerView.setVisibility(View.VISIBLE);
        // Points the scroll window view at the flat list, so paging acts on it.
        mSupportScrollWindowView = favoriteRecyclerView;
        groupRecyclerView.setVisibility(View.GONE);
        favoriteAdapter.notifyDataSetChanged();

        // The empty state follows the filtered list, so a list holding only entries of non-zero
        // type shows the empty message.
        if (favoriteOnlyList.isEmpty()) {
            showEmptyState();
        } else {
            hideEmptyViews();
        }
    }

    public final void invokeOperateCallback(boolean success, String errMsg) {
        // Each stored callback gets at most one result, either success or failure with code 248
        // and the message, after which the field is cleared; with no callback nothing happens.
        if (operateCallback != null) {
            if (success) {
                operateCallback.onSuccess();
            } else {
                operateCallback.onFail(248, errMsg);
            }
            operateCallback = null;
        }
    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo poi, List<CommonPoiInfo> viaPointList) {

    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> viaPoints, List<CommonPoiInfo> viaPointList) {

    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo poi, List<CommonPoiInfo> viaPointList) {

    }

    /**
     * 算路成功 -- 数据层
     */
    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean extraInfo) {
        // The route ends and via points go into the shared argument bundle, and a null extra bean
        // stores an empty report source. The countdown flag is added only for voice-started
        // routes. An existing route list fragment is returned to with these arguments; otherwise a
        // new one opens, and then the voice callback reports success.
        fragmentArgs.putParcelable("startNode", startPoi);
        fragmentArgs.putParcelable("endNode", endPoi);
        fragmentArgs.putString("reportFrom", extraInfo == null ? "" : extraInfo.getReportFrom());
        fragmentArgs.putParcelableArrayList("viaPointList", viaPointList);
        if ("favorite_asr_click".equals(extraInfo == null ? "" : extraInfo.getReportFrom())) {
            fragmentArgs.putBoolean("needCountDownAutoNavi", needCountDownAutoNavi);
        }
        if (mainView.getFragmentByTag("RouteListFragment") instanceof RouteListFragment) {
            popBackViewToTag("RouteListFragment", fragmentArgs);
        } else {
            openFragment("RouteListFragment", fragmentArgs);
        }
        invokeOperateCallback(true, "");
    }

    /**
     * 临时算路成功 -- 数据层
     *
     * @param startPoi     起点
     * @param endPoi       终点
     * @param viaPointList 途经点
     */
    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi,
                                              ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean extraInfo) {

    }

    /**
     * 算路失败
     *
     * @param reason    原因
     */
    @Override
    public void showRouteCalculateFail(int errorCode, String reason) {
        // Posted through the inherited uiHandler, so the toast and the callback run on the UI
        // thread; the callback gets the same reason text as the toast.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                showToast(reason);
                invokeOperateCallback(false, reason);
            }
        });
    }

    @Override
    public void showRouteCalculateCancel() {
        // Cancel reports failure with a fixed message directly, without posting to the UI thread.
        invokeOperateCallback(false, "操作取消");
    }

    public boolean isFavoriteListMode() {
        // True only in flat-list mode; group mode gives false.
        return viewMode == 1;
    }
}
