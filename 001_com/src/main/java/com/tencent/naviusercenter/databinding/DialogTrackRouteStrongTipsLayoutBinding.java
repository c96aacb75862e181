/*
 * Binding whose single root is a RoundedShadowLayout; getRoot returns the mutable rootView field,
 * which this class never assigns.
 */
package com.tencent.naviusercenter.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class DialogTrackRouteStrongTipsLayoutBinding implements ViewBinding {
  @NonNull
  public RoundedShadowLayout rootView;

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }
}
