/*
 * Defines the integer pixel-format codes in two half-open ranges: colour is [1,3) and YUV is
 * [4,8). Marker constants hold the bounds, and the range checks exist both as instance methods and
 * as static int versions, which Image and Image2 use on raw codes.
 */
package com.tencent.vps.type;

public enum PixelType {

    COLOR_LOW_BOUND(1),
    /**
     * Constants are initialised in declaration order, so each bound must be declared before the
     * formats built from it; RGB shares the value 1 with COLOR_LOW_BOUND.
     */
    RGB(COLOR_LOW_BOUND.value()),
    BGR(COLOR_LOW_BOUND.value() + 1),
    COLOR_UPPER_BOUND(COLOR_LOW_BOUND.value() + 2),

    YUV_LOW_BOUND(4),
    YUV420_I420(YUV_LOW_BOUND.value()),
    YUV420_YV12(YUV_LOW_BOUND.value() + 1),
    YUV420_NV12(YUV_LOW_BOUND.value() + 2),
    YUV420_NV21(YUV_LOW_BOUND.value() + 3),
    /**
     * The upper bounds are exclusive: 3 and 8 fall in neither range, so the marker constants
     * themselves never pass a check.
     */
    YUV_UPPER_BOUND(YUV_LOW_BOUND.value() + 4),
    ;

    private final int pixelType;

    PixelType(int pixelType) {
        this.pixelType = pixelType;
    }

    public int value() {
        return this.pixelType;
    }

    public boolean isColorType(){
        return COLOR_LOW_BOUND.value() <= this.pixelType && this.pixelType < COLOR_UPPER_BOUND.value();
    }

    public boolean isYuvType() {
        return YUV_LOW_BOUND.value() <= this.pixelType && this.pixelType < YUV_UPPER_BOUND.value();
    }

    public static boolean isColorType(int pixelType){
        return COLOR_LOW_BOUND.value() <= pixelType && pixelType < COLOR_UPPER_BOUND.value();
    }

    public static boolean isYuvType(int pixelType) {
        return YUV_LOW_BOUND.value() <= pixelType && pixelType < YUV_UPPER_BOUND.value();
    }
}
