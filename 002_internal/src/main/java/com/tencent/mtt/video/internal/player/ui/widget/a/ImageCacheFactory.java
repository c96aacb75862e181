package com.tencent.mtt.video.internal.player.ui.widget.a;

import android.content.Context;

/**
 * Makes the image cache: memory only (type 0) or memory and disk.
 */
class ImageCacheFactory {
  static ImageCache create(Context context, String name, int type) {
    TieredImageCache cache = new TieredImageCache(name).enableMemoryCache(4 * 1024 * 1024, 3 * 1024 * 1024);
    if (type != 0)
      cache.enableDiskCache(context, 200, 4 * 1024 * 1024, 10 * 1024 * 1024, 50 * 1024 * 1024);
    return cache;
  }
}
