/*
 * Size-bounded map of raw byte arrays, kept in access order. Every method holds the object's lock,
 * because even a get reorders entries.
 */
package com.tencent.mtt.video.internal.player.ui.widget.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Raw image bytes by key, least recently used dropped first when over the size limit.
 */
class LruIndex {
  final String name;
  final long maxSize;
  private long size;
  /**
   * The true flag gives access order: get and put move an entry to the end, so the iterator's
   * first entry is the least recently used.
   */
  private final LinkedHashMap<String, byte[]> entries = new LinkedHashMap<>(16, 0.75f, true);

  LruIndex(String name, long maxSize) {
    this.name = name;
    this.maxSize = maxSize;
  }

  synchronized byte[] get(String key) {
    return entries.get(key);
  }

  synchronized void put(String key, byte[] data) {
    // Replacing a key subtracts the old array's length so the size isn't counted twice.
    byte[] old = entries.put(key, data);
    if (old != null)
      size -= old.length;
    size += data.length;
    // Example: with maxSize 10, entries of 4 and 5 bytes and a new put of 3, the size reaches 12
    // and the 4-byte eldest is dropped, leaving 8. An array larger than maxSize ends up evicting
    // everything, including itself.
    while (size > maxSize && !entries.isEmpty()) {
      Map.Entry<String, byte[]> eldest = entries.entrySet().iterator().next();
      size -= eldest.getValue().length;
      entries.remove(eldest.getKey());
    }
  }

  synchronized void remove(String key) {
    byte[] old = entries.remove(key);
    if (old != null)
      size -= old.length;
  }
}
