/*
 * View contract for showing, highlighting, hiding and clearing recommended-park markers on the
 * map, plus hit testing overlays at a screen point.
 */
package app.park;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiParkInfo;

import java.util.List;
import java.util.Map;

/**
 * 推荐车位相关View层
 */
public interface RecommendParkView {
    void showMarkers(List<PoiParkInfo> parkList, Map<String, PoiDynamic> dynamicMap);

    void refreshMarkers();

    void clearMarkers();

    void highlightPark(PoiParkInfo parkInfo);

    void clearAll();

    void setMarkerLevel(int level);

    void showSelectedMarker(PoiParkInfo selectedPark);

    boolean hitTest(List<BaseOverlay> hitedList, float x, float y, int epsilon);

    void restoreMarkers();

    void hideMarkers();
}
