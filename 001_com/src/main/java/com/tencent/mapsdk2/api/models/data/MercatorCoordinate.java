/*
 * Holds a Mercator x/y/z coordinate in a three-double array and converts it to and from a byte
 * form of consecutive 8-byte doubles via ByteUtils. The two-value constructor and update(x, y) set
 * z to 0. fromBytes reads only x and y from a 16-byte prefix and leaves z at 0, while fromBytes3D
 * reads all three. equals, hashCode and toString use all three components.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.txmapsdk.ByteUtils;

/**
 * @brief 墨卡托坐标
 */
public final class MercatorCoordinate {
    /**
     * The backing array always has length 3. getBuffer and getBuffer3D return this same array, so
     * writes through it change the coordinate.
     */
    private double[] mBuf3D = new double[3];

    public MercatorCoordinate(double x, double y, double z) {
        update(x, y, z);
    }

    public MercatorCoordinate(double x, double y) {
        update(x, y);
    }

    /**
     * Returns null for a null buffer or one shorter than 16 bytes. Longer buffers are accepted,
     * and only the first 16 bytes are read: for a 24-byte buffer, x comes from bytes 0-7 and y
     * from bytes 8-15, while z stays 0.
     */
    public static MercatorCoordinate fromBytes(byte[] buffer) {
        if (buffer == null || buffer.length < 16) {
            return null;
        } else {
            MercatorCoordinate mc = new MercatorCoordinate(0, 0, 0);
            // One 8-byte scratch array is reused for each component and refilled before each
            // conversion.
            byte[] buffer1 = new byte[8];
            System.arraycopy(buffer, 0, buffer1, 0, 8);
            mc.mBuf3D[0] = ByteUtils.bytesToDouble(buffer1);
            System.arraycopy(buffer, 8, buffer1, 0, 8);
            mc.mBuf3D[1] = ByteUtils.bytesToDouble(buffer1);
            return mc;
        }
    }

    /**
     * Needs at least 24 bytes, read as x, y and z in that order; a shorter or null buffer yields
     * null.
     */
    public static MercatorCoordinate fromBytes3D(byte[] buffer) {
        if (buffer == null || buffer.length < 24) {
            return null;
        } else {
            MercatorCoordinate mc = new MercatorCoordinate(0, 0, 0);
            byte[] buffer1 = new byte[8];
            System.arraycopy(buffer, 0, buffer1, 0, 8);
            mc.mBuf3D[0] = ByteUtils.bytesToDouble(buffer1);
            System.arraycopy(buffer, 8, buffer1, 0, 8);
            mc.mBuf3D[1] = ByteUtils.bytesToDouble(buffer1);
            System.arraycopy(buffer, 16, buffer1, 0, 8);
            mc.mBuf3D[2] = ByteUtils.bytesToDouble(buffer1);
            return mc;
        }
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so a null argument returns false without a cast.
        boolean ret = (o instanceof MercatorCoordinate);
        if (ret == false) {
            return ret;
        }

        MercatorCoordinate another = (MercatorCoordinate) o;
        // Uses exact primitive double comparison with no tolerance, so components that differ in
        // the last bit are unequal.
        ret = (mBuf3D[0] == another.getX() &&
                mBuf3D[1] == another.getY() &&
                mBuf3D[2] == another.getZ());
        return ret;
    }

    /**
     * @brief 获取底层buffer
     */
    public double[] getBuffer() {
        return mBuf3D;
    }

    /**
     * @brief 获取底层buffer
     */
    public double[] getBuffer3D() {
        return mBuf3D;
    }

    /**
     * Always produces 24 bytes including z, even for a coordinate built from two values, so the
     * output matches getByteBuffer3D. fromBytes given this output reads only the first 16 bytes.
     */
    public byte[] getByteBuffer() {
        byte[] buffer = new byte[24];
        byte[] buffer1 = ByteUtils.doubleToBytes(mBuf3D[0]);
        byte[] buffer2 = ByteUtils.doubleToBytes(mBuf3D[1]);
        byte[] buffer3 = ByteUtils.doubleToBytes(mBuf3D[2]);
        System.arraycopy(buffer1, 0, buffer, 0, 8);
        System.arraycopy(buffer2, 0, buffer, 8, 8);
        System.arraycopy(buffer3, 0, buffer, 16, 8);
        return buffer;
    }

    public byte[] getByteBuffer3D() {
        byte[] buffer = new byte[24];
        byte[] buffer1 = ByteUtils.doubleToBytes(mBuf3D[0]);
        byte[] buffer2 = ByteUtils.doubleToBytes(mBuf3D[1]);
        byte[] buffer3 = ByteUtils.doubleToBytes(mBuf3D[2]);
        System.arraycopy(buffer1, 0, buffer, 0, 8);
        System.arraycopy(buffer2, 0, buffer, 8, 8);
        System.arraycopy(buffer3, 0, buffer, 16, 8);
        return buffer;
    }

    public double getX() {
        return mBuf3D[0];
    }

    public double getY() {
        return mBuf3D[1];
    }

    public double getZ() {
        return mBuf3D[2];
    }

    @Override
    public int hashCode() {
        // Each 64-bit pattern is folded to 32 bits by XOR of its high and low halves, and the
        // three results are combined with multipliers of 31.
        long xBits = Double.doubleToLongBits(mBuf3D[0]);
        long yBits = Double.doubleToLongBits(mBuf3D[1]);
        long zBits = Double.doubleToLongBits(mBuf3D[2]);

        return (((int) (xBits ^ xBits >>> 32) + 31) * 31
                + (int) (yBits ^ yBits >>> 32)) * 31
                + (int) (zBits >>> 32 ^ zBits);
    }

    @Override
    public String toString() {
        return "[" + mBuf3D[0] + "," + mBuf3D[1] + "," + mBuf3D[2] + "]";
    }

    /**
     * A null argument is ignored and the current values are kept.
     */
    public void update(MercatorCoordinate coord) {
        if (coord != null) {
            mBuf3D[0] = coord.getX();
            mBuf3D[1] = coord.getY();
            mBuf3D[2] = coord.getZ();
        }
    }

    /**
     * Resets z to 0 rather than keeping the previous z.
     */
    public void update(double x, double y) {
        mBuf3D[0] = x;
        mBuf3D[1] = y;
        mBuf3D[2] = 0;
    }

    public void update(double x, double y, double z) {
        mBuf3D[0] = x;
        mBuf3D[1] = y;
        mBuf3D[2] = z;
    }
}
