/*
 * Tracks which administrative region the vehicle is in along the active main route and how far
 * away the next region border lies, then sends both values to AdSignalManager. updateCityBorder
 * drives the flow. It first requests the current district code by location search if none is
 * known. It then walks the route's city borders at or beyond the matched position, skips borders
 * into the same city, and treats each border as either already crossed or the next one ahead. The
 * three public fields are shared across calls and with the asynchronous search callback, and
 * resetCityBorderData clears them.
 */
package app.navi.lane;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.pangu.mapbase.common.CityBorder;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.searchbiz.DistrictInfo;

import ad.scale.AdSignalManager;
import app.location2.LocationController;
import search3.SearchModel;
import search3.SearchService2;

import java.util.ArrayList;

public class CityBorderHelper {
    public int curCityCode;
    public long distToBorder;
    public int nextCityCode;

    public int getCurCityCode() {
        return curCityCode;
    }

    public long getDistToBorder() {
        return distToBorder;
    }

    public int getNextCityCode() {
        return nextCityCode;
    }

    public final SearchService2 districtSearcher = new SearchModel();

    /**
     * Measures the along-route distance from curPos to targetPos. When the target lies on a later
     * shape segment, the route plan measures it directly. When both positions share a segment,
     * each is measured from that segment's first shape point and the difference is returned, which
     * is negative if the target lies behind. A target on an earlier segment returns -1.0.
     */
    public final double routeDistance(ResourceVisitor mVisitor, RoutePos curPos, RoutePos targetPos) {
        String mainRouteId = mVisitor.getNaviStatus().getCurrentMainRouteId();
        if (curPos.getCoorStart() < targetPos.getCoorStart()) {
            return mVisitor.getCurrentRoutePlan().getDistOnRoute(mainRouteId, curPos, targetPos);
        } else if (curPos.getCoorStart() == targetPos.getCoorStart()) {
            ArrayList<GeoCoordinate> coors = mVisitor.getCurrentRoutePlan().getRoute(mainRouteId).getShapePoints();
            GeoCoordinate anchor = coors.get(curPos.getCoorStart());

            // The segment's first shape point is a common origin, so both positions can be
            // measured forward from the same place.
            RoutePos geoThresRoutePos = new RoutePos(curPos.getCoorStart(), anchor.getLng(), anchor.getLat());
            double curDistOnRoute = mVisitor.getCurrentRoutePlan().getDistOnRoute(mainRouteId, geoThresRoutePos, curPos);
            double borderDistOnRoute = mVisitor.getCurrentRoutePlan().getDistOnRoute(mainRouteId, geoThresRoutePos, targetPos);
            return borderDistOnRoute - curDistOnRoute;
        }

        return -1.0;
    }

    public final ArrayList<CityBorder> getCityBorders2(ResourceVisitor mVisitor) {
        String mainRouteId = mVisitor.getNaviStatus().getCurrentMainRouteId();
        return mVisitor.getCurrentRoutePlan().getRoute(mainRouteId).getCityBorders();
    }


    /**
     * Zero marks an unknown city. With curCityCode at 0, the next updateCityBorder starts a new
     * district search and stops early unless that search has already stored a code.
     */
    public void resetCityBorderData() {
        curCityCode = 0;
        distToBorder = 0;
        nextCityCode = 0;
        TLog.e("CityBorderHelper", "resetCityBorderData");
    }


