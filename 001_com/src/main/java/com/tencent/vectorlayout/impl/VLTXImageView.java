/*
 * Displays images for layout nodes by feeding URLs into the parent drawee view and exposing that
 * as an ImageEngine. loadImage turns an ImageConfig into shape, corner radius and scaling options.
 * When a main URL is given, it first fetches that URL through ImageLoader, then on the main thread
 * loads the placeholder URL with the fetched bitmap as its placeholder drawable. pendingCallback
 * acts as a token, so only the newest request may reach the main-thread load. setHierarchy
 * installs one hierarchy wrapper that reports placeholder, image and failure events to
 * imageViewCallback.
 */
package com.tencent.vectorlayout.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.OpenDraweeHierarchy;
import com.tencent.vectorlayout.imagelib.view.TXImageView;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import image.ImageConfig;
import image.ImageEngine;
import image.ResultCallback;

import imageloader.ImageLoadCallback;
import imageloader.ImageLoadResult;
import imageloader.ImageLoader;

public class VLTXImageView extends TXImageView implements ImageEngine {
    /**
     * Created once in setHierarchy and reused afterwards; loadImage and displayBitmap read it
     * directly.
     */
    public OpenDraweeHierarchy hierarchy;
    /**
     * Holds the callback of the newest pending fetch; clearing or replacing it makes older fetch
     * results be dropped.
     */
    public ImageLoadCallback pendingCallback;
    public ResultCallback imageViewCallback;

    public VLTXImageView(Context context) {
        super(context);
        // Zero fade shows each image at once, and outline clipping is turned off.
        setFadeDuration(0);
        setClipToOutline(false);
    }

    @Override
    public void loadImageUrl(String url, ImageParams options) {
        // Guard the view against any exception thrown while loading the image.
        try {
            super.loadImageUrl(url, options);
        } catch (Exception e) {
            // The failure is only logged, so a bad URL leaves the view as it was instead of
            // crashing layout.
            LogUtil.errorWithException("TXImageView", "imageUrl = " + url, e);
        }
    }

    public final ImageParams buildImageOptions(ImageConfig imageConfig) {
        ImageParams imageOptions = new ImageParams();
        if (imageConfig != null) {
            // Corner radius is applied whatever the shape; shape code 2 maps to ROUND_CORNER in
            // mapImageShape.
            setImageShape(mapImageShape(imageConfig));
            setCornersRadius(imageConfig.getCornerRadius());
            imageOptions.placeholderScaleType = mapScaleType(imageConfig);
            // A focus point is only set for FOCUS_CROP (scale code 1); e.g. focus 0.5, 0.3 gives
            // PointF(0.5, 0.3).
            if (imageOptions.placeholderScaleType == ScalingUtils.ScaleType.FOCUS_CROP) {
                imageOptions.focusPoint = new PointF(imageConfig.getFocusX(), imageConfig.getFocusY());
            }
        }
        return imageOptions;
    }

    /**
     * Maps the config's scale type code to a scale type. Codes 6 and any unlisted value fall back
     * to FIT_XY.
     */
    public final ScalingUtils.ScaleType mapScaleType(ImageConfig imageConfig) {
        switch (imageConfig.getScaleType()) {
            case 1:
                return ScalingUtils.ScaleType.FOCUS_CROP;
            case 2:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case 3:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case 4:
                return ScalingUtils.ScaleType.CENTER;
            case 5:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case 7:
                return ScalingUtils.ScaleType.FIT_END;
            case 8:
                return ScalingUtils.ScaleType.FIT_START;
        }
        return ScalingUtils.ScaleType.FIT_XY;
    }

    @NonNull
    public final TXImageShape mapImageShape(ImageConfig imageConfig) {
        // Shape code 1 gives Circle, 2 gives ROUND_CORNER, and any other code gives Default.
        switch (imageConfig.getShapeType()) {
            case 1:
                return TXImageShape.Circle;
            case 2:
                return TXImageShape.ROUND_CORNER;
        }
        return TXImageShape.Default;
    }

