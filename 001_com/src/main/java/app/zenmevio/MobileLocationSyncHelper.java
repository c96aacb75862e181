/*
 * Turns a shared location into a route, doing every loading indicator, toast and fragment change
 * through a FragmentHost. onAutoCalculateRoute picks the path. During navigation or commute,
 * replanRouteInNavi hands the point to the navigation scene as its via/destination list. Otherwise
 * cruise is stopped, the back stack is popped to EntryFragment and calculateRoute asks the default
 * RouteCalculateModel for a route from the current location. BusinessRouteCalculateCallback then
 * hides loading and either opens or refreshes RouteListFragment with the start and end nodes, or
 * shows a failure toast.
 */
package app.zenmevio;

import android.os.Bundle;
import android.text.TextUtils;

import app.navi.view.RouteCalculateModel;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.utils.OfflineErrUtil;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.scenemap.CruiseSceneController;

import app.util.AppUtils2;
import app.util.PoiUtils2;
import app.navi.guide.NaviSceneManager;

import java.util.ArrayList;

public class MobileLocationSyncHelper {
    private final FragmentHost host;

    /**
     * Shared default route model, fetched once at construction and used by every calculateRoute
     * call.
     */
    private final RouteCalculateModel routeCalculator;

    /**
     * Callbacks the owning UI supplies; the helper keeps no UI objects of its own and does all
     * display and fragment changes through these.
     */
    public interface FragmentHost {
        void showLoading(int resId);

        void hideLoading();

        void showToast(String msg);

        void openFragment(String fragName, Bundle args);

        void popBackViewToTag(String fragTag);

        BaseNewFragment getFragmentByTag(String fragTag);
    }

    public MobileLocationSyncHelper(FragmentHost host) {
        this.host = host;
        this.routeCalculator = RouteCalculateModel.getDefault();
    }

