/*
 * TextureView that keeps its owning VideoTextureViewHolder's SurfaceTexture attached. On attach to
 * a window, and whenever the view or its window becomes visible, it asks the owner to reattach the
 * texture before the normal handling runs. Changed layouts are reported to the owner's layout
 * listener. Throwables from the detach handling are printed instead of thrown.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.tencent.common.utils.LogUtils;

class VideoTextureView extends TextureView {

    final VideoTextureViewHolder owner;

    VideoTextureView(VideoTextureViewHolder owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        owner.ensureSurfaceTexture();
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LogUtils.d("VideoTextureViewHolder", "width = " + (r - l) + ",height = " + (b - t));
        // Only layouts whose bounds changed are reported, with the new edges.
        if (changed) {
            owner.mLayoutListener.onSurfaceLayout(l, t, r, b);
        }

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Only the change to VISIBLE triggers a reattach; other states go straight to super.
        if (visibility == View.VISIBLE) {
            owner.ensureSurfaceTexture();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            owner.ensureSurfaceTexture();
        }
        super.onWindowVisibilityChanged(visibility);
    }
}
