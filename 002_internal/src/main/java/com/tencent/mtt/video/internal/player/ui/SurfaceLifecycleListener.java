/*
 * Implementers supply the notify methods. The on methods are defaults that forward to them with
 * the same arguments, so callers may use either name.
 */
package com.tencent.mtt.video.internal.player.ui;

/**
 * Hears a surface holder's surface come and go.
 */
public interface SurfaceLifecycleListener {
  void notifySurfaceCreated();

  void notifySurfaceChanged(int width, int height);

  void notifySurfaceDestroyed();

  default void onSurfaceCreated() {
    notifySurfaceCreated();
  }

  default void onSurfaceChanged(int width, int height) {
    notifySurfaceChanged(width, height);
  }

  default void onSurfaceDestroyed() {
    notifySurfaceDestroyed();
  }
}
