/*
 * Keeps and shows the POI results of an along-route search for the navigation guide. Each show
 * call first clears the previous results and hides route explain. It then puts the new list on the
 * guide view as a list or as markers, stores it, opens the panel and rechecks the road search
 * state.
 */
package navi.handler;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;

import app.navi.guide.NaviGuidePresenter;

public class SearchAlongHandler {

    public final NaviGuidePresenter naviController;
    public ArrayList<PoiInfo> poiList = new ArrayList<>();

    public SearchAlongHandler(NaviGuidePresenter naviController) {
        this.naviController = naviController;
    }

    /**
     * 是否为空
     *
     * @return 是否为空
     */
    public boolean isEmpty() {
        // Also treats a null list as empty, since poiList is a public field.
        return poiList == null || poiList.size() == 0;
    }

    /**
     * 清空搜索检索的poi
     */
    public void clearSearchResults() {
        if (naviController.getGuideView() != null) {
            naviController.getGuideView().hideRouteExplain();
        }
        // Cleared under the presenter's route lock. clear() empties the list object itself, which
        // after a show call is the caller's own list.
        synchronized (naviController.getRouteLock()) {
            poiList.clear();
        }
    }

    /**
     * 搜索检索的poi
     */
    public ArrayList<PoiInfo> getPoiList() {
        return poiList;
    }

    public void showSearchByRouteResult(ArrayList<PoiInfo> poiInfoList) {
        TLog.d("SearchAlongHandler","showSearchByRouteResult poiInfoList is null?" + (poiInfoList == null));
        // Null or empty input returns before clearing, so the previous results stay on screen.
        if (poiInfoList == null || poiInfoList.size() < 1) {
            return;
        }
        clearSearchResults();
        // As in clearSearchResults, the guide view may be null; the state updates below still run.
        if (naviController.getGuideView() != null) {
            naviController.getGuideView().showPoiList(poiInfoList);
            naviController.getGuideView().hideLaneLineInfoView();
        }
        poiList = poiInfoList;
        naviController.setPanelVisible(true);
        naviController.checkRoadSearchState();
    }

    /**
     * 显示多个poi点面板
     *
     * @param poiInfoList poi点列表
     */
    public void showPoiList(ArrayList<PoiInfo> poiInfoList) {
        if (poiInfoList == null || poiInfoList.size() < 1) {
            return;
        }
        clearSearchResults();
        if (naviController.getGuideView() != null) {
            naviController.getGuideView().showPoiMarkers(poiInfoList);
            naviController.getGuideView().hideLaneLineInfoView();
        }
        poiList = poiInfoList;
        naviController.setPanelVisible(true);
        naviController.checkRoadSearchState();
    }

}
