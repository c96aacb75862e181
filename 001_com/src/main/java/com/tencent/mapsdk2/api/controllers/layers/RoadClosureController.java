/*
 * Declares road closure icon priority, barrier and marker visibility settings, plus a static icon
 * lookup.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import android.content.Context;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.txmapsdk.WeakRoadClosureController;

public interface RoadClosureController {

    /**
     * A static method, so it is callable without an instance; it only forwards to
     * WeakRoadClosureController.getRoadClosureIconInfo.
     */
    static BitmapDescriptor getRoadClosureIconInfo(Context context, int closureSize){
        return WeakRoadClosureController.getRoadClosureIconInfo(context,closureSize);
    }

    void setRoadClosureIconPriority(int roadClosureIconPriority);

    int getRoadClosureIconPriority();

    void setBlockRouteBarrierEnabled(int closureID);

    void setRoadClosureMarkerVisible(boolean closureID);
}
