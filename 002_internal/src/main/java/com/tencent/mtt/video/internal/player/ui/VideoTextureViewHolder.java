/*
 * Drives video output through a TextureView whose SurfaceTexture this holder owns.
 * ensureSurfaceTexture creates the texture once and reattaches it to the view, createSurface wraps
 * it in a Surface for the player, and size changes from the view reach the lifecycle listener.
 * Because onSurfaceTextureDestroyed returns false, the view never releases the texture itself, so
 * the same texture survives detach and reattach, and only releaseSurfaceTexture frees it. Poster,
 * visibility, fixed-size and window-suppression calls from the shared interfaces do nothing here.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.vr.interfaces.IWindowSurfaceListener;

public class VideoTextureViewHolder extends BaseVideoViewHolder implements TextureView.SurfaceTextureListener,
        VideoHolder, SurfaceHolderOps {
    /**
     * 实际播放视频的TextureView
     */
    TextureView mTextureView = null;
    SurfaceTexture mTexture = null;
    private Surface mSurface;

    SurfaceConfig mLayoutListener;

    private IMediaPlayer.DecodeType videoType;

    public VideoTextureViewHolder(Context context, SurfaceStateCallback callback) {
        super(context, callback);
        mTextureView = new VideoTextureView(this, context);
        // The texture is given to the view before the listener is set, and ensureSurfaceTexture
        // runs again on each attach and visibility change.
        ensureSurfaceTexture();
        mTextureView.setSurfaceTextureListener(this);

    }

    @Override
    public void showPoster() {

    }

    @Override
    public void updateVisibility(int visibility) {

    }

    @Override
    public void setFixedSize(int w, int h) {

    }


    @Override
    public void applyLayoutParams(FrameLayout.LayoutParams lp) {
        // Unlike the SurfaceView holder, no size is recorded; the params go straight to the view.
        mTextureView.setLayoutParams(lp);
    }

    @Override
    public void removeFromLayout(FrameLayout parentView) {
        parentView.removeView(mTextureView);
    }

    @Override
    public void addToLayout(FrameLayout parentView, FrameLayout.LayoutParams lp) {
        // Adds only when the view is detached, placing it at index 0 beneath the other children.
        if (mTextureView.getParent() == null) {
            LogUtils.d("createSurface", "createSurface width: " + lp.width + " lp.height:" + lp.height);
            parentView.addView(mTextureView, 0, lp);
        }
    }

    @Override
    public void createSurface(IMediaPlayer.DecodeType videoType, boolean destroyOldSurface) {
        this.videoType = videoType;
        ensureSurfaceTexture();

        // The Surface is built once, and onSurfaceCreated fires only when a new one is made, so
        // after releaseSurface the next call notifies again.
        if (mSurface == null) {
            mSurface = new Surface(mTexture);
            if (lifecycleListener != null) {
                lifecycleListener.onSurfaceCreated();
            }
        }
    }

    @Override
    public void setLayoutListener(SurfaceConfig listener) {
        this.mLayoutListener = listener;
    }

    @Override
    public void setWindowSurfaceListener(IWindowSurfaceListener listener) {

    }

    @Override
    public void updateVisibilityTag(boolean gone) {

    }

    @Override
    public void hidePoster() {

    }

    @Override
    public void setVideoSize(int width, int height) {

    }

    /**
     * 应用全屏缩放属性
     */
    @Override
    public void applyFullLayout(FrameLayout.LayoutParams lp) {

        lp.leftMargin = 0;
        lp.rightMargin = 0;

        mTextureView.setLayoutParams(lp);
        mTextureView.requestLayout();
    }

    @Override
    public void setWindowSuppressed(boolean suppressed) {

    }

    @Override
    public FrameLayout.LayoutParams currentLayoutParams() {
        return (FrameLayout.LayoutParams) mTextureView.getLayoutParams();
    }

    @Override
    public void showSurface() {

    }

    @Override
    public boolean isSurfaceValid() {
        // With no Surface yet, or one cleared by releaseSurface, the result is false.
        if (null != mSurface) {
            return mSurface.isValid();
        }
        return false;
    }

    @Override
    public void releaseSurface() {
        if (mSurface != null) {
            mSurface.release();
            // Clearing the field lets createSurface build a fresh Surface over the same texture.
            mSurface = null;
        }
    }

    @Override
    public Surface currentSurface() {
        return mSurface;
    }

    @Override
    public void releaseSurfaceTexture() {
        if (mTexture != null) {
            mTexture.release();
            // After this, the next ensureSurfaceTexture call, from createSurface or from the view
            // being attached or shown, builds a new texture.
            mTexture = null;
        }
    }

    void ensureSurfaceTexture() {
        if (mTexture == null) {
            // The texture is detached right after it is created, then handed to the view below.
            mTexture = new SurfaceTexture(0);
            mTexture.detachFromGLContext();
        }
        // Reattaches the owned texture whenever the view does not hold it.
        if (mTextureView.getSurfaceTexture() != mTexture) {
            mTextureView.setSurfaceTexture(mTexture);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the texture alive when the view lets go of it, so this holder
        // stays its owner.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Only size changes are forwarded; availability and frame updates are ignored.
        if (lifecycleListener != null) {
            lifecycleListener.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
