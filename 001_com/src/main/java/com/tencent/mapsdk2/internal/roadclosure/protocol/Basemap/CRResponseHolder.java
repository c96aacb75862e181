/*
 * Mutable box for one CRResponse; value is null by default.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

public final class CRResponseHolder {
    
    public CRResponse value;

    
    public CRResponseHolder() {
    }
    
    public CRResponseHolder(CRResponse value) {
        this.value = value;
    }
}
