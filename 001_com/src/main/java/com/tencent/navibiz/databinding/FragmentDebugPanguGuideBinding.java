/*
 * Gives ViewBinding callers a RoundedShadowLayout root: getRoot returns the public, reassignable
 * rootView field, which stays null until assigned.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentDebugPanguGuideBinding implements ViewBinding {
  @NonNull
  public RoundedShadowLayout rootView;

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }
}
