package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Common part of the surface and texture holders: the player callback and lifecycle listener,
 * and the layout and surface calls expressed through the holder's own operations.
 */
public abstract class BaseVideoViewHolder implements SurfaceController, VideoHolder, SurfaceHolderOps {
  protected final Context context;
  protected final SurfaceStateCallback videoHost;
  protected SurfaceLifecycleListener lifecycleListener;
  private FrameLayout.LayoutParams savedParams;

  public BaseVideoViewHolder(Context context, SurfaceStateCallback videoHost) {
    this.context = context;
    this.videoHost = videoHost;
  }

  @Override
  public void setLifecycleListener(SurfaceLifecycleListener listener) {
    this.lifecycleListener = listener;
  }

  @Override
  public Surface getSurface() {
    return currentSurface();
  }

  @Override
  public boolean isValid() {
    return isSurfaceValid();
  }

  @Override
  public void discard() {
    releaseSurface();
  }

  /**
   * Unlike discard, release also lets go of the texture behind the surface.
   */
  @Override
  public void release() {
    releaseSurface();
    releaseSurfaceTexture();
  }

  @Override
  public FrameLayout.LayoutParams getVideoLayoutParams() {
    return currentLayoutParams();
  }

  @Override
  public void updateLayoutParams(FrameLayout.LayoutParams lp) {
    applyLayoutParams(lp);
  }

  @Override
  public void resetLayoutParams(FrameLayout.LayoutParams lp) {
    applyFullLayout(lp);
  }

  /**
   * Fills the player, keeping the current params to restore later.
   */
  @Override
  public void resetLayout() {
    savedParams = currentLayoutParams();
    applyFullLayout(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
  }

  @Override
  public void restoreLayout() {
    if (savedParams != null)
      applyLayoutParams(savedParams);
  }

  @Override
  public void setSurfaceSize(int width, int height) {
    setFixedSize(width, height);
  }

  @Override
  public void setSurfaceVisible(boolean visible) {
    updateVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
