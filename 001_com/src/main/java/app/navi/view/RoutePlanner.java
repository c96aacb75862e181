/*
 * Declares route planning operations: adding or removing via points, and calculating routes to a
 * POI, globally, from a RouteNode list, between a start and end with pass points, or from a
 * RouteCalculationParam. The via-point methods and the POI, global and node calculations report
 * through a RoutePlanCallback marked @NonNull. calculateRouteBetween and calculateRouteByParam
 * report through IRouteCalculateCallback and also take a CalculateRouteExtraBean.
 * cancelCalculation, setCalculateMode and reset take no callback.
 */
package app.navi.view;

import androidx.annotation.NonNull;

import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;
import java.util.List;

public interface RoutePlanner {

    void addViaPoint(CommonPoiInfo viaPointInfo, @NonNull RoutePlanCallback callback);


    void addViaPoints(List<CommonPoiInfo> viaPointInfos, @NonNull RoutePlanCallback callback);

    void removeViaPoint(CommonPoiInfo viaPointInfo, boolean shouldClearFestivalStatus, @NonNull RoutePlanCallback callback);

    void calculateRouteToPoi(CommonPoiInfo poi, @NonNull RoutePlanCallback callback);

    void calculateRouteWithOption(CommonPoiInfo poi, boolean needKeepFestivalStatus, @NonNull RoutePlanCallback callback);

    void calculateGlobalRoute(@NonNull RoutePlanCallback callback);

    void calculateRouteByNodes(List<RouteNode> nodes, @NonNull RoutePlanCallback callback);

    void cancelCalculation();

    void setCalculateMode(int naviMode, int calMode);

    void reset();

    void calculateRouteBetween(CommonPoiInfo startNode, CommonPoiInfo end,
                               ArrayList<CommonPoiInfo> passNodes,
                               @NonNull IRouteCalculateCallback callback,
                               CalculateRouteExtraBean naviExtraBean);

    /**
     * The only method here that returns a value and takes a RouteCalculationCallback; the meaning
     * of the returned int is left to the implementation.
     */
    int calculateRouteWithCallback(int startType, final CommonPoiInfo start, final CommonPoiInfo end, final ArrayList<CommonPoiInfo> passPointInfos,
                                   final RouteCalculationCallback routeCalculationCallback);

    void calculateRouteByParam(RouteCalculationParam param, @NonNull IRouteCalculateCallback callback,
                               CalculateRouteExtraBean naviExtraBean);


}
