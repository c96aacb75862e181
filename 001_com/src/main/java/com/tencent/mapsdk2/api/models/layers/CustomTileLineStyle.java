/*
 * Serializes a line style for custom tiles into a fixed 36-byte buffer of nine 4-byte fields. The
 * fields are the inherited style id and level range, then stroke color and width, border color and
 * width, and the two dash lengths. Ints and floats each go through ByteUtils, whose byte order the
 * output follows.
 */
package com.tencent.mapsdk2.api.models.layers;

import com.tencent.txmapsdk.ByteUtils;

public class CustomTileLineStyle extends CustomTileStyle {
    public int strokeColor = 0;
    public float strokeWidth = 0;
    public int borderColor = 0;
    public float borderWidth = 0;
    public float dashSolide = 0;
    public float dashBlank = 0;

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
        System.arraycopy(ByteUtils.intToBytes(strokeColor), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.floatToBytes(strokeWidth), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(borderColor), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.floatToBytes(borderWidth), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.floatToBytes(dashSolide), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.floatToBytes(dashBlank), 0, buffer, offset, 4);
        return buffer;
    }

    @Override
    public int getBufferLength() {
        // Must equal nine fields times 4 bytes; a field added to getBuffer without raising this
        // makes arraycopy throw ArrayIndexOutOfBoundsException.
        return 36;
    }
}
