/*
 * Wraps a ConstraintLayout root for a fragment layout; getRoot returns whatever ConstraintLayout
 * the public rootView field holds.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentLocationStatusBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
