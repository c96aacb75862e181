/*
 * Wraps a RoundedShadowLayout root as a ViewBinding; rootView is a mutable public field, and
 * getRoot returns whatever it currently holds.
 */
package com.tencent.naviusercenter.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentHandCarLinkDetailBinding implements ViewBinding {
  @NonNull
  public RoundedShadowLayout rootView;

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }
}
