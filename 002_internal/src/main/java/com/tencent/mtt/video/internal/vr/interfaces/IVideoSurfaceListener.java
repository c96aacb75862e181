package com.tencent.mtt.video.internal.vr.interfaces;

/**
 * Hears the video surface come and go.
 */
public interface IVideoSurfaceListener {
  void onSurfaceCreated();

  void onSurfaceChanged(int width, int height);

  void onSurfaceDestroyed();
}
