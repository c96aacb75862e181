/*
 * Renders a search-event map marker from a SearchEventInfo. Each setInfo call clears the children,
 * inflates one of three layouts and picks a matching skinned background, then binds the image and
 * text fields; the selected state wins over the type in both choices. The image is first turned
 * into a bitmap capped at twice the layout size. A selected marker then gets a centre-cropped
 * poster with rounded corners, and any other marker gets a circle-cropped icon. A null info leaves
 * the view as it was.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.SearchEventInfo;

import app.skin3.ResourceUtils2;

public class SearchEventMarkerView extends FrameLayout {

    /**
     * 选中态海报圆角半径（dp）。
     */
    private static final int POSTER_RADIUS_DP = 16;

    public SearchEventMarkerView(Context context) {
        super(context);
    }

    /**
     * Inflation must come before every bind step, because each binder looks its view up in the
     * freshly inflated layout and quietly skips a view it cannot find.
     */
    public void setInfo(@Nullable SearchEventInfo info) {
        if (info == null) {
            return;
        }
        // inflate attaches to this view, so without the clear each call would stack another layout
        // on top of the previous one.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(pickLayoutId(info), this, true);
        applySkinBackground(info);
        bindImage(info);
        bindText(R.id.tv_event_title, info.getTitle());
        bindCategoryText(info);
        bindText(R.id.tv_event_subtitle, info.getSubTitle());
    }

    /**
     * Uses the same branch order as pickLayoutId, so background and layout always match: selected
     * gives large, a MEDIUM type gives medium, and any other type falls to small.
     */
    private int pickBackgroundResId(@NonNull SearchEventInfo info) {
        if (info.isSelected()) {
            return R.drawable.bg_city_event_marker_large;
        } else if (info.getType() == SearchEventInfo.Type.MEDIUM) {
            return R.drawable.bg_city_event_marker_medium;
        } else {
            return R.drawable.bg_city_event_marker_small;
        }
    }

    /**
     * 按选中态与类型设置根布局背景。
     */
    private void applySkinBackground(@NonNull SearchEventInfo info) {
        // If the inflated layout has no rootView, the background stays as the layout defined it.
        View rootView = findViewById(R.id.rootView);
        if (rootView == null) {
            return;
        }
        rootView.setBackground(ResourceUtils2.getDrawable(pickBackgroundResId(info)));
    }

    /**
     * A null text is shown as an empty string, and a layout without this view id is skipped, so
     * the smaller layouts may leave out fields.
     */
    private void bindText(int viewId, String text) {
        TextView textView = findViewById(viewId);
        if (textView == null) {
            return;
        }
        textView.setText(text != null ? text : "");
    }

    private void bindCategoryText(@NonNull SearchEventInfo info) {
        TextView categoryView = findViewById(R.id.tv_event_category);
        if (categoryView == null) {
            return;
        }
        categoryView.setText(info.getCategory() != null ? info.getCategory() : "");
        // The theme colour is parsed with Color.parseColor, for example "#FF8800"; a null or empty
        // value skips parsing and keeps the XML colour.
        if (!TextUtils.isEmpty(info.getThemeColor())) {
            try {
                categoryView.setTextColor(Color.parseColor(info.getThemeColor()));
            } catch (IllegalArgumentException e) {
                // 色值不合法时保留 XML 默认色
            }
        }
    }

    private void bindImage(@NonNull SearchEventInfo info) {
        // A selected marker always uses the large layout, so the poster view is looked up there
        // and the icon view in the other layouts.
        int imageViewId = info.isSelected() ? R.id.iv_event_poster : R.id.iv_event_icon;
        ImageView imageView = findViewById(imageViewId);
        if (imageView == null) {
            return;
        }
        Drawable source = info.getImage();
        if (source == null) {
            return;
        }
        // 解码尺寸上限取布局尺寸的 2 倍
        int intrinsicW = imageView.getLayoutParams().width > 0 ? imageView.getLayoutParams().width * 2 : imageView.getLayoutParams().width;
        int intrinsicH = imageView.getLayoutParams().height > 0 ? imageView.getLayoutParams().height * 2 : imageView.getLayoutParams().height;
        Bitmap bitmap = drawableToBitmap(source, intrinsicW, intrinsicH);
        if (bitmap == null) {
            return;
        }
        Bitmap finalBitmap;
        if (info.isSelected()) {
            // The crop targets the real layout size, not the doubled cap; a non-positive layout
            // size makes this return null, and the image is then left unset.
            finalBitmap = centerCropRoundedCorners(bitmap,
                    imageView.getLayoutParams().width, imageView.getLayoutParams().height,
                    dpToPx(POSTER_RADIUS_DP));
        } else {
            finalBitmap = circleCrop(bitmap);
        }
        // FIT_XY is used because the bitmap already has its final shape and size ratio, so no
        // further cropping by the ImageView is wanted.
        if (finalBitmap != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(finalBitmap);
        }
    }

    /**
     * Integer.MAX_VALUE counts as "no cap", so scaling happens only when both caps are real
     * positive sizes and the source exceeds either of them.
     */
    private static boolean shouldDownsample(int srcW, int srcH, int maxW, int maxH) {
        return maxW > 0 && maxW < Integer.MAX_VALUE
                && maxH > 0 && maxH < Integer.MAX_VALUE
                && (srcW > maxW || srcH > maxH);
    }

    /**
     * 位图缩放裁切铺满目标区域（CENTER_CROP），四角圆角（选中海报用）。
     */
    @Nullable
    private static Bitmap centerCropRoundedCorners(@NonNull Bitmap source, int outW, int outH,
            float cornerRadius) {
        if (outW <= 0 || outH <= 0) {
            return null;
        }
        // The larger ratio makes the scaled image cover both output sides; 200x100 into 100x100
        // gives scale max(0.5, 1) = 1, so x = 50, y = 0, and the centre 100x100 is kept.
        float scale = Math.max(outW / (float) source.getWidth(), outH / (float) source.getHeight());
        int scaledW = Math.round(source.getWidth() * scale);
        int scaledH = Math.round(source.getHeight() * scale);
        int x = (scaledW - outW) / 2;
        int y = (scaledH - outH) / 2;
        Bitmap scaled = Bitmap.createScaledBitmap(source, scaledW, scaledH, true);
        Bitmap cropped = Bitmap.createBitmap(scaled, x, y, outW, outH);
        // createScaledBitmap and createBitmap may return their input when nothing changes, so the
        // identity checks stop a bitmap still in use from being recycled.
        if (scaled != cropped && scaled != source && !scaled.isRecycled()) {
            scaled.recycle();
        }
        Bitmap output = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, outW, outH);
        // The BitmapShader paints the cropped pixels only inside the rounded rectangle, which
        // leaves the corners transparent in the ARGB_8888 output.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        if (cropped != output && cropped != source && !cropped.isRecycled()) {
            cropped.recycle();
        }
        return output;
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Keeps the centred square of the shorter side and clips it to a circle; 120x80 gives size 80,
     * x = 20, y = 0 and radius 40.
     */
    private static Bitmap circleCrop(@NonNull Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap cropped = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }

    private int pickLayoutId(SearchEventInfo info) {
        if (info.isSelected()) {
            return R.layout.marker_search_event_large;
        } else if (info.getType() == SearchEventInfo.Type.MEDIUM) {
            return R.layout.marker_search_event_medium;
        } else {
            return R.layout.marker_search_event_small;
        }
    }

    @Nullable
    private static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
        return drawableToBitmap(drawable, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Nullable
    private static Bitmap drawableToBitmap(@NonNull Drawable drawable, int maxWidth, int maxHeight) {
        // A BitmapDrawable hands back its own bitmap, or a scaled copy whose min ratio keeps the
        // aspect within both caps: 400x200 with caps 120x120 gives scale 0.3 and an output of
        // 120x60.
        if (drawable instanceof BitmapDrawable) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            int srcW = source.getWidth();
            int srcH = source.getHeight();
            if (shouldDownsample(srcW, srcH, maxWidth, maxHeight)) {
                float scale = Math.min((float) maxWidth / srcW, (float) maxHeight / srcH);
                int outW = Math.round(srcW * scale);
                int outH = Math.round(srcH * scale);
                return Bitmap.createScaledBitmap(source, outW, outH, true);
            }
            return source;
        }
        // Other drawables are drawn onto a new ARGB bitmap at their intrinsic size; one without a
        // positive intrinsic size, such as a ColorDrawable, yields null.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        if (shouldDownsample(width, height, maxWidth, maxHeight)) {
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            width = Math.round(width * scale);
            height = Math.round(height * scale);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
