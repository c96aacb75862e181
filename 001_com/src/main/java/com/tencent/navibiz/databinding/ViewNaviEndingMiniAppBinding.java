package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.shadow.RoundedShadowLayout;

/**
 * Implements ViewBinding over a publicly writable RoundedShadowLayout field; getRoot simply
 * returns whatever view was last assigned to rootView.
 */
public final class ViewNaviEndingMiniAppBinding implements ViewBinding {
  @NonNull
  public RoundedShadowLayout rootView;

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }
}
