/*
 * Wraps a LinearLayout root for the ViewBinding interface; getRoot returns the public rootView
 * field as stored.
 */
package com.tencent.navibiz.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserFbIssueCategoryItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
