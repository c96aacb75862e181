/*
 * Runs a search-input card: an EditText, clear, back and search buttons, a RecyclerView of
 * suggestions and a no-result placeholder, all tied to a search presenter taken from
 * SuggestionPresenterHolder and to a route-calculation presenter. Text edits go to the search
 * presenter through afterTextChanged. The presenter calls back into the view methods here, which
 * update the list, some of them through uiHandler. Route results come back through the route
 * callbacks, which write start, end and via points into the shared arguments Bundle and then pop
 * back to, or open, a guide or route-list page. Lifecycle order matters: onCreate fills arguments
 * and the adapter before initView reads them, text and editor listeners are attached in
 * onFragmentResume and removed in onFragmentStop, and onDestroyView destroys the holder's
 * presenter.
 */
package com.tencent.navibiz.search.suggestion;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import app.util.AppUtils2;
import app.util.EventReportManager;

import app.diagnosis.DiagnosisManager;

import java.util.ArrayList;
import java.util.List;

import app.display.UiUtil;

import app.location2.LocationController;

import app.navi.guide.NaviSceneManager;

import app.search2.SearchView;
import app.search2.SearchMainView;
import app.search2.SuggestionPresenterHolder;

import app.navi.view.RouteView;

/**
 * 搜索页面
 *
 */
