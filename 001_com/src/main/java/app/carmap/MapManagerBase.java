/*
 * Holds the map business manager and the map that the car map managers work on; either may be
 * null. Both fields are final, so what hasManager and hasMap return is fixed at construction, and
 * subclasses check them before each call. The controller getters return null when there is no map.
 */
package app.carmap;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.layers.DataFeatureController;

/**
 * Base of the car map managers: holds the map business manager and/or the map they work on.
 */
public class MapManagerBase {
    public final CarFendaRenManager manager;
    public final TencentMap map;

    public MapManagerBase(TencentMap map) {
        this(null, map);
    }

    public MapManagerBase(CarFendaRenManager manager) {
        this(manager, null);
    }

    public MapManagerBase(CarFendaRenManager manager, TencentMap map) {
        this.manager = manager;
        this.map = map;
    }

    /**
     * Final so subclasses cannot change the check their guarded calls rely on.
     */
    public final boolean hasManager() {
        return manager != null;
    }

    public final boolean hasMap() {
        return map != null;
    }

    public DataFeatureController getFeatureTypeController() {
        return map == null ? null : map.getFeatureTypeController();
    }

    /**
     * Not final; the overview manager overrides it to read its own map.
     */
    public MapRenderController getMapRenderController() {
        return map == null ? null : map.getMapRenderController();
    }
}
