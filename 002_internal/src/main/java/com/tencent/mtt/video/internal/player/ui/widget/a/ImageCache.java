/*
 * Image cache addressed by string key. Lookups take a target width, height and crop settings, and
 * there is one lookup limited to memory. Images are stored as raw bytes, and the disk side can be
 * trimmed.
 */
package com.tencent.mtt.video.internal.player.ui.widget.a;

/**
 * An image cache by key.
 */
public interface ImageCache {
  CachedImage getFromMemory(String key, int width, int height, boolean crop, int cropMode);

  CachedImage getImage(String key, int width, int height, boolean crop, int cropMode);

  void putImage(String key, byte[] data);

  void trimDiskCache();
}
