/*
 * Holds either a decoded Bitmap or an already encoded KTX payload, together with scale, anchor and
 * source-blend settings. toBytes serializes these into one little-endian array: the payload, then
 * a 36-byte trailer of nine 4-byte fields. A ByteBuffer is kept between calls and reallocated only
 * when it is too small. Each result is a clone of its backing array. update swaps in a new bitmap
 * and discards that buffer.
 */
package com.tencent.mapsdk2.internal.enginex.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TXMapBitmap {
    /**
     * Format codes written as the third trailer field. KTX is written only by getKtxBuffer, and
     * getFormat never returns it.
     */
    private static final int BMP_FORMAT_RGBA = 0;
    private static final int BMP_FORMAT_RGB565 = 1;
    private static final int BMP_FORMAT_ALPHA = 2;
    private static final int BMP_FORMAT_KTX = 3;

    private Bitmap mBitmap;
    private float mScale = 1.0F;
    private float mAnchorX = 0.5F;
    private float mAnchorY = 0.5F;

    /**
     * Captured by getBitmapInfo at construction or update. getBytesPerPixel reads mConfig, while
     * getWidth and getHeight query mBitmap directly.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private android.graphics.Bitmap.Config mConfig;
    /**
     * Scratch buffer shared by toBytes and getKtxBuffer and reused while its capacity suffices.
     */
    private ByteBuffer mBuffer;

    private byte[] mKtxBuffer = null;
    private boolean mIsSrcBlend = false;
    private boolean mIsKtx = false;

    public TXMapBitmap(Bitmap bitmap) {
        mBitmap = getBitmapInfo(bitmap);
    }

    /**
     * mBitmap stays null here, so getBitmap returns null and getWidth and getHeight return 0.
     */
    public TXMapBitmap(byte[] ktxBuffer) {
        mKtxBuffer = ktxBuffer;
        mIsKtx = true;
    }

    /**
     * Returns null for a null or recycled source or a failed copy. If the copy reports zero width,
     * it draws the source onto a new bitmap of the source's size and config.
     */
    public static Bitmap copyBitmapInfo(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            TXLogUtil.logWarn("copyBitmapInfo bitmap is recycled");
            return null;
        }
        Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
        if (copyBitmap == null) {
            TXLogUtil.logWarn("copyBitmap is null");
            return null;
        }
        if (copyBitmap.getWidth() == 0 && copyBitmap.getWidth() == 0) {
            copyBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(copyBitmap);
            canvas.drawBitmap(bitmap, new Matrix(), new Paint());
        }
        return copyBitmap;
    }

    /**
     * Returns null for a recycled bitmap or when reading its properties throws. For null input,
     * mWidth, mHeight and mConfig keep their previous values.
     */
    private Bitmap getBitmapInfo(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                if (bitmap.isRecycled()) {
                    TXLogUtil.logWarn("getBitmapInfo bitmap is recycled");
                    return null;
                }
                mWidth = bitmap.getWidth();
                mHeight = bitmap.getHeight();
                mConfig = bitmap.getConfig();
            } catch (Throwable e) {
                bitmap = null;
                TXLogUtil.logWarn("Failed to getBitmapInfo");
            }
        }
        return bitmap;
    }

    /**
     * Uses the config cached by getBitmapInfo: ALPHA_8 gives 1, RGB_565 gives 2, and RGBA_F16 on
     * API 26+ gives 8. Any other config, including null, gives 4. A recycled bitmap is only logged
     * and does not change the answer.
     */
    private int getBytesPerPixel() {
        if (mBitmap == null || mBitmap.isRecycled()) {
            TXLogUtil.logWarn("getBytesPerPixel bitmap is recycled");
        }
        if (mConfig != null) {
            if (mConfig == Bitmap.Config.ALPHA_8) {
                return 1;
            } else if (mConfig == Bitmap.Config.RGB_565) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && mConfig == Bitmap.Config.RGBA_F16) {
                return 8;
            }
        }
        return 4;
    }

    /**
     * Configs other than ALPHA_8 and RGB_565, such as RGBA_F16, are reported as RGBA.
     */
    private int getFormat(Bitmap.Config format) {
        if (format == Bitmap.Config.ALPHA_8) {
            return BMP_FORMAT_ALPHA;
        } else if (format == Bitmap.Config.RGB_565) {
            return BMP_FORMAT_RGB565;
        }
        return BMP_FORMAT_RGBA;
    }

    /**
     * The trailer fields are payload length, 1, the KTX code, 1, payload length again, scale,
     * anchor x, anchor y, and blend flag. For example, a 1000-byte payload yields 1036 bytes, with
     * the trailer starting at offset 1000.
     */
    private byte[] getKtxBuffer() {
        if (mKtxBuffer == null || !mIsKtx) {
            return null;
        }

        int ktxByteCount = mKtxBuffer.length;
        // payload followed by a 36-byte little-endian metadata trailer
        int byteCount = ktxByteCount + 36;
        // A buffer that is too small is dropped and reallocated. One that is large enough is
        // reused as is.
        if (mBuffer != null && byteCount > mBuffer.capacity()) {
            ((Buffer) mBuffer).clear();
            mBuffer = null;
        }
        if (mBuffer == null) {
            try {
                mBuffer = ByteBuffer.allocate(byteCount).order(ByteOrder.LITTLE_ENDIAN);
            } catch (OutOfMemoryError e) {
                TXLogUtil.logWarn("getKtxBuffer ByteBuffer.allocate OOM, byteCount=" + byteCount);
                mBuffer = null;
                return null;
            }
        }
        if (mBuffer == null) {
            return null;
        }
        ((Buffer) mBuffer).clear();
        ((Buffer) mBuffer).rewind();
        // After the clear and rewind, the payload is written from offset 0.
        mBuffer.put(mKtxBuffer);
        try {
            ((Buffer) mBuffer).position(ktxByteCount);
            mBuffer.putInt(ktxByteCount);
            mBuffer.putInt(1);
            mBuffer.putInt(BMP_FORMAT_KTX);
            mBuffer.putInt(1);
            mBuffer.putInt(ktxByteCount);
            mBuffer.putFloat(mScale);
            mBuffer.putFloat(mAnchorX);
            mBuffer.putFloat(mAnchorY);
            mBuffer.putInt(mIsSrcBlend ? 1 : 0);
        } catch (RuntimeException re) {
            TXLogUtil.logWarn("Failed mBuffer.putInt or putFloat:" + re.getMessage());
            return null;
        }
        try {
            // Cloning keeps the returned array independent of mBuffer, which the next call
            // overwrites.
            return mBuffer.array().clone();
        } catch (OutOfMemoryError e) {
            TXLogUtil.logWarn("getKtxBuffer array().clone() OOM, byteCount=" + byteCount);
            return null;
        }
    }

    /**
     * 获取 bitmap
     *
     * @return bitmap
     */
    public Bitmap getBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            return mBitmap;
        }
        TXLogUtil.logWarn("getBitmap bitmap is recycled");
        return null;
    }

    /**
     * 获取 bitmap 高度
     *
     * @return bitmap 高度
     */
    public int getHeight() {
        return mBitmap != null ? mBitmap.getHeight() : 0;
    }

    /**
     * 获取 bitmap 宽度
     *
     * @return bitmap 宽度
     */
    public int getWidth() {
        return mBitmap != null ? mBitmap.getWidth() : 0;
    }

    /**
     * 设置锚点
     *
     * @param x 锚点 x
     * @param y 锚点 y
     */
    public void setAnchor(float x, float y) {
        mAnchorX = x;
        mAnchorY = y;
    }

    /**
     * 设置是否使用源混合
     *
     * @param isSrcBlend 是否使用源混合
     */
    public void setIsSrcBlend(boolean isSrcBlend) {
        mIsSrcBlend = isSrcBlend;
    }

    /**
     * 设置缩放系数
     *
     * @param scale 缩放系数
     */
    public void setScale(float scale) {
        mScale = scale;
    }

    /**
     * 转换
     *
     * @return BitmapBuffer
     */
    public byte[] toBytes() {
        // For a KTX instance the bitmap is ignored entirely.
        if (mIsKtx) {
            return getKtxBuffer();
        }
        if (mBitmap == null || mBitmap.isRecycled()) {
            TXLogUtil.logWarn("toBytes bitmap is recycled");
            return null;
        }
        // getByteCount covers every row of pixels. A 100x50 ARGB_8888 bitmap gives 20000 bytes, so
        // byteCount becomes 20036.
        int bitmapSize = mBitmap.getByteCount();
        // pixel data followed by a 36-byte little-endian metadata trailer
        int byteCount = bitmapSize + 36;
        if (mBuffer != null && byteCount > mBuffer.capacity()) {
            ((Buffer) mBuffer).clear();
            mBuffer = null;
        }
        if (mBuffer == null) {
            try {
                mBuffer = ByteBuffer.allocate(byteCount).order(ByteOrder.LITTLE_ENDIAN);
            } catch (OutOfMemoryError e) {
                TXLogUtil.logWarn("toBytes ByteBuffer.allocate OOM, byteCount=" + byteCount + ", bitmapSize=" + bitmapSize);
                mBuffer = null;
                return null;
            }
        }
        if (mBuffer == null) {
            return null;
        }
        ((Buffer) mBuffer).clear();
        ((Buffer) mBuffer).rewind();
        try {
            // Pixels are copied from position 0. A buffer too small for them throws, which is
            // caught below and yields null.
            mBitmap.copyPixelsToBuffer(mBuffer);
        } catch (RuntimeException re) {
            TXLogUtil.logWarn("Failed to copy bitmap buffer");
            return null;
        } catch (OutOfMemoryError e) {
            TXLogUtil.logWarn("copyPixelsToBuffer OOM, bitmapSize=" + bitmapSize);
            return null;
        }
        try {
            ((Buffer) mBuffer).position(bitmapSize);
            // The trailer is width, height, format code, bytes per pixel, pixel byte count, scale,
            // anchor x, anchor y and blend flag. The format code uses the bitmap's current config,
            // while bytes per pixel uses the cached mConfig.
            mBuffer.putInt(mBitmap.getWidth());
            mBuffer.putInt(mBitmap.getHeight());
            mBuffer.putInt(getFormat(mBitmap.getConfig()));
            mBuffer.putInt(getBytesPerPixel());
            mBuffer.putInt(bitmapSize);
            mBuffer.putFloat(mScale);
            mBuffer.putFloat(mAnchorX);
            mBuffer.putFloat(mAnchorY);
            mBuffer.putInt(mIsSrcBlend ? 1 : 0);
        } catch (RuntimeException re) {
            TXLogUtil.logWarn("Failed mBuffer.putInt or putFloat:" + re.getMessage());
            return null;
        }
        try {
            return mBuffer.array().clone();
        } catch (OutOfMemoryError e) {
            TXLogUtil.logWarn("toBytes array().clone() OOM, byteCount=" + byteCount);
            return null;
        }

    }

    /**
     * Recomputes the cached size and config, and drops mBuffer so the next toBytes allocates anew.
     * mIsKtx is left unchanged, so an instance built from KTX bytes still serializes the KTX
     * payload.
     */
    public void update(Bitmap bitmap) {
        mBitmap = getBitmapInfo(bitmap);
        if (mBuffer != null) {
            ((Buffer) mBuffer).clear();
            mBuffer = null;
        }
    }
}
