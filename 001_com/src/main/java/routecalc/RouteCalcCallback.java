/*
 * Receives the outcome of a route calculation wrapped in a Resource.
 */
package routecalc;

import com.tencent.navicommon.base.mvvm.Resource;

import travelmodel.RouteCalcResult;

public interface RouteCalcCallback {
    void onResult(Resource<RouteCalcResult> resource);
}
