/*
 * Builds a SampleRecord from the Bitmap inside a BitmapDrawable, and the primary and secondary
 * conversions differ only in the layer value, 0 or 1, that they pass to convert.
 */
package drawable.convert;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.data.SampleRecord;
import imaging.BitmapDigest;

public class BitmapDrawableConverter extends DrawableConverter {

    @Nullable
    @Override
    public SampleRecord toPrimaryInfo(@Nullable Drawable drawable) {
        return convert(drawable, 0);
    }

    @Nullable
    @Override
    public SampleRecord toSecondaryInfo(@Nullable Drawable drawable) {
        return convert(drawable, 1);
    }

    /**
     * Returns null for a null drawable, for any other Drawable type, or when no bitmap is held;
     * otherwise the record carries the layer, the bitmap's width and height, and its digest.
     */
    public final SampleRecord convert(@Nullable Drawable drawable, int layer) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                return new SampleRecord(layer, bitmap.getWidth(), bitmap.getHeight(), BitmapDigest.digest(bitmap));
            }
        }
        return null;
    }
}
