/*
 * Shows the cities returned by a search as a paged list and keeps the map's marker layers in step
 * with that list. A SearchResultListPresenter, built with this fragment as its view, drives the
 * flow. initView binds the widgets and then passes the arguments to presenter.onCreate. The
 * presenter then calls back view methods such as showCityList, setSearchKeyword and
 * showOfflineMapHint, and most of them post their widget work to the UI thread through uiHandler.
 * Pulling down or up on the refresh layout moves the presenter one page back or forward, and a row
 * click goes to presenter.onCitySelected. Overlay ids read from the arguments name layers from an
 * earlier screen, which back() shows again before popping.
 */
package com.tencent.navibiz.search.citylist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.search.BaseSearchListFragment;
import com.tencent.navibiz.search.resultlist.CityListAdapter;
import com.tencent.navibiz.search.resultlist.SearchResultLstRefreshView;
import com.tencent.navibiz.search.resultlist.SearchResultStateBean;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.widget.pulllayout.PullRefreshLayout;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.listener.ISDKOperateResultCallback;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.searchbiz.CityPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.SearchCenterMarkerLayer;

import app.diagnosis.DiagnosisManager;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.util.PoiUtils2;

import navi.biz.NaviEventManager;

import java.util.List;

import search2.SearchPresenter;
import search2.SearchResultListPresenter;
import search2.SearchResultView;

