/*
 * Implements ViewBinding over a LinearLayout root; getRoot returns the public rootView field, and
 * the class has no constructor or factory to fill it.
 */
package com.tencent.navibiz.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingSearchDebugUnityConfigBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
