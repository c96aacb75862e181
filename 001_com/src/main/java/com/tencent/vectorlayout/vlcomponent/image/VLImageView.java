/*
 * Hosts an image engine's view as its single full-size child, loads images into it, and can
 * replace the shown bitmap with a blurred copy and tint everything it draws. setImage resets
 * per-load state and starts a load. The engine then calls onResult or onError, which update the
 * size, report the first load to the listener and start blurring. Blur results from BlurManager
 * are posted to the main thread and applied only if their URL is still current. The tint takes
 * effect in dispatchDraw once a final, non-quick-show result has arrived.
 */
package com.tencent.vectorlayout.vlcomponent.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.selritra.vnutil.tool.ConfigHelper;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import app.richtext.BlurManager;

import image.ImageConfig;
import image.ImageEngine;
import image.ResultCallback;

import java.util.Objects;

public class VLImageView extends ViewGroup implements ResultCallback {
    public final View contentView;
    public boolean filterApplied;
    public int blurRadius;
    public Bitmap bitmap;
    public ImageConfig loadCallback;
    public FilterRecord lastFilterRecord;
    /**
     * Under bitmapLeakFix, this decides whether the next final result is reported to the listener
     * as a first load.
     */
    public boolean firstLoad = true;
    public String imageUrl;
    public final Paint paint;
    public int tintColor;
    public ColorFilter tintFilter;
    public int imageWidth;
    public int imageHeight;
    public ImageLoadListener imageLoadListener;
    /**
     * When true, onResult tracks the first load with firstLoad instead of keeping the bitmap in
     * the bitmap field.
     */
    public static final boolean bitmapLeakFix = ConfigHelper.getBooleanValue("key_vl_image_bitmap_leak", true);

    public static void applyFilterRecord(VLImageView imageView, FilterRecord filterRecord) {
        imageView.applyFilter(filterRecord);
    }

    public VLImageView(Context context, ImageEngine imageEngine) {
        super(context);
        // The engine must itself be a View or this cast throws; later calls cast contentView back
        // to ImageEngine.
        this.contentView = (View) imageEngine;
        this.addView(this.contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageEngine.setImageViewCallback(this);
        this.paint = new Paint();
    }

    @Override
    public void onResult(int width, int height, boolean isForQuickShow, Bitmap bitmap) {
        // Only a final result enables the tint, and invalidate redraws so that dispatchDraw picks
        // it up.
        if (!isForQuickShow) {
            filterApplied = true;
            invalidate();
        }

        // Negative sizes stop here, before the size update, the blur and the load notification.
        if ((width < 0) || (height < 0)) {
            return;
        }

        updateSize(width, height);

        if (isForQuickShow) { // 快速显示的图片不进入setFilterIfNecessary
            return;
        }

        boolean orignalFirstLoad;
        // Under the flag, a null bitmap sets firstLoad again. Example: results null, bitmap,
        // bitmap notify the listener on the first two calls only.
        if (bitmapLeakFix) {
            orignalFirstLoad = firstLoad;
            firstLoad = (bitmap == null);
        } else { // 开关关闭时保持老逻辑
            // Without the flag, a first load is detected by the stored bitmap being null, and the
            // new bitmap is kept.
            orignalFirstLoad = (this.bitmap == null);
            this.bitmap = bitmap;
        }

        setFilterIfNecessary(bitmap, imageUrl, blurRadius);

        if (orignalFirstLoad) {
            if (imageLoadListener != null) {
                imageLoadListener.onImageLoad(this, true, width, height);
            }
        }
    }

    public final void applyFilter(@NonNull FilterRecord filterRecord) {
        // Rejects a blur made for a URL that setImage has since replaced, since blur results
        // arrive asynchronously.
        if (!Objects.equals(imageUrl, filterRecord.url)) {
            LogUtil.debug("VLImageView", "applyFilter fail!! old = " + filterRecord.url + "fresh = " + imageUrl);
            return;
        }

        // Kept so that a later result with the same radius and URL reuses this bitmap without
        // blurring again.
        this.lastFilterRecord = filterRecord;
        ((ImageEngine) this.contentView).displayBitmap(filterRecord.bitmap, loadCallback);
    }

    public final void updateSize(int w, int h) {
        // The listener is told only on a real change. Example: after setImage resets the size to
        // 0x0, a 100x50 result notifies once and a second 100x50 result does not.
        boolean changed = false;
        if (imageHeight != h) {
            imageHeight = h;
            changed = true;
        }
        if (imageWidth != w) {
            imageWidth = w;
            changed = true;
        }
        if (changed && (imageLoadListener != null)) {
            imageLoadListener.onImageSizeChanged(w, h);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // With a tint, the children draw into an offscreen layer that is composited through the
        // paint's SRC_ATOP colour filter, so only the pixels the image covers are tinted.
        if ((tintFilter != null) && filterApplied) {
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();

        } else {
            super.dispatchDraw(canvas);
        }
    }

    public static class FilterRecord {
        public Bitmap bitmap;
        public int blurRadius;
        public String url;

        public FilterRecord(Bitmap bitmap, int blurRadius, String url) {
            this.bitmap = bitmap;
            this.blurRadius = blurRadius;
            this.url = url;
        }

        /**
         * A stored blur is reused only for the same radius and URL; URLs are compared null-safely.
         */
        public boolean matches(int blurRadius, String url) {
            return (this.blurRadius == blurRadius) && Objects.equals(this.url, url);
        }
    }

    public final void setFilterIfNecessary(Bitmap bitmap, String imageKey, int blurRadius) {
        // There is nothing to blur for a missing or recycled bitmap or an empty key, and a radius
        // of 0 means no blur is wanted.
        if ((bitmap == null) || bitmap.isRecycled() ||
            TextUtils.isEmpty(imageKey)) {
            return;
        }

        if (blurRadius == 0) {
            LogUtil.debug("VLImageView", "setFilterIfNecessary: radius == 0, do nothing");
            return;
        }

        FilterRecord prevRecord = lastFilterRecord;
        if ((prevRecord != null) && prevRecord.matches(blurRadius, imageKey)) {
            LogUtil.debug("VLImageView", "setFilterIfNecessary: use prevRecord");
            applyFilter(prevRecord);
            return;
        }

        // 缓存中没有, 调用blurManager计算
        final BlurManager.BlurRequest blurRequest = new BlurManager.BlurRequest();
        blurRequest.source = bitmap;
        blurRequest.radius = blurRadius;
        blurRequest.key = imageKey;
        // The blur is requested at this view's current measured size.
        blurRequest.width = getMeasuredWidth();
        blurRequest.height = getMeasuredHeight();

        BlurManager.getInstance().requestBlur(blurRequest, new BlurManager.BlurCallback() {
            @Override
            public void onBlurred(final BlurManager.BlurRequest blurRequest, final BlurManager.BlurResult result) {
                if ((result == null) || !result.isUsable()) {
                    return;
                }

                Runnable doApplyFilter = new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.debug("VLImageView", "setFilterIfNecessary: call blur. isCached = " + result.fromCache);
                        FilterRecord filterRecord = new FilterRecord(result.bitmap, blurRequest.radius, blurRequest.key);
                        applyFilterRecord(VLImageView.this, filterRecord);
                    }
                };
                // Applied on the main thread, where applyFilter checks the record against the URL
                // current at that moment.
                ThreadManager2.getInstance().runOnMain(doApplyFilter);
            }
        });
    }

