/*
 * Wraps a SurfaceView as the video output target and keeps its size, visibility, pixel format and
 * window hooks in step with the video host. The host supplies video dimensions through
 * setVideoSize and layout sizes through applyLayoutParams, and the inner view's onMeasure reads
 * both back. createSurface registers the VideoSurfaceCallback and picks the pixel format from the
 * decode type. That callback toggles surfaceReady, which gates updateSurfaceWindow on each layout.
 * Visibility tags, the windowSuppressed flag and the poster state all change how the inner view
 * passes window and visibility events on to SurfaceView.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.vr.interfaces.IWindowSurfaceListener;

import java.lang.reflect.Method;

public class VideoSurfaceViewHolder extends BaseVideoViewHolder implements VideoHolder,
        SurfaceHolderOps {
    /**
     * 实际播放视频的SurfaceView
     */
    VideoSurfaceView surfaceView;
    /**
     * Created by the VideoSurfaceView constructor, so it is non-null once the holder's constructor
     * returns; createSurface adds it to the holder.
     */
    SurfaceHolder.Callback surfaceCallback = null;
    /**
     * poster是否正在被显示
     */
    public boolean posterShowing = false;
    /**
     * Set by createSurface; while it is null, or any type other than SW_SW, isHardwareDecode
     * reports true.
     */
    private IMediaPlayer.DecodeType videoType;
    /**
     * 视频播放，宽
     */
    private int videoWidth;
    /**
     * 视频播放，高
     */
    private int videoHeight;
    /**
     * Layout size last given through applyLayoutParams. 1x1 means unset, because onMeasure uses it
     * only when width times height exceeds 1, and the callback resets it to 1x1 when the surface
     * is destroyed.
     */
    int surfaceWidth = 1;
    int surfaceHeight = 1;

    public SurfaceConfig layoutListener;

    /**
     * Null lets every window visibility change reach SurfaceView. A non-empty tag, copied from the
     * host by updateVisibilityTag(false), holds back non-visible changes unless forceSuper
     * applies.
     */
    public String visibilityTag;

    /**
     * Cached reflective handles for the two updateWindow signatures that updateSurfaceWindow
     * tries; each is looked up once and then reused.
     */
    public Method updateWindowMethod;
    public Method updateWindowFallbackMethod;

    /**
     * While true, attach and detach events are kept from SurfaceView, and forceSuper is never set
     * for window visibility changes.
     */
    public boolean windowSuppressed;

    public VideoSurfaceViewHolder(Context context, SurfaceStateCallback v) {
        super(context, v);
        // Constructing the view also creates surfaceCallback.
        surfaceView = new VideoSurfaceView(context);

        surfaceView.setId(52);
        surfaceView.setBackgroundColor(0x00FFFFFF);
    }


    /**
     * Measures itself from the holder's video and layout sizes, refreshes its window on every
     * layout, and filters attach, detach and window-visibility events before they reach
     * SurfaceView.
     */
    public class VideoSurfaceView extends SurfaceView {
        int surfaceWidth = 0;
        /**
         * Written by VideoSurfaceCallback; this surfaceWidth is separate from the holder's field
         * of the same name.
         */
        boolean surfaceReady = false;

        public VideoSurfaceView(Context context) {
            super(context);
            surfaceCallback = new VideoSurfaceCallback(this, VideoSurfaceViewHolder.this);
        }

        @Override
        protected void onAttachedToWindow() {
            // Skipping super keeps SurfaceView's own attach and detach handling out while the
            // window is suppressed.
            if (!windowSuppressed) {
                super.onAttachedToWindow();
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            if (!windowSuppressed) {
                super.onDetachedFromWindow();
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right,
                               int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            LogUtils.d("VideoSurfaceViewHolder", "updateRect onLayout,"
                    + "left    =" + left + ",top=" + top + ",right= "
                    + right + ",bottom= " + bottom);
            // Runs on every layout, changed or not; it does nothing until the callback has marked
            // the surface ready.
            updateSurfaceWindow();

            if (changed && layoutListener != null) {
                layoutListener.onSurfaceLayout(left, top, right, bottom);
            }

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int videoW = videoWidth;
            int videoH = videoHeight;
            int width = getDefaultSize(videoW, widthMeasureSpec);
            int height = getDefaultSize(videoH, heightMeasureSpec);
            LogUtils.d("VideoSurfaceViewHolder", "onMeasure,w=" + width + ",h=" + height);

            // In fullscreen, each side is capped at the larger of VideoManager's width and height.
            if (videoHost.isFullscreen()) {
                int max = Math.max(VideoManager.getInstance().getWidth(),
                        VideoManager.getInstance().getHeight());
                if (width > max) {
                    width = max;
                }
                if (height > max) {
                    height = max;
                }
            }

            if (videoW > 0 && videoH > 0) {

                // fit the measured box to the video's aspect ratio
                if ((float) width / height >= (float) videoW / videoH) {
                    // Wider box than the video: a 1920x1080 box and a 640x480 video give 1.78 >=
                    // 1.33, so width = 640*1080/480 = 1440 and height stays 1080; the integer
                    // division truncates.
                    width = videoW * height / videoH;
                } else {
                    // Narrower box: 1080x1920 with a 640x480 video gives height = 480*1080/640 =
                    // 810, and width stays 1080.
                    height = videoH * width / videoW;
                }
            }

            // Zero sizes become 1 wide and 3 high, so the measured size is never zero.
            if (width == 0) {
                width = 1;
            }

            if (height == 0) {
                height = 3;
            }
            if (videoHost.useLayoutSize()) {
                // The layout size wins only when its product exceeds 1; for example 1280x720 is
                // used directly, while the 1x1 default falls through to the aspect-fitted size.
                if (VideoSurfaceViewHolder.this.surfaceWidth * surfaceHeight > 1) {
                    setMeasuredDimension(VideoSurfaceViewHolder.this.surfaceWidth, surfaceHeight);
                } else {
                    setMeasuredDimension(width, height);
                }
            } else {
                setMeasuredDimension(width, height);
            }
            LogUtils.d("VideoSurfaceViewHolder", "onMeasure2,w=" + width + ",h=" + height);
            if (videoHost != null) {
                // Called only after setMeasuredDimension, so the host sees the final measured
                // size.
                videoHost.onSurfaceMeasured();
            }
        }

        @Override
        protected void onWindowVisibilityChanged(int visibility) {
            try {
                // forceSuper is set from KitKat on when the host uses the layout size, and from
                // Marshmallow on regardless, in both cases only while not suppressed.
                boolean forceSuper =
                        DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT && videoHost.useLayoutSize()
                                && !windowSuppressed;
                if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.M && !windowSuppressed) {
                    forceSuper = true;
                }

                LogUtils.d("VideoSurfaceViewHolder",
                        "onWindowVisibilityChanged forceSuper = " + forceSuper);
                // Otherwise super runs when no tag is set, or when a tag is set and the window
                // became visible; a tagged view that is not forced misses only the non-visible
                // events.
                if (forceSuper || TextUtils.isEmpty(visibilityTag) || !TextUtils.isEmpty(visibilityTag)
                        && visibility == View.VISIBLE) {
                    super.onWindowVisibilityChanged(visibility);
                    LogUtils.d("VideoSurfaceViewHolder", "onWindowVisibilityChanged super");
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void setVisibility(int visibility) {
            // Only a change from visible to a non-visible state reports onSurfaceDestroyed, and it
            // does so before super applies the change.
            if (getVisibility() == View.VISIBLE && visibility != View.VISIBLE &&
                    VideoSurfaceViewHolder.this.lifecycleListener != null) {
                VideoSurfaceViewHolder.this.lifecycleListener.onSurfaceDestroyed();
            }
            super.setVisibility(visibility);
        }
    }

    /**
     * Turning drawing on lets the black background paint over the view; posterShowing stops repeat
     * calls from redoing this.
     */
    @Override
    public void showPoster() {
        LogUtils.d("VideoSurfaceViewHolder", "showPoster" + " mIsShowingPoster " + posterShowing);
        if (!posterShowing) {
            surfaceView.setWillNotDraw(false);
            surfaceView.setBackgroundColor(Color.BLACK);
            surfaceView.invalidate();
            posterShowing = true;
        }
    }

    /**
     * Only INVISIBLE and GONE are acted on, and both clear the tag first. INVISIBLE is applied
     * only when the view is currently visible, GONE always; VISIBLE is ignored.
     */
    @Override
    public void updateVisibility(int visibility) {
        if (visibility == View.INVISIBLE) {
            updateVisibilityTag(true);
            if (surfaceView.getVisibility() == View.VISIBLE) {
                surfaceView.setVisibility(View.INVISIBLE);
            }
        }
        if (visibility == View.GONE) {
            updateVisibilityTag(true);
            if (surfaceView != null) {
                surfaceView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setFixedSize(int width, int height) {
        surfaceView.getHolder().setFixedSize(width, height);
    }

    /**
     * Records the size for onMeasure's layout-size branch before applying the params.
     */
    @Override
    public void applyLayoutParams(FrameLayout.LayoutParams lp) {
        surfaceWidth = lp.width;
        surfaceHeight = lp.height;

        surfaceView.setLayoutParams(lp);
    }


    @Override
    public void removeFromLayout(FrameLayout parentView) {
        parentView.removeView(surfaceView);
    }

    @Override
    public void addToLayout(FrameLayout parentView, FrameLayout.LayoutParams lp) {
        // Adds only when the view is detached, so repeat calls do nothing. The host's surface
        // params are recorded first, then the view goes in at index 0, beneath the other children,
        // with lp.
        if (surfaceView.getParent() == null) {
            applyLayoutParams(videoHost.getSurfaceLayoutParams());
            parentView.addView(surfaceView, 0, lp);
        }
    }

    @Override
    public void createSurface(IMediaPlayer.DecodeType videoType, boolean detroyOldSurface) {
        LogUtils.d("VideoSurfaceViewHolder", String.format("VideoSurfaceViewHolder.createSurface" +
                " videoType = %s, detroyOldSurface = %s", videoType.getValue(), detroyOldSurface));
        // Software decode (SW_SW) gets RGBX_8888; every other type gets OPAQUE.
        int surfaceFormat =
                videoType == IMediaPlayer.DecodeType.SW_SW ? PixelFormat.RGBX_8888 : PixelFormat.OPAQUE;

        this.videoType = videoType;
        // Registered before the visibility changes below, so the surface events those changes
        // cause reach the callback.
        currentHolder().addCallback(surfaceCallback);

        // Hiding and then reshowing makes SurfaceView drop its surface and build a new one in the
        // new format. Each step swallows its own exceptions, so the show still runs if the hide
        // throws.
        if (detroyOldSurface) {
            updateVisibilityTag(true);
            try {
                if (surfaceView.isShown()) {
                    surfaceView.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }
            try {
                surfaceView.getHolder().setFormat(surfaceFormat);
                surfaceView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            // Keeping the old surface only changes the format, and the view is shown only when the
            // host allows it.
            surfaceView.getHolder().setFormat(surfaceFormat);
            if (surfaceView.getVisibility() != View.VISIBLE && videoHost.canShowSurface()) {
                surfaceView.setVisibility(View.VISIBLE);
            }
        }
        LogUtils.d("VideoSurfaceViewHolder", String.format("VideoSurfaceViewHolder mVideoSurface" +
                ".getParent = %s", surfaceView.getParent()));
    }

    @Override
    public void setLayoutListener(SurfaceConfig listener) {
        this.layoutListener = listener;
    }

    @Override
    public void setWindowSurfaceListener(IWindowSurfaceListener listener) {
        return;
    }

    /**
     * false copies the host's tag, which turns on the filter in onWindowVisibilityChanged; true
     * clears it.
     */
    @Override
    public void updateVisibilityTag(boolean gone) {
        if (gone) {
            visibilityTag = null;
        } else {
            visibilityTag = videoHost.getVisibilityTag();
        }
    }

    /**
     * Reverses showPoster: the background goes back to transparent and undrawn, so the video
     * surface shows through.
     */
    @Override
    public void hidePoster() {
        if (posterShowing) {
            surfaceView.setWillNotDraw(true);
            surfaceView.setBackgroundColor(Color.TRANSPARENT);
            posterShowing = false;
        }
    }

    @Override
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * 应用全屏缩放属性
     */
    @Override
    public void applyFullLayout(FrameLayout.LayoutParams lp) {

        // Changes the caller's params object: horizontal margins are zeroed and vertical margins
        // are left as they are.
        lp.leftMargin = 0;
        lp.rightMargin = 0;

        surfaceView.setLayoutParams(lp);
        surfaceView.requestLayout();
    }

    @Override
    public void setWindowSuppressed(boolean suppressed) {
        windowSuppressed = suppressed;
    }

    @Override
    public FrameLayout.LayoutParams currentLayoutParams() {
        return (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
    }

    @Override
    public void showSurface() {
        // The host's tag is set before the view is shown, so later window events are filtered.
        updateVisibilityTag(false);
        if (surfaceView != null) {
            if (surfaceView.getVisibility() != View.VISIBLE) {
                surfaceView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hardware decode always reports valid. For software decode a missing Surface also counts as
     * valid, and only an existing but invalid one returns false.
     */
    @Override
    public boolean isSurfaceValid() {
        boolean surfaceValid = true;
        if (!isHardwareDecode()) {
            Surface surface = surfaceView.getHolder().getSurface();
            if (surface != null) {
                surfaceValid = surface.isValid();
            }
        }
        return surfaceValid;
    }

    @Override
    public void releaseSurface() {
        if (surfaceView != null) {
            // Releases the holder's current Surface without hiding the view or removing the
            // callback.
            SurfaceHolder holder = surfaceView.getHolder();
            if (null != holder && null != holder.getSurface()) {
                holder.getSurface().release();
            }
        }
    }

    @Override
    public Surface currentSurface() {
        return surfaceView.getHolder() != null ? surfaceView.getHolder().getSurface() : null;
    }

    public boolean isHardwareDecode() {
        // True for every type other than SW_SW, including null before createSurface sets a type.
        return (videoType != IMediaPlayer.DecodeType.SW_SW);
    }

    public SurfaceHolder currentHolder() {
        return surfaceView.getHolder();
    }

    // forces the SurfaceView to refresh its window through the hidden updateWindow method
    public void updateSurfaceWindow() {
        // Tries updateWindow(boolean, boolean) with (true, false) first. If the lookup or the call
        // throws, it falls back to updateWindow(boolean) with true, and failures there are
        // ignored.
        if (surfaceView.surfaceReady) {
            boolean ret = false;
            try {
                if (updateWindowMethod == null) {
                    updateWindowMethod = SurfaceView.class.getDeclaredMethod("updateWindow", new Class[] {boolean.class, boolean.class});
                }
                if (updateWindowMethod != null) {
                    updateWindowMethod.setAccessible(true);
                    updateWindowMethod.invoke(surfaceView, true, false);
                    ret = true;
                }
            } catch (Exception e) {
                ret = false;
            }
            if (!ret) {
                try {
                    if (updateWindowFallbackMethod == null) {
                        updateWindowFallbackMethod = SurfaceView.class.getDeclaredMethod("updateWindow", new Class[] {boolean.class});
                    }
                    if (updateWindowFallbackMethod != null) {
                        updateWindowFallbackMethod.setAccessible(true);
                        updateWindowFallbackMethod.invoke(surfaceView, true);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
