/*
 * Exposes one CommuteItemConstraintLayout field as the binding's root; getRoot returns it directly
 * and no child views are held.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navibiz.navi.CommuteItemConstraintLayout;

public final class ItemCommuteViewBinding implements ViewBinding {
  @NonNull
  public CommuteItemConstraintLayout rootView;

  @Override
  @NonNull
  public CommuteItemConstraintLayout getRoot() {
    return rootView;
  }
}
