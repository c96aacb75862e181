/*
 * List-side contract for POI search results. It covers loading and paging state, keyword, category
 * and sort queries, filters, the route list and route selection, Bundle state, and the bounds of a
 * result set.
 */
package poisearch;

import android.graphics.RectF;
import android.os.Bundle;
import android.util.SparseArray;

import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.NewFilter;
import com.tencent.pangu.searchbiz.PoiFilter;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public interface SearchResultView {

    void cancelSearch();

    void refreshList();

    boolean isLoading();

    int getCurrentPage();

    String getKeyword();

    String getSearchCategory();

    void setLoading(boolean loading);

    void clearResults();

    void applyArguments(Bundle args);

    /**
     * Takes a Bundle of the kind saveState writes.
     */
    void restoreState(Bundle savedState);

    void saveState(Bundle outState);

    int getSortType();

    boolean isMapMode();

    <T> void updateItems(List<T> pois);

    int getPoiCount();

    void resetSearch();

    void onResume();

    void setFilters(SparseArray<ArrayList<NewFilter>> filters);
    /**
     * Turns a PoiFilter and keyword into the int-keyed lists that setFilters accepts.
     */
    SparseArray<ArrayList<NewFilter>> buildFilters(PoiFilter filter, String keyword);

    void showFilterPanel();

    void clearFilters();

    void showRouteList();

    void hideRouteList();

    void refreshRouteView();

    void selectRoute(String insType);

    void updateRouteIds(ArrayList<String> routeIds);

    CommonPoiInfo getSelectedPoi();

    ArrayList<CommonPoiInfo> getCommonPoiList();

    void showNoResult();

    RectF computeBounds(List<PoiInfo> pois);
}
