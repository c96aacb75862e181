/*
 * Wraps a LinearLayout as a ViewBinding. Nothing here inflates or assigns root, so getRoot returns
 * whatever was last stored in it.
 */
package com.tencent.naviusercenter.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewRoadTripListRefreshBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
