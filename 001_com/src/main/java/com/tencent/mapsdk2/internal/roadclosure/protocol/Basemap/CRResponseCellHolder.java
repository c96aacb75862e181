/*
 * Mutable box for one CRResponseCell; value is null until set.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

public final class CRResponseCellHolder {
    
    public CRResponseCell value;

    
    public CRResponseCellHolder() {
    }
    
    public CRResponseCellHolder(CRResponseCell value) {
        this.value = value;
    }
}
