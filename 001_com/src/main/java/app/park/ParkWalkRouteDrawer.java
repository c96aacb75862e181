/*
 * Requests a green travel route between two route nodes and passes its shape points to a caller's
 * callback. calcRoute creates the route scene from the TSDM scene service on first use, cancels
 * any previous request, attaches a fresh listener and starts the calculation. The listener reads
 * the first route of the current plan and reports either points or failure. cancelRoute stops
 * routing, detaches the listener and clears the callback, so a result that arrives after a cancel
 * finds no callback and is dropped.
 */
package app.park;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.greentravelscene.GreenTravelRouteScene;
import com.tencent.pangu.greentravelscene.GreenTravelRouteSceneEventListener;
import com.tencent.pangu.mapbase.GreenTravelRoutePlanVisitor;
import com.tencent.pangu.mapbase.GreenTravelRouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.routebiz.GreenTravelRouteCalculationParam;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.scene.SceneService;

import java.util.ArrayList;
import java.util.List;

public class ParkWalkRouteDrawer {

    public interface RouteCallback {
        void onRouteReady(List<GeoCoordinate> points);

        void onRouteFailed();
    }

    /**
     * Created on the first calcRoute and reused for later requests.
     */
    public GreenTravelRouteScene scene;

    public GreenTravelRouteSceneEventListener listener;

    public RouteCallback callback;

    public static RouteCallback getCallback(ParkWalkRouteDrawer drawer) {
        return drawer.callback;
    }

    public void calcRoute(RouteNode start, RouteNode dest, RouteCallback callback) {
        // Any null argument fails at once, and onRouteFailed is called only when there is a
        // callback to receive it.
        if (start == null || dest == null || callback == null) {
            TLog.d("ParkWalkRouteDrawer", "calcRoute: invalid params");
            if (callback != null) {
                callback.onRouteFailed();
            }
            return;
        }

        if (scene == null) {
            scene = TSDM.getInstance().getService(SceneService.class).createGreenTravelRouteScene();
        }

        // The previous listener is removed before a new one is added, so at most one listener
        // stays registered on the scene.
        cancelRoute();

        // Set after cancelRoute, because cancelRoute nulls it.
        this.callback = callback;

        listener = new RouteEventListener2();

        scene.addRouteSceneEventListener(listener);

        GreenTravelRouteCalculationParam param = new GreenTravelRouteCalculationParam();

        param.setStart(start);

        param.setDest(dest);

        scene.calcRoute(param);
    }

    public void cancelRoute() {
        if (scene != null && listener != null) {
            scene.cancelCurrentRouting();
            scene.removeRouteSceneEventListener(listener);
        }
        listener = null;
        callback = null;
    }

    public class RouteEventListener2 extends GreenTravelRouteSceneEventListener {

        @Override
        public void onRouteResult(ReturnMessage msg) {
            // Read through the outer instance, so the result goes to whichever callback is
            // current; it is null after cancelRoute.
            RouteCallback cb = getCallback(ParkWalkRouteDrawer.this);
            if (cb == null) {
                TLog.d("ParkWalkRouteDrawer", "onRouteResult: callback null");
                return;
            }

            // A missing message or any nonzero errorCode counts as failure.
            if (msg == null || msg.errorCode != 0) {
                TLog.d("ParkWalkRouteDrawer", "onRouteResult: errorCode != 0");
                cb.onRouteFailed();
                return;
            }

            List<GeoCoordinate> points = getRouteShapePoints();
            // A success code with no shape points is still reported as failure.
            if (points == null || points.isEmpty()) {
                cb.onRouteFailed();
                return;
            }

            cb.onRouteReady(points);
        }

        @Override
        public void onMainRouteChanged(String routeId) {
            // main route changes are ignored
        }

        /**
         * Goes from the current plan to its first route id and then to that route's visitor; any
         * null or empty step returns null, and routes after the first are ignored.
         */
        public final List<GeoCoordinate> getRouteShapePoints() {
            GreenTravelRoutePlanVisitor planVisitor = getResource().getCurrentRoutePlan();
            if (planVisitor == null) return null;

            ArrayList<String> routeIdList = planVisitor.getRouteIdList();
            if (routeIdList == null || routeIdList.isEmpty()) return null;

            GreenTravelRouteVisitor routeVisitor = planVisitor.getRouteVisitorById(routeIdList.get(0));
            if (routeVisitor == null) return null;

            return routeVisitor.getShapePoints();
        }
    }
}
