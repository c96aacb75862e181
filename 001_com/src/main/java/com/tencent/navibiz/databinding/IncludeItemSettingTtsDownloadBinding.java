/*
 * Holds a plain View root in a public, non-final field that callers assign; getRoot returns its
 * current value.
 */
package com.tencent.navibiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeItemSettingTtsDownloadBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
