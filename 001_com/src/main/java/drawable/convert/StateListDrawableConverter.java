/*
 * Converts only a StateListDrawable, reading the child chosen for its present state; primary and
 * secondary calls pass layer 0 or 1 to the shared convert.
 */
package drawable.convert;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.Nullable;

import app.data.SampleRecord;
import imaging.BitmapDigest;

/** 使用 StateListDrawable 当前状态下的 BitmapDrawable 进行转换 */
public class StateListDrawableConverter extends DrawableConverter {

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

    public final SampleRecord convert(@Nullable Drawable drawable, int layer) {
        // A plain BitmapDrawable is rejected here and yields null, since only the state-list
        // wrapper is accepted.
        if (drawable instanceof StateListDrawable) {
            // The child returned depends on the state last set on the drawable, so the same object
            // can give a record in one state and null in another whose child isn't a
            // BitmapDrawable.
            Drawable current = drawable.getCurrent();
            if (current instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) current;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null) {
                    return new SampleRecord(layer, bitmap.getWidth(), bitmap.getHeight(), BitmapDigest.digest(bitmap));
                }
            }
        }
        return null;
    }
}
