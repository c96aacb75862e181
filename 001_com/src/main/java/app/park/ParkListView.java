/*
 * Contract for the parking list UI. Callers can clear, show, hide and refresh the list and select
 * a park. It exposes the list, sub-park list and recommended parks, the recommendation type, the
 * dynamic availability map and the refresh timestamp. It also covers hit testing overlays at
 * screen coordinates, calculating a route for a chosen park, and posting work once a UI handler is
 * bound. onDestroy ends its use.
 */
package app.park;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiParkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ParkListView {
    /**
     * 清空车位列表
     */
    void clearParkList();

    /**
     * 设置车位列表显示状态
     */
    void setParkListVisible(boolean visible);

    /**
     * 选中某个车位
     */
    void onParkSelected(PoiParkInfo parkInfo);

    void hideParkList();

    void showParkList();

    void setFollowEnabled(boolean enabled);

    long getRefreshTimestamp();

    CommonConstans.RecommendParkListType getRecommendParkListType();

    Map<String, PoiDynamic> getParkDynamicMap();

    void setDestinationPark(PoiParkInfo poiParkInfo);

    void loadResources(ResourceVisitor resourceVisitor, boolean shouldShowNotify);

    DestinationInfo getDestinationInfo2();

    /**
     * Takes the overlays to test and a screen point as x and y floats, and returns a boolean hit
     * result.
     */
    boolean hitTestOverlays(List<BaseOverlay> list, float x, float y);

    List<PoiParkInfo> getParkList();

    void bindUiHandler(UIHandler uiHandler);

    void calcRouteForSelectedPark(PoiParkInfo poiParkInfo);

    void onDestroy();

    void postToUi(Runnable runnable);

    boolean isParkListShowing();

    void refreshParkList();

    ArrayList<PoiParkInfo> getRecommendParks();

    List<PoiParkInfo> getSubParkList();
}
