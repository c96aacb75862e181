/*
 * Extends a Fresco SimpleDraweeView so that it loads images by URL, records load timing and
 * reports results to listeners. It can also resize itself to the loaded image's aspect ratio.
 * loadImage builds a pipeline request through buildImageRequest and a controller wired to
 * controllerListener. The controller's callbacks store the image size, adjust the layout, apply
 * the animation loop count, and then call loadImageInternal, which reapplies the tint and tells
 * ImageVisibilityListeners whether the image is shown or hidden. Shape, corner and border setters
 * feed getRoundingParams. Images set directly as bitmap, drawable or resource go through
 * setImageModel, which stores a key in imageUrl and reports success.
 */
package com.tencent.qqlive.imagelib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.IntRange;

import animation.AnimatedDrawable;
import animation.AnimationListener;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlive.imagelib.R;
import com.tencent.qqlive.modules.vb.image.export.IPageInfoProvider;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleType;
import com.tencent.qqlive.modules.vb.image.impl.VBImageView;
import com.tencent.qqlive.modules.vb.image.impl.ImageManager;

import controller.BaseImageControllerListener;
import controller.ImageController;
import controller.ImageControllerListener;

import app.core.ApplicationHolder;
import app.core.CjkBlockUtils;
import app.core.WeakListenerRegistry;

import hierarchy.HierarchyBuilder;
import hierarchy.ImageHierarchy;

import image.DecodedImage;
import image.ImageInfo;

import imageload.BaseImageHandler;

import app.image.schedule.ImageRequest2;

import dalnotro.VBDalnoTroManager;

import zalrifen.DalnoTroUtils;

import imageutil.DimensionUtils;
import image.util.FirstFrameKeys;

import issue.IssueConfig;

import java.util.Map;

import listener.ImageInfoListener;

import loader.ImageLoaderInit;

import loadschedule.FragmentManager2;
import loadschedule.MapView2;
import loadschedule.ScheduleManager;

import monitor.IssueConfigHelper;
import monitor.NaviSettingsHelper;
import monitor.RouteFavorSetter;

import options.DecodeOptionsBuilder;
import options.ResizeOptions;

import app.imagepipeline.PipelineContext;

import record.RecordRequestListener;

/**
 * Implements the FragmentManager2 callbacks (loadImage, buildImageRequest, checkMainThread,
 * isMainThread) on top of the drawee view, and keeps per-view load state in public fields shared
 * by the callbacks below.
 */
public class TXImageView extends SimpleDraweeView implements FragmentManager2 {
    /**
     * Collects draw and request records; loadImage detaches it from the old controller and
     * attaches it to the new one, so it only sees the current request.
     */
    public NaviSettingsHelper recordHelper;
    public RecordRequestListener requestListener;
    public boolean decodePreviewFrame;
    public int viewRealWidth;
    public VBImageView.WidthPercentageType widthPercentageType;
    public Runnable loadRunnable;
    /**
     * Context of the last request passed to loadImage, kept so onVisibilityAggregated can restamp
     * the load start time when the view becomes visible again.
     */
    public PipelineContext requestContext;

    /**
     * Static so it can run inside the super(...) call, before the drawee view is built. It
     * initializes ImageManager only if the loader is not yet initialized, and returns the same
     * context unchanged so it can be passed straight on.
     */
    public static Context initContext(Context context) {
        if(!ImageLoaderInit.isInitialized()) {
            ImageManager.getInstance().init(context, null);
        }
        return context;
    }

    /**
     * XML constructor: wires listeners and the load runnable, then reads ImageShape and
     * press_darken from the styled attributes.
     */
    public TXImageView(Context context, AttributeSet attrs) {
        super(initContext(context), attrs);
        recordHelper = new NaviSettingsHelper(true);
        requestListener = new RecordRequestListener(recordHelper);
        widthPercentageType = VBImageView.WidthPercentageType.WIDTH_PERCENTAGE_TYPE_0PER;
        // Receives every controller event for requests made by loadImage. It forwards each event
        // to loadReporter's listener when one exists, then updates this view's state.
        controllerListener = new BaseImageControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id) {
                super.onSubmit(id);
                notifySubmit(id);
            }

            @Override
            public void onIntermediateImageSet(String id, Object extra) {
                super.onIntermediateImageSet(id, extra);
                notifyIntermediate(id, extra);
            }

