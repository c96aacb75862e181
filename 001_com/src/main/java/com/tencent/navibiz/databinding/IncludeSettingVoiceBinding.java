/*
 * Exposes a LinearLayout root through a public, mutable field that callers assign; getRoot returns
 * the field's current value.
 */
package com.tencent.navibiz.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeSettingVoiceBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
