/*
 * Returns its RelativeLayout root from getRoot; the public, mutable rootView is never assigned
 * here, so users must set it.
 */
package com.tencent.navibiz.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAllofflinedataGroupBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
