/*
 * Holds an overlay handle and a list of color sections; setTrafficSections keeps the caller's list
 * itself, and the class has no getter for it.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.List;

public class TrafficOptions {

    public long mOverlayHandle;
    private List<ColorSection> trafficSections;

    public void setTrafficSections(List<ColorSection> sections) {
        this.trafficSections = sections;
    }

}
