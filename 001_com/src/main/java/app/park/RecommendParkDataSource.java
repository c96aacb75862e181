/*
 * Buffer contract for recommended-park data: the three setters store values, flush delivers them,
 * reset clears them, and isAvailable reports whether the source should be used at all.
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

public interface RecommendParkDataSource {
    /**
     * In PendingParkData this sends nothing unless a listener is set and the park list is
     * non-empty.
     */
    void flush();

    void setExtraPoi(PoiParkInfo subPoi);

    void setFloorInfo(String buildingId, ArrayList<FloorInfo> floorInfos);

    boolean isAvailable();

    void setRecommendParkData(List<PoiParkInfo> parkList, PoiParkInfo destinationPark,
            CommonConstans.RecommendParkListType listType, String keyword,
            ParkUtils.RecommendParkRemainLotType remainLotType, Map<String, PoiDynamic> dynamicMap,
            ParkUtils.ParkWaitType waitType);

    void reset();
}
