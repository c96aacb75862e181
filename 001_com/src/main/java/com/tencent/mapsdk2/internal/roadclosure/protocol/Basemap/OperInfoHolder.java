/*
 * Mutable box for one OperInfo; value is null by default.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

public final class OperInfoHolder {
    
    public OperInfo value;

    
    public OperInfoHolder() {
    }
    
    public OperInfoHolder(OperInfo value) {
        this.value = value;
    }
}
