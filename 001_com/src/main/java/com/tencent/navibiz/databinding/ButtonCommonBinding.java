/*
 * Holds a RoundedShadowLayout root set by assignment; getRoot hands back that reference without
 * any lookup of children.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class ButtonCommonBinding implements ViewBinding {
  @NonNull
  public RoundedShadowLayout rootView;

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }
}
