/*
 * Declares what the search presenters need from the main search screen on top of PoiMapView:
 * routing with end, start and via points, favorite markers, POI detail, showing or clearing
 * suggestions and empty or error states, keyword and district lookup, keyboard and loading
 * control, state restore and fragment lookup.
 */
package app.search2;

import android.content.Context;
import android.os.Bundle;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import java.util.ArrayList;
import java.util.List;

import map.poi.PoiMapView;

public interface SearchMainView extends PoiMapView {
    void addViaPoint(CommonPoiInfo poiInfo);

    /**
     * Takes the end point before the start point, followed by the via points and a request id.
     */
    void routeToPois(CommonPoiInfo endPoiInfo, CommonPoiInfo startPoiInfo, ArrayList<CommonPoiInfo> viaPoiInfoArray, String requestId);

    void addFavoriteMarker(FavoritePoi mFavoritePoi);

    void removeFavoriteMarker(FavoritePoi mFavoritePoi);

    void showPoiDetail(PoiInfo poiInfo);

    String getSearchKeyword();

    GeoCoordinate getSearchDistrictCenterCoordinate();

    String getSearchDistrictName();

    void dismissLoading();

    void hideKeyboard();

    void showCityName(String cityName);

    void setSearchType(int searchType);

    void showSearchHint(String keyword);

    void showErrorMessage(String errorMsg);

    void showEmptyResult();

    void showSuggestions(List<SuggestionPoiInfo> suggestionList);

    void showToast8(String msg);

    Context getContext();

    void clearSuggestions();

    void hideSuggestions();

    void restoreSearchState(Bundle data);

    void showCommonPoi(CommonPoiInfo curPolymerizationSug1003);

    BaseNewFragment getFragmentByTag(String poiDetails);

    /**
     * Redeclares PoiMapView's openFragment, taking a String and a Bundle.
     */
    @Override
    void openFragment(String poiDetails, Bundle curRecommendPoiInfo);
}
