/*
 * Contract for a search results screen: creating it, taking new or refreshed bundles, moving
 * between pages, cancelling, choosing a city, reporting the page and handling resume and destroy.
 */
package search2;

import android.os.Bundle;

import com.tencent.pangu.searchbiz.CityPoiInfo;

public interface SearchPresenter {
    void onCreate(Bundle bundle);

    void onNewBundle(Bundle bundle);

    void goToPrevPage();

    void cancelSearch();

    void onRefreshBundle(Bundle bundle);

    void goToNextPage();

    void onCitySelected(CityPoiInfo cityPoiInfo);

    int getCurrentPage();

    void onDestroy();

    void onResume();
}
