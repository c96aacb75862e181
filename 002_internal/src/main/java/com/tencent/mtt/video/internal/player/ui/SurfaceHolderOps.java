/*
 * A holder that places a surface view in a frame layout and manages its surface, size, visibility
 * and poster. The defaults at the end only forward to the abstract operations, so an
 * implementation supplies the abstract methods and gets both names for each.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.view.Surface;
import android.widget.FrameLayout;

import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.vr.interfaces.IWindowSurfaceListener;

/**
 * The view that holds a surface, as the surface creator places and shows it.
 */
public interface SurfaceHolderOps {
  void addToLayout(FrameLayout parent, FrameLayout.LayoutParams lp);

  void removeFromLayout(FrameLayout parent);

  void applyLayoutParams(FrameLayout.LayoutParams lp);

  void applyFullLayout(FrameLayout.LayoutParams lp);

  FrameLayout.LayoutParams currentLayoutParams();

  void createSurface(IMediaPlayer.DecodeType decodeType, boolean secure);

  Surface currentSurface();

  boolean isSurfaceValid();

  void releaseSurface();

  /**
   * Holders drawing through a texture let it go; others have none.
   */
  default void releaseSurfaceTexture() {
  }

  void setFixedSize(int width, int height);

  void setVideoSize(int width, int height);

  void setLayoutListener(SurfaceConfig config);

  void updateVisibility(int visibility);

  void updateVisibilityTag(boolean gone);

  void setWindowSuppressed(boolean suppressed);

  void setWindowSurfaceListener(IWindowSurfaceListener listener);

  void showSurface();

  void showPoster();

  void hidePoster();

  /**
   * Passing a WonderVideoView where a FrameLayout is expected means WonderVideoView is a
   * FrameLayout.
   */
  default void attach(WonderVideoView parent, FrameLayout.LayoutParams lp) {
    addToLayout(parent, lp);
  }

  default void detach(WonderVideoView parent) {
    removeFromLayout(parent);
  }

  /**
   * Same as setLayoutListener; the config hears where the surface was laid out.
   */
  default void setSurfaceConfig(SurfaceConfig config) {
    setLayoutListener(config);
  }

  default void setViewEnabled(boolean enabled) {
    // The flag is inverted: enabling the view lifts the window suppression, and disabling sets it.
    setWindowSuppressed(!enabled);
  }

  /**
   * The visibility value goes unchanged to updateVisibility.
   */
  default void setVisibility(int visibility) {
    updateVisibility(visibility);
  }

  default void show() {
    showSurface();
  }
}
