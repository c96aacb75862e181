/*
 * Pixel formats with integer codes, where the *_BOUND constants mark half-open ranges: color codes
 * are 1 to 2 and YUV codes are 4 to 7.
 */
package com.tencent.pangu.tdb.perception;

public enum PixelType {
    /**
     * The low bounds share codes with RGB and I420, so both count as inside their range, while the
     * upper bounds do not.
     */
    COLOR_LOW_BOUND(1),
    RGB(1),
    BGR(2),
    COLOR_UPPER_BOUND(3),
    YUV_LOW_BOUND(4),
    YUV420_I420(4),  // y + u + v, default
    YUV420_YV12(5),  // y + v + u (reversed I420)
    YUV420_NV12(6),  // y + uv
    YUV420_NV21(7),  // y + vu (reversed NV12)
    YUV_UPPER_BOUND(8);

    private final int pixelType;

    PixelType(int type) {
        pixelType = type;
    }

    public boolean isColorType() {
        return pixelType >= COLOR_LOW_BOUND.value() && pixelType < COLOR_UPPER_BOUND.value();
    }

    public boolean isYuvType() {
        return pixelType >= YUV_LOW_BOUND.value() && pixelType < YUV_UPPER_BOUND.value();
    }

    public int value() {
        return pixelType;
    }

    /**
     * Code 3 lies in neither range, so both static checks return false for it.
     */
    public static boolean isColorType(int type) {
        return type >= COLOR_LOW_BOUND.value() && type < COLOR_UPPER_BOUND.value();
    }

    public static boolean isYuvType(int type) {
        return type >= YUV_LOW_BOUND.value() && type < YUV_UPPER_BOUND.value();
    }

}