public class NewSearchSuggestionFragment extends BaseMarkerOperateFragment implements SearchMainView,
        RouteView, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    /**
     * Also the throttle key passed to AppUtils2.isIntervalPassed by the buttons and the suggestion
     * handlers, and the key_back_from_page value sent by popToSourcePage.
     */
    private static final String TAG = "NewSearchSuggestionFragment";
    public static final String FRAGMENT_TAG = "SearchSuggestionFragment";
    /**
     * Compared against the "mainNodeFrom" argument in popToSourcePage to choose which page to
     * return to.
     */
    private static final String FROM_MORE_FUCTION_FRAGMENT = "fromMoreFunctionFragment";
    private static final String FROM_NAVI_ALONGWAY_GRASS = "fromNaviAlongwayGrass";

    public ViewGroup searchContainer;
    public EditText searchInput;
    public View clearButton;
    public View searchButton;
    public RecyclerView suggestionList;
    public SearchSuggestionAdapter suggestionAdapter;
    public ImageView backButton;
    public View noResultView;

    /**
     * Taken from the shared holder when the fragment object is built; onDestroyView asks the
     * holder to destroy its presenter, while this field still points to the instance obtained
     * here.
     */
    public final SearchView searchPresenter = SuggestionPresenterHolder.getInstance().getPresenter();
    /**
     * This fragment is passed in as the route view, so calculation results come back through
     * showRouteCalculateSuccess, showAddViaPointSuccess and showRouteCalculateFail.
     */
    public final RouteCalculateContract.Presenter routePresenter = new RouteCalculatePresenter(this, getSceneMap());

    public String fromPage;
    public String mainKeyword;
    /**
     * Defaults to "none" in onCreate; the value "addRoutePoint" sends a route result back to an
     * existing RouteListFragment instead of opening a new one.
     */
    public String editType;
    /**
     * Set in onCreate to the fragment arguments, or to a new Bundle, so it is never null
     * afterwards; route callbacks write into it and hand it to the next page, so keys written
     * earlier stay in it.
     */
    public Bundle arguments;

    private void setSearchButtonVisibility(int visibility) {
        searchButton.setVisibility(visibility);
    }

    @Override
    public void hideKeyboard() {
        UiUtil.hideKeyboard(AppUtils2.getAppContext(), searchInput);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Once the text watcher is attached, setText also triggers afterTextChanged, so the
        // message is forwarded to the presenter, and an empty message leaves the page through
        // popBackFromSearch.
        searchInput.setText(msg);
        // The guard avoids calling length() on null; for a non-empty message the caret moves after
        // its last character, for example index 5 for "hello".
        if (!TextUtils.isEmpty(msg)) {
            searchInput.setSelection(msg.length());
        }
    }

    @Override
    public void showEmptyResult() {
        // The posted block shows the placeholder, and updateSuggestions(null) then posts a second
        // block that keeps the placeholder visible and gives the adapter a null list.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                noResultView.setVisibility(View.VISIBLE);
                updateSuggestions(null);
            }
        });
    }

    @Override
    public void showCommonPoi(CommonPoiInfo poi) {
        routePresenter.setStartPoi(poi);
    }

    @Override
    public void addViaPoint(CommonPoiInfo viaPointPoiInfo) {
        routePresenter.addViaPoint(viaPointPoiInfo);
    }

    @Override
    public void addFavoriteMarker(FavoritePoi favoritePoi) {

    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    @Override
    public void removeFavoriteMarker(FavoritePoi favoritePoi) {

    }

    @Override
    public void showTrafficEventIcon2() {
        // Acts only while navigating: the traffic icon is hidden, then the map enters HD or normal
        // guide mode according to the scene manager and is refreshed.
        if (NaviSceneManager.getInstance().isNavigating()) {
            mainView.hideTrafficEventIcon();
            if (NaviSceneManager.getInstance().isHdNaviMapStyle()) {
                mapView.enterHdNaviMapMode();
            }else{
                mapView.enterNormalNaviMapMode();
            }
            mapView.refreshNaviMapMode();
        }
    }

    @Override
    public void showSuggestions(final List<SuggestionPoiInfo> suggestions) {
        updateSuggestions(suggestions);
    }

    public void updateSuggestions(final List<SuggestionPoiInfo> suggestions) {
        // Posted through uiHandler, so updates run in the order they were posted. A null or empty
        // list shows the placeholder and a list of three items hides it; the list is handed to the
        // adapter as it is, null included.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (suggestions != null && suggestions.size() > 0) {
                    noResultView.setVisibility(View.GONE);
                } else {
                    noResultView.setVisibility(View.VISIBLE);
                }
                suggestionAdapter.setPoiList(suggestions);
            }
        });
    }

    @Override
    public void clearSuggestions() {
        // Runs directly rather than through uiHandler, so an update already posted by
        // updateSuggestions still runs afterwards and sets the adapter list again. Each step here
        // is the reverse of one in showSearchHint.
        suggestionAdapter.setKeyword(null);
        suggestionAdapter.setPoiList(null);
        suggestionList.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        searchButton.setEnabled(false);
        searchContainer.setActivated(false);
    }

    @Override
    public void setSearchType(int searchType) {
        // The value is passed straight to setVisibility, so it must be one of the View visibility
        // constants.
        uiHandler.post(() -> setSearchButtonVisibility(searchType));
    }

    @Override
    public void restoreSearchState(Bundle bundle) {
        // 清除地图上的天气标记点
        getSceneMap().getWeatherController().clearNormalWeatherMarkers();
        // The weather button is unchecked and extreme-weather markers are turned off before the
        // result list is opened with the given bundle.
        mainView.showWeatherBtnChecked(false);
        mainView.setShouldShowExtremeWeatherMarker(false);
        openSearchResultList(bundle);
    }

    @Override
    public void showToast8(String message) {

    }

    @Override
    public void routeToPois(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaPoiList, String from) {
        // The from string is wrapped in a CalculateRouteExtraBean as the extra data for the
        // calculation.
        routePresenter.calculateRoute(startPoi, endPoi, viaPoiList, new CalculateRouteExtraBean(from));
    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi,
                                          ArrayList<CommonPoiInfo> viaPoiList, CalculateRouteExtraBean extraBean) {
        // Results are written into the shared arguments, so the next page receives every earlier
        // key as well as these.
        arguments.putParcelable("startNode", startPoi);
        arguments.putParcelable("endNode", endPoi);
        arguments.putParcelableArrayList("viaPointList", viaPoiList);
        // A null extraBean gives an empty reportFrom instead of failing.
        arguments.putString("reportFrom", extraBean == null ? "" : extraBean.getReportFrom());
        arguments.putString("from", "fromSugSearch");
        // Navigating wins over editType. While navigating, the result goes back to
        // NaviGuideFragment. Otherwise an editType of "addRoutePoint" overwrites "from" with
        // fromViaPointRecalculate and pops back to RouteListFragment. Any other value opens a new
        // RouteListFragment with "from" left as fromSugSearch.
        if (NaviSceneManager.getInstance().isNavigating()) {
            popBackViewToTag("NaviGuideFragment", arguments);
        } else if ("addRoutePoint".equals(editType)) {
            arguments.putString("from", "fromViaPointRecalculate");
            popBackViewToTag("RouteListFragment", arguments);
        } else {
            openFragment("RouteListFragment", arguments);
        }
    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi,
                                              ArrayList<CommonPoiInfo> viaPoiList, CalculateRouteExtraBean extraBean) {

    }

    @Override
    public void showRouteCalculateFail(int failCode, String failMessage) {
        // The failure message is shown through uiHandler.postToUIThread; failCode is not used.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                showToast(failMessage);
            }
        });
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        mainView.onGlobalCalculateRouteBegin();
    }

    @Override
    public void showRouteCalculateCancel() {

    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo viaPoint, List<CommonPoiInfo> viaPointList) {
        // The cast needs the list to be an ArrayList at runtime, or a ClassCastException is thrown
        // here.
        arguments.putParcelableArrayList("viaPointList", (ArrayList<? extends Parcelable>) viaPointList);
        arguments.putString("from", "fromSugSearch");
        arguments.putString("searchByRouteCategory", "");
        // "from" is replaced in both branches: fromAddRoutePointInNavi, together with the new via
        // point, goes to NaviGuideFragment, and fromViaPointRecalculate goes to RouteListFragment.
        if (NaviSceneManager.getInstance().isNavigating()) {
            arguments.putParcelable("poiInfo", viaPoint);
            arguments.putString("from", "fromAddRoutePointInNavi");
            popBackViewToTag("NaviGuideFragment", arguments);
        } else {
            arguments.putString("from", "fromViaPointRecalculate");
            popBackViewToTag("RouteListFragment", arguments);
        }
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> viaPoints, List<CommonPoiInfo> viaPointList) {
        
    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo viaPoint, List<CommonPoiInfo> viaPointList) {

    }

    @Override
    public void showCityName(String cityName) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // The city name is shown as the input hint, not as text, so no text-change
                // callback runs.
                searchInput.setHint(cityName);
            }
        });
    }

    @Override
    public void showPoiDetail(PoiInfo poi) {
        mainView.onDistrictClick(poi, null);
    }

    @Override
    public void showSearchHint(String keyword) {
        // The exact reverse of clearSuggestions: the list and clear button are shown, search is
        // enabled and the container is activated.
        suggestionAdapter.setKeyword(keyword);
        suggestionList.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
        searchButton.setEnabled(true);
        searchContainer.setActivated(true);
    }

    @Override
    public void hideSuggestions() {
        mainView.hideMapOverviewBtn();
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_search_suggestion;
    }

    public final void initData() {
        // Needs initView's view lookups and onCreate's adapter. The keyword is set here before the
        // text watcher is attached in onFragmentResume, so the presenter first sees it through
        // onTextEdited there.
        suggestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        suggestionList.setAdapter(suggestionAdapter);
        if (mainKeyword != null && !mainKeyword.isEmpty()) {
            searchInput.setText(mainKeyword);
        }
    }

    @Override
    public void initView(final View rootView) {
        searchContainer = rootView.findViewById(R.id.ll_search_container);
        searchInput = rootView.findViewById(R.id.et_search);
        clearButton = rootView.findViewById(R.id.iv_input_clear);
        searchButton = rootView.findViewById(R.id.btn_search);
        suggestionList = rootView.findViewById(R.id.rv_search_suggestion);
        backButton = rootView.findViewById(R.id.iv_back);
        noResultView = rootView.findViewById(R.id.ll_no_result_placeholder);
        mSupportScrollWindowView = suggestionList;
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Reads the arguments prepared in onCreate, so initView must run after it.
        fromPage = arguments.getString("from");
        mainKeyword = arguments.getString("fromMainKeyWord");
        initData();
        // The view is attached before restoreState so that any callbacks from restoring reach this
        // fragment.
        searchPresenter.attachMainView(this);
        searchPresenter.restoreState(arguments);
    }

    /**
     * The new bundle asks the previous page to clear its input. With needToHideWeather set,
     * editType and viaPointActionBean are also copied across. The bundle goes only to
     * MoreFunctionFragment; the guide page is popped without a bundle, and the default path pops
     * with the original arguments instead.
     */
    public final void popToSourcePage(boolean needToHideWeather) {
        Bundle bundle = new Bundle();
        bundle.putString("key_back_from_page", TAG);
        bundle.putBoolean("key_clear_input", true);
        if (needToHideWeather) {
            bundle.putString("editType", arguments.getString("editType"));
            bundle.putParcelable("viaPointActionBean", arguments.getParcelable("viaPointActionBean"));
        }
        // The "" default keeps equals safe when mainNodeFrom is missing.
        if (FROM_MORE_FUCTION_FRAGMENT.equals(arguments.getString("mainNodeFrom", ""))) {
            popBackViewToTag("MoreFunctionFragment", bundle);
        } else if (FROM_NAVI_ALONGWAY_GRASS.equals(arguments.getString("mainNodeFrom", ""))) {
            popBackViewToTag("NaviGuideFragment");
        } else {
            popBackView(arguments);
        }
    }

    public final void popBackFromSearch() {
        // From the search result list, the page returns to SearchMainFragment only if that
        // fragment is found; if it is not found, nothing happens.
        if ("fromSearchResultList".equals(fromPage)) {
            if (getFragmentByTag("SearchMainFragment") != null) {
                arguments.putBoolean("key_clear_input", true);
                mainView.popBackViewToTag("SearchMainFragment", arguments);
            }
        } else {
            popToSourcePage(true);
        }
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
    public String getSearchKeyword() {
        return LocationController.getInstance().getOfflineDistrict();
    }

    @Override
    public boolean isNightMode() {
        return searchPresenter.isKeyboardShown();
    }

    @Override
    public void dismissLoading() {
        mainView.showMapOverViewBtn();
    }

    @Override
    public boolean isLocationEnabled() {
        return searchPresenter.hasSearchResult();
    }

    @Override
    public BaseNewFragment getFragmentByTag(String fragmentTag) {
        // Gives null when mainView is not set, so callers such as popBackFromSearch must check for
        // null.
        return mainView != null ? mainView.getFragmentByTag(fragmentTag) : null;
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clicks that fail the 1000 ms interval check are ignored; the key is the same TAG used by
        // the suggestion click handlers in onCreate.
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
            // Clearing empties the list and then leaves the page through popBackFromSearch.
            clearSuggestions();
            popBackFromSearch();
        } else if (id == R.id.btn_search) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_SEARCH_RESULT_LIST);
            EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0002", null, null);
            // The raw, untrimmed input is sent as the keyword; blank input is rejected only on the
            // IME path in onEditorAction.
            searchPresenter.setKeyword(searchInput.getText().toString());
            searchInput.clearFocus();
        }
    }

    @Override
    public void back() {
        TLog.d(TAG, "back");
        // The keyboard is hidden and the list cleared before popping, with needToHideWeather
        // false, so editType and viaPointActionBean are not passed back.
        hideKeyboard();
        clearSuggestions();
        popToSourcePage(false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardLayout();
    }

    /**
     * Called from onResume and onConfigurationChanged. Landscape uses a wrap card whose width
     * comes from the skin_card_width_5 dimension and whose height fills the parent, while portrait
     * fills the screen. The params object is changed in place and refreshCardHeightWidth then
     * applies it, so mRootView must already have layout params.
     */
    public final void updateCardLayout() {
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
            params.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        refreshCardHeightWidth();
    }

    @Override
    public void onGlobalShadowClick() {
        CardWidthType cardWidthType = getCardWidthType();
        // Both card types are built with addAutoGlobalShadow(true, true), but the flags are
        // checked again here before dismissing.
        if (cardWidthType.isAddAutoGlobalShadow() && cardWidthType.isGlobalShadowClickable()) {
            TLog.d(TAG, "onGlobalShadowClick");
            popToSourcePage(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCardLayout();
        TLog.d(TAG, "onResume isShow =" + isFragmentShowing());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Whether the keyboard is hidden on pause depends on a remote feature flag.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isHideKeyboardWhenPagePause()) {
            searchInput.clearFocus();
            hideKeyboard();
            TLog.d(TAG, "onPause end.");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit is forwarded first. Text that trims to empty, such as "   ", then leaves the
        // page through popBackFromSearch, so deleting all the text closes it.
        searchPresenter.onTextEdited(s);
        if (s != null && TextUtils.isEmpty(s.toString().trim())) {
            popBackFromSearch();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arguments = (getArguments() != null) ? getArguments() : new Bundle();
        // Uses the default "none" when there are no arguments or the key is missing.
        editType = getArguments() != null ? getArguments().getString("editType", "none") : "none";
        suggestionAdapter = new SearchSuggestionAdapter(getActivity(), true);
        suggestionAdapter.setClickListener(new SearchSuggestionAdapter.SuggestionClickListener() {
            @Override
            public void onRouteClick(SuggestionPoiInfo poi) {
                // Uses the same 1000 ms throttle and key as onClick, so quick repeated taps are
                // dropped.
                if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
                    return;
                }
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0005", null, null);
                // The route button passes the "SUG_click" source to onSuggestionSelected, while
                // the add button calls onPoiSelected with true.
                searchPresenter.onSuggestionSelected(poi, "SUG_click");
            }

            @Override
            public void onAddClick(SuggestionPoiInfo poi) {
                if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
                    return;
                }
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_SELECTED);
                EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0004", null, null);
                searchPresenter.onPoiSelected(poi, true);
            }
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The keyboard is shown only when focus is actually granted.
        if (searchInput.requestFocus()) {
            UiUtil.showKeyboard(searchInput.getContext(), searchInput);
        }
        searchPresenter.showHistory();
        mRootView.setVisibility(View.VISIBLE);
        // Removing before adding keeps repeated resumes from registering the watcher twice.
        searchInput.removeTextChangedListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        // Pushes the current text, for example a keyword restored by initData, to the presenter,
        // because that text was set before the watcher was attached.
        searchPresenter.onTextEdited(searchInput.getEditableText());
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // The reverse of onFragmentResume: with the watcher and editor listener removed, text
        // changes while the page is hidden do not reach the presenter.
        searchInput.clearFocus();
        routePresenter.onStop();
        mRootView.setVisibility(View.GONE);
        searchInput.removeTextChangedListener(this);
        searchInput.setOnEditorActionListener(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any search still running is cancelled when the fragment stops, and the same happens in
        // onDialogClosed.
        searchPresenter.cancelSearch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending posts so that no queued suggestion update touches views after they are
        // destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        SuggestionPresenterHolder.getInstance().destroyPresenter();
    }

    @Override
    public void onDialogClosed() {
        super.onDialogClosed();
        searchPresenter.cancelSearch();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A blank query returns true, which consumes the key without searching. A non-blank query
        // sets the keyword and returns false so default handling continues. Every other action id
        // is consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) { // 当用户删除所有字，点击搜索键，不再触发搜索
                return true;
            }
            searchPresenter.setKeyword(searchInput.getText().toString());
            searchInput.clearFocus();
            return false;
        }
        return true;
    }

}
