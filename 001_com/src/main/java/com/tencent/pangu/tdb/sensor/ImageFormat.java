/*
 * Pairs each image format constant with a fixed integer code, so a format can be passed as a
 * number and turned back into its constant.
 */
package com.tencent.pangu.tdb.sensor;

public enum ImageFormat {
    // 不做定义，即用户自定义
    NONE(0),

    // RGB图像
    RGB(1),
    BGR(2),

    // YUV 420
    YUV420_I420(3),
    YUV420_YV12(4),
    YUV420_NV12(5),
    YUV420_NV21(6);

    private int value;

    ImageFormat(int value) {
        this.value = value;
    }

    public static ImageFormat fromValue(int value) {
        ImageFormat[] types = ImageFormat.values();
        for (ImageFormat type : types) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // Unknown codes, such as 9, give null rather than NONE.
        return null;
    }

    public int getValue() {
        return this.value;
    }
}
