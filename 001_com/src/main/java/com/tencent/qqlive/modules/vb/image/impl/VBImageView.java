/*
 * Extends Fresco's SimpleDraweeView to load an image URL through a pipeline request built from the
 * view's disk cache choice, resize options, postprocessor and per-URL cache key, then react to the
 * result. setImageRequest builds that request with createImageRequest and installs a new
 * controller whose controllerListener logs trace steps, stores the decoded size, resizes the
 * layout to the image's aspect ratio, starts any looped animation and calls finishLoad. Unfinished
 * results passed to imageListener are posted to the main thread by ResultHandler and end in
 * onLoadFail, which also calls finishLoad, with success false. finishLoad re-applies the tint
 * color and notifies the registered ImageSetListeners. Shape, border and animation setters mostly
 * store values and set hierarchyDirty, and getRoundingParams turns the stored shape fields into
 * Fresco rounding parameters.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.core.WeakListenerRegistry;
import app.image.request.OperationChain;
import app.image.request.RequestCallback;
import app.image.schedule.ImageRequest2;

import imagecontrol.ImageController;
import imagecontrol.ImageScheduleTarget;
import imagecontrol.ScheduleManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlive.modules.vb.image.R;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleType;

import postprocess.Postprocessor;

import image.util.DensityUtils;
import image.util.FirstFrameKeys;

import imageload.BaseImageHandler;
import imageload.ImageSetListener;

import loadresult.ImageLoadResult;

import dalnotro.VBDalnoTroManager;
import zalrifen.DalnoTroUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import imageinfo.ImageInfo;

import imagehelper.ImageInfoFactory;
import imagehelper.NaviSettingsHelper;
import imagehelper.RouteFavorSetter;

/**
 * VB架构图片控件
 */
public class VBImageView extends SimpleDraweeView implements ImageScheduleTarget {

    /**
     * Marker URL for "no real image". finishLoad resets to it on every failure, and the setImage*
     * overrides use it when given a null bitmap or drawable.
     */
    public String imageUrl = "default_url";

    // Shape
    public VBImageShape imageShape = null;
    /**
     * When non-null, getResizeOptions returns this as is and skips the size derived from the
     * layout.
     */
    public ResizeOptions resizeOptions = null;
    // 各角圆角半径
    public float[] cornersRadii;

    /**
     * resumeController clears this, and also resets loopCount to 0 and autoPlayAnimations to true.
     */
    public boolean animationReset;
    public boolean autoPlayAnimations = true;

    /**
     * -1 means unset. When set, applyAspectRatio keeps this dimension and derives the other from
     * the image ratio; fixedWidth is checked first and wins when both are set.
     */
    public int fixedHeight = -1;
    public int fixedWidth = -1;

    /**
     * Radius for ROUND_CORNER and for the two right-hand corners of ROUND_RIGHT in
     * getRoundingParams.
     */
    public float cornersRadius = 7f;
    public float borderWidth = 0f;
    /**
     * A border is added in getRoundingParams only when this is non-zero and borderWidth is above
     * 0, so 0 disables it.
     */
    public int borderColor = 0;
    public int borderPadding = 0;

    // 当前是否需要处理抗锯齿属性
    public boolean antiAlias = false;
    public OperationChain blurTransformation;

    public Postprocessor postprocessor;

    // 标记 hierarchy 的属性是否发生变化
    public boolean hierarchyDirty = true;

    /**
     * 0 means no looping is set up in startLoopAnimation. A negative value keeps the drawable's
     * own loop count, and a positive value overrides it.
     */
    public int loopCount;

    /**
     * Replaced in both constructors by the image manager's max retry count. setFadeDuration turns
     * any negative input into -1.
     */
    public int fadeDuration;

    public Drawable placeholderDrawable;

    /**
     * Set by the shape, border, corner, fade, anti-alias and animation setters. setUrlAndLoad
     * clears it.
     */
    public String imageTag = "";

    /**
     * Only when this is true and postprocessorListener is set does setImageRequest attach that
     * listener to the new controller, and does onDraw call its onViewDraw.
     */
    public boolean drawListenerEnabled;
    public NaviSettingsHelper postprocessorListener;

    // 图片着色颜色
    public String imageColor;

    /**
     * Cleared together with lastError and lastUrl by resetState, on both success and failure.
     */
    public int retryCount;
    public Throwable lastError;
    public String lastUrl;

    /**
     * Three dp converted to pixels. getResizeOptions treats sizes at or below it as not yet laid
     * out.
     */
    public final int dpThreshold;

    /**
     * Optional. The controller listener only logs steps and finishes it when it is non-null.
     */
    public VBImageRequestTrace requestTrace;

    // request listener
    public final WeakListenerRegistry<ImageSetListener> requestListeners = new WeakListenerRegistry<>();

