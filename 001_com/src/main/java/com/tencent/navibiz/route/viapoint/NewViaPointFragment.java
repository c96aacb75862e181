/*
 * Runs the screen for editing a planned route's via points and destination. It wires an edit panel
 * to in-page or separate-page search suggestions, a navigation history list, a hot-category grid,
 * and entries for favorites, received points and map picking. Panel callbacks send keywords to a
 * via-point presenter for searching, and send edits to a route-calculation presenter for temporary
 * or final routes. When edits are pending, a search or POI-detail request first starts a temporary
 * route with an action type stored in a bundle; showTempRouteCalculateSuccess reads that type back
 * to finish the deferred action. The fragment's arguments bundle is shared state: edit state is
 * written into it before other pages open, and read back on resume, on new bundles and after
 * rotation.
 */
package com.tencent.navibiz.route.viapoint;

import android.content.DialogInterface;

import app.debug.dialog.DialogManager.DialogBuilder;
import app.util.PoiUtils2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;
import search.SearchPageBackStack;
import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import app.history.NaviHistoryPresenter;
import app.history.NaviHistoryPresenterImpl;
import app.history.NaviHistoryView;
import app.history3.HistoryItem;
import app.marker.OverlayLayerManager;
import app.marker.ViaMarkerLayer;
import app.navi.view.RouteView;
import app.device3.ScreenAdapter2;
import app.util.AppUtils2;

import com.tencent.navibiz.R;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navibiz.search.SpaceBetweenItemDecoration;
import com.tencent.navibiz.search.suggestion.SearchSuggestionAdapter;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IConfigManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 途径点编辑页面。
 * 包含：途径点与终点的编辑面板，搜索联想，历史记录，热门分类快捷入口。
 */
