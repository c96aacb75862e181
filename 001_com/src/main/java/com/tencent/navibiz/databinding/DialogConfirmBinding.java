/*
 * Dialog binding with only a ConstraintLayout root; the field is public and mutable, and getRoot
 * returns whatever it currently holds.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
