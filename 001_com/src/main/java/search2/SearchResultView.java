/*
 * Screen operations the search result presenter calls: map markers and refresh, the city list, the
 * title keyword, loading, closing and going back. Calls such as showToast, showLoading and
 * openFragment come from TtsCapableView or its supertypes.
 */
package search2;

import android.content.Context;

import app.host.TtsCapableView;

import com.tencent.pangu.searchbiz.CityPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;

public interface SearchResultView extends TtsCapableView {
    void closeView();

    void showInitialPoi(PoiInfo poiInfo);

    void clearCityList();

    void reshowMarkers();

    void setSearchKeyword(String keyword);

    void refreshMap2();

    void resetMap();

    void back();

    void selectPoi(PoiInfo poiInfo);

    void updateSearchMarkers();

    Context getContext();

    void clearPoiMarkers();

    void hideSearchLoading();

    void showOfflineMapHint(String str);

    /**
     * The presenter passes the result's isLastPage flag, or the stored lastPage value when it
     * redraws.
     */
    void showCityList(boolean lastPage, List<CityPoiInfo> cityList);
}
