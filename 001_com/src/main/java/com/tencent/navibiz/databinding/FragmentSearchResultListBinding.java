/*
 * Exposes a binding root typed as MaxHeightFrameLayout; getRoot returns whatever callers last
 * stored in the public rootView field.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navibiz.widget.MaxHeightFrameLayout;

public final class FragmentSearchResultListBinding implements ViewBinding {
  @NonNull
  public MaxHeightFrameLayout rootView;

  @Override
  @NonNull
  public MaxHeightFrameLayout getRoot() {
    return rootView;
  }
}