            // Failure path: logs only when a URL is set, forwards the error, then reports a hidden
            // image; loadImageInternal(false) also resets imageUrl to "default_url".
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    Log.e(TAG, "loadImageFail, url = " + imageUrl + ", " + throwable.getLocalizedMessage(), throwable);
                }
                notifyFailure(id, throwable);
                // Passes the current imageUrl before loadImageInternal resets it, so visibility
                // listeners still receive the URL that failed.
                loadImageInternal(false, null, imageUrl, null);
            }

            // Success path. The reporter is notified first, then the loop count is applied to the
            // animatable, so loop handling happens after the reporter has seen the original
            // drawable.
            @Override
            public void onFinalImageSet(String id, final ImageInfo imageInfo, final Animatable animatable) {
                hasAnimatable = (animatable != null);

                notifySuccess(id, imageInfo, animatable);

                applyLoopCount(animatable);

                // A final image with no info is treated as a failure: the size goes back to -1 and
                // listeners get onHide.
                if (imageInfo == null) {
                    imageWidth = -1;
                    imageHeight = -1;
                    loadImageInternal(false, null, imageUrl, null);
                    Log.e(TAG, "loadImageFail, url = " + imageUrl + ", imageInfo is null");
                } else {
                    imageWidth = imageInfo.getWidth();
                    imageHeight = imageInfo.getHeight();
                    // Resizes the layout to the decoded aspect ratio before listeners hear onShow,
                    // so they see the new layout params.
                    adjustViewSize(imageWidth, imageHeight);
                    loadImageInternal(true,
                            (imageInfo instanceof DecodedImage) ? (DecodedImage) imageInfo: null, 
                            imageUrl, animatable);
                }
            }

            // These helpers are null-safe: with no loadReporter, or one without a controller
            // listener, events are dropped silently.
            private void notifyFailure(String id, Throwable throwable) {
                if (loadReporter != null && loadReporter.getControllerListener() != null) {
                    loadReporter.getControllerListener().onFailure(id, throwable);
                }
            }

            private void notifySuccess(String id, ImageInfo imageInfo, Animatable animatable) {
                if (loadReporter != null && loadReporter.getControllerListener() != null) {
                    loadReporter.getControllerListener().onFinalImageSet(id, imageInfo, animatable);
                }
            }

            private void notifySubmit(String id) {
                if (loadReporter != null && loadReporter.getControllerListener() != null) {
                    loadReporter.getControllerListener().onSubmit(id);
                }
            }

            private void notifyIntermediate(String id, Object intermediateImage) {
                if (loadReporter != null && loadReporter.getControllerListener() != null) {
                    loadReporter.getControllerListener().onIntermediateImageSet(id, intermediateImage);
                }
            }
        };
        // Resolves the tag returned by DalnoTroUtils.findTag for this view. With no tag it does
        // nothing; otherwise it creates loadReporter once and attaches it to this view.
        loadRunnable = new Runnable() {
            @Override
            public void run() {
                Object tag = DalnoTroUtils.findTag(TXImageView.this);
                if (tag != null) {
                    if (loadReporter == null) {
                        loadReporter = new MapView2(ImageManager.getInstance().getNetworkReporter());
                        loadReporter.attachView(TXImageView.this);
                    }

                    // Only the LOAD_FIRST_FRAME_FIRST schedule type installs the tag's shared
                    // scheduler on the reporter; other schedule types leave the reporter's
                    // scheduler untouched.
                    if (VBDalnoTroManager.getInstance().getScheduleType()
                            == VBImageScheduleType.LOAD_FIRST_FRAME_FIRST) {
                        ScheduleManager scheduleManager = DalnoTroUtils.getOrCreateScheduler(tag);
                        loadReporter.setScheduler(scheduleManager);
                    }
                }
            }
        };
        initImageLoader();
        // Size threshold used by getResizeOptions; measured sizes at or below it count as "not
        // measured yet".
        minSize = DimensionUtils.dpToPx(context, 3);

        fadeDuration = ImageManager.getInstance().getMaxRetryCount();

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TXImageView);
        if (arr != null) {
            // Unknown or missing ImageShape values fall back to Default through
            // TXImageShape.valueOf.
            imageShape = TXImageShape.valueOf(arr.getInt(R.styleable.TXImageView_ImageShape, TXImageShape.Default.getValue()));
            pressDarkenEnable = arr.getBoolean(R.styleable.TXImageView_press_darken, true);
            arr.recycle();
        }
    }

    /**
     * Code-only constructor with the same setup as the XML one, except that no attributes are
     * read: the shape is always Default and press darkening keeps its field default of true.
     */
    public TXImageView(Context context) {
        super(initContext(context));
        recordHelper = new NaviSettingsHelper(true);
        requestListener = new RecordRequestListener(recordHelper);
        widthPercentageType = VBImageView.WidthPercentageType.WIDTH_PERCENTAGE_TYPE_0PER;
        controllerListener = new BaseImageControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id) {
                super.onSubmit(id);
                notifySubmit(id);
            }

            @Override
            public void onIntermediateImageSet(String id, Object extra) {
                super.onIntermediateImageSet(id, extra);
                notifyIntermediate(id, extra);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    Log.e(TAG, "loadImageFail, url = " + imageUrl + ", " + throwable.getLocalizedMessage(), throwable);
                }
                notifyFailure(id, throwable);
                loadImageInternal(false, null, imageUrl, null);
            }

            @Override
            public void onFinalImageSet(String id, final ImageInfo imageInfo, final Animatable animatable) {
                hasAnimatable = (animatable != null);

                notifySuccess(id, imageInfo, animatable);

                applyLoopCount(animatable);

                if (imageInfo == null) {
                    imageWidth = -1;
                    imageHeight = -1;
                    loadImageInternal(false, null, imageUrl, null);
                    Log.e(TAG, "loadImageFail, url = " + imageUrl + ", imageInfo is null");
                } else {
                    imageWidth = imageInfo.getWidth();
                    imageHeight = imageInfo.getHeight();
                    adjustViewSize(imageWidth, imageHeight);
                    loadImageInternal(true,
                            (imageInfo instanceof DecodedImage) ? (DecodedImage) imageInfo: null, 
                            imageUrl, animatable);
                }
            }

            private void notifyFailure(String id, Throwable throwable) {
                if (loadReporter != null && loadReporter.getControllerListener() != null) {
                    loadReporter.getControllerListener().onFailure(id, throwable);
                }
            }

            private void notifySuccess(String id, ImageInfo imageInfo, Animatable animatable) {
                if (loadReporter != null && loadReporter.getControllerListener() != null) {
                    loadReporter.getControllerListener().onFinalImageSet(id, imageInfo, animatable);
                }
            }

            private void notifySubmit(String id) {
                if (loadReporter != null && loadReporter.getControllerListener() != null) {
                    loadReporter.getControllerListener().onSubmit(id);
                }
            }

            private void notifyIntermediate(String id, Object intermediateImage) {
                if (loadReporter != null && loadReporter.getControllerListener() != null) {
                    loadReporter.getControllerListener().onIntermediateImageSet(id, intermediateImage);
                }
            }
        };
        loadRunnable = new Runnable() {
            @Override
            public void run() {
                Object tag = DalnoTroUtils.findTag(TXImageView.this);
                if (tag != null) {
                    if (loadReporter == null) {
                        loadReporter = new MapView2(ImageManager.getInstance().getNetworkReporter());
                        loadReporter.attachView(TXImageView.this);
                    }

                    if (VBDalnoTroManager.getInstance().getScheduleType()
                            == VBImageScheduleType.LOAD_FIRST_FRAME_FIRST) {
                        ScheduleManager scheduleManager = DalnoTroUtils.getOrCreateScheduler(tag);
                        loadReporter.setScheduler(scheduleManager);
                    }
                }
            }
        };
        initImageLoader();
        minSize = DimensionUtils.dpToPx(context, 3);

        fadeDuration = ImageManager.getInstance().getMaxRetryCount();
        // 默认 按照跟设计图一致的切图来做
        imageShape = TXImageShape.Default;

    }

    private static final String TAG = "TXImageView";

    /**
     * Set true by every loadImageInternal call, whether the load succeeded or failed.
     */
    public boolean loadStarted;
    /**
     * Created lazily by loadRunnable; stays null when the view has no tag, which disables
     * reporting and the attach or detach interception.
     */
    public MapView2 loadReporter;
    /**
     * Holds the value passed to setImageModel. "default_url" is the value after construction and
     * after any failure.
     */
    public String imageUrl = "default_url";
    public TXImageShape imageShape = null;

    /**
     * Explicit decode size; when non-null it overrides the size derived from layout in
     * getResizeOptions. setResizeOptions ignores null, so once set it cannot be cleared there.
     */
    public ResizeOptions resizeOptions = null;

    public boolean antiAlias = false;

    /**
     * 0 leaves animations untouched, a negative value keeps the drawable's own loop count, and a
     * positive value forces that many loops (see applyLoopCount).
     */
    public int loopCount;
    public boolean autoPlayAnimations = true;

    /**
     * Per-corner radii; applied only when exactly four values are given, and they then take
     * priority over imageShape.
     */
    public float[] cornersRadii;

    /** imageviewer尺寸优先于xml/代码设值 */
    public int fixedHeight = -1;
    /** imageviewer尺寸优先于xml/代码设值,当fixedWidth存在时,忽略fixedHeight */
    public int fixedWidth = -1;
    /**
     * Radius in the same units Fresco's RoundingParams expects; used by the ROUND_CORNER and
     * ROUND_RIGHT shapes.
     */
    public float cornersRadius = 7;
    public float borderWidth = 0;
    public int borderColor = 0;

    public int fadeDuration;
    public boolean hierarchyDirty = true;
    public String imageName = "";

    /**
     * The int values match the ImageShape XML attribute read in the constructor.
     */
    public static enum TXImageShape {
        Default(0),
        Circle(1),
        ROUND_CORNER(2),
        ROUND_RIGHT(3);

        private final int value;

        TXImageShape(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        /**
         * Linear search over the constants; any value without a match returns Default instead of
         * throwing.
         */
        private static TXImageShape valueOf(int value) {
            for (TXImageShape type : TXImageShape.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }

            return Default;
        }
    }

    /**
     * Called with onShow after a successful load or direct image set, and with onHide after a
     * failed one.
     */
    public interface ImageVisibilityListener {
        void onShow();
        void onHide();
    }

    /**
     * Weakly held listeners, so registering a listener does not keep it alive.
     */
    public WeakListenerRegistry<ImageVisibilityListener> listeners = new WeakListenerRegistry<>();

    public boolean pressDarkenEnable = true;
    /*
     * w,h : 图片宽高
     */
    public int imageWidth = -1;
    public int imageHeight = -1;
    public String imageColor;

    /**
     * Computed once in the constructors from a 3dp value.
     */
    public final int minSize;

    public ImageControllerListener controllerListener;

    /********************One-shot Animation Listener************************/
    public interface OneShotAnimationListener {
        void onOneShotComplete(AnimatedDrawable drawable);
    }

    /**
     * Notified from the animation listener installed by applyLoopCount when a looped animation
     * stops.
     */
    public WeakListenerRegistry<OneShotAnimationListener> oneShotListeners = new WeakListenerRegistry<>();

    public void registerOneShotAnimationListener(OneShotAnimationListener listener) {
        oneShotListeners.add(listener);
    }

    /********************One-shot Animation Listener END********************/

    public boolean hasAnimatable = false;

    public boolean firstFrameEnable = false;

    public void setFirstFrameEnable(boolean val) {
        this.firstFrameEnable = val;
    }

    /**
     * Lets recordHelper note each draw after the drawee has painted.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recordHelper != null) {
            recordHelper.onViewDraw();
        }
    }

    /**
     * Only sets rounding when getRoundingParams yields something, so a Default shape with no
     * border leaves the hierarchy's rounding as it was.
     */
    private void setRounding(ImageHierarchy hierarchy) {
        RoundingParams roundingParams = getRoundingParams();
        if (roundingParams != null) {
            hierarchy.setRoundingParams(roundingParams);
        }
    }

    private void setAntiAlias(ImageHierarchy hierarchy) {
        hierarchy.setAntiAlias(antiAlias);
    }

    /**
     * -1 is the sentinel written by setFadeDuration(int) for negative input, meaning the
     * hierarchy's own fade duration is kept.
     */
    private void setFadeDuration(ImageHierarchy hierarchy) {
        if (fadeDuration != -1) {
            hierarchy.setFadeDuration(fadeDuration);
        }
    }

    // Falls back to the layout size while the view is not measured yet
    private ResizeOptions getResizeOptions() {
        // Example: width 0, minSize 6 and layout params 200x100 give ResizeOptions(200, 100).
        // Layout params of MATCH_PARENT (-1) or WRAP_CONTENT (-2) fail the > minSize test and give
        // null. If the view is already measured above minSize, the result is also null, so no
        // resize is requested.
        if (resizeOptions != null) {
            return resizeOptions;
        }
        int width = getWidth();
        int height = getHeight();
        if (width <= minSize || height <= minSize) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null && params.width > minSize && params.height > minSize) {
                return new ResizeOptions(params.width, params.height);
            }
        }
        return null;
    }

    /**
     * Priority: four corner radii, then Circle, ROUND_CORNER and ROUND_RIGHT. Default gives null
     * unless a border is requested.
     */
    private RoundingParams getRoundingParams() {
        RoundingParams roundingParams = null;
        if (cornersRadii != null && cornersRadii.length == 4) {
            roundingParams = RoundingParams.fromCornersRadii(cornersRadii[0], cornersRadii[1], cornersRadii[2], cornersRadii[3]);
        } else if (imageShape.equals(TXImageShape.Circle)) {
            roundingParams = RoundingParams.asCircle();
        } else if (imageShape.equals(TXImageShape.ROUND_CORNER)) {
            roundingParams = RoundingParams.fromCornersRadius(cornersRadius);
        } else if (imageShape.equals(TXImageShape.ROUND_RIGHT)) {
            // Fresco's fromCornersRadii takes top-left, top-right, bottom-right, bottom-left, so
            // only the two right-hand corners are rounded.
            roundingParams = RoundingParams.fromCornersRadii(0, cornersRadius, cornersRadius, 0);
        }

        // A border needs both a non-zero color and a positive width; if no shape produced params,
        // plain RoundingParams are created just to carry the border.
        if (borderColor != 0 && borderWidth > 0) {
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            roundingParams.n(borderColor);
            roundingParams.o(borderWidth);
        }

        return roundingParams;
    }

    /**
     * Darkens the image while it is pressed, unless a tint color is set.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        // With a tint set through setImageColor, the press filter is skipped so it never replaces
        // or clears that tint.
        if (!TextUtils.isEmpty(imageColor)) {
            return;
        }

        if (pressDarkenEnable && isPressed()) {
            setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }

    /**
     * Falls back to layout params when not yet measured. The result can then be MATCH_PARENT (-1)
     * or WRAP_CONTENT (-2), or 0 when there are no params.
     */
    private int getValidWidth() {
        int width = getMeasuredWidth();
        if (width <= 0) {
            if (getLayoutParams() == null) {
                width = 0;
            } else {
                width = getLayoutParams().width;
            }
        }

        return width;
    }

    private int getValidHeight() {
        int height = getMeasuredHeight();
        if (height <= 0) {
            if (getLayoutParams() == null) {
                height = 0;
            } else {
                height = getLayoutParams().height;
            }
        }

        return height;
    }

    /**
     * @param origWidth
     *            图片原始的宽
     * @param origHeight
     *            图片原始的高
     */
    public final void adjustViewSize(float origWidth, float origHeight) {
        // Non-positive image sizes are ignored, which covers the -1 set when a final image has no
        // info.
        if (origWidth <= 0 || origHeight <= 0) {
            return;
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        // fixedWidth wins over fixedHeight. Example: fixedWidth 300 and a 600x400 image give a
        // content height of 300*400/600 = 200, before padding.
        if (fixedWidth != -1) {
            applyLayoutSize(params, fixedWidth, (int) (fixedWidth * origHeight / origWidth));
            return;
        }

        if (fixedHeight != -1) {
            applyLayoutSize(params, (int) (fixedHeight * origWidth / origHeight), fixedHeight);
            return;
        }

        // Here the local fixedHeight and fixedWidth mean MATCH_PARENT on that axis and shadow the
        // fields checked above.
        boolean wrapContentHeight = (params.height == ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean fixedHeight = (params.height == ViewGroup.LayoutParams.MATCH_PARENT);
        boolean wrapContentWidth = (params.width == ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean fixedWidth = (params.width == ViewGroup.LayoutParams.MATCH_PARENT);

        // 高度WRAP_CONTENT，宽度不固定
        if (wrapContentHeight && !wrapContentWidth && !fixedWidth) {
            // 宽度layout_width转换
            int validWidth = getValidWidth();
            // Example: measured width 0, layout width 200 and a 400x300 image give 200 x 150.
            applyLayoutSize(params, validWidth, (int) (validWidth * origHeight / origWidth));
            return;
        }

        // Mirror case: height is neither wrap nor match, width wraps, so the width is derived from
        // the height and the aspect ratio.
        if (!wrapContentHeight && !fixedHeight && wrapContentWidth) {
            int validHeight = getValidHeight();
            applyLayoutSize(params, (int) (validHeight * origWidth / origHeight), validHeight);
            return;
        }

        // Both dimensions wrap: the image's own pixel size is used. Any other mix of layout modes
        // leaves the layout unchanged.
        if (wrapContentHeight && wrapContentWidth) {
            applyLayoutSize(params, (int) origWidth, (int) origHeight);
            return;
        }

    }

    /**
     * Padding is added so the content area, not the whole view, gets the requested size; for
     * example 200x150 with 8px padding on every side becomes 216x166.
     */
    public final void applyLayoutSize(ViewGroup.LayoutParams params, int width, int height) {
        params.width = width + getPaddingLeft() + getPaddingRight();
        params.height = height + getPaddingTop() + getPaddingBottom();
        setLayoutParams(params);
    }

    /**
     * Registers the image manager's monitor config with recordHelper. Called once from each
     * constructor.
     */
    public final void initImageLoader() {
        ImageManager.getInstance().getDefaultListener();
        addImageRecordInfoListener(ImageManager.getInstance().getMonitorConfig());
    }

    public void setImageRecordInfoListener(BaseImageHandler handler) {
        recordHelper.addListener(handler);
    }

    /**
     * add record info
     */
    public void addImageRecordInfoListener(BaseImageHandler handler) {
        recordHelper.addListener(handler);
    }

    /**
     * Common end of every load outcome. The imageUrl argument is what listeners receive, even
     * after the field has been reset on failure.
     */
    public final void loadImageInternal(boolean success, DecodedImage imageInfo, String imageUrl, Animatable animatable) {
        if (!success) {
            this.imageUrl = "default_url";
        }
        loadStarted = true;
        
        // Tint is reapplied because a newly set drawable does not carry the filter put on the
        // previous one.
        reapplyImageColor();
        IssueConfig i = IssueConfigHelper.from(imageInfo);
        notifyVisibilityListeners(success, i, imageUrl, animatable);
    }

    public final void reapplyImageColor() {
        if (!TextUtils.isEmpty(this.imageColor)) {
            // Posted to the view's queue so it runs after the current callback returns, against
            // whatever drawable getDrawable() returns then.
            this.post(new Runnable() {
                @Override
                public void run() {
                    setImageColor(imageColor);
                }
            });
        }
    }

    /**
     * Dispatches to all live registered listeners; ImageInfoListener implementations also receive
     * the URL, the issue config and the animatable on success.
     */
    public final void notifyVisibilityListeners(final boolean status, final IssueConfig imageInfo, final String imageUrl, final Animatable animatable) {
        if (CjkBlockUtils.isEmpty(listeners)) {
            return;
        }
        listeners.dispatch(new WeakListenerRegistry.ItemCallback<ImageVisibilityListener>() {
            @Override
            public void accept(ImageVisibilityListener listener) {
                if (status) {
                    listener.onShow();
                    if (listener instanceof ImageInfoListener) {
                        ((ImageInfoListener)listener).onImageLoaded(imageUrl, imageInfo, animatable);
                    }
                } else {
                    listener.onHide();
                }
            }
        });
    }


    /**
     * A null shape is ignored. The hierarchy is rebuilt only when an earlier shape exists and
     * differs. Clearing cornersRadii is needed because, while set, they override any shape.
     */
    public void setImageShape(TXImageShape imageShape) {
        if (imageShape == null) {
            return;
        }

        if (this.imageShape != null && !imageShape.equals(this.imageShape)) {
            resetHierarchy();
        }

        this.imageShape = imageShape;
        cornersRadii = null;
        hierarchyDirty = true;
    }

    /**
     * Replaces the current hierarchy with a fresh one built from this view's resources.
     */
    public final void resetHierarchy() {
        setHierarchy(new HierarchyBuilder(getResources()).build());
    }

    /**
     * Forces the shape to Default so the radii are the only rounding source.
     */
    public void setCornersRadii(float[] cornersRadii) {
        this.cornersRadii = cornersRadii;
        imageShape = TXImageShape.Default;
        hierarchyDirty = true;
    }

    /**
     * 动画可重复播放的次数.
     * <li> 当设置为大于0时，控制播放动画的循环次数 </li>
     */
    public void setLoopCount(int loopCount) {
        // Read by applyLoopCount only when a final image is set, so a change affects the next
        // load, not a running animation.
        this.loopCount = loopCount;
    }

    /**
     * 设置默认动画播放为一次性动画
     */
    public void setOneshotAnimatable(boolean oneshot) {
        // 1 forces a single play; 0 turns off loop handling in applyLoopCount.
        if (oneshot) {
            setLoopCount(1);
        } else {
            setLoopCount(0);
        }
        hierarchyDirty = true;
    }

    public void setAutoPlayAnimations(boolean autoPlay) {
        autoPlayAnimations = autoPlay;
        hierarchyDirty = true;
    }

    /**
     * Wraps the drawable's animation backend so the loop count can be imposed. It acts only on an
     * AnimatedDrawable that is not already running; otherwise the animatable is left alone.
     */
    public final void applyLoopCount(final Animatable animatable) {
        if (loopCount == 0) {
            return;
        }

        if (animatable != null && !animatable.isRunning() && animatable instanceof AnimatedDrawable) {
            final AnimatedDrawable drawable = ((AnimatedDrawable) animatable);
            // Example: loopCount -1 keeps the drawable's own count, and loopCount 3 uses 3.
            int tryLoopCount = (loopCount <= 0) ? drawable.getLoopCount() : loopCount;
            RouteFavorSetter routeFavorSetter = new RouteFavorSetter(drawable.getAnimationBackend(), tryLoopCount);
            drawable.setAnimationBackend(routeFavorSetter);
            // Any previous animation listener on the drawable is replaced, and one-shot listeners
            // are told when it stops.
            drawable.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStop(AnimatedDrawable stoppedDrawable) {
                    oneShotListeners.dispatch(new WeakListenerRegistry.ItemCallback<OneShotAnimationListener>() {
                        @Override
                        public void accept(OneShotAnimationListener listener) {
                            listener.onOneShotComplete(drawable);
                        }
                    });
                }
            });
        }
    }

    public void setResizeOptions(ResizeOptions resizeOptions) {
        if (resizeOptions != null) {
            this.resizeOptions = resizeOptions;
            hierarchyDirty = true;
        }
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
        hierarchyDirty = true;
    }

    /**
     * 如果值小于0表示使用默认时长，大于等于0表示手动指定的时长
     */
    public void setFadeDuration(int durationMs) {
        // Negative input is normalized to -1, the value setFadeDuration(ImageHierarchy) treats as
        // "not set".
        if (durationMs >= 0) {
            fadeDuration = durationMs;
        } else {
            fadeDuration = -1;
        }
        hierarchyDirty = true;
    }

    public void setListener(ImageVisibilityListener listener) {
        listeners.add(listener);
    }

    public void setCornersRadius(float cornersRadius) {
        this.cornersRadius = cornersRadius;
        hierarchyDirty = true;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        hierarchyDirty = true;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        hierarchyDirty = true;
    }

    public void setPressDarKenEnable(boolean enable) {
        pressDarkenEnable = enable;
    }

    /** 返回图片URL String */
    public String getImageUrlString() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setDecodePreviewFrame(boolean decodePreviewFrame) {
        this.decodePreviewFrame = decodePreviewFrame;
    }

    public void setViewRealWidth(@IntRange(from = 1) int viewRealWidth) {
        this.viewRealWidth = viewRealWidth;
    }

    public void setViewRealWidthByType(VBImageView.WidthPercentageType type) {
        widthPercentageType = type;
    }

    /**
     * Restamps the load start only on a hidden-to-visible change. Because visibleLast starts
     * false, the first visible pass also restamps if a request context exists.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        if (visibleLast != isVisible) {
            if (isVisible) {
                if (requestContext != null) {
                    recordLoadStart(requestContext);
                }
            }
        }
        visibleLast = isVisible;
        super.onVisibilityAggregated(isVisible);
    }

    /**
     * Writes the elapsed-realtime start into the context's extras, plus page info when the
     * provider returns a non-empty map. Any exception, such as a null or unmodifiable extras map,
     * is printed and swallowed so loading goes on.
     */
    public final void recordLoadStart(PipelineContext context) {
        if (context == null) {
            return;
        }
        try {
            Map extras = (Map) context.getExtras();
            extras.put("time_start_load", SystemClock.elapsedRealtime());
            IPageInfoProvider pageInfoProvider = ImageManager.getInstance().getPageInfoProvider();
            if (pageInfoProvider != null) {
                Map pageInfo = pageInfoProvider.getPageInfo(this);
                if (pageInfo != null && pageInfo.size() > 0) {
                    extras.put("page_info", pageInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadImage(ImageRequest2 request) {
        ImageRequest imageRequest =  buildImageRequest(request.getImgUrl(),
            FirstFrameKeys.toRequestLevel(request.getCacheLevel()));
        // The record helper is unhooked from the old controller and reset, so records from the
        // previous request do not mix with the new one.
        if (getController() instanceof ImageController) {
            ((ImageController)getController()).removeRecordListener(recordHelper);
            recordHelper.reset();
        }

        if (request.getContext() instanceof PipelineContext) {
            requestContext = (PipelineContext) request.getContext();
            recordLoadStart(requestContext);
        }

        // Passing the old controller lets the builder reuse it. Retain-on-failure keeps the last
        // image visible when the new load fails.
        ImageController controller = ImageLoaderInit.newControllerBuilder()
            .setRetainImageOnFailure(true)
            .setCallerContext(request.getContext())
            .setAutoPlayAnimations(autoPlayAnimations)
            .setControllerListener(controllerListener)
            .setImageRequest(imageRequest)
            .setOldController(getController()).build();

        controller.addRecordListener(recordHelper);
        setController(controller);
    }

    /**
     * Builds the pipeline request. The lowest permitted request level comes from the caller's
     * cache level. The global request listener, any resize options from getResizeOptions and this
     * view's requestListener are handed to the builder.
     */
    @Override
    public ImageRequest buildImageRequest(final String url, ImageRequest.RequestLevel requestLevel) {
        ImageRequestBuilder requestBuilder =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setLowestPermittedRequestLevel(requestLevel);
        requestBuilder.y(ImageManager.getInstance().getRequestListener());
        ResizeOptions resizeOptions = getResizeOptions();
        if (resizeOptions != null) {
            requestBuilder.C(resizeOptions);
        }
        DecodeOptionsBuilder decodeOptionsBuilder = new DecodeOptionsBuilder<>();
        // Decode options always request the preview frame here; the decodePreviewFrame field is
        // not consulted.
        decodeOptionsBuilder.setDecodePreviewFrame(true);
        requestBuilder.v(decodeOptionsBuilder.build());
        requestBuilder.A(requestListener);

        return requestBuilder.build();
    }


    /**
     * Stores the key and reports success straight away, without going through the controller.
     */
    public final void setImageModel(String imageUrl) {
        this.imageUrl = imageUrl;
        hierarchyDirty = false;
        loadImageInternal(true, null, imageUrl, null);
    }

    /**
     * Skips super.n() whenever loadReporter exists and its interceptAttach returns true.
     */
    @Override
    public void n() {
        if (interceptAttach()) {
            return;
        }
        super.n();
    }

    /**
     * Skips super.o() whenever loadReporter exists and its interceptDetach returns true.
     */
    @Override
    public void o() {
        if (interceptDetach()) {
            return;
        }
        super.o();
    }

    public final boolean interceptAttach() {
        return loadReporter != null && loadReporter.interceptAttach();
    }

    /**
     * Resets the loop count and autoplay to their defaults on every call, even when nothing
     * intercepts, so a reused view does not inherit animation settings.
     */
    public final boolean interceptDetach() {
        loopCount = 0;
        autoPlayAnimations = true;
        return loadReporter != null && loadReporter.interceptDetach();
    }

    /**
     * Last visibility passed to onVisibilityAggregated; used only to detect changes.
     */
    public boolean visibleLast;

    @Override
    public void checkMainThread() {
        ThreadUtils2.checkMainThread();
    }

    @Override
    public boolean isMainThread() {
        return ThreadUtils2.isMainThread();
    }

    /**
     * Stores the color first so drawableStateChanged and reapplyImageColor see it even when
     * parsing fails.
     */
    public void setImageColor(String color) {
        imageColor = color;
        // Integer.MAX_VALUE is the sentinel for "unparseable or empty"; in that case any existing
        // filter is cleared.
        int c = parseColor(color, Integer.MAX_VALUE);
        Drawable drawable = getDrawable();
        if (c != Integer.MAX_VALUE) {
            if (drawable != null) {
                // mutate() keeps the filter from spreading to other drawables that share the same
                // constant state.
                drawable.mutate();
                drawable.setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            if (drawable != null) {
                drawable.mutate();
                drawable.clearColorFilter();
            }
        }
    }

    /**
     * Trims the input before parsing. Null or empty input returns the default, and a string
     * Color.parseColor rejects is logged and also returns the default.
     */
    public final int parseColor(String color, int defaultval) {
        int c = defaultval;
        try {
            if (!TextUtils.isEmpty(color)) {
                color = color.trim();
                c = Color.parseColor(color);  // ("#008800") 否则就会抛出异常
            }
        } catch (Exception e) {
            Log.e("ColorError", e.getMessage());
        }
        return c;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The bitmap's hash code becomes the image key; a null bitmap stores "default_url" but is
        // still reported as a successful show.
        setImageModel(String.valueOf((bm == null) ? "default_url" : bm.hashCode()));
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setImageModel(String.valueOf((drawable == null) ? "default_url" : drawable.hashCode()));
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        setImageModel(Uri.parse("res://" + ApplicationHolder.getApplication().getPackageName() + "/" + resId).toString());
        super.setImageResource(resId);
    }

}