public class NewViaPointFragment extends BaseMarkerOperateFragment
        implements NaviHistoryView, ViaPointView, RouteView, View.OnClickListener,
        TextView.OnEditorActionListener,
        ViaPointEditPanel.ViaPointEditListener {
    /**
     * Serves as the log tag and the fragment tag, is the key passed to the AppUtils2 throttle and
     * interval checks, and is pushed onto SearchPageBackStack by openPoiDetail.
     */
    private static final String TAG = "NewViaPointFragment";
    /**
     * Created with this fragment as its view. initView loads history once, and each later resume
     * reloads it. Results come back through onHistoryLoaded, onHistoryCleared and
     * onHistoryItemRemoved.
     */
    public final NaviHistoryPresenter historyPresenter = new NaviHistoryPresenterImpl(this);
    /**
     * Built in a field initializer, so getSceneMap() is called while the fragment is being
     * constructed. onFragmentStop stops it. Its results arrive through showRouteCalculateSuccess,
     * showTempRouteCalculateSuccess and showRouteCalculateFail.
     */
    public final RouteCalculateContract.Presenter routeCalculatePresenter = new RouteCalculatePresenter(this, getSceneMap());

    // View
    public View backButton;
    /**
     * Hot-category grid. updateListVisibility hides it when a list item is focused. When it is
     * visible, adjustPlaceholderHeight takes 140 dp off the placeholder.
     */
    public RecyclerView hotSearchRecycler;
    public RecyclerView historyRecycler;
    /**
     * Empty-history placeholder. showHistoryList shows it when the history is null or empty and
     * then sizes it with adjustPlaceholderHeight.
     */
    public View placeholderView;
    /**
     * When this container is not VISIBLE, adjustPlaceholderHeight takes a further 88 dp off the
     * placeholder height.
     */
    public View customSelectPointContainer;
    public View favoritePointView;
    public View recPointView;
    public View selectPointView;
    /**
     * Root of the in-page suggestion list. showSuggestions2 shows it, and clearSuggestions or an
     * empty updateSearchKeyword hides it. Each change swaps visibility with
     * mSupportScrollWindowView.
     */
    public View suggestionRootView;
    public RecyclerView suggestionRecycler;
    /**
     * Shown in place of suggestionRecycler when a suggestion result is null or empty.
     */
    public View noResultPlaceholder;
    /**
     * Panel that holds the via points and the destination. It supplies getViaPoints,
     * getDestination and isDataChanged to almost every flow, and initView registers this fragment
     * as its listener.
     */
    public ViaPointEditPanel editPanel;

    // Adapter
    public RoutePointNaviHistoryAdapter naviHistoryAdapter;

    /**
     * Layout manager of historyRecycler. onHistoryItemRemoved uses it to find the row view so it
     * can clear that row's focus before removal.
     */
    public LinearLayoutManager linearLayoutManager;
    /**
     * Replaced on every setupHistoryGrid call, including each rotation through updateCardWidth,
     * with an 8-span grid that cannot scroll vertically.
     */
    public GridLayoutManager gridLayoutManager;

    // Data
    public ViaPointPresenter searchController;
    /**
     * initView already calls loadNaviHistory, so onFragmentResume uses this flag to skip a second
     * load on the first resume.
     */
    public boolean firstResume = true;
    /**
     * Stays null when useNewSuggestionPage is true, because initSuggestionList creates no adapter
     * then; callers null-check it.
     */
    public SearchSuggestionAdapter suggestionAdapter;
    public HotViaPointAdapter hotViaPointAdapter;
    /**
     * Panel index that a pending suggestion search belongs to. onItemFocused sets it, and
     * updateSearchKeyword sets it when a search starts. showSuggestions drops results when the
     * panel's current selection no longer equals it.
     */
    public int selectIndex;
    /**
     * Looked up once by loadOverlay from the arguments' viaOverlayId and stays null when that key
     * is absent.
     */
    public ViaMarkerLayer viaOverlay;
    /**
     * The arguments bundle captured in initView, or an empty Bundle when there are none.
     * showAddViaPointSuccess pops back with it, and openPoiDetail copies its viaPointList and
     * endNode.
     */
    public Bundle routeArguments;
    /**
     * True after a POI was brought back from another page. While true, showSuggestions discards
     * one incoming suggestion result and resets the flag, and onFragmentResume does not rerun the
     * last keyword search.
     */
    public boolean isTakeBack = false;
    /**
     * Set from view config in initSuggestionList. When true, keyword changes open
     * SearchSuggestionFragment, while showSuggestions, onEditInterrupted's clearing and
     * clearSuggestions do nothing.
     */
    public boolean useNewSuggestionPage = false;

    // ==================== UI 交互方法 ====================

    @Override
    public void hideParkEntrySelection() {
        mainView.showParkEntrySelectionView(false);
    }

    /**
     * 跳转到新搜索联想页面（新版本），传递 mainKeyWord 为初始搜索词。
     */
    public final void openSearchSuggestionPage(String mainKeyWord) {
        // The arguments bundle itself is modified, so the entry markers and edit state written
        // here stay in it after the page opens. An empty keyword or missing arguments opens
        // nothing.
        Bundle bundle = getArguments();
        if (TextUtils.isEmpty(mainKeyWord) || bundle == null) {
            return;
        }
        // 标记当前为途径点编辑入口
        bundle.putString("from", "fromAddRoutePoint");
        bundle.putString("editFrom", "fromAddRoutePoint");
        bundle.putString("editType", "addRoutePoint");
        // 写入当前编辑面板状态
        fillViaPointArguments(bundle);
        // fromMainKeyWord carries the typed text to the suggestion page as its initial query.
        bundle.putString("fromMainKeyWord", mainKeyWord);
        mainView.openFragment("SearchSuggestionFragment", bundle);
    }

    // ==================== 搜索方法 ====================

    public final void searchKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Only an online session with an available network searches along the route. Offline mode
        // and online-without-network both fall back to searchByRouteEmpty with the same keyword.
        if (!mIsOnLine) {
            searchController.searchByRouteEmpty(keyword);
        } else {
            if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                searchController.searchAlongTheWay(keyword);
            } else {
                searchController.searchByRouteEmpty(keyword);
            }
        }
    }

    /**
     * Used by onSearchRequested when no temporary route is started, including case 3 after a
     * temporary route completes; it passes the keyword to the presenter's search.
     */
    public final void searchKeywordDirect(String keyword) {
        if (editPanel.isDestinationSelected()) {
            searchController.search(keyword);
        } else {
            searchController.search(keyword);
        }
    }

    /**
     * 设置联想词列表适配器。
     * 新版本使用搜索联想页面，此处仅配置旧版适配器。
     */
    public final void initSuggestionList(Bundle bundle) {
        // If the config manager is null, useNewSuggestionPage keeps its current value, which is
        // false unless set earlier.
        IConfigManager configManager = ServiceManager.getInstance().getAdapterService().getConfigManager();
        if (configManager != null) {
            ViewConfigInfo viewConfigInfo = (ViewConfigInfo) configManager.getConfigInfo("view_config", ViewConfigInfo.class);
            useNewSuggestionPage = viewConfigInfo != null && viewConfigInfo.openNewSugPageWhenEditVia;
        }
        // The in-page suggestion adapter is created only in the old mode; in new-page mode
        // suggestionAdapter stays null.
        if (!useNewSuggestionPage) {
            suggestionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            suggestionAdapter = new SearchSuggestionAdapter(getActivity(), true);
            suggestionRecycler.setAdapter(suggestionAdapter);
            suggestionAdapter.setClickListener(new SearchSuggestionAdapter.SuggestionClickListener() {
                @Override
                public void onRouteClick(SuggestionPoiInfo item) {
                    // Gated by AppUtils2.isIntervalPassed with TAG and 1200 ms, the same arguments
                    // the history and hot-category handlers use. Taps are also ignored while the
                    // fragment is hidden or its view is destroyed.
                    if (AppUtils2.isIntervalPassed(TAG, 1200) && NewViaPointFragment.this.isFragmentShowing() && !NewViaPointFragment.this.isDestroyView()) {
                        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                        // Applies the suggestion to the selected panel item with false as the
                        // second argument; onNewBundleReceived passes its reset-destination flag
                        // in that position. The suggestion list is then closed.
                        editPanel.applyCommonPoi(item, false);
                        clearSuggestions();
                    }
                }

                @Override
                public void onAddClick(SuggestionPoiInfo item) {
                    // Here bundle is the arguments bundle captured by initData, so add taps do
                    // nothing when the fragment has no arguments.
                    if (AppUtils2.isIntervalPassed(TAG, 1200) && NewViaPointFragment.this.isFragmentShowing() && item != null && bundle != null && !NewViaPointFragment.this.isDestroyView()) {
                        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_SELECTED);
                        // poiInfo goes into the shared bundle so that openPoiDetail receives it,
                        // whether it runs now or after the temporary route finishes.
                        bundle.putParcelable("poiInfo", item);
                        // With pending edits, opening the detail page is deferred. Type 2 is
                        // stored, and showTempRouteCalculateSuccess case 2 opens the page later.
                        // If there is no destination, calculateTempRoute returns false and the
                        // detail page opens at once.
                        if (editPanel.isDataChanged()) {
                            bundle.putInt("tempRouteActionType", 2);
                            if (calculateTempRoute(getString(R.string.common_tip_loading), bundle)) {
                                TLog.d(TAG, "temp route calculating..., pls wait, type = 2");
                            } else {
                                openPoiDetail(bundle);
                            }
                        } else {
                            openPoiDetail(bundle);
                        }
                    }
                }
            });
        }
    }

    /**
     * 展示搜索联想列表（仅旧版本有效）。
     * 若当前选中项已变化或处于带回状态，则忽略本次回调。
     */
    @Override
    public void showSuggestions(List<SuggestionPoiInfo> list) {
        if (useNewSuggestionPage) {
            return;
        }
        // Example: a search starts for item 1 (selectIndex 1), then the user focuses item 2 before
        // results arrive; the results are dropped. A mismatch also resets isTakeBack, so after a
        // take-back at most one result is discarded.
        if (editPanel.getCurrentSelectIndex() == this.selectIndex && !this.isTakeBack) {
            uiHandler.post(() -> showSuggestions2(list));
        } else {
            this.isTakeBack = false;
        }
    }

    // ==================== 内部逻辑方法 ====================

    /**
     * 打开城市列表页，携带当前编辑上下文。
     */
    @Override
    public void showCityList(Bundle bundle) {
        // 把当前编辑上下文写入入参
        fillViaPointArguments(bundle);
        // The edit state is written into the caller's bundle first, so the city list can pass it
        // back.
        openFragment("SearchCityListFragment", bundle);
    }

    /**
     * 跳转到 POI 搜索结果列表页，传递当前编辑上下文。
     */
    @Override
    public void showPoiList(Bundle bundle) {
        // 清理天气标记并重置天气按钮状态
        getSceneMap().getWeatherController().clearNormalWeatherMarkers();
        // Before the result list opens, weather markers are cleared, the weather button is
        // unchecked and extreme-weather markers are turned off.
        mainView.showWeatherBtnChecked(false);
        mainView.setShouldShowExtremeWeatherMarker(false);
        // 把当前编辑上下文写入入参
        fillViaPointArguments(bundle);
        // NOA markers are hidden for the result list. The back branch in onClick shows the NOA
        // layer again.
        getSceneMap().getNoaController().hideNoaMarkers();
        openSearchResultList(bundle);
    }

    /**
     * 添加途径点成功，将 POI 写入参数后返回路线列表页。
     */
    @Override
    public void showAddViaPointSuccess(CommonPoiInfo addPoi,
                                       List<CommonPoiInfo> viaPointList) {
        TLog.d(TAG, "showAddViaPointSuccess");
        // searchByRouteCategory is overwritten with an empty string before the bundle is handed
        // back.
        routeArguments.putString("searchByRouteCategory", "");
        // 把选中 POI 写入参数后返回路线列表
        routeArguments.putParcelable("poiInfo", addPoi);
        // Pops back with routeArguments, which is the original arguments plus the added POI,
        // rather than with a fresh bundle.
        popBackViewToTag("RouteListFragment", routeArguments);
    }

    /**
     * 添加多个途径点成功
     */
    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> addPois,
                                        List<CommonPoiInfo> viaPointList) {
    }

    /**
     * 删除途径点成功
     *
     * @param viaCommonPoi   被删除的途径点信息。
     * @param routePointList 当前路线中途经点的顺序列表。
     */
    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo viaCommonPoi, List<CommonPoiInfo> routePointList) {

    }

    @Override
    public void showRouteCalculateCancel() {
    }

    /**
     * 路线计算失败，在主线程提示错误信息。
     */
    @Override
    public void showRouteCalculateFail(int errorCode, String message) {
        // The failure message is posted to the UI thread and shown as a toast.
        uiHandler.postToUIThread(() -> showErrorToast(message));
    }

    /**
     * 路线重算成功
     *
     * @param startPoint                路线起点。
     * @param endPoint                  路线终点。
     * @param sortedViaPointSelectPoint 途径点列表。
     * @param extraBean                 算路附加参数，含是否按路线顺序排序途径点。
     */
    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startPoint,
                                          CommonPoiInfo endPoint, ArrayList<CommonPoiInfo> sortedViaPointSelectPoint,
                                          CalculateRouteExtraBean extraBean) {
        // A new bundle is used, so keys in routeArguments are not carried back to the route list.
        Bundle routeBundle = new Bundle();
        // 构建路线列表页所需的起终点信息
        routeBundle.putParcelable("startNode", startPoint);
        routeBundle.putParcelable("endNode", endPoint);
        // Is true only when the extra bean requested along-route sorting, which
        // onRoutePlanRequested(true) sets. It is false when extraBean is null.
        routeBundle.putBoolean("alongRouteSortVia", extraBean != null && extraBean.isSortViaPointAlongRoute());
        routeBundle.putParcelableArrayList("viaPointList", sortedViaPointSelectPoint);
        // The from marker tells the route list whether the destination changed
        // (fromResetDestination) or only the via points were recalculated.
        if (editPanel.isDestinationChanged()) {
            routeBundle.putString("from", "fromResetDestination");
        } else {
            routeBundle.putString("from", "fromViaPointRecalculate");
        }
        // 返回路线列表页（RouteListFragment），展示途径点编辑后的路线规划结果
        popBackViewToTag("RouteListFragment", routeBundle);
    }

    /**
     * 临时路线计算成功
     *
     * @param startPoint          路线起点。
     * @param endPoint            路线终点。
     * @param viaPointSelectPoint 途径点列表。
     */
    @Override
    public void showTempRouteCalculateSuccess(final CommonPoiInfo startPoint, final CommonPoiInfo endPoint,
                                              final ArrayList<CommonPoiInfo> viaPointSelectPoint, final CalculateRouteExtraBean extraBean) {
        // The temporary route's resource is fetched asynchronously, and the deferred action runs
        // inside the callback.
        getSceneMap().getRouteSceneController().getTempRouteResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage message, ResourceVisitor resourceVisitor) {
                // A missing resource, route plan or route id list ends the callback before any
                // deferred action runs.
                if (resourceVisitor == null) {
                    return;
                }
                RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                if (routePlanVisitor == null) {
                    return;
                }
                ArrayList<String> routeIds = routePlanVisitor.getRouteIdList();
                if (routeIds != null) {
                    // The first route id of the current plan goes to the search presenter, so the
                    // case 1 along-route search that follows uses the new route.
                    String routeId = routeIds.get(0);
                    searchController.updateRouteId(routeId);
                } else {
                    return;
                }

                // The action bundle travels inside the CalculateRouteExtraBean built by
                // calculateTempRoute; without it there is nothing to resume.
                if (extraBean == null || extraBean.getBundle() == null) {
                    return;
                }

                // 处理临时路线计算成功后的业务逻辑
                int tempRouteActionType;
                String routeSearchKeyword = null;
                String keyword = null;
                Bundle bundle = extraBean.getBundle();
                // Keys are read and removed while holding the bundle's monitor. Removing
                // tempRouteActionType means a later read without a new type gets Bundle's default
                // 0, which matches no case below. The type 3 keyword key is read but left in
                // place.
                synchronized (bundle) {
                    tempRouteActionType = bundle.getInt("tempRouteActionType");
                    bundle.remove("tempRouteActionType");
                    // 根据操作类型取出对应参数
                    if (tempRouteActionType == 1) {
                        // 热门分类搜索（如"加油站"）
                        routeSearchKeyword = bundle.getString("routeSearchType");
                        bundle.remove("routeSearchType");
                    } else if (tempRouteActionType == 3) {
                        // 用户手动输入关键词搜索
                        keyword = bundle.getString("keyword");
                    }
                }

                // Example: a hot-category tap with pending edits stores type 1 and its title, and
                // case 1 searches that title. Case 2 reuses the same bundle, which still holds
                // poiInfo, for the detail page. Case 3 calls onSearchRequested with false, so no
                // second temporary route starts and the flow ends in searchKeywordDirect.
                switch (tempRouteActionType) {
                    // 按热门分类搜索
                    case 1:
                        searchKeyword(routeSearchKeyword);
                        break;
                    case 2:
                        // 进入 POI 详情页
                        hideLoading();
                        openPoiDetail(bundle);
                        break;
                    case 3:
                        // 按手动输入的关键词直接搜索
                        onSearchRequested(keyword, false);
                        break;
                }
            }
        });

    }

    /**
     * 非首次可见时刷新历史记录，并按是否从其他页面带回 POI 恢复编辑面板状态。
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // 非首次恢复显示时刷新导航历史记录
        if (historyPresenter != null && !firstResume) {
            historyPresenter.loadNaviHistory();
        }
        firstResume = false;

        // Check if we were taken back from another page
        isTakeBack = false;
        // isTakeBack is recomputed from the arguments. It becomes true only when they contain both
        // an action bean and a brought-back POI.
        Bundle extras = getArguments();
        if (extras != null) {
            NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(extras);
            if (actionBean != null) {
                CommonPoiInfo poiInfo = NewViaPointActionBean.getTakeBackPoiInfoFromBundle(extras);
                if (poiInfo != null) {
                    isTakeBack = true;
                }
            }
        }

        // Last item selected puts history in route mode and turns suggestion add mode off;
        // otherwise the reverse. This is the same mapping updateListVisibility applies with
        // fromList.
        if (editPanel != null && naviHistoryAdapter != null) {
            editPanel.onResume(this.isTakeBack);
            naviHistoryAdapter.setRouteMode(editPanel.isLastItemSelected());
            if (suggestionAdapter != null) {
                suggestionAdapter.setAddMode(!editPanel.isLastItemSelected());
            }

            String lastKeyword = editPanel.getLastSearchKeyword();
            // Reruns the saved keyword so the suggestion list the user left is rebuilt, unless a
            // POI was just brought back.
            if (!TextUtils.isEmpty(lastKeyword) && !isTakeBack) {
                updateSearchKeyword(lastKeyword);
            }
        }
        if (editPanel != null) {
            // Runs whenever the panel exists, even when the history adapter is missing.
            editPanel.restoreSelection();
        }
        // 隐藏充电路线按钮
        mainView.getMainBtnViewApi().setChargingRouteBtnVisibility(View.GONE);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * 返回页面布局资源 ID。
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_viapoint_edit;
    }

    /**
     * 初始化各视图引用和事件监听器。
     * 加载历史记录，设置卡片宽度并加载途径点覆盖层。
     */
    @Override
    public void initView(View root) {
        // A missing arguments bundle is replaced with an empty one, so later put calls on
        // routeArguments have a target.
        routeArguments = getArguments() != null ? getArguments() : new Bundle();
        backButton = root.findViewById(R.id.iv_back);
        hotSearchRecycler = root.findViewById(R.id.rv_hot_search);
        historyRecycler = root.findViewById(R.id.rv_history);
        historyRecycler.setItemAnimator(null);
        placeholderView = root.findViewById(R.id.ll_placeholder);
        editPanel = root.findViewById(R.id.via_point_edit_panel);
        // The listener is registered before initData fills the panel, so restore and initial
        // updates reach this fragment.
        editPanel.setViaPointEditListener(this);
        customSelectPointContainer = root.findViewById(R.id.custom_select_point_container);
        favoritePointView = root.findViewById(R.id.ll_favorite_point);
        AccessibilityHelper.addAccessibility(favoritePointView, "收藏点");
        recPointView = root.findViewById(R.id.ll_rec_point);
        AccessibilityHelper.addAccessibility(recPointView, "收到的点");
        selectPointView = root.findViewById(R.id.ll_select_point);
        AccessibilityHelper.addAccessibility(selectPointView, "地图选点");
        suggestionRootView = root.findViewById(R.id.cl_sug_root);
        suggestionRecycler = root.findViewById(R.id.rv_search_suggestion);
        noResultPlaceholder = root.findViewById(R.id.ll_no_result_placeholder);
        favoritePointView.setOnClickListener(this);
        recPointView.setOnClickListener(this);
        selectPointView.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Order matters. initData needs the views found above, history loads only after initData
        // creates its adapter, and updateCardWidth installs the hot grid's layout manager.
        initData();
        historyPresenter.loadNaviHistory();
        updateCardWidth();
        loadOverlay();

        // Found after initData runs. showSuggestions2, clearSuggestions and updateSearchKeyword
        // swap this view with the suggestion root.
        mSupportScrollWindowView = root.findViewById(R.id.scrollView);
    }

    /**
     * 处理页面点击事件。
     * 返回，或保存编辑状态后跳转至对应的收藏页、收到点页或地图选点页。
     */
    @Override
    public void onClick(View view) {
        // Taps that come too fast are dropped before any branch, including back.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            TLog.d(TAG, "onClick,click too fast");
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            // back() may only show the discard dialog, yet the NOA marker layer is shown again
            // right after in either case.
            back();
            getSceneMap().getNoaController().showNoaMarkerLayer();
        } else if (viewId == R.id.ll_favorite_point) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_FAVORITE_MANAGER);
            // The favorites branch writes only the from marker, not the editFrom and editType
            // markers that map picking and received points add.
            Bundle openBundle = getArguments();
            if (openBundle == null) {
                openBundle = new Bundle();
            }
            openBundle.putString("from", "fromAddRoutePoint");
            fillViaPointArguments(openBundle);
            mainView.openFragment("FavoriteListFragment", openBundle);
        } else if (viewId == R.id.ll_rec_point) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_RECEIVE_POI_MANAGER);
            openReceiveLocationList();
        } else if (viewId == R.id.ll_select_point) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SELECT_POINT_FROM_MAP);
            // Before map picking, the route layer is detached, route explanations are hidden and
            // NOA markers are hidden. exitFragment makes the route explanations visible again.
            OverlayLayerManager.detachRouteLayer();
            getSceneMap().getExplainController().setRouteExplainVisible(false, true, true);
            getSceneMap().getNoaController().hideNoaMarkers();
            openMapSelectPoint();
        }
        // 清除已保存的搜索词，避免下次恢复时自动执行上次搜索
        editPanel.setLastSearchKeyword("");
    }

    /**
     * Called from initView. The arguments bundle captured here is the object the history,
     * suggestion and hot-category listeners later fill with poiInfo and tempRouteActionType.
     */
    public final void initData() {
        Bundle bundle = getArguments();
        // 初始化途径点搜索控制器
        searchController = new ViaPointPresenterImpl(this);
        // The presenter restores its own state from the arguments, which may be null.
        searchController.restoreState(bundle);
        // 恢复途径点数据：
        //   - isRestore=true  → 横竖屏切换后保存的数据，直接恢复
        //   - isRestore=false → 使用传入的途径点和终点初始化
        if (bundle != null) {
            CommonPoiInfo endNode = bundle.getParcelable("endNode");
            ArrayList<CommonPoiInfo> viaList = bundle.getParcelableArrayList("viaPointList");
            // from_restore is set by onConfigurationChanged. When it is true, the saved panel
            // lists replace the incoming viaPointList, with the current selectIndex field as the
            // selected position.
            boolean isRestore = bundle.getBoolean("from_restore");
            if (isRestore) {
                // 恢复途径点列表和原始路线节点列表
                ArrayList<ViaCommonPoi> restoreList = bundle.getParcelableArrayList("restoreViaList");
                ArrayList<ViaCommonPoi> orgRouteList = bundle.getParcelableArrayList("org_route_node_list");
                editPanel.applyViaPointsDelayed(restoreList, endNode, this.selectIndex, orgRouteList);
                // 恢复用户上次正在搜索的关键词
                restoreSelectedKeyword(restoreList, this.selectIndex);
            } else {
                // 直接用传入的 POI 列表初始化面板
                editPanel.updatePoiList(viaList, endNode);
            }
        }

        linearLayoutManager = new LinearLayoutManager(getContext());
        historyRecycler.setLayoutManager(linearLayoutManager);
        naviHistoryAdapter = new RoutePointNaviHistoryAdapter(getContext());
        historyRecycler.setAdapter(naviHistoryAdapter);
        naviHistoryAdapter.setActionListener(new RoutePointNaviHistoryAdapter.OnNaviHistoryActionListener() {
            @Override
            public void onItemClick(HistoryItem item) {
                // Shares the 1200 ms TAG interval gate and the visibility and destroyed-view
                // checks with the suggestion handlers.
                if (AppUtils2.isIntervalPassed(TAG, 1200) && NewViaPointFragment.this.isFragmentShowing() && !NewViaPointFragment.this.isDestroyView()) {
                    DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                    TLog.d(TAG, "mNaviHistoryAdapter onItemClick ");
                    PoiInfo poiInfo = null;
                    // Both history kinds are used as PoiInfo. Each gets its history time set to
                    // now, and an empty poiId is replaced with one generated from its coordinate.
                    // An item of any other type leaves poiInfo null when it is applied.
                    if ("naviHistory".equals(item.getType())) {
                        NaviHistoryBean data = (NaviHistoryBean) item.getData();
                        poiInfo = data;
                        data.setHistoryTime(System.currentTimeMillis());
                        if (TextUtils.isEmpty(poiInfo.poiId)) {
                            poiInfo.poiId = PoiUtils.genFakePoiUniqueId(poiInfo.coordinate);
                        }
                    } else if ("poiDetailHistory".equals(item.getType())) {
                        PoiDetailHistoryBean data = (PoiDetailHistoryBean) item.getData();
                        poiInfo = data;
                        data.setHistoryTime(System.currentTimeMillis());
                        if (TextUtils.isEmpty(poiInfo.poiId)) {
                            poiInfo.poiId = PoiUtils.genFakePoiUniqueId(poiInfo.coordinate);
                        }
                    }
                    // 把选中的历史 POI 应用到编辑面板
                    editPanel.applyCommonPoi(poiInfo, false);
                }
            }

            @Override
            public void onAddClick(HistoryItem item) {
                // Mirrors the suggestion add path: poiInfo goes into the arguments bundle, and
                // with pending edits the detail page waits for a type 2 temporary route.
                if (AppUtils2.isIntervalPassed(TAG, 1200) && NewViaPointFragment.this.isFragmentShowing() && item != null && bundle != null && !NewViaPointFragment.this.isDestroyView()) {
                    DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_SELECTED);
                    if ("naviHistory".equals(item.getType())) {
                        NaviHistoryBean data = (NaviHistoryBean) item.getData();
                        data.setHistoryTime(System.currentTimeMillis());
                        if (TextUtils.isEmpty(data.poiId)) {
                            data.poiId = PoiUtils.genFakePoiUniqueId(data.coordinate);
                        }
                        bundle.putParcelable("poiInfo", data);
                    } else if ("poiDetailHistory".equals(item.getType())) {
                        PoiDetailHistoryBean data = (PoiDetailHistoryBean) item.getData();
                        data.setHistoryTime(System.currentTimeMillis());
                        if (TextUtils.isEmpty(data.poiId)) {
                            data.poiId = PoiUtils.genFakePoiUniqueId(data.coordinate);
                        }
                        bundle.putParcelable("poiInfo", data);
                    }
                    // 数据有变更时先计算临时路线，计算成功后再跳转 POI 详情页
                    if (editPanel.isDataChanged()) {
                        bundle.putInt("tempRouteActionType", 2);
                        if (calculateTempRoute(getString(R.string.common_tip_loading), bundle)) {
                            TLog.d(TAG, "temp route calculating..., pls wait, type = 2");
                        } else {
                            openPoiDetail(bundle);
                        }
                    } else {
                        openPoiDetail(bundle);
                    }
                }
            }
        });

        // Delete and clear actions go to private handlers that first check whether the view is
        // destroyed.
        naviHistoryAdapter.setDeleteListener((position, item) -> deleteHistoryItem(position, item));
        naviHistoryAdapter.setClearListener(this::showClearHistoryDialog);
        hotViaPointAdapter = new HotViaPointAdapter();
        hotSearchRecycler.setAdapter(hotViaPointAdapter);
        // The hot-category handler captures the arguments bundle, which onHotCategoryClicked
        // null-checks before storing a deferred search.
        hotViaPointAdapter.setItemClickListener((HotViaPointAdapter.HotViaPointType item) -> {
            onHotCategoryClicked(bundle, item);
        });
        // Suggestion setup comes last, after the config decides between the in-page list and the
        // separate page.
        initSuggestionList(bundle);
    }

    private void onHotCategoryClicked(Bundle bundle, HotViaPointAdapter.HotViaPointType hotViaPointType) {
        // Ignores taps once the view is destroyed, the activity is gone or the fragment is
        // detached.
        if (isDestroyView() || getActivity() == null || isDetached()) {
            return;
        }
        if (!AppUtils2.isIntervalPassed(TAG, 1200)) {
            TLog.d(TAG, "hotViaPointAdapter.onItemClickListener click too fast");
            return;
        }
        // Only the listed titles trigger a search; any other title falls through the switch and
        // does nothing.
        switch (hotViaPointType.mTitle) {
            // 按热门分类搜索
            case "美食":
            case "酒店":
            case "便利店":
            case "加油站":
            case "服务区":
            case "充电站":
            case "奶茶店":
            case "汽车维修":
            case "卫生间":
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SEARCH_NEAR_BY_CATEGORY);
                // With pending edits, the title is stored as a type 1 deferred search and resumes
                // in showTempRouteCalculateSuccess. With no destination, a toast asks for one and
                // the saved keyword is kept. Without edits, the saved keyword is cleared and the
                // title is searched at once.
                if (editPanel.isDataChanged() && bundle != null) {
                    bundle.putInt("tempRouteActionType", 1);
                    bundle.putString("routeSearchType", hotViaPointType.mTitle);
                    if (calculateTempRoute(getString(R.string.common_tip_search), bundle)) {
                        editPanel.setLastSearchKeyword("");
                        TLog.d(TAG, "temp route calculating..., pls wait, type = 1");
                    } else {
                        ToastUtil.show(getContext(), "请输入终点");
                    }
                } else {
                    editPanel.setLastSearchKeyword("");
                    searchKeyword(hotViaPointType.mTitle);
                }
                break;
        }
    }

    /**
     * 跳转到地图选点页面，传入当前编辑上下文。
     */
    public final void openMapSelectPoint() {
        // Uses the same entry markers as openSearchSuggestionPage and openReceiveLocation. Missing
        // arguments log an error and show a toast instead.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString("from", "fromAddRoutePoint");
            bundle.putString("editFrom", "fromAddRoutePoint");
            bundle.putString("editType", "addRoutePoint");
            // 写入当前编辑面板状态
            fillViaPointArguments(bundle);
            openFragment("MapSelectPointFragment", bundle);
        } else {
            TLog.e(TAG, "bundle is null");
            showToast("数据错误，请稍后重试");
        }
    }

    /**
     * 在主线程跳转到收到的位置页面。
     */
    public final void openReceiveLocationList() {
        // Opening is posted to the UI thread rather than done inline.
        uiHandler.postToUIThread(() -> openReceiveLocation());
    }

    /**
     * 跳转到用户中心的收到的位置页面，传入上下文参数。
     */
    private void openReceiveLocation() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString("from", "fromAddRoutePoint");
            bundle.putString("editFrom", "fromAddRoutePoint");
            bundle.putString("editType", "addRoutePoint");
            fillViaPointArguments(bundle);
            // The target fragment instance comes from the user center service, built with the
            // prepared bundle.
            openFragment(ServiceManager.getInstance().getUserCenterService().getFragment(UserCenterConstant.FragmentType.RECEIVE_LOCATION, bundle));
        } else {
            TLog.e(TAG, "bundle is null");
            showToast("数据错误，请稍后重试");
        }
    }


    /**
     * 在主线程展示联想列表（仅旧版）。
     * 隐藏编辑主界面滚动区域，显示联想列表或无结果占位。
     */
    private void showSuggestions2(List<SuggestionPoiInfo> list) {
        if (suggestionAdapter == null) {
            return;
        }
        // A null or empty result shows the no-result placeholder instead of the list.
        if (list == null || list.isEmpty()) {
            noResultPlaceholder.setVisibility(View.VISIBLE);
            suggestionRecycler.setVisibility(View.GONE);
        } else {
            noResultPlaceholder.setVisibility(View.GONE);
            suggestionRecycler.setVisibility(View.VISIBLE);
            suggestionAdapter.setPoiList(list);
        }
        // The suggestion root replaces the main scroll area and the panel enters search mode;
        // clearSuggestions and an empty updateSearchKeyword undo both.
        suggestionRootView.setVisibility(View.VISIBLE);
        mSupportScrollWindowView.setVisibility(View.GONE);
        editPanel.setSearchMode(true);
    }

    // ==================== ViaPointEditListener 实现 ====================

    /**
     * 搜索输入变化时更新搜索建议（旧版）或跳转联想页（新版）。
     */
    @Override
    public void onKeywordChanged(int index, String keyword) {
        // In new-page mode every change opens the suggestion page, which ignores empty text. In
        // the old mode the adapter receives the keyword, and updateSearchKeyword either searches
        // or returns to the edit view.
        if (useNewSuggestionPage) {
            openSearchSuggestionPage(keyword);
        } else {
            if (suggestionAdapter != null) {
                suggestionAdapter.setKeyword(keyword);
            }
            updateSearchKeyword(keyword);
        }
    }

    /**
     * 记录当前选中项，并延迟切换列表显示状态。
     */
    @Override
    public void onItemFocused(int position, boolean fromList, String keyword) {
        // selectIndex updates at once, so stale suggestions are filtered immediately; the list
        // mode switch runs 100 ms later.
        selectIndex = position;
        uiHandler.postDelayed(() -> updateListVisibility(fromList), 100L);
    }

    /**
     * 切换热门分类的可见性以及历史列表和联想列表的模式。
     */
    private void updateListVisibility(boolean fromList) {
        // fromList true hides the hot grid, puts history into route mode and turns suggestion add
        // mode off; false reverses all three.
        hotSearchRecycler.setVisibility(fromList ? View.GONE : View.VISIBLE);
        naviHistoryAdapter.setRouteMode(fromList);
        SearchSuggestionAdapter adapter = suggestionAdapter;
        if (adapter != null) {
            adapter.setAddMode(!fromList);
        }
    }

    /**
     * 旧版联想时清除搜索建议。
     */
    @Override
    public void onEditInterrupted() {
        // Passing null makes updateSearchKeyword cancel the search and hide the in-page
        // suggestions.
        if (!useNewSuggestionPage) {
            updateSearchKeyword(null);
        }
    }

    /**
     * 搜索请求：允许且已有终点时先计算临时路线，否则直接搜索。
     */
    @Override
    public void onSearchRequested(String keyword, boolean useTempRoute) {
        // A temporary route is used only when the caller asks for one and a destination exists. It
        // uses a new bundle, not the arguments, carrying type 3 and the keyword. If it cannot
        // start, the keyword is searched directly.
        if (useTempRoute && editPanel.getDestination() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("tempRouteActionType", 3);
            bundle.putString("keyword", keyword);
            if (!calculateTempRoute(getString(R.string.common_tip_loading), bundle)) {
                searchKeywordDirect(keyword);
            }
        } else {
            searchKeywordDirect(keyword);
        }
    }

    /**
     * 点击返回按钮。数据有变更则弹确认框，否则直接退出。
     */
    @Override
    public void back() {
        // The left button discards edits and exits, the right button keeps editing, and dismissing
        // the dialog does nothing.
        if (editPanel.isDataChanged()) {
            new DialogBuilder(getHostActivity()).setMessage("返回将放弃您已编辑的内容").setLeftText("放弃").setRightText("继续编辑").setLeftListener(dialog -> confirmDiscardAndExit(dialog)).setRightListener(dialog -> onDiscardCancel(dialog)).setOnDismissListener(dialog -> onDialogDoNothing(dialog)).buildTwoButtonDialog().showSafely();
        } else {
            exitFragment();
        }
    }

    /**
     * 发起路线计算：顺路排序时按途径点顺路重算；否则数据有变更则重算路线，无变更则返回。
     */
    @Override
    public void onRoutePlanRequested(boolean shouldBack) {
        // Along-route sorting needs a network. The route runs from the current location through a
        // copy of the via points with sortViaPointAlongRoute set, so showRouteCalculateSuccess
        // reports alongRouteSortVia true.
        if (shouldBack) {
            // 按路线顺序排序途径点后算路，需要网络
            if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                ToastUtil.show(getContext(), "网络不佳，不支持顺路规划");
                return;
            }
            CalculateRouteExtraBean extraBean = new CalculateRouteExtraBean();
            extraBean.setSortViaPointAlongRoute(true);
            routeCalculatePresenter.calculateRoute(PoiUtils2.getCurrentLocationPoi(),
                    editPanel.getDestination(),
                    new ArrayList<CommonPoiInfo>(editPanel.getViaPoints()),
                    extraBean
            );
            return;
        }
        if (editPanel.isDataChanged()) {
            CommonPoiInfo destination = editPanel.getDestination();
            ArrayList<CommonPoiInfo> viaPoints = new ArrayList<>(editPanel.getViaPoints());
            // Example: via points [A, B] with no destination on a ready route gives destination B
            // and via points [A]. The removal changes only the copied list.
            if (destination == null && editPanel.isRouteReady() && !viaPoints.isEmpty()) {
                destination = viaPoints.remove(viaPoints.size() - 1);
                TLog.i(TAG, "onStartCalculate use last via as destination: " + destination.getPoiName());
            }
            routeCalculatePresenter.recalculateRoute(
                    PoiUtils2.getCurrentLocationPoi(),
                    destination,
                    viaPoints
            );
        } else {
            // With nothing changed, back() finds no pending edits and exits directly.
            back();
        }
    }

    // ==================== 路线计算逻辑 ====================

    /**
     * 计算临时路线，成功后按 tempRouteActionType 继续执行搜索或跳转。
     * 没有终点时不计算并返回 false。
     */
    public final boolean calculateTempRoute(String loadingText, Bundle bundle) {
        // Starts from the current location. The extra bean carries the loading text and the action
        // bundle to showTempRouteCalculateSuccess. A true result only means calculation started.
        ArrayList<CommonPoiInfo> viaPoints = new ArrayList<>(editPanel.getViaPoints());
        CommonPoiInfo destination = editPanel.getDestination();

        if (destination != null) {
            routeCalculatePresenter.startCalculateRoute(PoiUtils2.getCurrentLocationPoi(), destination, viaPoints, new CalculateRouteExtraBean(loadingText, bundle));
            return true;
        }
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        mainView.onGlobalCalculateRouteBegin();
    }

    /**
     * 响应删除历史记录。根据位置删除对应记录。
     */
    private void deleteHistoryItem(int position, HistoryItem historyItem) {
        if (isDestroyView()) {
            return;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DELETE_HISTORY_POI);
        // Both history kinds are deleted through delNaviHistory with the row position and the item
        // id.
        if ("naviHistory".equals(historyItem.getType())) {
            NaviHistoryBean data = (NaviHistoryBean) historyItem.getData();
            historyPresenter.delNaviHistory(position, data.getId());
        } else if ("poiDetailHistory".equals(historyItem.getType())) {
            PoiDetailHistoryBean data = (PoiDetailHistoryBean) historyItem.getData();
            historyPresenter.delNaviHistory(position, data.getId());
        }
    }

    /**
     * 响应点击"清空"按钮。弹出确认框，用户确认后清空历史记录。
     */
    private void showClearHistoryDialog() {
        if (isDestroyView()) {
            return;
        }
        // The operation is logged before the confirmation dialog appears.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DELETE_ALL_HISTORY_POI);
        new DialogBuilder(getHostActivity()).setMessage("清空历史记录？").setLeftText("清空").setRightText("取消").setLeftListener(dialog -> confirmClearHistory(dialog)).setRightListener(dialog -> onClearHistoryCancel(dialog)).buildTwoButtonDialog().showSafely();
    }

    private void confirmClearHistory(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
        // History is cleared before the dialog is dismissed.
        historyPresenter.clearNaviHistory();
        dialog.dismiss();
    }

    /**
     * Static because it touches no fragment state; it logs the cancel and dismisses.
     */
    public static void onClearHistoryCancel(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        dialog.dismiss();
    }

    /**
     * 处理点击"返回"时的确认框结果。
     */
    private void confirmDiscardAndExit(DialogInterface dialog) {
        // The fragment exits before the dialog is dismissed.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
        exitFragment();
        dialog.dismiss();
    }

    /**
     * 处理点击"返回"时的确认框取消结果。
     */
    public static void onDiscardCancel(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        dialog.dismiss();
    }

    /**
     * 处理点击"返回"时的弹框默认结果。
     */
    public static void onDialogDoNothing(DialogInterface dialog) {

    }

    /**
     * 响应历史记录加载完成。页面动画中则延迟 100ms 重试，否则在主线程刷新列表。
     */
    @Override
    public void onHistoryLoaded(List<HistoryItem> items) {
        // Displaying history is held back while the page animates.
        TLog.d(TAG, "showNaviAndPoiDetailHistory isInAnimating = " + isInAnimating());
        if (isInAnimating()) {
            // retryShowHistory calls back into onHistoryLoaded, so the list is rechecked every 100
            // ms until the animation ends.
            uiHandler.postDelayed(() -> retryShowHistory(items), 100L);
        } else {
            uiHandler.post(() -> showHistoryList(items));
        }
    }

    /**
     * 延迟后重试展示历史列表。
     */
    private void retryShowHistory(List<HistoryItem> items) {
        onHistoryLoaded(items);
    }

    /**
     * 设置历史 Adapter 数据。动态显隐 RecyclerView、空态占位符；无数据时调整空态占位符高度。
     */
    private void showHistoryList(List<HistoryItem> items) {
        // 将数据交给适配器，自动更新列表显示
        naviHistoryAdapter.setHistoryItems(items);
        // Null and empty lists both show the empty state; onHistoryCleared passes null.
        if (items == null || items.isEmpty()) {
            // 无历史记录，显示空态占位符，隐藏列表
            historyRecycler.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            // The height is computed after the placeholder is shown, from the current visibility
            // of the hot grid and the custom-point container.
            adjustPlaceholderHeight();
        } else {
            historyRecycler.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示 Toast 错误提示（主线程）。
     */
    private void showErrorToast(String message) {
        showToast(message);
    }

    /**
     * 根据横竖屏设置卡片宽度类型，并重新布置热门分类网格。
     */
    public final void updateCardWidth() {
        // Landscape uses a wrap-width card and portrait a full-screen card. Both drop the default
        // edge space and add automatic shadows.
        if (isLandScape()) {
            // 横屏：自适应卡片宽度
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
        } else {
            // 竖屏：占满全屏宽度
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
        }
        // The hot grid is rebuilt after the width type changes, because its spacing depends on the
        // card width.
        setupHistoryGrid();
    }

    /**
     * 根据参数中的 viaOverlayId 加载对应的 ViaMarkerLayer。
     */
    public final void loadOverlay() {
        Bundle bundle = getArguments();
        // Looks the layer up only once, and only when the arguments name a viaOverlayId.
        if (viaOverlay == null && bundle != null && bundle.containsKey("viaOverlayId")) {
            viaOverlay = (ViaMarkerLayer) OverlayLayerManager.getLayer(bundle.getString("viaOverlayId"));
        }
    }

    /**
     * 若选中项为关键词搜索项，则恢复该关键词的搜索。
     */
    public final void restoreSelectedKeyword(ArrayList<ViaCommonPoi> viaPoints, int selectedIndex) {
        // Acts only on a non-null item inside the list bounds that is marked as a keyword item.
        // Its name is saved as the last keyword and searched, so rotation restores the suggestion
        // list.
        if (viaPoints != null && selectedIndex >= 0 && selectedIndex < viaPoints.size() && viaPoints.get(selectedIndex) != null && viaPoints.get(selectedIndex).isSelectKeyword()) {
            String keyword = viaPoints.get(selectedIndex).getPoiName();
            editPanel.setLastSearchKeyword(keyword);
            updateSearchKeyword(keyword);
        }
    }

    /**
     * 清空搜索建议列表，回到编辑主界面。
     */
    public final void clearSuggestions() {
        // Applies only in old mode with an adapter present. The list is emptied, the main scroll
        // area returns and search mode ends.
        if (!useNewSuggestionPage) {
            SearchSuggestionAdapter adapter = suggestionAdapter;
            if (adapter != null) {
                adapter.setPoiList(null);
                suggestionRootView.setVisibility(View.GONE);
                mSupportScrollWindowView.setVisibility(View.VISIBLE);
                editPanel.setSearchMode(false);
            }
        }
    }

    /**
     * 根据屏幕高度以及热门分类、自定义选点区域的可见性计算空态占位符高度。
     */
    public final void adjustPlaceholderHeight() {
        // Example: a screen 800 dp tall gives 800 - 300 - 24 = 476. A visible hot grid makes it
        // 336, and a hidden custom-point container makes it 248.
        int totalDp = ScreenAdapter2.getScreenHeightDp() - 300 - 24;
        if (hotSearchRecycler != null && hotSearchRecycler.getVisibility() == View.VISIBLE) {
            totalDp -= 140;
        }
        if (customSelectPointContainer != null && customSelectPointContainer.getVisibility() != View.VISIBLE) {
            totalDp -= 88;
        }
        placeholderView.getLayoutParams().height = totalDp;
    }

    /**
     * 按卡片宽度设置热门分类网格的间距和布局。
     */
    public final void setupHistoryGrid() {
        // 横屏按卡片宽度计算，竖屏按屏幕宽度计算
        int gridWidthDp = DisplayUtil.pxToDipRounded(getContext(), getResources().getDimensionPixelOffset(R.dimen.skin_card_width_3)) - 60;
        // Landscape uses the card width dimension in dp minus 60; portrait uses the screen width
        // minus 120. Example: a 1000 dp portrait screen gives 880.
        if (!isLandScape()) {
            gridWidthDp = ScreenAdapter2.getScreenWidthDp() - 60 - 60;
        }
        // 首次设置时添加间距装饰器
        if (hotSearchRecycler.getItemDecorationCount() == 0) {
            // Added only when the grid has no decoration, so repeated calls on rotation do not
            // stack spacing decorations.
            SpaceBetweenItemDecoration decoration = new SpaceBetweenItemDecoration(getContext(), gridWidthDp, 8, 100);
            hotSearchRecycler.addItemDecoration(decoration);
        }
        // 每行 8 列，禁止竖向滚动
        gridLayoutManager = new GridLayoutManager(getContext(), 8) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A new 8-span manager is installed on each call.
        hotSearchRecycler.setLayoutManager(gridLayoutManager);
    }

    /**
     * Pops the page, shows route explanations again and destroys the temporary route scene created
     * by temp-route calculations.
     */
    public final void exitFragment() {
        if (mainView != null) {
            mainView.popBackView();
        }
        getSceneMap().getExplainController().setRouteExplainVisible(true, true, true);
        getSceneMap().getRouteSceneController().destroyTempRouteScene();
    }

    /**
     * 保存 routeId 并同步给搜索控制器。
     *
     * @param routeId 路线 ID。
     */
    public final void setRouteId(String routeId) {
        // An empty id is ignored, so the previous routeId and the presenter's route id are kept.
        if (!TextUtils.isEmpty(routeId)) {
            this.routeId = routeId;
            searchController.updateRouteId(routeId);
        }
    }

    /**
     * 把当前编辑状态写入参数，便于返回当前界面时恢复。
     *
     * @param bundle 待写入数据的参数包。
     */
    public final void fillViaPointArguments(Bundle bundle) {
        // Writes the panel's via points, destination, selection and dirty flags, along with
        // routeId and the data-changed state, into the bundle. The same helper class reads them
        // back on resume and in onNewBundleReceived.
        ArrayList<ViaCommonPoi> viaPoints = editPanel.getViaPoints();
        NewViaPointActionBean.createIntent(editPanel.isDestinationSelected(), editPanel.isDestinationDirty(), bundle, viaPoints, editPanel.getDestination(), routeId, editPanel.isDataChanged());
    }

    /**
     * 打开 POI 详情界面，携带 AddViaPoint 类型的 SearchAction。
     *
     * @param bundle 已预填必要字段的参数包。
     */
    public final void openPoiDetail(Bundle bundle) {
        if (bundle != null) {
            bundle.putString("from", "fromAddRoutePoint");
            bundle.putString("markerType", "Route");
            // The original via list and end node come from routeArguments, while the panel's
            // current edits are added separately by fillViaPointArguments.
            bundle.putParcelableArrayList("viaPointList", routeArguments.getParcelableArrayList("viaPointList"));
            bundle.putParcelable("endNode", routeArguments.getParcelable("endNode"));
            // This fragment's tag is pushed onto the search back stack before the detail page
            // opens.
            SearchPageBackStack.pushFragmentTag(TAG);
            fillViaPointArguments(bundle);
            // Create SearchAction for adding viapoint
            SearchActionBean.createAddViaPointActionBean(bundle);
            openFragment("PoiDetailFragment", bundle);
        } else {
            TLog.e(TAG, "bundle is null");
        }
    }

    /**
     * 停止时通知算路 Presenter 与编辑面板。
     */
    @Override
    public void onFragmentStop() {
        // Stops the route-calculation presenter and pauses the panel after the base stop logic.
        super.onFragmentStop();
        routeCalculatePresenter.onStop();
        editPanel.onPause();
    }

    /**
     * 关键词为空时取消搜索并回到编辑主界面，否则发起联想搜索。
     */
    public final void updateSearchKeyword(String keyword) {
        // An empty or null keyword cancels the search and returns to the edit view.
        if (TextUtils.isEmpty(keyword)) {
            searchController.cancelSearch();
            suggestionRootView.setVisibility(View.GONE);
            mSupportScrollWindowView.setVisibility(View.VISIBLE);
            editPanel.setSearchMode(false);
        } else {
            // selectIndex changes only when searchSuggestion reports that a search started;
            // showSuggestions compares incoming results against it.
            if (searchController.searchSuggestion(keyword)) {
                selectIndex = editPanel.getCurrentSelectIndex();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
    }

    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    /**
     * 隐藏交通事件图标。
     */
    @Override
    public void showTrafficEventIcon2() {
        mapView.hideTrafficEventIcon();
    }

    /**
     * 历史记录清空后按空列表刷新显示。
     */
    @Override
    public void onHistoryCleared() {
        // Goes through onHistoryLoaded with null, so the empty state also waits for any running
        // animation.
        onHistoryLoaded(null);
    }

    /**
     * 删除指定位置的历史记录项，删空后按空列表刷新显示。
     */
    @Override
    public void onHistoryItemRemoved(int position) {
        if (naviHistoryAdapter != null) {
            // Focus is cleared from the row before the adapter removes it.
            View itemView = linearLayoutManager.findViewByPosition(position);
            if (itemView != null && itemView.hasFocus()) {
                itemView.clearFocus();
            }
            naviHistoryAdapter.removeItem(position);
            // Removing the last row switches the page to the empty-history state.
            if (naviHistoryAdapter.getItemCount() == 0) {
                onHistoryCleared();
            }
        }
    }

    @Override
    public boolean isNightMode() {
        return false;
    }

    /**
     * 窗口横竖屏变化时的回调。保存当前状态并重新布局卡片宽度。
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // 横竖屏切换时保存当前途径点数据，供 initData 恢复
        if (getCurrentScreenMode() != mCurrentScreenMode) {
            // Runs only when the screen mode actually changed. It saves the panel state under
            // from_restore, restoreViaList, endNode and org_route_node_list, which initData reads
            // back.
            Bundle bundle = getArguments();
            if (bundle != null && editPanel != null) {
                bundle.putBoolean("from_restore", true);
                bundle.putParcelableArrayList("restoreViaList", editPanel.getViaPointsToSaveInstance());
                bundle.putParcelable("endNode", editPanel.getDestinationToSaveInstance());
                bundle.putParcelableArrayList("org_route_node_list", editPanel.getOriginalDataListToSaveInstance());
            }
        }
        // After the base handling, card width and hot grid are recomputed for the new orientation.
        super.onConfigurationChanged(newConfig);
        // 根据新尺寸重新设置卡片宽度
        updateCardWidth();
    }

    /**
     * 消费输入法动作，不做处理。
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for every editor action, consuming it with no further handling.
        return true;
    }

    /**
     * Fragment 销毁时的清理工作。
     */
    @Override
    public void onDestroy() {
        // Focus is cleared and the panel released before the base destroy runs.
        if (editPanel != null) {
            editPanel.clearEditFocus();
            editPanel.release();
        }
        super.onDestroy();
    }

    /**
     * 接收来自收藏列表、收到点列表、地图选点等 Fragment 返回的新 bundle。
     * 恢复路线 ID，把带回的 POI 应用到编辑面板并关闭联想列表。
     */
    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        if (bundle != null) {
            // 恢复路线 ID
            setRouteId(bundle.getString("routeId"));
            // 尝试取出 ActionBean（表明是从其他页面返回）
            NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(bundle);
            // An action bean marks a return from a picker page. It sets isTakeBack, overrides the
            // route id with the bean's id, and passes the reset-destination flag to
            // applyCommonPoi. Suggestions close even when no POI came back.
            if (actionBean != null) {
                this.isTakeBack = true;
                setRouteId(actionBean.getRouteId());
                CommonPoiInfo takeBackPoi = NewViaPointActionBean.getTakeBackPoiInfoFromBundle(bundle);
                boolean resetDestination = NewViaPointActionBean.isResetDestinationFromBundle(bundle);
                if (takeBackPoi != null) {
                    // 把选中 POI 应用到面板
                    TLog.d(TAG, "onNewBundleReceived takeBackPoiInfo.getPoiName = " + takeBackPoi.getPoiName());
                    editPanel.applyCommonPoi(takeBackPoi, resetDestination);
                }
                clearSuggestions();
            }
        }
    }

}
