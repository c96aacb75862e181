/*
 * Wraps a view already known to be a LinearLayout as this binding's root; no child views are
 * looked up.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRouteComparisonDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemRouteComparisonDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks for null explicitly despite the annotation, then casts, so a root that is not a
   * LinearLayout throws ClassCastException.
   */
  @NonNull
  public static ItemRouteComparisonDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRouteComparisonDetailBinding((LinearLayout) rootView);
  }
}
