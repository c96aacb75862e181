/*
 * Implements the road-closure controller interface by forwarding each call to the map settings of
 * a MapEngineController reached through a WeakReference, so this object does not keep the engine
 * controller reachable. Once that controller is collected, the setters do nothing and the priority
 * getter returns a fixed value. The static helper delegates icon loading to RoadClosureManager
 * without touching the reference.
 */
package com.tencent.txmapsdk;

import android.content.Context;

import com.tencent.mapsdk2.api.controllers.layers.RoadClosureController;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;

import java.lang.ref.WeakReference;

public class WeakRoadClosureController implements RoadClosureController {
    public WeakReference<MapEngineController> controllerRef;

    public WeakRoadClosureController(MapEngineController controller) {
        this.controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void setRoadClosureIconPriority(int priority) {
        // The reference is read once into a local so the null check and the call use the same
        // object, even if collection happens in between.
        MapEngineController controller = this.controllerRef.get();
        if (controller != null) {
            controller.getMapSettings().setRoadClosureIconPriority(priority);
        }

    }

    @Override
    public int getRoadClosureIconPriority() {
        MapEngineController controller = this.controllerRef.get();
        // Integer.MIN_VALUE + 1 is what callers get when the controller is gone.
        return controller != null ? controller.getMapSettings().getRoadClosureIconPriority() : Integer.MIN_VALUE + 1;
    }

    @Override
    public void setBlockRouteBarrierEnabled(int mode) {
        MapEngineController controller = this.controllerRef.get();
        if (controller != null) {
            controller.getMapSettings().setBlockRouteBarrierEnabled(mode);
        }

    }

    @Override
    public void setRoadClosureMarkerVisible(boolean visible) {
        MapEngineController controller = this.controllerRef.get();
        if (controller != null) {
            controller.getMapSettings().setRoadClosureMarkerVisible(visible);
        }
    }

    public static BitmapDescriptor getRoadClosureIconInfo(Context context,int type) {
        return RoadClosureManager.loadClosedRoadIcon(context,type);
    }
}
