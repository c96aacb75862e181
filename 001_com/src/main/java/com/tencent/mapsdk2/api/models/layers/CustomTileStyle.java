/*
 * Base for custom tile styles, each serializing itself into a getBufferLength-sized byte array.
 */
package com.tencent.mapsdk2.api.models.layers;

public abstract class CustomTileStyle {
    public int levelRangeMin;
    public int levelRangeMax;
    public int styleID;
    public abstract byte[] getBuffer();
    public abstract int getBufferLength();
}
