/*
 * Receives the asynchronous result of the route scene resource fetch started by
 * NaviControlModel.setRouteStrategy. When a route plan exists, it posts a SelectRouteRunnable to
 * the UI thread through the model's handler. Otherwise it reports the failure to the caller's
 * listener.
 */
package navi.bridge;

import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;

/**
* 同步获取路线资源回调
*/
public class RouteSyncCallback extends AsyncGetResourceCallback {
	final FailableResultListener<String> callback;
	final RouteListFragment routeListFragment;
	/**
	 * Holds the strategy value from setRouteStrategy as a one-based route position;
	 * SelectRouteRunnable subtracts one before selecting.
	 */
	final int index;
	final boolean startNavigation;
	final NaviControlModel naviControlModel;
	public RouteSyncCallback(NaviControlModel naviControlModel, FailableResultListener<String> callback, RouteListFragment routeListFragment, int index, boolean startNavigation) {
		this.naviControlModel = naviControlModel;
		this.callback = callback;
		this.routeListFragment = routeListFragment;
		this.index = index;
		this.startNavigation = startNavigation;
	}

	@Override
	public void onRouteSync(ReturnMessage ret, ResourceVisitor visitor) {
		TLog.e("SdkRouteModel", "asyncGetResource, onRouteSync  ret is null?" + (ret == null));
		if (ret == null) {
			callback.onFail(200, "Cannot get detail route info");
		} else {
			TLog.e("SdkRouteModel", "asyncGetResource, onRouteSync  ret.errorCode=" + ret.errorCode + ", ret.message=" + ret.message);
			if (ret.errorCode != 0) {
				callback.onFail(ret.errorCode, ret.message);
			} else {
				if (visitor == null || visitor.getCurrentRoutePlan() == null) {
					callback.onFail(208, "not plan route");
				} else {
					if (routeListFragment == null) {
						// not in route select page
						callback.onFail(200, "Not in route select page");
					} else {
						naviControlModel.uiHandler.postToUIThread(new SelectRouteRunnable(this));
					}
				}
			}
		}
	}
}
