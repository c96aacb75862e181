/*
 * Mutable box for one Coordinate; value is null by default.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

public final class CoordinateHolder {
    
    public Coordinate value;

    
    public CoordinateHolder() {
    }
    
    public CoordinateHolder(Coordinate value) {
        this.value = value;
    }
}
