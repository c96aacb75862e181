/*
 * Receives route results (remaining-route bounds keyed by string, a road-closure section's
 * bounding box, and completion of hiding unselected routes) through overridable methods whose
 * bodies here do nothing.
 */
package com.tencent.pangu.fendaren;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.common.BoundingBox;
import com.tencent.pangu.fendaren.api.common.GeoRect;

import java.util.HashMap;

public class FendaRenRouteCallBack extends NativeClassBase {
    public FendaRenRouteCallBack() {
    }

    public native void mockAllMethods();

    @Override
    public native void nativeNew();

    public void onGetRemainRouteMaxBound(HashMap<String, GeoRect> hashMap) {
    }

    public void onGetRoadClosureSectionBound(String str, BoundingBox boundingBox) {
    }

    public void onSetUnSelectedRouteHiddenFinished(ReturnMessage returnMessage) {
    }
}
