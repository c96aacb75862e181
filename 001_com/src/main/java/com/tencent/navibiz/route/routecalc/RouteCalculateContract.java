/*
 * Declares the presenter contract for route calculation: starting, computing, recalculating and
 * clearing routes, editing the start, end and via points, and setting the direct-navigation type.
 * Because it extends DefaultLifecycleObserver, an implementation can be added to a lifecycle and
 * overrides only the callbacks it needs.
 */
package com.tencent.navibiz.route.routecalc;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.RouteCalculationParamEx;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;
import java.util.List;

public interface RouteCalculateContract {
    interface Presenter extends DefaultLifecycleObserver {
        void startCalculateRoute(final CommonPoiInfo start, final CommonPoiInfo end, final ArrayList<CommonPoiInfo> viaPoints, final CalculateRouteExtraBean extendBean);

        /**
         * This overload takes a prepared calculation parameter; the next one takes separate start,
         * end and via points.
         */
        void calculateRoute(RouteCalculationParamEx calculationParam, CalculateRouteExtraBean extendBean);

        void calculateRoute(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> viaPoints, CalculateRouteExtraBean extendBean);

        void calculateRouteWithTag(CommonPoiInfo destination, CommonPoiInfo start, ArrayList<CommonPoiInfo> viaPoints, String tripTag);

        void recalculateRoute(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> viaPoints);

        void updateStartPoi(CommonPoiInfo start, boolean showPreview);

        void updateDestinationPoi(CommonPoiInfo end, boolean showPreview);

        void clearRoute();

        void removeViaPoint(CommonPoiInfo viaPoint);

        void addViaPoint(final CommonPoiInfo viaPoint);

        void setRouteNodes(List<RouteNode> nodes);

        void setStartPoi(CommonPoiInfo start);

        void setEndPoi(CommonPoiInfo end);

        /**
         * Declared with no parameter, so it overloads rather than overrides the lifecycle
         * onStop(LifecycleOwner) callback.
         */
        void onStop();

        void setSdkDirectNaviType(int type);
    }
}
