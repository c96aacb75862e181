/*
 * Receives the three kinds of recommended-park data that PendingParkData.flush replays: the park
 * list with its dynamic info, the building floor list, and one sub POI.
 */
package app.park;

import com.tencent.navibiz.common.CommonConstans;
import com.tencent.pangu.searchbiz.FloorInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.util.ParkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推荐停车场数据接收器
 */
public interface RecommendParkDataListener {
    /**
     * Gets every value passed to setRecommendParkData, unchanged and in the same order.
     */
    void onRecommendParkDataReady(List<PoiParkInfo> parkList, PoiParkInfo destinationPark, CommonConstans.RecommendParkListType listType, String keyword, ParkUtils.RecommendParkRemainLotType remainLotType, Map<String, PoiDynamic> dynamicMap, ParkUtils.ParkWaitType waitType);

    void refreshSubPoiInfo(PoiParkInfo subPoi);

    void refreshParkBuildingIndoorInfo(String buildingId, ArrayList<FloorInfo> floorInfos);
}
