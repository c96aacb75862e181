/*
 * Keeps a FrameLayout root in a public field; getRoot returns that field directly, which reads
 * null until a caller sets it.
 */
package com.tencent.navibiz.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecommendParkingLabelNormalBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
