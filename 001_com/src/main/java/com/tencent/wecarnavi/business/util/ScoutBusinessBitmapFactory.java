/*
 * Builds map marker bitmaps from a drawable or drawable resource, optionally with text painted on
 * top, and wraps them as map SDK BitmapDescriptors. Builder collects options through chained
 * setters. build() then resolves the drawable, renders it through the static createBitmap chain,
 * and draws the text onto that same canvas. buildDescriptor() adds optional pixel scaling before
 * wrapping. Each createBitmap overload fills in the intrinsic size or bounds and ends in the
 * five-argument version.
 */
package com.tencent.wecarnavi.business.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptorFactory;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;

import app.skin3.ResourceUtils2;

/**
 * <p>
 * func: scout创建Bitmap工具类
 * <p>
 **/
public class ScoutBusinessBitmapFactory {

    /**
     * Builder模式创建自定字样 BitmapDescriptor
     */
    public static class Builder {

        @DrawableRes
        private int resId;
        private Drawable drawable;
        private String textContext;                      //画字样的文本
        private float x;                                 //文本绘制位置左下角
        private float y;                                 //文本绘制位置左下角
        private Paint textPaint;
        /**
         * At exactly 1, the output of build() is wrapped as is; any other value rescales the
         * bitmap in buildDescriptor.
         */
        private float scale = 1f;                        //bitmap缩小比例
        private Rect drawableRect;                       //资源绘制位置
        /**
         * When null, the drawable's intrinsic width or height is used.
         */
        private Integer width, height;                   //手动指定bitmap的宽度, 高度
        /**
         * true loads resId through ResourceUtils2; false loads it from the application resources.
         */
        private boolean isNeedSkinRes = true;

        public static Builder with(Drawable drawable) {
            return new Builder(drawable);
        }

        public static Builder with(@DrawableRes int resId) {
            return new Builder(resId);
        }

        private Builder(@DrawableRes int resId) {
            // x starts at Float.MIN_VALUE as the "no position" marker, and build() centres the
            // text when it still holds that value.
            x = Float.MIN_VALUE;
            this.resId = resId;
        }

        private Builder(Drawable drawable) {
            x = Float.MIN_VALUE;
            this.drawable = drawable;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setBitmapSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setDrawableBounds(Rect drawableRect) {
            this.drawableRect = drawableRect;
            return this;
        }

        public Builder setNeedSkinRes(boolean isSkinRes) {
            this.isNeedSkinRes = isSkinRes;
            return this;
        }

        public BitmapDescriptor buildDescriptor() {
            Bitmap bitmap;
            // An exact comparison with 1f skips MBBitmapUtil.scaleBitmap. Either way, the
            // descriptor is created with scale 1.0.
            if (scale == 1f) {
                bitmap = build();
            } else {
                bitmap = MBBitmapUtil.scaleBitmap(build(), scale);
            }
            return createDescriptorNotScale(bitmap);
        }

        public Builder drawText(String textContext, float x, float y, Paint textPaint) {
            this.textContext = textContext;
            this.textPaint = textPaint;
            this.x = x;
            this.y = y;
            return this;
        }

        /**
         * 未指定坐标时在资源中心绘制
         */
        public Builder drawText(String textContext, Paint textPaint) {
            // Leaves x and y as they are, so the text is centred only if no earlier four-argument
            // drawText call set them.
            this.textContext = textContext;
            this.textPaint = textPaint;
            return this;
        }

        @NonNull
        public Bitmap build() {
            // The drawable is resolved lazily and cached in the field. Later builds reuse it, and
            // resId is ignored once a drawable exists.
            if (drawable == null) {
                drawable = isNeedSkinRes ? ResourceUtils2.getDrawable(resId)
                        : AppUtils.getApplication().getResources().getDrawable(resId);
            }
            Drawable d = drawable;
            // An explicit size changes only the bitmap; the drawable bounds still come from
            // drawableRect or the intrinsic size.
            int width = this.width != null ? this.width : d.getIntrinsicWidth();
            int height = this.height != null ? this.height : d.getIntrinsicHeight();
            Canvas canvas = new Canvas();
            Bitmap bitmap = createBitmap(d, canvas, width, height, drawableRect);
            if (!TextUtils.isEmpty(textContext) && textPaint != null) {
                // The centre uses the intrinsic size, not the requested bitmap size; for example,
                // 40x30 gives x 20 and y 15, where y is the text baseline. The values are written
                // back, so later builds keep them.
                if (x == Float.MIN_VALUE) {
                    x = d.getIntrinsicWidth() >> 1;
                    y = d.getIntrinsicHeight() >> 1;
                }
                // The text lands on the returned bitmap because createBitmap has already bound
                // this canvas to it.
                canvas.drawText(textContext, x, y, textPaint);
            }
            return bitmap;
        }

    }

    /**
     * 一般情况下，Descriptor.scale == 1
     */
    public static BitmapDescriptor createDescriptorNotScale(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap, true, 1.0F);
    }

    public static BitmapDescriptor createDescriptorWithScale(Bitmap bitmap, float scale) {
        return BitmapDescriptorFactory.fromBitmap(bitmap, false, scale);
    }

    public static Bitmap createBitmap(Drawable drawable) {
        return createBitmap(drawable, new Canvas());
    }

    public static Bitmap createBitmap(Drawable drawable, Canvas canvas) {
        return createBitmap(drawable, canvas, new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
    }

    public static Bitmap createBitmap(Drawable drawable, Canvas canvas, Rect drawableRect) {
        return createBitmap(drawable, canvas, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawableRect);
    }

    public static Bitmap createBitmap(Drawable drawable, Canvas canvas, int targetWidth, int targetHeight, Rect drawableRect) {
        // Rect of the drawable for drawing
        drawable.setBounds(drawableRect != null ? drawableRect : new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        // Density comes from the display metrics, and ARGB_8888 keeps an alpha channel, so
        // unpainted areas stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(
            AppUtils.getApplication().getResources().getDisplayMetrics(),
            targetWidth,
            targetHeight,
            Bitmap.Config.ARGB_8888);
        // Binding the canvas here is what lets Builder.build draw text onto the returned bitmap
        // with the same canvas.
        canvas.setBitmap(bitmap);
        // Setup paint object
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Draw
        drawable.draw(canvas);
        return bitmap;
    }
}
