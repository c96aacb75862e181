/*
 * Buffers the latest recommended-park results, the building floor list and one extra sub POI, all
 * filled through the RecommendParkDataSource setters. It replays them to a single
 * RecommendParkDataListener when flush is called. Setters only store references, so nothing
 * reaches the listener until flush. flush does not clear the buffer, so calling it twice delivers
 * the same data twice. reset empties the data but keeps the listener.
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

import app.navi.guide.NaviSceneManager;

import app.device3.ScreenAdapter2;

/**
 * 待推荐停车场数据
 */
public class PendingParkData implements RecommendParkDataSource {
    public List<PoiParkInfo> parkList;
    public PoiParkInfo destinationPark;
    public CommonConstans.RecommendParkListType listType;
    public String keyword;
    public ParkUtils.RecommendParkRemainLotType remainLotType;
    public Map<String, PoiDynamic> dynamicMap;
    public ParkUtils.ParkWaitType waitType;
    public String buildingId;
    public ArrayList<FloorInfo> floorInfos;
    public PoiParkInfo subPoi;
    public RecommendParkDataListener listener;

    /**
     * The listener is fixed here and is the only target flush ever calls; a null listener makes
     * flush a no-op.
     */
    public PendingParkData(RecommendParkDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void reset() {
        parkList = null;
        destinationPark = null;
        listType = null;
        keyword = null;
        remainLotType = null;
        dynamicMap = null;
        waitType = null;
        buildingId = null;
        floorInfos = null;
        subPoi = null;
    }

    /**
     * Delivers in a fixed order: floor info, then the park list, then the sub POI. Floor info
     * needs a non-empty park list but not dynamicMap, so a buffer without dynamicMap still sends
     * floor info and stops there. The sub POI is only sent after the park list.
     */
    @Override
    public void flush() {
        if (listener == null) {
            return;
        }
        if (parkList == null || parkList.isEmpty()) {
            return;
        }
        if (buildingId != null && floorInfos != null) {
            listener.refreshParkBuildingIndoorInfo(buildingId, floorInfos);
        }
        if (dynamicMap == null) {
            return;
        }
        listener.onRecommendParkDataReady(parkList, destinationPark, listType, keyword, remainLotType, dynamicMap, waitType);
        if (subPoi != null) {
            listener.refreshSubPoiInfo(subPoi);
        }
    }

    @Override
    public void setExtraPoi(PoiParkInfo subPoi) {
        this.subPoi = subPoi;
    }

    @Override
    public void setFloorInfo(String buildingId, ArrayList<FloorInfo> floorInfos) {
        this.buildingId = buildingId;
        this.floorInfos = floorInfos;
    }

    /**
     * True only while ScreenAdapter2.isSplitPortrait() and NaviSceneManager's
     * isNavigatingOrCommute() both return true; it reads no buffered field.
     */
    @Override
    public boolean isAvailable() {
        return ScreenAdapter2.isSplitPortrait() && NaviSceneManager.getInstance().isNavigatingOrCommute();
    }

    @Override
    public void setRecommendParkData(List<PoiParkInfo> parkList, PoiParkInfo destinationPark, CommonConstans.RecommendParkListType listType, String keyword, ParkUtils.RecommendParkRemainLotType remainLotType, Map<String, PoiDynamic> dynamicMap, ParkUtils.ParkWaitType waitType) {
        this.parkList = parkList;
        this.destinationPark = destinationPark;
        this.listType = listType;
        this.keyword = keyword;
        this.remainLotType = remainLotType;
        this.dynamicMap = dynamicMap;
        this.waitType = waitType;
    }
}
