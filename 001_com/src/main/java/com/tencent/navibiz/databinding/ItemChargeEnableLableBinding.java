/*
 * Exposes a LinearLayout root through getRoot; @NonNull is not enforced, so rootView must be
 * assigned before it is read.
 */
package com.tencent.navibiz.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemChargeEnableLableBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
