/*
 * Keeps its own overview map apart from the base map; the base map stays null because only the
 * manager goes to super. Each controller getter reads overviewMap and returns null while there is
 * none. attachOverviewMap stores the map first and only then tells the manager, if one is held.
 */
package app.carmap;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.controllers.AnimationController;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;

/**
 * The overview (eagle-eye) map: its controllers, and attaching it to the map business manager.
 */
public class CarMapOverViewManager extends MapManagerBase {
    public TencentMap overviewMap;

    public CarMapOverViewManager(CarFendaRenManager manager, TencentMap overviewMap) {
        super(manager);
        this.overviewMap = overviewMap;
    }

    public AnimationController getAnimationController() {
        return overviewMap == null ? null : overviewMap.getAnimationController();
    }

    /**
     * Overrides the base getter so callers get the overview map's controller, not that of the null
     * base map.
     */
    @Override
    public MapRenderController getMapRenderController() {
        return overviewMap == null ? null : overviewMap.getMapRenderController();
    }

    public MapStatusController getMapStatusController() {
        return overviewMap == null ? null : overviewMap.getMapStatusController();
    }

    public void attachOverviewMap(TencentMap map) {
        // Stored before the manager check, so the getters see the new map even without a manager.
        overviewMap = map;
        if (!hasManager()) {
            return;
        }
        // A null map detaches the overview from the manager, and a non-null one is attached
        // through its engine handle.
        if (map == null) {
            manager.detachOverviewMap();
        } else {
            manager.attachOverviewMap(map.getMapHandle());
        }
    }
}
