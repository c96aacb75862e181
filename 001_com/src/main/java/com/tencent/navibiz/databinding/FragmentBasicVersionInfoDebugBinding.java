/*
 * Exposes a public, non-final RoundedShadowLayout rootView that getRoot returns unchanged, so it
 * yields null until a caller assigns that field.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentBasicVersionInfoDebugBinding implements ViewBinding {
  @NonNull
  public RoundedShadowLayout rootView;

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }
}
