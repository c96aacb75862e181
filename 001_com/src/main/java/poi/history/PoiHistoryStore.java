/*
 * Contract for a POI detail history: add from a raw POI or a prepared bean, list stored entries,
 * and delete one or all.
 */
package poi.history;

import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.List;

public interface PoiHistoryStore {
    void removeHistory(String key);

    void clearHistory();

    List<PoiDetailHistoryBean> getHistoryList();

    void saveHistory(PoiDetailHistoryBean bean);

    void saveFromPoi(CommonPoiInfo poiInfo);
}
