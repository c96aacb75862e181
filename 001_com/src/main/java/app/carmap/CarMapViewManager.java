/*
 * Gives access to the map's sub-controllers, such as camera, gesture, overlay, style, indoor and
 * road closure, through an object built from a map alone. Every getter returns null when the map
 * reference is null, so callers must check each result. Every getter except getCameraController
 * logs before it checks. getFeatureTypeController and getMapRenderController override
 * MapManagerBase members, so base-class code that calls them on this subclass reaches the map's
 * own controllers.
 */
package app.carmap;

import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.UiSettings;
import com.tencent.mapsdk2.api.controllers.AnimationController;
import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.mapsdk2.api.controllers.GestureController;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.controllers.SkyBoxController;
import com.tencent.mapsdk2.api.controllers.StyleController;
import com.tencent.mapsdk2.api.controllers.StylizationController;
import com.tencent.mapsdk2.api.controllers.layers.BuildingController;
import com.tencent.mapsdk2.api.controllers.layers.DataFeatureController;
import com.tencent.mapsdk2.api.controllers.layers.IndoorController;
import com.tencent.mapsdk2.api.controllers.layers.RoadClosureController;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

public class CarMapViewManager extends MapManagerBase {
    /**
     * Only a map is passed to the base class, with no render manager.
     */
    public CarMapViewManager(TencentMap map) {
        super(map);
    }

    /**
     * Every getter here uses this check. It is final, so subclasses cannot change the null rule.
     */
    public final boolean isMapNull() {
        return map == null;
    }

    public AnimationController getAnimationController() {
        MBLogUtil.i("[CarMapViewManager][MapView-getAnimationController]");
        if (isMapNull()) {
            return null;
        }
        return map.getAnimationController();
    }

    public BuildingController getBuildingController() {
        MBLogUtil.i("[CarMapViewManager][MapView-getBuildingController]");
        if (isMapNull()) {
            return null;
        }
        return map.getBuildingController();
    }

    /**
     * The only getter in this class that does not log.
     */
    public CameraController getCameraController() {
        if (isMapNull()) {
            return null;
        }
        return map.getCameraController();
    }

    public GestureController getGestureController() {
        MBLogUtil.i("[CarMapViewManager][MapView-getGestureController]");
        if (isMapNull()) {
            return null;
        }
        return map.getGestureController();
    }

    /**
     * Overrides the base version, so base-class code gets the map's data feature controller, or
     * null when there is no map.
     */
    @Override
    public DataFeatureController getFeatureTypeController() {
        MBLogUtil.i("[CarMapViewManager][MapView-DataFeatureController]");
        if (isMapNull()) {
            return null;
        }
        return map.getFeatureTypeController();
    }

    /**
     * Overrides the base version so that base-class code reaches the map's render controller; null
     * when there is no map.
     */
    @Override
    public MapRenderController getMapRenderController() {
        MBLogUtil.i("[CarMapViewManager][MapView-getMapRenderController]");
        if (isMapNull()) {
            return null;
        }
        return map.getMapRenderController();
    }

    public MapStatusController getMapStatusController() {
        MBLogUtil.i("[CarMapViewManager][MapView-getMapStatusController]");
        if (isMapNull()) {
            return null;
        }
        return map.getMapStatusController();
    }

    public IndoorController getIndoorController() {
        MBLogUtil.i("[CarMapViewManager][MapView-getIndoorController]");
        if (isMapNull()) {
            return null;
        }
        return map.getIndoorController();
    }

    public OverlayController getOverlayController() {
        MBLogUtil.i("[CarMapViewManager][MapView-getOverlayController]");
        if (isMapNull()) {
            return null;
        }
        return map.getOverlayController();
    }

    public RoadClosureController getRoadClosureController() {
        MBLogUtil.i("[CarMapViewManager][MapView-getRoadClosureController]");
        if (isMapNull()) {
            return null;
        }
        return map.getRoadClosureController();
    }

    public SkyBoxController getSkyBoxController() {
        MBLogUtil.i("[CarMapViewManager][MapView-getSkyBoxController]");
        if (isMapNull()) {
            return null;
        }
        return map.getSkyBoxController();
    }

    public StyleController getStyleController() {
        MBLogUtil.i("[CarMapViewManager][MapView-getStyleController]");
        if (isMapNull()) {
            return null;
        }
        return map.getStyleController();
    }

    public StylizationController getStylizationController() {
        MBLogUtil.i("[CarMapViewManager][MapView-StylizationController]");
        if (isMapNull()) {
            return null;
        }
        return map.getStylizationController();
    }

    public UiSettings getUiSettings() {
        MBLogUtil.i("[CarMapViewManager][MapView-getUiSettings]");
        if (isMapNull()) {
            return null;
        }
        return map.getUiSettings();
    }
}
