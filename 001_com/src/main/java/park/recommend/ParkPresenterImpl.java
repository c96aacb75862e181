/*
 * Drives the recommended-parking screen: reads the destination POI from Bundle arguments, fills a
 * rich info card through ParkView, and turns marker clicks into either a destination picker or
 * navigation to the chosen car park. selectedPoi is the shared state; parseArguments and
 * onMarkerSelected set it, and showPoi and navigateToPark read it. fromSource decides both the
 * card's distance text and what changing destination does. Navigation either swaps the destination
 * in an active navigation scene or calculates a direct route from the current location and opens a
 * route list.
 */
package park.recommend;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import app.navi.view.RouteCalculateModel;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.ParkingRichData;
import com.tencent.navibiz.poidetail.richinfoview.BaseRichInfoView;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import navi.biz.NaviEventManager;

import app.navi.guide.NaviSceneManager;

import app.poi.detail.PoiRichInfoUtils;

import app.location2.LocationController;

public class ParkPresenterImpl implements ParkPresenter {
    public static final String TAG = "c";
    /**
     * All UI output goes through this reference, and it is used without null checks.
     */
    public final ParkView view;
    public PoiInfo selectedPoi;
    /**
     * Created lazily on the first navigation outside active navigation, then reused.
     */
    public RouteCalculateModel routeCalculator;
    /**
     * When true, a recommendation tag other than 最佳 is shown as a popular tip instead of a
     * recommend tip.
     */
    public boolean mainNode;
    public String fromSource;

    public ParkPresenterImpl(ParkView view) {
        this.view = view;
    }

    @Override
    public void setArguments(Bundle arguments) {
        // Delegates directly, so both entry points behave the same.
        parseArguments(arguments);
    }

    @Override
    public void parseArguments(Bundle arguments) {
        // Reads the keys endNode, isMainNode and from; a missing key gives null, false or null,
        // and a null POI makes showPoi return early. The Bundle itself must be non-null.
        selectedPoi = arguments.getParcelable("endNode");
        mainNode = arguments.getBoolean("isMainNode");
        fromSource = arguments.getString("from");
        showPoi(selectedPoi);
    }

    @Override
    public void onSelectedMarkerClick(Marker marker, PoiInfo selectedPoi, float x, float y) {
        // The marker tag must be a MarkerPoiInfo; a marker without a tag is ignored.
        MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
        if (markerPoiInfo == null) {
            return;
        }
        TLog.d(TAG, "handleSelectedMarkerClick markerPoiInfo.getType = " + markerPoiInfo.getType());
        // Only first- and second-level POI markers carry the change-destination button; taps on
        // other marker types do nothing.
        if ("firstLevelPoi".equals(markerPoiInfo.getType())
                || "secondLevelPoi".equals(markerPoiInfo.getType())) {
            Rect screenArea = marker.getScreenArea();
            TLog.d(TAG, "handleSelectedMarkerClick screenArea = " + screenArea + ",x = " + x + ",y = " + y);
            Resources resources = AppUtils2.getAppContext().getResources();
            int buttonSize = resources.getDimensionPixelOffset(R.dimen.dp_84);
            int poiHeight = resources.getDimensionPixelOffset(R.dimen.dp_90);
            // The change-destination button sits in the top right corner of the marker
            if (((x <= screenArea.right - buttonSize) || (x >= screenArea.right)) ||
                    ((y <= screenArea.top) || (y >= screenArea.top + poiHeight))) {
                TLog.w(TAG, "handleSelectedMarkerClick outside dest button clicked");
                return;
            }
            TLog.e(TAG, "handleSelectedMarkerClick change dest button clicked");
            onChangeDestination();
        }
    }

    @Override
    public void onChangeDestination() {
        //已经在推荐停车场页面
        //再次点击切换目的地，直接导航
        if ("fromRecommendParkView".equals(fromSource)) {
            // navigateToPark reads selectedPoi, so a POI must already have been set by the
            // arguments or by marker selection.
            navigateToPark();
        } else {
            view.showDestinationPicker();
        }
    }

    @Override
    public void onMarkerSelected(Marker marker, PoiInfo poiInfo) {
        // Unlike onSelectedMarkerClick, there is no null check on the tag. The poiInfo parameter
        // is not used; the selection comes from the marker tag.
        MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
        selectedPoi = markerPoiInfo.getPoiInfo();
        showPoi(selectedPoi);
        applyMarkerType(marker, markerPoiInfo);
    }

