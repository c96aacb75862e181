/*
 * Mutable box for one CRRequestCell; value is null until set.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

public final class CRRequestCellHolder {
    
    public CRRequestCell value;

    
    public CRRequestCellHolder() {
    }
    
    public CRRequestCellHolder(CRRequestCell value) {
        this.value = value;
    }
}