    public void updateCityBorder(GuidanceUpdateInfo<? extends RouteGuidanceUpdateInfo> guidanceUpdateInfo, ResourceVisitor mVisitor) {

        //更新当前城市
        requestDistrictInfo();

        // The district search answers through a callback. Until it has stored a code, this update
        // stops here without notifying AdSignalManager.
        if(curCityCode == 0) {
            TLog.e("CityBorderHelper","mCurCityCode is 0!");
            return;
        }

        // Only the first guidance entry is used. Its matched shape index marks where the vehicle
        // is along the route.
        int endIndex = guidanceUpdateInfo.guidanceInfo.get(0).matchResult.getMatchedIndex();
        PosPoint posPoint = guidanceUpdateInfo.guidanceInfo.get(0).matchResult.getMatchPos();
        RoutePos curPos = new RoutePos(endIndex, posPoint.getGeoCoordinate().getLng(), posPoint.getGeoCoordinate().getLat());
        if(LocationUtils.isGeoPointOutOfChina(curPos.getLng(), curPos.getLat())) {
            TLog.e("CityBorderHelper", "curPos is invalid, " + curPos.toString());
            return;
        }

        ArrayList<CityBorder> cityBorders = getCityBorders2(mVisitor);
        for(int i = 0; i < cityBorders.size(); i++) {
            TLog.d("CityBorderHelper", "CityBorder: " + cityBorders.get(i).toString() + "curPos matchIndex: " +endIndex);
            RoutePos targetPos = cityBorders.get(i).GetRoutePos();
            // Borders on segments before the current one are skipped, and so are borders into the
            // same city. This check uses curCityCode as already updated by earlier borders in this
            // same loop.
            if(targetPos.getCoorStart() < endIndex || isSameCity(curCityCode, cityBorders.get(i).GetAdcode())) {
                continue;
            }

            if(!LocationUtils.isGeoPointOutOfChina(targetPos.getLng(), targetPos.getLat())) {

                // A border less than 70 ahead, including negative results, counts as just crossed:
                // its code becomes the current city and the loop goes on. The first border at
                // least 70 ahead ends the loop. For example, borders at 40 and 900 move
                // curCityCode to the first one, then set distToBorder to 900 and make the second
                // the next city. If no border reaches 70, nextCityCode keeps its earlier value.
                double dist = routeDistance(mVisitor, curPos, targetPos);
                if(dist >= 70) {
                    distToBorder = (long) dist;
                    nextCityCode = cityBorders.get(i).GetAdcode();
                    TLog.d("CityBorderHelper", cityBorders.get(i).toString() + "curPos: " +curPos.toString()+ ", dist: " + dist + ", nextCityCode" + nextCityCode);
                    break;
                } else {
                    curCityCode = cityBorders.get(i).GetAdcode();
                    distToBorder = 0;
                    TLog.d("CityBorderHelper", "update current city code! " + cityBorders.get(i).toString());
                }


            } else {
                TLog.e("CityBorderHelper", "cityBorders " + i + " is inValid, " + cityBorders.get(i).toString());
            }
        }

        // Both values are sent on every update that gets past the early returns, even when nothing
        // changed.
        AdSignalManager.getInstance().notifyDistrictInfo(curCityCode);
        AdSignalManager.getInstance().notifyRemainDistToCityBorder(distToBorder);
    }

    /**
     * Searches only while the code is 0, and the callback fills curCityCode in later. A failed
     * search or a null result leaves the code at 0, so the next update tries again.
     */
    public final void requestDistrictInfo() {
        if (curCityCode == 0) {
            districtSearcher.searchDistrict(LocationController.getInstance().getCurrentLocation2(), new SearchCallback<DistrictInfo>() {
                @Override
                public void onSearchSuccess(DistrictInfo districtInfo) {
                    if (districtInfo != null) {
                        curCityCode = districtInfo.getAdcode();
                        TLog.d("CityBorderHelper", "DistrictInfo { cityId : " + districtInfo.getAdcode() + ", cityName: " + districtInfo.cityName + ", provinceName: " + districtInfo.provinceName);
                    }
                }

                @Override
                public void onSearchFailure(int i, String s) {
                    TLog.e("CityBorderHelper","onSearchFailure code: "+i + ", errMsg: " + s);
                }
            });
        }

        TLog.d("CityBorderHelper", "mCurCityCode is " + curCityCode);
    }

    /**
     * True when the third and fourth digits of a six-digit code are 90. For 429004, 429004 / 100 =
     * 4290 and 4290 % 100 = 90, so it is true; 110105 gives 1101 % 100 = 1, so it is false.
     */
    public final boolean isSpecialCityCode(int cityCode) {
        return (cityCode / 100) % 100 == 90;
    }

    public final boolean isSameCityId(int cityId, int targetCityId) {
        // Both codes must be special and agree in their last four digits, so 429004 matches itself
        // but not 429005.
        return isSpecialCityCode(cityId) && isSpecialCityCode(targetCityId) && (cityId % 10000 == (targetCityId % 10000));
    }

    /**
     * Codes count as the same city when all but their last two digits agree, as with 110105 and
     * 110108 (both 1101). When that prefix is shared and the first code is special, the last four
     * digits must also agree, so 429004 and 429005 are different cities.
     */
    public final boolean isSameCity(int cityId, int targetCityId) {
        if (cityId / 100 == targetCityId / 100) {
            return isSpecialCityCode(cityId) ? isSameCityId(cityId, targetCityId) : true;
        }
        return false;
    }
}