    public boolean pressDarken = true;
    /**
     * Size of the last decoded image, or -1 before one arrives or when the final image set carries
     * no image info.
     */
    public int imageWidth = -1;
    public int imageHeight = -1;

    public String srTag;
    public int viewRealWidth;

    /**
     * 动画结束回调接口
     * 用于实现一次性动画的完成回调
     */
    public interface OneShotAnimationListener {
        // 动画播放结束
        void onAnimationFinished(AnimatedDrawable2 drawable);
    }

    // one shot listeners
    public final WeakListenerRegistry<OneShotAnimationListener> oneShotListeners =
            new WeakListenerRegistry<>();

    /**
     * True when the last final image came with an Animatable.
     */
    public boolean animatableLoaded = false;


    // 是否开启首帧功能
    public boolean firstFrameEnable = false;

    /**
     * Only stored, by setViewRealWidthByType.
     */
    public WidthPercentageType widthPercentageType = WidthPercentageType.WIDTH_PERCENTAGE_TYPE_0PER;
    public List<BaseImageHandler> imageListeners = new ArrayList<>();
    /**
     * Last visibility passed to onVisibilityAggregated. It is used to detect the change to
     * visible.
     */
    public boolean visibleAggregated;


    /**
     * Each constant carries its number, 0 to 5, in mValue.
     */
    public enum WidthPercentageType {
        WIDTH_PERCENTAGE_TYPE_0PER(0),
        WIDTH_PERCENTAGE_TYPE_1PER(1),
        WIDTH_PERCENTAGE_TYPE_2PER(2),
        WIDTH_PERCENTAGE_TYPE_3PER(3),
        WIDTH_PERCENTAGE_TYPE_4PER(4),
        WIDTH_PERCENTAGE_TYPE_5PER(5);

        WidthPercentageType(int value) {
            mValue = value;
        }
        public int mValue;
    }

    /**
     * The numbers match the image_shape XML attribute that the attribute constructor reads.
     */
    public enum VBImageShape {
        Default(0),
        Circle(1),
        ROUND_CORNER(2),
        ROUND_RIGHT(3),;

        private final int value;

        VBImageShape(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps an XML integer back to a shape. Any number without a matching constant, such as 7,
         * falls back to Default.
         */
        private static VBImageShape valueOf(int value) {
            for (VBImageShape shape : VBImageShape.values()) {
                if (shape.getValue() == value) {
                    return shape;
                }
            }
            return VBImageShape.Default;
        }
    }


    /**
     * withFrescoInit is evaluated as the super argument, so Fresco is initialized before the
     * SimpleDraweeView constructor runs.
     */
    public VBImageView(Context context) {
        super(withFrescoInit(context));
        dpThreshold = DensityUtils.dpToPx(context, 3);
        fadeDuration = ImageManager.getInstance().getMaxRetryCount();
        imageShape = VBImageShape.Default;
        initFresco();
    }

    public VBImageView(Context context, AttributeSet attrs) {
        super(withFrescoInit(context), attrs);
        dpThreshold = DensityUtils.dpToPx(context, 3);
        fadeDuration = ImageManager.getInstance().getMaxRetryCount();
        // Reads the shape and press-darken flag from XML. Missing attributes default to Default
        // and true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VBImageView);
        if (typedArray != null) {
            imageShape = VBImageShape.valueOf(typedArray.getInt(R.styleable.VBImageView_image_shape, VBImageShape.Default.getValue()));
            pressDarken = typedArray.getBoolean(R.styleable.VBImageView_PressDarken, true);
            typedArray.recycle();
        }
        initFresco();
    }

    /**
     * Created lazily by firstFrameRunnable. Every other use checks it for null and skips the call
     * when it is absent.
     */
    @VisibleForTesting
    public ImageController imageController;

    /**
     * Does nothing when no tag is found for the view. Otherwise it creates and binds the
     * controller once, and schedules it on the tag's scheduler only in the LOAD_FIRST_FRAME_FIRST
     * schedule mode.
     */
    public Runnable firstFrameRunnable = new Runnable() {
        @Override
        public void run() {
            Object tag = DalnoTroUtils.findTag(VBImageView.this);
            if (tag != null) {
                if (imageController == null) {
                    imageController = new ImageController();
                    imageController.setView(VBImageView.this);
                }
                boolean reqNetPremption = VBDalnoTroManager.getInstance().getScheduleType() == VBImageScheduleType.LOAD_FIRST_FRAME_FIRST;
                if (reqNetPremption) {
                    ScheduleManager manager = DalnoTroUtils.getOrCreateScheduler(tag);
                    imageController.schedule(manager);
                }
            }

        }
    };
    public DiskChoice diskChoice = DiskChoice.DEFAULT;
    public final Map<String, Object> extraMap = new HashMap<>();

