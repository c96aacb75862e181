/*
 * Mutable box for one CRDetailResponse; value stays null under the no-argument constructor.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

public final class CRDetailResponseHolder {
    
    public CRDetailResponse value;

    
    public CRDetailResponseHolder() {
    }
    
    public CRDetailResponseHolder(CRDetailResponse value) {
        this.value = value;
    }
}
