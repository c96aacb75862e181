/*
 * Exposes a public, non-final rootView that getRoot returns unchanged, so it yields null until a
 * caller assigns that field.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FilterDownMenuBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
