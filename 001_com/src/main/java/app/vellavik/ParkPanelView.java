/*
 * Operations the presenter calls on the park panel's UI. These show park and sub-park lists, the
 * selection and end POI, move the camera to bounds with padding, draw an area outline, and apply
 * dynamic info and scores. It also answers the presenter's queries, such as a park's position
 * through indexOfPark, the entry through getParkAt, the current end POI, and isLandScape from the
 * inherited interface.
 */
package app.vellavik;

import app.host.TtsCapableView;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 语义上的View
 */
public interface ParkPanelView extends TtsCapableView {
    void onPoiReplaced(CommonPoiInfo oldPoi, CommonPoiInfo newPoi);

    void resetSelection();
    void showPoiAsEnd(PoiInfo poiInfo);

    void setSelectedIndex(int selectedIndex);

    void openLimitRuleList(Bundle arguments);

    <T> void setParkList(List<T> list, PoiParkInfo master);

    void moveCameraToBounds(RectF coordinateRect, Rect padding, boolean animate);

    <T> void refreshSubParks(List<T> list);

    int indexOfPark(PoiParkInfoEX data);

    PoiParkInfoEX getParkAt(int index);

    void setEndPoi(PoiInfo poiInfo);

    void setTabVisible(boolean visible);

    void drawRangeLine(ArrayList<GeoCoordinate> areaPoints);

    void setEndPoiWithRoute(PoiInfo poiInfo, boolean v, boolean animate);

    void refreshData();

    void updateParkScores(Map<String, String> stringStringMap);

    void showNoData();

    /**
     * The presenter passes 1 with park dynamic info and 2 with charge-station dynamic info.
     */
    void updateDynamicInfo(Map<String, PoiDynamic> dynamicInfoMap, int poiType);

    PoiInfo getEndPoi();
}
