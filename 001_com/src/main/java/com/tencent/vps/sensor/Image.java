/*
 * Wraps one raw frame as a byte array with its height, width and integer pixel-format code, and
 * precomputes the expected byte count in size. Both constructors store the fields and then call
 * setSize; the PixelType overload only converts the enum to its code first.
 */
package com.tencent.vps.sensor;

import com.tencent.vps.type.PixelType;

public class Image {
    public byte[] data;
    public int height;
    public int width;

    public int pixelType = -1;

    public int size = -1;

    public Image(byte[] data, int height, int width, PixelType pixelType) {
        this.data = data;
        this.height = height;
        this.width = width;
        this.pixelType = pixelType.value();

        setSize(height, width, this.pixelType);
    }

    /**
     * YUV codes count 1.5 bytes per pixel, so 1920x1080 gives 3110400; RGB/BGR count 3, giving
     * 6220800. Any other code leaves size at -1, and data.length is never compared with it.
     */
    private void setSize(int height, int width, int pixelType) {
        if (PixelType.isYuvType(pixelType)) {
            size = (int) (height * 1.5 * width);
        } else if (PixelType.isColorType(pixelType)) {
            size = height * 3 * width;
        }
    }

    public Image(byte[] data, int height, int width, int pixelType) {
        this.data = data;
        this.height = height;
        this.width = width;
        this.pixelType = pixelType;

        setSize(height, width, pixelType);
    }
}
