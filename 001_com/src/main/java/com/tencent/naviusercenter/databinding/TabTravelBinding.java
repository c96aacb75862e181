/*
 * Implements ViewBinding for a view tree rooted at a RelativeLayout, and getRoot returns the
 * rootView field as is.
 */
package com.tencent.naviusercenter.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabTravelBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
