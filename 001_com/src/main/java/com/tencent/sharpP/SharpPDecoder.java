/*
 * Wraps a native image decoder whose handle is kept in this object. readHeader parses a header
 * into a new SharpPFeature, and createDecoder stores the native handle. decodeToBitmap needs both
 * to have run, because it reads this.feature and this.handle. release closes the handle. The
 * width, height and depth getters read the parsed feature and return 0 when no header has been
 * read yet.
 */
package com.tencent.sharpP;

import android.graphics.Bitmap;

public class SharpPDecoder {
    /**
     * Native decoder handle. It holds 0 when createDecoder failed and after release.
     */
    public long handle;
    /**
     * Header data from the last readHeader call. It stays null until readHeader is called.
     */
    public SharpPFeature feature;

    private native void CloseDecoder(long decoder);

    private native long CreateDecoder(byte[] data);

    private native int DecodeImage(long decoder, byte[] data, int length, SharpPOutFrame frame);

    private native long ParseHeader(byte[] data, SharpPFeature feature);

    // Field names are read and written by the native library
    public class SharpPFeature {
        public int a;
        public int b;
        public int c;
        public int d;

        public SharpPFeature() {
        }
    }

    // Field names are read and written by the native library
    public class SharpPOutFrame {
        public int[] a;
        public int b;
        public int c;
        public int d;
        public int e;

        public SharpPOutFrame() {
        }
    }

    static {
        try {
            // A load failure is swallowed silently, and any native method called afterwards throws
            // UnsatisfiedLinkError.
            System.loadLibrary("SharpPDec");
        } catch (UnsatisfiedLinkError e) {
        }
    }

    public class CropRect {

        public CropRect() {
        }
    }

    private native long CreateDecoder2(String path);

    private native void CloseDecoder2(long decoder);

    private native int GetVersion();

    private native int GetDelayTime(long decoder, byte[] data, int length);

    private native int DecodeImage2(long decoder, int length, SharpPOutFrame frame);

    private native int GetCropRGBData2(long decoder, CropRect cropRect, int[] pixels);

    private native int ParseHeader2(String path, SharpPFeature feature);

    private native int GetDelayTime2(long decoder, int length);

    private native byte[] GetAdditionalInfo2(long decoder, int length);

    private native byte[] GetAdditionalInfo(long decoder, byte[] data, int length);

    private native int DecodeImageToBitmap2(long decoder, int length, Bitmap bitmap, int format);

    private native int DecodeImageToBitmap(long decoder, byte[] data, int length, Bitmap bitmap, int format);

    /**
     * Closes the native decoder and zeroes the handle. A second call passes 0 to CloseDecoder.
     */
    public void release() {
        CloseDecoder(this.handle);
        this.handle = 0;
    }

    /**
     * The frame decodes into the caller's pixels array, sized from the feature's a and b, which
     * getWidth and getHeight return. For a 100 by 50 header, pixels must therefore hold at least
     * 5000 ints. The same width serves as the stride for setPixels.
     */
    public int decodeToBitmap(byte[] data, int length, int[] pixels, Bitmap bitmap, int[] result) {
        SharpPOutFrame frame = new SharpPOutFrame();
        frame.a = pixels;
        SharpPFeature feature = this.feature;
        frame.b = feature.a;
        frame.c = feature.b;
        frame.d = 4;
        // Only a positive native result counts as a failure and maps to 101. Zero or a negative
        // result goes on to the copy.
        if (DecodeImage(this.handle, data, length, frame) > 0) {
            System.out.println("decode error: ");
            return 101;
        }
        // result needs at least one element. It receives the frame's e value as filled in by the
        // native decode.
        result[0] = frame.e;
        SharpPFeature currentFeature = this.feature;
        bitmap.setPixels(pixels, 0, currentFeature.a, 0, 0, currentFeature.a, currentFeature.b);
        return 0;
    }

    public int getDelay(byte[] data, int length) {
        return GetDelayTime(this.handle, data, length);
    }

    public int getDepth() {
        SharpPFeature feature = this.feature;
        if (feature == null) {
            return 0;
        }
        return feature.d;
    }

    public int getHeight() {
        SharpPFeature feature = this.feature;
        if (feature == null) {
            return 0;
        }
        return feature.b;
    }

    /**
     * Unlike the other getters, this one has no null check, so readHeader must have run before it
     * is called.
     */
    public int getFormat() {
        return this.feature.c;
    }

    public int getWidth() {
        SharpPFeature feature = this.feature;
        if (feature == null) {
            return 0;
        }
        return feature.a;
    }

    public int readHeader(byte[] data) {
        SharpPFeature feature = new SharpPFeature();
        this.feature = feature;
        // The native parse result is a long, narrowed to int here.
        return (int) ParseHeader(data, feature);
    }

    public int createDecoder(byte[] data) {
        long decoderHandle = CreateDecoder(data);
        this.handle = decoderHandle;
        // Returns status 2 when native creation gave handle 0, and 0 otherwise. The handle is
        // stored either way.
        return decoderHandle == 0 ? 2 : 0;
    }
}
