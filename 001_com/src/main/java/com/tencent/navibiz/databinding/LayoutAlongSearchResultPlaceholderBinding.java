/*
 * Wraps an already inflated placeholder view so callers get it typed as LinearLayout through
 * getRoot. bind is the only factory, and it looks up no child views.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_along_search_result_placeholder, the empty-result placeholder that other
 * layouts include; it binds only its LinearLayout root.
 */
public final class LayoutAlongSearchResultPlaceholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutAlongSearchResultPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlongSearchResultPlaceholderBinding bind(@NonNull View rootView) {
    // A null view fails here with the parameter's name, rather than later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root view that is not a LinearLayout throws ClassCastException here.
    return new LayoutAlongSearchResultPlaceholderBinding((LinearLayout) rootView);
  }
}