    public void setImage(String imageUrl, String defaultUrl, ImageConfig config) {
        // The child is hidden only when both URLs are empty, but the load is still requested.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(defaultUrl)) {
            this.contentView.setVisibility(View.GONE);
        } else {
            this.contentView.setVisibility(View.VISIBLE);
        }

        // Clears per-image state so the tint waits for the new final result, size changes are
        // reported afresh and the next result counts as a first load.
        filterApplied = false;
        loadCallback = config;
        bitmap = null;
        firstLoad = true;
        imageWidth = 0;
        imageHeight = 0;
        this.imageUrl = imageUrl;
        ((ImageEngine) this.contentView).loadImage(imageUrl, defaultUrl, config);
    }

    @Override
    public void onError() {
        // Failure is reported with a 0x0 size.
        if (imageLoadListener != null) {
            imageLoadListener.onImageLoad(this, false, 0, 0);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The child is measured exactly and always fills this view.
        int childWidth = right - left;
        int childHeight = bottom - top;

        int measuredWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int measureHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

        this.contentView.measure(measuredWidthSpec, measureHeightSpec);
        this.contentView.layout(0, 0, childWidth, childHeight);
    }

    public void setBlurRadius(int radius) {
        // Negative radii are clamped to 0, which disables blurring.
        this.blurRadius = Math.max(0, radius);
    }

    public void setImageLoadListener(ImageLoadListener listener) {
        this.imageLoadListener = listener;
    }

    public void setTintColor(int tintColor) {
        // A colour of 0 removes the tint; the filter is rebuilt only when the colour changes.
        if (tintColor != this.tintColor) {
            this.tintColor = tintColor;
            if (this.tintColor == 0) {
                this.tintFilter = null;
            } else {
                this.tintFilter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            }
            this.paint.setColorFilter(tintFilter);
        }
    }

    public interface ImageLoadListener {
        void onImageLoad(View imageView, boolean success, int width, int height);

        void onSetMeasureSpec(int widthMeasureSpec, int heightMeasureSpec);

        void onImageSizeChanged(int width, int height);
    }
}
