/*
 * Implements ViewBinding for a view tree rooted at a SwipeMenuLayout, and getRoot returns the
 * rootView field directly.
 */
package com.tencent.naviusercenter.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.widget.SwipeMenuLayout;

public final class ItemFavoriteRouteBinding implements ViewBinding {
  @NonNull
  public SwipeMenuLayout rootView;

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }
}
