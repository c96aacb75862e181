/*
 * Wraps Glide requests in one-call static helpers that load a resource id or URL into an
 * ImageView. A request can add a placeholder, an error image, a listener, a disabled disk cache or
 * a bitmap transformation. Every request starts from the context held by ContextHolder, not from
 * the ImageView. Two BitmapTransformation subclasses add shapes on top of Glide's CircleCrop and
 * RoundedCorners: CustomRoundCorner gives each corner its own radius, and BorderRoundedCorner
 * rounds the image and strokes a colored border along the same outline. One overload fetches a
 * bare Bitmap and hands a mutable copy to an ImageUtilListener.
 */
package com.tencent.taes.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ResourceUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.Glide;

/**
 * glide封装图片加载工具类
 */
public class ImageUtil {

    public static final String TAG = "ImageUtil";

    /**
     * 加载图片
     *
     * @param imageView 目标view
     * @param resId     资源id
     * @param circle     资源id
     */
    public static void loadImage(ImageView imageView, int resId, int circle) {
        // circle is passed as the placeholder drawable id and is shown until the resource is
        // ready; no circle crop is applied here.
        Glide.with(ContextHolder.getContext())
                .load(resId)
                .placeholder(circle)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView 目标view
     * @param url       图片链接
     * @param circle     资源id
     */
    public static void loadImage(ImageView imageView, String url, int circle) {
        // As in the resource-id overload, circle is only the placeholder drawable id; the URL
        // image replaces it once it loads.
        Glide.with(ContextHolder.getContext())
                .load(url)
                .placeholder(circle)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView 目标view
     * @param url       图片链接
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(ContextHolder.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * 获取图片的Bitmap
     *
     * @param imageUrl 图片地址
     * @param callback  回调函数
     */
    public static void loadImage(String imageUrl, ImageUtilListener callback) {
        // Fetches the image as a Bitmap with no view target; the only way the caller gets the
        // result is through the callback.
        Glide.with(ContextHolder.getContext())
                .asBitmap().load(imageUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // A null callback is allowed: the load still runs and the result is
                        // dropped.
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                        // Returning false leaves the failure to Glide's normal handling instead of
                        // marking it consumed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            // The bitmap Glide hands over belongs to its caches and pool, so the
                            // caller gets a mutable copy it may draw on without altering what
                            // Glide reuses.
                            callback.onSuccess(resource.copy(resource.getConfig(), true));//复制为可修改的Bitmap
                        }
                        // False lets Glide complete the request normally after the callback has
                        // run.
                        return false;
                    }
                })
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * 加载图片
     *
     * @param imageView 目标view
     * @param resId     资源id
     * @param transformation  变换接口
     */
    public static void loadImage(ImageView imageView, int resId, Transformation<Bitmap> transformation) {
        // The given transformation replaces Glide's default fit for this request and is applied to
        // the decoded bitmap before display.
        Glide.with(ContextHolder.getContext())
                .load(resId)
                .transform(transformation)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView 目标view
     * @param url     图片地址
     * @param transformation  变换接口
     */
    public static void loadImage(ImageView imageView, String url, Transformation<Bitmap> transformation) {
        Glide.with(ContextHolder.getContext())
                .load(url)
                .transform(transformation)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param imageView 目标view
     * @param resId     资源id
     */
    public static void loadCircleImage(ImageView imageView, int resId) {
        // CircleCrop cuts the largest centered circle out of the image and leaves the area outside
        // it transparent.
        Glide.with(ContextHolder.getContext())
                .load(resId)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param imageView 目标view
     * @param url 图片地址
     */
    public static void loadCircleImage(ImageView imageView, String url) {
        Glide.with(ContextHolder.getContext()).load(url)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param imageView 目标view
     * @param url       图片地址
     * @param circle     资源id
     */
    public static void loadCircleImage(ImageView imageView, String url, int circle) {
        // Here circle is the drawable shown when the load fails, unlike loadImage, where the same
        // argument name is the placeholder.
        Glide.with(ContextHolder.getContext()).load(url)
                .error(circle)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * 加载任意形状图片
     *
     * @param imageView 目标view
     * @param url       图片地址
     * @param radius    圆角值
     */
    public static void loadRoundedCornersImage(ImageView imageView, String url, int radius) {
        // RoundedCorners applies one pixel radius to all four corners.
        Glide.with(ContextHolder.getContext())
                .load(url)
                .transform(new RoundedCorners(radius))
                .into(imageView);
    }

    /**
     * 加载任意形状图片
     *
     * @param imageView 目标view
     * @param url       图片地址
     * @param radius    圆角值
     * @param errorResId    错误图片
     */
    public static void loadRoundedCornersImage(ImageView imageView, String url, int errorResId, int radius) {
        // The error drawable id comes before the radius in the parameter list, so callers must
        // pass them in that order.
        Glide.with(ContextHolder.getContext())
                .load(url)
                .error(errorResId)
                .transform(new RoundedCorners(radius))
                .into(imageView);
    }

    /**
     * 加载任意形状图片
     *
     * @param imageView 目标view
     * @param url       图片地址
     * @param leftTop   左上角半径
     * @param rightTop  右上角半径
     * @param rightBottom   右下角半径
     * @param leftBottom  左下角半径
     * @param placeholderResId  占位图
     * @param errorResId    异常图
     */
    public static void loadRoundedCornersImage(ImageView imageView, String url,
                                               @DrawableRes int placeholderResId, @DrawableRes int errorResId,
                                               int leftTop, int rightTop, int rightBottom, int leftBottom) {
        // A new CustomRoundCorner is built for each call, with one radius per corner in pixels.
        Glide.with(ContextHolder.getContext())
                .load(url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .transform(new CustomRoundCorner(ContextHolder.getContext(), leftTop, rightTop, rightBottom, leftBottom))
                .into(imageView);
    }

    /**
     * 加载任意形状图片
     *
     * @param imageView 目标view
     * @param url       图片地址
     * @param leftTop   左上角半径
     * @param rightTop  右上角半径
     * @param rightBottom   右下角半径
     * @param leftBottom  左下角半径
     * @param placeholderResId  占位图
     * @param errorResId    异常图
     */
    public static void loadRoundedCornersImageWithListener(ImageView imageView, String url,
                                                           @DrawableRes int placeholderResId, @DrawableRes int errorResId,
                                                           int leftTop, int rightTop, int rightBottom, int leftBottom, RequestListener listener) {
        // Same request as loadRoundedCornersImage plus the listener; by Glide's contract, a
        // listener callback that returns true stops Glide from setting the result on the view
        // itself.
        Glide.with(ContextHolder.getContext())
                .load(url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .transform(new CustomRoundCorner(ContextHolder.getContext(), leftTop, rightTop, rightBottom, leftBottom))
                .listener(listener)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView 目标view
     * @param url       图片地址
     * @param placeholderResId  占位图
     * @param errorResId    异常图
     */
    public static void loadImageWithListener(ImageView imageView, String url,
                                             @DrawableRes int placeholderResId,@DrawableRes int errorResId, RequestListener listener) {
        // The listener sees success or failure before the image or error drawable reaches the
        // view.
        Glide.with(ContextHolder.getContext())
                .load(url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .listener(listener)
                .into(imageView);
    }

    public static void loadCircleImageDiskCacheNone(ImageView imageView, String url, int errorResId) {
        // DiskCacheStrategy.NONE keeps both the source and the cropped result out of Glide's disk
        // cache, so each call fetches the URL again unless the memory cache still holds it.
        Glide.with(ContextHolder.getContext())
                .load(url)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleCrop())
                .into(imageView);
    }

    public static void loadImageDiskCacheNone(ImageView imageView, String url, int errorResId) {
        // errorResId is used as the placeholder here, and no separate error drawable is set.
        Glide.with(ContextHolder.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(errorResId)
                .into(imageView);
    }

    public static void loadCircleImageDiskCacheNonePlaceholder(ImageView imageView, String url, int placeholderResId, int errorResId) {
        // Combines a placeholder, an error drawable and a circle crop with the disk cache turned
        // off.
        Glide.with(ContextHolder.getContext())
                .load(url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * Rounds each corner of the bitmap with its own radius by filling a rounded-rect path with a
     * shader of the image; corners with radius 0 stay square.
     */
    public static class CustomRoundCorner extends BitmapTransformation {
        /**
         * The four radii, in pixels, drive both the drawn path and the disk cache key.
         */
        float leftTop; //左上角半径
        float rightTop; //右上角半径
        float rightBottom;//右下角半径
        float leftBottom;//左下角半径
        /**
         * ID_BYTES is encoded once with Glide's Key.CHARSET so that every cache key update feeds
         * the same bytes.
         */
        private static final String ID = "com.tencent.taes.util.image.CustomRoundCorner";
        private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

        /**
         * The cache key covers the class ID and the four radii, so instances with different radii
         * get separate disk cache entries.
         */
        @Override
        public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
            // Four floats of four bytes each fill the 16-byte buffer. For example, radii 8, 8, 0,
            // 0 and 0, 0, 8, 8 yield different keys, so differently shaped results are cached
            // apart.
            messageDigest.update(ByteBuffer.allocate(4 * 4).putFloat(leftTop).putFloat(rightTop)
                    .putFloat(rightBottom).putFloat(leftBottom).array());
        }

        /**
         * The int radii are widened to float because Path.addRoundRect takes float radii.
         */
        public CustomRoundCorner(Context context, int leftTop, int rightTop, int rightBottom, int leftBottom) {
            this.leftTop = leftTop;
            this.rightTop = rightTop;
            this.rightBottom = rightBottom;
            this.leftBottom = leftBottom;
        }

        @Override
        public Bitmap transform(@androidx.annotation.NonNull BitmapPool pool,
                                @androidx.annotation.NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps RGBA_F16 when the source has it and uses ARGB_8888 otherwise, since
            // both can hold the transparency of the cut corners.
            Bitmap.Config config = getAlphaSafeConfig(toTransform);
            // Either the source itself or a converted copy from the pool, depending on whether the
            // source config already supports alpha.
            Bitmap toTransformBak = getAlphaSafeBitmap(pool, toTransform);

            // The output has the source's own size; outWidth and outHeight are not used, so any
            // scaling has to come from another transformation.
            Bitmap rectBitmap = pool.get(toTransformBak.getWidth(),
                    toTransformBak.getHeight(), config);
            // Pooled bitmaps may carry an opaque flag from earlier use; setting hasAlpha keeps the
            // cleared corners transparent.
            rectBitmap.setHasAlpha(true);
            // With the rect the same size as the bitmap, the shader maps the image one to one and
            // CLAMP only matters at the edge pixels.
            BitmapShader shader = new BitmapShader(toTransformBak, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            RectF rect = new RectF(0, 0, rectBitmap.getWidth(), rectBitmap.getHeight());
            // Path.addRoundRect reads eight values as x/y radius pairs, clockwise from the
            // top-left corner; each corner repeats its radius, so each arc is circular. With
            // leftTop 20 and the rest 0, only the top-left corner is rounded with radius 20.
            float[] rids = new float[]{this.leftTop, this.leftTop, this.rightTop, this.rightTop, this.rightBottom, this.rightBottom, this.leftBottom, this.leftBottom}; //左上角、右上角、右下角、左下角

            Canvas canvas = new Canvas(rectBitmap);
            // A bitmap from the pool can still hold old pixels, so it is cleared to transparent
            // before the path is drawn.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Path path = new Path();
            // CW is the winding direction of the added contour; with a single closed contour it
            // does not change what is filled.
            path.addRoundRect(rect, rids, Path.Direction.CW);
            canvas.drawPath(path, paint);

            //归还中间处理bitmap
            if (!toTransformBak.equals(toTransform)) {
                pool.put(toTransformBak);
            }
            return rectBitmap;
        }

        /**
         * Returns the input unchanged when its config already supports alpha. Otherwise it draws
         * the input onto a pooled bitmap of the safe config; an RGB_565 source, for example,
         * becomes an ARGB_8888 copy of the same size.
         */
        private static Bitmap getAlphaSafeBitmap(
                @androidx.annotation.NonNull BitmapPool pool, @androidx.annotation.NonNull Bitmap maybeAlphaSafe) {
            Bitmap.Config safeConfig = getAlphaSafeConfig(maybeAlphaSafe);
            if (safeConfig.equals(maybeAlphaSafe.getConfig())) {
                return maybeAlphaSafe;
            }

            Bitmap argbBitmap = pool.get(maybeAlphaSafe.getWidth(), maybeAlphaSafe.getHeight(),
                    safeConfig);
            new Canvas(argbBitmap).drawBitmap(maybeAlphaSafe, 0 /*left*/, 0 /*top*/, null /*paint*/);
            return argbBitmap;
        }

        @androidx.annotation.NonNull
        private static Bitmap.Config getAlphaSafeConfig(@androidx.annotation.NonNull Bitmap inBitmap) {
            // RGBA_F16 exists only from API 26 (O), so the check is skipped on older devices,
            // where every bitmap maps to ARGB_8888.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Bitmap.Config.RGBA_F16.equals(inBitmap.getConfig())) {
                    return Bitmap.Config.RGBA_F16;
                }
            }
            return Bitmap.Config.ARGB_8888;
        }
    }

    /**
     * Callback for the Bitmap-fetching loadImage overload. On success it receives a mutable copy
     * that the receiver owns.
     */
    public interface ImageUtilListener {
        void onSuccess(Bitmap bitmap);

        /**
         * e may be null, because Glide's failure callback marks its exception as nullable.
         */
        void onFailed(Throwable e);
    }

    /**
     * Rounds the image and draws a colored border of the given width along the same rounded
     * outline. All three values are read from resources when the object is built.
     */
    public static class BorderRoundedCorner extends BitmapTransformation {
        private float mBorderWidth; // 边框宽度
        private int mColor; // 边框颜色
        private int mRadius; // 图片内部圆角半径
        /**
         * The ID prefixes both the hash string and the disk cache key, so these results don't
         * share keys with other transformations.
         */
        private static final String ID = "com.tencent.wecar.common.utils.image.ImageUtil.BorderRoundedCorner";


        /**
         * @param context
         * @param roundDimenId 圆角值dimen ID
         * @param borderColorId 边框颜色color ID
         * @param borderDimenId 边框宽度dimen ID
         */
        public BorderRoundedCorner(Context context, @DimenRes int roundDimenId, @ColorRes int borderColorId, @DimenRes int borderDimenId) {
            // Resources are resolved once here, so the instance keeps these pixel values even if
            // the resources later resolve differently. The radius is cut to an int: 12.7 px
            // becomes 12.
            mBorderWidth = ResourceUtil.getDimension(context, borderDimenId);
            mColor = ResourceUtil.getColor(context, borderColorId);
            mRadius = (int) ResourceUtil.getDimension(context, roundDimenId);
        }

        /**
         * Compares width, color and radius separately, matching hashCode, which joins the
         * separate values.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (o instanceof BorderRoundedCorner) {
                BorderRoundedCorner newObj = (BorderRoundedCorner) o;
                return Float.compare(mBorderWidth, newObj.mBorderWidth) == 0
                        && mColor == newObj.mColor && mRadius == newObj.mRadius;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The same string as the disk cache key, so equal instances also hash equally.
            return (ID + "_" + mColor + "_" + mBorderWidth + "_" + mRadius).hashCode();
        }

        @Override
        public Bitmap transform(@androidx.annotation.NonNull BitmapPool bitmapPool, @androidx.annotation.NonNull Bitmap source, int outWidth, int outHeight) {
            // The output has the source's dimensions and is always ARGB_8888, so the area outside
            // the rounded rect can be transparent.
            Bitmap bitmap = bitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The rect is inset by half the border width because the stroke is centered on the
            // outline. With a 4 px border on a 100×100 bitmap, the rect is (2,2)-(98,98) and the
            // stroke covers 0 to 4 px at the left edge, staying inside the bitmap.
            RectF roundRect = new RectF(mBorderWidth / 2.0f, mBorderWidth / 2.0f, bitmap.getWidth() - mBorderWidth / 2.0f, bitmap.getHeight() - mBorderWidth / 2.0f);
            // The image is filled first, so the border stroked next over the same rounded rect
            // covers its outer edge.
            canvas.drawRoundRect(roundRect, mRadius, mRadius, paint);


            // 画边框圆角矩形边框
            Paint mBorderPaint = new Paint();
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setDither(true);
            mBorderPaint.setColor(mColor);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // STROKE style with the border width and color draws only the outline, on top of the
            // image.
            canvas.drawRoundRect(roundRect, mRadius, mRadius, mBorderPaint);
            return bitmap;

        }

        @Override
        public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {
            // The key holds the color, width and radius, so instances that differ in any of them
            // cache their results apart.
            messageDigest.update((ID + "_" + mColor + "_" + mBorderWidth + "_" + mRadius).getBytes());
        }
    }
}
