package com.tencent.mtt.video.internal.player.ui.widget.a;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decoded images by key, least recently used first; it counts hits and misses.
 */
class MemoryImageCache {
  final String name;
  final long safeSize;
  int hitCount;
  int missCount;
  private final LinkedHashMap<String, CachedImage> images = new LinkedHashMap<>(16, 0.75f, true);

  MemoryImageCache(String name, long safeSize) {
    this.name = name;
    this.safeSize = safeSize;
  }

  synchronized CachedImage get(String key) {
    CachedImage image = images.get(key);
    if (image == null)
      missCount++;
    else
      hitCount++;
    return image;
  }

  synchronized void put(String key, CachedImage image) {
    images.put(key, image);
  }

  synchronized int getCount() {
    return images.size();
  }

  synchronized long getSize() {
    long total = 0;
    for (CachedImage image : images.values())
      total += image.size();
    return total;
  }

  /**
   * Drops the least used images until the size is at most the given share of the safe size,
   * or the count at most the given share of the current count.
   */
  synchronized void shrink(float sizeRatio, float countRatio) {
    long targetSize = (long) (safeSize * sizeRatio);
    int targetCount = (int) (images.size() * countRatio);
    Iterator<Map.Entry<String, CachedImage>> it = images.entrySet().iterator();
    while (it.hasNext() && (getSize() > targetSize && images.size() > targetCount)) {
      it.next();
      it.remove();
    }
  }
}
