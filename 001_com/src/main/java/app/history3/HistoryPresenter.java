/*
 * Declares what a history screen asks of its presenter: loading merged history, searching a stored
 * keyword, cancelling, clearing, and deleting entries by list position.
 */
package app.history3;

import com.tencent.navibiz.history.searchhistory.SearchHistoryBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

public interface HistoryPresenter {
    void cancelSearch();

    void loadNaviHistory();

    void searchKeyword(SearchHistoryBean bean, String districtName, GeoCoordinate coordinate);

    void refresh();

    void deletePoiDetailHistory(int position, String str);

    void deleteSearchHistory(int position, String keyword, String id);

}
