package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds a FlexboxLayout as the ViewBinding root in a public field that callers assign; getRoot
 * returns it.
 */
public final class LayoutRecommendParkLabelListBinding implements ViewBinding {
  @NonNull
  public FlexboxLayout rootView;

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }
}
