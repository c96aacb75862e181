/*
 * Runs a search-input screen. Text typed into the edit field goes to a shared suggestion
 * presenter, which calls back into this fragment to fill, empty or hide the suggestion list, show
 * hints and open results. The fragment is also the view of a route-calculation presenter. When its
 * launch bundle carries a via-point action that needs a temporary route, a search or item click
 * first starts that calculation and records the deferred step in pendingAction; the step runs only
 * after showTempRouteCalculateSuccess has read the first route id. initView dereferences
 * launchArguments, so onCreate must run first; the text and editor listeners live only between
 * onFragmentResume and onFragmentStop.
 */
package com.tencent.navibiz.search.suggestion;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import app.diagnosis.DiagnosisManager;
import app.display.UiUtil;
import navi.biz.NaviEventManager;
import app.navi.guide.NaviSceneManager;
import app.location2.LocationController;
import app.skin3.ResourceUtils2;
import app.navi.view.RouteView;
import app.search2.SearchMainView;
import app.search2.SearchView;
import app.search2.SuggestionPresenterHolder;
import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionFragment extends BaseMarkerOperateFragment implements SearchMainView, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, RouteView {
    private static final String TAG = "SearchSuggestionFragment";
    /**
     * Values for pendingAction: ACTION_IDLE means no deferred step, ACTION_SEARCH replays a
     * search-button press and ACTION_ROUTE replays a suggestion tap, once the temporary route
     * started by calculateViaPointRoute is ready.
     */
    private static final int ACTION_IDLE = 0;
    private static final int ACTION_SEARCH = 1;
    private static final int ACTION_ROUTE = 2;

    // Presenters
    public final SearchView suggestionPresenter = SuggestionPresenterHolder.getInstance().getPresenter();
    /**
     * Built while the fragment object is constructed, with this fragment passed as its RouteView,
     * so its results arrive in the showRoute, showTempRoute and showAddViaPoint callbacks below.
     */
    public final RouteCalculateContract.Presenter routeCalculatePresenter = new RouteCalculatePresenter(this, getSceneMap());

    // UI Components
    public ViewGroup searchContainer;       // Main container for search UI
    public EditText searchEditText;         // Search input field
    public View clearInputButton;           // Clear text button
    public View searchButton;               // Search action button
    public RecyclerView suggestionList;     // Search suggestions list
    public ImageView backButton;            // Back navigation button
    public ViewGroup offlineDistrictContainer; // Container for offline city selection
    public TextView offlineDistrictText;    // Currently selected offline city text
    public View noResultPlaceholder;        // Shown when no search results
    public ImageView dotImage;              // Indicator dot for specific views

    // Data State
    public SearchSuggestionAdapter suggestionAdapter; // Adapter for suggestion list
    public String fromPage;                 // Originating page identifier
    public String mainKeyword;
    public String editType;                 // Edit type from launch arguments
    public boolean noNeedAutoSearch;        // Flag to prevent automatic search
    public Bundle launchArguments;          // Arguments passed when launching fragment

    // Selection State
    public int pendingAction = ACTION_IDLE; // Action to perform after route calculation
    /**
     * Set together with pendingAction = ACTION_ROUTE in onItemClick and read back in
     * handleRouteResource, so it holds the suggestion tapped while the temporary route was being
     * calculated.
     */
    public SuggestionPoiInfo selectedPoi;   // Currently selected POI
    /**
     * Because && binds tighter than ||, the reset-destination check applies only to
     * "addRoutePoint". For example, "home" gives true in any case, "addRoutePoint" gives true only
     * when the launch bundle has no reset-destination intent, and the default "none" from onCreate
     * gives false. Reads editType, so it must not be called before onCreate.
     */
    public final boolean isSelectPoiMode() {
        return "home".equals(editType) || "company".equals(editType)
                || "startPosition".equals(editType)
                || "endPositionFromFeedback".equals(editType)
                || "editTypeFrequent".equals(editType)
                || "addRoutePoint".equals(editType) && !isResetDestMode();
    }

    @Override
    public void hideParkEntrySelection() {
        mainView.showParkEntrySelectionView(false);
    }

    @Override
    public void showEmptyResult() {
        // Posted to the UI handler. The nested updateSuggestions(null) posts again, so the
        // placeholder ends up visible and the adapter list is set to null.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                noResultPlaceholder.setVisibility(View.VISIBLE);
                updateSuggestions(null);
            }
        });
    }

    @Override
    public void showSuggestions(List<SuggestionPoiInfo> poiList) {
        updateSuggestions(poiList);
    }

    @Override
    public void showErrorMessage(String error) { searchEditText.setText(error);
        if (!TextUtils.isEmpty(error)) {
            searchEditText.setSelection(error.length());
        }
    }

    @Override
    public void showCommonPoi(CommonPoiInfo poi) {

    }

    @Override
    public void showCityName(String cityName) {
        // The city name is used as the input hint, set on the UI thread.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                searchEditText.setHint(cityName);
            }
        });
    }

    @Override
    public void showSearchHint(String keyword) {
        // The list is made visible before updateOfflineDistrictBar runs, so the offline-city bar
        // is hidden whenever suggestions show. clearSuggestions reverses each of these steps.
        suggestionAdapter.setKeyword(keyword);
        suggestionList.setVisibility(View.VISIBLE);
        updateOfflineDistrictBar();
        clearInputButton.setVisibility(View.VISIBLE);
        searchButton.setEnabled(true);
        searchContainer.setActivated(true);
    }

    @Override
    public void dismissLoading() {
        mainView.showMapOverViewBtn();
    }

    @Override
    public void showPoiDetail(PoiInfo searchPoiInfo) {
        mainView.onDistrictClick(searchPoiInfo, null);
    }

    @Override
    public void setSearchType(int sugKeyword) {
        // The int goes straight to View.setVisibility, so the presenter must pass View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        uiHandler.post(() -> {
            setSearchButtonVisibility(sugKeyword);
        });
    }

    @Override
    public void restoreSearchState(Bundle state) {
        // Weather markers and the weather button are switched off before the saved search state is
        // reopened as a result list.
        getSceneMap().getWeatherController().clearNormalWeatherMarkers();
        mainView.showWeatherBtnChecked(false);
        mainView.setShouldShowExtremeWeatherMarker(false);
        openSearchResultList(state);
    }

    private void setSearchButtonVisibility(int type) {
        searchButton.setVisibility(type);
    }

    @Override
    public void showToast8(String tip) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getContext(), tip);
            }
        });
    }

    public void restoreKeyword(Bundle savedInstanceState) {
        // Only a non-null "keyword" entry replaces the input text; a missing bundle or key leaves
        // the text as it is.
        if (null != savedInstanceState && null != savedInstanceState.getString("keyword")) {
            searchEditText.setText(savedInstanceState.getString("keyword"));
        }
    }

    @Override
    public BaseNewFragment getFragmentByTag(String s) {
        // Returns null when mainView is not set, which handleClearInput treats the same as the tag
        // not being found.
        if (mainView != null) {
            return mainView.getFragmentByTag(s);
        }
        return null;
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        mainView.onGlobalCalculateRouteBegin();
    }

    @Override
    public void onGlobalShadowClick() {
        CardWidthType cardWidthType = getCardWidthType();
        // Reacts only when the card has an auto global shadow that is clickable. The tap leaves
        // like back(), but without clearing suggestions or hiding the keyboard.
        if (cardWidthType.isAddAutoGlobalShadow() && cardWidthType.isGlobalShadowClickable()) {
            TLog.d(TAG, "onGlobalShadowClick");
            popBackWithResult(false);
        }
    }

    @Override
    public void hideKeyboard() {
        UiUtil.hideKeyboard(AppUtils2.getAppContext(), searchEditText);
    }

    @Override
    public void hideSuggestions() {
        mainView.hideMapOverviewBtn();
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
    }

    @Override
    public void onNetworkStateChange() {
        super.onNetworkStateChange();
        // The offline-city bar depends on network availability, so it is recalculated on every
        // network change.
        updateOfflineDistrictBar();
    }

    public void updateSuggestions(List<SuggestionPoiInfo> poiList) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Example: a list of three entries hides the no-result placeholder, while null or
                // an empty list shows it. In either case the adapter receives the same reference.
                if (poiList != null && poiList.size() > 0) {
                    noResultPlaceholder.setVisibility(View.GONE);
                } else {
                    noResultPlaceholder.setVisibility(View.VISIBLE);
                }
                suggestionAdapter.setPoiList(poiList);
            }
        });
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        // Favorite markers are shown only while the presenter reports a search in progress.
        return suggestionPresenter.isSearching();
    }

    @Override
    public void addFavoriteMarker(FavoritePoi poi) {
        mainView.addFavoriteMarker(poi);
    }

    @Override
    public void removeFavoriteMarker(FavoritePoi favoritePoiInfo) {
        mainView.removeFavoriteMarker(favoritePoiInfo);
    }

    @Override
    public String getSearchKeyword() {
        // Returns the offline district held by LocationController, not the text in the input
        // field.
        return LocationController.getInstance().getOfflineDistrict();
    }

    @Override
    public GeoCoordinate getSearchDistrictCenterCoordinate() {
        return mainView.getSearchDistrictCenterCoordinate();
    }

    @Override
    public String getSearchDistrictName() {
        return mainView.getSearchDistrictName();
    }

    @Override
    public int getLayoutId() { return R.layout.fragment_search_suggestion; }

    /**
     * Binds the views and registers this fragment as click listener for the offline-city bar and
     * the clear, back and search buttons. Also reads launch arguments, attaches the presenter and
     * sizes the card.
     */
    @Override
    public void initView(View rootView) {
        searchContainer = rootView.findViewById(R.id.ll_search_container);
        searchEditText = rootView.findViewById(R.id.et_search);
        clearInputButton = rootView.findViewById(R.id.iv_input_clear);
        searchButton = rootView.findViewById(R.id.btn_search);
        suggestionList = rootView.findViewById(R.id.rv_search_suggestion);
        backButton = rootView.findViewById(R.id.iv_back);
        offlineDistrictContainer = rootView.findViewById(R.id.offline_district_container);
        offlineDistrictText = rootView.findViewById(R.id.tv_offline_district);
        noResultPlaceholder = rootView.findViewById(R.id.ll_no_result_placeholder);
        dotImage = rootView.findViewById(R.id.iv_dot);
        // The suggestion list is handed to the base class as its scroll window view.
        this.mSupportScrollWindowView = suggestionList;
        offlineDistrictContainer.setOnClickListener(this);
        clearInputButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton .setOnClickListener(this);

        // focus & keyboard
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Focus and keyboard are requested in a posted runnable rather than inline. Pages
                // opened with from "from_asr" get neither here.
                if (!"from_asr".equals(fromPage)){
                    if (searchEditText.requestFocus()) {
                        UiUtil.showKeyboard(searchEditText.getContext(), searchEditText);
                    }
                }

            }
        });
        // A via-point action without a destination removes routeId from the launch bundle and
        // resets the presenter query to empty text.
        NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(launchArguments);
        if (actionBean != null) {
            if (actionBean.getDestination() == null) {
                launchArguments.remove("routeId");
                suggestionPresenter.onQueryChanged("");
            }
        }
        // These three values must be read before initData, which prefills the input from
        // mainKeyword.
        this.fromPage = launchArguments.getString("from");
        this.mainKeyword = launchArguments.getString("fromMainKeyWord");
        this.noNeedAutoSearch = launchArguments.getBoolean("noNeedAutoSearch");
        initData();

        // Attaching comes before restoreState, so any view callback made while the presenter
        // restores from the same launch bundle has a view to reach.
        suggestionPresenter.attachMainView(this);
        suggestionPresenter.restoreState(launchArguments);
        if ("fromAddRoutePoint".equals(fromPage)) {
            dotImage.setVisibility(View.VISIBLE);
            // With the dot shown, a left padding of dp_66 keeps the text clear of it; the right
            // padding of dp_70 is the same in both branches. Select-POI mode gets the via-point
            // dot, and any other mode gets the destination dot.
            searchEditText.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_66), 0, getResources().getDimensionPixelOffset(R.dimen.dp_70), 0);
            if (isSelectPoiMode()){
                dotImage.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_dot_viapoint));
            } else{
                dotImage.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_dot_dest));
            }
        } else{
            dotImage.setVisibility(View.GONE);
            searchEditText.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_70), 0);
        }

        // A "keyword" argument is written after initData, so it overrides any text prefilled from
        // fromMainKeyWord.
        if (launchArguments.getString("keyword") != null) {
            searchEditText.setText(launchArguments.getString("keyword"));
        }
        // Sizes the card for the current orientation; onConfigurationChanged repeats this on
        // rotation.
        updateCardLayout();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped unless AppUtils2.isIntervalPassed allows them for this TAG key and
        // 1000 ms. The adapter's route and item taps use the same key and interval.
        if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            TLog.d(TAG, "backView click");
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();

        } else if (id == R.id.iv_input_clear) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RESET_INPUT_TEXT);
            // The list is emptied first. handleClearInput(true) then either empties the text (a
            // via-point action is present) or leaves the page.
            clearSuggestions();
            handleClearInput(true);

        } else if (id == R.id.btn_search) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_SEARCH_RESULT_LIST);
            String tipSearch = getString(R.string.common_tip_search);
            // If a temporary via-point route was started, the search waits for
            // showTempRouteCalculateSuccess. Otherwise noNeedAutoSearch is cleared and the current
            // text is sent as the keyword at once.
            if (calculateViaPointRoute(tipSearch)) {
                pendingAction = ACTION_SEARCH;
            } else {
                noNeedAutoSearch = false;
                EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0002", null, null);
                suggestionPresenter.setKeyword(searchEditText.getText().toString());
                searchEditText.clearFocus();
            }

        } else if (id == R.id.offline_district_container) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.PICK_OFFLINE_CITY);
            // Opens the city picker and hides the keyboard.
            openFragment("PickCityFragment", null);
            hideKeyboard();

        }
    }

    public final boolean calculateViaPointRoute(String msg) {
        NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(launchArguments);
        // A temporary calculation needs an action bean in the launch bundle, its needTempCalculate
        // flag and a non-null destination. The route starts at the current location and passes the
        // bean's via points in a new list, with msg as its tag. A true result tells the caller to
        // wait for the route callback.
        if (actionBean != null && actionBean.needTempCalculate() && actionBean.getDestination() != null) {
            ArrayList<CommonPoiInfo> viaPointList = new ArrayList<>(actionBean.getViaPoints());
            CommonPoiInfo startPoiInfo = PoiUtils2.getCurrentLocationPoi();
            routeCalculatePresenter.calculateRouteWithTag(startPoiInfo, actionBean.getDestination(), viaPointList, msg);
            return true;
        }
        return false;
    }

    public final void handleClearInput(boolean clearOutsideInput) {
        // With a via-point action in the launch bundle the page stays open. The text is emptied
        // only when clearOutsideInput is true, as for the clear button; afterTextChanged passes
        // false.
        if (NewViaPointActionBean.getActionBeanFromBundle(launchArguments) != null) {
            if (searchEditText != null && clearOutsideInput) {
                searchEditText.setText("");
            }
            return;
        }

        // From the search result list, the page pops back with via-point data if
        // NewViaPointFragment is found. Failing that, it returns to SearchMainFragment with
        // key_clear_input set, and if neither is found nothing happens. From any other page it
        // pops back with via-point data.
        if ("fromSearchResultList".equals(fromPage)) {
            if (getFragmentByTag("NewViaPointFragment") != null) {
                popBackWithResult(true);
            } else if (getFragmentByTag("SearchMainFragment") != null) {
                launchArguments.putBoolean("key_clear_input", true);
                mainView.popBackViewToTag("SearchMainFragment", launchArguments);
            }
        } else {
            popBackWithResult(true);
        }
    }

    public final void updateOfflineDistrictBar() {
        // The bar can appear only when offline maps are supported and the suggestion list is
        // hidden, and even then only while there is no network.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isSupportOfflineMap()
                && suggestionList.getVisibility() != View.VISIBLE) {
            offlineDistrictContainer.setVisibility(ServiceManager.getInstance().getAdapterService().isNetworkAvailable() ? View.GONE : View.VISIBLE);// 联网不展示
            // A district the presenter accepts as a valid keyword is shown as is; any other gets a
            // not-downloaded suffix appended.
            if (suggestionPresenter.isValidKeyword(LocationController.getInstance().getOfflineDistrict())){
                offlineDistrictText.setText(LocationController.getInstance().getOfflineDistrict());
            }else{
                offlineDistrictText.setText(LocationController.getInstance().getOfflineDistrict() + " 未下载");
            }
        } else {
            offlineDistrictContainer.setVisibility(View.GONE);
        }
    }

    public final void updateCardLayout() {
        // Edits the root view's existing layout params in place, so mRootView must already be
        // inflated.
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // Landscape uses a wrap/match card with the fixed width skin_card_width_5 and full height;
        // portrait fills the screen. refreshCardHeightWidth then applies the new size.
        if (isLandScape()) {
            CardWidthType cardWidthType = CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true).build();
            setCardWidthType(cardWidthType);
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            CardWidthType cardWidthType = CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true).build();
            setCardWidthType(cardWidthType);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // 横竖屏切换后，更新RootView尺寸
        refreshCardHeightWidth();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After this line launchArguments is never null. editType falls back to "none" and must be
        // set before isSelectPoiMode is called on the next statement.
        this.launchArguments = getArguments() != null ? getArguments() : new Bundle();
        this.editType = getArguments() != null ? getArguments().getString("editType", "none") : "none";
        // The adapter flag is true in select-POI mode or when the launch bundle is an add-via
        // intent.
        suggestionAdapter = new SearchSuggestionAdapter(getActivity(), (isSelectPoiMode() || NewViaPointActionBean.isAddViaIntent(launchArguments)));
        suggestionAdapter.setClickListener(new SearchSuggestionAdapter.SuggestionClickListener() {
            @Override
            public void onRouteClick(SuggestionPoiInfo poiInfo) {
                // Route taps skip the temporary-route step and go straight to the presenter with
                // the source "SUG_click".
                if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
                    return;
                }
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0005", null, null);
                suggestionPresenter.onSuggestionSelected(poiInfo, "SUG_click");
            }

            @Override
            public void onAddClick(SuggestionPoiInfo poiInfo) {
                // The add button behaves exactly like tapping the item, throttling included.
                onItemClick(poiInfo);
            }

            @Override
            public void onItemClick(SuggestionPoiInfo poiInfo) {
                if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
                    return;
                }
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_SELECTED);
                String tipLoading = getString(R.string.common_tip_loading);
                // When a temporary via-point route starts, the tapped POI is kept in selectedPoi
                // and its selection waits for handleRouteResource. Otherwise the presenter
                // receives it at once.
                if (calculateViaPointRoute(tipLoading)) {
                    pendingAction = ACTION_ROUTE;
                    selectedPoi = poiInfo;
                } else {
                    EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0004", null, null);
                    suggestionPresenter.onPoiSelected(poiInfo, isSelectPoiMode());
                }
            }
        });
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> viaPought, List<CommonPoiInfo> queryPoints) {

    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo poi, List<CommonPoiInfo> viaPoints) {
        // Returns to RouteListFragment with the added POI and an empty searchByRouteCategory in
        // the reused launch bundle.
        launchArguments.putString("searchByRouteCategory", "");
        launchArguments.putParcelable("poiInfo", poi);
        popBackViewToTag("RouteListFragment", launchArguments);
    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo viaPointPoiInfo, List<CommonPoiInfo> viaPoints) { }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPoints, CalculateRouteExtraBean extraBean) {
        // The route ends, via points and report source are written into launchArguments itself, so
        // these keys stay in that bundle afterwards. A null extraBean gives an empty reportFrom.
        launchArguments.putParcelable("startNode", startPoi);
        launchArguments.putParcelable("endNode", endPoi);
        launchArguments.putParcelableArrayList("viaPointList", viaPoints);
        launchArguments.putString("reportFrom", extraBean == null ? "" : extraBean.getReportFrom());
        launchArguments.putString("from", "fromSugSearch");
        // From fromAddRoutePoint, "from" is overwritten to mark a reset destination or a via-point
        // recalculation, and the existing RouteListFragment is popped back to. From any other
        // page, RouteListFragment is opened with "fromSugSearch".
        if ("fromAddRoutePoint".equals(fromPage)) {
            if (isResetDestMode()) {
                launchArguments.putString("from", "fromResetDestination");
            } else {
                launchArguments.putString("from", "fromViaPointRecalculate");
            }
            popBackViewToTag("RouteListFragment", launchArguments);
        } else {
            openFragment("RouteListFragment", launchArguments);
        }
    }

    public final boolean isResetDestMode() {
        return NewViaPointActionBean.isResetDestIntent(launchArguments);
    }

    @Override
    public void showRouteCalculateFail(int errorCode, final String errorMsg) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // The error message is shown as a toast on the UI thread.
                showToast(errorMsg);
            }
        });

    }

    @Override
    public void showRouteCalculateCancel() {

    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPoints, CalculateRouteExtraBean extraBean) {
        // The route id is taken from the temporary route resource, which the route scene
        // controller delivers asynchronously.
        getSceneMap().getRouteSceneController().getTempRouteResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                // Without a resource or a current route plan, nothing further happens and the
                // deferred action is not run.
                if (resourceVisitor == null || resourceVisitor.getCurrentRoutePlan() == null) {
                    return;
                }
                ArrayList<String> routeList = resourceVisitor.getCurrentRoutePlan().getRouteIdList();
                if (routeList != null) {
                    // Only the first route id of the current plan is used. It is posted to the UI
                    // thread because views and the presenter are touched there, and the step is
                    // skipped if uiHandler is null.
                    String finalRouteId = routeList.get(0);
                    if (uiHandler != null) {
                        uiHandler.postToUIThread(() -> handleRouteResource(finalRouteId));
                    }
                }
            }

            private void handleRouteResource(String routeId) {
                // ACTION_SEARCH passes the route id to onQueryChanged, then runs the same keyword
                // search as the search button. ACTION_ROUTE hides the loading view and selects the
                // POI stored in selectedPoi. ACTION_IDLE does nothing.
                switch (pendingAction) {
                    case ACTION_SEARCH:
                        suggestionPresenter.onQueryChanged(routeId);
                        EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0002", null, null);
                        suggestionPresenter.setKeyword(searchEditText.getText().toString());
                        searchEditText.clearFocus();
                        break;
                    case ACTION_ROUTE:
                        hideLoading();
                        EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0004", null, null);
                        suggestionPresenter.onPoiSelected(selectedPoi, isSelectPoiMode());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Queued runnables are removed first so none of them touches the destroyed views. The
        // presenter input is then cleared and the shared presenter is released through its holder.
        uiHandler.removeCallbacksAndMessages(null);
        suggestionPresenter.clearInput();
        showGeneralScaleLevelView();
        SuggestionPresenterHolder.getInstance().destroyPresenter();
    }

    @Override
    public void onDialogClosed() {
        super.onDialogClosed();
        suggestionPresenter.cancelSearch();
    }


    public void moveScaleLevelToRight() {
        // Acts only while navigating: resume moves the scale view into the list layout, and
        // showGeneralScaleLevelView undoes this on destroy.
        if (NaviSceneManager.getInstance().isNavigating()) {
            TLog.d(TAG, "moveScaleLevelToRight");
            mainView.showScaleLevelInListView();
        }
    }

    public void showGeneralScaleLevelView() {
        if (NaviSceneManager.getInstance().isNavigating()) {
            TLog.d(TAG, "showGeneralScaleLevelView");
            mainView.showGeneralScaleLevelView();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Runs on every return to the page, unlike the posted request in initView, which skips
        // from_asr launches.
        if (searchEditText.requestFocus()) {
            UiUtil.showKeyboard(searchEditText.getContext(), searchEditText);
        }
        suggestionPresenter.showHistory();
        moveScaleLevelToRight();
        mRootView.setVisibility(View.VISIBLE);
        updateOfflineDistrictBar();
        // Removing before adding keeps at most one registration of this watcher across repeated
        // resumes.
        searchEditText.removeTextChangedListener(this);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);
        TLog.d(TAG, "onFragmentResume checkCacheResult noNeedAutoSearch = " + noNeedAutoSearch);
        // With noNeedAutoSearch set, cached presenter results are checked and mainKeyword is shown
        // as the hint. Otherwise the current text is sent to the presenter as if just edited.
        if (noNeedAutoSearch){
            SuggestionPresenterHolder.getInstance().checkCacheResult(this);
            showSearchHint(mainKeyword);
        }else{
            suggestionPresenter.onTextEdited(searchEditText.getEditableText());
        }
        // Launches from the SDK along-the-way flow report entering here and report leaving in
        // onFragmentStop.
        if (getArguments() != null && "fromNaviSdkAlongTheWay".equals(getArguments().getString("from"))) {
            NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.CUSTOMIE_SUGGEST_SEARCH_IN);
        }
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Mirrors onFragmentResume: route work stops, the root is hidden and both input listeners
        // are detached, so later setText calls no longer reach the presenter.
        searchEditText.clearFocus();
        routeCalculatePresenter.onStop();
        suggestionPresenter.clearInput();
        mRootView.setVisibility(View.GONE);
        searchEditText.removeTextChangedListener(this);
        searchEditText.setOnEditorActionListener(null);
        if (getArguments() != null && "fromNaviSdkAlongTheWay".equals(getArguments().getString("from"))) {
            NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.CUSTOMIE_SUGGEST_SEARCH_OUT);
        }
    }

    @Override
    public String getFragmentTag() {
        return "SearchSuggestionFragment";
    }

    @Override
    public void onResume() {
        super.onResume();
        TLog.d(TAG, "onResume isShow =" + isFragmentShowing());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Whether the keyboard is hidden on pause depends on a feature flag.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isHideKeyboardWhenPagePause()) {
            searchEditText.clearFocus();
            hideKeyboard();
            TLog.d(TAG, "onPause end.");
        }
    }

    @Override
    public boolean isNightMode() {
        // Returns the presenter's keyboard-shown state.
        return suggestionPresenter.isKeyboardShown();
    }

    @Override
    public boolean isLocationEnabled() {
        // Returns whether the presenter holds a search result.
        return suggestionPresenter.hasSearchResult();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any running search is cancelled on stop, as it is in onDialogClosed.
        suggestionPresenter.cancelSearch();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit clears noNeedAutoSearch, so the next resume sends the text to the presenter
        // instead of taking the cached-result path.
        noNeedAutoSearch = false;
        suggestionPresenter.onTextEdited(s);
        if (s != null) {
            // Text that is empty after trimming, such as three spaces, counts as a clear and runs
            // handleClearInput(false).
            if (TextUtils.isEmpty(s.toString().trim())) {
                handleClearInput(false);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action searches. Blank text consumes the event and does nothing;
        // otherwise the keyword is set and false lets default handling continue. This path does
        // not call calculateViaPointRoute, unlike the search button. Any other action is consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                return true;
            }
            suggestionPresenter.setKeyword(searchEditText.getText().toString());
            searchEditText.clearFocus();
            return false;
        }
        return true;
    }

    // ====================== Helper Methods ======================
    public final void popBackWithResult(boolean addViaPoint) {
        // Every result carries key_back_from_page and key_clear_input. Only when addViaPoint is
        // true are editType and viaPointActionBean copied from the launch bundle.
        Bundle bundle = new Bundle();
        bundle.putString("key_back_from_page", "SearchSuggestionFragment");
        bundle.putBoolean("key_clear_input", true);
        if (addViaPoint) {
            bundle.putString("editType", launchArguments.getString("editType"));
            bundle.putParcelable("viaPointActionBean", launchArguments.getParcelable("viaPointActionBean"));
        }
        popBackView(bundle);
    }

    @Override
    public void back() {
        // Leaves without via-point data, after hiding the keyboard and emptying the list.
        TLog.d(TAG, "back");
        hideKeyboard();
        clearSuggestions();
        popBackWithResult(false);
    }

    public final void initData() {
        // Attaches the adapter created in onCreate. A non-null, non-empty mainKeyword is then
        // written into the input.
        suggestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        suggestionList.setAdapter(suggestionAdapter);
        if (mainKeyword != null && !mainKeyword.isEmpty()){
            searchEditText.setText(mainKeyword);
        }
    }

    @Override
    public void clearSuggestions() {
        // Reverses showSearchHint. updateOfflineDistrictBar runs after the list is hidden, so the
        // offline-city bar may now appear.
        suggestionAdapter.setKeyword(null);
        suggestionAdapter.setPoiList(null);
        suggestionList.setVisibility(View.GONE);
        updateOfflineDistrictBar();
        clearInputButton.setVisibility(View.GONE);
        searchButton.setEnabled(false);
        searchContainer.setActivated(false);
    }

    @Override
    public void addViaPoint(CommonPoiInfo poiInfo) {
        routeCalculatePresenter.addViaPoint(poiInfo);
    }

    @Override
    public void routeToPois(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPoints, String param4) {
        // param4 is wrapped in a CalculateRouteExtraBean for a full route calculation.
        routeCalculatePresenter.calculateRoute(startPoi, endPoi, viaPoints, new CalculateRouteExtraBean(param4));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-sizes the card for the new orientation.
        updateCardLayout();
    }
}
