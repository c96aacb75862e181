package com.tencent.mtt.video.internal.player.ui.widget.a;

import java.io.File;

/**
 * Settings shared by the disk caches: folder, name and size limits.
 */
public abstract class BaseImageCache {
  protected File cacheDir;
  protected String cacheName;
  protected long maxDiskSize;
  protected long diskSafeSize;

  public File getCacheDir() {
    return cacheDir;
  }

  public long getMaxDiskSize() {
    return maxDiskSize;
  }

  public long getDiskSafeSize() {
    return diskSafeSize;
  }
}