    /**
     * Initializes the image manager only when Fresco has not been set up yet, so repeated view
     * creation does not reinitialize it.
     */
    public static Context withFrescoInit(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            ImageManager.getInstance().init(context, null);
        }
        return context;
    }

    public final void initFresco() {
        ImageManager.getInstance().prepare();
    }

    /**
     * Builds the ImageInfo only when at least one listener is registered. On success listeners get
     * onFinalImageSet with the info and animatable, and on failure onImageSet with the current
     * placeholderDrawable.
     */
    public final void notifyRequestListeners(final boolean success, final x2.c_2 info, final String url,
                                             final Animatable animatable) {
        if (requestListeners != null && requestListeners.size() != 0) {
            final ImageInfo imageInfo = ImageInfoFactory.create(info);
            requestListeners.dispatch(new WeakListenerRegistry.ItemCallback<ImageSetListener>() {
                @Override
                public void accept(ImageSetListener listener) {
                    // 加载失败通知失败接口
                    if (success) {
                        listener.onFinalImageSet(url, imageInfo, animatable);
                    } else {
                        listener.onImageSet(url, placeholderDrawable);
                    }
                }
            });
        }
    }

    /**
     * Shared end of every load path: the controller's final image, onLoadFail and the direct
     * setImage* calls.
     */
    public final void finishLoad(boolean success, x2.c_2 info, String url,
                                 Animatable animatable) {
        loadPending = true;
        // Dropping back to the marker URL makes getImageUrlString report no image after a failure.
        if (!success) {
            this.imageUrl = "default_url";
        }
        // 处理图片颜色
        applyImageColor();
        notifyRequestListeners(success, info, url, animatable);
    }

    /**
     * Both scheduling overrides delegate to ThreadUtils2 and keep no state in the view.
     */
    @Override
    public void cancelPendingLoad() {
        ThreadUtils2.cancel();
    }

    @Override
    public boolean isCancelled() {
        return ThreadUtils2.isCancelled();
    }

    /**
     * These three forwarders call the controller's listener only when both the controller and its
     * listener exist, and otherwise do nothing.
     */
    public final void notifySubmitRequest(String requestId, Object callerContext) {
        if (imageController != null && imageController.getListener() != null) {
            imageController.getListener().b(requestId, callerContext);
        }
    }

    public final void notifyFailure(String id, Throwable throwable) {
        if (imageController != null && imageController.getListener() != null) {
            imageController.getListener().d(id, throwable);
        }
    }

    public final void notifyRelease(String id) {
        if (imageController != null && imageController.getListener() != null) {
            imageController.getListener().a(id);
        }
    }

    /**
     * Installed on every controller built in setImageRequest. Submit and release are forwarded to
     * the imageController listener, and all callbacks log into requestTrace when one is set.
     */
    public ControllerListener controllerListener = new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
        @Override
        public void onRelease(String requestId) {
            super.onRelease(requestId);
            notifyRelease(requestId);
            if (requestTrace != null) {
                requestTrace.logStep("image release");
            }
        }

        @Override
        public void onSubmit(String s, Object o) {
            super.onSubmit(s, o);
            notifySubmitRequest(s, o);
            if (requestTrace != null) {
                requestTrace.logStep("image request submit");
            }
        }

        // Only ends the trace as FAIL. The view's failure handling (onLoadFail, finishLoad) is
        // reached through imageListener and ResultHandler instead.
        @Override
        public void onFailure(String id, Throwable throwable) {
            if (requestTrace != null) {
                requestTrace.logStep("image load fail, " + throwable);
                requestTrace.finish(VBImageRequestTrace.RequestResult.FAIL);
            }
        }

        public final void notifyListenerFinalImage(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
            if (VBImageView.this.imageController != null) {
                if (VBImageView.this.imageController.getListener() != null) {
                    VBImageView.this.imageController.getListener().e(id, imageInfo, animatable);
                }
            }
        }

