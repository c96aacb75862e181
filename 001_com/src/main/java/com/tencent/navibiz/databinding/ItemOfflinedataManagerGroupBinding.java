/*
 * Wraps a single RelativeLayout field as this binding's root view; getRoot returns it directly,
 * with no child views.
 */
package com.tencent.navibiz.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemOfflinedataManagerGroupBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
