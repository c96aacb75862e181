/*
 * Sorts entries by integer key in ascending order; values are never compared. Integer.compare
 * avoids the overflow a subtraction of keys could cause.
 */
package com.tencent.mtt.video.internal.player.ui;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders share items by their id.
 */
class ShareItemComparator implements Comparator<Map.Entry<Integer, String>> {
  final SharePopupView view;

  ShareItemComparator(SharePopupView view) {
    this.view = view;
  }

  @Override
  public int compare(Map.Entry<Integer, String> a, Map.Entry<Integer, String> b) {
    return Integer.compare(a.getKey(), b.getKey());
  }
}
