/*
 * Keeps a SwipeMenuLayout root in a public, mutable field that callers set; getRoot hands back
 * whatever value it currently holds.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.widget.SwipeMenuLayout;

public final class FrequentPoiListItemBinding implements ViewBinding {
  @NonNull
  public SwipeMenuLayout rootView;

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }
}
