/*
 * Keeps a LinearLayout root that callers assign to the public field; getRoot returns that
 * reference without inflating anything itself.
 */
package com.tencent.navibiz.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSettingDebugCreatemultipleBasemapInstancesBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
