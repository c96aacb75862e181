/*
 * Exposes a PriorityConstraintLayout as the ViewBinding root. rootView is a plain mutable field,
 * and getRoot returns null until it is assigned.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navibiz.navi.PriorityConstraintLayout;

public final class FragmentNaviGuideBinding implements ViewBinding {
  @NonNull
  public PriorityConstraintLayout rootView;

  @Override
  @NonNull
  public PriorityConstraintLayout getRoot() {
    return rootView;
  }
}
