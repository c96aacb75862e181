/*
 * Renders a Drawable into an ARGB_8888 bitmap, optionally draws text over it, and wraps the bitmap
 * as a map BitmapDescriptor. The Drawable is either given directly or loaded by resource id
 * through the skin loader. Builder keeps its options as public fields. buildBitmap resolves the
 * drawable and size and hands the drawing to drawToBitmap. buildDescriptor optionally scales the
 * result before converting it.
 */
package app.device3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptorFactory;
import com.tencent.navibiz.skin.SdcardSkinLoad;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;

public class MarkerIconUtil {

    /**
     * Attaches a new width×height bitmap to the caller's canvas so the caller can keep drawing on
     * it afterwards. With a null rect the drawable is placed at the origin at its intrinsic size;
     * for example, a 48x48 drawable in a 64x64 bitmap leaves the remaining pixels transparent.
     */
    public static Bitmap drawToBitmap(Drawable drawable, Canvas canvas, int width, int height, @Nullable Rect rect) {
        Rect bounds = rect;
        if (bounds == null) {
            bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        drawable.setBounds(bounds);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Tags the bitmap with the app's density dpi so density-aware consumers scale it against
        // that value.
        bitmap.setDensity(DensityAdapter.getAppDensityDpi());
        canvas.setBitmap(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Converts a Bitmap to a BitmapDescriptor.
     *
     * @param bitmap The Bitmap to convert.
     * @return The BitmapDescriptor.
     */
    public static BitmapDescriptor toBitmapDescriptor(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap, true, 1.0F);
    }

    public static class Builder {
        public Drawable drawable;
        public Integer height;
        public Integer width;
        /**
         * Read only when the drawable is loaded from resId, where it is passed to the skin loader.
         */
        public boolean nightMode = true;
        public float scale = 1.0F;
        public
        @Nullable
        Rect bounds;
        @DrawableRes
        public int resId;

        /**
         * Float.MIN_VALUE marks the text position as unset, and buildBitmap then centres it on the
         * drawable's intrinsic size.
         */
        public float textX = Float.MIN_VALUE;
        public float textY;
        public String text;
        public Paint paint;

        public Builder(@DrawableRes int resId) {
            this.resId = resId;
        }

        public Builder(Drawable drawable) {
            this.drawable = drawable;
        }

        public static Builder fromResId(@DrawableRes int resId) {
            return new Builder(resId);
        }

        public static Builder fromDrawable(Drawable drawable) {
            return new Builder(drawable);
        }

        @NonNull
        public Bitmap buildBitmap() {
            if (drawable == null) {
                drawable = SdcardSkinLoad.getInstance().getDrawableWithSkin(resId, nightMode);
            }
            // An explicit width or height overrides the intrinsic size; with width null and an
            // intrinsic width of 40, widthX is 40.
            int widthX = width != null ? width : drawable.getIntrinsicWidth();
            int heightY = height != null ? height : drawable.getIntrinsicHeight();
            // If either dimension is zero or negative, no bitmap is created and null is returned.
            if (widthX > 0 && heightY > 0) {
                Canvas canvas = new Canvas();
                Bitmap bitmap = MarkerIconUtil.drawToBitmap(drawable, canvas, widthX, heightY, bounds);
                // Text is drawn only when the text is non-empty and a paint has been set.
                if (TextUtils.isEmpty(text) || paint == null) {
                    return bitmap;
                } else {
                    if (textX == Float.MIN_VALUE) {
                        // For an intrinsic 40x30 drawable the text is anchored at x 20 with its
                        // baseline at y 15. The values are stored back into the fields, so later
                        // builds reuse them.
                        textX = drawable.getIntrinsicWidth() >> 1;
                        textY = drawable.getIntrinsicHeight() >> 1;
                    }
                    canvas.drawText(text, textX, textY, paint);

                    return bitmap;
                }
            }
            return null;
        }

        public BitmapDescriptor buildDescriptor() {
            Bitmap bitmap = buildBitmap();
            // Scaling runs only when scale differs from 1; for example, 2.0 doubles the bitmap
            // before it is converted.
            if (scale != 1.0f) {
                bitmap = MBBitmapUtil.scaleBitmap(bitmap, scale);
            }
            return MarkerIconUtil.toBitmapDescriptor(bitmap);
        }

        public Builder setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }
    }
}