        @Override
        public void onFinalImageSet(String id,
                      com.facebook.imagepipeline.image.ImageInfo imageInfo,
                      Animatable animatable) {

            if (requestTrace != null) {
                requestTrace.logStep("image load suc, " + imageInfo);
                requestTrace.finish(VBImageRequestTrace.RequestResult.SUCCESS);
            }

            // Steps run in order: clear retry state, record whether the image animates, forward to
            // the controller listener, then start looping before the layout and listener updates.
            resetState();
            animatableLoaded = animatable != null;
            notifyListenerFinalImage(id, imageInfo, animatable);
            startLoopAnimation(animatable);

            // Without image info the load counts as failed: the size goes back to -1 and
            // finishLoad runs with success false, which also resets imageUrl.
            if (imageInfo == null) {
                imageWidth = -1;
                imageHeight = -1;
                finishLoad(false, null, imageUrl, null);
            } else {
                imageWidth = imageInfo.getWidth();
                imageHeight = imageInfo.getHeight();
                applyAspectRatio(imageWidth, imageHeight);
                // Listeners get the info only when it is an x2.c_2 instance, otherwise null.
                // applyAspectRatio runs first, so the layout is already resized when they are
                // told.
                finishLoad(true,
                        imageInfo instanceof x2.c_2 ? (x2.c_2) imageInfo : null,
                        imageUrl, animatable);
            }
        }
    };

    /**
     * Bound to the main looper, so onLoadFail always runs on the UI thread whatever thread posted
     * the result.
     */
    public static class ResultHandler extends Handler {
        public WeakReference<VBImageView> viewRef;
        public ResultHandler(VBImageView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            // The view is held weakly, so a queued message does not keep it reachable. The message
            // is dropped if the view has been collected.
            VBImageView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Assumes every message carries an ImageLoadResult in obj, as imageListener sends.
            ImageLoadResult result = (ImageLoadResult) msg.obj;
            view.onLoadFail(result.getUrl(), result.getThrowable());
        }
    }

    /**
     * Created once per view and shared by all loads of that view.
     */
    public ResultHandler resultHandler = new ResultHandler(this);

    // 未结束的加载结果交给主线程按失败处理
    public BaseImageHandler imageListener = new BaseImageHandler() {
        @Override
        public void handle(ImageLoadResult result) {
            // Null or finished results are ignored. Only unfinished ones are forwarded, as a
            // Message whose obj is the result.
            if (result != null && !result.isFinished()) {
                Message msg = Message.obtain();
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Set to true by every finishLoad, whatever the outcome.
     */
    public boolean loadPending;

    /**
     * Turns the scheduled request into a Fresco request at the mapped cache level. Passing the
     * current controller as the old one lets the builder reuse it.
     */
    @Override
    public void setImageRequest(ImageRequest2 imageRequest) {
        String imageRequestUrl = imageRequest.getImgUrl();
        ImageRequest.RequestLevel requestLevel = FirstFrameKeys.toRequestLevel(imageRequest.getCacheLevel());
        ImageRequest scaleRequest = createImageRequest(imageRequestUrl, requestLevel);

        // Only a v3.c_2 context becomes traceContext. Other context types leave the previous
        // traceContext in place.
        if (imageRequest.getContext() instanceof v3.c_2) {
            traceContext = (v3.c_2) imageRequest.getContext();
            recordLoadStartTime(traceContext);
        }

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .y(true)
                .setCallerContext(imageRequest.getContext())
                .D(true)
                .setControllerListener(controllerListener)
                .setImageRequest(scaleRequest)
                .setOldController(getController());
        AbstractDraweeController newController = builder.build();
        // internal listener
        if (drawListenerEnabled && this.postprocessorListener != null) {
            // The listener is attached to the new controller before setController, so it is
            // present from the first frame drawn with it.
            newController.j(this.postprocessorListener);
        }

        setController(newController);
    }

    public boolean decodePreviewFrame;

    public v3.c_2 traceContext;

    /**
     * Stores elapsedRealtime under "time_start_load" in the map returned by the context's a
     * method. Any exception, such as a failed cast or a null map, is printed and ignored.
     */
    public final void recordLoadStartTime(v3.c_2 pipelineContext) {
        if (pipelineContext == null) {
            return;
        }
        try {
            Map<String, Object> extra = (Map<String, Object>) pipelineContext.a();
            extra.put("time_start_load", SystemClock.elapsedRealtime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: lowest permitted level, disk cache choice, global request listener, optional
     * resize, cache key options, then the optional postprocessor.
     */
    @Override
    public ImageRequest createImageRequest(String url, ImageRequest.RequestLevel request) {

        Uri uri = Uri.parse(url);

        ImageRequestBuilder newRequest =
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setLowestPermittedRequestLevel(request);

        applyCacheChoice(newRequest);
        newRequest.setRequestListener(ImageManager.getInstance().getRequestListener());

        // May be null before layout when the layout params give no usable size. onLayout can then
        // fill in the measured size.
        ResizeOptions resizeOption = getResizeOptions();

        if (resizeOption != null) {
            newRequest.setResizeOptions(resizeOption);
        }

        // The cache key for this URL from the image manager config goes into an r2.d options
        // object that is handed to the builder.
        r2.d options = new r2.d();

        options.n(ImageManager.getInstance().getConfig().getCacheKey(url));
        options.m(true);
        newRequest.v(options.a());

        if (this.postprocessor != null) {
            newRequest.setPostprocessor(this.postprocessor);
        }

        return newRequest.build();
    }

    /**
     * Reports false when no controller has been created yet.
     */
    @VisibleForTesting
    public boolean isControllerPaused() {
        boolean isControllerPaused = false;
        if (imageController != null) {
            isControllerPaused = imageController.isPaused();
        }
        return isControllerPaused;
    }

    /**
     * Resets the animation fields even when no controller exists, in which case it returns false.
     */
    public final boolean resumeController() {
        animationReset = false;
        loopCount = 0;
        autoPlayAnimations = true;
        boolean ret = false;
        if (imageController != null) {
            ret = imageController.resume();
        }
        return ret;
    }

    /**
     * A tint color takes priority: when imageColor is set, pressing does not darken and the tint
     * filter is left alone.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Without a tint, a press multiplies by gray and the filter is cleared again when
        // released.
        if (!TextUtils.isEmpty(imageColor)) {
            return;
        }
        if (pressDarken && isPressed()) {
            setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }

    /**
     * Skips the superclass n call while the controller is paused.
     */
    @Override
    public void n() {
        if (isControllerPaused()) {
            return;
        }

        super.n();
    }

    /**
     * Skips the superclass o call when resumeController reports that the controller resumed.
     * Otherwise the superclass call runs.
     */
    @Override
    public void o() {
        if (resumeController()) {
            return;
        }

        super.o();
    }

    private void setAntiAliasWithHierarchy(GenericDraweeHierarchy hierarchy) {
        hierarchy.w(antiAlias);
    }


    /**
     * Applies the tint at once to the current drawable. Integer.MAX_VALUE marks an empty or
     * unparseable string, which clears the filter instead. For example "#FF0000" tints red with
     * SRC_ATOP.
     */
    public void setImageColor(String colorStr) {
        this.imageColor = colorStr;
        int imageColor = parseColorOrDefault(colorStr, Integer.MAX_VALUE);
        Drawable drawable = getDrawable();
        // mutate() keeps the filter from spreading to other drawables that share this drawable's
        // constant state.
        if (imageColor != Integer.MAX_VALUE) {
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(imageColor, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            if (drawable != null) {
                drawable.mutate();
                drawable.clearColorFilter();
            }
        }
    }

    /**
     * Whitespace is trimmed before parsing. Empty input returns the default without logging, and
     * parse errors are logged and also return the default.
     */
    public final int parseColorOrDefault(String colorStr, int defaultColor) {
        int result = defaultColor;
        try {
            if (!TextUtils.isEmpty(colorStr)) {
                String rgbColor = colorStr.trim();
                result = Color.parseColor(rgbColor);
            }
        } catch (Exception e) {
            Log.e("ColorError", e.getMessage());
        }
        return result;
    }

    /**
     * Runs after each load. Posting defers the tint until the current callback returns, and it
     * re-reads imageColor at run time.
     */
    public final void applyImageColor() {
        if (!TextUtils.isEmpty(imageColor)) {
            post(new Runnable() {
                @Override
                public void run() {
                    int color = parseColorOrDefault(imageColor, Integer.MAX_VALUE);
                    Drawable drawable = getDrawable();
                    if (color != Integer.MAX_VALUE) {
                        if (drawable != null) {
                            drawable.mutate();
                            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        }
                    } else {
                        if (drawable != null) {
                            drawable.mutate();
                            drawable.clearColorFilter();
                        }
                    }
                }
            });
        }
    }

    /**
     * Example: with loopCount 1 (setOneshotAnimatable(true)) and a non-running AnimatedDrawable2,
     * the backend is wrapped by RouteFavorSetter with count 1. Nothing happens for loopCount 0, a
     * null or running animatable, or other Animatable types.
     */
    public final void startLoopAnimation(final Animatable animatable) {
        if (loopCount == 0) {
            return;
        }

        if (animatable == null) {
            return;
        }

        if (animatable.isRunning()) {
            return;
        }

        if (animatable instanceof AnimatedDrawable2) {
            final AnimatedDrawable2 drawable = (AnimatedDrawable2) animatable;

            // A negative field value falls back to the drawable's own loop count.
            int loopCount = this.loopCount <= 0 ? drawable.getLoopCount() : this.loopCount;
            drawable.setAnimationBackend(new RouteFavorSetter(drawable.getAnimationBackend(), loopCount));
            // The listener's c callback forwards the drawable to every registered one-shot
            // listener.
            drawable.setAnimationListener(new BaseAnimationListener() {
                @Override
                public void c(AnimatedDrawable2 animatedDrawable) {
                    oneShotListeners.dispatch(new WeakListenerRegistry.ItemCallback<OneShotAnimationListener>() {
                        @Override
                        public void accept(OneShotAnimationListener listener) {
                            listener.onAnimationFinished(drawable);
                        }
                    });
                }
            });
        }

    }

    /**
     * Replaces the hierarchy with a fresh default one, dropping any rounding, border or
     * placeholder set before.
     */
    public final void resetHierarchy() {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        setHierarchy(builder.build());
    }


    public final void clearErrorState(Throwable throwable) {

    }

    /**
     * Called on both success and failure, so retry bookkeeping never carries over to the next
     * load.
     */
    public final void resetState() {
        retryCount = 0;
        lastError = null;
        lastUrl = null;
    }

    /**
     * Width and height are content sizes. Padding is added before they go into the layout params,
     * so 200 wide with 10 left and 10 right padding gives lp.width 220.
     */
    public final void applyLayoutSize(ViewGroup.LayoutParams lp, int width, int height) {
        width = width + getPaddingLeft() + getPaddingRight();
        lp.width = width;
        height = height + getPaddingTop() + getPaddingBottom();
        lp.height = height;
        setLayoutParams(lp);
    }

    /**
     * Returns at once for zero or negative sizes, which also rules out dividing by zero below.
     */
    public final void applyAspectRatio(float width, float height) {
        if (width <= 0 || height <= 0) {
            return;
        }

        ViewGroup.LayoutParams lp = getLayoutParams();
        // Example: fixedWidth 300 with a 600x400 image gives height 300*400/600 = 200.
        if (fixedWidth != -1) {
            applyLayoutSize(lp, fixedWidth, (int) (fixedWidth * height / width));
            return;
        }

        // Example: fixedHeight 100 with a 600x400 image gives width 100*600/400 = 150.
        if (fixedHeight != -1) {
            applyLayoutSize(lp, (int) (fixedHeight * width / height), fixedHeight);
            return;
        }

        // Without fixed sizes, only wrap_content sides are recomputed. Layouts with match_parent
        // on the side that would be kept are left unchanged.
        boolean heightWrap = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean heightFull = lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
        boolean widthWrap = lp.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean widthFull = lp.width == ViewGroup.LayoutParams.MATCH_PARENT;

        if (heightWrap && !widthWrap && !widthFull) {
            // 高度布局wrap下，可以通过设置宽度重置高度
            int validWidth = getValidWidth() - getPaddingLeft() - getPaddingRight();
            applyLayoutSize(lp, validWidth, (int) (validWidth * height / width));
            return;
        }

        if (!heightWrap && !heightFull && widthWrap) {
            // 宽度布局wrap下，可以通过设置高度重置宽度
            int validHeight = getValidHeight() - getPaddingTop() - getPaddingBottom();
            applyLayoutSize(lp, (int) (validHeight * width / height), validHeight);
            return;
        }

        // When both sides wrap, the layout takes the image's pixel size.
        if (heightWrap && widthWrap) {
            applyLayoutSize(lp, (int) width, (int) height);
        }
    }

    /**
     * Before measurement the measured size is 0, so the layout params' own value is used instead,
     * or 0 without params.
     */
    private int getValidWidth() {
        int measuredWidth = getMeasuredWidth();
        if (measuredWidth > 0) {
            return measuredWidth;
        }
        return getLayoutParams() == null ? 0 : getLayoutParams().width;
    }

    private int getValidHeight() {
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight > 0) {
            return measuredHeight;
        }
        return getLayoutParams() == null ? 0 : getLayoutParams().height;
    }



    /**
     * When the view turns visible and a trace context exists, the load start time is recorded
     * again, overwriting the earlier value.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        if (visibleAggregated != isVisible) {
            if (isVisible && traceContext != null) {
                recordLoadStartTime(traceContext);
            }
        }
        visibleAggregated = isVisible;
        super.onVisibilityAggregated(isVisible);
    }

    /**
     * 设置真实的viewWidth
     * @param viewRealWidth 真实的view宽度
     */
    public void setViewRealWidth(@IntRange(from = 1) int viewRealWidth) {
        this.viewRealWidth = viewRealWidth;
    }

    /**
     * 设置宽的特殊类型
     * @param type 类型
     */
    public void setViewRealWidthByType(WidthPercentageType type) {
        this.widthPercentageType = type;
    }

    public void setDecodePreviewFrame(boolean decodePreviewFrame) {
        this.decodePreviewFrame = decodePreviewFrame;
    }

    /**
     * After layout, if the controller's data source is a b3.b whose request has no resize options,
     * the measured width and height are passed to that request's v method as resize options.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (getController() != null) {
            com.facebook.datasource.b dataSource = getController().b();
            if (dataSource instanceof b3.b) {
                ImageRequest request = ((b3.b) dataSource).a();
                if (request != null && request.getResizeOptions() == null) {
                    request.v(ResizeOptions.forDimensions(getMeasuredWidth(), getMeasuredHeight()));
                }
            }

        }
    }

    /**
     * The listener is notified after the superclass has drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawListenerEnabled && postprocessorListener != null) {
            postprocessorListener.onViewDraw();
        }
    }

    /**
     * true maps to loopCount 1 and false to 0, which turns looping off in startLoopAnimation.
     */
    public void setOneshotAnimatable(boolean oneshotAnimatable) {
        if (oneshotAnimatable) {
            setLoopCount(1);
        } else {
            setLoopCount(0);
        }
        hierarchyDirty = true;
    }

    public void setSRTag(String srTag) {
        this.srTag = srTag;
    }


    /**
     * set blur radius
     * @param radius
     */
    public void setBlur(int radius) {

        // A radius of 0 or below clears the transformation. Positive radii build a one-step
        // operation chain.
        if (radius <= 0) {
            blurTransformation = null;
        } else {
            OperationChain.Builder builder = new OperationChain.Builder();
            builder.addAlpha(radius);
            blurTransformation = builder.getHead();
        }

    }

    /**
     * DESC: 设置图片的种类
     */
    public void setImageShape(VBImageView.VBImageShape shape) {
        // A null shape is ignored. A different shape rebuilds the hierarchy first so old rounding
        // does not stay.
        if (shape == null) {
            return;
        }
        if (imageShape != null && !shape.equals(imageShape)) {
            resetHierarchy();
        }
        imageShape = shape;
        // Explicit radii win over the shape in getRoundingParams, so they must be cleared for the
        // new shape to take effect.
        cornersRadii = null;
        hierarchyDirty = true;
    }

    /**
     * set Border color
     * @param color
     */
    public void setBorderColor(int color) {
        borderColor = color;
        hierarchyDirty = true;
    }

    /**
     * set border width
     * @param borderWidth
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        hierarchyDirty = true;
    }

    public void setBorderPadding(int borderPadding) {
        this.borderPadding = borderPadding;
    }

    /**
     * set corners radii
     * @param cornersRadii
     */
    public void setCornersRadii(float[] cornersRadii) {
        this.cornersRadii = cornersRadii;
        // The shape goes back to Default so that only these radii decide the rounding.
        imageShape = VBImageShape.Default;
        hierarchyDirty = true;
    }

    /**
     * default radius is 7
     * @param cornersRadius
     */
    public void setCornersRadius(float cornersRadius) {
        this.cornersRadius = cornersRadius;
        hierarchyDirty = true;
    }

    public void setResizeOptions(RequestCallback resizeOptions) {
    }

    /**
     * 获取 URLString
     *
     * @return 图片url
     */
    public String getImageUrlString() {
        return imageUrl;
    }

    /**
     * 设置图片的url
     *
     */
    public void setImageUrlString(String url) {
        imageUrl = url;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
        hierarchyDirty = true;
    }

    public void setAutoPlayAnimations(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        hierarchyDirty = true;
    }

    /**
     * Sets the loop count.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /**
     * get image width
     * @return
     */
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * get image height
     * @return
     */
    public int getImageHeight() {
        return imageHeight;
    }


    /**
     * Direct bitmaps, resources and drawables bypass the pipeline. Each one gets a pseudo URL and
     * counts as a successful load.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        setUrlAndLoad(String.valueOf(bm == null ? "default_url" : bm.hashCode()));
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageResource(int resId) {
        setUrlAndLoad(Uri.parse("res://" + getContext().getPackageName() + "/" + resId).toString());
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setUrlAndLoad(String.valueOf(drawable == null ? "default_url" : drawable.hashCode()));
        super.setImageDrawable(drawable);
    }

    /**
     * Clears hierarchyDirty and reports success with no image info or animatable.
     */
    public final void setUrlAndLoad(String url) {
        imageUrl = url;
        hierarchyDirty = false;
        finishLoad(true, null, imageUrl, null);
    }

    /**
     * register animation finish listener
     * @param listener
     */
    public void registerOneShotAnimationListener(OneShotAnimationListener listener) {
        oneShotListeners.add(listener);
    }

    /**
     * 开启首帧功能,系统默认是关闭的
     */
    public void setFirstFrameEnable(boolean firstFrameEnable) {
        this.firstFrameEnable = firstFrameEnable;
    }

    /**
     * 默认开启按压效果，是否开启按压效果
     * @param enable
     */
    public void setPressDarKenEnable(boolean enable) {
        pressDarken = enable;
    }

    /**
     * Any negative duration is stored as -1. Zero and above are kept as given.
     */
    public void setFadeDuration(int fadeDuration) {
        if (fadeDuration >= 0) {
            this.fadeDuration = fadeDuration;
        } else {
            this.fadeDuration = -1;
        }
        hierarchyDirty = true;
    }

    /**
     * Returns null when the shape is Default, no four-value radii are set and no border applies.
     * In that case setRounding leaves the hierarchy untouched.
     */
    private RoundingParams getRoundingParams() {
        RoundingParams params = null;
        // 增加多属性设置功能
        if (cornersRadii != null && cornersRadii.length == 4) {
            // An array of exactly four values is read in the order expected by Fresco's
            // fromCornersRadii: top-left, top-right, bottom-right, bottom-left.
            params = RoundingParams.fromCornersRadii(cornersRadii[0], cornersRadii[1],
                    cornersRadii[2], cornersRadii[3]);
        }
        // Shape properties
        else if (imageShape.equals(VBImageShape.Circle)) {
            params = RoundingParams.asCircle();
        } else if (imageShape.equals(VBImageShape.ROUND_CORNER)) {
            params = RoundingParams.fromCornersRadius(cornersRadius);
        } else if (imageShape.equals(VBImageShape.ROUND_RIGHT)) {
            // Only the top-right and bottom-right corners are rounded.
            params = RoundingParams.fromCornersRadii(0, cornersRadius, cornersRadius, 0);
        }
        // 设置默认的边框
        if (borderColor != 0 && borderWidth > 0) {
            // A border alone still needs rounding params, so plain ones are created to carry it.
            if (params == null) {
                params = new RoundingParams();
            }
            params.setBorderColor(borderColor);
            params.setBorderWidth(borderWidth);
            params.setPadding(borderPadding);
        }

        return params;
    }

    private void setRounding(GenericDraweeHierarchy hierarchy) {
        RoundingParams params = getRoundingParams();
        if (params != null) {
            hierarchy.setRoundingParams(params);
        }
    }

    /**
     * Null or empty business types are ignored.
     */
    public void setBizType(@Nullable String bizType) {
        if (bizType == null || TextUtils.isEmpty(bizType)) {
            return;
        }
        // The type is kept in this view's map, then merged into the superclass's extra map, or
        // that map is set to this one if it has none.
        extraMap.put("bizType", bizType);
        if (getExtraMap() == null) {
            setExtraMap(extraMap);
        } else {
            getExtraMap().putAll(extraMap);
        }
    }

    /**
     * Maps the view's disk choice onto Fresco's cache choice, with DEFAULT for any value not
     * listed.
     */
    public final void applyCacheChoice(ImageRequestBuilder requestBuilder) {
        switch (diskChoice) {
            case DEFAULT:
            default:
                requestBuilder.setCacheChoice(ImageRequest.CacheChoice.DEFAULT);
                break;
            case SMALL:
                requestBuilder.setCacheChoice(ImageRequest.CacheChoice.SMALL);
                break;
            case EXTRA:
                requestBuilder.setCacheChoice(ImageRequest.CacheChoice.EXTRA);
                break;
        }
    }

    /**
     * 对外开放接口，用户主动设置缓存级别
     */
    public void setDiskChoice(DiskChoice diskChoice) {
        this.diskChoice = diskChoice;
    }

    /**
     * Logs only when the view's own imageUrl is non-empty. The URL passed in goes to the
     * controller listener, while finishLoad uses the view's own URL.
     */
    public void onLoadFail(String imageUrl, Throwable throwable) {
        if (!TextUtils.isEmpty(this.imageUrl)) {
            Log.e("VBImageView", "loadImageFail, url = " + this.imageUrl
                    + ", " + throwable.getLocalizedMessage(), throwable);
        }

        // The failure order is: clear retry state, clear error state, tell the controller
        // listener, then finishLoad.
        resetState();
        clearErrorState(throwable);
        notifyFailure(imageUrl, throwable);

        finishLoad(false, null, this.imageUrl, null);
    }

    /**
     * An explicit resizeOptions always wins. Otherwise a size is made only while the view is at or
     * below the 3 dp threshold.
     */
    private ResizeOptions getResizeOptions() {
        ResizeOptions issueConfigHelper = resizeOptions;
        if (issueConfigHelper != null) {
            return issueConfigHelper;
        }
        int width = getWidth();
        int height = getHeight();
        // Example: an unlaid-out 0x0 view with layout params 200x100 returns ResizeOptions(200,
        // 100). A view already larger than the threshold returns null here.
        if (width <= dpThreshold || height <= dpThreshold) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // 保证图片解码分辨率不小于layout中设置的width和height
            if (lp != null && lp.width > dpThreshold && lp.height > dpThreshold) {
                issueConfigHelper = new ResizeOptions(lp.width, lp.height);
            }
        }
        return issueConfigHelper;
    }
}
