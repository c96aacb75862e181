/*
 * Extends Fresco's SimpleDraweeView to load images by URL with a shape, placeholder, scale type,
 * overlay and fade, and to report load results. loadImageInternal skips a URL it already holds
 * unless forced. Otherwise it stores the display parameters, configures the hierarchy, and builds
 * a controller that reports back through imageLoadListener. That listener records the decoded
 * size, resizes the view through adjustSizeByRatio, and calls notifyLoadState. notifyLoadState
 * resets the URL key on failure, reapplies any tint colour, and informs ImageStateListeners. The
 * setImage overrides write a key into imageUrl as well, so later URL comparisons see what is
 * currently shown.
 */
package com.tencent.vectorlayout.imagelib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.vectorlayout.imagelib.R;
import app.units.ContextHolder2;
import com.tencent.selritra.vnutil.tool.CallbackList;
import com.tencent.selritra.vnutil.tool.LogUtil;

public class TXImageView extends SimpleDraweeView {
    // Image URL
    public String imageUrl= DEFAULT_IMAGE_URL;

    // image display params
    public boolean                loaded;
    public ImageParams            uiParams      = null;
    public TXImageShape           shape         = null;
    public ResizeOptions          resizeOptions = null;
    /**
     * -1 means unset. loadImageInternal overwrites both specified sizes on every call, and both
     * public loaders pass -1.
     */
    public int                    specifiedWidth = -1;
    public int                    specifiedHeight = -1;
    /**
     * Used only when the shape is ROUND_CORNER.
     */
    public float                    cornerRadius = 7;

    /**
     * When non-empty, press darkening is skipped, and the colour is reapplied after each load
     * result.
     */
    public String                 imageColor;

    public String                 defaultText   = "";
    public CallbackList<ImageStateListener> listeners   = new CallbackList<>();
    /**
     * Once set, whether by a caller or by adjustSizeByRatio seeing both layout dimensions as
     * WRAP_CONTENT, it stays true.
     */
    public boolean                autoSize      = false;

    /**
     * whether darken or not when pressed
     */
    public boolean pressDarken = false;

    /**
     * Each constant's value is the integer read from the ImageShape XML attribute.
     */
    public enum TXImageShape {
        Default(0), Circle(1), ROUND_CORNER(2), ROUND_RIGHT(3);

        private final int value;

        TXImageShape(int roundTag) {
            value = roundTag;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the attribute integer back to a constant. Any value not listed, such as 7, becomes
         * Default.
         */
        private static TXImageShape valueOf(int value) {
            for (TXImageShape roundTag : values()) {
                if (roundTag.getValue() == value) {
                    return roundTag;
                }
            }

            return Default;
        }
    }

    public interface ImageStateListener {
        void onImageReset();

        void onImageLoaded();
    }

    public static class ImageParams {
        public ScalingUtils.ScaleType  placeholderScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        public int               placeholderResId     = 0;
        public Drawable          placeholderDrawable  = null;

        public boolean           roundAsCircle        = false;
        public ScalingUtils.ScaleType  fallbackScaleType    = ScalingUtils.ScaleType.CENTER_CROP;

        public PointF            focusPoint     = null;
        public int               overlayResId   = 0;
    }

    private static final String DEFAULT_IMAGE_URL = "default_url";
    public int imageWidth = -1;
    public int imageHeight = -1;

    /**
     * XML-inflated views default pressDarken to true when the attribute is absent, unlike the
     * field's false default. The TypedArray is recycled once it has been read.
     */
    public TXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributetypedArray = context.obtainStyledAttributes(attrs, R.styleable.TXImageView);
        if (styledAttributetypedArray != null) {
            shape = TXImageShape
                    .valueOf(styledAttributetypedArray.getInt(R.styleable.TXImageView_ImageShape, TXImageShape.Default.getValue()));

            pressDarken = styledAttributetypedArray.getBoolean(R.styleable.TXImageView_press_darken, true);
            styledAttributetypedArray.recycle();
        }
    }

    /**
     * Code-created views start as Default, with pressDarken left false.
     */
    public TXImageView(Context context) {
        super(context);
        shape = TXImageShape.Default;
    }

    /**
     * -1 means loads leave the hierarchy's fade duration unchanged.
     */
    public int fadeDurationMs = -1;


    /**
     * set corners radius
     */
    public void setCornersRadius(float radius) {
        this.cornerRadius = radius;
    }

    public static void applyAspectRatio(TXImageView tMImageView, float width, float height) {
        tMImageView.adjustSizeByRatio(width, height);
    }

    public static String getImageColor(TXImageView tMImageView) {
        return tMImageView.imageColor;
    }

