/*
 * Callbacks for park-flow events: navigation start, route cleared, search closed, arrival, and
 * requests to show a POI or open a mini app.
 */
package app.park;

import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

public interface ParkActionListener {

    void onNavigateStart();

    void onRouteCleared();

    void onParkSearchClosed();

    void showPoiInfo(PoiInfo poiInfo);

    void onParkArrived();

    void openMiniApp(MiniAppInfo miniAppInfo);

}
