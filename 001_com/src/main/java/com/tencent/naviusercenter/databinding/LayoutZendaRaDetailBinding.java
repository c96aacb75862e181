/*
 * Implements ViewBinding for a view tree rooted at a ConstraintLayout, and getRoot simply returns
 * the public rootView field.
 */
package com.tencent.naviusercenter.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutZendaRaDetailBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