    /**
     * A tint colour takes priority over press feedback. While pressed, the multiply filter scales
     * each channel by 0x88/0xFF, about 53%.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (!TextUtils.isEmpty(imageColor)) {
            return;
        }

        if (pressDarken && isPressed()) {
            this.setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
        } else {
            this.clearColorFilter();
        }
    }

    public ControllerListener imageLoadListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(
                String id,
                ImageInfo imageInfo,
                Animatable animatable) {
            // A null ImageInfo counts as a failure, so the stored size returns to -1 before the
            // failure is reported.
            if (imageInfo == null) {
                writeImageWidth(TXImageView.this, -1);
                writeImageHeight(TXImageView.this, -1);
                TXImageView.setLoadState(TXImageView.this, false);
                return;
            }
            // Listeners are told of success before the new size is written, so during
            // onImageLoaded getImageWidth and getImageHeight still return the previous values.
            TXImageView.setLoadState(TXImageView.this, true);
            writeImageWidth(TXImageView.this, imageInfo.getWidth());
            writeImageHeight(TXImageView.this, imageInfo.getHeight());
            applyAspectRatio(TXImageView.this, readImageWidth(TXImageView.this), readImageHeight(TXImageView.this));
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            TXImageView.setLoadState(TXImageView.this, false);
        }
    };


    public static void setLoadState(TXImageView TXImageView, boolean success) {
        TXImageView.notifyLoadState(success);
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public static int writeImageHeight(TXImageView TXImageView, int i) {
        TXImageView.imageHeight = i;
        return i;
    }

    public static int writeImageWidth(TXImageView TXImageView, int i) {
        TXImageView.imageWidth = i;
        return i;
    }

    public static int readImageHeight(TXImageView TXImageView) {
        return TXImageView.imageHeight;
    }

    public static int readImageWidth(TXImageView TXImageView) {
        return TXImageView.imageWidth;
    }


    /**
     * Default and ROUND_RIGHT receive a plain RoundingParams, which replaces any rounding left on
     * the hierarchy by an earlier shape.
     */
    private RoundingParams getRoundingParams() {
        RoundingParams roundingParams = null;
        if (shape.equals(TXImageShape.Circle)) {
            roundingParams = RoundingParams.asCircle();
        } else if (shape.equals(TXImageShape.ROUND_CORNER)) {
            roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
        } else {
            roundingParams = new RoundingParams();
        }
        return roundingParams;
    }

    /**
     * adjust image view size when image size known
     *
     * @param width  image width
     * @param height image height
     */
    public final void adjustSizeByRatio(float width, float height) {
        // Non-positive sizes, including the -1 written after a failed load, leave the layout
        // untouched.
        if (width <= 0 || height <= 0) {
            return;
        }

        ViewGroup.LayoutParams currentLayoutParam = getLayoutParams();

        // specified size set, layout adjusts to it
        if (specifiedHeight != -1) {
            // specifiedHeight becomes the width, and the height is scaled by the image ratio.
            // Example: specifiedHeight 100 with a 200x100 image gives width 100 and height 50.
            applySize(currentLayoutParam, specifiedHeight, (int) (specifiedHeight * height / width));
            return;
        }

        boolean heightIsWrap = (currentLayoutParam.height == ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean widthIsWrap = (currentLayoutParam.width == ViewGroup.LayoutParams.WRAP_CONTENT);

        // Without autoSize and with no specified height, the method ends with no layout change.
        if (!autoSize && (heightIsWrap && widthIsWrap)) {
            autoSize = true;
        }

        if (autoSize) {
            // specified size set, layout adjusts to it; otherwise to the image size
            if (specifiedWidth != -1) {
                // specifiedWidth becomes the height, and the width is scaled by the image ratio.
                // Example: specifiedWidth 100 with a 200x100 image gives width 200 and height 100.
                applySize(currentLayoutParam, (int) (specifiedWidth * width / height), specifiedWidth);
                return;
            } else {
                // Otherwise the view takes the image's pixel size, truncated to int.
                applySize(currentLayoutParam, (int) width, (int) height);
                return;
            }

        }
    }

    /**
     * build request, resized to the resize options or to the view size
     *
     * @param url image url
     * @return image request
     */
    public final ImageRequest buildImageRequest(String url) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Explicit resize options win. Otherwise the current view size is used, and before layout,
        // when a side is 0, no resize is requested at all.
        if (resizeOptions != null) {
            builder.setResizeOptions(resizeOptions);
        } else {
            int width = getWidth();
            int height = getHeight();
            if (width != 0 && height != 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            }
        }
        return builder.build();
    }

    public Drawable createPlaceholderDrawable(GenericDraweeHierarchy hierarchy, ImageParams uiParams) {
        try {
            // An explicit drawable wins over the resource id. Any failure, such as a missing
            // resource, returns null, which makes applyPlaceholder skip the placeholder.
            return uiParams.placeholderDrawable != null ? uiParams.placeholderDrawable : getResources().getDrawable(uiParams.placeholderResId);
        } catch (Throwable t) {
            return null;
        }

    }