    @Override
    public PoiInfo getSelectedPoi() {
        return selectedPoi;
    }

    /**
     * Returns empty for a null POI or one without a coordinate. Otherwise it returns "距你<distance>
     * " with a trailing space, or 在附近 when the distance string is empty. Longitude is passed to
     * GeoCoordinate first.
     */
    public final String formatDistanceFromMe(CommonPoiInfo poiInfo) {
        if (poiInfo == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();

        if (poiInfo.getCoordinate() != null) {
            String distanceString = DistanceUtils.getMyLocationDistanceString(
                LocationController.getInstance().getCurrentLocation2(),
                new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat()));
            if (!TextUtils.isEmpty(distanceString)) {
                stringBuilder.append("距你");
                stringBuilder.append(distanceString);
                stringBuilder.append(" ");
            } else {
                stringBuilder.append("在附近");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Treats deltaTime as seconds (60 per minute, 3600 per hour) and deltaDist as the distance
     * handed to DistanceUtils; an empty distance string becomes 少于1米.
     */
    public final String formatWalkingInfo(PoiInfo poiInfo) {
        int distance = poiInfo.getDeltaDist();
        int time = poiInfo.getDeltaTime();

        String distanceString = DistanceUtils.getMyLocationDistanceString(distance);
        if (TextUtils.isEmpty(distanceString)) {
            distanceString = "少于1米";
        }

        String timeString;
        // Anything under 60 seconds, including zero or negative values, shows as 少于1分钟.
        if (time < 60) {
            timeString = "少于1分钟";
        } else if (time < 3600) {
            int timeTemp = time / 60;
            // round up when more than half a minute remains
            if (time % 60 > 30) {
                timeTemp += 1;
            }
            // 3590s gives 59 with remainder 50, which rounds to 60, so the text shows 1小时 and
            // never 60分钟.
            if (timeTemp >= 60) {
                timeString = "1小时";
            } else {
                timeString = timeTemp + "分钟";
            }
        } else {
            int hour;
            int minute;
            // At an hour or more, minutes are truncated without rounding: 3725s gives 1小时2分钟, and
            // 3600s gives 1小时0分钟.
            hour = time / 3600;
            minute = (time - hour * 3600) / 60;
            timeString = hour + "小时" + minute + "分钟";
        }
        // Example result: 距离目的地步行约<distance> 3分钟.
        return "距离目的地步行约" + distanceString + " " + timeString;
    }

    public final String getPoiName(CommonPoiInfo poiInfo) {
        // Both a null POI and an empty name give an empty string.
        if (poiInfo == null || TextUtils.isEmpty(poiInfo.poiName)) {
            return "";
        }

        return poiInfo.poiName;
    }

    /**
     * 执行 marker样式
     */
    public final void applyMarkerType(Marker marker, MarkerPoiInfo markerPoiInfo) {
        // Hides the rich card, then restyles the marker: the first-level type gets the first-level
        // style, and any other type gets the second-level style.
        view.hideRichInfo();
        if ("firstLevelPoi".equals(markerPoiInfo.getType())) {
            view.showFirstLevelPoi(marker);
        } else {
            view.showSecondLevelPoi(marker);
        }
    }

    public final void showPoi(PoiInfo poiInfo) {
        if (null == poiInfo) {
            TLog.d(TAG, "showData poiInfo ==null");
            return;
        }
        view.showPoiName(getPoiName(poiInfo));
        showRichInfoView(poiInfo);
    }

    public final void showRichInfoView(PoiInfo poiInfo) {
        TLog.d(TAG, "showRichInfoView:" + poiInfo);
        // If no rich data can be built for this POI, the card is left untouched.
        BaseRichData richData = PoiRichInfoUtils.createRichData(poiInfo, null, null);
        if (richData == null) {
            TLog.w(TAG, "richData ==null");
            return;
        }
        RichInfo richInfo = poiInfo.richInfo;
        if (richInfo != null) {
            if (richData instanceof ParkingRichData) {
                // The tag is filtered from naviTextTag. On a main node, any tag other than 最佳
                // becomes the popular tip; for 最佳, or off the main node, it becomes the recommend
                // tip. The other tip is cleared either way.
                String tag = ((ParkingRichData) richData).filterRecommendTips(richInfo.naviTextTag);
                if (mainNode && !"最佳".equals(tag)) {
                    ((ParkingRichData) richData).setPopularTips(tag);
                    ((ParkingRichData) richData).setRecommendTips(null);
                } else {
                    ((ParkingRichData) richData).setPopularTips(null);
                    ((ParkingRichData) richData).setRecommendTips(tag);
                }
            } else {
                // Non-parking rich data receives the filtered tag only as a popular tip.
                richData.setPopularTips(richData.filterRecommendTips(richInfo.naviTextTag));
            }
        }
        richData.setMarkerType("RecommendationPark");
        // Coming from the recommendation view, the card shows the walk from the car park to the
        // destination; otherwise it shows the distance from the current location.
        if ("fromRecommendParkView".equals(fromSource)) {
            richData.setDistanceToMarker(formatWalkingInfo(poiInfo));
        } else {
            richData.setDistanceToMarker(formatDistanceFromMe(poiInfo));
        }
        richData.setAddress(poiInfo.getAddress());
        richData.setIsShowNewEnergy(false);

        // The card is shown only when both the rich data and a rich info view could be built.
        BaseRichInfoView richInfoView = PoiRichInfoUtils.createRichInfoView(AppUtils2.getAppContext(), poiInfo, false, false);
        if (richInfoView != null ) {
            view.showRichInfo(richInfoView, richData);
        }
    }

    public final void navigateToPark() {
        // Built from selectedPoi's coordinate, name and id, so selectedPoi must be non-null here.
        RouteNode endNode = new RouteNode();
        endNode.setLocation(selectedPoi.coordinate);
        endNode.setName(selectedPoi.poiName);
        endNode.setUid(selectedPoi.poiId);
        // Loading is shown before branching. Both route callbacks hide it; the navigating branch
        // hides it only when no navigation scene is available.
        view.showLoading(view.getContext().getString(R.string.common_tip_route_calc));
        if (NaviSceneManager.getInstance().isNavigating()) {
            TLog.d(TAG, "startNaviForPark isInNaviMode");
            // During active navigation, the destination is replaced in the running scene instead
            // of opening a route list.
            NavigationScene mNavigationSceneService = NaviSceneManager.getInstance().getNavigationScene();
            if (mNavigationSceneService != null) {
                NaviSceneManager.getInstance().setCurrentDestinationName2(selectedPoi.poiName);
                long jobId = mNavigationSceneService.setDestination(endNode);
                // The job id returned by setDestination is stored as the shared update time.
                NaviInfoSharedManager.getInstance().setUpdateTime(jobId);
                TLog.d(TAG, "startNaviForPark setCurrentDestinationName=" + selectedPoi.poiName + " ， jobId = " + jobId);
                ProtocolPoi protocolPoi = new ProtocolPoi(selectedPoi.poiId, selectedPoi.poiName, selectedPoi.coordinate.getLng(), selectedPoi.coordinate.getLat());
                // Both branches notify the selected destination park with the same id, name,
                // longitude and latitude.
                NaviEventManager.getInstance().notifySelectDestinationPark(protocolPoi);
            } else {
                view.hideLoading();
            }
        } else {
            TLog.d(TAG, "startNaviForPark no isInNaviMode");
            RouteNode startNode = new RouteNode();
            // The route starts from the current location.
            startNode.setLocation(LocationController.getInstance().getCurrentLocation2());
            if (routeCalculator == null) {
                routeCalculator = RouteCalculateModel.getDefault();
            }
            routeCalculator.calculateDirectRoute(startNode, endNode, new IRouteCalculateCallback() {
                @Override
                public void onRouteCalculateSuccess() {
                    TLog.d(TAG, "onRouteCalculateSuccess");
                    ProtocolPoi protocolPoi = new ProtocolPoi(selectedPoi.poiId, selectedPoi.poiName, selectedPoi.coordinate.getLng(), selectedPoi.coordinate.getLat());
                    NaviEventManager.getInstance().notifySelectDestinationPark(protocolPoi);
                    view.clearRecommendationParkInfo();
                    view.hideLoading();
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("startNode", PoiUtils2.getCurrentLocationPoi());
                    arguments.putParcelable("endNode", selectedPoi);
                    // Tags the route list with the source value that makes onChangeDestination
                    // navigate directly and makes the card show walking info.
                    arguments.putString("from", "fromRecommendParkView");
                    view.openFragment("RouteListFragment", arguments);

                }

                @Override
                public void onRouteCalculateFailure(int i, int i1, String message) {
                    TLog.d(TAG, "onRouteCalculateFailure");
                    // The two error codes are not used; only the message is shown.
                    view.hideLoading();
                    view.showToast(message);
                }
            }, null);
        }
    }
}
