/*
 * Drives a navigation card's search home screen. Typing in the search box asks the shared
 * suggestion presenter for matches and swaps the home layout (hot-search shortcuts, home/company
 * buttons, navigation history, offline-city banner) for the suggestion list; clearing the text
 * swaps it back. Suggestion results come back through SearchManagerListener and are applied on the
 * UI handler. Taps on suggestions, shortcuts and buttons either open other fragments by tag or
 * start a route calculation, whose success opens the route list. The text watcher is attached only
 * between onResume and onPause, and search text, result mode and history scroll position survive
 * configuration changes in three fields that initView consumes.
 */
package com.tencent.navibiz.search.main;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mapview.MapState;

import app.navi.view.RouteView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.history.searchnavihistory.SearchNaviHistoryView;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.search.SpaceBetweenItemDecoration;
import com.tencent.navibiz.search.nearby.NearbyCategoryData;
import com.tencent.navibiz.search.nearby.NearbySearchPresenter;
import com.tencent.navibiz.search.nearby.SearchNearbyView;
import com.tencent.navibiz.search.suggestion.SearchSuggestionAdapter;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.listener.ISpeechModeListener;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import app.accessibility.AccessibilityHelper;
import app.device3.ScreenAdapter2;
import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import app.display.UiUtil;
import app.location2.LocationController;
import app.navi.adapter.NaviInitializer;
import app.search2.SuggestionPresenterHolder;
import app.search2.SearchSuggestionPresenter;
import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.PoiUtils2;
import app.util.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for several presenters at once: SearchView for searchPresenter,
 * SearchNearbyView for nearbyPresenter and RouteView for routeCalculatePresenter. Callbacks those
 * presenters make that this screen does not need are left as empty overrides.
 */
