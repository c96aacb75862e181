package com.tencent.pangu.mapbase.common.hd;

/**
 * Id of a high-definition map element (lane group or lane): its kind, tile and id in the tile.
 */
public class HDElementID {
    public int type;
    public long tileId;
    public int elementId;
}
