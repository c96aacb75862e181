/*
 * Wraps a ConstraintLayout root for a fragment layout; getRoot returns the current value of the
 * public rootView field.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentLocationLaneLevelStatusNewBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