    public final int parseColorOrDefault(String colorString, int defaultColor) {
        try {
            // Null or empty input returns the default without logging. Text that Color.parseColor
            // rejects is logged and also yields the default.
            if (!TextUtils.isEmpty(colorString)) {
                return Color.parseColor(colorString.trim());
            }
        } catch (Exception e) {
            LogUtil.error("ColorError", e.getMessage());
        }
        return defaultColor;
    }

    /**
     * notify image load state changed
     *
     * @param loaded true for loaded, false for default
     */
    public final void notifyLoadState(boolean loaded) {
        this.loaded = loaded;
        // Clearing the key after a failure lets the same URL load again without forceLoad.
        if (!loaded) {
            this.imageUrl = DEFAULT_IMAGE_URL;
        }

        // Deferred through the view's message queue. imageColor is read when the runnable runs, so
        // a colour set in between is the one applied.
        post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(getImageColor(TXImageView.this))) {
                    setImageColor(getImageColor(TXImageView.this));
                }
            }
        });

        if (listeners.size() == 0) {
            return;
        }

        // All registered listeners get the same callback: onImageLoaded on success, onImageReset
        // otherwise.
        listeners.forEach(new CallbackList.Callback<ImageStateListener>() {
            @Override
            public void invoke(ImageStateListener state) {

                if (loaded) {
                    state.onImageLoaded();
                } else {
                    state.onImageReset();
                }
            }
        });

    }


    /**
     * Updates only the comparison key. Nothing is loaded.
     */
    public final void setImageUrlInternal(String toString) {
        imageUrl = toString;
    }

    /**
     * apply scale type
     *
     * @param hierarchy hierarchy to update
     * @param uiParams  display params
     */
    public final void applyScaleType(GenericDraweeHierarchy hierarchy, ImageParams uiParams) {
        if (uiParams == null) {
            return;
        }
        // A focus point forces FOCUS_CROP. Otherwise the placeholder scale type is reused for the
        // actual image.
        if (uiParams.focusPoint != null) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            hierarchy.setActualImageFocusPoint(uiParams.focusPoint);
        } else {
            hierarchy.setActualImageScaleType(uiParams.placeholderScaleType);
        }
    }


    /**
     * Replaces the hierarchy with a default one, dropping any placeholder, rounding, overlay and
     * fade set earlier.
     */
    public final void resetHierarchy() {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .build();
        setHierarchy(hierarchy);
    }

    /**
     * apply overlay
     *
     * @param hierarchy hierarchy to update
     * @param uiParams  display params
     */
    public final void applyOverlay(GenericDraweeHierarchy hierarchy, ImageParams uiParams) {
        // An overlayResId of 0 means no overlay. The overlay is scaled with placeholderScaleType.
        if (uiParams == null || uiParams.overlayResId == 0) {
            return;
        }
        Drawable overlayDrawable = getResources().getDrawable(uiParams.overlayResId);
        if (overlayDrawable == null) {
            return;
        }

        hierarchy.setOverlayImage(new ScaleTypeDrawable(overlayDrawable, uiParams.placeholderScaleType));
    }

    /**
     * apply placeholder
     *
     * @param hierarchy hierarchy to update
     * @param uiParams  display params
     */
    public final void applyPlaceholder(GenericDraweeHierarchy hierarchy, ImageParams uiParams) {
        // Needs either a resource id or a drawable.
        if (uiParams == null || (uiParams.placeholderResId == 0 && uiParams.placeholderDrawable == null)) {
            return;
        }
        Drawable placeholderDrawable = createPlaceholderDrawable(hierarchy, uiParams);
        if (placeholderDrawable == null) {
            return;
        }

        // Circular placeholders are stretched with FIT_XY. Others use fallbackScaleType.
        ScalingUtils.ScaleType scaleType = uiParams.roundAsCircle ? ScalingUtils.ScaleType.FIT_XY : uiParams.fallbackScaleType;
        hierarchy.setPlaceholderImage(new ScaleTypeDrawable(placeholderDrawable, scaleType));
    }

    /**
     * set image view size
     *
     * @param layoutParams current layout params
     * @param width        content width
     * @param height       content height
     */
    public final void applySize(ViewGroup.LayoutParams layoutParams, int width, int height) {
        // Padding is added so the content area matches the given size. Example: width 100 with 8px
        // padding on each side yields 116.
        layoutParams.width = width + getPaddingLeft() + getPaddingRight();
        layoutParams.height = height + getPaddingTop() + getPaddingBottom();
        setLayoutParams(layoutParams);
    }

    public void loadImageUrl(String imageUrl, ImageParams uiParams) {
        loadImageInternal(imageUrl, uiParams, -1, -1, false);
    }

    public final void loadImageInternal(String imageUrl, ImageParams uiParams,
                                   int specifiedImageWidth, int specifiedImageHeight, boolean forceLoad) {
        // Null becomes "" so the equals comparison below cannot fail on null.
        final String nextImageUrl = imageUrl == null ? "" : imageUrl;
        // Returns early when the key already matches, unless forceLoad is set. The display
        // parameters are then not updated either.
        if (this.imageUrl.equals(nextImageUrl) && !forceLoad) {
            return;
        }
        this.imageUrl = nextImageUrl;
        this.uiParams = uiParams;
        this.specifiedWidth = specifiedImageWidth;
        this.specifiedHeight = specifiedImageHeight;

        // A hierarchy must exist before the apply calls below modify it.
        if (!hasHierarchy()) {
            resetHierarchy();
        }

        GenericDraweeHierarchy hierarchy = getHierarchy();
        // Every hierarchy change is made before the controller is built and set, so the new
        // request starts with them in place.
        setFadeDuration(hierarchy);
        setRounding(hierarchy);
        applyPlaceholder(hierarchy, uiParams);
        applyScaleType(hierarchy, uiParams);
        applyOverlay(hierarchy, uiParams);

        // The current controller is passed so the builder can reuse it rather than create a new
        // one.
        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setControllerListener(imageLoadListener)
                .setOldController(getController());

        // Tests the parameter, not nextImageUrl. A null or empty URL leaves the controller without
        // a request.
        if (!TextUtils.isEmpty(imageUrl)) {
            controllerBuilder.setImageRequest(buildImageRequest(imageUrl));
        }

        setController(controllerBuilder.build());
    }

    public void loadImageWithForce(String imageUrl, ImageParams uiParams, boolean forceLoad) {
        loadImageInternal(imageUrl, uiParams, -1, -1, forceLoad);
    }

    public String getImageUrlString() {
        return imageUrl;
    }

    public ImageParams getUIParams() {
        return uiParams;
    }

    public void setResizeOptions(ResizeOptions resizeOptions) {
        // Null is ignored, so options once set cannot be cleared here.
        if (resizeOptions != null) {
            this.resizeOptions = resizeOptions;
        }
    }

    public void setListener(ImageStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setImageResource(int resId) {
        String path = Uri.parse("res://" + ContextHolder2.getContext().getPackageName() + "/" + resId).toString();
        setImageUrlInternal(path);
        super.setImageResource(resId);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The bitmap's hashCode serves as the key, and a null bitmap restores the default key.
        setImageUrlInternal(String.valueOf(bm == null ? DEFAULT_IMAGE_URL : bm.hashCode()));
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setImageUrlInternal(String.valueOf(drawable == null ? DEFAULT_IMAGE_URL : drawable.hashCode()));
        super.setImageDrawable(drawable);
    }

    public void setImageColor(String colorString) {
        imageColor = colorString;
        // Integer.MAX_VALUE marks "no valid colour", which clears the filter. The raw string is
        // stored regardless, so any non-empty value still turns off press darkening. SRC_ATOP
        // tints the drawable's visible pixels and keeps its alpha.
        int color = parseColorOrDefault(colorString, Integer.MAX_VALUE);
        Drawable drawable = getDrawable();
        if (color != Integer.MAX_VALUE) {
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            if (drawable != null) {
                drawable.clearColorFilter();
            }
        }
    }

    /**
     * set image shape
     *
     * @param shape {@link TXImageShape}
     */
    public void setImageShape(TXImageShape shape) {

        if (shape == null) {
            return;
        }

        // A change of shape discards the current hierarchy. The new shape's rounding is applied at
        // the next loadImageInternal.
        if (this.shape != null && !shape.equals(this.shape)) {
            resetHierarchy();
        }
        this.shape = shape;
    }

    public void setPressDarKenEnable(boolean enable) {
        pressDarken = enable;
    }

    public void setFadeDuration(int durationMs) {
        // Any negative duration becomes -1, meaning the hierarchy's fade is left as it is.
        if (durationMs >= 0) {
            fadeDurationMs = durationMs;
        } else {
            fadeDurationMs = -1;
        }
    }

    private void setRounding(GenericDraweeHierarchy hierarchy) {
        RoundingParams roundingParams = getRoundingParams();
        if (roundingParams != null) {
            hierarchy.setRoundingParams(roundingParams);
        }
    }

    private void setFadeDuration(GenericDraweeHierarchy hierarchy) {
        // Skipped while fadeDurationMs is -1.
        if (fadeDurationMs != -1) {
            hierarchy.setFadeDuration(fadeDurationMs);
        }
    }
}
