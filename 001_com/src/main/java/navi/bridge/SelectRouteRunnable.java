/*
 * Runs on the UI thread to select the requested route on the route list page and report the
 * outcome; when startNavigation is set, it also starts navigation one second later.
 */
package navi.bridge;

import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class SelectRouteRunnable implements Runnable {
	private final RouteSyncCallback routeSyncCallback;

	public SelectRouteRunnable(RouteSyncCallback routeSyncCallback) {
		this.routeSyncCallback = routeSyncCallback;
	}

	@Override
	public void run() {
		RouteSyncCallback this_ = routeSyncCallback;
		// Converts the one-based index to the fragment's zero-based position, so strategy 1
		// selects route 0. A false return from the selection is reported as -1.
		if (this_.routeListFragment.selectRouteByIndex(this_.index - 1)) {
			if (this_.startNavigation) {
				// Starts navigation after a 1000 ms delay, while success is reported right away,
				// before navigation begins.
				this_.naviControlModel.uiHandler.postDelayed(() -> refreshRouteList(this_.routeListFragment), 1000);
			}
			this_.callback.onSuccess(GsonUtils.toJson(new ProtocolBaseModel("selectRoute")));
		} else {
			this_.callback.onFail(-1, "selectType params error");
		}
	}

	private static void refreshRouteList(RouteListFragment routeListFragment) {
		routeListFragment.onStartNaviClicked();
	}
}
