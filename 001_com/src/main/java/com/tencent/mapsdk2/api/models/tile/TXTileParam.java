package com.tencent.mapsdk2.api.models.tile;

import com.tencent.txmapsdk.ByteUtils;

/**
 * The tile the engine asks for: column x, row y and level z.
 */
public class TXTileParam {
    private final int x;
    private final int y;
    private final int z;

    public TXTileParam(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Reads x, y and z as three 4-byte ints; null when the buffer is too short.
     */
    public static TXTileParam fromBytes(byte[] bytes) {
        if (bytes == null || bytes.length < 12) {
            return null;
        }
        return new TXTileParam(ByteUtils.bytesToIntAt(bytes, 0), ByteUtils.bytesToIntAt(bytes, 4),
                ByteUtils.bytesToIntAt(bytes, 8));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public String toString() {
        return x + "_" + y + "_" + z;
    }
}
