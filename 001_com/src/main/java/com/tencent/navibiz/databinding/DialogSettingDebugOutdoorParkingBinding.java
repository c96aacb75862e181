/*
 * ScrollView root holder with a public, non-final field; getRoot returns the view last assigned to
 * it.
 */
package com.tencent.navibiz.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSettingDebugOutdoorParkingBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