public class SearchMainFragment extends BaseMarkerOperateFragment implements SearchView, View.OnClickListener, TextView.OnEditorActionListener,
    SearchNearbyView, ISpeechModeListener, RouteView {

    public ConstraintLayout offlineContainer;
    public ViewGroup offlineDistrictContainer;
    public TextView offlineDistrictText;
    public TextView offlineCityText;
    public TextView offlineNotDownloadText;
    public View mainContentView;
    public EditText searchEditText;
    public View backView;
    public View dividerLine;
    public View searchButton;
    public View inputClearView;
    public View goHomeView;
    public View goCompanyView;
    public View suggestResultContainer;
    public RecyclerView hotSearchRecyclerView;
    public RecyclerView suggestionRecyclerView;
    public HotSearchAdapter hotSearchAdapter;
    public SearchSuggestionAdapter suggestionAdapter;
    public View noResultView;
    public SearchNaviHistoryView naviHistoryView;
    /**
     * Set in onConfigurationChanged and cleared in initView once restored into the search box. A
     * null or empty value means there is nothing to restore.
     */
    public String pendingSearchText;
    /**
     * True when the result layout was showing at the last configuration change, read from
     * isMainContentHidden(). initView re-shows the result layout and resets the flag.
     */
    public boolean pendingShowResult;
    /**
     * Layout manager state of the navigation history list, saved in onConfigurationChanged.
     * initView restores it on the rebuilt list and then drops it.
     */
    public Parcelable savedHistoryLayoutState;
    public View placeholderView;
    // =========================== View Logic START ===========================
    public final TextWatcher searchTextWatcher = new TextWatcherAdapter() {

        @Override
        public void onInputText(@NonNull String input) {
            // Ignores input while no main view is attached, because the request below needs the
            // district name and centre coordinate from it.
            if (getMainViewForSearch() == null) {
                return;
            }
            // Non-empty text requests suggestions and switches to the result layout. Empty text,
            // for example after the clear button sets "", returns to the home layout. The keyword
            // is stored in the adapter either way, and initData uses it to decide whether to
            // restore results.
            if (!TextUtils.isEmpty(input)) {
                getSearchManager().onSearchRequested(input, getMainViewForDistrict().getSearchDistrictName(), "",
                    getDistrictMainView().getSearchDistrictCenterCoordinate());
                showSearchResultFromText();
            } else {
                showSearchHomeFromText();
            }
            getSuggestionAdapter().setKeyword(input);
        }
    };
    // =========================== View Logic END ===========================


    // =========================== Presenter START ===========================
    public final SearchPresenter searchPresenter = new SearchPresenterImpl(this);
    /**
     * Used by the category shortcuts in onHotSearchClick: the seven category titles select a
     * category here.
     */
    public final com.tencent.navibiz.search.nearby.SearchPresenter nearbyPresenter = new NearbySearchPresenter(this);
    /**
     * Obtained from the shared holder rather than created here. onDestroy tells the holder to
     * destroy it.
     */
    public final SearchSuggestionPresenter searchManager = SuggestionPresenterHolder.getInstance().getPresenter();
    /**
     * Receives suggestion results from searchManager, which has it registered in the constructor.
     * Both callbacks go through the UI handler before touching views, whatever thread the
     * presenter calls back on.
     */
    private final SearchManagerListener searchManagerListener = new SearchManagerListener() {
        @Override
        public void onSearchCleared() {
            getClearUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A cleared search is shown as an empty result:
                    // updateSuggestionVisibility(null) shows the no-result placeholder and the
                    // adapter list becomes null.
                    onSuggestionsLoaded(null);
                }
            });
        }

        @Override
        public void onSuggestionsLoaded(List<SuggestionPoiInfo> suggestions) {
            getSuggestUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Visibility is decided before the list is handed over, so an empty or null
                    // list shows the no-result view instead of an empty RecyclerView.
                    updateSuggestionVisibility(suggestions);
                    getSuggestionAdapter().setPoiList(suggestions);
                }
            });
        }
    };
    /**
     * Final but assigned in the constructor, because it needs this fragment as its RouteView
     * together with the scene map.
     */
    public final RouteCalculateContract.Presenter routeCalculatePresenter;
    // =========================== Presenter END ===========================

    public SearchMainFragment() {
        // Registers the listener on the shared presenter as soon as the fragment exists, before
        // any view is built.
        searchManager.setFragmentListener(searchManagerListener);
        routeCalculatePresenter = new RouteCalculatePresenter(this, getSceneMap());
    }

    @Override
    public String getFragmentTag() {
        return "SearchMainFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, not per view. Its keyword and POI list therefore
        // outlive view rebuilds, which is what lets initData re-show earlier results.
        suggestionAdapter = new SearchSuggestionAdapter(getActivity(), false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_main;
    }

    @Override
    public void initAccessibility(View contentView) {
        super.initAccessibility(contentView);
    }

    /**
     * Runs from initView, onConfigurationChanged and onFragmentResume. Each run builds a new
     * HotSearchAdapter and re-attaches both adapters and their click listeners. Landscape outside
     * split mode uses one horizontal row. Otherwise a grid with one column per item is used, so N
     * items each take 1/N of the width.
     */
    public final void initData() {
        hotSearchAdapter = new HotSearchAdapter(isLandScape());
        if (isLandScape() && !ScreenAdapter2.isSplitMode()) {
            hotSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            hotSearchRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), hotSearchAdapter.getItemCount()));
        }
        // Decoration is posted rather than applied directly because it reads the RecyclerView's
        // width, which is 0 until the view has been laid out.
        postUpdateHotSearchDecoration();
        hotSearchRecyclerView.setAdapter(hotSearchAdapter);

        hotSearchAdapter.setItemClickListener(this::onHotSearchClick);

        // Each callback returns early unless AppUtils2.isIntervalPassed allows it. All three pass
        // the same key, and onClick passes the same key with 1200 ms.
        suggestionAdapter.setClickListener(new SearchSuggestionAdapter.SuggestionClickListener() {
            @Override
            public void onRouteClick(SuggestionPoiInfo poiInfo) {
                if (!AppUtils2.isIntervalPassed("SearchMainFragment", 1000)) {
                    return;
                }
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                EventReportManager.getInstance()
                    .reportEvent(false, "ar_navi_searchsource_0005", null, null);
                // The route button goes to searchPresenter with the "SUG_click" tag. Plain item
                // taps open a city-activity page instead, and the add button opens the POI detail
                // page.
                getSuggestionPresenter().onSuggestionClicked__(poiInfo, "SUG_click");
            }

            @Override
            public void onItemClick(SuggestionPoiInfo poiInfo) {
                if (!AppUtils2.isIntervalPassed("SearchMainFragment", 1000)) {
                    return;
                }
                EventReportManager.getInstance()
                    .reportEvent(false, "ar_navi_searchsource_0004", null, null);
                openSuggestionUrl(poiInfo);
            }

            @Override
            public void onAddClick(SuggestionPoiInfo poiInfo) {
                if (!AppUtils2.isIntervalPassed("SearchMainFragment", 1000)) {
                    return;
                }
                EventReportManager.getInstance()
                    .reportEvent(false, "ar_navi_searchsource_0004", null, null);
                openSuggestionDetail(poiInfo);
            }
        });

        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        suggestionRecyclerView.setAdapter(suggestionAdapter);

        // Restores the result view when the fragment's adapter still holds a keyword and a list
        // from before the view was rebuilt. An empty keyword or a null list leaves the home
        // layout.
        if (!TextUtils.isEmpty(suggestionAdapter.getKeyword()) && suggestionAdapter.getPoiList() != null) {
            updateSuggestionVisibility(suggestionAdapter.getPoiList());
            showSearchResultLayout();
        }
    }

    @Override
    public void initSpeechMode() {
        // Refreshes the history list using whether the map state is locked on. It does nothing
        // when the view has not been built yet.
        if (naviHistoryView != null) {
            naviHistoryView.postAdapterUpdate(MapState.getInstance().isLockedOn());
        }
    }

    @Override
    public void initView(View view) {
        // View lookups must finish before the listeners below and before initData, which uses
        // hotSearchRecyclerView and suggestionRecyclerView.
        backView = view.findViewById(R.id.iv_back);
        dividerLine = view.findViewById(R.id.divide_line);
        searchEditText = view.findViewById(R.id.et_search_main_search);
        searchButton = view.findViewById(R.id.tv_search_main_search);
        hotSearchRecyclerView = view.findViewById(R.id.rv_hot_search);
        goHomeView = view.findViewById(R.id.ll_go_home);
        goCompanyView = view.findViewById(R.id.ll_go_company);
        naviHistoryView = view.findViewById(R.id.rv_search_nave_history);
        // The history view gets the fragment's main view here, so it receives whatever mainView
        // holds at the time the view is built.
        naviHistoryView.setMainView(mainView);
        placeholderView = view.findViewById(R.id.ll_placeholder);
        inputClearView = view.findViewById(R.id.iv_input_clear);
        inputClearView.setOnClickListener(this);
        suggestResultContainer = view.findViewById(R.id.fl_suggest_result_list_container);
        mainContentView = view.findViewById(R.id.cl_search_main_content);
        offlineDistrictContainer = view.findViewById(R.id.offline_district_container);
        suggestionRecyclerView = view.findViewById(R.id.rv_search_suggestion);
        offlineDistrictText = view.findViewById(R.id.tv_offline_district);
        noResultView = view.findViewById(R.id.ll_no_result_placeholder);
        offlineContainer = view.findViewById(R.id.offline_container);
        offlineCityText = view.findViewById(R.id.tv_offline_city);
        offlineNotDownloadText = view.findViewById(R.id.tv_offline_not_download);

        backView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        goHomeView.setOnClickListener(this);
        goCompanyView.setOnClickListener(this);
        offlineContainer.setOnClickListener(this);
        view.findViewById(R.id.top_container).setOnClickListener(this);
        // Shows the placeholder only while the history list reports itself empty.
        naviHistoryView.setSearchHistoryListener(new SearchNaviHistoryView.SearchNaviHistoryListener() {
            @Override
            public void onEmptyStateChanged(boolean isEmpty) {
                if (isEmpty) {
                    placeholderView.setVisibility(View.VISIBLE);
                } else {
                    placeholderView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onListScrolled() {
                // left blank intentionally
            }
        });
        searchEditText.setOnClickListener(v -> onSearchInputClick(v));
        AccessibilityHelper.addAccessibility(searchEditText, "请输入目的地");
        initData();
        // Gives the base fragment the history RecyclerView as its scrollable window view.
        mSupportScrollWindowView = naviHistoryView.findViewById(R.id.rv_search_navi_history);
        // Must run after inflation because it reads mRootView's layout params.
        updateCardLayout();

        // Restore search text and result layout after configuration change
        if (pendingSearchText != null && !pendingSearchText.isEmpty()) {
            // Setting the text fires the text watcher only if it is attached. It is attached in
            // onResume, so result mode is also restored explicitly below through
            // pendingShowResult. The cursor is put at the end of the restored text.
            searchEditText.setText(pendingSearchText);
            searchEditText.setSelection(pendingSearchText.length());
            pendingSearchText = null;
        }
        if (pendingShowResult) {
            showSearchResultLayout();
            pendingShowResult = false;
        }
        // Restore navi history scroll position after configuration change
        if (savedHistoryLayoutState != null) {
            // The saved state applies only if the rebuilt list already has a layout manager. The
            // state is dropped either way so it is never applied twice.
            RecyclerView recyclerView = naviHistoryView.findViewById(R.id.rv_search_navi_history);
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(savedHistoryLayoutState);
            }
            savedHistoryLayoutState = null;
        }

        // The history is loaded every time the view is built (clearAllHistory loads it).
        // onFragmentStop and onFragmentResume reload it.
        naviHistoryView.clearAllHistory();
    }

    /**
     * Opens the home/company editor with editType "home" or "company". Does nothing without a main
     * view.
     */
    public final void openHomeOrCompanyEdit(boolean isHome) {
        if (mainView == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("from", "fromMain");
        bundle.putString("editFrom", "fromMain");
        bundle.putString("editType", isHome ? "home" : "company");

        mainView.openFragment("HomeAndCompanyFragment", bundle);
    }

    @Override
    public void showCommonPoiList(CommonPoiInfo startPoiInfo, CommonPoiInfo endPoiInfo, ArrayList<CommonPoiInfo> viaPoiList,
        String from) {
        // Starts the calculation in routeCalculatePresenter. The result comes back through
        // showRouteCalculateSuccess or showRouteCalculateFail.
        routeCalculatePresenter.calculateRoute(startPoiInfo, endPoiInfo, viaPoiList, new CalculateRouteExtraBean(from));
    }

    @Override
    public void hideSearchResults() {
    }

    @Override
    public void clearSearchResults() {
    }

    @Override
    public String getSearchDistrictName() {
        return mainView.getSearchDistrictName();
    }

    @Override
    public GeoCoordinate getSearchDistrictCenterCoordinate() {
        return mainView.getSearchDistrictCenterCoordinate();
    }

    @Override
    public void setDestinationText(String text) {
    }

    @Override
    public void showPoiDetail(PoiInfo poiInfo) {
        // POI details are handed to the main view's district-click handling with no second
        // argument.
        mainView.onDistrictClick(poiInfo, null);
    }

    /**
     * Opens the POI detail page for a suggestion. markerType is "Favorite" when the converted POI
     * matches a favourite marker, otherwise "Poi".
     */
    public final void openSuggestionDetail(SuggestionPoiInfo poiInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromSugSearch");
        bundle.putString("editFrom", "fromMain");
        bundle.putString("editType", "none");
        bundle.putParcelable("poiInfo", poiInfo);
        bundle.putString("reportFrom", "SUG");
        if (findFavoriteMarker(PoiUtils2.toPoiInfo(poiInfo)) != null) {
            bundle.putString("markerType", "Favorite");
        } else {
            bundle.putString("markerType", "Poi");
        }

        openFragment("PoiDetailFragment", bundle);
    }

    private void openSuggestionUrl(SuggestionPoiInfo poiInfo) {
        openCityActivityDetail(poiInfo);
    }

    /**
     * Picks the page link by type. For poiType 30 it is the suggestion's own sugUrl; for other
     * types it is the nested POI's poiInfoUrl when that POI exists. A null suggestion, a missing
     * nested POI or an empty link opens nothing.
     */
    public final void openCityActivityDetail(SuggestionPoiInfo poiInfo) {
        if (poiInfo == null) {
            return;
        }

        String sugUrl = null;
        if (poiInfo.poiType == 30) {
            sugUrl = poiInfo.sugUrl;
        } else if (poiInfo.poiInfo != null) {
            sugUrl = poiInfo.poiInfo.poiInfoUrl;
        }

        if (TextUtils.isEmpty(sugUrl)) {
            return;
        }

        // Only the performanceUniqueId query parameter is forwarded. For a query string
        // "performanceUniqueId=abc" the bundle gets "abc"; if the parameter is absent,
        // Uri.getQueryParameter gives null.
        Uri uri = Uri.parse(sugUrl);
        Bundle bundle = new Bundle();
        bundle.putString("performanceUniqueId", uri.getQueryParameter("performanceUniqueId"));
        bundle.putString("from", "fromSugSearch");
        openFragment("CityActivityDetailFragment", bundle);
    }

    /**
     * With no saved favourite, opens the editor so one can be set. Otherwise it calculates a route
     * from the current location, tagged "home_click" or "work_click".
     */
    public final void onHomeOrCompanyClick(FavoritePoi favoritePoi, boolean isHome) {
        TLog.d("SearchMainFragment", "onClickHomeOrCompany isHome" + isHome);
        if (favoritePoi == null) {
            openHomeOrCompanyEdit(isHome);
        } else if (mainView != null) {
            mainView.calculateRoute(PoiUtils2.getCurrentLocationPoi(), favoritePoi, null, isHome ? "home_click" : "work_click");
        }
    }

    private void onSearchInputClick(View v) {
        focusSearchInput(searchEditText);
    }

    private void onHotSearchClick(HotSearchAdapter.HotSearchType type) {
        // Dispatches on the shortcut's title string. The seven category titles select a nearby
        // category of type 2. Each other title opens its own page or runs its own step, and
        // unmatched titles do nothing.
        switch (type.mTitle) {
            case "加油站":
            case "充电站":
            case "停车场":
            case "卫生间":
            case "美食":
            case "景点":
            case "酒店":
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SEARCH_NEAR_BY_CATEGORY);
                NearbyCategoryData.CategoryBean categoryBean = new NearbyCategoryData.CategoryBean();
                categoryBean.setName(type.mTitle);
                categoryBean.setType(2);
                nearbyPresenter.selectCategory(categoryBean);
                break;
            case "探索周边":
                if (mainView != null) {
                    DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_NEAR_BY_MANAGER);
                    // When the main view has both a district name and a centre coordinate, the
                    // nearby page is centred on a POI built from that district. Its id is built
                    // from the centre's latitude and longitude. Otherwise the page opens with no
                    // bundle.
                    if (!TextUtils.isEmpty(mainView.getSearchDistrictName()) &&
                            mainView.getSearchDistrictCenterCoordinate() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "fromMain");
                        CommonPoiInfo info = new CommonPoiInfo();
                        info.setPoiId(PoiUtils2.buildFakePoiId(mainView.getSearchDistrictCenterCoordinate().getLat(),
                                mainView.getSearchDistrictCenterCoordinate().getLng()));
                        info.setPoiName(mainView.getSearchDistrictName());
                        info.setCoordinate(mainView.getSearchDistrictCenterCoordinate());
                        bundle.putParcelable("poiInfo", info);
                        bundle.putParcelable("poiCoordinate", mainView.getSearchDistrictCenterCoordinate());
                        mainView.openFragment("SearchNearbyFragment", bundle);
                    } else {
                        mainView.openFragment("SearchNearbyFragment", null);
                    }
                }
                break;
            case "去哪玩":
                // Opens through this fragment's own openFragment, not through mainView.
                openFragment("CityActivityListFragment", null);
                break;
            case "收到的点":
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_RECEIVE_POI_MANAGER);
                nearbyPresenter.release();
                break;
            case "收藏":
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_FAVORITE_MANAGER);
                mainView.openFragment("FavoritesContainerFragment", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCategories(List<List<NearbyCategoryData.CategoryBean>> categories) {
    }

    @Override
    public void showMapControls() {
    }

    @Override
    public void hideMapControls() {
    }

    @Override
    public void showPoiLayer() {
    }

    @Override
    public void refreshMarker(PoiInfo poiInfo) {
    }

    @Override
    public void showSearchCenterLayer() {
    }

    @Override
    public void hideSearchCenterLayer() {
    }

    @Override
    public int getStackDepth() {
        return 0;
    }

    private void updateHotSearchDecoration() {
        // Removes every existing decoration first. This method runs on each initData and
        // showSearchHomeLayout, and spacing would otherwise stack up on each call.
        while (hotSearchRecyclerView.getItemDecorationCount() > 0) {
            hotSearchRecyclerView.removeItemDecorationAt(0);
        }
        // The horizontal landscape row set up in initData gets no spacing decoration.
        if (isLandScape() && !ScreenAdapter2.isSplitMode()) {
            return;
        }
        // Spacing is computed from the list width converted from pixels to dp, the current item
        // count and a fixed argument of 96.
        SpaceBetweenItemDecoration itemDecoration =
            new SpaceBetweenItemDecoration(getContext(), (int) DisplayUtil.pxToDip(getContext(), hotSearchRecyclerView.getWidth()),
                hotSearchAdapter.getItemCount(), 96);
        hotSearchRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Result mode hides the main content. isMainContentHidden() therefore doubles as the "results
     * showing" test used by updateOfflineCityView and onConfigurationChanged. The search button is
     * enabled only here.
     */
    public final void showSearchResultLayout() {
        offlineContainer.setVisibility(View.GONE);
        mainContentView.setVisibility(View.GONE);
        suggestResultContainer.setVisibility(View.VISIBLE);
        hotSearchRecyclerView.setVisibility(View.GONE);
        searchButton.setEnabled(true);
        inputClearView.setVisibility(View.VISIBLE);
    }

    public final void postUpdateHotSearchDecoration() {
        hotSearchRecyclerView.post(this::updateHotSearchDecoration);
    }

    /**
     * Home mode hides only the district container and leaves the offline banner to
     * updateOfflineCityView. That call must stay after mainContentView becomes VISIBLE, or the
     * method would return early and skip the banner.
     */
    public final void showSearchHomeLayout() {
        offlineDistrictContainer.setVisibility(View.GONE);
        mainContentView.setVisibility(View.VISIBLE);
        suggestResultContainer.setVisibility(View.GONE);
        hotSearchRecyclerView.setVisibility(View.VISIBLE);
        searchButton.setEnabled(false);
        inputClearView.setVisibility(View.GONE);
        postUpdateHotSearchDecoration();
        updateOfflineCityView();
    }

    /**
     * Skips all work while the result layout is showing. The banner appears only when the
     * offline-map feature is on and the network is unavailable; otherwise it is hidden.
     */
    public final void updateOfflineCityView() {
        if (isMainContentHidden()) {
            return;
        }
        if (searchPresenter == null) {
            TLog.e("SearchMainFragment", "mPresenter is null");
            return;
        }
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isSupportOfflineMap() &&
                !searchPresenter.isNetworkAvailable3()) {
            offlineContainer.setVisibility(View.VISIBLE);
            String cityName = searchPresenter.getOfflineDistrictName();
            if (searchPresenter.isOfflineDistrictAvailable()) {
                offlineCityText.setVisibility(View.VISIBLE);
                offlineCityText.setText(cityName);
                offlineNotDownloadText.setVisibility(View.GONE);
                // In split layout narrower than 780 dp the city name is capped at 80 dp, otherwise
                // at 194 dp. For example, a split screen 720 dp wide gets the 80 dp cap.
                if (ScreenAdapter2.isSplitLayout() && ScreenAdapter2.getScreenWidthDp() < 780) {
                    offlineCityText.setMaxWidth(DisplayUtil.dipToPxRounded(AppUtils2.getAppContext(), 80F));
                } else {
                    offlineCityText.setMaxWidth(DisplayUtil.dipToPxRounded(AppUtils2.getAppContext(), 194F));
                }
            } else {
                // For an offline district that is not downloaded, the not-download label is shown.
                // The city name is hidden in narrow split layout, below 780 dp, so both fit.
                offlineCityText.setText(cityName);
                offlineNotDownloadText.setVisibility(View.VISIBLE);
                if (ScreenAdapter2.isSplitLayout() && ScreenAdapter2.getScreenWidthDp() < 780) {
                    offlineCityText.setVisibility(View.GONE);
                } else {
                    offlineCityText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            offlineContainer.setVisibility(View.GONE);
            // Online and in portrait, the search text size is set to 32 dp.
            if (!isLandScape()) {
                searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32F);
            }
        }
    }

    public final boolean isMainContentHidden() {
        return mainContentView.getVisibility() == View.GONE;
    }

    private void showToastMessage(String message) {
        showToast(message);
    }

    /**
     * A null or empty list shows the no-result placeholder; any item shows the list.
     */
    public final void updateSuggestionVisibility(List<SuggestionPoiInfo> suggestions) {
        if (suggestions != null && suggestions.size() > 0) {
            noResultView.setVisibility(View.GONE);
            suggestionRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.VISIBLE);
            suggestionRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChange() {
        super.onNetworkStateChange();
        // Re-evaluates the offline banner whenever connectivity changes. It has no effect while
        // results are showing.
        updateOfflineCityView();
    }

    public final void focusSearchInput(EditText editText) {
        if (editText == null) {
            return;
        }
        // The keyboard is shown only if the edit text actually took focus.
        if (editText.requestFocus()) {
            UiUtil.showKeyboard(editText.getContext(), editText);
        }
    }

    @Override
    public void onClick(View v) {
        // Shares the "SearchMainFragment" throttle key with the suggestion callbacks, here with a
        // 1200 ms interval.
        if (!AppUtils2.isIntervalPassed("SearchMainFragment", 1200)) {
            TLog.d("SearchMainFragment", "click too fast");
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            if (mainView != null) {
                mainView.popBackView();
            }
        } else if (viewId == R.id.tv_search_main_search) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_SEARCH_RESULT_LIST);
            EventReportManager.getInstance()
                .reportEvent(false, "ar_navi_searchsource_0002", null, null);
            // The button is enabled only by showSearchResultLayout, so it is normally pressed with
            // non-empty text. Clearing focus after the search moves focus off the box.
            searchPresenter.searchByKeyword(searchEditText.getText().toString());
            searchEditText.clearFocus();
        } else if (viewId == R.id.ll_go_home) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_HOME);
            onHomeOrCompanyClick(searchPresenter.getHomeFavorite(), true);
        } else if (viewId == R.id.ll_go_company) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_COMPANY);
            onHomeOrCompanyClick(searchPresenter.getCompanyFavorite(), false);
        } else if (viewId == R.id.offline_container) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.PICK_OFFLINE_CITY);
            openFragment("PickCityFragment", null);
        } else if (viewId == R.id.iv_input_clear) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RESET_INPUT_TEXT);
            // Clearing the text goes through the text watcher's empty branch, which returns to the
            // home layout.
            searchEditText.setText("");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Save search state before the configuration change
        if (searchEditText != null) {
            // State is captured before the super call, while the current views still exist.
            // initView restores these three fields when the view is built again.
            pendingSearchText = searchEditText.getText().toString();
        }
        if (mainContentView != null) {
            pendingShowResult = isMainContentHidden();
        }
        // Save navi history scroll position
        if (naviHistoryView != null) {
            RecyclerView recyclerView = naviHistoryView.findViewById(R.id.rv_search_navi_history);
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                savedHistoryLayoutState = recyclerView.getLayoutManager().onSaveInstanceState();
            }
        }

        super.onConfigurationChanged(newConfig);
        // When isLayoutModeConsistent() is false the method stops after the super call. Otherwise
        // the current views are re-laid-out in place for the new orientation.
        if (!isLayoutModeConsistent()) {
            return;
        }
        updateCardLayout();
        // initData rebuilds the hot-search adapter with the new isLandScape() value and picks the
        // matching layout manager.
        initData();
        updateOfflineCityView();
        hotSearchAdapter.notifyDataSetChanged();
    }

    public final void updateCardLayout() {
        ViewGroup.LayoutParams rootLayoutParams = mRootView.getLayoutParams();
        // Landscape uses a wrap-width card with the fixed skin_card_width_5 width. Portrait fills
        // the screen. Both are full height, and the new size is applied through
        // refreshCardHeightWidth.
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).
                    addAutoGlobalShadow(true, true).build());
            rootLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            rootLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).
                    addAutoGlobalShadow(true, true).build());
            rootLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            rootLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        refreshCardHeightWidth();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Redraws hot-search items so they pick up the new theme.
        hotSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watcher and editor listener are attached only while resumed and removed in onPause.
        // Text set while paused therefore triggers no suggestion request.
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchEditText.setOnEditorActionListener(this);
        hotSearchAdapter.notifyDataSetChanged();
        // Refreshes the history list for the current lock state, then focuses the box and shows
        // the keyboard.
        notifySpeechModeChanged();
        focusSearchInput(searchEditText);
    }

    private void hideKeyboardSafe(View view) {
        // Hides the keyboard only when the app config asks for it on page pause.
        if (!AppFeatureConfigManager.getInstance().getConfigInfo().isHideKeyboardWhenPagePause()) {
            return;
        }
        UiUtil.hideKeyboard(NaviInitializer.getAppContext(), view);
        TLog.d("SearchMainFragment", "onPause end.");
    }

    @Override
    public void onPause() {
        super.onPause();
        searchEditText.removeTextChangedListener(searchTextWatcher);
        searchEditText.setOnEditorActionListener(null);
        // Focus is dropped before the keyboard is hidden, so focus is not left on the box while
        // paused.
        searchEditText.clearFocus();
        hideKeyboardSafe(searchEditText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.d("SearchMainFragment", "offline_district onDestroy");
        if (searchPresenter != null) {
            // Resets the search, then has the holder destroy the shared suggestion presenter that
            // the constructor registered with.
            searchPresenter.resetSearch();
        }
        SuggestionPresenterHolder.getInstance().destroyPresenter();
        // Clears the user-picked district. onFragmentResume calls restoreUserPickDistrict on
        // searchPresenter.
        LocationController.getInstance().setUserPickDistrict(null);
    }

    @Override
    public void notifySpeechModeChanged() {
        initSpeechMode();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME search action runs a search, and only when the text is not blank after
        // trimming. The untrimmed text is what gets searched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                searchPresenter.searchByKeyword(searchEditText.getText().toString());
                searchEditText.clearFocus();
            }
            return false;
        }
        return true;
    }

    private void showSearchHomeFromText() {
        showSearchHomeLayout();
    }

    private void showSearchResultFromText() {
        showSearchResultLayout();
    }

    /**
     * Both handler getters return the same uiHandler, so cleared and loaded suggestion updates run
     * in posting order.
     */
    private UIHandler getSuggestUiHandler() {
        return uiHandler;
    }

    private UIHandler getClearUiHandler() {
        return uiHandler;
    }

    private SearchSuggestionPresenter getSearchManager() {
        return searchManager;
    }

    private MainNaviViewApi getDistrictMainView() {
        return mainView;
    }

    private MainNaviViewApi getMainViewForDistrict() {
        return mainView;
    }

    private MainNaviViewApi getMainViewForSearch() {
        return mainView;
    }

    private SearchSuggestionAdapter getSuggestionAdapter() {
        return suggestionAdapter;
    }

    /**
     * Callback contract between the shared suggestion presenter and this fragment.
     * searchManagerListener is the instance this fragment registers.
     */
    public interface SearchManagerListener {
        void onSuggestionsLoaded(List<SuggestionPoiInfo> suggestions);
        void onSearchCleared();
    }

    private SearchPresenter getSuggestionPresenter() {
        return searchPresenter;
    }

    @Override
    public void setFreeFollowMode() {
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (searchPresenter != null) {
            // Re-applies the user-picked district through searchPresenter.
            searchPresenter.restoreUserPickDistrict();
        }
        // Per the comment in initView, this reloads the history.
        naviHistoryView.clearAllHistory();
        // Rebuilds the hot-search adapter and suggestion bindings, then refreshes the offline
        // banner for the current network state.
        initData();
        hotSearchAdapter.notifyDataSetChanged();
        updateOfflineCityView();
        // A new reporting session id is created on each resume.
        EventReportManager.getInstance().createSessionId();
        // Clears charging-station markers when the scene map and its new-energy controller are
        // both present.
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            getSceneMap().getNewEnergyController().clearChargingStationInDrivingMarkers();
        }
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        mainView.onGlobalCalculateRouteBegin();
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        if (bundle != null) {
            // Returning from the suggestion page, or receiving key_clear_input, empties the box.
            // If the watcher is attached at that time, the empty text takes it down the
            // home-layout branch.
            if ("SearchSuggestionFragment".equals(bundle.getString("key_back_from_page", null))) {
                searchEditText.setText("");
            }
            if (bundle.getBoolean("key_clear_input")) {
                searchEditText.setText("");
            }
        }
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Stops any route calculation started from here and hides the loading indicator, then
        // reloads the history list.
        if (mainView != null) {
            mainView.hideLoading();
            mainView.stopRouteCalculate();
        }
        if (naviHistoryView != null) {
            naviHistoryView.loadHistory();
        }
    }

    @Override
    public void showRouteCalculateCancel() {
    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> via, CalculateRouteExtraBean bean) {
        // Passes start, end and via points to the route list. reportFrom is "" when no extra bean
        // came back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("startNode", start);
        bundle.putParcelable("endNode", end);
        bundle.putParcelableArrayList("viaPointList", via);
        bundle.putString("reportFrom", bean == null ? "" : bean.getReportFrom());
        bundle.putString("from", "fromSugSearch");
        openFragment("RouteListFragment", bundle);
    }

    @Override
    public void showRouteCalculateFail(int errorCode, String errorMsg) {
        // The error message is shown as a toast posted to the UI thread; the error code is not
        // used.
        uiHandler.postToUIThread(() -> showToastMessage(errorMsg));
    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> via, CalculateRouteExtraBean bean) {
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> pointList, List<CommonPoiInfo> viaPointList) {
    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo viaPoint, List<CommonPoiInfo> viaPointList) {
    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo viaPoint, List<CommonPoiInfo> viaPointList) {
    }
}
