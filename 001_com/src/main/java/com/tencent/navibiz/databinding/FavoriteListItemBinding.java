/*
 * Exposes a public, non-final SwipeMenuLayout rootView that getRoot returns unchanged, so it
 * yields null until a caller assigns that field.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.widget.SwipeMenuLayout;

public final class FavoriteListItemBinding implements ViewBinding {
  @NonNull
  public SwipeMenuLayout rootView;

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }
}
