/*
 * Renders a city activity card marker. The constructor inflates the card and sets its background,
 * and setInfo binds the poster image plus the title and subtitle texts. The poster drawable
 * becomes a bitmap capped at twice the image view's layout size. It is then center-cropped to
 * exactly that size and given rounded corners before being set with FIT_XY.
 * centerCropRoundedCorners recycles its intermediate scaled and cropped bitmaps but never the
 * source passed in. A null info or poster, a missing view, or non-positive sizes make the binding
 * step return without setting an image.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.SearchEventInfo;

import app.skin3.ResourceUtils2;

public class CityActivityCardMarkerView extends FrameLayout {

    /** 海报圆角半径 */
    private static final int POSTER_RADIUS_DP = 16;

    public CityActivityCardMarkerView(Context context) {
        super(context);

        // Passing attachToRoot as true adds the card directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.marker_city_activity_card, this, true);
        findViewById(R.id.rootView).setBackground(ResourceUtils2.getDrawable(R.drawable.bg_city_activity_card_marker));
    }

    /**
     * A null info leaves whatever was bound before in place.
     */
    public void setInfo(@Nullable SearchEventInfo info) {
        if (info == null) {
            return;
        }

        bindPoster(info);
        bindText(R.id.tv_card_title, info.getTitle());
        bindText(R.id.tv_card_time, info.getSubTitle());
    }

    private void bindPoster(@NonNull SearchEventInfo info) {
        ImageView ivPoster = findViewById(R.id.iv_card_poster);
        if (ivPoster == null) {
            return;
        }

        // 同步转换为Bitmap后渲染
        Drawable posterDrawable = info.getImage();
        if (posterDrawable == null) {
            return;
        }

        // Layout params can be non-positive, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2). Such
        // values pass through unchanged and turn downsampling off.
        int targetWidth = ivPoster.getLayoutParams().width;
        int targetHeight = ivPoster.getLayoutParams().height;
        // The decode cap is twice the target size. A 200x120 view caps the bitmap at 400x240.
        int maxWidth = targetWidth > 0 ? targetWidth * 2 : targetWidth;
        int maxHeight = targetHeight > 0 ? targetHeight * 2 : targetHeight;
        Bitmap posterBitmap = drawableToBitmap(posterDrawable, maxWidth, maxHeight);
        if (posterBitmap == null) {
            return;
        }
        // Cropping uses the raw layout size, so non-positive params make it return null and the
        // poster stays unset.
        Bitmap cropped = centerCropRoundedCorners(posterBitmap,
                ivPoster.getLayoutParams().width, ivPoster.getLayoutParams().height, dpToPx(POSTER_RADIUS_DP));
        if (cropped != null) {
            // The bitmap already matches the layout-param size, so FIT_XY draws it without further
            // reshaping.
            ivPoster.setScaleType(ImageView.ScaleType.FIT_XY);
            ivPoster.setImageBitmap(cropped);
        }
    }

    private void bindText(int viewId, String text) {
        TextView tv = findViewById(viewId);
        if (tv == null) {
            return;
        }
        // A null text clears the view rather than leaving its old text.
        tv.setText(text == null ? "" : text);
    }

    /**
     * 对原图做居中裁剪（保持比例填满目标区域），并给四角添加圆角。
     */
    @Nullable
    private static Bitmap centerCropRoundedCorners(@NonNull Bitmap source, int targetWidth,
                                                   int targetHeight, float radius) {
        // Non-positive target or source sizes return null instead of creating an empty bitmap.
        if (targetWidth <= 0 || targetHeight <= 0
                || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return null;
        }

        // The larger ratio makes the scaled image cover the target in both directions. For
        // example, a 400x300 source into 200x200 gives scale max(0.5, 0.667) = 0.667, a 267x200
        // scaled image, an x offset of 33 and a y offset of 0.
        float scale = Math.max(
                targetWidth / (float) source.getWidth(),
                targetHeight / (float) source.getHeight()
        );
        int scaledWidth = Math.round(source.getWidth() * scale);
        int scaledHeight = Math.round(source.getHeight() * scale);
        int x = (scaledWidth - targetWidth) / 2;
        int y = (scaledHeight - targetHeight) / 2;

        // createScaledBitmap and createBitmap can hand back their input when nothing changes.
        // Hence the identity checks before each recycle.
        Bitmap scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
        Bitmap cropped = Bitmap.createBitmap(scaled, x, y, targetWidth, targetHeight);
        if (scaled != cropped && scaled != source && !scaled.isRecycled()) {
            scaled.recycle();
        }

        Bitmap roundBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP never takes effect as tiling, because the shader bitmap has exactly the target
        // size.
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, targetWidth, targetHeight);
        // The same radius rounds all four corners; anything outside the rounded rect stays
        // transparent.
        canvas.drawRoundRect(rect, radius, radius, paint);

        // roundBitmap is always new, so cropped is recycled after drawing, unless it is the
        // caller's source bitmap, which happens when no scaling or cropping took place.
        if (cropped != roundBitmap && cropped != source && !cropped.isRecycled()) {
            cropped.recycle();
        }
        return roundBitmap;
    }

    /**
     * Rounds dp times the display density. For example, 16 dp at density 1.5 gives 24 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Nullable
    private static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
        return drawableToBitmap(drawable, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Nullable
    private static Bitmap drawableToBitmap(@NonNull Drawable drawable, int maxWidth, int maxHeight) {
        // When the bitmap needs no downsampling, the drawable's own bitmap is returned, not a
        // copy.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int sourceWidth = bitmap.getWidth();
            int sourceHeight = bitmap.getHeight();
            if (shouldDownsample(sourceWidth, sourceHeight, maxWidth, maxHeight)) {
                // The smaller ratio keeps the aspect ratio within both limits. For example,
                // 1000x500 with limits 400x400 gives scale 0.4 and a 400x200 result.
                float scale = Math.min((float) maxWidth / sourceWidth, (float) maxHeight / sourceHeight);
                int targetWidth = Math.round(sourceWidth * scale);
                int targetHeight = Math.round(sourceHeight * scale);
                return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            }
            return bitmap;
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as plain colors reporting -1, cannot be
        // rasterized here and yield null.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return null;
        }

        int targetWidth = intrinsicWidth;
        int targetHeight = intrinsicHeight;
        if (shouldDownsample(intrinsicWidth, intrinsicHeight, maxWidth, maxHeight)) {
            float scale = Math.min((float) maxWidth / intrinsicWidth, (float) maxHeight / intrinsicHeight);
            targetWidth = Math.round(intrinsicWidth * scale);
            targetHeight = Math.round(intrinsicHeight * scale);
        }

        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds make the drawable draw scaled into the bitmap, which may be reduced in size.
        drawable.setBounds(0, 0, targetWidth, targetHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Non-positive or MAX_VALUE limits mean no limit. Otherwise downsampling happens when either
     * side exceeds its limit.
     */
    private static boolean shouldDownsample(int sourceWidth, int sourceHeight, int maxWidth, int maxHeight) {
        if (maxWidth <= 0 || maxHeight <= 0 || maxWidth >= Integer.MAX_VALUE || maxHeight >= Integer.MAX_VALUE) {
            return false;
        }
        return sourceWidth > maxWidth || sourceHeight > maxHeight;
    }
}
