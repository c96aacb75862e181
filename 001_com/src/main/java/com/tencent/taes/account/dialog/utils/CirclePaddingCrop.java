/*
 * A Glide transformation that centres the source image on a square filled with one colour and then
 * crops that square to a circle, which leaves a coloured ring around the picture. The square's
 * side is the source's longer side plus a padding, given either in dp or as a fraction of that
 * side. equals, hashCode and updateDiskCacheKey all cover colour, padding and padding fraction, so
 * Glide's memory and disk caches keep differently configured instances apart.
 */
package com.tencent.taes.account.dialog.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

@Keep
public class CirclePaddingCrop extends BitmapTransformation {
    /**
     * Fed into the disk cache key ahead of the parameter bytes.
     */
    private static final byte[] ID_BYTES = "com.tencent.taes.account.dialog.CircleCrop.1".getBytes(Key.CHARSET);
    private static final String ID = "com.tencent.taes.account.dialog.CircleCrop.1";
    private static final int VERSION = 1;
    /**
     * Stays 0 for the padding-only constructor, and a colour int of 0 is fully transparent, so
     * that ring is see-through.
     */
    private int mColor = 0;
    private int mPadding;
    /**
     * Read only when mPadding is 0. Then the padding is this fraction of the source's longer side.
     */
    private float mPaddingPercent = 0f;

    public CirclePaddingCrop(int color, int padding) {
        mPadding = padding;
        mColor = color;
    }

    public CirclePaddingCrop(int color, float paddingPercent) {
        mPadding = 0;
        mPaddingPercent = paddingPercent;
        mColor = color;
    }

    public CirclePaddingCrop(int padding) {
        mPadding = padding;
    }

    /**
     * Instances are equal only when their colour and padding match, so caches keep differently
     * configured crops apart.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CirclePaddingCrop)) {
            return false;
        }
        CirclePaddingCrop other = (CirclePaddingCrop) o;
        return mColor == other.mColor && mPadding == other.mPadding
                && Float.compare(mPaddingPercent, other.mPaddingPercent) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal instances hash alike.
        int result = 466970315;
        result = 31 * result + mColor;
        result = 31 * result + mPadding;
        result = 31 * result + Float.floatToIntBits(mPaddingPercent);
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float paddingSize;
        if (toTransform == null) {
            return null;
        }
        // The whole source is scaled into a square of this side, the shorter of its width and
        // height.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // A fixed padding is given in dp; otherwise the padding is a fraction of the larger side
        if (mPadding != 0) {
            paddingSize = ((float) mPadding) * Resources.getSystem().getDisplayMetrics().density;
        } else {
            paddingSize = ((float) Math.max(toTransform.getWidth(), toTransform.getHeight())) * mPaddingPercent;
        }
        // The requested outWidth and outHeight are not used here. For example, a 100x80 source
        // with 10 dp padding at density 2 gives 20 px and a side of 120. The fractional part of
        // the padding is dropped by the int cast.
        int bitmapSize = ((int) paddingSize) + Math.max(toTransform.getWidth(), toTransform.getHeight());
        Paint paint = new Paint();
        Bitmap bitmap = pool.get(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(mColor);
        float radius = (float) bitmapSize;
        // Fills the whole square with mColor. Despite its name, radius holds the full side length.
        canvas.drawRect(0.0f, 0.0f, radius, radius, paint);
        // Centring offsets. In the 100x80 example, size is 80, so x and y are both (120-80)/2 =
        // 20.
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(toTransform, null, new RectF((float) x, (float) y, (float) (x + size), (float) (y + size)), null);
        // The circle is cut from the full padded square, so the coloured margin around the image
        // becomes the ring.
        return TransformationUtils.circleCrop(pool, bitmap, bitmapSize, bitmapSize);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The fixed ID, colour and padding all go into the disk cache key.
        messageDigest.update(ID_BYTES);
        // 12 bytes: two 4-byte ints followed by one 4-byte float.
        messageDigest.update(ByteBuffer.allocate(12).putInt(mColor).putInt(mPadding)
                .putFloat(mPaddingPercent).array());
    }
}
