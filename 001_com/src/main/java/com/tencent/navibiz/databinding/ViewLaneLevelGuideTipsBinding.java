/*
 * Exposes a RoundConstraintLayout root through the ViewBinding interface; rootView is public and
 * non-final, so getRoot returns its latest assignment.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.widget.RoundConstraintLayout;

public final class ViewLaneLevelGuideTipsBinding implements ViewBinding {
  @NonNull
  public RoundConstraintLayout rootView;

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }
}
