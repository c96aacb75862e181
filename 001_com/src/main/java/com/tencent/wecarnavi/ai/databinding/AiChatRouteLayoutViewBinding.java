/*
 * Holds a ConstraintLayout root plus contentLayout, titleView and subtitleView as public mutable
 * fields. There is no constructor or bind, so the caller assigns them; getRoot returns rootView.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AiChatRouteLayoutViewBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public ConstraintLayout contentLayout;

  @NonNull
  public TextView subtitleView;

  @NonNull
  public TextView titleView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
