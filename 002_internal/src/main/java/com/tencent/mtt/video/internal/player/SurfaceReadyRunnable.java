package com.tencent.mtt.video.internal.player;

/**
 * Tells the listener that the page's texture is ready, after the call that set it returned.
 */
class SurfaceReadyRunnable implements Runnable {
  final H5VideoSurfaceCreator creator;

  SurfaceReadyRunnable(H5VideoSurfaceCreator creator) {
    this.creator = creator;
  }

  @Override
  public void run() {
    if (creator.surfaceListener != null && creator.surfaceTexture != null)
      creator.surfaceListener.onSurfaceCreated();
  }
}
