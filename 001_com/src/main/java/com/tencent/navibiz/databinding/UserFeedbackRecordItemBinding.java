/*
 * A ViewBinding whose only member is a public SwipeMenuLayout root; getRoot returns that field
 * unchanged.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.widget.SwipeMenuLayout;

public final class UserFeedbackRecordItemBinding implements ViewBinding {
  @NonNull
  public SwipeMenuLayout rootView;

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }
}
