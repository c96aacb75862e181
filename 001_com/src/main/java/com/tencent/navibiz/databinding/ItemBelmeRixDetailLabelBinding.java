/*
 * Exposes one public CustomLabelTextView field as the binding's root; getRoot returns that field
 * as is and holds no child views.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navibiz.label.CustomLabelTextView;

public final class ItemBelmeRixDetailLabelBinding implements ViewBinding {
  @NonNull
  public CustomLabelTextView rootView;

  @Override
  @NonNull
  public CustomLabelTextView getRoot() {
    return rootView;
  }
}
