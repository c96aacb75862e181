/*
 * Wraps a RoundedShadowLayout root for a fragment layout; getRoot returns the layout stored in the
 * public rootView field.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentMainSettingBinding implements ViewBinding {
  @NonNull
  public RoundedShadowLayout rootView;

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }
}
