/*
 * Stand-in for the AVIF decoder library's image info (com.tencent.avif, a native binding of
 * libavif): the image's size.
 */
package com.tencent.avif;

public class AvifImage {
    private final int width;
    private final int height;

    public AvifImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in pixels. */
    public int a() {
        return height;
    }

    /** Width in pixels. */
    public int b() {
        return width;
    }
}
