/*
 * View contract for a charging route screen: messages and loading indicators, adding, clearing and
 * refreshing route plans, alternative route names, app resources, and adding or removing charging
 * route nodes with a removal check.
 */
package app.route.charging;

import app.host.TtsCapableView;

import android.content.res.Resources;

import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.wecarnavi.business.bean.ChargingRouteNode;

import java.util.ArrayList;


public interface ChargingRouteView extends TtsCapableView {

    void showMessage(String message);

    void addRoute(RoutePlanVisitor routePlanVisitor);

    void showRouteLoading();

    void hideRouteLoading2();

    void clearRoutes();


    void showRouteNames(ArrayList<String> alternativeRouteNames);

    void refreshRoutes();

    Resources getAppResources();

    void addChargingNode(ChargingRouteNode node);

    boolean canRemoveNode(ChargingRouteNode node);

    void removeChargingNode(ChargingRouteNode node);
}
