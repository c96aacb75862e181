/*
 * Holds a native memory block of fixed size, managed through JNI methods from the library loaded
 * in the static block, and copies pixel data between it and Android Bitmaps. The size is set once
 * at creation, either given directly or computed from dimensions and config. Copies check the
 * Bitmap's byte count against that size and return early once released; release frees the block at
 * most once and is also run from finalize.
 */
package nio.widget.utils;

import android.graphics.Bitmap;

public class NioNativeBitmap {
    static {
        System.loadLibrary("jninionativebitmap");
    }

    private boolean mReleased = false;
    private final long mNativePtr;
    private final int mByteSize;

    private NioNativeBitmap(long nativePtr, int byteSize) {
        mNativePtr = nativePtr;
        mByteSize = byteSize;
    }

    /**
     * Width and height are only validated here; the block size is byteSize as given.
     */
    public static NioNativeBitmap create(int width, int height, int byteSize) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("width and height must be > 0");
        }

        long nativePtr = nativeAllocate(byteSize);

        return new NioNativeBitmap(nativePtr, byteSize);
    }

    /**
     * Bytes per pixel for the configs handled; any other config throws IllegalArgumentException.
     */
    private static int getPixelSize(Bitmap.Config config) {
        switch (config) {
            case ALPHA_8:
                return 1;

            case ARGB_4444:
            case RGB_565:
                return 2;

            case ARGB_8888:
                return 4;

            default:
                throw new IllegalArgumentException("unknown bitmap config");
        }
    }

    public static NioNativeBitmap create(int width, int height, Bitmap.Config config) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("width and height must be > 0");
        }

        // e.g. 100 by 50 in ARGB_8888 gives 100 * 50 * 4 = 20000 bytes.
        int byteSize = width * height * getPixelSize(config);
        long nativePtr = nativeAllocate(byteSize);

        return new NioNativeBitmap(nativePtr, byteSize);
    }

    public void copyFrom(Bitmap bitmap) {
        // The size check runs before the released check, so an oversized bitmap throws even after
        // release.
        if (bitmap.getByteCount() > mByteSize) {
            throw new IllegalArgumentException("bitmap size is too big for native bitmap");
        }

        if (mReleased) {
            return;
        }

        nativeCopyFrom(bitmap, mNativePtr, mByteSize);
    }

    public void copyTo(Bitmap bitmap) {
        // The destination must hold at least the whole block, since mByteSize is the count passed
        // to the native copy.
        if (bitmap.getByteCount() < mByteSize) {
            throw new IllegalArgumentException("native bitmap size is too big for bitmap");
        }

        if (mReleased) {
            return;
        }

        nativeCopyTo(bitmap, mNativePtr, mByteSize);
    }

    public void release() {
        if (mReleased) {
            return;
        }

        nativeFree(mNativePtr);
        // The flag turns repeated release calls, including the one from finalize, into no-ops and
        // makes later copies return early.
        mReleased = true;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        release();
    }

    private static native long nativeAllocate(int byteSize);

    private static native void nativeFree(long nativePtr);

    private native void nativeCopyFrom(Bitmap bitmap, long nativePtr, int byteSize);

    private native void nativeCopyTo(Bitmap bitmap, long nativePtr, int byteSize);
}
