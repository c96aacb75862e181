/*
 * Serializes a region style as four 4-byte ints: the inherited style id, minimum and maximum
 * level, then the fill color. These fill the fixed 16 bytes that getBufferLength reports.
 */
package com.tencent.mapsdk2.api.models.layers;

import com.tencent.txmapsdk.ByteUtils;

public class CustomTileRegionStyle extends CustomTileStyle {
    public int fillColor = 0;

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[getBufferLength()];
        int offset = 0;
        System.arraycopy(ByteUtils.intToBytes(styleID), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(levelRangeMin), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(levelRangeMax), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(fillColor), 0, buffer, offset, 4);
        return buffer;
    }

    @Override
    public int getBufferLength() {
        return 16;
    }
}
