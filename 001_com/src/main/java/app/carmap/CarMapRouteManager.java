/*
 * Forwards route drawing calls to the map business manager and drops them all when none is held.
 * Only the custom route style is kept here: it starts as a new default option and is replaced on
 * each updateCustomRouteStyle, even without a manager, so getCustomRouteStyle gives the last style
 * set. The Ex style variant is not stored. Results of the route-hiding and road-closure calls come
 * back through the given callback, not as return values. Two pairs share one manager call: both
 * add methods call addRoute, and updateRouteExplainInfo simply calls updateRouteExplainData.
 */
package app.carmap;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.fendaren.api.common.ViaPointInfo;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOption;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOptionEx;
import com.tencent.pangu.fendaren.api.layer.RouteExplainConfig;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.pangu.mapbase.CompanionExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Draws routes through the map business manager: route data, selection and hiding, traffic,
 * explain data and the custom route style. Calls are dropped while no manager is held.
 */
public class CarMapRouteManager extends MapManagerBase {
    /**
     * A default option until updateCustomRouteStyle replaces it; never null unless a null is
     * passed in.
     */
    public ColorRouteStyleOption customRouteStyle = new ColorRouteStyleOption();

    public CarMapRouteManager(CarFendaRenManager manager) {
        super(manager);
    }

    public void addRoute(RoutePlanVisitor visitor) {
        if (hasManager()) {
            manager.addRoute(visitor);
        }
    }

    /**
     * Uses the two-argument addRoute overload, which also takes the destination name.
     */
    public void addRouteToDestination(RoutePlanVisitor visitor, String destinationName) {
        if (hasManager()) {
            manager.addRoute(visitor, destinationName);
        }
    }

    public void setRouteData(RoutePlanVisitor visitor) {
        if (hasManager()) {
            manager.setRouteData(visitor);
        }
    }

    /**
     * The companion explain lists are keyed by a string, passed unchanged with the route data.
     */
    public void addCompanionRouteData(RoutePlanVisitor visitor, HashMap<String, ArrayList<CompanionExplainInfo>> companionData) {
        if (hasManager()) {
            manager.addCompanionRouteData(visitor, companionData);
        }
    }

    /**
     * Both the flag and the id list go to the manager as given; how they combine is decided there.
     */
    public void clearRouteData(boolean removeCurrent, ArrayList<String> routeIds) {
        if (hasManager()) {
            manager.clearRouteData(removeCurrent, routeIds);
        }
    }

    public void updateRouteTrafficData(RouteUpdateVisitor visitor) {
        if (hasManager()) {
            manager.updateRouteTrafficData(visitor);
        }
    }

    public void setSelectedRouteId(String routeId) {
        if (hasManager()) {
            manager.setSelectedRouteId(routeId);
        }
    }

    public void setRouteHidden(ArrayList<String> routeIds, boolean hidden) {
        if (hasManager()) {
            manager.setRouteHidden(routeIds, hidden);
        }
    }

    /**
     * The callback is handed to the manager, which reports the result through it.
     */
    public void setUnSelectedRouteHidden(boolean hidden, FendaRenRouteCallBack callBack) {
        if (hasManager()) {
            manager.setUnSelectedRouteHidden(hidden, callBack);
        }
    }

    /**
     * Named as a request because the bound arrives later through the callback; the manager method
     * is getRoadClosureSectionBound.
     */
    public void requestRoadClosureSectionBound(String pathId, FendaRenRouteCallBack callBack) {
        if (hasManager()) {
            manager.getRoadClosureSectionBound(pathId, callBack);
        }
    }

    public void updateRouteExplainData(RouteExplainInfo info) {
        if (hasManager()) {
            manager.updateRouteExplainData(info);
        }
    }

    /**
     * Only delegates to updateRouteExplainData, so both names have the same effect.
     */
    public void updateRouteExplainInfo(RouteExplainInfo info) {
        updateRouteExplainData(info);
    }

    public void setRouteExplainConfig(RouteExplainConfig config) {
        if (hasManager()) {
            manager.setRouteExplainConfig(config);
        }
    }

    public void setRouteExplainMarkerIconVisible(String markerId, boolean visible) {
        if (hasManager()) {
            manager.setRouteExplainMarkerIconVisible(markerId, visible);
        }
    }

    public void clearRouteExplainLineAndArea() {
        if (hasManager()) {
            manager.clearRouteExplainLineAndArea();
        }
    }

    public void updateViaPointInfo(ViaPointInfo info) {
        if (hasManager()) {
            manager.updateViaPointInfo(info);
        }
    }

    public ColorRouteStyleOption getCustomRouteStyle() {
        return customRouteStyle;
    }

    public void updateCustomRouteStyle(ColorRouteStyleOption option) {
        // Stored before the manager check, so the getter reflects this option even when it is not
        // drawn.
        customRouteStyle = option;
        if (hasManager()) {
            manager.updateCustomRouteStyle(option);
        }
    }

    /**
     * Not stored, so getCustomRouteStyle keeps returning the last non-Ex option.
     */
    public void updateCustomRouteStyleEx(ColorRouteStyleOptionEx option) {
        if (hasManager()) {
            manager.updateCustomRouteStyleEx(option);
        }
    }

    /**
     * Logs the path, then hands it to the manager's updateConfig.
     */
    public void setRouteStyleFile(String filePath) {
        MBLogUtil.i("[CarMapRouteManager][setRouteStyleFile] " + filePath);
        if (hasManager()) {
            manager.updateConfig(filePath);
        }
    }
}
