/*
 * Reports a route planning outcome as either an error code with a message or a list of RouteNode
 * results.
 */
package app.navi.view;

import com.tencent.pangu.mapbase.common.RouteNode;

import java.util.ArrayList;

public interface RoutePlanCallback {

    void onRouteError(int code, String msg);

    void onRouteResult(ArrayList<RouteNode> routes);
}
