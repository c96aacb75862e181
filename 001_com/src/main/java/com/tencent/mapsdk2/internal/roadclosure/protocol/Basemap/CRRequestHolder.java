/*
 * Mutable box for one CRRequest; value is null by default.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

public final class CRRequestHolder {
    
    public CRRequest value;

    
    public CRRequestHolder() {
    }
    
    public CRRequestHolder(CRRequest value) {
        this.value = value;
    }
}
