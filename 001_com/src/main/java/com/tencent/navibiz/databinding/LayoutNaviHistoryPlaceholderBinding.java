/*
 * Binds a LinearLayout root with no child lookups: bind checks for null, casts the view, and
 * stores it as both rootView and container.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutNaviHistoryPlaceholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  public LayoutNaviHistoryPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNaviHistoryPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to this same object, and a root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new LayoutNaviHistoryPlaceholderBinding((LinearLayout) rootView, container);
  }
}
