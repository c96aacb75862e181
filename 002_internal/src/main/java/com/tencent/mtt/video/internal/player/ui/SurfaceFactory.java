package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;

/**
 * Makes the surface holders: a surface view for the player's own view (types 1 and 3) and a
 * texture view for the page (type 2).
 */
class SurfaceFactory {
  static SurfaceController createSurface(Context context, int type, NativeSurfaceCreator callback) {
    if (type == 2)
      return new VideoTextureViewHolder(context, callback);
    return new VideoSurfaceViewHolder(context, callback);
  }

  static SurfaceHolderOps createHolder(Context context, int type) {
    if (type == 2)
      return new VideoTextureViewHolder(context, null);
    return new VideoSurfaceViewHolder(context, null);
  }
}
