/*
 * Same frame descriptor as Image but backed by a ByteBuffer, which is kept by reference with its
 * position and limit untouched. Both constructors store the fields, then setSize derives the
 * expected byte count from the dimensions and the pixel-format code.
 */
package com.tencent.vps.sensor;

import com.tencent.vps.type.PixelType;

import java.nio.ByteBuffer;

public class Image2 {
    public ByteBuffer data;
    public int height;
    public int width;

    public int pixelType = -1;

    public int size = -1;

    public Image2(ByteBuffer data, int height, int width, PixelType pixelType) {
        this.data = data;
        this.height = height;
        this.width = width;
        this.pixelType = pixelType.value();

        setSize(height, width, this.pixelType);
    }

    /**
     * The YUV product is a double truncated by the int cast, so odd sizes round down: 3x3 gives
     * 13.5 and stores 13. Codes outside both ranges keep size at -1.
     */
    private void setSize(int height, int width, int pixelType) {
        if (PixelType.isYuvType(pixelType)) {
            size = (int) (height * 1.5 * width);
        } else if (PixelType.isColorType(pixelType)) {
            size = height * 3 * width;
        }
    }

    public Image2(ByteBuffer data, int height, int width, int pixelType) {
        this.data = data;
        this.height = height;
        this.width = width;
        this.pixelType = pixelType;

        setSize(height, width, pixelType);
    }
}
