/*
 * Implements ViewBinding over a RelativeLayout root; getRoot returns the public rootView field,
 * which this class never assigns.
 */
package com.tencent.navibiz.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentUserFeedbackBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
