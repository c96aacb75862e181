/*
 * Exposes a binding root typed as RoundedShadowLayout; getRoot returns whatever callers last
 * stored in the public rootView field.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentRoadTripDetailBinding implements ViewBinding {
  @NonNull
  public RoundedShadowLayout rootView;

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }
}