    public final void loadImageOnMainThread(ImageLoadCallback callback, String imageUrl, ImageParams options) {
        // Loading must run on the main looper; other threads re-post this same call there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // A callback that is no longer pending belongs to a superseded loadImage call, so its
            // result is dropped. Clearing the token makes each callback load at most once.
            if (callback == pendingCallback) {
                pendingCallback = null;
                loadImageUrl(imageUrl, options);
            }
        } else {
            ThreadManager2.getInstance().postToMain(() ->
                    loadImageOnMainThread(callback, imageUrl, options));
        }
    }

    @Override
    public void loadImage(String placeholderUrl, String imageUrl, ImageConfig imageConfig) {
        // Invalidates any in-flight fetch from an earlier call before the new request is handled.
        pendingCallback = null;
        if (TextUtils.isEmpty(placeholderUrl) && TextUtils.isEmpty(imageUrl)) {
            // With neither URL present, the view is simply cleared.
            setImageDrawable(null);
            return;
        }

        ImageParams options = buildImageOptions(imageConfig);
        if (!TextUtils.isEmpty(placeholderUrl) && TextUtils.isEmpty(imageUrl)) {
            // When something is already shown, its hierarchy placeholder is kept so the view does
            // not go blank while the placeholder URL loads.
            if (getDrawable() != null) {
                Drawable placeImage = hierarchy.getPlaceholderImage();
                if (placeImage != null) {
                    options.placeholderDrawable = placeImage;
                }
            }
            if (options.placeholderDrawable == null) {
                // An empty BitmapDrawable serves as the placeholder when nothing can be reused.
                options.placeholderDrawable = new BitmapDrawable();
            }
        }

        if (TextUtils.isEmpty(imageUrl)) {
            loadImageUrl(placeholderUrl, options);
        } else {
            // Every outcome (fail, success, cancel) goes on to load placeholderUrl. Only success
            // replaces the placeholder drawable, using the fetched bitmap.
            pendingCallback = new ImageLoadCallback() {
                @Override
                public void onLoadFailed(String url) {
                    callLoadCallback(VLTXImageView.this, this, placeholderUrl, options);
                }

                @Override
                public void onLoadSuccess(ImageLoadResult item) {
                    options.placeholderDrawable = new BitmapDrawable(item.getBitmap());
                    callLoadCallback(VLTXImageView.this, this, placeholderUrl, options);
                }

                @Override
                public void onLoadCancelled(String url) {
                    callLoadCallback(VLTXImageView.this, this, placeholderUrl, options);
                }
            };
            // The main URL is only fetched here; nothing is displayed until the callback routes
            // back through loadImageOnMainThread.
            ImageLoader.getInstance().load(imageUrl, pendingCallback);
        }
    }

    public static void callLoadCallback(final VLTXImageView view,
                                        final ImageLoadCallback callback,
                                        final String imageUrl,
                                        final ImageParams options) {
        // Passing the callback itself lets loadImageOnMainThread compare it with pendingCallback.
        view.loadImageOnMainThread(callback, imageUrl, options);
    }

    @Override
    public void displayBitmap(Bitmap bitmap, ImageConfig imageConfig) {
        // A null bitmap, or a view whose hierarchy was never set, is ignored. Going through the
        // wrapped setImage also notifies imageViewCallback.
        if (bitmap != null && hierarchy != null) {
            hierarchy.setImage(new BitmapDrawable(bitmap), 0, true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception exception) {
            // Drawing errors are printed rather than thrown, so one bad frame cannot crash the
            // view.
            exception.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reloads only on a real resize. For example, 0x0 to 200x100 (first layout) skips, while
        // 200x100 to 300x100 reloads with the force flag true.
        if (oldw > 0 && oldh > 0) {
            loadImageWithForce(getImageUrlString(), getUIParams(), true);
        }
    }

    @Override
    public void setImageViewCallback(ResultCallback callback) {
        this.imageViewCallback = callback;
    }

    @Override
    public void setHierarchy(GenericDraweeHierarchy newHierarchy) {
        // The newHierarchy argument is not used; the same wrapper is passed to the parent every
        // time.
        if (hierarchy == null) {
            hierarchy = new OpenDraweeHierarchy(new GenericDraweeHierarchyBuilder(getResources())) {
                @Override
                public void setPlaceholderImage(Drawable drawable) {
                    super.setPlaceholderImage(drawable);
                    if (imageViewCallback != null) {
                        Drawable newDrawable = drawable.getCurrent();
                        // Placeholder sizes are reported with the flag true and no bitmap.
                        imageViewCallback.onResult(newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight(), true, null);
                    }
                }

                @Override
                public void setFailure(Throwable throwable) {
                    super.setFailure(throwable);
                    if (imageViewCallback != null) {
                        imageViewCallback.onError();
                    }
                }

                @Override
                public void setRetry(Throwable throwable) {
                    super.setRetry(throwable);
                    if (imageViewCallback != null) {
                        imageViewCallback.onError();
                    }
                }

                @Override
                public void setImage(Drawable drawable, float v, boolean b) {
                    super.setImage(drawable, v, b);
                    if (imageViewCallback != null) {
                        Drawable newDrawable = drawable.getCurrent();
                        Bitmap bitmap = null;
                        if (newDrawable instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) newDrawable).getBitmap();
                        }
                        // A real image is reported with the flag false, passing its bitmap only
                        // when the drawable is a BitmapDrawable.
                        imageViewCallback.onResult(newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight(), false, bitmap);
                    }
                }
            };
        }
        super.setHierarchy(hierarchy);
    }

    public static ResultCallback getImageViewCallback(VLTXImageView view) {
        // Static accessor for the callback set by setImageViewCallback.
        return view.imageViewCallback;
    }
}