    public void onAutoCalculateRoute(LocationSharePoiInfo locationSharePoiBaseInfo) {
        // An active navigation or commute gets the point applied to the current route instead of a
        // fresh plan from the route list.
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            replanRouteInNavi(locationSharePoiBaseInfo);
        } else {
            // Cruise is stopped only when the cruise scene is active and its controller exists.
            if (NaviSceneManager.getInstance().isCruiseScene()) {
                CruiseSceneController controller =
                        NaviSceneManager.getInstance().getCruiseSceneController();
                if (controller != null) {
                    controller.stopCruise();
                }
            }

            // 不在导航态：清空Fragment后规划路线
            host.popBackViewToTag("EntryFragment");
            calculateRoute(locationSharePoiBaseInfo);
        }
    }

    /**
     * Returns early, without showing loading, when the network is down or when the current
     * destination name equals the shared point's name; a null or empty current name never counts
     * as a match.
     */
    public void replanRouteInNavi(LocationSharePoiInfo locationSharePoiBaseInfo) {
        String lastPoiName = NaviSceneManager.getInstance().getCurrentDestinationName();
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            host.showToast(
                    AppUtils2.getAppContext().getString(R.string.network_bad_retry));
            return;
        }

        if (!TextUtils.isEmpty(lastPoiName)
                && lastPoiName.equals(locationSharePoiBaseInfo.getName())) {
            TLog.d(
                    "MobileLocationSyncHelper",
                    "changeEndPointInNavi lastPoiName="
                            + lastPoiName
                            + ", locationSharePoiBaseInfo.poiName="
                            + locationSharePoiBaseInfo.getName());
            host.showToast(
                    AppUtils2.getAppContext().getString(R.string.already_set_end_point));
            return;
        }

        RouteNode viaNode = new RouteNode();
        // GeoCoordinate takes longitude first, then latitude, the same order calculateRoute uses.
        viaNode.setLocation(
                new GeoCoordinate(
                        locationSharePoiBaseInfo.getLng(), locationSharePoiBaseInfo.getLat()));
        viaNode.setName(locationSharePoiBaseInfo.getName());
        viaNode.setUid(locationSharePoiBaseInfo.getPoiId());
        // Loading is shown before the scene call; only the no-scene branch below hides it in this
        // method.
        host.showLoading(R.string.replan_route);
        TLog.d("MobileLocationSyncHelper", "startNavi isInNaviMode");

        NavigationScene naviScene = NaviSceneManager.getInstance().getNavigationScene();

        ArrayList<RouteNode> viaNodes = new ArrayList<>();
        viaNodes.add(viaNode);
        // The destination name is stored before the via list is applied, so sharing the same name
        // again is rejected by the check above.
        if (naviScene != null) {
            NaviSceneManager.getInstance()
                    .setCurrentDestinationName2(locationSharePoiBaseInfo.getName());
            NaviSceneManager.getInstance().setHdRouteMapStyle(true);
            naviScene.setViaListAndDestination(viaNodes);
            TLog.d(
                    "MobileLocationSyncHelper",
                    "startNaviForPark setCurrentDestinationName="
                            + locationSharePoiBaseInfo.getName());
        } else {
            host.hideLoading();
        }
    }

    /**
     * Builds the end node from the shared point and starts an asynchronous calculation whose
     * result arrives through BusinessRouteCalculateCallback.
     */
    private void calculateRoute(LocationSharePoiInfo poiBaseInfo) {
        CommonPoiInfo endNode = new CommonPoiInfo();
        endNode.setPoiName(poiBaseInfo.getName());
        endNode.setCoordinate(new GeoCoordinate(poiBaseInfo.getLng(), poiBaseInfo.getLat()));
        endNode.setAddress(poiBaseInfo.getAddress());
        String poiId = poiBaseInfo.getPoiId();
        // Without a poi id, an id generated from the coordinate is used instead.
        if (TextUtils.isEmpty(poiId)) {
            poiId = PoiUtils.genFakePoiUniqueId(endNode.getCoordinate());
        }
        endNode.setPoiId(poiId);

        CommonPoiInfo startNode = PoiUtils2.getCurrentLocationPoi();
        host.showLoading(R.string.common_tip_route_calc);
        routeCalculator.calculateRouteBetween(
                startNode,
                endNode,
                null,
                new BusinessRouteCalculateCallback(startNode, endNode),
                null);
    }

    /**
     * Keeps the start and end nodes of one request so the success path can hand them to the route
     * list.
     */
    private class BusinessRouteCalculateCallback implements IRouteCalculateCallback {
        final CommonPoiInfo startNode;
        final CommonPoiInfo endNode;

        public BusinessRouteCalculateCallback(CommonPoiInfo startNode, CommonPoiInfo endNode) {
            this.startNode = startNode;
            this.endNode = endNode;
        }

        @Override
        public void onRouteCalculateSuccess() {
            host.hideLoading();
            Bundle args = new Bundle();
            args.putParcelable("startNode", startNode);
            args.putParcelable("endNode", endNode);
            args.putString("from", "fromPoiReceived");
            // Only showRouteList is moved to the UI thread through ThreadUtils; hideLoading above
            // runs directly on the callback's thread.
            ThreadUtils.runOnUiThread(() -> showRouteList(args));
        }

        @Override
        public void onRouteCalculateFailure(int errorCode, int scene, String msg) {
            host.hideLoading();
            String showMsg = "路线规划失败";
            // The server message replaces the default text only for offline error scenes and only
            // when it is non-empty.
            if (OfflineErrUtil.isOfflineErrScene(scene) && !TextUtils.isEmpty(msg)) {
                showMsg = msg;
            }

            host.showToast(showMsg);
        }

        private void showRouteList(Bundle args) {
            BaseNewFragment fragment = host.getFragmentByTag("RouteListFragment");
            // An existing route list is brought back to the top and given the new bundle instead
            // of opening a second instance.
            if (fragment != null) {
                host.popBackViewToTag("RouteListFragment");
                fragment.onNewBundleReceived(args);
            } else {
                host.openFragment("RouteListFragment", args);
            }
        }
    }
}
