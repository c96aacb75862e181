/*
 * Relays SurfaceHolder lifecycle events from a VideoSurfaceView to its VideoSurfaceViewHolder. It
 * flags the view's surface as ready or not ready, and forwards created, changed and destroyed
 * events to the holder's lifecycle listener. Created and destroyed events are forwarded only while
 * the view has a parent. On destroy, the holder's recorded layout size drops back to 1x1, which
 * makes the holder's onMeasure stop using it.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.view.SurfaceHolder;

import com.tencent.common.utils.LogUtils;

class VideoSurfaceCallback implements SurfaceHolder.Callback {

    final VideoSurfaceViewHolder.VideoSurfaceView surfaceView;
    final VideoSurfaceViewHolder owner;

    VideoSurfaceCallback(VideoSurfaceViewHolder.VideoSurfaceView sv, VideoSurfaceViewHolder owner) {
        this.surfaceView = sv;
        this.owner = owner;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Only the width is stored, and it goes on the view itself rather than on the holder; the
        // height reaches only the listener.
        surfaceView.surfaceWidth = width;
        if (owner.lifecycleListener != null) {
            owner.lifecycleListener.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceReady gates the holder's updateSurfaceWindow, so its reflective calls run only
        // while a surface exists.
        surfaceView.surfaceReady = true;
        LogUtils.d("VideoSurfaceViewHolder", "VideoView,surfaceCreated");

        if (owner.surfaceView.getParent() != null && owner.lifecycleListener != null) {
            owner.lifecycleListener.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceView.surfaceReady = false;
        LogUtils.d("VideoSurfaceViewHolder", "VideoView,surfaceDestroyed");
        if (owner.surfaceView.getParent() != null) {
            owner.surfaceWidth = 1;
            owner.surfaceHeight = 1;
            if (owner.lifecycleListener != null) {
                owner.lifecycleListener.onSurfaceDestroyed();
            }
        }
    }
}
