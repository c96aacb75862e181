/*
 * Contract the search screen uses to start keyword and suggestion searches, reset state, read the
 * home and company favorites, and query network and offline-district status.
 */
package com.tencent.navibiz.search.main;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

public interface SearchPresenter {

    void searchByKeyword(String keyword);

    void onSuggestionClicked__(SuggestionPoiInfo suggestion, String from);

    void restoreUserPickDistrict();

    FavoritePoi getHomeFavorite();

    void resetSearch();

    FavoritePoi getCompanyFavorite();

    boolean isOfflineDistrictAvailable();

    boolean isNetworkAvailable3();

    String getOfflineDistrictName();
}
