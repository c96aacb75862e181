/*
 * Wraps a ConstraintLayout root under ViewBinding; getRoot returns the public rootView field
 * exactly as last assigned, with no lookups.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewAutomaticDriveBtnBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
