/*
 * Wraps a root View assigned directly to the public field; getRoot gives it back unchanged, or
 * null if it was never set.
 */
package com.tencent.navibiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainSubUserFeedbackBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