public class SearchCityListFragment extends BaseSearchListFragment implements SearchResultView,
        View.OnClickListener {

    private static final String TAG = "SearchCityListFragment";

    public View backButton;
    public View searchContainer;
    public TextView keywordView;
    public View clearButton;
    public PullRefreshLayout pullRefreshLayout;
    public RecyclerView resultRecyclerView;
    public ViewGroup offlineMsgContainer;
    public TextView offlineMsgView;
    public AbstractMarkerLayer searchOverlayLayer;
    public SearchCenterMarkerLayer searchCenterMarkerLayer;
    /**
     * Set by showCityList on the caller's thread. When true, load-more is disabled on the pull
     * layout and isGuiding may return true.
     */
    public boolean lastPage;
    /**
     * The city list most recently passed to showCityList, kept as given.
     */
    public List<CityPoiInfo> poiList;

    /**
     * These three ids come from the fragment arguments in initData and stay null when there are no
     * arguments. They are looked up in OverlayLayerManager to show or hide layers that this
     * fragment does not create or release.
     */
    public String searchCenterOverlayId;
    public String searchResultOverlayId;
    public String poiOverlayId;

    /**
     * One mutable bean is reused for every status event. showCityList resets all its fields for
     * each page, while the scroll listener changes only the top and bottom flags before it is
     * serialized to JSON.
     */
    public SearchResultStateBean resultState = new SearchResultStateBean();

    public String keyword;

    /**
     * Built when the field is initialized, with this fragment as its view, so it exists before
     * onCreate or initView run.
     */
    public SearchPresenter presenter = new SearchResultListPresenter(this);
    /**
     * Shared by adapter row clicks and requestRoute, so both ways of picking a city end in
     * presenter.onCitySelected.
     */
    public CityListAdapter.OnCityClickListener itemListener = new CityListAdapter.OnCityClickListener() {
        @Override
        public void onCityClick(int position, CityPoiInfo city) {
            presenter.onCitySelected(city);
        }
    };

    @Override
    public void initView(View view) {
        // Reads the overlay ids before anything else, so they are set before the presenter is
        // started at the end of this method.
        initData();
        backButton = view.findViewById(R.id.iv_back);
        searchContainer = view.findViewById(R.id.ll_search_container);
        keywordView = view.findViewById(R.id.tv_search_keyword);

        pullRefreshLayout = view.findViewById(R.id.pull_refresh_layout);
        resultRecyclerView = view.findViewById(R.id.rv_search_result_list);
        clearButton = view.findViewById(R.id.iv_input_clear);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecyclerView.setFadingEdgeLength(0);
        pullRefreshLayout.setHeaderView(new SearchResultLstRefreshView(getContext(), true));
        pullRefreshLayout.setFooterView(new SearchResultLstRefreshView(getContext(), false));
        // Pulling down goes to the previous page and pulling up goes to the next one. Each handler
        // first ends its pull animation and then asks the presenter to load.
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullRefreshLayout pullRefreshLayout) {
                pullRefreshLayout.finishRefreshing();
                presenter.goToPrevPage();
            }

            @Override
            public void onLoadMore(PullRefreshLayout pullRefreshLayout) {
                pullRefreshLayout.finishLoadingMore(true);
                presenter.goToNextPage();
            }
        });
        resultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                   @Override
                                                   public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                                       super.onScrollStateChanged(recyclerView, newState);
                                                       // A status event is sent only when scrolling has
                                                       // stopped at the top or bottom edge. For example, a
                                                       // list that settles at its top sends atTop true and
                                                       // atBottom false, while a stop in the middle sends
                                                       // nothing.
                                                       if (newState == RecyclerView.SCROLL_STATE_IDLE && (pullRefreshLayout.isContentAtTop()
                                                               || pullRefreshLayout.isContentAtBottom())) {
                                                           TLog.d(TAG, "scrollChange");
                                                           resultState.setAtTop(pullRefreshLayout.isContentAtTop());
                                                           resultState.setAtBottom(pullRefreshLayout.isContentAtBottom());
                                                           NaviEventManager.getInstance().notifyAutoStatusChanged(
                                                                   SdkAutoStatus.getJsonAutoStatus(SdkAutoStatus.SEARCH_RESULT_LIST_SCROLL,
                                                                           GsonUtils.toJson(resultState)));
                                                       }
                                                   }

                                                   @Override
                                                   public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                                       super.onScrolled(recyclerView, dx, dy);

                                                   }
                                               }
        );

        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        offlineMsgContainer = view.findViewById(R.id.ll_offline_msg_container);
        offlineMsgView = view.findViewById(R.id.tv_offline_msg);
        // Hides the continue/return button, shows the scale level and turns off map tilt while the
        // list is visible. onFragmentStop may turn tilt back on.
        setupMapForList();

        // Runs after every view is bound, because the presenter's callbacks write to these
        // widgets.
        presenter.onCreate(getArguments());

        // Depends on mRootView being present, so it comes last.
        updateCardLayout();
    }

    /**
     * Missing arguments leave all three overlay ids null.
     */
    public final void initData() {
        Bundle bundle = getArguments();
        if(bundle != null){
            poiOverlayId = bundle.getString("poiOverlayId");
            searchCenterOverlayId = bundle.getString("searchCenterOverlayId");
            searchResultOverlayId = bundle.getString("searchResultOverlayId");
            TLog.e(TAG, "mPreSearchCenterLayer = " +  searchCenterOverlayId + " mPreSearchMarkerLayer = " + searchResultOverlayId);
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_city_list;
    }

    /**
     * In landscape the card is a wrap card as wide as skin_card_width_5 and full height. Otherwise
     * it fills the screen in both directions. refreshCardHeightWidth then applies the new layout
     * params.
     */
    public final void updateCardLayout() {
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        refreshCardHeightWidth();
    }

    public final void setupMapForList() {
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
        mainView.showScaleLevelInListView();
        mapView.setTiltGesturesEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow and the input clear icon do the same thing: both log a BACK operation and
        // leave the screen through back().
        if (id == R.id.iv_back || id == R.id.iv_input_clear) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        }
    }

    @Override
    public void restoreMapSettings() {

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Creates the "Search" layer on mapView and fetches the shared SearchCenterMarkerLayer.
        // releaseOverlays later undoes both in onDestroy.
        initOverlays();
    }

    @Override
    public void onDestroy() {
        // Sets district-area visibility from the target district and the current zoom before the
        // presenter and layers are torn down. This matters because onFragmentResume forces that
        // polygon hidden.
        boolean districtAreaVisible = PoiUtils2.isDistrictAreaVisible(mainView.getTargetDistrictId(), mapView.getZoomLevel());
        mainView.setSearchDistrictAreaPolygonVisible(districtAreaVisible);
        presenter.onDestroy();
        releaseOverlays();
        super.onDestroy();
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        // Passes a bundle sent to this already-existing fragment on to the presenter.
        presenter.onNewBundle(bundle);
    }

    public final void initOverlays() {
        searchOverlayLayer = OverlayLayerManager.createLayer("Search", mapView);
        searchCenterMarkerLayer = mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(SearchCenterMarkerLayer.class);
    }

    /**
     * The null checks cover layers that were never created.
     */
    public final void releaseOverlays() {
        if (searchOverlayLayer != null) {
            searchOverlayLayer.detach();
        }

        if (searchCenterMarkerLayer != null) {
            searchCenterMarkerLayer.remove();
        }
    }

    @Override
    public void back() {
        Bundle args = new Bundle();
        // The restoreMapSetting flag travels with popBackView to the view being returned to.
        args.putBoolean("restoreMapSetting", true);
        // Bring back the overlays of the previous search before leaving
        hideSearchCenterOverlay();
        hideSearchResultOverlayAndSave();
        mainView.popBackView(args);
    }

    private void restorePresenterState(Bundle b) {
        presenter.onRefreshBundle(b);
    }

    public void restoreState(Bundle args) {
        // Posts to the UI thread, so the presenter refresh runs there whatever thread calls this.
        uiHandler.postToUIThread(() -> restorePresenterState(args));
    }

    @Override
    public void showInitialPoi(PoiInfo poi) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread and needs searchCenterMarkerLayer to have been set by
                // initOverlays.
                searchCenterMarkerLayer.showMarker(poi);
            }
        });
    }

    @Override
    public void setSearchKeyword(String keyword) {
        // The field changes at once on the calling thread, while the text view is updated later on
        // the UI thread.
        this.keyword = keyword;

        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                keywordView.setText(keyword);
            }
        });
    }

    private void clearSearchCenterMarker() {
        searchCenterMarkerLayer.clear();
    }

    @Override
    public void closeView() {
        // Clears the search center marker on the UI thread.
        uiHandler.postToUIThread(() -> clearSearchCenterMarker());
    }

    @Override
    public void onDialogClosed() {
        super.onDialogClosed();
        // A closed dialog cancels any search still in progress.
        presenter.cancelSearch();
    }

    @Override
    public void onFragmentStop() {
        // setupMapForList and onFragmentResume turned tilt off. It is turned back on here only
        // when the debug setting allows tile gestures.
        if (mapView != null && SettingManager.DebugConfigSettings.isTileGesturesEnable()) {
            mapView.setTiltGesturesEnabled(true);
        }

        super.onFragmentStop();
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.SEARCH_RESULT_PAUSE);
        // Cancels any pending search and hides this fragment's center marker and result layer, so
        // they do not stay on the map while the fragment is stopped.
        presenter.cancelSearch();
        hideSearchCenterMarker();
        hideSearchResultOverlay();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
        TLog.e(TAG, "onFragmentResume");
        // The district polygon stays hidden while the list is shown. onDestroy recomputes its
        // visibility.
        mainView.setSearchDistrictAreaPolygonVisible(false);
        presenter.onResume();
        // Rotation is turned off on each resume, not just once in initView.
        mapView.getUiSettings().setRotateGesturesEnabled(false);
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.SEARCH_RESULT_RESUME);
    }

    public final void hideSearchCenterMarker() {
        searchCenterMarkerLayer.hide();
    }

    /**
     * Shows the layer registered under searchResultOverlayId. Nothing happens if no layer is
     * registered under that id.
     */
    public void hideSearchResultOverlayAndSave() {
        AbstractMarkerLayer layer = OverlayLayerManager.getLayer(searchResultOverlayId);
        if (layer != null) {
            layer.show();
        }
    }

    /**
     * Shows the layer registered under searchCenterOverlayId. Nothing happens if no layer is
     * registered under that id.
     */
    public void hideSearchCenterOverlay() {
        AbstractMarkerLayer centerLayer = OverlayLayerManager.getLayer(searchCenterOverlayId);
        if (centerLayer != null) {
            centerLayer.show();
        }
    }

    public final void hideSearchResultOverlay() {
        if (searchOverlayLayer != null) {
            searchOverlayLayer.hide();
        }
    }

    @Override
    public void clearCityList() {
        // Hides the layer registered under searchResultOverlayId, if it exists.
        AbstractMarkerLayer overlay = OverlayLayerManager.getLayer(searchResultOverlayId);
        if (overlay != null) {
            overlay.hide();
        }
    }

    @Override
    public void showCityList(boolean lastPage, List<CityPoiInfo> cityList) {
        // Both fields are set on the caller's thread before the UI work is posted.
        this.poiList = cityList;
        this.lastPage = lastPage;
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                pullRefreshLayout.setCurrentPageNum(presenter.getCurrentPage());
                // A new adapter is built for every page rather than updating the old one.
                CityListAdapter adapter = new CityListAdapter(getContext());
                adapter.setCityList(cityList);
                adapter.setClickListener(itemListener);
                resultRecyclerView.setAdapter(adapter);
                // Load-more is enabled only when more pages remain.
                pullRefreshLayout.setLoadMoreEnable(!lastPage);
                NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.SEARCH_CITY_SHOW_FINISH);
                // Every status field is reset for the new page. For example, page 2 with 10 cities
                // and more to come gives pageNum 2, poiNum 10, lastPage false, atTop true and
                // atBottom false.
                resultState.setListType(1);
                resultState.setPageNum(presenter.getCurrentPage());
                resultState.setPoiNum(cityList.size());
                resultState.setLastPage(lastPage);
                resultState.setAtTop(true);
                resultState.setAtBottom(false);
                NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.getJsonAutoStatus(SdkAutoStatus.SEARCH_RESULT_PAGE_DATA_CHANGE,
                        GsonUtils.toJson(resultState)));
            }
        });
    }

    @Override
    public void updateSearchMarkers() {
        mainView.hideMapOverviewBtn();
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
        mainView.showScaleLevelInListView();
    }

    @Override
    public void showOfflineMapHint(String msg) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // Swaps the list for the message container, and the message text is shown there.
                pullRefreshLayout.setVisibility(View.GONE);
                offlineMsgContainer.setVisibility(View.VISIBLE);
                offlineMsgView.setText(msg);
            }
        });
    }

    @Override
    public void showTrafficEventIcon2() {
        mapView.hideTrafficEventIcon();
    }

    @Override
    public void refreshMap2() {
        // Makes the shared search center marker layer visible again.
        searchCenterMarkerLayer.show();
    }

    @Override
    public void clearPoiMarkers() {
        // Hides the layer registered under poiOverlayId, if it exists.
        AbstractMarkerLayer layer = OverlayLayerManager.getLayer(poiOverlayId);
        if (layer != null) {
            layer.hide();
        }
    }

    @Override
    public void reshowMarkers() {
        // Makes this fragment's own "Search" layer visible again, if it was created.
        if (searchOverlayLayer != null) {
            searchOverlayLayer.show();
        }

    }

    @Override
    public boolean isRouteReady() {
        // Returns true on page 1 or lower and false from page 2 onwards.
        int currentPage = getCurrentPage2();
        return currentPage <= 1;
    }

    @Override
    public void stopGuidance() {
        // Takes the same path as pulling up: end the load-more animation, then ask for the next
        // page.
        pullRefreshLayout.finishLoadingMore(true);
        presenter.goToNextPage();
    }

    @Override
    public void resetMap() {
        // Hides the layer registered under searchCenterOverlayId, if it exists.
        AbstractMarkerLayer searchCenterLayer = OverlayLayerManager.getLayer(searchCenterOverlayId);
        if (searchCenterLayer != null) {
            searchCenterLayer.hide();
        }
    }

    @Override
    public boolean isLocatorAdjustable() {
        return true;
    }

    @Override
    public boolean shouldShowSearchDistrictArea() {
        return false;
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 when the card is a portrait bottom card, otherwise 0.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public int getTimeAndLocationMarginTop() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_596);
    }

    @Override
    public void hideSearchLoading() {
        hideLoading();
        pullRefreshLayout.finishRefreshing();
        pullRefreshLayout.finishLoadingMore(true);
    }

    @Override
    public String requestRoute(int position, boolean isMulti, ISDKOperateResultCallback cb) {
        TLog.d(TAG, "onItemSelect, position:" + position);
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.PICK_OFFLINE_CITY);
        // Looks up the city at the given position in the current adapter and selects it through
        // itemListener, just like a tap, then returns the city name. It returns null when the
        // adapter is not a CityListAdapter or no city is found at that position.
        RecyclerView.Adapter<?> adapter = resultRecyclerView.getAdapter();
        if(adapter instanceof CityListAdapter) {
            TLog.d(TAG, "onItemSelect, adapter is belongs CityListAdapter");
            CityPoiInfo city = ((CityListAdapter) adapter).getCityAt(position);
            if(city != null) {
                itemListener.onCityClick(position,city);
                return city.getCityName();
            }
        }

        TLog.d(TAG, "onItemSelect, adapter is unidentifiable");
        return null;
    }

    @Override
    public String getRouteText(int position, boolean isMulti) {
        // Always returns null for any position.
        TLog.d(TAG, "onItemActionSelect, adapter is unidentifiable");
        return null;
    }

    @Override
    public boolean isGuiding() {
        // True only when the shown page is the last one and the current page is not negative. For
        // example, lastPage true on page 3 gives true.
        return lastPage && getCurrentPage2() >= 0;
    }

    @Override
    public int getNaviState() {
        RecyclerView.Adapter<?> adapter = resultRecyclerView.getAdapter();
        // Returns -1 before showCityList has set an adapter, otherwise the number of rows, for
        // example 15 for a page of 15 cities.
        if(adapter == null) {
            return -1;
        }
        return adapter.getItemCount();
    }

    @Override
    public boolean shouldUseBigLocator() {
        return false;
    }

    @Override
    public void resetNavi() {
        // Takes the same path as pulling down: end the refresh animation, then ask for the
        // previous page.
        pullRefreshLayout.finishRefreshing();
        presenter.goToPrevPage();
    }

    @Override
    public void selectPoi(PoiInfo poi) {
        // Forwards the POI to the main view's district click handler with a null second argument.
        mainView.onDistrictClick(poi, null);
    }

    public int getCurrentPage2() {
        // Reads the page number straight from the presenter, which owns the paging state.
        return presenter.getCurrentPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        TLog.d(TAG, "onPause isShow =" + isFragmentShowing());
    }

    @Override
    public void onResume() {
        super.onResume();
        TLog.d(TAG, "onResume isShow =" + isFragmentShowing());
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
