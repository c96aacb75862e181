/*
 * Wraps car marker settings: exposes MarkerOptions and toggles clickability and annotation
 * avoidance.
 */
package com.tencent.tsdm.map.layer.option;

import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;

public interface ICarMarkerOptions {

    MarkerOptions getMarkerOptions();

    void setClickable(boolean clickable);

    void setAvoidAnnotation(boolean avoidAnnotation);
}
