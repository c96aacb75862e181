/*
 * Keeps a LinearLayout root in a public mutable field; getRoot returns the field as is, so it is
 * null until assigned.
 */
package com.tencent.navibiz.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecommendParkingChargeNumBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
