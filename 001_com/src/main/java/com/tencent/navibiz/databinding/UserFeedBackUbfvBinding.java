/*
 * A ViewBinding whose root is a UserFeedBackFloatingView; getRoot returns the public rootView
 * field as stored, with no child lookups.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navibiz.userfeedback.UserFeedBackFloatingView;

public final class UserFeedBackUbfvBinding implements ViewBinding {
  @NonNull
  public UserFeedBackFloatingView rootView;

  @Override
  @NonNull
  public UserFeedBackFloatingView getRoot() {
    return rootView;
  }
}
