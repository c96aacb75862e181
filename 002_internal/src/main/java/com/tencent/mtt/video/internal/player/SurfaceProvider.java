package com.tencent.mtt.video.internal.player;

import android.view.Surface;

/**
 * Gives the surface the player draws on.
 */
public interface SurfaceProvider {
  Surface getSurface();
}
